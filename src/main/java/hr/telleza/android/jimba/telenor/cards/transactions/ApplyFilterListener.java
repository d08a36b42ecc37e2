/*
 * Runs when the apply button on the card filter screen is tapped and turns the form's text and
 * spinner values into filter fields. Date text becomes epoch milliseconds and amount text becomes
 * a Double. The "all" choices become empty or null values, and the category is always debit. It
 * then returns RESULT_OK and closes the screen, so CardTransactionsFragment receives the reply to
 * its request code 1.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.transactions.FilterData;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import java.util.Date;

/**
 * Packs the form into FilterData and finishes with it under "rs.brarilor.FILTER_DATA", where
 * FilterResultRunnable reads it.
 */
final class ApplyFilterListener implements View.OnClickListener {
    final CardTransactionsFilterActivity owner;

    ApplyFilterListener(CardTransactionsFilterActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View v) {
        FilterData filterData = new FilterData();

        // -1 is what gets passed on when parsing fails: an empty field makes parse throw, and the
        // catch leaves -1 in place.
        long date = -1;
        try {
            Date d = FormatHelper.getDateFormat().parse(CardTransactionsFilterActivity.fromDateField.getEditable().toString());
            date = d.getTime();
        } catch (Exception e) {
        }
        filterData.setDateFrom(date);


        // Reset here so that a From value cannot carry over into To when the To text fails to
        // parse.
        date = -1;
        try {
            Date d = FormatHelper.getDateFormat().parse(CardTransactionsFilterActivity.toDateField.getEditable().toString());
            date = d.getTime();
        } catch (Exception e) {
        }
        filterData.setDateTo(date);

        // An empty field gives null, not 0, so "no minimum" and a minimum of zero stay distinct.
        filterData.setAmountFrom(owner.minAmountField.length() > 0 ? Double.valueOf(owner.minAmountField.getAmountAsDecimal(null).doubleValue()) : null);
        String currency = ((String) owner.currencySpinner.getSelectedItem());
        // Position 0 of the default currency list holds the localized "all" label. Matching it
        // case-insensitively sends "" instead of a code.
        filterData.setCurrency(currency.equalsIgnoreCase(owner.getString(R.string.text_labels_all)) ? "" : currency);
        filterData.setAmountTo(owner.maxAmountField.length() > 0 ? Double.valueOf(owner.maxAmountField.getAmountAsDecimal(null).doubleValue()) : null);
        filterData.setMerchant((String) owner.secondCurrencySpinner.getSelectedItem());
        // ALL has a null code, so choosing it leaves the note null.
        filterData.setNote(((ChannelType) owner.typeSpinner.getSelectedItem()).getCode());
        filterData.setCategory(TransactionFilter.debit.toString());
        if (owner.descriptionField != null && owner.descriptionField.length() > 0) {
            filterData.setPayee(owner.descriptionField.getText().toString());
        } else {
            filterData.setPayee(null);
        }

        Intent intent = new Intent();
        intent.putExtra("rs.brarilor.FILTER_DATA", filterData);
        owner.setResult(Activity.RESULT_OK, intent);
        owner.finish();

    }
}
