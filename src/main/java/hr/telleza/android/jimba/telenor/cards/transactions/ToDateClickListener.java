/*
 * Opens the To date picker on the current To date. The day in From is the earliest allowed choice
 * and today is the latest. DatePickerFragment writes the chosen day into toDateField.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.view.View;

import java.util.Date;

import hr.telleza.android.jimba.telenor.util.FormatHelper;

final class ToDateClickListener implements View.OnClickListener {

    final CardTransactionsFilterActivity owner;

    ToDateClickListener(CardTransactionsFilterActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View v) {
        new DatePickerFragment(
                false,
                FormatHelper.parseDateField(CardTransactionsFilterActivity.toDateField),
                FormatHelper.parseDateField(CardTransactionsFilterActivity.fromDateField),
                new Date()).show(owner.getSupportFragmentManager(), "toDate");
    }
}
