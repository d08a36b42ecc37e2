/*
 * One page of the loans pager, showing a loan account's name, balance label and balances on top of
 * AccountPageFragment. bindViews reads the page flags from the arguments, colours the panel, finds
 * arrangement info if none was passed and names the balance by account kind. It then feeds the
 * balances of the matching type to the currency spinner. handleResult opens
 * LoanAccountDetailsActivity for a returned account, and the options menu offers envelope and
 * payment actions unless isBml is set.
 */
package hr.telleza.android.jimba.telenor.loans;

import hr.telleza.android.jimba.telenor.R;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.envelopes.CreateNewEnvelopeActivity;
import hr.telleza.android.jimba.telenor.myaccounts.AccountPageFragment;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.List;
import java.util.Locale;

public class LoanAccountsFragment extends AccountPageFragment implements AccountDetailsResultHandler {
    /**
     * True until bindViews reads ".ARGUMENT_IS_FROM_ACCOUNT". A missing argument reads as false,
     * which gives the orange panel.
     */
    protected boolean fromAccount2;
    private boolean forTabActions;

    public LoanAccountsFragment() {
        this.fromAccount2 = true;
        this.forTabActions = false;
    }

    @Override
    public void handleResult(AccountTN account) {
        Intent loanActivity = new Intent(getContext(), LoanAccountDetailsActivity.class);
        loanActivity.putExtra(".ARGUMENT_ACCOUNT", account);
        loanActivity.putExtra(".ARGUMENT_ARRANGEMENTS_INFO", this.arrangementInfo);
        // The details screen gets the account and this page's arrangement info, with request code
        // 123.
        startActivityForResult(loanActivity, 123);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // With isBml set, nothing is inflated, so none of this menu's items can reach
        // onOptionsItemSelected.
        if (isBml) {
            return;
        }
        menuInflater.inflate(R.menu.new_envelope_menu, menu);
        // The new-envelope item is inflated but hidden.
        menu.findItem(R.id.menu_newEnvelope).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent class handles the item first. Only when it returns false are the envelope and
        // payment items handled here, and any other id returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.menu_newEnvelope:
                Intent envelopeActivity = new Intent(getContext(), CreateNewEnvelopeActivity.class);
                envelopeActivity.putExtra("rs.brarilor.ACCOUNT", this.account);
                // Request code 2 for the envelope screen.
                startActivityForResult(envelopeActivity, 2);
                return true;
            case R.id.menu_payment:
                Intent paymentActivity = new Intent(getContext(), DomesticPaymentActivity.class);
                paymentActivity.putExtra("rs.brarilor.EXTRA_SELECTED_ACCOUNT", account);
                startActivity(paymentActivity);
                return true;
            default:
                return false;
        }
    }

    /**
     * Does nothing. Clicks on the name and description views registered in bindViews end here
     * without effect.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected void bindViews(View resultView) {

        super.bindViews(resultView);
        // super.bindViews runs first. account, arrangementInfo, currencySpinner and clickable are
        // not declared in this class and come from the parent. getArguments must be set before
        // this call.
        this.fromAccount2 = getArguments().getBoolean(".ARGUMENT_IS_FROM_ACCOUNT");
        this.forTabActions = getArguments().getBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS");
        int accountPanelbgId;
        if (this.fromAccount2) {
            accountPanelbgId = R.drawable.el_telenor_green_bg;
        } else {
            accountPanelbgId = R.drawable.el_telenor_orange_bg;
        }
        // Green for pages flagged as from-account and orange otherwise; LoansActivity sets the
        // flag on even positions.
        resultView.findViewById(R.id.al_accountInfoFrameLayout).setBackgroundResource(accountPanelbgId);

        // Look up arrangement info if it was not passed in
        if (this.arrangementInfo == null) {
            // The looked-up info then names the account. If none is found, the fallback name is
            // the regular-loan string for TERM_LOAN and the cash-loan string for every other kind.
            arrangementInfo = AccountHelper.findArrangementByAccountNumber(this.account.getAccountNumber());
        }

        ((TextView) resultView.findViewById(R.id.sk_accountDescriptionMiddleTextView)).setText(
                AccountHelper.getArrangementDisplayNameWithDefault(this.arrangementInfo, getContext(),
                        this.account.getKind().equals(AccountKind.TERM_LOAN.toString()) ? R.string.AccountNamesOnly_RegularLoan : R.string.AccountNamesOnly_CashLoan));

        // CREDIT_FACILITY shows available balance; any other kind shows the remaining-debt label.
        final AccountKind accountKind = AccountKind.fromValue(this.account.getKind());
        // The label and the balance filter below both split on CREDIT_FACILITY, so the label
        // always matches the balance type shown.
        String valueString;
        if (accountKind != AccountKind.CREDIT_FACILITY) {
            valueString = getString(R.string.AccountData_Remaining_Debt_RegularLoan);
        } else {
            valueString = getString(R.string.AccountData_Available_Balance);
        }
        // Upper-cased with the device's default locale.
        valueString = valueString.toUpperCase(Locale.getDefault());
        ((TextView) resultView.findViewById(R.id.al_accountDescriptionLabelLabel)).setText(valueString);

        // Null when the account carries no balances object; that null is passed straight to the
        // filter.
        List balances = this.account.getBalances() != null ? this.account.getBalances().getBalances() : null;
        List filteredBalances = TelenorUtils.filterBalancesByCurrency(balances,
                accountKind == AccountKind.CREDIT_FACILITY ? BalanceType.AVAILABLE_BALANCE.toString()
                : BalanceType.REMAINING_DEBT.toString()
        );
        // The listener gets the same filtered list that setupCurrencies receives at the end.
        this.currencySpinner.setOnItemSelectedListener(new CurrencySpinnerListener(this, filteredBalances));
        // A non-clickable page clears the click listeners on both text views.
        if (!this.clickable) {
            resultView.findViewById(R.id.tv_accountNameTextView).setOnClickListener(null);
            resultView.findViewById(R.id.sk_accountDescriptionMiddleTextView).setOnClickListener(null);
        } else {
            resultView.findViewById(R.id.tv_accountNameTextView).setOnClickListener(this);
            resultView.findViewById(R.id.sk_accountDescriptionMiddleTextView).setOnClickListener(this);
        }

        setupCurrencies(this.currencySpinner, filteredBalances);
    }
}
