/*
 * Receives the AccountTN produced when the envelope loader's call succeeds.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

public interface TransactionalEnvelopeResultHandler {

    void handleResult(AccountTN result);

}
