/*
 * Receives the aliases that MessageChoiceDialog resolved, just before that dialog closes.
 */
package hr.telleza.android.jimba.telenor.payments;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResolvedAliasesTN;

public interface AliasResultListener {
    void onResolved(ResolvedAliasesTN resolved);
}
