/*
 * Shows one currency rate, taken from the arguments "rate" and "dateLabel", as five label/value
 * rows: date, unit, middle, buy and sell. It titles the screen with the currency code. Before that
 * it saves the current title from the action bar's custom view, so onDestroyView can put the
 * list's title back when the user goes back.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeRateTN;

import rs.brarilor.R;

public final class ExchangeRateDetailsFragment extends TelenorFragment {

    private CurrencyExchangeRateTN rate;
    private CharSequence listTitle;

    @Override
    protected void bindViews(final View view) {
        // Arguments must exist and contain the rate; otherwise the getCurrencyCode call below
        // throws a NullPointerException.
        rate = getArguments().getParcelable("rate");
        // The screen's title is the text of its action bar's custom view (TelenorActivity.setTitle).
        View titleView = ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView();
        // If the custom view is not a TextView, listTitle stays null and onDestroyView restores
        // nothing.
        listTitle = titleView instanceof TextView ? ((TextView) titleView).getText().toString() : null;
        getActivity().setTitle(getString(R.string.exchange_rate_details) + " - " + rate.getCurrencyCode());

        final ItemAdapter adapter = new ItemAdapter(getActivity());
        adapter.addItem(new ExchangeRateDetailRow(R.string.rate_date, getArguments().getString("dateLabel")));
        // The unit is printed as a plain number; only the three amounts below go through
        // formatPreciseAmount.
        adapter.addItem(new ExchangeRateDetailRow(R.string.rate_unit, String.valueOf(rate.getForLocal())));
        adapter.addItem(new ExchangeRateDetailRow(R.string.rate_middle,
                FormatHelper.formatPreciseAmount(rate.getMiddle()).toString()));
        adapter.addItem(new ExchangeRateDetailRow(R.string.rate_buy,
                FormatHelper.formatPreciseAmount(rate.getBuyCache()).toString()));
        adapter.addItem(new ExchangeRateDetailRow(R.string.rate_sell,
                FormatHelper.formatPreciseAmount(rate.getSellCache()).toString()));
        ((ListView) view.findViewById(R.id.list_view)).setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // The screen below (the rate list) gets its own title back.
        if (listTitle != null) {
            getActivity().setTitle(listTitle);
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_details;
    }
}
