/*
 * Holds and fills the views of one day cell in the monthly transaction grid. initView looks the
 * views up once per inflated cell, and bindItem refills them from a DayCell each time the cell is
 * reused, so initView must run before bindItem.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

import hr.telleza.android.jimba.telenor.R;
import java.util.Calendar;

final class DayCellHolder implements ItemViewHolder {
    View view;
    TextView dayLabel;
    TextView creditCountView;
    TextView debitCountView;
    /**
     * Reused across binds, only to read the day of month from DayCell.date.
     */
    Calendar date;

    @Override
    public final void initView(View rootView) {
        this.view = rootView;
        dayLabel = (TextView)rootView.findViewById(R.id.day_label);
        creditCountView = (TextView)rootView.findViewById(R.id.credit_count_view);
        debitCountView = (TextView)rootView.findViewById(R.id.debit_count_view);
        date = Calendar.getInstance();

    }

    @Override
    public final void bindItem(InflatingItem itemData) {
        DayCell dayCell = (DayCell)itemData;
        view.setBackgroundColor(dayCell.backgroundColor);
        date.setTime(dayCell.date);
        // Shows the day of month alone, so a date on the 7th shows "7".
        dayLabel.setText(String.valueOf(date.get(Calendar.DATE)));
        dayLabel.setTextColor(dayCell.textColor);

        // A count view is shown only when its count is above zero. INVISIBLE rather than GONE
        // keeps the view's space in the layout.
        if (dayCell.dayTransactions.debitCount > 0) {
            creditCountView.setVisibility(View.VISIBLE);
            creditCountView.setText(String.valueOf(dayCell.dayTransactions.debitCount));
        }
        else {
            creditCountView.setVisibility(View.INVISIBLE);
        }

        if (dayCell.dayTransactions.creditCount > 0) {
            debitCountView.setVisibility(View.VISIBLE);
            debitCountView.setText(String.valueOf(dayCell.dayTransactions.creditCount));
        }
        else {
            debitCountView.setVisibility(View.INVISIBLE);
        }
    }
}
