/*
 * Expandable group for one limit channel, built from that channel's LimitTN rows. The constructor
 * caps each row's amount and count at their maximums and adds an amount child and a count child
 * for each typed row. It also computes toggleOn for LimitCategoryHolder. The capped values are
 * written back into the LimitTN objects. These same objects are the rows that getRows hands to
 * LimitToggleListener and the limits that the children pass to the edit screen.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;

import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.list.adapter.GroupItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;

import java.util.ArrayList;
import java.util.Iterator;

final class LimitCategory extends GroupItem
{
    String title;
    String subtitle;
    /**
     * Switch state shown by LimitCategoryHolder; nothing here updates it after construction, so a
     * rebind shows this value until the next reload.
     */
    boolean toggleOn;
    /**
     * Position of this group in the fragment's adapter, as assigned by onCardLimitsLoaded.
     */
    int groupIndex;
    private ArrayList rows;
    final CardLimitsFragment fragment;

    public LimitCategory(CardLimitsFragment fragment, String title, String subtitle, ArrayList rows, int groupIndex)
    {
        this.fragment = fragment;
        this.title = title;
        this.subtitle = subtitle;
        this.rows = rows;
        this.groupIndex = groupIndex;

        for (Iterator iterator = rows.iterator(); iterator.hasNext(); )
        {
            LimitTN rowData = (LimitTN) iterator.next();

            // Rows without a periodicity type get no children but still count for the switch
            // below.
            if ((rowData.getPeriodicityType() == null) || (rowData.getPeriodicityType().length() <= 0))
                continue;

            // cap amount and count at their maximums
            CurrencyTN rowAmount = rowData.getAmount();
            CurrencyTN rowLimitAmount = rowData.getMaxAmount();
            // For example, amount 50000 with maximum 30000 becomes 30000; when either value is
            // missing, the amount stays as it is.
            if ((rowAmount != null) && (rowAmount.getAmount() != null) && (rowLimitAmount != null) && (rowLimitAmount.getAmount() != null))
                rowAmount.setAmount(Double.valueOf(Math.min(rowAmount.getAmount().doubleValue(), rowLimitAmount.getAmount().doubleValue())));

            if ((rowData.getCount() != null) && (rowData.getMaxCount() != null))
                rowData.setCount(Integer.valueOf(Math.min(rowData.getCount().intValue(), rowData.getMaxCount().intValue())));

            String amountDescription = null;
            String countDescription = null;
            // Types match in any case; a type other than daily or periodic leaves both
            // descriptions null.
            if (rowData.getPeriodicityType().equalsIgnoreCase("daily"))
            {
                amountDescription = fragment.getString(R.string.limit_PER_DAILY_SINGLEWITHDRAWAL);
                countDescription = fragment.getString(R.string.limit_PER_DAILY_COUNTWITHDRAWAL);
            }
            else if (rowData.getPeriodicityType().equalsIgnoreCase("periodic"))
            {
                amountDescription = fragment.getString(R.string.limit_PER_PERIODIC_SINGLEWITHDRAWAL);
                countDescription = fragment.getString(R.string.limit_PER_PERIODIC_COUNTWITHDRAWAL);
            }

            // A row with no amount gets only the count child, and a null count shows as an empty
            // label.
            if (rowAmount != null)
            {
                this.addChild(new LimitItem(fragment, FormatHelper.formatCurrency(rowAmount).toString(), amountDescription, rowData, 1)); // amount row
            }
            this.addChild(new LimitItem(fragment, (rowData.getCount() != null) ? rowData.getCount().toString() : "", countDescription, rowData, 0)); // count row
        }

        // the toggle is on when either of the first two limits has a positive amount or count
        if (rows.size() > 1)
        {
            // With fewer than two rows, toggleOn stays false. For example, a first row with amount
            // 0 and count 0 and a second row with amount 0 and count 3 give on, while a row with a
            // null count is off even with a positive amount.
            LimitTN limits0 = (LimitTN)rows.get(0);
            LimitTN limits1 = (LimitTN)rows.get(1);

            toggleOn = ((limits0 != null) && (limits0.getAmount() != null) && (limits0.getAmount().getAmount() != null) && (limits0.getCount() != null) && ((limits0.getAmount().getAmount() > 0) || (limits0.getCount() > 0)))
                    ||
                    (limits1 != null && limits1.getAmount() != null && limits1.getAmount().getAmount() != null && limits1.getCount() != null && (limits1.getAmount().getAmount() > 0 || limits1.getCount() > 0));

            if (!fragment.cardStatus.isOperational())
            {
                toggleOn = false;
            }
        }
    }

    @Override
    protected final void bindView(View view, boolean expanded)
    {
    }

    @Override
    public final boolean isEnabled()
    {
        return true;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.list_item_limit_category;
    }

    @Override
    protected final ItemViewHolder createHolder()
    {
        return new LimitCategoryHolder(this);
    }

    public final int getGroupIndex()
    {
        return groupIndex;
    }

    public final ArrayList getRows()
    {
        return rows;
    }
}
