package hr.telleza.android.jimba.telenor.cards.transactions;

import android.view.View;

import java.util.Date;

import hr.telleza.android.jimba.telenor.util.FormatHelper;

/**
 * Opens the From picker. Its bounds depend on whether the To field has text.
 */
final class FromDateClickListener implements View.OnClickListener {

    final CardTransactionsFilterActivity owner;

    FromDateClickListener(CardTransactionsFilterActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View v) {

        DatePickerFragment newDateFragment;

        // With To filled, the picker starts on the From date (the To date when From is empty) and
        // cannot go past To. No minimum is set in either case.
        if (CardTransactionsFilterActivity.toDateField != null && CardTransactionsFilterActivity.toDateField.getEditable().toString().length() > 0) {
            // if 'To' date is set, start at it and restrict selection up to that date
            if (CardTransactionsFilterActivity.fromDateField != null && CardTransactionsFilterActivity.fromDateField.getEditable().toString().length() > 0) {
                newDateFragment = new DatePickerFragment(
                        true,
                        FormatHelper.parseDateField(CardTransactionsFilterActivity.fromDateField),
                        null,
                        FormatHelper.parseDateField(CardTransactionsFilterActivity.toDateField));
            } else {
                newDateFragment = new DatePickerFragment(
                        true,
                        FormatHelper.parseDateField(CardTransactionsFilterActivity.toDateField),
                        null,
                        FormatHelper.parseDateField(CardTransactionsFilterActivity.toDateField));
            }
        } else {
            // else start at 'From' date and allow dates up to today
            newDateFragment = new DatePickerFragment(
                    true,
                    FormatHelper.parseDateField(CardTransactionsFilterActivity.fromDateField),
                    null,
                    new Date() );
        }

        // The chosen date reaches fromDateField through DatePickerFragment.onDateSet.
        newDateFragment.show(owner.getSupportFragmentManager(), "fromDate");

    }
}
