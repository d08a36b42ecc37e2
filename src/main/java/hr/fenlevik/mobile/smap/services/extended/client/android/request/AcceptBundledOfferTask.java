/*
 * Loader that performs the accept-bundled-offer call with the product code fixed at construction.
 * fetchResult connects to ExtendedService and wraps the returned GDPRApprovalTN in a TaskResult.
 * Any exception from connecting or calling is wrapped the same way, so fetchResult never throws an
 * Exception.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;

public final class AcceptBundledOfferTask extends ClientLoader
{
   private String productCode;

   public AcceptBundledOfferTask(Context context, String productCode)
   {
      super(context);
      this.productCode = productCode;
   }

   @Override
   public final TaskResult fetchResult()
   {
      try
      {
         ExtendedService service = connect(ExtendedService.class, "acceptBundledOfferTN");
         return new TaskResult(service.acceptBundledOfferTN(productCode));
      }
      catch (Exception e)
      {
         return new TaskResult(e);
      }
   }
}
