/*
 * Receives the ReducedResultHolderExtendedTN from a successful ProductsPerGroupController request.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.ReducedResultHolderExtendedTN;

public interface ProductsPerGroupListener
{

   public void onResult(
         ReducedResultHolderExtendedTN reducedResultHolderExtendedTN);

}
