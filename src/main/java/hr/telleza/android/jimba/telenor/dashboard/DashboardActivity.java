/*
 * Sets up the dashboard views and fills the donut pager from account results. initViews wires the
 * refresh layout and the pager, adds the six widget fragments only on a fresh start, and posts a
 * DashboardLoadRunnable, while onRefresh runs a new one at once. handleResult stops the spinner,
 * copies the accounts and widgets into the UserSession, then passes the widgets through
 * createNonLoadingWidgetItemList to showWidgets, which builds a new tab adapter. onResult removes
 * a widget fragment that asked to be hidden.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountWithWidgetsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DonutWidgetTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountWithWidgetsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountWithWidgetsResultHandler;
import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.dashboard.widgets.CurrencyRatesWidget;
import hr.telleza.android.jimba.telenor.dashboard.widgets.DashboardWidget;
import hr.telleza.android.jimba.telenor.dashboard.widgets.NearestAtmWidget;
import hr.telleza.android.jimba.telenor.dashboard.widgets.OffersWidget;
import hr.telleza.android.jimba.telenor.dashboard.widgets.QuickPayWidget;
import hr.telleza.android.jimba.telenor.dashboard.widgets.TipOfTheDayWidget;
import hr.telleza.android.jimba.telenor.dashboard.widgets.TransactionOverviewWidget;
import hr.telleza.android.jimba.telenor.dashboard.widgets.WidgetResultCallback;
import hr.telleza.android.stub.ClientException;

/**
 * The screen shown after login: a pager of balance donuts (one page per DonutWidgetTN) above the
 * dashboard widgets. The first load shows the donuts that came with the login; a pull to refresh
 * runs CustomerAccountWithWidgetsFragment and shows its accounts and donuts.
 */
public class DashboardActivity extends TelenorMenuActivity implements CustomerAccountWithWidgetsResultHandler,
        CustomerAccountWithWidgetsErrorHandler, WidgetResultCallback, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private ViewPager donutPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // refreshLayout and donutPager are assigned before any load starts, because handleResult,
        // handleAccountError and showWidgets dereference them without null checks.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.dashboard_refresh);
        refreshLayout.setOnRefreshListener(this);
        donutPager = (ViewPager) findViewById(R.id.dashboard_donut_pager);
        donutPager.addOnPageChangeListener(new DashboardPageChangeListener(this));
        // After a recreation the fragment manager restores the earlier widget fragments, so adding
        // them again here would duplicate them.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (DashboardWidget widget : new DashboardWidget[]{new QuickPayWidget(), new TransactionOverviewWidget(),
                    new OffersWidget(), new CurrencyRatesWidget(), new NearestAtmWidget(), new TipOfTheDayWidget()}) {
                // The widget type string becomes the fragment tag of each widget.
                transaction.add(R.id.dashboard_widgets, widget, widget.getWidgetType().toString());
            }
            transaction.commit();
            // The extra defaults to false, so the dialog appears only on a fresh start whose
            // intent sets it to true.
            if (getIntent().getBooleanExtra("campaign_error_message", false)) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.caampaign_alert_title), getString(R.string.campaign_error_message));
            }
        }
        // Posting runs the first load after initViews returns and the current message finishes,
        // whereas onRefresh runs the load directly.
        new Handler().post(new DashboardLoadRunnable(this));
    }

    /**
     * The pull-to-refresh container; a widget that scrolls by itself (the map) stops it from
     * taking over the gesture.
     */
    public final SwipeRefreshLayout refresh() {
        return refreshLayout;
    }

    @Override
    public final void onRefresh() {
        new DashboardLoadRunnable(this).run();
    }

    /**
     * The donuts to show for the given widgets; null or empty gives one placeholder page.
     */
    final ArrayList createNonLoadingWidgetItemList(ArrayList widgets) {
        ArrayList items = new ArrayList();
        if (widgets != null) {
            items.addAll(widgets);
        }
        // Example: null or an empty list gives [null], a single placeholder page, and a list of
        // two donuts is copied as is into two pages.
        if (items.isEmpty()) {
            items.add(null);
        }
        return items;
    }

    final void showWidgets(ArrayList items) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(this);
        // Items become tabs in list order, one tab each.
        for (Object item : items) {
            DonutWidgetTN widget = (DonutWidgetTN) item;
            // A null item and a donut without a type both get the placeholder page.
            Integer type = widget == null ? null : widget.getWidgetType();
            if (type == null) {
                adapter.addTab(null, PlaceholderDonutFragment.class, new Bundle());
            } else if (type == 1 || type == 2) {
                adapter.addTab(null, AccountStatusFragment.class, BalanceDonutFragment.createArguments(widget));
            } else if (type == 3) {
                adapter.addTab(null, DepositDonutFragment.class, DepositDonutFragment.createArguments(widget));
            } else if (type == 5) {
                adapter.addTab(null, DonutBalanceWidget.class, DonutBalanceWidget.newInstance(widget));
            } else {
                adapter.addTab(null, BalanceDonutFragment.class, BalanceDonutFragment.createArguments(widget));
            }
        }
        // A new adapter replaces the previous one on every call, so the pager is rebuilt from the
        // latest list.
        donutPager.setAdapter(adapter);
    }

    @Override
    public final void handleResult(CustomerAccountWithWidgetsTN result) {
        // The spinner is stopped both here and on an error, so a pull to refresh always ends.
        refreshLayout.setRefreshing(false);
        // Accounts are stored only when present, so a result without accounts keeps the session's
        // earlier list; the widgets are stored even when null.
        if (result.getAccounts() != null) {
            UserSession.requireSession().setAccounts(result.getAccounts());
        }
        UserSession.requireSession().setPending(result.getWidgets());
        showWidgets(createNonLoadingWidgetItemList(result.getWidgets()));
    }

    @Override
    public final boolean handleAccountError(ClientException ce) {
        refreshLayout.setRefreshing(false);
        return false;
    }

    /**
     * A widget asks to be hidden (its menu's hide entry).
     */
    @Override
    public final void onResult(DashboardWidget widget) {
        // commitAllowingStateLoss lets the removal run even after the activity state is saved, at
        // the risk of it being lost if that state is later restored.
        getSupportFragmentManager().beginTransaction().remove((Fragment) widget).commitAllowingStateLoss();
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.DASHBOARD;
    }

    @Override
    protected final void onReset() {
    }
}
