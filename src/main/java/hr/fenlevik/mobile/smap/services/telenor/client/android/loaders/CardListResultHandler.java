/*
 * Receives the ResultHolderTN that CardListRequest delivers after a successful card list load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface CardListResultHandler {
    
    void onCardListLoaded(final ResultHolderTN result);
}
