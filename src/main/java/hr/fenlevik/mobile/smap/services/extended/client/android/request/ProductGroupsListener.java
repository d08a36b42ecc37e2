/*
 * Receives the ReducedResultHolderExtendedTN that a ProductGroupsController request returns on
 * success.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.ReducedResultHolderExtendedTN;

public interface ProductGroupsListener
{

   public void onResult(
         ReducedResultHolderExtendedTN reducedResultHolderExtendedTN);

}
