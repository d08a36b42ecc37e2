package hr.telleza.android.jimba.telenor.transactions;

import java.util.Date;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * One day of the monthly grid: its date, whether it lies in the shown month, the day's debit and
 * credit tally, and the colours DayCellHolder paints it with.
 */
final class DayCell extends InflatingItem {

    final Date date;
    final boolean isCurrentMonth;
    final DayTransactions dayTransactions;
    final int backgroundColor;
    final int textColor;

    DayCell(Date date, boolean isCurrentMonth, DayTransactions dayTransactions, int backgroundColor, int textColor) {
        this.date = date;
        this.isCurrentMonth = isCurrentMonth;
        this.dayTransactions = dayTransactions;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public final boolean isEnabled() {
        return isCurrentMonth;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_transactions_day_cell;
    }

    @Override
    protected final ItemViewHolder createHolder() {
        return new DayCellHolder();
    }
}
