/*
 * Fragment-side command that runs a CreditLimitRequestTask built from a work item number and an
 * OTP code. withArguments sets both fields, onSaveInstanceState writes them to the saved state
 * bundle, and onCreate reads them back, so a recreated fragment creates the same loader. A
 * CommandResultTN result goes to a CommandResultHandler through onCommandResult, and a
 * ClientException goes to a SigningErrorHandler; each handler is found by name.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class WorkitemSigningCommand extends TaskFragment {
    private String workitemNumber;
    private String otpCode;


    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // The fields are read when the loader is created. If neither withArguments nor a restore
        // has run, both arguments are null.
        return new CreditLimitRequestTask(this.getActivity(), this.workitemNumber, this.otpCode);
    }

    public final WorkitemSigningCommand withArguments(String workitemNumber, String otpCode) {

        this.workitemNumber = workitemNumber;
        this.otpCode = otpCode;
        return this;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (savedState != null) {
            this.workitemNumber = savedState.getString("workitem_number");
            this.otpCode = savedState.getString("otp_code");
        }

    }

    @Override
    protected final void handleResult(Object result) {
        CommandResultTN result1 = (CommandResultTN) result;
        CommandResultHandler resultHanlder = (CommandResultHandler) this.findInstance("resultHanlder", CommandResultHandler.class);
        if (resultHanlder != null) {
            resultHanlder.onCommandResult(result1);
        }

    }

    @Override
    protected final boolean handleError(ClientException error) {
        SigningErrorHandler errorHandler = (SigningErrorHandler) this.findInstance("errorHandler", SigningErrorHandler.class);
        // The handled flag is false when no SigningErrorHandler is found; otherwise it is the
        // handler's own answer.
        return errorHandler != null && errorHandler.onError(error);
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // These keys must match the ones read in onCreate.
        state.putString("workitem_number", this.workitemNumber);
        state.putString("otp_code", this.otpCode);
    }
}
