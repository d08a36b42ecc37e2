/*
 * Runs the camera scanner over a BarcodeView and reacts to decoded payment slips passed back by
 * ScanResultListener. handleScanResult sends "PR" transactions to QRCodePRPaymentActivity unless
 * the amount is above 300000. Every other accepted code goes to QRCodePaymentStepOneActivity, with
 * the transaction passed as an extra. The shared scanHandled flag lets a single scan lead to
 * navigation or a dialog; onResume and onChoice clear it again. Scanning stops in onPause and
 * resumes in onResume and after each handled result.
 */
package hr.telleza.android.jimba.telenor.qrCode;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import hr.telleza.android.crypto.SecretValue;
import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.InstantPayment;
import hr.telleza.android.instantpaymentsdk.model.Transaction;
import com.journeyapps.barcodescanner.BarcodeView;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;

import java.util.Objects;

import rs.brarilor.R;

public final class QRCodeScanFragment extends TelenorFragment implements View.OnClickListener, ButtonListener {
    public static String fragmentTag = "QRCodeScanningFragment";
    private ImageButton closeButton;
    InstantPayment scanner;
    BarcodeView barcodeView;
    Transaction paymentData;
    boolean scanHandled = false;

    /**
     * On a valid call this relies on the listener having set paymentData first. A valid scan acts
     * only while scanHandled is false; an invalid one shows the error dialog every time.
     */
    static void handleScanResult(QRCodeScanFragment fragment, boolean valid) {
        if (valid) {
            if (!fragment.scanHandled) {
                fragment.scanHandled = true;
                Intent intent;
                if (fragment.paymentData.getTransactionIdentificationCode().equals("PR")) {
                    // The amount follows a three-letter currency prefix and uses a decimal comma
                    if (Double.parseDouble(fragment.paymentData.getAmountAndCurrency().substring(3).trim().replace(",", ".")) > 300000.0) {
                        // Example: "RSD350000,00" becomes 350000.00 once the prefix is cut and the
                        // comma replaced. That exceeds the limit, so this dialog is shown instead
                        // of the payment screen.
                        MessageDialog.show(fragment.getFragmentManager(), fragment.getString(R.string.qr_amount_limit_title), fragment.getString(R.string.qr_amount_limit_message), null, 1, fragment.getTag());
                    } else {
                        intent = new Intent(Objects.requireNonNull(fragment.getActivity()).getBaseContext(), QRCodePRPaymentActivity.class);
                        intent.putExtra("paymentTransactions", fragment.paymentData);
                        fragment.startActivity(intent);
                    }
                } else {
                    // Codes other than "PR" reach here, and isDeepLinkPayment is false because the
                    // data came from the camera.
                    intent = new Intent(fragment.getActivity().getBaseContext(), QRCodePaymentStepOneActivity.class);
                    intent.putExtra("paymentTransactions", fragment.paymentData);
                    intent.putExtra("isDeepLinkPayment", false);
                    fragment.startActivity(intent);
                }
            }
        } else {
            MessageDialog.show(fragment.getFragmentManager(), fragment.getString(R.string.qr_error_title), fragment.getString(R.string.qr_error));
        }
        // Runs on every path, because the listener stops scanning before calling here.
        InstantPayment.resumeScanning(fragment.barcodeView);
    }

    // Accepts only amounts with a decimal comma and at most two decimal places
    static boolean isValidAmount(QRCodeScanFragment fragment, String amount) {
        // Length is checked on the trimmed text, 4 to 18 characters. The index 3 test uses the raw
        // text and rejects a value whose first character after the three-character currency prefix
        // is a comma.
        if (amount.trim().length() >= 4 && amount.trim().length() <= 18 && !amount.contains(".") && amount.charAt(3) != ',') {
            boolean valid;
            if (amount.contains(",")) {
                String[] parts = amount.split(",");
                // Only the part after the last comma is measured. "RSD100,5" splits into "RSD100"
                // and "5" and passes, while "RSD100,505" fails with three decimals. "RSD100,"
                // splits into just "RSD100", because split drops trailing empty strings, and
                // passes through parts.length == 1. "RSD100" has no comma and fails.
                valid = parts[parts.length - 1].length() <= 2 || parts.length == 1;
            } else {
                valid = false;
            }
            if (valid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared on each resume so a scan can be handled again after returning from a payment
        // screen.
        this.scanHandled = false;
        InstantPayment.resumeScanning(this.barcodeView);
    }

    @Override
    public final void onPause() {
        super.onPause();
        InstantPayment.stopScanning(this.barcodeView);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.qr_code_scanning;
    }

    @Override
    protected final void bindViews(View view) {
        this.barcodeView = view.findViewById(R.id.zbarcodeView);
        this.closeButton = view.findViewById(R.id.prelogin_close_button);
        this.closeButton.bringToFront();
        this.barcodeView.measure(0, 0);

        try {
            // The scanner is built from the API key held in a string resource.
            scanner = new InstantPayment(this.getContext(), SecretValue.fromString(this.getResources().getString(R.string.qr_code_api_key)));
        } catch (BarcodeException e) {
            e.printStackTrace();
        }
        scanner.isCameraPermissionDenied();
        InstantPayment.resumeScanning(this.barcodeView);
        // Decoded results go to a ScanResultListener bound to this fragment.
        InstantPayment.startScanning(this.barcodeView, new ScanResultListener(this));
    }

    @Override
    public final void onChoice(int choice) {
        // As ButtonListener, any dialog choice clears scanHandled so the next scan is acted on.
        this.scanHandled = false;
    }

    @Override
    public final void onClick(View v) {
    }
}
