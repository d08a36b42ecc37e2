/*
 * Fragment that runs a GDPR recall request for a product code and a button id. setParameters
 * stores both values before the loader starts, and onCreateLoader passes them to a GdprRecallTask.
 * onSaveInstanceState and onCreate keep them across recreation under "product_code" and
 * "button_id". The returned GDPRApprovalTN goes to a GdprRecallListener and a ClientException goes
 * to a GdprRecallErrorHandler, each found by findInstance.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.GDPRApprovalTN;

final public class GdprRecallController extends TaskFragment
{

   private String productCode;
   private String buttonId;

   @Override
   public final Loader onCreateLoader(int request, Bundle args)
   {
      return new GdprRecallTask(getActivity(), productCode, buttonId);
   }

   /**
    * Both values are replaced together and this is returned for chaining. Call it before the
    * loader is created, since onCreateLoader reads both fields.
    */
   public final GdprRecallController setParameters(String productCode, String buttonId)
   {
      this.productCode = productCode;
      this.buttonId = buttonId;
      return this;
   }

   /**
    * Restores both fields only when saved state exists; keys must match those written in onSaveInstanceState.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null)
      {
         this.productCode = savedInstanceState.getString("product_code");
         this.buttonId = savedInstanceState.getString("button_id");
      }
   }

   @Override
   protected final void handleResult(Object result)
   {
      GDPRApprovalTN resultTN = (GDPRApprovalTN) result;
      // Without a listener, the result is dropped.
      GdprRecallListener resultHandler = (GdprRecallListener) findInstance("resultHanlder", GdprRecallListener.class);
      if (resultHandler != null)
      {
         resultHandler.onResult(resultTN);
      }
   }

   @Override
   protected final boolean handleError(ClientException ex)
   {
      // Reports the error as handled (true) whenever a handler exists, regardless of what onError
      // returns.
      GdprRecallErrorHandler errorHandler = (GdprRecallErrorHandler) findInstance("errorHandler", GdprRecallErrorHandler.class);
      if (errorHandler != null)
      {
         errorHandler.onError(ex);
         return true;
      }
      else
      {
         return false;
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);
      outState.putString("product_code", this.productCode);

      outState.putString("button_id", this.buttonId);
   }
}
