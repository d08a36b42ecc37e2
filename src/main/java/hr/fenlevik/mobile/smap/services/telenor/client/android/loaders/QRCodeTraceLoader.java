/*
 * Runs a QR code trace. Its nine string values live in fields: setParameters fills them,
 * onSaveInstanceState saves them, onCreate restores them, and onCreateLoader passes them to a
 * QRCodeTraceCall. setResultHandler and setErrorHandler store listener tags in the fragment's
 * arguments, under the same keys that handleResult and handleError pass to findInstance. Listeners
 * are looked up on every callback and are not cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QRCodeTraceAndDurationTN;

public final class QRCodeTraceLoader extends TaskFragment {

    /**
     * These fields are plain instance state; without the save and restore pair they would be null
     * after the fragment is recreated.
     */
    private String ipAddress;

    private String deviceModel;

    private String applicationVersion;

    private String tokenSn;

    private String debtorAccountNumber;

    private String debtorName;

    private String debtorAddress;

    private String otpCode;

    private String paymentDescription;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Field order must match QRCodeTraceCall's constructor; all are Strings, so a swap would
        // still compile.
        return new QRCodeTraceCall(getContext(), ipAddress, deviceModel, applicationVersion, tokenSn, debtorAccountNumber, debtorName, debtorAddress, otpCode, paymentDescription);
    }

    /**
     * Must run before the loader is created, since onCreateLoader reads the fields as they are then,
     * nulls included. Returns this for chaining.
     */
    public QRCodeTraceLoader setParameters(String ipAddress, String deviceModel, String applicationVersion, String tokenSn, String debtorAccountNumber, String debtorName, String debtorAddress, String otpCode, String paymentDescription) {
        this.ipAddress = ipAddress;

        this.deviceModel = deviceModel;

        this.applicationVersion = applicationVersion;

        this.tokenSn = tokenSn;

        this.debtorAccountNumber = debtorAccountNumber;

        this.debtorName = debtorName;

        this.debtorAddress = debtorAddress;

        this.otpCode = otpCode;

        this.paymentDescription = paymentDescription;

        // Returned so that setResultHandler and setErrorHandler can follow in one chain.
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a recreated fragment restores the fields; on first creation savedInstanceState is
        // null and the setParameters values remain.
        if (savedInstanceState != null) {
            ipAddress = savedInstanceState.getString("ip_address");
            deviceModel = savedInstanceState.getString("device_model");
            applicationVersion = savedInstanceState.getString("application_version");
            tokenSn = savedInstanceState.getString("token_sn");
            debtorAccountNumber = savedInstanceState.getString("debtor_account_number");
            debtorName = savedInstanceState.getString("debtor_name");
            debtorAddress = savedInstanceState.getString("debtor_address");
            otpCode = savedInstanceState.getString("otp_code");
            paymentDescription = savedInstanceState.getString("payment_description");
        }
    }

    @Override
    protected final void handleResult(Object result) {
        // Cast to QRCodeTraceAndDurationTN; any other result type throws ClassCastException.
        QRCodeTraceAndDurationTN response = (QRCodeTraceAndDurationTN) result;

        // A fresh lookup on each result; no field holds the listener.
        QRCodeResultListener resultListener = (QRCodeResultListener) findInstance("resultHanlder", QRCodeResultListener.class);

        if (resultListener != null)
            resultListener.onResult(response);
    }

    @Override
    protected final boolean handleError(ClientException fault) {
        // Returns the listener's answer, which is true when it handled the fault, and false when
        // no listener is found.
        QRCodeErrorListener errorListener = (QRCodeErrorListener) findInstance("errorHandler", QRCodeErrorListener.class);

        if (errorListener != null) {
            return errorListener.onError(fault);
        }

        return false;
    }

    /**
     * Puts the tag under the key that handleResult later passes to findInstance, and returns this
     * so calls can be chained.
     */
    public final QRCodeTraceLoader setResultHandler(String tag) {
        getArguments().putString("resultHanlder", tag);
        return this;
    }

    /**
     * Same as setResultHandler, but for the key that handleError uses.
     */
    public final QRCodeTraceLoader setErrorHandler(String tag) {
        getArguments().putString("errorHandler", tag);
        return this;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each value is written under the key onCreate reads it back from. A new field must be
        // added here, in onCreate and in onCreateLoader.
        outState.putString("ip_address", ipAddress);
        outState.putString("device_model", deviceModel);
        outState.putString("application_version", applicationVersion);
        outState.putString("token_sn", tokenSn);
        outState.putString("debtor_account_number", debtorAccountNumber);
        outState.putString("debtor_name", debtorName);
        outState.putString("debtor_address", debtorAddress);
        outState.putString("otp_code", otpCode);
        outState.putString("payment_description", paymentDescription);
    }

}
