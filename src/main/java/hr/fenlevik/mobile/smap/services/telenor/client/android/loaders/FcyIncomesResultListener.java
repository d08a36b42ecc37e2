/*
 * Receives the ReducedResultHolderTN of a finished incomes query from FcyIncomesLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

public interface FcyIncomesResultListener {

    void onResult(ReducedResultHolderTN result);
}
