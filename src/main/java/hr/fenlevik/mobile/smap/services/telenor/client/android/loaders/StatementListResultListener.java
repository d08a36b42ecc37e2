/*
 * Receives the ResultHolderTN of a finished statement list query from StatementListLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface StatementListResultListener {

    void onResult(ResultHolderTN result);
}
