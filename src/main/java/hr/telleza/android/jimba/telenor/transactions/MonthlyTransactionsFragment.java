/*
 * Shows one month of transactions as a Monday-first calendar grid, with a spinner listing the
 * current month and the eleven before it. bindViews prepares the colors, the month labels and the
 * grid. Choosing a month moves the shared calendar field to that month and requests its
 * transactions. The reply arrives in showTransactions, which counts credits and debits per booking
 * day and rebuilds every cell. Tapping a day that has transactions opens a list of only those
 * transactions.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

public final class MonthlyTransactionsFragment extends BaseTransactionsFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	private int todayTextColor;
	private ItemAdapter gridAdapter;
	private String[] monthNames;
	/**
	 * Points into the selected month. It is set by bindViews and onItemSelected and read by
	 * showTransactions to lay out the grid.
	 */
	private Calendar calendar;
	/**
	 * The time at which bindViews ran. Each selection counts months back from it, so repeated
	 * selections do not add up.
	 */
	private long initialTimeMillis;
	private int todayBackgroundColor;
	private int firstDayColor;
	private int currentMonthColor;
	private int otherMonthColor;
	/**
	 * Today's day of year and year, fixed when the views are bound and compared with each cell to
	 * find today.
	 */
	private int todayDayOfYear;
	private int todayYear;
	private int otherMonthTextColor;


	@Override
	protected final void showTransactions(List transactions, int netTransactions, int totalTransactions) {
		// Item notifications are off while the grid is rebuilt and are sent once at the end.
		gridAdapter.setNotifyOnChange(false);
		gridAdapter.clear();
		Calendar calendarClone = Calendar.getInstance();
		calendarClone.setTimeInMillis(calendar.getTimeInMillis());
		calendarClone.set(Calendar.DAY_OF_MONTH, 1);

		// Step back to the Monday of the week containing the first day of the month
		int firstDayNumber = calendarClone.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so a Wednesday (4) steps back (4-2+7)%7 =
		// 2 days, a Sunday (1) steps back 6 and a Monday steps back 0.
		calendarClone.add(Calendar.DAY_OF_YEAR, -((firstDayNumber - 2 + 7) % 7));

		int daysInCurrentMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Keyed by booking date, formatted the same way as the grid dates, so each bucket matches
		// its cell; days without transactions have no key.
		LinkedHashMap<String, DayTransactions> days = new LinkedHashMap<>();

		for (ITransactionWrapper transaction : (List<ITransactionWrapper>)transactions) {
			String date = FormatHelper.formatBelgradeDate(transaction.getBookingDate());
			if (!days.containsKey(date)) {
				days.put(date, new DayTransactions(this));
			}
			// Anything whose getTerminalId() is not "credit" is counted as a debit.
			if ("credit".equals(transaction.getTerminalId())) {
				days.get(date).creditCount++;
			} else {
				days.get(date).debitCount++;
			}
			days.get(date).transactions.add(transaction);

		}


		// Continues through the month and then on until the next Monday, so the grid ends on a
		// full week. If the month's last day is a Wednesday, Thursday to Sunday of the next month
		// are added and the loop stops on Monday.
		while (calendarClone.before(calendar) ||
				(calendarClone.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
						calendarClone.get(Calendar.DAY_OF_MONTH) <= daysInCurrentMonth) ||
						calendarClone.get(Calendar.DAY_OF_WEEK) != 2)
		{
			boolean isCurrentMonth = calendarClone.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
			boolean isToday = isCurrentMonth && calendarClone.get(Calendar.DAY_OF_YEAR) == todayDayOfYear && calendarClone.get(Calendar.YEAR) == todayYear;
			// Sundays in the month other than today get firstDayColor. Today gets its own
			// background and text color, and every other cell uses otherMonthTextColor for text.
			boolean isFirstDay = isCurrentMonth && !isToday && calendarClone.get(Calendar.DAY_OF_WEEK) == 1;

			String date = FormatHelper.formatBelgradeDate(calendarClone);
			if (days.containsKey(date)) {
				DayCell dayCell = new DayCell(calendarClone.getTime(), isCurrentMonth, days.get(date), isCurrentMonth ? (isToday ? todayBackgroundColor : isFirstDay ? firstDayColor : currentMonthColor) : otherMonthColor, isToday ? todayTextColor : otherMonthTextColor);
				gridAdapter.addItem(dayCell);
			}
			else {
				// A day without transactions gets a fresh empty bucket, so tapping it opens
				// nothing.
				DayCell dayCell = new DayCell(calendarClone.getTime(), isCurrentMonth, new DayTransactions(this), isCurrentMonth ? (isToday ? todayBackgroundColor : isFirstDay ? firstDayColor : currentMonthColor) : otherMonthColor, isToday ? todayTextColor : otherMonthTextColor);
				gridAdapter.addItem(dayCell);
			}
			calendarClone.add(Calendar.DAY_OF_MONTH, 1);
		}

		gridAdapter.notifyDataSetChanged();
	}

	@Override
	protected final void bindViews(View inflatedView) {
		monthNames = getResources().getStringArray(2130903045);

        calendar = Calendar.getInstance();
        initialTimeMillis = calendar.getTimeInMillis();
        todayDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        todayYear = calendar.get(Calendar.YEAR);
        Resources resources = getResources();
        otherMonthColor = resources.getColor(R.color.monthly_transactions_fragment_color_4);
        currentMonthColor = resources.getColor(R.color.monthly_transactions_fragment_color_3);
        todayBackgroundColor = resources.getColor(R.color.monthly_transactions_fragment_color_5);
        firstDayColor = resources.getColor(R.color.monthly_transactions_fragment_color_2);
        todayTextColor = resources.getColor(R.color.monthly_transactions_fragment_color);
        otherMonthTextColor = resources.getColor(R.color.white);

		// Builds twelve labels going back from the current month, so position n is n months ago,
		// which is what onItemSelected assumes. Adding 12 months afterwards undoes the twelve
		// steps back.
		ArrayList<String> items = new ArrayList<String>(6);
		int i = 0;
		while (i < 12) {
			i++;
			items.add(monthNames[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR));
			calendar.add(Calendar.MONTH, -1);
		}
		calendar.add(Calendar.MONTH, 12);

		Spinner spinner = (Spinner) inflatedView.findViewById(R.id.spinner);
		spinner.setAdapter(new ArrayAdapter(this.getActivity(), R.layout.monthly_transactions_fragment_2, items));

        spinner.setOnItemSelectedListener(this);

        gridAdapter = new ItemAdapter(getActivity());
        GridView gridView = (GridView) inflatedView.findViewById(R.id.grid_view);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);

		// Position 0 is the current month; loading happens in onItemSelected.
		spinner.setSelection(0);
	}


	@Override
	protected final int getLayoutId() {
		return R.layout.monthly_transactions_fragment;
	}


    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Only days with transactions open MiscTransactionsListActivity, which receives the
		// account and that day's transaction list as extras.
		DayCell cell = (DayCell)parent.getItemAtPosition(position);
        if (!cell.dayTransactions.transactions.isEmpty()) {
			Intent intent = new Intent(getActivity(), MiscTransactionsListActivity.class);
			intent.putExtra("rs.brarilor.ACCOUNT", account);

			intent.putParcelableArrayListExtra("rs.brarilor.TRANSACTIONS", cell.dayTransactions.transactions);
			startActivity(intent);
		}
    }

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Resets calendar to initialTimeMillis and moves back position months; Calendar clamps the
		// day, so day 31 moved one month back into a 30-day month lands on day 30.
		calendar.setTimeInMillis(initialTimeMillis);
        calendar.add(Calendar.MONTH, -position);

		String transactionType = getArguments().getString("rs.brarilor.TRANSACTION_TYPE");
		Calendar dateFrom = Calendar.getInstance();
		dateFrom.setTimeInMillis(calendar.getTimeInMillis());
		// dateFrom is the day before the month's first day and dateTo is its last day, both at the
		// current time of day; for a 30-day month that runs from the previous month's last day to
		// day 30.
		dateFrom.set(Calendar.DAY_OF_MONTH, 1);
		dateFrom.add(Calendar.DATE, -1);

		Calendar dateTo = Calendar.getInstance();
		dateTo.setTimeInMillis(calendar.getTimeInMillis());
		dateTo.set(Calendar.DATE, dateTo.getActualMaximum(Calendar.DAY_OF_MONTH));
		// morePriorTrDate of Integer.MAX_VALUE - 1 sends account requests to
		// TransactionListRequest.
		requestTransactions(transactionType, "", "", null, null, dateFrom, dateTo, null, new ArrayList(), null, null, null, Integer.valueOf(Integer.MAX_VALUE - 1), 1, "DESC", "valueDate");

	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
