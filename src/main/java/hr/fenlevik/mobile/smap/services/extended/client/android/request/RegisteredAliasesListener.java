/*
 * Receives the RegisteredAliasesListExtTN from a successful RegisteredAliasesController request.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesListExtTN;

public interface RegisteredAliasesListener
{

   public void onResult(RegisteredAliasesListExtTN registeredAliasesListTN);

}
