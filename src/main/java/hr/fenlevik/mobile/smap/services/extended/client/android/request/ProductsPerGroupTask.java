/*
 * Loader that fetches products per group, with the customer number, client culture and channel
 * code fixed at construction. fetchResult connects to ExtendedService and calls
 * getProductsPerGroupTN with those values in that order. It returns the
 * ReducedResultHolderExtendedTN, or any caught exception, inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;

public final class ProductsPerGroupTask extends ClientLoader {
	private String customerNumber;
	private String clientCulture;
	private String channelCode;

	public ProductsPerGroupTask(Context context, String customerNumber,
			String clientCulture, String channelCode) {
		super(context);
		this.customerNumber = customerNumber;
		this.clientCulture = clientCulture;
		this.channelCode = channelCode;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			ExtendedService service = connect(
					ExtendedService.class, "getTelenorProductsPerGroupTN");
			return new TaskResult(service.getProductsPerGroupTN(
					this.customerNumber, this.clientCulture, this.channelCode));
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}
}
