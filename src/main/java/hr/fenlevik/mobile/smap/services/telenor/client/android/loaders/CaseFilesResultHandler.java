/*
 * Receives the ResultHolderTN that CaseFilesRequest delivers after a successful case files load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface CaseFilesResultHandler {
    
    void onResult(final ResultHolderTN result);
}
