/*
 * Receives the scanner's callbacks for QRCodeScanFragment. onSuccess stops scanning and checks the
 * decoded transaction's required fields. It stores an accepted transaction in the fragment's
 * paymentData and reports the outcome through handleScanResult. onError shows the error dialog at
 * most once per scan cycle through the fragment's scanHandled flag.
 */
package hr.telleza.android.jimba.telenor.qrCode;

import hr.telleza.android.instantpaymentsdk.BarcodeException;
import hr.telleza.android.instantpaymentsdk.InstantPayment;
import hr.telleza.android.instantpaymentsdk.callback.Listener;
import hr.telleza.android.instantpaymentsdk.model.Transaction;
import hr.telleza.android.jimba.telenor.common.MessageDialog;

import rs.brarilor.R;

final class ScanResultListener implements Listener {
    final QRCodeScanFragment fragment;

    ScanResultListener(QRCodeScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(BarcodeException exception, String value) {
        // Repeated decoder errors show a single dialog until onResume or onChoice clears
        // scanHandled.
        if (!this.fragment.scanHandled) {
            this.fragment.scanHandled = true;
            MessageDialog.show(this.fragment.getFragmentManager(), this.fragment.getString(R.string.qr_error_title), this.fragment.getString(R.string.qr_error), null, 1, this.fragment.getTag());
        }

    }

    @Override
    public final void onSuccess(Transaction value) {
        InstantPayment.stopScanning(this.fragment.barcodeView);
        if (value != null) {
            // Accepted only when all of these hold: the code is PT, PK, EK or PR; the version is
            // "01" and the encoding "1"; the payee account and name are non-empty; the amount
            // passes isValidAmount; and a payment code is present, even an empty one.
            if ((value.getTransactionIdentificationCode() != null && (value.getTransactionIdentificationCode().equals("PT") || value.getTransactionIdentificationCode().equals("PK") || value.getTransactionIdentificationCode().equals("EK") || value.getTransactionIdentificationCode().equals("PR")))
                    && value.getVersion() != null && value.getVersion().equals("01")
                    && value.getCharEncoding() != null && value.getCharEncoding().equals("1")
                    && value.getPayeeAccountNumber() != null && value.getPayeeAccountNumber().length() > 0
                    && value.getPayeeName() != null && value.getPayeeName().length() > 0
                    && value.getAmountAndCurrency() != null && QRCodeScanFragment.isValidAmount(this.fragment, value.getAmountAndCurrency())
                    && value.getPaymentCode() != null) {
                // Must be set before handleScanResult, which reads paymentData on the valid path.
                fragment.paymentData = value;
                QRCodeScanFragment.handleScanResult(this.fragment, true);
            } else {
                QRCodeScanFragment.handleScanResult(this.fragment, false);
            }

        } else {
            // This path skips handleScanResult, so scanning stays stopped until onResume resumes
            // it.
            MessageDialog.show(this.fragment.getFragmentManager(), this.fragment.getString(R.string.qr_error_title), this.fragment.getString(R.string.qr_error));
        }

    }
}
