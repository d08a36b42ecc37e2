/*
 * Fills one CardLimitItem row. initView finds the title, value, switch and icons once. bindItem
 * then hides the optional views and shows only those the item's type needs. The switch is restored
 * to the item's active state with its listener detached, and afterwards the item receives the
 * user's changes.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

import org.jraf.android.backport.switchwidget.Switch;

final class CardLimitItemHolder implements ItemViewHolder
{
    private TextView titleView;
    private TextView valueView;
    private Switch toggle;
    private ImageView infoIcon;
    private ImageView alertIcon;
    final CardLimitItem item;

    CardLimitItemHolder(CardLimitItem item)
    {
        this.item = item;
    }

    @Override
    public final void initView(View view)
    {
        titleView = (TextView)view.findViewById(R.id.title);
        valueView = (TextView)view.findViewById(R.id.value);
        infoIcon = (ImageView)view.findViewById(R.id.icon_info_button);
        alertIcon = (ImageView)view.findViewById(R.id.icon_alert);
        toggle = (Switch) view.findViewById(R.id.limit_toggle);
    }

    @Override
    public final void bindItem(InflatingItem item)
    {
        CardLimitItem limitItem = (CardLimitItem)item;

        // Views are reused across rows, so every optional view starts hidden and each branch turns
        // on only its own.
        toggle.setVisibility(View.GONE);
        infoIcon.setVisibility(View.GONE);
        alertIcon.setVisibility(View.GONE);

        if (limitItem.type == 3) // balances per currency, zero amounts skipped
        {
            valueView.setText("");
            // Non-zero amounts are joined one per line with no leading newline; for amounts 100, 0
            // and 20 the text holds two lines.
            for (int i = 0; i < limitItem.currencies.size(); i++)
            {
                CurrencyTN currency = (CurrencyTN)limitItem.currencies.get(i);
                if (currency.getAmount() != 0)
                {
                    if (valueView.length() > 0)
                    {
                        valueView.append("\n");
                    }
                    valueView.append(FormatHelper.formatCurrency(currency));
                }
            }

            if (limitItem.displayMode == 5)
            {
                alertIcon.setVisibility(View.VISIBLE);
            }
        }
        else if (limitItem.type == 2 && limitItem.limits != null)
        {
            valueView.setText(limitItem.title);
            toggle.setVisibility(View.VISIBLE);
            infoIcon.setVisibility(View.VISIBLE);
        }
        else if (limitItem.type != 1)
        {
            // Any type other than 1, 2 with limits, or 3 shows the message alone; type 1 also
            // shows the alert icon.
            valueView.setText(limitItem.message);
        }
        else
        {
            valueView.setText(limitItem.message);
            alertIcon.setVisibility(View.VISIBLE);
        }

        //title
        titleView.setText(limitItem.limits == null ? limitItem.title : this.item.fragment.getString(limitItem.active ? R.string.text_limit_active : R.string.text_limit_inactive));

        if (infoIcon != null)
        {
            infoIcon.setOnClickListener(new HelpClickListener(this));
        }

        if (toggle != null)
        {
            // Detaching first keeps setChecked from calling the item's onCheckedChanged, which
            // would otherwise show a dialog whenever a bind changes the switch state.
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(limitItem.active);
            toggle.setOnCheckedChangeListener(limitItem);
        }
    }
}
