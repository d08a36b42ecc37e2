/*
 * Loader that fetches bank offer details. It stores the four strings given at construction. In
 * fetchResult it passes them to getOfferDetailsTN in constructor order: productCode,
 * customerNumber, clientCulture, channelCode. It returns the BankOfferDetailsTN, or any caught
 * exception, inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;

public final class BankOfferDetailsTask extends ClientLoader
{
   private String productCode;
   private String customerNumber;
   private String clientCulture;
   private String channelCode;

   /**
    * Values are stored as given; nulls pass through to the service call unchanged.
    */
   public BankOfferDetailsTask(Context context, String productCode, String customerNumber, String clientCulture, String channelCode)
   {
      super(context);
      this.productCode = productCode;
      this.customerNumber = customerNumber;
      this.clientCulture = clientCulture;
      this.channelCode = channelCode;
   }

   @Override
   public final TaskResult fetchResult()
   {
      try
      {
         ExtendedService service = connect(ExtendedService.class, "getOfferDetailsTN");
         return new TaskResult(service.getOfferDetailsTN(productCode, customerNumber, clientCulture, channelCode));
      }
      catch (Exception e)
      {
         return new TaskResult(e);
      }
   }
}
