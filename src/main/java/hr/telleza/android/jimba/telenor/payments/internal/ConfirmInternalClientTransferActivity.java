/*
 * Confirmation screen for a transfer between two of the client's accounts. initViews reads the
 * parties, amount, fee and both accounts from the launching intent. It then builds an
 * InternalTransferOrder and shows each account's balance as it would be after the transfer.
 * Confirm starts a BalanceTransferLoader2, which reports back through onResult or onTransferError.
 * On success the done screen opens with the order and this activity finishes.
 */
package hr.telleza.android.jimba.telenor.payments.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BalanceTransferLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferResultListener;

import java.util.Calendar;
import java.util.UUID;

public class ConfirmInternalClientTransferActivity extends TelenorMenuActivity implements View.OnClickListener, TransferErrorListener, TransferResultListener {

    private FontButton cancelButton;
    private FontButton confirmButton;
    private FontTextView feeText;
    private CreditorTN creditor;
    private DebtorTN debtor;
    private Intent intent;
    private FontTextView amountText;
    private CurrencyTN amount;
    private ServiceFeeCalculationTN fee;
    private AccountTN sourceAccount;
    private AccountTN destinationAccount;
    private CurrencyTN balance;
    /**
     * Built in initViews from the intent's accounts and amount, then passed to the done screen in
     * onResult.
     */
    private InternalTransferOrder order;
    /**
     * Set by a confirm tap, cleared by onTransferError, and recomputed in onResume from whether
     * the loader fragment still exists.
     */
    private boolean submitting = false;

    // Picks which balance is shown for the given kind of account
    private static String balanceTypeLabel(AccountTN tn) {
        // Deposit and savings accounts use the ledger balance, term loans use the remaining debt,
        // and every other kind uses the available balance. For example, a TERM_LOAN account
        // returns the REMAINING_DEBT type's string form.
        BalanceType balanceType = BalanceType.AVAILABLE_BALANCE;

        if (tn.getKind().equals(AccountKind.DEPOSIT.toString())
                || tn.getKind().equals(AccountKind.SAVINGS_ACCOUNT.toString())) {
            balanceType = BalanceType.LEDGER_BALANCE;
        } else if (tn.getKind().equals(AccountKind.TERM_LOAN.toString())) {
            balanceType = BalanceType.REMAINING_DEBT;
        }

        return balanceType.toString();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setTitle(R.string.internal_transfer_client_title);

        // The amount, fee and both accounts are dereferenced below without checks, so the
        // launching screen must supply these extras.
        intent = getIntent();
        debtor = intent.getParcelableExtra("debtor");
        creditor = intent.getParcelableExtra("creditor");
        amount = intent.getParcelableExtra("amount");
        fee = intent.getParcelableExtra("fee");
        sourceAccount = intent.getParcelableExtra("source");
        destinationAccount = intent.getParcelableExtra("destination");

        if (AppPreferences.isInDemo(this)) {
            findViewById(R.id.demo_stub).setVisibility(View.VISIBLE);
        }

        cancelButton = (FontButton) findViewById(R.id.confirm_button_cancel);
        cancelButton.setOnClickListener(this);

        confirmButton = (FontButton) findViewById(R.id.confirm_button_confirm);
        confirmButton.setOnClickListener(this);

        feeText = (FontTextView) findViewById(R.id.confirm_comission);
        feeText.setText(fee.getCharge().getAmount().toString());

        amountText = (FontTextView) findViewById(R.id.confirm_balance);
        amountText.setText(amount.getAmount().toString());

        // The order stores the amount as a double and the currency code as a string. The same
        // object is later forwarded to the done screen.
        order = new InternalTransferOrder();
        order.setFromAccount(sourceAccount.getAccountNumber());
        order.setToAccount(destinationAccount.getAccountNumber());
        order.setAmount(amount.getAmount().doubleValue());
        order.setCurrency(String.valueOf(amount.getCode()));

        if (sourceAccount != null && destinationAccount != null) {

            // Looks up the source balance of the type chosen by balanceTypeLabel, in the transfer
            // currency. A missing balance list is passed on as null.
            balance = TelenorUtils.getCurrencyForBalance(sourceAccount.getBalances() != null ? sourceAccount.getBalances().getBalances() : null,
                    balanceTypeLabel(sourceAccount), amount.getCode());

            String fromAccountNumber = sourceAccount.getAccountNumber();
            // The projected source balance is the balance minus the amount minus the fee, with any
            // missing value counting as 0. For example, 1000.00 less 200.00 and a 5.00 fee shows
            // 795.00.
            double balanceAmount = balance.getAmount() != null ? balance.getAmount().doubleValue() : 0;
            balanceAmount -= order.getAmount();
            balanceAmount -= fee.getCharge().getAmount() != null ? fee.getCharge().getAmount().doubleValue() : 0;

            ((TextView) findViewById(R.id.confirm_transaction_from)).setText(sourceAccount != null ? AccountHelper.getAccountLabel(fromAccountNumber, this) : "");
            ((TextView) findViewById(R.id.confirm_account_from)).setText(fromAccountNumber != null ? fromAccountNumber : "");
            ((TextView) findViewById(R.id.confirm_account_from_balance)).setText(FormatHelper.formatCurrency(new CurrencyTN(amount != null ? amount.getCode() : "", balanceAmount)));

            String toAccountNumber = destinationAccount.getAccountNumber();
            balance = TelenorUtils.getCurrencyForBalance(destinationAccount.getBalances() != null ? destinationAccount.getBalances().getBalances() : null,
                    balanceTypeLabel(destinationAccount), amount.getCode());
            // The destination gains only the amount, since the fee is charged to the source. For
            // example, 300.00 plus 200.00 shows 500.00.
            balanceAmount = balance.getAmount() != null ? balance.getAmount().doubleValue() : 0;
            balanceAmount += order.getAmount();

            ((TextView) findViewById(R.id.confirm_transaction_to)).setText(destinationAccount != null ? AccountHelper.getAccountLabel(toAccountNumber, this) : "");
            ((TextView) findViewById(R.id.confirm_account_to)).setText(toAccountNumber != null ? toAccountNumber : "");
            ((TextView) findViewById(R.id.confirm_account_to_balance)).setText(FormatHelper.formatCurrency(new CurrencyTN(amount != null ? amount.getCode() : "", balanceAmount)));

            // Account images come from a cache keyed by the normalized account number, so the two
            // screens' lookups match however the number is formatted.
            Bitmap bitmapFrom = AccountHelper.loadCachedBitmap(getBaseContext(), AccountHelper.normalizeAccountNumber(fromAccountNumber));
            ((ImageView) findViewById(R.id.confirm_payment_image_from)).setImageBitmap(bitmapFrom);

            Bitmap bitmapTo = AccountHelper.loadCachedBitmap(getBaseContext(), AccountHelper.normalizeAccountNumber(toAccountNumber));
            ((ImageView) findViewById(R.id.confirm_payment_image_to)).setImageBitmap(bitmapTo);
        }


        TelenorUtils.applyWindowInsets(findViewById(R.id.bottom_container), this);
    }

    @Override
    public final void onResult(final String transferId) {
        // Forwards the transfer id, the order, the amount and the two page indices this screen was
        // started with, each index 0 when absent. finish() then removes the submitted confirmation
        // from the back stack.
        startActivity(new Intent(this, InterClientTransferDoneActivity.class)
                .putExtra("rs.brarilor.EXTRA_TRANSFER_ID", transferId)
                .putExtra("rs.brarilor.EXTRA_ORDER", order)
                .putExtra("rs.brarilor.EXTRA_PAGE_FROM_INDEX", getIntent().getIntExtra("rs.brarilor.EXTRA_PAGE_FROM_INDEX", 0))
                .putExtra("rs.brarilor.EXTRA_PAGE_TO_INDEX", getIntent().getIntExtra("rs.brarilor.EXTRA_PAGE_TO_INDEX", 0))
                .putExtra("rs.brarilor.EXTRA_TRANSFER_AMOUNT", amount.getAmount()));
        finish();
    }

    @Override
    public boolean onTransferError(ClientException ex) {
        // Clearing the flag lets the user tap confirm again after a failed request.
        submitting = false;
        return true;
    }

    @Override
    protected void onReset() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_internal_transfer_client_confirm;
    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.confirm_button_cancel:
                finish();
                break;
            case R.id.confirm_button_confirm:
                // The flag blocks repeated taps from sending duplicate transfers while a request
                // is pending. Only an error, or onResume once no transfer is pending, clears it.
                if (!submitting) {
                    submitting = true;

                    // A fresh UUID is made for each request, and because the flag blocks further
                    // taps, each submission gets exactly one. Account numbers are sent without
                    // dashes, together with fixed type, description and code strings, the current
                    // time and an empty geolocation.
                    BalanceTransferLoader2 loader = new BalanceTransferLoader2()
                            .setTransferParams(UUID.randomUUID().toString(),
                                    AccountHelper.stripDashes(destinationAccount.getAccountNumber()),
                                    creditor,
                                    AccountHelper.stripDashes(sourceAccount.getAccountNumber()),
                                    debtor,
                                    "balance",
                                    "Internal transfer",
                                    "220",
                                    amount,
                                    Calendar.getInstance(),
                                    "", null,
                                    new GeolocationTN(null, null, null)
                            );
                    // Both the cancelable argument and the hidden dialog are set before execute,
                    // so the loader starts with them already in place.
                    loader.getArguments().putBoolean("cancelable", false);
                    loader.setShowsDialog(false);
                    loader.execute(getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen re-enables confirm unless the transfer sent is still pending.
        submitting = getSupportFragmentManager().findFragmentByTag(BalanceTransferLoader2.class.getSimpleName()) != null;
    }


}
