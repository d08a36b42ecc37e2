/*
 * Savings screen with two pagers: an account pager with one page per active savings account, and a
 * tab pager with details, actions and transactions tabs for one account. initViews finds the
 * views, creates the adapters and starts the savings loader. handleResult, the result-handler
 * callback, fills the account pager and seeds the tabs with the first active account, so it relies
 * on initViews having run first. Each account page change goes through onPageSelected, which
 * rebuilds the tabs for that page's account and pushes its envelopes into the first two tab
 * fragments. selectedAccount, envelopes and tabAdapter are shared with onItemClick and
 * SavingsPageChangeListener.
 */
package hr.telleza.android.jimba.telenor.savings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.myaccounts.AccountTransactionsFragment;
import hr.telleza.android.jimba.telenor.myaccounts.BaseAccountTypeActivity;
import hr.telleza.android.jimba.telenor.myaccounts.items.BaseRow;
import hr.telleza.android.jimba.telenor.myaccounts.items.EnvelopeItem;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingsAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerSavingsAccountFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerSavingsAccountResultHandler;

import java.util.ArrayList;
import java.util.Iterator;

public class SavingsActivity extends BaseAccountTypeActivity implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, CustomerSavingsAccountResultHandler
{
    /**
     * The full list given to handleResult, inactive entries included, so its indices do not line
     * up with account pager positions; onPageSelected only checks that it is non-empty.
     */
    private ArrayList         savingsAccounts;
    private int               selectedIndex                     = -1;
    /**
     * Envelopes of the current account: set from the first active account in handleResult,
     * replaced from the page arguments in onPageSelected, and passed on to the tab arguments and
     * the envelope details intent.
     */
    private ArrayList         envelopes;
    /**
     * Reassigned on every setupAccountTabs call with the arrangement found for that call's account
     * number.
     */
    private PartyProfileArrangementInfoTN arrangementsInfo;
    private ListView accountList;
    private ItemAdapter  accountListAdapter;
    /**
     * Package-private so SavingsPageChangeListener can read tab fragment tags; setupAccountTabs
     * replaces it on each call, and the listener reads this field when a tab event fires, so it
     * always sees the latest adapter.
     */
    FragmentTabAdapter tabAdapter;
    private Fragment          detailsFragment;
    private FragmentTabAdapter accountPagerAdapter;
    private ViewPager         accountPager;
    private ViewPager         tabPager;
    private CirclePageIndicator accountIndicator;
    /**
     * Assigned only in onPageSelected, from the selected page's ".ARGUMENT_ACCOUNT"; handleResult
     * leaves it unset.
     */
    private AccountTN               selectedAccount;

    /**
     * Builds the details, actions and transactions tabs for the given account. It runs from
     * handleResult and from d_, and each call gives tabAdapter a fresh set of three tabs.
     */
    private void setupAccountTabs(AccountTN account)
    {
        this.tabPager.setVisibility(View.VISIBLE);
        TabPageIndicator indicator = (TabPageIndicator)this.findViewById(R.id.tab_pager_indicator_savings);
        indicator.setAllCaps(false);
        indicator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // This bundle serves as a template: only the all-payments copy made from it below is given
        // to a tab.
        Bundle transactionPanigArgsPendingTransactions = new Bundle();
        transactionPanigArgsPendingTransactions.putBoolean("rs.brarilor.GROUP_BY_DATE", false);
        transactionPanigArgsPendingTransactions.putBoolean("rs.brarilor.USE_FILTER", false);
        transactionPanigArgsPendingTransactions.putParcelable("rs.brarilor.ACCOUNT", account);
        transactionPanigArgsPendingTransactions.putInt("rs.brarilor.NUM_TO_LOAD", 5);
        transactionPanigArgsPendingTransactions.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.pending.toString());
        transactionPanigArgsPendingTransactions.putBoolean(".EXTRA_SHOW_ALL_TRANSACTIONS", true);
        transactionPanigArgsPendingTransactions.putSerializable(".EXTRA_PAGE_ARGUMENT", TransactionFilter.pending);
        // Bundle's copy constructor copies the mappings, so the copy keeps GROUP_BY_DATE,
        // USE_FILTER, ACCOUNT and the show-all flag, and then gets its own transaction type.
        Bundle transactionPanigArgsAllPayments = new Bundle(transactionPanigArgsPendingTransactions);
        transactionPanigArgsAllPayments.putInt("rs.brarilor.NUM_TO_LOAD", 5);
        transactionPanigArgsAllPayments.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.allPayments.toString());
        transactionPanigArgsAllPayments.putBoolean(".EXTRA_SHOW_ALL_TRANSACTIONS", true);
        // The third tab's arguments carry no ".EXTRA_PAGE_ARGUMENT"; only its TRANSACTION_TYPE of
        // allPayments selects what it lists.
        transactionPanigArgsAllPayments.remove(".EXTRA_PAGE_ARGUMENT");
        AccountKind accountKind = AccountKind.fromValue(account.getKind());

        // Savings and demand savings accounts get the account fragment, all other kinds the overview
        if (accountKind == AccountKind.SAVINGS_ACCOUNT || accountKind == AccountKind.SAVINGS_DEMAND_ACCOUNT)
        {
            detailsFragment = new SavingsAccountFragment();
        }
        else
        {
            detailsFragment = new SavingsOverviewFragment();
        }

        // Looked up anew for the given account on every call.
        this.arrangementsInfo = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
        // Defaults to 0 when the intent has no such extra; both overview tabs get the same value.
        int detailsType = getIntent().getIntExtra(".ARGUMENT_DETAILS_TYPE", 0);
        Bundle argsDetailsFragment = new Bundle();
        argsDetailsFragment.putInt(".ARGUMENT_DETAILS_TYPE", detailsType);
        argsDetailsFragment.putParcelable(".ARGUMENT_ACCOUNT", account);
        argsDetailsFragment.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", this.arrangementsInfo);
        argsDetailsFragment.putParcelableArrayList(".ARGUMENT_ENVELOPES", this.envelopes);
        argsDetailsFragment.putBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS", false);
        argsDetailsFragment.putParcelable("selectedSavingAcc", account);
        detailsFragment.setArguments(argsDetailsFragment);
        Bundle argsActions = new Bundle();
        argsActions.putInt(".ARGUMENT_DETAILS_TYPE", detailsType);
        argsActions.putParcelable(".ARGUMENT_ACCOUNT", account);
        argsActions.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", this.arrangementsInfo);
        argsActions.putParcelableArrayList(".ARGUMENT_ENVELOPES", this.envelopes);
        argsActions.putBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS", true);
        argsActions.putParcelable("selectedSavingAcc", account);
        detailsFragment.setArguments(argsActions);
        // Tabs are registered as a class plus an argument bundle. Tabs 0 and 1 are both
        // SavingsOverviewFragment and differ only in ".ARGUMENT_IS_FOR_TAB_ACTIONS" (false for
        // details, true for actions).
        this.tabAdapter = new FragmentTabAdapter(this, this.getSupportFragmentManager());
        this.tabAdapter.addTab(getString(R.string.tab_details), SavingsOverviewFragment.class, argsDetailsFragment);
        this.tabAdapter.addTab(getString(R.string.tab_actions), SavingsOverviewFragment.class, argsActions);
        this.tabAdapter.addTab(getString(R.string.tab_transactions), AccountTransactionsFragment.class, transactionPanigArgsAllPayments);
        // Setting a new adapter swaps the tabs of the previous account for this one's.
        this.tabPager.setAdapter(this.tabAdapter);
        indicator.setViewPager(this.tabPager);
        // Each rebuild brings the tab indicator back to the details tab.
        indicator.setCurrentItem(0);
        // The listener captures this call's account, so tab switches push that account into the
        // tab fragments until the next rebuild.
        indicator.setOnPageChangeListener(new SavingsPageChangeListener(this, account));

    }


    @Override
    protected final void initViews(Bundle savedInstanceState)
    {
        // The parent class sets up first, before this activity looks up its own views.
        super.initViews(savedInstanceState);
        this.accountList = (ListView)this.findViewById(R.id.list_accounts);
        this.accountPager = (ViewPager)this.findViewById(R.id.view_pager_my_savings);
        this.accountIndicator = (CirclePageIndicator)this.findViewById(R.id.circ_indicator_acc);
        // Gets one page per active savings account in handleResult; it stays empty until then.
        this.accountPagerAdapter = new FragmentTabAdapter(this, this.getSupportFragmentManager());
        this.tabPager = (ViewPager)findViewById(R.id.tab_pager);
        // Replaced by a fresh adapter each time setupAccountTabs runs.
        this.tabAdapter = new FragmentTabAdapter(this, this.getSupportFragmentManager());
        this.accountList.setOnItemClickListener(this);
        this.accountListAdapter = new ItemAdapter(this);

        // Starts loading the customer's savings accounts; the pagers are filled only in
        // handleResult.
        new CustomerSavingsAccountFragment()
                .setParameters(Integer.valueOf(50), Integer.valueOf(1), null, null)
                .execute(this.getSupportFragmentManager());

        TelenorUtils.setupHideKeyboard(findViewById(R.id.view_root), this);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activiy_savings;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        // Does nothing until handleResult has stored a non-empty account list.
        if (savingsAccounts != null && savingsAccounts.size() > 0)
        {
            // The account and envelopes come from the page's own arguments rather than from
            // savingsAccounts, because pager position n is the (n+1)-th active account, not entry
            // n of the list.
            this.selectedAccount = ((AccountTN)accountPagerAdapter.getItem(position)
                    .getArguments().getParcelable(".ARGUMENT_ACCOUNT"));
            this.envelopes = accountPagerAdapter.getItem(position).getArguments().getParcelableArrayList(".ARGUMENT_ENVELOPES");
            // The tracking event is looked up by the MY_ACCOUNTS category and "AccountPickerName",
            // and it is sent only if one is found.
            this.piwikEvent = PiwikTracker.getInstance()
                                          .findEvent(TrackingCategory.MY_ACCOUNTS.toString(), "AccountPickerName");
            if (this.piwikEvent != null)
            {
                PiwikTracker.getInstance();
                PiwikTracker.trackEvent(getApplication(), this.piwikEvent.getLevel1(), this.piwikEvent.getLevel2());
            }


            if (this.selectedAccount != null)
            {

                // Rebuilds tabAdapter for the new account, so the tags read next come from the new
                // adapter.
                setupAccountTabs(selectedAccount);
                String firstFragTag = this.tabAdapter.getFragmentTag(0);
                String secondFragTag = this.tabAdapter.getFragmentTag(1);
                String thirdFragTag = this.tabAdapter.getFragmentTag(2);
                this.tabAdapter.getFragmentTag(3);

                // The casts rely on tabs 0 and 1 being SavingsOverviewFragment, as
                // setupAccountTabs adds them. findFragmentByTag returns null for a fragment that
                // is not in the manager under that tag yet.
                SavingsOverviewFragment firstFragment = (SavingsOverviewFragment)this.getSupportFragmentManager().findFragmentByTag(firstFragTag);
                SavingsOverviewFragment secondFragment = (SavingsOverviewFragment)this.getSupportFragmentManager().findFragmentByTag(secondFragTag);
                this.getSupportFragmentManager().findFragmentByTag(thirdFragTag);
                // Writes into the fragments' existing argument bundles and sets the account
                // directly, so tab fragments that already exist show the new page's data.
                firstFragment.getArguments().putParcelableArrayList(".ARGUMENT_ENVELOPES", envelopes);
                secondFragment.getArguments().putParcelableArrayList(".ARGUMENT_ENVELOPES", envelopes);
                firstFragment.setAccount(selectedAccount);
                secondFragment.setAccount(selectedAccount);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void handleResult(ArrayList accounts)
    {
        // Kept whole; only ACTIVE entries become pages below.
        this.savingsAccounts = accounts;
        // Counts the active accounts added so far, which is also the page index of the next page.
        int count = 0;
        // One pager page per active savings account
        for (Iterator encapsulatedAccountTN = savingsAccounts.iterator(); encapsulatedAccountTN.hasNext(); ){
            SavingsAccountTN sa = (SavingsAccountTN)encapsulatedAccountTN.next();
            // The constant is the receiver of equals, so a null status counts as not active.
            if (AccountStatus.ACTIVE.toString().equals(sa.getStatus())){
                // Pages take an AccountTN, so the savings fields are copied across one by one; the
                // envelopes travel separately as ".ARGUMENT_ENVELOPES".
                AccountTN account = new AccountTN();
                account.setAccountNumber(sa.getAccountNumber());
                account.setKind(sa.getKind());
                account.setDescription(sa.getDescription());
                account.setStatus(sa.getStatus());
                account.setOpeningDate(sa.getOpeningDate());
                account.setLimits(sa.getLimits());
                account.setBalances(sa.getBalances());
                account.setBlob(sa.getBlob());

                Bundle argsDetailsFragment = new Bundle();
                argsDetailsFragment.putParcelable(".ARGUMENT_ACCOUNT", account);
                argsDetailsFragment.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", AccountHelper.findArrangementByAccountNumber(account.getAccountNumber()));
                argsDetailsFragment.putParcelableArrayList(".ARGUMENT_ENVELOPES", sa.getEnvelopes());
                // Alternates by page: pages 0, 2, 4 get true and pages 1, 3 get false.
                argsDetailsFragment.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", count % 2 == 0);
                argsDetailsFragment.putBoolean(".ARGUMENT_SET_LISTENER", false);
                accountPagerAdapter.addTab(null, SavingsAccountFragment.class, argsDetailsFragment);
                count++;
            }
        }


        // The first active entry seeds the tabs, so it matches the first pager page.
        SavingsAccountTN firstAccount = null;
        // Example: for [closed, active A, active B] the pages are A and B, and this loop picks A,
        // the account of page 0.
        for (int i = 0; i < savingsAccounts.size(); i++){
            if (savingsAccounts.get(i) != null && AccountStatus.ACTIVE.toString().equals(((SavingsAccountTN) savingsAccounts.get(i)).getStatus())){
                firstAccount = (SavingsAccountTN) savingsAccounts.get(i);
                break;
            }
        }

        // With no active account, the pager gets the empty adapter, but no page listener is
        // registered and no tabs are built.
        if (firstAccount == null){
            this.accountPager.setAdapter(this.accountPagerAdapter);
            this.accountIndicator.setViewPager(this.accountPager);
            return;
        }

        // Same field-by-field conversion as in the page loop.
        AccountTN account = new AccountTN();
        account.setAccountNumber(firstAccount.getAccountNumber());
        account.setKind(firstAccount.getKind());
        account.setDescription(firstAccount.getDescription());
        account.setStatus(firstAccount.getStatus());
        account.setOpeningDate(firstAccount.getOpeningDate());
        account.setLimits(firstAccount.getLimits());
        account.setBalances(firstAccount.getBalances());
        account.setBlob(firstAccount.getBlob());
        // Only envelopes is seeded here; selectedAccount stays unset until a page change.
        this.envelopes = firstAccount.getEnvelopes();

        this.accountPager.setAdapter(this.accountPagerAdapter);
        this.accountIndicator.setViewPager(this.accountPager);
        // Page changes are observed through the indicator that setViewPager just tied to the
        // pager.
        this.accountIndicator.setOnPageChangeListener(this);
        // The tabs are built only after the pager is set up, for the account on page 0.
        setupAccountTabs(account);
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = null;
        ListItem item = (ListItem)parent.getItemAtPosition(position);

        // Envelope rows open the envelope details screen with details type 1, the envelope's own
        // account and arrangement, and this screen's envelopes and selected savings account.
        if (item instanceof EnvelopeItem)
        {
            intent = new Intent(this, SavingsEnvelopeDetailsActivity.class);
            intent.putExtra(".ARGUMENT_DETAILS_TYPE", 1);
            EnvelopeItem envelopeItem = (EnvelopeItem)item;
            intent.putExtra(".ARGUMENT_ACCOUNT", envelopeItem.getAccount());
            intent.putExtra(".ARGUMENT_ARRANGEMENTS_INFO", envelopeItem.getArrangement());
            intent.putExtra(".ARGUMENT_ENVELOPES", this.envelopes);
            intent.putExtra("selectedSavingAcc", this.selectedAccount);
        }
        else if (item instanceof BaseRow)
        {
            // The transactions list gets a new account that carries only the selected account's
            // number.
            AccountTN account = new AccountTN();
            account.setAccountNumber(selectedAccount.getAccountNumber());
            intent = new Intent(this, TransactionsListActivity.class);
            intent.putExtra("rs.brarilor.ACCOUNT", account);
        }

        startActivity(intent);
    }

}
