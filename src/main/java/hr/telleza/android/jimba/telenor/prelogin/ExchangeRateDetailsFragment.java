package hr.telleza.android.jimba.telenor.prelogin;

import android.view.View;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeRateTN;

import rs.brarilor.R;

/**
 * Read-only detail view of one exchange rate. Its arguments must hold a "rate" parcelable and a
 * preformatted "dateLabel" string, as ExchangeRateListFragment.onItemClick supplies them.
 */
public final class ExchangeRateDetailsFragment extends TelenorFragment {

    private CurrencyExchangeRateTN rate;

    @Override
    protected void bindViews(final View view) {
        // Missing arguments or a missing rate throw here.
        rate = getArguments().getParcelable("rate");
        getActivity().setTitle(getString(R.string.exchange_rate_details) + " - " + rate.getCurrencyCode());

        // Rows appear in a fixed order: date, unit, middle, buy and sell.
        final ItemAdapter adapter = new ItemAdapter(getActivity());
        adapter.addItem(new ExchangeRateDetailRow(R.string.rate_date, getArguments().getString("dateLabel")));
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
    protected int getLayoutId() {
        return R.layout.fragment_exchange_details;
    }
}
