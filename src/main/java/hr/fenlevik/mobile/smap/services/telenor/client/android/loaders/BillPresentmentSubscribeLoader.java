/*
 * Runs a bill presentment subscription from a fragment. onCreateLoader reads twelve request values
 * from the fragment arguments and builds a BillPresentmentSubscribeTask. handleResult passes the
 * task's String result to a SubscribeResultHandler, and handleError offers a ClientException to a
 * SubscribeErrorHandler. Each handler is looked up by key the first time it is needed and then
 * kept in its field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.TaskFragment;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

import java.util.ArrayList;
import java.util.Calendar;

public final class BillPresentmentSubscribeLoader extends TaskFragment {
    /**
     * Cached after the first non-null lookup. While it stays null, every result triggers a fresh
     * findInstance call.
     */
    private SubscribeResultHandler resultHandler;
    private SubscribeErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(final int id, final Bundle bundle) {
        // Arguments must be set on the fragment before the loader is created; the bundle parameter
        // is not used. Absent string or object keys come back as null.
        String nickname = getArguments().getString("nickname");
        String billIssuerId = getArguments().getString("bill_issuer_id");
        Calendar startDate = (Calendar)getArguments().getSerializable("start_date");
        DebtorTN debtor = getArguments().getParcelable("debtor");
        String clientId = getArguments().getString("client_id");
        String debtorAccountNumber = getArguments().getString("debtor_account_number");
        // Bundle.getBoolean gives false for an absent key, so an unset flag is sent as
        // Boolean.FALSE and never as null.
        Boolean useStandingOrder = getArguments().getBoolean("use_standing_order");
        Calendar effectiveDate = (Calendar)getArguments().getSerializable("effective_date");
        Boolean invoiceNotification = getArguments().getBoolean("invoice_notification");
        Boolean dueDateNotification = getArguments().getBoolean("due_date_notification");
        Boolean paymentReminderNotification = getArguments().getBoolean("payment_reminder_notification");
        ArrayList documents = getArguments().getParcelableArrayList("documents");

        return  new BillPresentmentSubscribeTask(
                getContext(),
                nickname,
                billIssuerId,
                startDate,
                debtor,
                clientId,
                debtorAccountNumber,
                useStandingOrder,
                effectiveDate,
                invoiceNotification,
                dueDateNotification,
                paymentReminderNotification,
                documents
        );

    }

    @Override
    protected final void handleResult(final Object result) {
        // The cast assumes a String result; the subscribe task passes createMandate's return value
        // straight through.
        final String commandResult = (String)result;
        if (this.resultHandler == null) {
            this.resultHandler = (SubscribeResultHandler)findInstance("resultHanlder", SubscribeResultHandler.class);
        }
        final SubscribeResultHandler resultHandler = this.resultHandler;
        // With no handler found under the key, the result is dropped without notice.
        if (resultHandler != null) {
            resultHandler.onSubscribeResult(commandResult);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (this.errorHandler == null) {
            this.errorHandler = (SubscribeErrorHandler)findInstance("errorHandler", SubscribeErrorHandler.class);
        }
        final SubscribeErrorHandler errorHandler = this.errorHandler;
        // False when no handler is found; otherwise the handler's own answer on whether it
        // consumed the error.
        return errorHandler != null && errorHandler.onError(ex);
    }
}
