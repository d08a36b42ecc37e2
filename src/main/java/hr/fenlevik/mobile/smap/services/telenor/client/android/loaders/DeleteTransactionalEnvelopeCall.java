/*
 * Background call that passes a transactional account string to the service's fetchAccount
 * operation, under the name deleteTransactionalEnvelopeTN. It wraps the returned value, or the
 * caught exception, in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class DeleteTransactionalEnvelopeCall extends hr.telleza.android.stub.ClientLoader {

    public DeleteTransactionalEnvelopeCall(android.content.Context context, String transactionalAccount) {

        super(context);

        this.transactionalAccount = transactionalAccount;
    }

    @Override public final hr.telleza.android.stub.TaskResult fetchResult() {

        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "deleteTransactionalEnvelopeTN");

            // The returned object is what TransactionalEnvelopeLoader casts to AccountTN.
            return new hr.telleza.android.stub.TaskResult(proxy.fetchAccount(transactionalAccount));
        } catch(Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }

    private String transactionalAccount;
}
