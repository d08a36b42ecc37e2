/*
 * Shows a confirmation screen for a transfer to a recipient resolved by alias, using the payment
 * details passed in the intent extras and showing what the primary account's available balance
 * would be after the amount and fee are taken. Confirm submits the stored order through a
 * PaymentLoader. The message callback then reloads the customer accounts, and the account-result
 * callback stores them in the session and opens the success screen. The success screen's result
 * code is passed back to this activity's caller.
 */
package hr.telleza.android.jimba.telenor.payments.prenesi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.payments.model.DomesticPaymentOrder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PaymentResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResolvedAliasesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class ConfirmPrenesiPaymentActivity extends TelenorMenuActivity implements
        View.OnClickListener, CustomerAccountErrorHandler, CustomerAccountResultHandler, PaymentErrorListener, PaymentResultListener {
    /**
     * Request code for the success screen, checked again in onActivityResult to pick out its
     * result.
     */
    private static final int PAYMENT_REQUEST = 3;

    /**
     * Together with the fields below, filled once from intent extras in initViews;
     * resolvedAliases, serviceFeeCalculation and paymentOrder are used later without null checks,
     * so the starting screen must always supply them.
     */
    private ResolvedAliasesTN resolvedAliases;
    private ServiceFeeCalculationTN serviceFeeCalculation;
    private double amount;
    private boolean isMobile;
    private String payTo;
    private DomesticPaymentOrder paymentOrder;

    @Override
    protected final int getLayoutId() {
        return R.layout.confirm_prenesi_payment_layout;
    }

    @Override
    protected final void initViews(final Bundle icicle) {
        setTitle(R.string.page_confirm_prenesi_payment_title);

        resolvedAliases = getIntent().getParcelableExtra("EXTRA_RESOLVED_ALIASES");
        serviceFeeCalculation = getIntent().getParcelableExtra("EXTRA_SERVICE_FEE_CALCULATION");
        // A missing amount extra counts as zero.
        amount = getIntent().getDoubleExtra("EXTRA_AMOUNT", 0d);
        isMobile = getIntent().getBooleanExtra("EXTRA_IS_MOBILE", false);
        payTo = getIntent().getStringExtra("EXTRA_PAY_TO");
        paymentOrder = getIntent().getParcelableExtra("EXTRA_PAYMENT_ORDER");

        final AccountTN primaryAccount = UserSession.requireSession().getPrimaryAccount();
        String accountNumber = primaryAccount.getAccountNumber();
        // When the account has no balances object, null is passed instead of a list; the returned
        // value is used below without a check.
        CurrencyTN availableBalance = TelenorUtils.getCurrencyForBalance(primaryAccount.getBalances() != null ? primaryAccount.getBalances().getBalances() : null, BalanceType.AVAILABLE_BALANCE.toString(), "RSD");

        // Balance left after the amount and the service fee are deducted
        double balance = (availableBalance.getAmount() != null ? availableBalance.getAmount().doubleValue() : 0.0) - amount - (serviceFeeCalculation.getCharge() != null && serviceFeeCalculation.getCharge().getAmount() != null ? serviceFeeCalculation.getCharge().getAmount().doubleValue() : 0.0);

        TextView primaryAccountTextView = (TextView) findViewById(R.id.primaryAccount);
        primaryAccountTextView.setText(AccountHelper.getAccountLabel(accountNumber, this));
        TextView accountIbanTextView = (TextView) findViewById(R.id.account_iban);
        accountIbanTextView.setText(accountNumber);
        TextView accountBalanceTextView = (TextView) findViewById(R.id.account_balance);
        // Shows a projected balance rather than the stored one, e.g. available 10000, amount 2500
        // and fee 50 display as 7450 in the balance's currency code.
        accountBalanceTextView.setText(FormatHelper.formatCurrency(new CurrencyTN(availableBalance.getCode(), balance)));
        String accountHolderName = resolvedAliases.getName() != null ? resolvedAliases.getName() : "";
        ImageView beneficiaryImageView = (ImageView) findViewById(R.id.recipient_image);
        TextView accountHolderNameTextView = (TextView) findViewById(R.id.account_holder_name);
        accountHolderNameTextView.setText(accountHolderName);
        // Only non-mobile transfers replace the recipient image; mobile transfers keep whatever
        // image the layout sets.
        if (!isMobile) {
            beneficiaryImageView.setImageResource(R.drawable.telenor_mobile_transfer);
        }

        TextView beneficiaryTextView = (TextView) findViewById(R.id.recipient);
        beneficiaryTextView.setText(isMobile ? hr.telleza.android.jimba.telenor.R.string.page_prenesi_payment_mobile_title : R.string.page_prenesi_payment_iban_label);

        TextView payToTextView = (TextView) findViewById(R.id.pay_to);
        payToTextView.setText(payTo != null ? payTo : "");

        TextView amountTextView = (TextView) findViewById(R.id.amount);
        amountTextView.setText(FormatHelper.formatAmount(amount));

        TextView chargeTextView = (TextView) findViewById(R.id.charge);
        // The fee is shown as 0 when the calculation has no charge or charge amount; both branches
        // are cast to Number so the conditional has one type.
        chargeTextView.setText(FormatHelper.formatAmount(serviceFeeCalculation.getCharge() != null && serviceFeeCalculation.getCharge().getAmount() != null ? (Number) serviceFeeCalculation.getCharge().getAmount() : (Number) Double.valueOf(0.0)));

        final String normalizedAccountNumber = AccountHelper.normalizeAccountNumber(accountNumber);
        // The account image comes from a cache keyed by the normalized account number, not from
        // the raw number.
        final Bitmap cachedBitmap = AccountHelper.loadCachedBitmap(getBaseContext(), normalizedAccountNumber);
        ImageView imageView = (ImageView) findViewById(R.id.account_image);
        imageView.setImageBitmap(cachedBitmap);

        // Both buttons share this activity's onClick, which switches on the view id.
        this.findViewById(R.id.confirm).setOnClickListener(this);
        this.findViewById(R.id.cancel).setOnClickListener(this);

        TelenorUtils.applyWindowInsets(findViewById(R.id.page_layout), this);
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

    /**
     * Nothing needs resetting here.
     */
    @Override
    protected final void onReset() {

    }

    @Override
    public final void onResult(final String message) {
        // Ignores the message and starts a customer account reload; the loader cannot be cancelled
        // and shows no dialog, so the user moves on only once its result handler runs.
        final CustomerAccountLoader loader = new CustomerAccountLoader();
        loader.setCancelable(false);
        loader.setShowsDialog(false);
        loader.configure(new ArrayList(), new ArrayList(), Integer.valueOf(50), Integer.valueOf(1), "",
                "").execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(final ResultHolderTN result) {
        // Replaces the session's accounts with the reloaded items before opening the success
        // screen, so later screens read the new list.
        final ArrayList accounts = TelenorUtils.toArrayList(result.getItems());
        UserSession.requireSession().setAccounts(accounts);

        Intent intent = new Intent(this, SuccessfulPrenesiPaymentActivity.class);
        // The same order that was submitted is handed to the success screen.
        intent.putExtra("EXTRA_PAYMENT_ORDER", paymentOrder);
        startActivityForResult(intent, PAYMENT_REQUEST);
    }

    @Override
    public final boolean onCustomerAccountError(final ClientException exception) {
        // Returns false for every exception and adds no handling of its own.
        return false;
    }

    @Override
    public final boolean onPaymentError(final ClientException exception) {
        // Returns false for every exception, like the account error handler.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and -3 from the success screen are forwarded, and both close this screen;
        // any other code, such as a back press there, leaves this confirmation screen open.
        if (requestCode == PAYMENT_REQUEST) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else if (resultCode == -3) {
                setResult(-3);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // A new loader is built on each tap, and each tap gets a fresh random UUID, so two
                // taps send two different identifiers.
                PaymentLoader loader = new PaymentLoader();
                // The debtor account number is null when the order carries no account. The
                // transfer type is fixed to RTGS, the current time is used as the date, and the
                // amount and currency come straight from the order.
                loader.setPaymentParams(UUID.randomUUID().toString(), paymentOrder.getCreditor(), paymentOrder.getDebtor(), paymentOrder.getCreditorAccount(), paymentOrder.getAccount() != null ? paymentOrder.getAccount().getAccountNumber() : null,
                        paymentOrder.getPurpose(), paymentOrder.getPurposeCode(), "RTGS", paymentOrder.getPaymentType(), "", paymentOrder.getReferenceNumber(), new CurrencyTN(paymentOrder.getCurrency(), paymentOrder.getAmount()),
                        Calendar.getInstance(), "", "", "", false, "", "", new GeolocationTN(null, null, null), true, null, null, null);

                loader.enablePrehandle(false);
                loader.execute(getSupportFragmentManager());
                break;
            case R.id.cancel:
                // Finishing without setResult gives the caller Android's default RESULT_CANCELED.
                this.finish();
                break;
        }
    }
}
