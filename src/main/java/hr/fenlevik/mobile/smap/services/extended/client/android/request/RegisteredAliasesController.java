/*
 * Fragment that loads the registered instant-payment aliases for a personal number.
 * setPersonalNumber stores the value before the loader starts, and onCreateLoader passes it to a
 * RegisteredAliasesTask. The value is saved under "personal_number" and read back in onCreate, so
 * recreation repeats the request. The RegisteredAliasesListExtTN result and any ClientException go
 * to handlers found by findInstance.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesListExtTN;

public final class RegisteredAliasesController extends TaskFragment
{
   private String personalNumber;

   @Override
   public final Loader onCreateLoader(int request, Bundle args)
   {
      return new RegisteredAliasesTask(getActivity(), personalNumber);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      if (savedInstanceState != null)
      {
         personalNumber = savedInstanceState.getString("personal_number");
      }
   }

   @Override
   protected final void handleResult(Object result)
   {
	   RegisteredAliasesListExtTN resultTN = (RegisteredAliasesListExtTN) result;
      RegisteredAliasesListener resultHandler = (RegisteredAliasesListener) findInstance("resultHanlder", RegisteredAliasesListener.class);
      if (resultHandler != null)
      {
         resultHandler.onResult(resultTN);
      }
   }

   @Override
   protected final boolean handleError(ClientException ex)
   {
      // The handler's own return value decides whether the error counts as handled; with no
      // handler, the method returns false.
      RegisteredAliasesErrorHandler errorHandler = (RegisteredAliasesErrorHandler) findInstance("errorHandler", RegisteredAliasesErrorHandler.class);
      if (errorHandler != null)
      {
         return errorHandler.onRegisteredAliasesError(ex);
      }
      else
      {
         return false;
      }
   }

   /**
    * Returns this for chaining; it must be called before the loader is created.
    */
   public final RegisteredAliasesController setPersonalNumber(String personalNumber)
   {
      this.personalNumber = personalNumber;

      return this;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState)
   {
      super.onSaveInstanceState(outState);

      outState.putString("personal_number", personalNumber);
   }
}
