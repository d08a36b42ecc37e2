/*
 * Sends one QR code trace request. The constructor keeps nine string values about the device, the
 * debtor and the payment. fetchResult passes them, in that order, to fetchQRCodeTrace on the
 * service connected as qrCodeTraceDataTN and wraps the outcome in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class QRCodeTraceCall extends ClientLoader {

    /**
     * Each field is set only by the constructor and read only in fetchResult.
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

    public QRCodeTraceCall(Context context, String ipAddress, String deviceModel, String applicationVersion, String tokenSn, String debtorAccountNumber, String debtorName, String debtorAddress, String otpCode, String paymentDescription) {
        super(context);

        this.ipAddress = ipAddress;

        this.deviceModel = deviceModel;

        this.applicationVersion = applicationVersion;

        this.tokenSn = tokenSn;

        this.debtorAccountNumber = debtorAccountNumber;

        this.debtorName = debtorName;

        this.debtorAddress = debtorAddress;

        this.otpCode = otpCode;

        this.paymentDescription = paymentDescription;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // All nine values are Strings, so the compiler does not check their order against
            // fetchQRCodeTrace's parameters.
            return new TaskResult(connect(TelenorClientService.class, "qrCodeTraceDataTN").fetchQRCodeTrace(ipAddress, deviceModel, applicationVersion, tokenSn, debtorAccountNumber, debtorName, debtorAddress, otpCode, paymentDescription));
        } catch (Exception e) {
            // Any exception is caught and returned in the TaskResult instead of being thrown.
            return new TaskResult(e);
        }
    }
}
