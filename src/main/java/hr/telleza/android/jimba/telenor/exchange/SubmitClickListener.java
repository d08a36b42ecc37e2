/*
 * Checks the exchange form and asks for an exchange offer. It derives the currency pair from buy
 * or sell mode, fills the fragment's exchange order with accounts, amount and reference currency,
 * then runs CurrencyExchangeOfferLoader under the fragment's child fragment manager.
 * ExchangeFragment's handleResult for CurrencyExchangeOfferTN takes the offer and sends the
 * exchange request.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;
import java.util.ArrayList;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyExchangeOfferLoader;

final class SubmitClickListener implements View.OnClickListener {

    private final ExchangeFragment exchangeFragment;

    SubmitClickListener(ExchangeFragment exchangeFragment) {
        this.exchangeFragment = exchangeFragment;
    }

    @Override
    public final void onClick(View view) {
        // A zero amount, or an empty field read through the 0 default, shows a toast and stops
        // before any order field changes.
        if (this.exchangeFragment.amountEdit.getAmountAsDouble(0d) == 0) {
            Toast.makeText(this.exchangeFragment.getActivity(), R.string.err_order_no_amount, Toast.LENGTH_LONG).show();
            return;
        }

        // Both sides start as RSD, and the mode replaces one side with the spinner currency.
        // Buying EUR gives RSD to EUR, selling EUR gives EUR to RSD.
        String fromCurrency = "RSD";
        String toCurrency = "RSD";

        if (this.exchangeFragment.isForBuy) {
            toCurrency = (String) this.exchangeFragment.currencySpinner.getSelectedItem();
        } else {
            fromCurrency = (String) this.exchangeFragment.currencySpinner.getSelectedItem();
            // In sell mode the source account needs at least one entry among its available and
            // ledger balances, as gathered by AccountHelper. Otherwise a message dialog is shown
            // and nothing is sent.
            ArrayList<BalanceTN> fromAvailableCurrencies = AccountHelper
                    .getAvailableCurrencies(
                            this.exchangeFragment.fromAccount.getBalances(),
                            BalanceType.AVAILABLE_BALANCE.toString()
                    );
            fromAvailableCurrencies.addAll(AccountHelper
                    .getAvailableCurrencies(
                            this.exchangeFragment.fromAccount.getBalances(),
                            BalanceType.LEDGER_BALANCE.toString()));
            if (fromAvailableCurrencies.size() <= 0) {
                MessageDialog.show(this.exchangeFragment.getChildFragmentManager(), this.exchangeFragment.getString(R.string.empty_from_account), this.exchangeFragment.getString(R.string.message));
                return;
            }
        }

        // The confirmed flag records buy mode, and handleResult later reads it to pick the
        // direction and currency pair. The source and target fields receive account numbers, not
        // currency codes.
        this.exchangeFragment.exchangeOrder.setConfirmed(this.exchangeFragment.isForBuy);
        this.exchangeFragment.exchangeOrder.setSourceCurrency(this.exchangeFragment.fromAccount.getAccountNumber());
        this.exchangeFragment.exchangeOrder.setTargetCurrency(this.exchangeFragment.toAccount.getAccountNumber());
        // An empty field becomes BigDecimal.ZERO before converting to double, though a zero amount
        // was already rejected above.
        this.exchangeFragment.exchangeOrder.setAmount(this.exchangeFragment.amountEdit.getAmountAsDecimal(BigDecimal.ZERO).doubleValue());
        this.exchangeFragment.exchangeOrder.setReference((String) this.exchangeFragment.currencySpinner.getSelectedItem());
        CurrencyExchangeOfferLoader currencyExchangeOfferLoader = new CurrencyExchangeOfferLoader();
        // Both fromAccount and toAccount must be non-null, so each pager must have had at least
        // one eligible account.
        String fromAccount = this.exchangeFragment.fromAccount.getAccountNumber();
        String toAccount = this.exchangeFragment.toAccount.getAccountNumber();
        CurrencyTN currency = new CurrencyTN(this.exchangeFragment.exchangeOrder.getReference(), this.exchangeFragment.exchangeOrder.getAmount());

        currencyExchangeOfferLoader.getArguments().putString("source_account_number", fromAccount);
        currencyExchangeOfferLoader.getArguments().putString("source_account_currency", fromCurrency);
        currencyExchangeOfferLoader.getArguments().putString("destination_account_number", toAccount);
        currencyExchangeOfferLoader.getArguments().putString("destination_account_currency", toCurrency);
        currencyExchangeOfferLoader.getArguments().putParcelable("currency", currency);
        // The loader runs without a progress dialog.
        currencyExchangeOfferLoader.setShowsDialog(false);
        currencyExchangeOfferLoader.execute(this.exchangeFragment.getChildFragmentManager());
    }
}
