/*
 * Loader that fetches registered aliases for the personal number fixed at construction.
 * fetchResult passes that number as the alias argument of instantPaymentCASRegisteredAliasesExtTN.
 * It returns the RegisteredAliasesListExtTN, or any exception from connecting or calling, wrapped
 * in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.extended.client.android.ExtendedService;

public final class RegisteredAliasesTask extends ClientLoader
{
   private String personalNumber;

   public RegisteredAliasesTask(Context context, String personalNumber)
   {
      super(context);
      this.personalNumber = personalNumber;
   }

   @Override
   public final TaskResult fetchResult()
   {
      try
      {
         ExtendedService service = connect(ExtendedService.class, "instantPaymentCASRegisteredAliasesExtTN");
         return new TaskResult(service.instantPaymentCASRegisteredAliasesExtTN(personalNumber));
      }
      catch (Exception e)
      {
         return new TaskResult(e);
      }
   }
}
