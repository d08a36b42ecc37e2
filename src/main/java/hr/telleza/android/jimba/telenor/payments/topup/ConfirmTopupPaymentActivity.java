/*
 * Shows the details of a top-up order passed in the intent and, when confirmed, sends it through a
 * TopupTransferLoader. initViews reads the order and works out the available balance, and onClick
 * needs both values, so the screen must have been built from a non-null order before continue is
 * tapped. A successful transfer reaches handleResult, which opens the success screen with the
 * transfer id and the same order. A failed transfer reaches handleTopupError, which shows a
 * dialog. The requestInProgress flag blocks a second submission while one is pending.
 */
package hr.telleza.android.jimba.telenor.payments.topup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.model.TopUpPaymentOrder;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.validation.ErrorMessages;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TopupErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TopupResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TopupTransferLoader;

import java.util.UUID;

public class ConfirmTopupPaymentActivity extends TelenorMenuActivity implements View.OnClickListener, TopupResultHandler, TopupErrorHandler {

    /**
     * Read from the intent in initViews and used without a null check by onClick and handleResult.
     */
    private TopUpPaymentOrder paymentOrder;
    /**
     * Set when a transfer is sent and cleared by handleTopupError and onResume, so extra taps on
     * continue are ignored while a request is pending.
     */
    private boolean requestInProgress = false;
    /**
     * Kept from initViews so that onClick can take the currency code of the transfer amount from
     * it.
     */
    private CurrencyTN availableBalance;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.payment_title);

        paymentOrder = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
        if (paymentOrder != null) {
            // The balance list is passed as null when the account or its balances are missing, and
            // the helper then resolves the available-balance entry using the given type and the
            // "RSD" argument.
            availableBalance = TelenorUtils.getCurrencyForBalance(
                    paymentOrder.getAccount() != null && paymentOrder.getAccount().getBalances() != null
                            ? paymentOrder.getAccount().getBalances().getBalances() : null,
                    BalanceType.AVAILABLE_BALANCE.toString(), "RSD");
            // The balance shown is what would remain after the top-up: an available amount of
            // 1500.0 and an order of 300 display 1200.0. A missing amount counts as 0.0, which
            // displays -300.0.
            double availableAmount = availableBalance.getAmount() != null ? availableBalance.getAmount().doubleValue() : 0.0;
            availableAmount = availableAmount - paymentOrder.getAmount();

            ((TextView) findViewById(R.id.payment_sender_name)).setText(paymentOrder.getAccount() != null ? AccountHelper.getAccountLabel(paymentOrder.getAccount().getAccountNumber(), this) : null);
            ((TextView) findViewById(R.id.payment_sender_account)).setText(paymentOrder.getAccount() != null ? paymentOrder.getAccount().getAccountNumber() : null);
            ((TextView) findViewById(R.id.payment_recipient_number)).setText(paymentOrder.getPhoneNumber().replaceFirst("^00", "+"));
            ((TextView) findViewById(R.id.payment_amount)).setText(FormatHelper.formatAmount(paymentOrder.getAmount(), false));
            ((TextView) findViewById(R.id.payment_available_balance)).setText(FormatHelper.formatAmount(availableAmount, false));

            // INVISIBLE rather than GONE keeps the label's space in the layout, so the layout does
            // not shift between demo and normal mode.
            if (AppPreferences.isInDemo(this)) {
                findViewById(R.id.notice_demo_label).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.notice_demo_label).setVisibility(View.INVISIBLE);
            }
        }

        // The buttons are wired even when no order was passed, so cancel still closes the screen.
        findViewById(R.id.cancel_button).setOnClickListener(this);
        findViewById(R.id.continue_button).setOnClickListener(this);

        TelenorUtils.applyWindowInsets(findViewById(R.id.root_view), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topup_payment_confirm;
    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

    @Override
    protected void onReset() {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                finish();
                break;
            case R.id.continue_button:
                // Only the first tap gets through until the flag is reset by an error or by
                // onResume.
                if(!requestInProgress){
                    requestInProgress = true;
                    TopupTransferLoader task = new TopupTransferLoader();
                    // Each submission that passes the guard gets a new random id.
                    String id = UUID.randomUUID().toString();
                    DebtorTN debtor = paymentOrder.getDebtor();
                    // Dashes are removed from the account number, so "160-123-45" is sent as
                    // "16012345".
                    String debtorAccountNumber = paymentOrder.getAccount() != null ? paymentOrder.getAccount().getAccountNumber().replace("-","") : null;
                    String operatorCode = paymentOrder.getOperatorCode();
                    String phoneNumber = FormatHelper.stripCountryCode(paymentOrder.getPhoneNumber());
                    // The currency code comes from the resolved available balance, and the value
                    // comes from the order.
                    CurrencyTN amount = new CurrencyTN(availableBalance.getCode(), Double.valueOf(paymentOrder.getAmount()));
                    // Every coordinate field is null, so the transfer carries no location.
                    GeolocationTN geolocation = new GeolocationTN(null, null, null);

                    task.getArguments().putString("id", id);
                    task.getArguments().putParcelable("debtor", debtor);
                    task.getArguments().putString("debtor_account_number", debtorAccountNumber);
                    task.getArguments().putString("operator_code", operatorCode);
                    task.getArguments().putString("phone_number", phoneNumber);
                    task.getArguments().putParcelable("amount", amount);
                    task.getArguments().putParcelable("geolocation", geolocation);
                    // Non-cancelable is set both in the arguments and on the task, so the user
                    // cannot dismiss the request while it runs.
                    task.getArguments().putBoolean("cancelable", false);
                    task.setCancelable(false);
                    task.execute(getSupportFragmentManager());
                }
                break;
            default:
                onClick(v);
                break;
        }
    }

    /**
     * This screen is not finished here, and requestInProgress stays true until onResume runs
     * again.
     */
    @Override
    public void handleResult(String transferId) {
        Intent intent = new Intent(this, SuccessfulTopupPaymentActivity.class);
        intent.putExtra("rs.brarilor.EXTRA_TRANSFER_ID", transferId);
        intent.putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
        startActivity(intent);
    }

    @Override
    public boolean handleTopupError(ClientException e) {
        requestInProgress = false;
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.oups), getString(R.string.message_connection_fail));
            return true;
        } else {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.unsuspend_err_title), ErrorMessages.getErrorMessage(this, e));
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the flag on resume allows a new submission whenever the screen comes back to
        // the foreground.
        requestInProgress = false;
    }
}
