/*
 * Validates a balance transfer by running ValidateBalanceTransferCommand with six inputs held in
 * fields, then hands the Boolean outcome or the error to callbacks found through findInstance.
 * setParameters fills the fields and must run before onCreateLoader, which reads them as they
 * stand. onSaveInstanceState writes the fields to the state bundle and onCreate reads them back
 * under the same keys, so a recreated instance builds the same command. Handlers are looked up on
 * every result or error rather than cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import java.util.Calendar;

public final class BalanceTransferLoader extends hr.telleza.android.stub.TaskFragment {

    private String transferId;
    private String creditorAccountNumber;
    private String debtorAccountNumber;
    private String instrumentType;
    /**
     * Stored in the state bundle with putParcelable, so CurrencyTN must implement Parcelable for
     * that call to compile.
     */
    private hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN currency;
    /**
     * Saved with putSerializable, which Calendar supports because it implements Serializable.
     */
    private Calendar valueDate;

    @Override
    public androidx.loader.content.Loader onCreateLoader(int id, Bundle arguments) {
        // Reads the fields at call time; any field not yet set is passed to the command as null.
        return new hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ValidateBalanceTransferCommand(getContext(), transferId, creditorAccountNumber, debtorAccountNumber, instrumentType, currency, valueDate);
    }


    public BalanceTransferLoader setParameters(String transferId, String creditorAccountNumber, String debtorAccountNumber, String instrumentType, hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN currency, Calendar valueDate) {
        this.transferId = transferId;
        this.creditorAccountNumber = creditorAccountNumber;
        this.debtorAccountNumber = debtorAccountNumber;
        this.instrumentType = instrumentType;
        this.currency = currency;
        this.valueDate = valueDate;
        return this;
    }


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Without saved state the fields keep the values setParameters stored.
        if (savedState != null) {
            transferId = savedState.getString("transfer_id");
            creditorAccountNumber = savedState.getString("creditor_account_number");
            debtorAccountNumber = savedState.getString("debtor_account_number");
            instrumentType = savedState.getString("instrument_type");
            // Each value is restored by the same mechanism onSaveInstanceState used: Parcelable for
            // currency, Serializable for valueDate. A missing key restores as null.
            currency = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN) savedState.getParcelable("currency");
            valueDate = (Calendar) savedState.getSerializable("value_date");
        }
    }


    @Override
    protected final void handleResult(Object result) {
        // The cast expects the command to yield a Boolean; a null result passes through the cast
        // unchanged and reaches the handler as null.
        Boolean typedResult = (Boolean) result;
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferResultHandler handler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferResultHandler) findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferResultHandler.class);
        if (handler != null) {
            handler.onBalanceTransferValidated(typedResult);
        }
    }


    @Override
    protected final boolean handleError(hr.telleza.android.stub.ClientException exception) {
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferErrorHandler handler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferErrorHandler) findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferErrorHandler.class);
        if (handler != null) {
            // The handler's return value becomes the handled flag; with no handler the error is
            // reported as unhandled.
            return handler.onBalanceTransferValidationError(exception);
        }
        return false;
    }


    /**
     * These keys must match the ones read in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("transfer_id", transferId);
        outState.putString("creditor_account_number", creditorAccountNumber);
        outState.putString("debtor_account_number", debtorAccountNumber);
        outState.putString("instrument_type", instrumentType);
        outState.putParcelable("currency", currency);
        outState.putSerializable("value_date", valueDate);
    }
}
