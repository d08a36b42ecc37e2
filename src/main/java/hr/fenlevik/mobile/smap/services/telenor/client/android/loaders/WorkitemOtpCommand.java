/*
 * Fragment-side command that confirms a work item with an OTP code by running an
 * OnlineSigningCashLoanTask, which receives the work item number as its request id and the OTP
 * code as its signature. withArguments sets the two values, onSaveInstanceState writes them to the
 * saved state bundle, and onCreate reads them back, so a recreated fragment builds the same
 * loader. A CommandResultTN result goes to a WorkitemResultHandler and a ClientException to a
 * WorkitemErrorHandler, each looked up by name.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class WorkitemOtpCommand extends TaskFragment {
    private String workitemNumber;
    private String otpCode;


    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        return new OnlineSigningCashLoanTask(this.getActivity(), this.workitemNumber, this.otpCode);
    }

    public final WorkitemOtpCommand withArguments(String workitemNumber, String otpCode) {
        this.workitemNumber = workitemNumber;
        this.otpCode = otpCode;
        return this;
    }


    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // savedState is null on first creation, so values from withArguments stay in place until a
        // restore overwrites them.
        if (savedState != null) {
            this.workitemNumber = savedState.getString("workitem_number");
            this.otpCode = savedState.getString("otp_code");
        }

    }

    @Override
    protected final void handleResult(Object result) {
        CommandResultTN result1 = (CommandResultTN) result;
        WorkitemResultHandler resultHanlder = (WorkitemResultHandler) this.findInstance("resultHanlder", WorkitemResultHandler.class);
        if (resultHanlder != null) {
            resultHanlder.onResult(result1);
        }

    }

    @Override
    protected final boolean handleError(ClientException error) {
        WorkitemErrorHandler errorHandler = (WorkitemErrorHandler) this.findInstance("errorHandler", WorkitemErrorHandler.class);
        // False when no handler is registered under that name; otherwise whatever the handler
        // returns.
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
