/*
 * Groups a page of transactions into sections by month and year of execution and serves them to an
 * ExpandableListView. A group position is mapped to its key through the LinkedHashMap's insertion
 * order, so each group sits where its first transaction appeared. Child rows show a direction
 * icon, the payment description, date, amount and currency code. Every group is expanded as soon
 * as its header is drawn.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.GroupLabel;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeTransactionTN;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class TransactionsAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Maps a key made of the uppercased month name, a space and the year to the list of that
     * month's transactions.
     */
    LinkedHashMap groups;

    public TransactionsAdapter(Context context, List transactions) {
        this.context = context;
        groups = new LinkedHashMap();
        // transactions must be non-null. An empty list gives zero groups.
        Iterator iterator = transactions.iterator();

        // Transactions are grouped by month and year of execution
        while (iterator.hasNext()) {
            CurrencyExchangeTransactionTN trx = (CurrencyExchangeTransactionTN) iterator.next();

            // Each transaction must have an executed date, or the lookups below fail.
            Calendar calendar = trx.getExecutedDate();
            // Locale.US keeps the month names and their uppercasing the same whatever the device
            // locale is.
            String monthName = (new SimpleDateFormat("MMMM", Locale.US)).format(calendar.getTime()).toUpperCase(Locale.US);
            String yearNumber = Integer.toString(calendar.get(Calendar.YEAR));
            String groupName = monthName + " " + yearNumber;

            // Transactions from the same month merge into one group even when they are not
            // adjacent in the input, and each group keeps their arrival order.
            if (!groups.containsKey(groupName)) {
                List group = new ArrayList();
                group.add(trx);
                groups.put(groupName, group);
            } else {
                ((List) groups.get(groupName)).add(trx);
            }
        }
    }

    /**
     * Copies the keys into a new array on every call to find the key at this position. A position
     * outside the group count throws ArrayIndexOutOfBoundsException.
     */
    private String getGroupKey(int groupPosition) {
        Set keySet = groups.keySet();
        String[] groupsList = new String[keySet.size()];

        keySet.toArray(groupsList);
        String groupName = groupsList[groupPosition];

        return groupName;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        List group = (List) groups.get(getGroupKey(groupPosition));

        return group.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // The id is the row's index within its group, so ids repeat across groups. This matches
        // hasStableIds returning false.
        long val = childPosition;

        return val;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View trxView;
        // Inflates a new row only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            trxView = inflater.inflate(R.layout.currency_transaction_item, parent, false);
        } else {
            trxView = convertView;
        }

        Object childObject = getChild(groupPosition, childPosition);
        CurrencyExchangeTransactionTN trx = (CurrencyExchangeTransactionTN) childObject;
        ImageView typeImage = (ImageView) trxView.findViewById(R.id.transaction_type_img);
        TextView reazonText = (TextView) trxView.findViewById(R.id.transaction_reazon_text);
        TextView dateText = (TextView) trxView.findViewById(R.id.transaction_date_text);
        TextView amountText = (TextView) trxView.findViewById(R.id.transaction_amount_text);
        TextView currencyText = (TextView) trxView.findViewById(R.id.transaction_currency_text);
        // A null debit flag is treated as not a debit and gets the export icon.
        typeImage.setImageResource(trx.getDebit() != null && trx.getDebit().booleanValue() ? R.drawable.ic_menu_import : R.drawable.ic_menu_export);
        reazonText.setText(trx.getPaymentDescription());
        dateText.setText(FormatHelper.formatBelgradeDate(trx.getExecutedDate()));
        // Without a currency object, both the amount and the code shown are null.
        Number amount = trx.getCurrency() != null ? (Number) trx.getCurrency().getAmount() : (Number) null;
        amountText.setText(FormatHelper.formatAmount(amount));
        String currency = trx.getCurrency() != null ? trx.getCurrency().getCode() : null;
        currencyText.setText(currency);

        return trxView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        List group = (List) groups.get(getGroupKey(groupPosition));

        return group.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {

        // Headers take their text from getGroupKey, so this null is never used for display here.
        return null;
    }

    @Override
    public final int getGroupCount() {
        return groups.keySet().size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        long val = groupPosition;

        return val;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            groupView = inflater.inflate(R.layout.group_label, parent, false);
        } else {
            groupView = convertView;
        }

        // The root of group_label must be a GroupLabel, or this cast fails.
        GroupLabel label = (GroupLabel) groupView;

        label.setLabelText(getGroupKey(groupPosition));

        // Groups are always shown expanded
        ((ExpandableListView) parent).expandGroup(groupPosition);

        return label;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are positions, so the list must not assume they survive a data change.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows must be selectable, or the list never passes their taps to ChildClickListener.
        return true;
    }
}
