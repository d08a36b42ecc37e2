/*
 * Receives the ResultHolderTN of a finished communications query from CommunicationsLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public interface CommunicationsResultListener {

    void onResult24(ResultHolderTN result);
}
