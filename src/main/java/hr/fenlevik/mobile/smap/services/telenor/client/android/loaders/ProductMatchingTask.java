/*
 * Loader that asks the client service for matching product info using the four values fixed at
 * construction.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ProductMatchingTask extends hr.telleza.android.stub.ClientLoader {

  private String customerNumber;

  private String preferredClientCulture;

  private String channelCode;

  private String productNumber;

  public ProductMatchingTask(final Context context, final String customerNumber, final String preferredClientCulture, final String channelCode, final String productNumber) {
    super(context);
    this.customerNumber = customerNumber;
    this.preferredClientCulture = preferredClientCulture;
    this.channelCode = channelCode;
    this.productNumber = productNumber;
  }

  @Override
  public final TaskResult fetchResult() {
    try {
      // The values go out in the order the constructor took them; any exception, from connect or
      // the call, is returned inside a TaskResult instead of thrown.
      return new TaskResult(connect(TelenorClientService.class, "getProductTN").getProductMatchingProductInfo(customerNumber, preferredClientCulture, channelCode, productNumber));
    } catch(Exception exception) {
      return new TaskResult(exception);
    }
  }
}
