/*
 * Settings screen whose tabs depend on the user's accounts. createPagerAdapter always adds the
 * notification and general settings tabs. It adds the daily-limits tab once when any sorted
 * account is permitted and owned, and the quick-balance tab when a selected account exists or an
 * owned current account is found. initViews can jump to a tab by its title when an intent extra
 * asks for it, and the options menu shows the virtual inbox with a badge only for sessions that
 * have accounts.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.VirtualInboxActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.MenuBadgeUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.Objects;

/**
 * Activity screen for settings
 *
 */
public class PreferencesActivity extends TelenorTabActivity implements DashboardOpener {

    private TextView summaryView;

    @Override
    public final void openDashboard() {
        // Opens the dashboard in self-care mode as a new task and finishes this screen, so going
        // back does not return here.
        Intent intent = new Intent(this, DashboardActivity.class)
                .putExtra("rs.brarilor.openSelfCare", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        summaryView = (TextView) findViewById(R.id.summary);

        final Intent intent = getIntent();
        if (intent.getBooleanExtra("rs.brarilor.openLanguage", false)) {
            int newTabIndex = 0;
            // The tab is found by title because the daily-limits tab is optional: with it, the
            // general settings tab sits at index 2, and without it at index 1. The loop keeps the
            // last matching index and stays at 0 when no title matches.
            for (int i = 0; i < Objects.requireNonNull(viewPager.getAdapter()).getCount(); i++) {
                if (Objects.equals(Objects.requireNonNull(viewPager.getAdapter()).getPageTitle(i), "JEZICI")
                        || Objects.equals(viewPager.getAdapter().getPageTitle(i), "LANGUAGES")) {
                    newTabIndex = i;
                }
            }
            viewPager.setCurrentItem(newTabIndex);
            // Removing the extra stops a later initViews on the same intent from jumping again.
            getIntent().removeExtra("rs.brarilor.openLanguage");
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.appbar), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_tab_indicator_action_bar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Prospective users without accounts get no virtual inbox item, and onPrepareOptionsMenu
        // skips the badge to match.
        if (!UserSession.requireSession().isProspectiveNoAccounts()) {
            getMenuInflater().inflate(R.menu.options_virtual_inbox, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class gets the first chance at the item; only the inbox item is handled here.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() != R.id.action_virtual_inbox) {
            return false;
        }
        startActivity(new Intent(this, VirtualInboxActivity.class));
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (!UserSession.requireSession().isProspectiveNoAccounts()) {
            // The badge text is the session's index written as a decimal string.
            MenuBadgeUtil.setMenuBadge(this, menu.findItem(R.id.action_virtual_inbox), Integer.toString(UserSession.requireSession().getIndex()));
        }
        return true;
    }

    @Override
    protected final FragmentTabAdapter createPagerAdapter() {
        setTitle(R.string.selfcare);

        pagerAdapter.addTab(getString(R.string.notification_settings),
                NotificationSettingsFragment.class, new Bundle());

        // The break adds the daily-limits tab at most once, however many accounts qualify.
        for (AccountTN acc : (java.util.List<AccountTN>) AccountHelper.getSortedAccounts(true)) {
            PartyProfileArrangementInfoTN arrangement = AccountHelper
                    .findArrangementByAccountNumber(acc.getAccountNumber());
            if (AccountHelper.isCurrentAccountPermitted(acc, true) && arrangement.getIsOwner()) {
                pagerAdapter.addTab(getString(R.string.daily_limits),
                        DailyLimitsFragment.class, new Bundle());
                break;
            }
        }
        pagerAdapter.addTab(getString(R.string.general_settings), LanguageSettingsFragment
                .class, new Bundle());

        AccountTN account = AccountHelper.getSelectedAccount();
        // With no selected account, any owned current-account arrangement qualifies; the loop
        // keeps the last one, but the tab only needs to know that one was found.
        if (account  == null) {
            for (AccountTN acc : (java.util.List<AccountTN>) AccountHelper.getSortedAccounts(true)) {
                PartyProfileArrangementInfoTN arrangement = AccountHelper.findCurrentAccountArrangement(acc);
                if (arrangement != null && arrangement.getKind().equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString()) &&
                        arrangement.getIsOwner()) {
                    account = acc;
                }
            }
        }
        if (account != null) {
            pagerAdapter.addTab(getString(R.string.quick_balance), PreloginBalanceFragment
                    .class, new Bundle());
        }
        return pagerAdapter;
    }

    @Override
    protected final void refreshBackground() {
        super.refreshBackground();
        // Redraws the summary after the base class refresh.
        summaryView.invalidate();
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SELFCARE;
    }
}
