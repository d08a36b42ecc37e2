/*
 * Lists exchange rates with country flags. The list is loaded once through CurrencyRatesLoader,
 * and after that the kept or restored result is reused. bindViews either repopulates from result,
 * which onCreate restores from the bundle, or starts the loader; handleResult stores the loaded
 * result and fills the list. Tapping a row opens ExchangeRateDetailsFragment in fragment_content
 * on the back stack, passing the rate and the formatted creation date.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.exchange.ExchangeRateRow;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeRateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyRatesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyRatesResultHandler;

import java.util.ArrayList;
import java.util.Calendar;

import rs.brarilor.R;

public final class ExchangeRateListFragment extends TelenorFragment implements AdapterView.OnItemClickListener, CurrencyRatesResultHandler {

    private CurrencyExchangeResultHolderTN result;
    private ListView listView;
    private TextView titleView;

    /**
     * The disclaimer row's text depends on whether the user session is initialized.
     */
    private static void addHeaderRow(final ItemAdapter adapter) {
        adapter.addItem(UserSession.requireSession().isInitialized() ?
                new ExchangeRateRow(R.string.signed_user_rate_disclaimer, 1)
                : new ExchangeRateRow(R.string.anonymous_user_rate_disclaimer, 1));
    }

    private void populateList() {
        // result.getCreated() is never null here when the result came through handleResult, which
        // fills it in.
        titleView.setText(getString(R.string.exchange_rate_list_title,
                FormatHelper.formatLongDate(getActivity(), result.getCreated())));

        final ItemAdapter adapter = new ItemAdapter(getActivity());

        // Items arrive untyped and are cast, so any element that is not a rate throws a
        // ClassCastException.
        for (final Object item : result.getItems()) {
            final CurrencyExchangeRateTN rate = (CurrencyExchangeRateTN) item;
            adapter.addItem(new ExchangeRateRow(rate,
                    TelenorUtils.getFlagResId(rate.getCurrencyCode(), getActivity())));
        }

        // The header is added after the rates, so it ends up as the last row.
        if (shouldShowHeader())
            addHeaderRow(adapter);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private boolean shouldShowHeader() {
        // Null arguments count as "show the header"; only IS_FROM_WIDGET set to true hides it.
        return getArguments() == null || !getArguments().getBoolean("IS_FROM_WIDGET", false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
            result = savedInstanceState.getParcelable("result");
    }

    @Override
    public void handleResult(final CurrencyExchangeResultHolderTN result) {
        this.result = result;
        // A missing timestamp is replaced with the current time, so the title here and the date in
        // onItemClick always have a value.
        if (this.result.getCreated() == null)
            this.result.setCreated(Calendar.getInstance());

        populateList();
    }

    @Override
    protected void bindViews(final View view) {
        getActivity().setTitle(R.string.exchange_rate);
        titleView = (TextView) view.findViewById(R.id.title_label);
        listView = (ListView) view.findViewById(R.id.list_view);
        // A result restored in onCreate skips the reload, for example after rotation.
        if (result != null) {
            populateList();
        } else {
            String customerId = AppPreferences.getCustomerId(getActivity());
            // The prelogin activity always sends an empty customer id; a null stored id also
            // becomes "" below.
            if (getActivity() instanceof PreloginExchangeRateActivity)
                customerId = "";

            final CurrencyRatesLoader loader = new CurrencyRatesLoader();

            final String resultHanlder = getTag();
            // The fragment's tag goes to the loader under the literal key "resultHanlder", so any
            // reader must use that exact spelling.
            loader.getArguments().putString("resultHanlder", resultHanlder);

            // Requests rates for the current date with an empty list argument.
            loader.withRateParameters(Calendar.getInstance(), new ArrayList<Object>(), customerId != null ? customerId : "", Integer.valueOf(50), Integer.valueOf(1), "", "");
            loader.execute(getFragmentManager());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_list;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("result", result);
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final ExchangeRateRow rate = (ExchangeRateRow) parent.getItemAtPosition(position);

        final Bundle args = new Bundle();
        args.putParcelable("rate", rate.getRate());
        // The date label passed to the details screen comes from the same created time shown in
        // the list title.
        args.putString("dateLabel", FormatHelper.formatDate(result.getCreated().getTime(), null));

        final Fragment details = new ExchangeRateDetailsFragment();
        details.setArguments(args);

        // Replacing and adding to the back stack lets Back return to this list, and the details
        // fragment restores the list's title as it goes.
        getFragmentManager().beginTransaction().replace(R.id.fragment_content, details, "ExchangeRateDetailsFragment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack((String) null).commit();
    }
}
