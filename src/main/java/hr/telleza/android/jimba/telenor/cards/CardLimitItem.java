/*
 * Builds one list row for a card limit, a per-currency balance list or a plain message, depending
 * on which constructor creates it, and records that choice in type. CardLimitItemHolder reads
 * type, displayMode, limits, currencies and active to fill the row. The row also listens to the
 * holder's switch. A switch change records the row as the card fragment's pendingItem, then shows
 * a choice dialog, or an access error when the card is not operational.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.widget.CompoundButton;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;

import java.util.List;

public final class CardLimitItem extends InflatingItem implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Owning card fragment. The limit constructor reads its cardStatus when two or more limits are
     * given, and switch changes use its pendingItem and listAdapter.
     */
    final CardFragment fragment;
    String title;
    String message;
    List limits;
    List currencies;
    /**
     * Set to 2 for a limit row and 3 for a currency list; the message constructor stores its index
     * argument here. isEnabled accepts only 1 and 3.
     */
    int type;
    int displayMode;
    /**
     * Shown state of the limit switch; it stays false unless at least two limits are given.
     */
    boolean active;

    public CardLimitItem(CardFragment fragment, String title, List limits, int index, int displayMode)
    {
        this.fragment = fragment;
        this.title = title;
        this.limits = limits;
        this.type = 2;
        this.displayMode = displayMode;

        if (limits.size() > 1)
        {
            // Only the first two entries decide the state. For example, amount 0 with count 3 in
            // the second entry makes the row active, while an entry with a null count counts as
            // off even with a positive amount.
            LimitTN limits0 = (LimitTN)limits.get(0);
            LimitTN limits1 = (LimitTN)limits.get(1);

            // active when either of the first two limits has a positive amount or count
            boolean toggleState = (limits0 != null && limits0.getAmount() != null && limits0.getAmount().getAmount() != null && limits0.getCount() != null && (limits0.getAmount().getAmount() > 0 || limits0.getCount() > 0))
                    ||
                    (limits1 != null && limits1.getAmount() != null && limits1.getAmount().getAmount() != null && limits1.getCount() != null && (limits1.getAmount().getAmount() > 0 || limits1.getCount() > 0));

            this.active = toggleState;

            // A card that is not operational shows the switch off whatever the limit values are.
            if (!fragment.cardStatus.isOperational())
            {
                this.active = false;
            }
        }
    }

    /**
     * Prikazuje listu sa dostupnim stanjima po valutama
     */
    public CardLimitItem(CardFragment fragment, String title, List currencies, int nval, int index, boolean _add)
    {
        this.fragment = fragment;
        this.title = title;
        this.currencies = currencies;
        this.type = 3;
        this.displayMode = 6;
    }

    public CardLimitItem(CardFragment fragment, String title, String message, int index, int displayMode)
    {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.type = index;
        this.displayMode = displayMode;
    }

    @Override
    public final boolean isEnabled()
    {
        return type == 1 || type == 3;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.list_item_limit;
    }

    @Override
    protected final ItemViewHolder createHolder()
    {
        return new CardLimitItemHolder(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Recorded first, in both branches, so the fragment can tell which row changed.
        fragment.pendingItem = CardLimitItem.this;

        if (fragment.cardStatus.isOperational())
        {
            MessageChoiceDialog.show(fragment.getChildFragmentManager(),
                    fragment.getString(R.string.dialog_title),
                    fragment.getString(R.string.text_limit_message),
                    fragment.getString(R.string.label_confirm),
                    10,
                    fragment.getString(R.string.label_reject),
                    -1,
                    fragment.getTag());
        }
        else
        {
            MessageDialog.show(fragment.getFragmentManager(), fragment.getString(R.string.dialog_title), fragment.getString(R.string.error_cardAccess_notAllowed));
            // The user has already flipped the switch, and active is left unchanged here.
            // Redrawing the list lets bindItem set the switch back from active.
            fragment.listAdapter.notifyDataSetChanged();
        }
    }

    public final int getDisplayMode()
    {
        return displayMode;
    }
}
