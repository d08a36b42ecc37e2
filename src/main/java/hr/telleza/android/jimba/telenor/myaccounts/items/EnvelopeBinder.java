/*
 * Fills one savings-list row from an EnvelopeItem. initView looks up and caches the row's icon,
 * name, status, amount and currency views, then bindItem reads the item's logo, arrangement and
 * account and writes them into those views. initView must run on the same holder before bindItem,
 * because bindItem uses the cached name, status, amount and currency views without null checks.
 */
package hr.telleza.android.jimba.telenor.myaccounts.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalancesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

import java.util.ArrayList;

/**
 * View holder for an envelope item.
 *
 */

public final class EnvelopeBinder implements ItemViewHolder {
    private ImageView icon;
    private TextView titleView;
    private TextView statusView;
    private TextView amountView;
    private TextView currencyView;

    /**
     * Initializes internal view references according to the supplied parent view.
     *
     * @param parent parent view
     */
    @Override
    public void initView(View parent) {
        icon = (ImageView)parent.findViewById(R.id.image_savings_icon);
        titleView = (TextView) parent.findViewById(R.id.text_savings_name);
        statusView = (TextView) parent.findViewById(R.id.text_savings_status);
        amountView = (TextView) parent.findViewById(R.id.text_savings_value);
        currencyView = (TextView) parent.findViewById(R.id.text_savings_currency);
    }

    /**
     * Assigns the item data to its views.
     *
     * @param item item with data
     */
    @Override
    public void bindItem(InflatingItem item) {
        // The cast means only an EnvelopeItem may be bound here; any other InflatingItem throws
        // ClassCastException.
        EnvelopeItem envelope = (EnvelopeItem)item;

        // The logo is optional; when it is null the icon keeps the image it already shows.
        if (icon != null && envelope.logo != null) {
            this.icon.setImageBitmap(envelope.logo);
        }

        // Without an arrangement the name view is left unchanged.
        if (envelope.arrangement != null) {
            this.titleView.setText(envelope.arrangement.getNickname());
        }

        // The status is compared case-insensitively with the ACTIVE status string; a match shows
        // waiting_status and any other value shows cancelled_status.
        this.statusView.setText(envelope.account.getStatus()
                .equalsIgnoreCase(AccountStatus.ACTIVE.toString())
                ? R.string.waiting_status : R.string.cancelled_status);

        // With no balances the amount and currency views are left unchanged.
        BalancesTN balances = envelope.account.getBalances();
        if (balances != null) {
            ArrayList<BalanceTN> balanceList = (ArrayList<BalanceTN>) balances.getBalances();
            for (BalanceTN balance : balanceList) {
                // Only the first available-balance entry that has a currency is shown. For
                // example, with [other kind, available with null currency, available 10.00 with a
                // code], the second entry is skipped and the third supplies both amount and code.
                if (BalanceType.AVAILABLE_BALANCE.toString().equalsIgnoreCase(balance.getKind())) {
                    CurrencyTN currency = balance.getCurrency();
                    if (currency != null) {
                        this.amountView.setText(FormatHelper.formatAmount((Number) currency.getAmount()));
                        this.currencyView.setText(currency.getCode());
                        // Stops at the first usable entry so later available balances cannot
                        // overwrite it.
                        break;
                    }
                }
            }
        }
    }
}
