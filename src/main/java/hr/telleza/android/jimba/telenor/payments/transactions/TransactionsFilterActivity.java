/*
 * Collects filter criteria for a transaction list and returns them to the caller as a FilterData
 * result. initViews fills the date and amount fields from a passed FilterData or from defaults,
 * builds the spinners, and uses the transaction type extra to choose which type list the
 * payment-type spinner shows. onClick resets fields, opens date pickers bounded by the other date,
 * or on search checks the amount range, builds a new FilterData and finishes with RESULT_OK; back
 * finishes with result 0 and echoes the showFilter flag. The two date fields are static and shared
 * by all instances, and onDestroy clears them only while they still belong to this instance.
 * handleResult can replace both currency lists with active currency codes.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.transactions.FilterData;
import hr.telleza.android.jimba.telenor.transactions.TransactionTypeAdapter;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.utils.StringUtils;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.GroupLabel;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyListResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrenciesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrencyTN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TransactionsFilterActivity extends TelenorMenuActivity implements View.OnClickListener, CurrencyListResultHandler {
    /**
     * Static, so the reference outlives the instance; onDestroy nulls it only when it is still
     * this activity's view, so a field set by a newer instance is kept.
     */
    static LabelEditText dateFromField;
    static LabelEditText dateToField;
    /**
     * Default from-date, today minus 30 days; shown only when no complete FilterData was passed.
     */
    private Calendar fromDate;
    private FilterData filterData;
    private Calendar toDate;
    private String transactionType;
    private CoolAmountEdit minAmount;
    private CoolAmountEdit maxAmount;
    private LabelEditText descriptionField;
    private Spinner kindSpinner;
    private GroupLabel directionLabel;
    private Spinner directionSpinner;
    private Spinner paymentTypeSpinner;
    private Spinner currencySpinner;
    private Spinner currencyToSpinner;
    private Drawable directionBackground;
    private Drawable statusBackground;
    private Drawable currencyBackground;
    private Drawable currencyToBackground;
    private Drawable kindBackground;
    /**
     * Fifteen payment-type filters and twelve transaction-type filters are built in initViews, and
     * only one of the two lists is shown, in the same spinner.
     */
    private ArrayList paymentTypes;
    private ArrayList transactionTypes;

    /**
     * Returns the position of the account given in the FILTER_ACCOUNT_NUMBER extra, stripping
     * dashes on both sides, so "123-45" matches "12345". The first match wins; with no extra or no
     * match it returns 0, the first account.
     */
    private int findAccountIndex(List list) {
        if (getIntent().hasExtra("rs.brarilor.FILTER_ACCOUNT_NUMBER")) {
            String stripDashes = AccountHelper.stripDashes(getIntent().getStringExtra("rs.brarilor.FILTER_ACCOUNT_NUMBER"));
            for (int i = 0; i < list.size(); i++) {
                if (AccountHelper.stripDashes((String) list.get(i)).equals(stripDashes)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    protected final void initViews(Bundle bundle) {
        setTitle(R.string.ttl_search);
        this.transactionType = getIntent().getStringExtra("rs.brarilor.FILTER_TRANSACTION_TYPE");
        this.filterData = (FilterData) getIntent().getParcelableExtra("rs.brarilor.FILTER_DATA");
        dateFromField = (LabelEditText) findViewById(R.id.dateFrom);
        dateToField = (LabelEditText) findViewById(R.id.dateTo);
        this.fromDate = Calendar.getInstance();
        // The default window runs from 30 days before today to 365 days after it; both ends are
        // counted from the current time.
        this.fromDate.add(Calendar.DAY_OF_MONTH, -30);
        this.toDate = Calendar.getInstance();
        this.toDate.add(Calendar.DAY_OF_MONTH, 365);
        this.minAmount = (CoolAmountEdit) findViewById(R.id.minAmount);
        this.maxAmount = (CoolAmountEdit) findViewById(R.id.maxAmount);
        // Saved dates and amounts are restored only when the FilterData holds both dates;
        // otherwise the defaults are shown and any saved amounts are ignored.
        if (this.filterData == null || this.filterData.getDateFrom() == null || this.filterData.getDateTo() == null) {
            dateFromField.setText(FormatHelper.formatBelgradeDate(this.fromDate));
            dateToField.setText(FormatHelper.formatBelgradeDate(this.toDate));
        } else {
            dateFromField.setText(FormatHelper.formatBelgradeDate(this.filterData.getDateFrom()));
            dateToField.setText(FormatHelper.formatBelgradeDate(this.filterData.getDateTo()));
            if (this.filterData.getAmountFrom() != null) {
                this.minAmount.setAmount(this.filterData.getAmountFrom().doubleValue());
            }
            if (this.filterData.getAmountTo() != null) {
                this.maxAmount.setAmount(this.filterData.getAmountTo().doubleValue());
            }
        }
        this.descriptionField = (LabelEditText) findViewById(R.id.transactionFilterDesc);
        this.kindSpinner = (Spinner) findViewById(R.id.kindSpinner);
        this.directionLabel = (GroupLabel) findViewById(R.id.statusSpinnerLabel);
        this.directionSpinner = (Spinner) findViewById(R.id.statusSpinner);
        this.paymentTypeSpinner = (Spinner) findViewById(R.id.paymentTypeSpinner);
        this.currencySpinner = (Spinner) findViewById(R.id.currency);
        this.currencyToSpinner = (Spinner) findViewById(R.id.currencyTo);
        this.directionBackground = this.directionSpinner.getBackground();
        this.statusBackground = this.paymentTypeSpinner.getBackground();
        this.currencyBackground = this.currencySpinner.getBackground();
        this.currencyToBackground = this.currencyToSpinner.getBackground();
        this.kindBackground = this.kindSpinner.getBackground();
        ArrayList typeFilters = new ArrayList();
        typeFilters.add(TransactionFilter.executed);
        typeFilters.add(TransactionFilter.rejected);
        typeFilters.add(TransactionFilter.future);
        typeFilters.add(TransactionFilter.draft);
        typeFilters.add(TransactionFilter.pending);
        ArrayAdapter transactionTypeAdapter = new TransactionTypeAdapter(this, R.layout.selector_item, typeFilters);
        transactionTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayList directionFilters = new ArrayList();
        directionFilters.add(TransactionFilter.allDirections);
        directionFilters.add(TransactionFilter.debit);
        directionFilters.add(TransactionFilter.credit);
        ArrayAdapter transactionTypeAdapter2 = new TransactionTypeAdapter(this, R.layout.selector_item, directionFilters);
        transactionTypeAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The direction spinner always gets the three direction filters, even when it is hidden
        // later, so search can still read a direction from it.
        this.directionSpinner.setAdapter(transactionTypeAdapter2);
        this.paymentTypes = new ArrayList();
        this.paymentTypes.add(TransactionFilter.allPayments);
        this.paymentTypes.add(TransactionFilter.standard);
        this.paymentTypes.add(TransactionFilter.foreign);
        this.paymentTypes.add(TransactionFilter.internal);
        this.paymentTypes.add(TransactionFilter.p2p);
        this.paymentTypes.add(TransactionFilter.interests);
        this.paymentTypes.add(TransactionFilter.standing);
        this.paymentTypes.add(TransactionFilter.currency);
        this.paymentTypes.add(TransactionFilter.salaries);
        this.paymentTypes.add(TransactionFilter.topup);
        this.paymentTypes.add(TransactionFilter.mcash);
        this.paymentTypes.add(TransactionFilter.other);
        this.paymentTypes.add(TransactionFilter.fee);
        this.paymentTypes.add(TransactionFilter.qrPayments);
        this.paymentTypes.add(TransactionFilter.prenesi);
        this.transactionTypes = new ArrayList();
        this.transactionTypes.add(TransactionFilter.allTypes);
        this.transactionTypes.add(TransactionFilter.standardPayment);
        this.transactionTypes.add(TransactionFilter.foreignPayment);
        this.transactionTypes.add(TransactionFilter.topUp);
        this.transactionTypes.add(TransactionFilter.p2pPayment);
        this.transactionTypes.add(TransactionFilter.balancepayment);
        this.transactionTypes.add(TransactionFilter.cardPayment);
        this.transactionTypes.add(TransactionFilter.standingPayment);
        this.transactionTypes.add(TransactionFilter.mcash);
        this.transactionTypes.add(TransactionFilter.other);
        this.transactionTypes.add(TransactionFilter.fee);
        this.transactionTypes.add(TransactionFilter.qrPayments);
        // An empty kind array is passed; findAccountIndex then picks the initial account.
        List list = AccountHelper.getSortedAccountNumbers(new AccountKind[0]);
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.selector_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.kindSpinner.setAdapter(arrayAdapter);
        this.kindSpinner.setSelection(findAccountIndex(list));
        // Position 0 is the localized "all" label and the six codes follow; search turns the label
        // into an empty currency.
        String[] strArr = {getString(R.string.filter_currency_all), "RSD", "EUR", "USD", "CHF", "GBP", "NOK"};
        ArrayAdapter arrayAdapter2 = new ArrayAdapter<>(this, R.layout.selector_item, strArr);
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.currencySpinner.setAdapter(arrayAdapter2);
        this.currencyToSpinner.setAdapter(arrayAdapter2);
        if (this.filterData == null || this.filterData.getCurrency() == null) {
            this.currencySpinner.setSelection(0);
        } else {
            // Checks all seven entries case-insensitively; if the saved currency matches none of
            // them, the spinner keeps its current position.
            for (int i = 0; i < 7; i++) {
                if (strArr[i].equalsIgnoreCase(this.filterData.getCurrency())) {
                    this.currencySpinner.setSelection(i);
                }
            }
        }
        // The second currency spinner starts on position 1, the first code after "all", whatever
        // the saved filter holds.
        this.currencyToSpinner.setSelection(1);
        ((FontButton) findViewById(R.id.reset)).setOnClickListener(this);
        ((FontButton) findViewById(R.id.search)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.fromPicker)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.toPicker)).setOnClickListener(this);
        // The payment-type list, with the direction row shown, is used for the executed or pending
        // types (compared case-insensitively) or when the showFilter extra is true; any other
        // type, including none, gets the transaction-type list and hides the direction row.
        if (TransactionFilter.executed.getValue().equalsIgnoreCase(this.transactionType) || TransactionFilter.pending.getValue().equalsIgnoreCase(this.transactionType) || getIntent().getBooleanExtra("showFilter", false)) {
            ArrayAdapter transactionTypeAdapter3 = new TransactionTypeAdapter(this, R.layout.selector_item, this.paymentTypes);
            this.directionLabel.setVisibility(View.VISIBLE);
            this.directionSpinner.setVisibility(View.VISIBLE);
            transactionTypeAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.paymentTypeSpinner.setAdapter(transactionTypeAdapter3);
        } else {
            ArrayAdapter transactionTypeAdapter4 = new TransactionTypeAdapter(this, R.layout.selector_item, this.transactionTypes);
            this.directionLabel.setVisibility(View.GONE);
            this.directionSpinner.setVisibility(View.GONE);
            transactionTypeAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.paymentTypeSpinner.setAdapter(transactionTypeAdapter4);
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.scrollView), this);
    }

    @Override
    public final void handleResult(ReferenceDataCurrenciesTN referenceDataCurrenciesTN) {
        // Replaces both currency adapters with the active currencies' codes in the order returned;
        // this list has no "all" entry, and earlier selections are not restored here.
        ArrayList<ReferenceDataCurrencyTN> activeCurrencies = TelenorUtils.getActiveCurrencies(referenceDataCurrenciesTN);
        ArrayList arrayList = new ArrayList();
        for (ReferenceDataCurrencyTN alphanumericCode : activeCurrencies) {
            arrayList.add(alphanumericCode.getAlphanumericCode());
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.selector_item, arrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.currencySpinner.setAdapter(arrayAdapter);
        this.currencyToSpinner.setAdapter(arrayAdapter);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_transactions_filter;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Result code 0 is RESULT_CANCELED; the showFilter flag that was received is passed back
        // unchanged.
        intent.putExtra("showFilter", getIntent().getBooleanExtra("showFilter", false));
        setResult(0, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        DatePickerFragment datePickerFragment2;
        int i = 0;
        Calendar instance = Calendar.getInstance();
        // Fixed lower bound for the from-picker; Calendar months are zero-based, so 8 is the ninth
        // month.
        instance.set(2014, 8, 1);
        Calendar instance2 = Calendar.getInstance();
        // Upper bound for both pickers, 365 days after now.
        instance2.add(Calendar.DAY_OF_MONTH, 365);
        switch (view.getId()) {
            case R.id.reset:
                // Reset clears the text fields and puts the first currency spinner on "all"; the
                // account, direction, type and second currency spinners keep their selection.
                dateFromField.setText("");
                dateToField.setText("");
                this.minAmount.setText("");
                this.maxAmount.setText("");
                this.descriptionField.setText("");
                this.currencySpinner.setSelection(0);
                return;
            case R.id.search:
                Double amountAsDouble = this.minAmount.getAmountAsDouble((Double) null);
                Double amountAsDouble2 = this.maxAmount.getAmountAsDouble((Double) null);
                // The range check runs only when both amounts parse; for example min 500 and max
                // 100 gives compareTo 1, so a long toast shows, focus returns to the max field if
                // it had focus and otherwise to the min field, and no result is returned. Equal
                // amounts pass.
                if (!(amountAsDouble == null || amountAsDouble2 == null || amountAsDouble.compareTo(amountAsDouble2) <= 0)) {
                    View currentFocus = getCurrentFocus();
                    CoolAmountEdit focusedField = currentFocus == this.maxAmount ? this.maxAmount : this.minAmount;
                    Toast.makeText(this, R.string.err_amount_from_greater_to, 1).show();
                    // Posted to a Handler so the focus change runs after the current click has
                    // been handled.
                    new Handler().post(new FilterFocusRunner(this, focusedField));
                    i = 1;
                }
                if (i == 0) {
                    FilterData filterData2 = new FilterData();
                    long dateTo = -1;
                    long dateFrom = -1;
                    try {
                        // An empty or unparsable field leaves the date at -1, so the filter can
                        // carry -1 for either end.
                        dateFrom = FormatHelper.getDateFormat().parse(dateFromField.getEditable().toString()).getTime();
                    } catch (Exception e) {
                        // an unparsable date is sent as -1
                    }
                    filterData2.setDateFrom(dateFrom);
                    try {
                        dateTo = FormatHelper.getDateFormat().parse(dateToField.getEditable().toString()).getTime();
                    } catch (Exception e2) {
                        // an unparsable date is sent as -1
                    }
                    filterData2.setDateTo(dateTo);
                    filterData2.setAmountFrom(this.minAmount.getAmountAsDouble((Double) null));
                    String currency = (String) this.currencySpinner.getSelectedItem();
                    // The localized "all" label becomes an empty currency string; any other
                    // selection passes through unchanged.
                    if (currency.equalsIgnoreCase(getString(R.string.filter_currency_all))) {
                        currency = "";
                    }
                    filterData2.setCurrency(currency);
                    filterData2.setAmountTo(this.maxAmount.getAmountAsDouble((Double) null));
                    filterData2.setCategory(this.transactionType);
                    // Status comes from the direction spinner and reference from the payment-type
                    // spinner, each as the value of the selected filter; the direction is read
                    // even when its row is hidden.
                    filterData2.setStatus(((TransactionTypeAdapter) this.directionSpinner.getAdapter()).getItemAt(this.directionSpinner.getSelectedItemPosition()).getValue());
                    filterData2.setReference(((TransactionTypeAdapter) this.paymentTypeSpinner.getAdapter()).getItemAt(this.paymentTypeSpinner.getSelectedItemPosition()).getValue());
                    // The names cross here: the description field's text becomes the tag, and the
                    // selected account number becomes the description.
                    filterData2.setTag(StringUtils.trimToNull(this.descriptionField.getEditable().toString(), true));
                    filterData2.setDescription((String) this.kindSpinner.getSelectedItem());
                    Intent intent = new Intent();
                    intent.putExtra("rs.brarilor.FILTER_DATA", filterData2);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                return;
            case R.id.fromPicker:
                // With an empty or missing to-field, the from-picker's upper bound is one year
                // ahead; otherwise it is the parsed to-date. The lower bound is the fixed start in
                // both cases.
                if (dateToField == null || dateToField.getEditable().toString().length() <= 0) {
                    datePickerFragment2 = new DatePickerFragment(true, FormatHelper.parseDateField(dateFromField), instance.getTime(), instance2.getTime());
                } else if (dateFromField == null || dateFromField.getEditable().toString().length() <= 0) {
                    datePickerFragment2 = new DatePickerFragment(true, FormatHelper.parseDateField(dateFromField), instance.getTime(), FormatHelper.parseDateField(dateToField));
                } else {
                    datePickerFragment2 = new DatePickerFragment(true, FormatHelper.parseDateField(dateFromField), instance.getTime(), FormatHelper.parseDateField(dateToField));
                }
                datePickerFragment2.show(getSupportFragmentManager(), "fromDate");
                return;
            case R.id.toPicker:
                // The to-picker runs from the parsed from-date up to one year ahead.
                new DatePickerFragment(false, FormatHelper.parseDateField(dateToField), FormatHelper.parseDateField(dateFromField), instance2.getTime()).show(getSupportFragmentManager(), "toDate");
                return;
            default:
                return;
        }
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Compared with this instance's own views, so fields set by another instance created later
        // are left alone.
        if (dateFromField == findViewById(R.id.dateFrom)) {
            dateFromField = null;
        }
        if (dateToField == findViewById(R.id.dateTo)) {
            dateToField = null;
        }
        super.onDestroy();
    }

    @Override
    protected final void onReset() {
    }
}
