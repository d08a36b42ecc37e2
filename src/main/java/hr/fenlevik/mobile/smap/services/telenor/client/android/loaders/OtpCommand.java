/*
 * Fragment-side command that submits an OTP code, token serial and customer id through a
 * TokenTraceDataTask, passing them in that order as the task's trace id, key and source.
 * withArguments sets the three fields, onSaveInstanceState writes them under string keys, and
 * onCreate reads them back after recreation, so the loader can be rebuilt with the same values. A
 * CommandResultTN result goes to a TokenTraceResultHandler and a ClientException to a
 * TokenTraceErrorHandler, each looked up by name on every call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class OtpCommand extends TaskFragment {
    private String otpCode;
    private String tokenSn;
    private String customerId;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // The fields are read at the moment the loader is created, so withArguments or a state
        // restore must have run first; unset fields are passed as null.
        return new TokenTraceDataTask(this.getActivity(), this.otpCode, this.tokenSn, this.customerId);
    }

    public final OtpCommand withArguments(String otpCode, String tokenSn, String customerId) {
        this.otpCode = otpCode;
        this.tokenSn = tokenSn;
        this.customerId = customerId;
        return this;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // savedState is null on first creation, so the fields set by withArguments are left as
        // they are.
        if (savedState != null) {
            this.otpCode = savedState.getString("otp_code");
            this.tokenSn = savedState.getString("token_sn");
            this.customerId = savedState.getString("customer_id");
        }

    }

    @Override
    protected final void handleResult(Object result) {
        CommandResultTN result1 = (CommandResultTN) result;
        TokenTraceResultHandler resultHanlder = (TokenTraceResultHandler) this.findInstance("resultHanlder", TokenTraceResultHandler.class);
        if (resultHanlder != null) {
            resultHanlder.onResult(result1);
        }

    }

    @Override
    protected final boolean handleError(ClientException error) {
        TokenTraceErrorHandler errorHandler = (TokenTraceErrorHandler) this.findInstance("errorHandler", TokenTraceErrorHandler.class);
        if (errorHandler != null) {
            errorHandler.onRequestError(error);
        }

        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // These keys must match the ones read in onCreate, or values are lost on restore.
        state.putString("otp_code", this.otpCode);
        state.putString("token_sn", this.tokenSn);
        state.putString("customer_id", this.customerId);
    }
}
