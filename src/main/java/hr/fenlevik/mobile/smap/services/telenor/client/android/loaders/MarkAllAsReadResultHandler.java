/*
 * Callback that MarkAllAsReadCommand passes a successful request's CommandResultTN to.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public interface MarkAllAsReadResultHandler {
    void onResult(CommandResultTN result);
}
