/*
 * Receives the untyped configuration list from a successful load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import java.util.ArrayList;

public interface PiwikConfigResultHandler {

    void onResult(ArrayList result);
}
