/*
 * Fragment that runs the accept-bundled-offer request for one product code and delivers the
 * outcome. The caller sets the code with setProductCode before the loader starts, and
 * onCreateLoader builds an AcceptBundledOfferTask from it. The code is saved and restored across
 * recreation, so a rebuilt fragment issues the same request. Results and errors go to handlers
 * found through findInstance by tag and interface.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalTN;

public final class AcceptBundledOfferController extends TaskFragment
{
   private String productCode;

   @Override
   public final Loader onCreateLoader(int request, Bundle args)
   {
      return new AcceptBundledOfferTask(getActivity(), productCode);
   }

   /**
    * Restores productCode only when saved state exists; the key must match the one written in onSaveInstanceState.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      if (savedInstanceState != null)
      {
         productCode = savedInstanceState.getString("product_code");
      }
   }

   @Override
   protected final void handleResult(Object result)
   {
      GDPRApprovalTN resultTN = (GDPRApprovalTN) result;
      // When no handler is found, the result is dropped without notice.
      AcceptBundledOfferResultHandler resultHandler = (AcceptBundledOfferResultHandler) findInstance("resultHanlder", AcceptBundledOfferResultHandler.class);
      if (resultHandler != null)
      {
         resultHandler.onResult15(resultTN);
      }
   }

   @Override
   protected final boolean handleError(ClientException ex)
   {
      // Reports true once a handler receives the error, whatever onError32 returns, and false when
      // no handler is found.
      AcceptBundledOfferErrorHandler errorHandler = (AcceptBundledOfferErrorHandler) findInstance("errorHandler",
            AcceptBundledOfferErrorHandler.class);
      if (errorHandler != null)
      {
         errorHandler.onError32(ex);
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Returns this so calls can be chained. It must run before the loader is created, since
    * onCreateLoader reads the field.
    */
   public final AcceptBundledOfferController setProductCode(String productCode)
   {
      this.productCode = productCode;

      return this;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);

      outState.putString("product_code", productCode);
   }
}
