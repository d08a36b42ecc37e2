/*
 * Tabbed screen of an account's transactions. createPagerAdapter adds one
 * TransactionsContainerFragment tab per state: executed, rejected, future, draft and pending, or
 * only executed and pending when the BML extra is set. initViews can jump to the tab named by the
 * shownTab extra and can open TransactionsFilterActivity at once. The filter menu also opens it
 * with the current tab's type, the account number and the last FilterData. In onActivityResult,
 * request 1 posts ApplyFilterRunnable and request 2 refreshes the visible tab's fragment.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.transactions.FilterData;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

/**
 * Activity sa tabovima i listom transakcija
 */

public class TransactionsListActivity extends TelenorTabActivity {
    /**
     * Set from the chosen account in createPagerAdapter and sent as the filter account number when
     * the menu opens the filter.
     */
    String accountNumber;
    /**
     * Last FilterData returned by the filter screen; it is passed back to that screen on the next
     * menu open.
     */
    private FilterData filterData;
    PiwikEventTN piwikEvent;

    @Override
    protected final int getLayoutId() {
        return R.layout.af_telenor_transactions_list_activity_base;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.transactions_screen_title);

        viewPager.setEnabled(false);
        // A limit of four keeps every page alive around the current one, since there are at most
        // five tabs, so switching tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(4);
        //Add page change listener
        viewPager.addOnPageChangeListener(new TransactionsPageChangeListener(this));

        // scroll to right page ( intent came from other activity )
        TransactionFilter activeTab = (TransactionFilter) getIntent().getSerializableExtra("shownTab");

        // Positions follow the full five-tab order built in createPagerAdapter. executed and any
        // other filter land on the first tab.
        if (activeTab != null) {
            int showingTab = 0;
            switch (activeTab) {
                case rejected: {
                    showingTab = 1;
                    break;
                }
                case future: {
                    showingTab = 2;
                    break;
                }
                case draft: {
                    showingTab = 3;
                    break;
                }
                case pending: {
                    showingTab = 4;
                    break;
                }
                default: {
                    showingTab = 0;
                }
            }
            viewPager.setCurrentItem(showingTab);
        }

        // open filter ( intent came from other activity )
        if (getIntent().getBooleanExtra("showFilter", false)) {
            Intent intent = new Intent(this, TransactionsFilterActivity.class);
            intent.putExtra("showFilter", true);
            intent.putExtra("rs.brarilor.FILTER_TRANSACTION_TYPE", getIntent().getStringExtra("rs.brarilor.FILTER_TRANSACTION_TYPE"));
            AccountTN filterAccount = getIntent().getParcelableExtra("rs.brarilor.ACCOUNT");
            if (filterAccount == null) {
                // Without an ACCOUNT extra, the default account supplies the account number.
                filterAccount = AccountHelper.getDefaultAccount();
            }
            intent.putExtra("rs.brarilor.FILTER_ACCOUNT_NUMBER", filterAccount.getAccountNumber());
            startActivityForResult(intent, 1);
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.afMainCoordinatorId), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returned FilterData is kept whatever the result code. Data without that extra sets
        // filterData back to null.
        if (data != null) {
            filterData = data.getParcelableExtra("rs.brarilor.FILTER_DATA");
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Applying the filter is posted to this thread's Handler, so it runs after
                // onActivityResult returns.
                new Handler().post(new ApplyFilterRunnable(this, data));
            } else if (requestCode == 2) {
                // FragmentPagerAdapter tags its fragments "android:switcher:<pager
                // id>:<position>". For position 2 this gives
                // "android:switcher:<pager>:2".
                String tag = "android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem();
                // The current page's fragment must already be attached under this tag before
                // refreshList is called.
                final TransactionsContainerFragment fragment = (TransactionsContainerFragment) getSupportFragmentManager().findFragmentByTag(tag);
                fragment.refreshList();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (data != null && data.getBooleanExtra("showFilter", false)) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When getSupportFragmentManager().getBackStackEntryCount() is 0, back starts a fresh dashboard and clears this task instead of
        // returning to an earlier screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /*
     * Provides some simple abstraction from hardcoded transaction types
     * */
    public final String getTransactionTypeName() {
        // Maps the value of viewPager.getCurrentItem() to the type sent to the filter. Any value outside 0–4
        // falls back to executed. For example, 2 returns "future".
        int pos = viewPager.getCurrentItem();
        // With the BML extra set, position 1 gives pending, because createPagerAdapter then builds
        // only the executed and pending tabs.
        boolean isBML = getIntent() != null && getIntent().getBooleanExtra("rs.brarilor.EXTRA_IS_BML", false);

        TransactionFilter type = null;

        if (pos == 0) {
            type = TransactionFilter.executed;
        } else if (pos == 1) {
            type = isBML ? TransactionFilter.pending : TransactionFilter.rejected;
        } else if (pos == 2) {
            type = TransactionFilter.future;
        } else if (pos == 3) {
            type = TransactionFilter.draft;
        } else if (pos == 4) {
            type = TransactionFilter.pending;
        } else {
            type = TransactionFilter.executed;
        }

        return type.toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.transactions_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the base class handles are consumed there first.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {

            case R.id.menu_filter:
                PiwikTracker tracker = PiwikTracker.getInstance();

                // The filter tap is tracked only when the tracker has a FilterIconAction event in
                // the MY_ACCOUNTS category.
                piwikEvent = tracker.findEvent(TrackingCategory.MY_ACCOUNTS.toString(), "FilterIconAction");
                if (piwikEvent != null) {
                    PiwikTracker.getInstance();
                    PiwikTracker.trackEvent(getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel3());
                }
                Intent intent = new Intent(this, TransactionsFilterActivity.class);

                // For example, on position 2 the filter screen receives future, plus the
                // accountNumber captured in createPagerAdapter.
                intent.putExtra("rs.brarilor.FILTER_TRANSACTION_TYPE", getTransactionTypeName());
                intent.putExtra("rs.brarilor.FILTER_ACCOUNT_NUMBER", accountNumber);

                if (filterData != null) {
                    intent.putExtra("rs.brarilor.FILTER_DATA", filterData);
                }

                startActivityForResult(intent, 1);

                return true;
        }

        // Menu items not handled here are left unconsumed.
        return false;
    }

    @Override
    protected final FragmentTabAdapter createPagerAdapter() {
        // The BML extra decides the tab set: executed and pending when true, and all five tabs
        // otherwise.
        final Boolean isBML = getIntent() != null && getIntent().getBooleanExtra("rs.brarilor.EXTRA_IS_BML", false);
        // Falls back to the default account when the intent names none; accountNumber is taken
        // from whichever account is used.
        AccountTN account = getIntent().getParcelableExtra("rs.brarilor.ACCOUNT");
        if (account == null) {
            account = AccountHelper.getDefaultAccount();
        }

        final String standingOrderId = getIntent().getStringExtra("rs.brarilor.EXTRA_STANDING_ORDER_ID");
        accountNumber = account.getAccountNumber();

        // Only the executed tab gets the standing order id, and only executed and pending get the
        // BML flag; rejected, future and draft get just type and account.
        Bundle executed = new Bundle();
        executed.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.executed.toString());
        executed.putParcelable("rs.brarilor.ACCOUNT", account);
        executed.putString("rs.brarilor.EXTRA_STANDING_ORDER_ID", standingOrderId);
        executed.putBoolean("rs.brarilor.EXTRA_IS_BML", isBML);
        // The tab title is the filter's label resource, so tab names match the filter labels.
        pagerAdapter.addTab(getString(TransactionFilter.executed.getLabelRes()), TransactionsContainerFragment.class, executed);

        if (!isBML) {

            Bundle rejected = new Bundle();
            rejected.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.rejected.toString());
            rejected.putParcelable("rs.brarilor.ACCOUNT", account);

            pagerAdapter.addTab(getString(TransactionFilter.rejected.getLabelRes()), TransactionsContainerFragment.class, rejected);

            Bundle future = new Bundle();
            future.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.future.toString());
            future.putParcelable("rs.brarilor.ACCOUNT", account);

            pagerAdapter.addTab(getString(TransactionFilter.future.getLabelRes()), TransactionsContainerFragment.class, future);

            Bundle draft = new Bundle();
            draft.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.draft.toString());
            draft.putParcelable("rs.brarilor.ACCOUNT", account);

            pagerAdapter.addTab(getString(TransactionFilter.draft.getLabelRes()), TransactionsContainerFragment.class, draft);
        }

        Bundle pending = new Bundle();
        pending.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.pending.toString());
        pending.putParcelable("rs.brarilor.ACCOUNT", account);
        pending.putBoolean("rs.brarilor.EXTRA_IS_BML", isBML);
        pagerAdapter.addTab(getString(TransactionFilter.pending.getLabelRes()), TransactionsContainerFragment.class, pending);

        // Returns the inherited pagerAdapter after the tabs have been added to it.
        return pagerAdapter;
    }

    @Override
    protected final MenuSection getCurrentSection() {
        // Reports ACCOUNTS as the menu section of this screen.
        return MenuSection.ACCOUNTS;
    }
}
