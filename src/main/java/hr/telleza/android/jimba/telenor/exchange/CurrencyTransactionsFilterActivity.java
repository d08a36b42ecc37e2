/*
 * Builds the filter form for currency exchange transactions: account, direction and currency
 * spinners, amount fields, date inputs, and reset and apply buttons. initViews fills the spinners
 * from AccountHelper and the TransactionFilter choices. It then hands this activity to separate
 * listener classes, which can reach the form through its package-visible and static fields. The
 * two date inputs are held in static fields shared by every instance, and onDestroy clears them
 * only while they still refer to this instance's views.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.transactions.TransactionTypeAdapter;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CurrencyTransactionsFilterActivity extends TelenorMenuActivity {
    /**
     * Package-visible, so other classes in this package can read them; the listeners receive this
     * activity.
     */
    Spinner fromAccountSpinner;
    Spinner toAccountSpinner;
    CoolAmountEdit fromAmount;
    CoolAmountEdit toAmount;
    Spinner fromCurrencySpinner;
    private Spinner toCurrencySpinner;
    Spinner directionSpinner;
    /**
     * Backgrounds the spinners had when the form was built, captured in initViews before any
     * change.
     */
    private Drawable fromAccountBackground;
    private Drawable toAccountBackground;
    private Drawable fromCurrencyBackground;
    private Drawable toCurrencyBackground;
    private Drawable directionBackground;
    /**
     * Static, so one value is shared across instances of the screen and outlives the activity
     * until onDestroy clears it.
     */
    static LabelEditText dateFrom;
    static LabelEditText dateTo;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.transactions_title);
        fromAccountSpinner = findViewById(R.id.payment_filter_from_account_spinner);
        toAccountSpinner = findViewById(R.id.payment_filter_to_account_spinner);
        fromAmount = findViewById(R.id.payment_filter_from_amount);
        toAmount = findViewById(R.id.payment_filter_to_amount);
        fromCurrencySpinner = findViewById(R.id.payment_filter_from_currency_spinner);
        toCurrencySpinner = findViewById(R.id.payment_filter_to_currency_spinner);
        directionSpinner = findViewById(R.id.payment_filter_direction_spinner);
        fromAccountBackground = fromAccountSpinner.getBackground();
        toAccountBackground = toAccountSpinner.getBackground();
        fromCurrencyBackground = fromCurrencySpinner.getBackground();
        toCurrencyBackground = toCurrencySpinner.getBackground();
        directionBackground = directionSpinner.getBackground();

        //setup account spinner
        List<String> accounts = new ArrayList<>();
        // Account numbers come from the sorted account list first, followed by the deposit
        // accounts; numbers appearing in both lists are kept twice.
        for (AccountTN acc :(java.util.List<AccountTN>)  (java.util.List<AccountTN>) AccountHelper.getSortedAccounts(true)) {
            accounts.add(acc.getAccountNumber());
        }

        for (AccountTN acc :(java.util.List<AccountTN>)  (java.util.List<AccountTN>) AccountHelper.getDepositAccounts(true)) {
            accounts.add(acc.getAccountNumber());
        }

        // One adapter and one list back both account spinners, so both offer the same entries in
        // the same order.
        final ArrayAdapter<String> accountsAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_account, accounts);
        accountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromAccountSpinner.setAdapter(accountsAdapter);
        toAccountSpinner.setAdapter(accountsAdapter);

        //setup direction spinner

        List<TransactionFilter> directions = new ArrayList<>();
        // Index 0 is the all-directions choice, followed by sell and then buy.
        directions.add(TransactionFilter.allExchangeDirections);
        directions.add(TransactionFilter.sell);
        directions.add(TransactionFilter.buy);

        final TransactionTypeAdapter directionAdapter = new TransactionTypeAdapter(this, R.layout.spinner_item_account, directions);

        directionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        directionSpinner.setAdapter(directionAdapter);

        //end direction spinner

        AccountHelper.CURRENCIES_WITH_BLANK[0] = getString(R.string.currency_exchange_all_currencies);
        // The copy is taken after slot 0 of the shared CURRENCIES_WITH_BLANK array received the
        // localized all-currencies label. Both currency spinners therefore start with that label,
        // and the changed slot stays visible to other code that reads the array.
        List<String> currencies = new ArrayList<>(Arrays.asList(AccountHelper.CURRENCIES_WITH_BLANK));
        //setup currency spinner
        final String[] currenciesArray= currencies.toArray(new String[currencies.size()]);
        final ArrayAdapter<String> currAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_account, currenciesArray);
        currAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromCurrencySpinner.setAdapter(currAdapter);
        toCurrencySpinner.setAdapter(currAdapter);

        FontButton reset = findViewById(R.id.payment_filter_reset_button);
        // Reset and apply logic lives in listener classes that are given this activity.
        reset.setOnClickListener(new FilterResetListener(this));

        FontButton apply = findViewById(R.id.payment_filter_apply_button);
        apply.setOnClickListener(new FilterApplyListener(this));

        // Each date input is stored in its static field before its calendar icon gets a listener.
        dateFrom = findViewById(R.id.filter_date_input_from);
        ImageView iconCalendar = findViewById(R.id.filter_icon_from);
        iconCalendar.setOnClickListener(new FromDateClickListener(this));

        dateTo = findViewById(R.id.filter_date_input_to);
        final ImageView toCalendar = findViewById(R.id.filter_icon_to);
        toCalendar.setOnClickListener(new ToDateClickListener(this));

        TelenorUtils.applyWindowInsets(findViewById(R.id.my_payments_container), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_currency_transactions_filter;
    }

    @Override
    protected final void onReset() {

    }

    @Override
    protected void onDestroy() {
        // Checks identity against this instance's views; if a newer instance has already replaced
        // the static fields, its inputs are left in place.
        if (dateFrom == findViewById(R.id.filter_date_input_from)) {
            dateFrom = null;
        }
        if (dateTo == findViewById(R.id.filter_date_input_to)) {
            dateTo = null;
        }
        super.onDestroy();
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.EXCHANGE;
    }
}
