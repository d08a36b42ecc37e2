/*
 * Fragment that runs BillPaymentTask with inputs taken from its arguments bundle and routes the
 * outcome to callbacks. On success, the payment id string returned by the task goes to
 * BillPaymentResultHandler.onSuccess. On a ClientException, BillPaymentErrorHandler decides
 * whether the error was handled. Each handler is cached in its field after the first successful
 * findInstance lookup; while the lookup returns null, it is repeated on every call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

public final class BillPaymentLoader extends TaskFragment {

    private BillPaymentResultHandler resultHandler;
    private BillPaymentErrorHandler errorHandler;

    /**
     * All five inputs come from the getArguments() bundle, and geolocation is read as a Parcelable.
     */
    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        String billId = getArguments().getString("bill_id");
        String debtorAccountNumber = getArguments().getString("debtor_account_number");
        String category = getArguments().getString("category");
        String picture = getArguments().getString("picture");
        GeolocationTN geolocation = getArguments().getParcelable("geolocation");
        return new BillPaymentTask(getActivity(), billId, debtorAccountNumber, category, picture, geolocation);
    }

    @Override
    protected final void handleResult(Object result) {
        // The task wraps the String from sendGeoMessage, so this cast holds; a null result passes
        // the cast unchanged.
        String paymentId = (String) result;
        if (this.resultHandler == null) {
            this.resultHandler = (BillPaymentResultHandler) findInstance(
                    "resultHanlder", BillPaymentResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.onSuccess(paymentId);
        }
    }

    @Override
    protected final boolean handleError(ClientException exception) {
        if (this.errorHandler == null) {
            this.errorHandler = (BillPaymentErrorHandler) findInstance("errorHandler",
                    BillPaymentErrorHandler.class);
        }

        // With no error handler found, this returns false and the error counts as unhandled.
        return this.errorHandler != null && this.errorHandler.handleBillPaymentError(exception);
    }

}
