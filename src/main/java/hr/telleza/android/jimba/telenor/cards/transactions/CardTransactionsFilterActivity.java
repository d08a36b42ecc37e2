/*
 * Builds the card transaction filter form and fills its channel and currency spinners. It seeds
 * the two date fields with a range that runs from one year ago to now, and it wires the clear,
 * apply and date icon listeners. The date fields are static, so DatePickerFragment and the click
 * listeners reach them through the class. onDestroy releases them only while they still point at
 * this instance's views. The other widgets are package fields that ApplyFilterListener and
 * ClearFiltersListener read through their owner. A currency list result replaces the entries of
 * both currency spinners.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontEditText;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrenciesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReferenceDataCurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyListResultHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CardTransactionsFilterActivity extends TelenorMenuActivity implements CurrencyListResultHandler {
    /**
     * These are static, so DatePickerFragment and the date click listeners read and write them
     * through the class. Each run of initViews overwrites them with the views of the newest
     * instance.
     */
    static LabelEditText fromDateField;
    static LabelEditText toDateField;
    FontEditText descriptionField;
    CoolAmountLabelEdit minAmountField;
    CoolAmountLabelEdit maxAmountField;
    Spinner typeSpinner;
    Spinner currencySpinner;
    Spinner secondCurrencySpinner;

    private Drawable typeSpinnerBackground;
    private Drawable currencySpinnerBackground;
    private Drawable secondCurrencySpinnerBackground;
    /**
     * These are the start and end of the default range, one year apart. ClearFiltersListener
     * formats these same values back into the date fields.
     */
    Calendar fromDate;
    Calendar toDate;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_card_filter;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.card_transactions_title);
        fromDateField = findViewById(R.id.fromDateField);
        toDateField = findViewById(R.id.toDateField);
        this.descriptionField = findViewById(R.id.description_field);
        this.minAmountField = findViewById(R.id.minAmountField);
        this.maxAmountField = findViewById(R.id.maxAmountField);
        this.typeSpinner = findViewById(R.id.filter_type_spinner);
        this.currencySpinner = findViewById(R.id.currencySpinner);
        this.secondCurrencySpinner = findViewById(R.id.secondCurrencySpinner);

        this.typeSpinnerBackground = typeSpinner.getBackground();
        this.currencySpinnerBackground = currencySpinner.getBackground();
        this.secondCurrencySpinnerBackground = secondCurrencySpinner.getBackground();

        // ALL is added first so that position 0 is the no-filter choice. WEBAPP is not added, so
        // it cannot be picked here.
        List<ChannelType> channelTypes = new ArrayList<>();
        channelTypes.add(ChannelType.ALL);
        channelTypes.add(ChannelType.ATM);
        channelTypes.add(ChannelType.POS);
        channelTypes.add(ChannelType.INTERNET);
        ChannelTypeAdapter adapter = new ChannelTypeAdapter(this, this, R.layout.spinner_item_disabled, channelTypes);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        typeSpinner.setAdapter(adapter);

        // strings refers to the array held by AccountHelper itself, so writing index 0 changes
        // that entry for every reader of CURRENCIES_WITH_BLANK. ApplyFilterListener maps this
        // label back to an empty currency.
        final String[] strings = AccountHelper.CURRENCIES_WITH_BLANK;
        strings[0] = this.getString(R.string.text_labels_all);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_disabled, strings);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        currencySpinner.setAdapter(dataAdapter);
        // Both currency spinners share one adapter, so they always list the same entries.
        secondCurrencySpinner.setAdapter(dataAdapter);    

        fromDate = Calendar.getInstance();
        fromDate.add(Calendar.YEAR, -1);
        toDate = Calendar.getInstance();

        fromDateField.setText(FormatHelper.formatBelgradeDate(fromDate));
        toDateField.setText(FormatHelper.formatBelgradeDate(toDate));

        ((FontButton) findViewById(R.id.btnClearFilters)).setOnClickListener(new ClearFiltersListener(this));
        ((FontButton) findViewById(R.id.btnApplyFilters)).setOnClickListener(new ApplyFilterListener(this));

        fromDateField = findViewById(R.id.fromDateField);
        ((ImageView) findViewById(R.id.fromDateFieldIcon)).setOnClickListener(new FromDateClickListener(this));

        toDateField = findViewById(R.id.toDateField);
        ((ImageView) findViewById(R.id.toDateFieldIcon)).setOnClickListener(new ToDateClickListener(this));

        TelenorUtils.applyWindowInsets(findViewById(R.id.container), this);
    }

    @Override
    protected final void onReset() {}

    @Override
    protected void onDestroy() {
        // The identity check clears the static field only while it still holds this activity's
        // view. A newer instance that has already stored its own field keeps it.
        if (fromDateField == findViewById(R.id.fromDateField)) {
            fromDateField = null;
        }
        if (toDateField == findViewById(R.id.toDateField)) {
            toDateField = null;
        }
        super.onDestroy();
    }

    @Override
    public final void handleResult(ReferenceDataCurrenciesTN referenceDataCurrencies) {
        // The replacement list holds only alphanumeric codes and has no "all" entry. After it
        // arrives, ApplyFilterListener sends whatever code is selected, and ClearFiltersListener's
        // selection of position 0 picks the first currency.
        ArrayList<ReferenceDataCurrencyTN> currencies = referenceDataCurrencies.getItems();

        List<String> currencyCodes = new ArrayList<>();
        for (ReferenceDataCurrencyTN currencyTN : currencies) {
            currencyCodes.add(currencyTN.getAlphanumericCode());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_disabled, currencyCodes);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        currencySpinner.setAdapter(dataAdapter);
        secondCurrencySpinner.setAdapter(dataAdapter);
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.CARDS;
    }
}
