/*
 * Dashboard widget that shows buy, middle and sell rates for EUR, CHF and USD in three fixed rows
 * and links to the exchange-rate and buy/sell screens. Rates come either from saved instance state
 * or from a CurrencyRatesTask loader started in onCreate, and the loaded holder is kept in
 * exchangeResult. The result and the view binding can arrive in either order. So bindViews fills
 * the rows when a result already exists, and a finished load posts run, which fills them only once
 * the rows are bound.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.exchange.CurrencyBuySellActivity;
import hr.telleza.android.jimba.telenor.exchange.ExchangeRateActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.TaskResult;
import hr.telleza.android.widget.ItemSelectListener;
import hr.telleza.android.widget.MenuPopupImageView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeRateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyRatesTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public final class CurrencyRatesWidget extends DashboardWidget implements View.OnClickListener, LoaderManager.LoaderCallbacks, ItemSelectListener, Runnable {
    /**
     * Fixed display order. updateRates fills rows in this order, and onCreateLoader requests
     * exactly these codes, passing their count as well.
     */
    private static final String[] currencyCodes = {"EUR", "CHF", "USD"};
    /**
     * Null means no rates yet. onCreate starts a load in that case, and a load that yields nothing
     * leaves it null.
     */
    private CurrencyExchangeResultHolderTN exchangeResult;
    private PiwikEventTN trackingEvent;
    /**
     * The three row views from bindViews, indexed 0 to 2 by updateRates; null until bindViews
     * runs, which run checks.
     */
    private View[] rateRows;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored under the same key in onCreate. Without it, every re-creation would reload the
        // rates.
        outState.putParcelable("exchangeResult", exchangeResult);
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        if (savedState != null) {
            exchangeResult = savedState.getParcelable("exchangeResult");
        }
        if (exchangeResult == null) {
            // Loader 0 starts only when nothing was restored, and onLoadFinished destroys it once
            // it delivers.
            LoaderManager.getInstance(this).initLoader(0, null, this);
        }
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // A mutable copy of the fixed codes; its size, 3, is passed along as the requested count.
        final ArrayList<String> codes = new ArrayList<>(Arrays.asList(currencyCodes));
        return new CurrencyRatesTask(getActivity(), Calendar.getInstance(), codes,
                AppPreferences.getCustomerId(getActivity()), codes.size(), 1, "", "");
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        final TaskResult result = (TaskResult) data;
        // Destroyed before use, so a later initLoader with id 0 builds a fresh task instead of
        // reusing this finished one and redelivering its result.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());
        // A null value leaves exchangeResult null, so nothing is drawn and the next re-creation
        // loads again.
        if ((exchangeResult = (CurrencyExchangeResultHolderTN) result.getValue()) != null) {
            // run is posted rather than called, so the rows are filled after this callback
            // returns.
            new Handler().post(this);
        }
    }

    @Override
    public final DashboardWidgetType getWidgetType() {
        return DashboardWidgetType.exchangeList;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.app_widget_currency_list;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.app_widget_show_all) {
            // The event is looked up on every click; when none matches, tracking is skipped but
            // navigation still happens.
            trackingEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.DASHBOARD.toString(), "ViewAllAction");
            if (trackingEvent != null) {
                PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), trackingEvent.getLevel1(), trackingEvent.getLevel3());
            }
            final Intent intent = new Intent(getActivity(), ExchangeRateActivity.class);
            // The menu's exchange entry opens the same screen without this extra.
            intent.putExtra("IS_FROM_WIDGET", true);
            startActivity(intent);
        }
    }

    @Override
    protected final void bindViews(View view) {
        final ItemAdapter adapter = new ItemAdapter(getActivity());
        // These action ids must match the cases in onItemClick: -1 notifies the parent, 1 opens
        // exchange rates, 2 opens buy/sell.
        adapter.addItem(new DashboardMenuItem(R.string.app_widgets_show_application, -1));
        adapter.addItem(new DashboardMenuItem(R.string.app_widget_show_exchange, 1));
        adapter.addItem(new DashboardMenuItem(R.string.app_widget_buy_sell_currency, 2));

        final MenuPopupImageView menuButton = view.findViewById(R.id.app_widget_menu);
        menuButton.setAdapter(adapter);
        menuButton.setItemClickListener(this);

        // Exactly three rows, one per currency code.
        rateRows = new View[] {
                view.findViewById(R.id.app_widget_cc_row_1),
                view.findViewById(R.id.app_widget_cc_row_2),
                view.findViewById(R.id.app_widget_cc_row_3)
        };

        view.findViewById(R.id.app_widget_show_all).setOnClickListener(this);
        // Covers the restored case, where saved rates are drawn as soon as the views exist.
        if (exchangeResult != null) {
            updateRates();
        }
    }

    @Override
    public final void onItemClick(int id, AdapterView parent, View view, int position, long itemId) {
        final DashboardMenuItem item = (DashboardMenuItem) parent.getItemAtPosition(position);
        switch (item.actionId) {
            case -1:
                notifyParent();
                break;
            case 1:
                startActivity(new Intent(getActivity(), ExchangeRateActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), CurrencyBuySellActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Fills rows in currencyCodes order and skips any code absent from the result, so later
     * currencies move up. Example: if CHF is missing, EUR goes to row 0 and USD to row 1, and row
     * 2 keeps whatever the layout shows. Needs both exchangeResult and rateRows to be set.
     */
    private void updateRates() {
        int rowNum = 0;
        for (String currencyCode : currencyCodes) {
            final CurrencyExchangeRateTN currencyRate = findRate(currencyCode, exchangeResult.getItems());
            if (currencyRate != null) {
                ((ImageView) rateRows[rowNum].findViewById(R.id.app_widget_cc_row_flag)).setImageResource(TelenorUtils.getFlagResId(currencyRate.getCurrencyCode(), getActivity()));
                ((TextView) rateRows[rowNum].findViewById(R.id.app_widget_cc_row_currency_code)).setText(currencyRate.getCurrencyCode());
                ((TextView) rateRows[rowNum].findViewById(R.id.app_widget_cc_row_buy_rate)).setText(FormatHelper.getPreciseFormat().format(currencyRate.getBuyCache()));
                ((TextView) rateRows[rowNum].findViewById(R.id.app_widget_cc_row_mid_rate)).setText(FormatHelper.getPreciseFormat().format(currencyRate.getMiddle()));
                ((TextView) rateRows[rowNum].findViewById(R.id.app_widget_cc_row_sell_rate)).setText(FormatHelper.getPreciseFormat().format(currencyRate.getSellCache()));
                rowNum++;
                // Stops once every row is used, so rateRows is never indexed past its length.
                if (rowNum >= rateRows.length) {
                    break;
                }
            }
        }
    }

    @Override
    public final void run() {
        // After a load the views may not be bound yet; in that case bindViews draws the rates
        // later.
        if (rateRows != null) {
            updateRates();
        }
    }

    /**
     * Linear search in which the first rate with an equal code wins; null means the currency is
     * absent. The list itself must not be null.
     */
    private static CurrencyExchangeRateTN findRate(String currencyCode, ArrayList<CurrencyExchangeRateTN> rates) {
        for (CurrencyExchangeRateTN rate : rates) {
            if (currencyCode.equals(rate.getCurrencyCode())) {
                return rate;
            }
        }
        return null;
    }
}
