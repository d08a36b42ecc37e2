/*
 * First step of a QR or deep-link payment: it shows the payee, the amount with its currency and
 * the calculated fee, and sends the payment when the pay button is tapped. initViews reads the
 * Transaction, the deep-link flag and the callback URL from the intent, splits the amount string
 * into the currency and amountText fields, and starts a fee calculation. onClick builds the
 * payment from those fields and the session profile. Success opens SuccessfulQRCodePaymentActivity
 * with the deep-link flag and callback URL, and a payment error re-enables the button. Back
 * restarts the prelogin screen and, for deep links, also opens the callback URL.
 */
package hr.telleza.android.jimba.telenor.qrCode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import hr.telleza.android.instantpaymentsdk.model.Transaction;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontEditText;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceFeeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateServiceFeeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

import rs.brarilor.R;

public class QRCodePaymentStepOneActivity extends TelenorActivity implements View.OnClickListener, ServiceFeeErrorHandler, ServiceFeeResultHandler, PaymentErrorListener, PaymentResultListener {

    private FontButton payButton;
    private FontEditText amountEdit;
    private FontEditText payeeEdit;
    private FontTextView feeView;
    private Transaction paymentTransactions;
    /**
     * QRCodePreloginActivity always passes true here. The flag picks the title and subtitle, is
     * handed to the success screen, and decides whether back opens the callback URL.
     */
    private boolean isDeepLinkPayment;
    private String callBackUrl;
    /**
     * The amount part of the QR string with a decimal point, such as "1500.50". It is parsed again
     * on pay, so the amount paid is the QR amount, not any text typed into amountEdit.
     */
    private String amountText;
    private String currency;


    @Override
    protected final void initViews(Bundle data) {
        // When the intent has no extras, isDeepLinkPayment stays false and callBackUrl stays null.
        if (getIntent().getExtras() != null) {
            paymentTransactions = (Transaction) getIntent().getSerializableExtra("paymentTransactions");
            isDeepLinkPayment = getIntent().getBooleanExtra("isDeepLinkPayment", false);
            callBackUrl = getIntent().getStringExtra("callBackURL");
        }

        FontTextView subtitle = findViewById(R.id.subtitle);
        // Deep-link payments get an empty title and a different subtitle from scanned ones.
        if (!isDeepLinkPayment) {
            setTitle(R.string.qr_code_pr_payment);
            subtitle.setText(getString(R.string.ips_transfer_receiver));
        } else {
            setTitle("");
            subtitle.setText(getString(R.string.ips_transfer));
        }
        amountEdit = findViewById(R.id.qrAmountEdit);
        feeView = findViewById(R.id.qrFeeView);
        payeeEdit = findViewById(R.id.payeeEdit);
        payButton = findViewById(R.id.payButton);
        payButton.setOnClickListener(this);


        payeeEdit.setText(paymentTransactions.getPayeeName());

        // For "RSD1500,50" this gives currency "RSD", amountText "1500.50" and field text "1500.50
        // RSD".
        String amountAndCurrency = paymentTransactions.getAmountAndCurrency();
        currency = amountAndCurrency.substring(0, 3);
        amountText = amountAndCurrency.substring(3);
        amountText = amountText.replace(",", ".");
        amountText = amountText.trim();

        amountEdit.setText(amountText + " " + currency);


        // The fee request parses its own copy of the amount, so "RSD1500,50" gives
        // originalCurrency "RSD" and rAmount 1500.5.
        String originalCurrency = paymentTransactions.getAmountAndCurrency().substring(0, 3);
        String originalAmount = paymentTransactions.getAmountAndCurrency().substring(3);
        originalAmount = originalAmount.replace(",", ".");
        Double rAmount = Double.parseDouble(originalAmount.trim().replace(",", "."));

        // Account numbers are sent with dashes removed, and the answer arrives in
        // onResult(ServiceFeeCalculationTN) or onServiceFeeError.
        CalculateServiceFeeTask task = new CalculateServiceFeeTask();
        task.setParameters(
                UserSession.requireSession().getProfile().getPartyId(),
                paymentTransactions.getPayeeAccountNumber().replace("-", ""),
                "qr-ips-payment-order",
                "mobile",
                new CurrencyTN(originalCurrency, rAmount),
                null,
                null,
                null,
                null,
                UserSession.requireSession().getPrimaryAccount().getAccountNumber().replace("-", ""),
                Byte.valueOf((byte) 0),
                Integer.valueOf(0),
                paymentTransactions.getRp(),
                paymentTransactions.getMcc(),
                paymentTransactions.getTransactionIdentificationCode()
        );
        task.execute(getSupportFragmentManager());

        TelenorUtils.applyWindowInsets(findViewById(R.id.mainView), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_ips_scan_qr;
    }

    @Override
    public void onResult(ServiceFeeCalculationTN fee) {
        // This screen shows only the fee, with no total or balance.
        feeView.setText(FormatHelper.formatAmount(fee.getCharge().getAmount()));
    }

    /**
     * The deep-link flag and callback URL go to the success screen, and finish() removes this step
     * so back from there cannot return to it.
     */
    @Override
    public void onResult(String response) {
        Intent intent = new Intent(this, SuccessfulQRCodePaymentActivity.class);
        intent.putExtra("isDeepLinkPayment", isDeepLinkPayment);
        intent.putExtra("callBackURL", callBackUrl);
        startActivity(intent);
        finish();
    }

    /**
     * Fee failures are not shown, and the fee view keeps its layout text.
     */
    @Override
    public boolean onServiceFeeError(ClientException error) {
        return false;
    }

    @Override
    public boolean onPaymentError(ClientException error) {
        // Re-enables the pay button that onClick disabled, so the user can retry after seeing the
        // error message.
        payButton.setEnabled(true);
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.error),
                error.getLocalizedMessage());
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.payButton) {
            // The button stays disabled until onPaymentError re-enables it, so repeated taps
            // cannot start a second payment while one is running.
            payButton.setEnabled(false);
            IndividualProfileTN profile = UserSession.requireSession().getProfile();
            Double amount = Double.parseDouble(amountText.trim().replace(",", "."));
            PaymentLoader loader = new PaymentLoader();
            String roCode = "";
            String roNum = "";



            // If the reference starts with "11", "97" or "99", those two characters become the
            // code and the rest the number, so "97123" gives "97" and "123". Any other reference
            // is sent whole as the number with code "00", and an empty reference sends both parts
            // empty.
            if (paymentTransactions.getRo().length() > 0) {
                if (paymentTransactions.getRo().substring(0, 2).equals("11") || paymentTransactions.getRo().substring(0, 2).equals("97") || paymentTransactions.getRo().substring(0, 2).equals("99")) {
                    roCode = paymentTransactions.getRo().substring(0, 2);
                    roNum = paymentTransactions.getRo().substring(2);
                } else {
                    roNum = paymentTransactions.getRo();
                    roCode = "00";
                }
            }
            // The date fields are cleared after the zone is switched to Europe/Belgrade, so the
            // value is midnight of the current day in that zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            String payeeAccount = paymentTransactions.getPayeeAccountNumber().substring(0, 3) + "-" + paymentTransactions.getPayeeAccountNumber().substring(3, 16) + "-" + paymentTransactions.getPayeeAccountNumber().substring(16, 18);
            // The payment purpose comes from a string resource, not from the QR data. A new random
            // UUID string is made on every tap.
            loader.setPaymentParams(UUID.randomUUID().toString(),
                    new CreditorTN(paymentTransactions.getPayeeName(), paymentTransactions.getPayeeAddress(),
                            paymentTransactions.getPayeeCity(), ""),
                    new DebtorTN(profile.getPartyId(),
                            String.format("%s %s", profile.getPostalLegalAddress().getStreet(),
                                    profile.getPostalLegalAddress().getStreetNumber()),
                            profile.getPostalLegalAddress().getLocalityName(), ""),
                    paymentTransactions.getPayeeAccountNumber(),
                    UserSession.requireSession().getPrimaryAccount().getAccountNumber(),
                    getResources().getString(R.string.ips_describe_payment_purpose),
                    paymentTransactions.getPaymentCode(), "URGT",
                    "credit", "", roNum,
                    new CurrencyTN(currency, amount),
                    calendar, roCode, "", "", false, "", "",
                    new GeolocationTN(null, null, null),
                    false, paymentTransactions.getRp(), paymentTransactions.getMcc(), paymentTransactions.getTransactionIdentificationCode());

            loader.setShowsDialog(false);
            loader.execute(getSupportFragmentManager());
        }
    }

    /**
     * Back starts QRCodePreloginActivity in a cleared task. For a deep-link payment it then also
     * opens the callback URL through a web intent.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, QRCodePreloginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if (isDeepLinkPayment) {
            Intent webIntent = TelenorUtils.createWebIntent(callBackUrl);
            startActivity(webIntent);
        }
        finish();
    }
}
