/*
 * Runs the main accounts screen with two linked pagers. The top pager holds one page per account
 * that has a current-account arrangement. The lower tabbed pager holds details, more actions and
 * all transactions for the selected account. initViews builds the top pager and sets up the tabs
 * for the first such account, and selecting another top page rebuilds the tabs for that account.
 * refresh rebuilds the top pager and the optional buttons, and activity results are forwarded to
 * every fragment. Intent extras decide whether the account cache is reloaded, which tab opens
 * first, and whether a delayed tab selection and a dashboard-on-back apply.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.loans.LoanAccountDetailsFragment;
import hr.telleza.android.jimba.telenor.loans.LoansActivity;
import hr.telleza.android.jimba.telenor.payments.internal.InternalClientTransferActivity;
import hr.telleza.android.jimba.telenor.payments.internal.Refreshable;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.savings.SavingsActivity;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.List;

public class MyAccountsActivity extends BaseAccountTypeActivity
    implements
    View.OnClickListener,
    ViewPager.OnPageChangeListener,
    Refreshable {
  
  @Override
  public final void onPageScrollStateChanged(int state) {
  
  }
  
  /**
   * Adapter for the top account pager. It is replaced on each refresh, and onPageSelected reads
   * page arguments from it.
   */
  private FragmentTabAdapter pagerAdapter;
  private PartyProfileArrangementInfoTN arrangementsInfo;
  /**
   * The tab adapter and pager for the lower tabs are package-visible and reassigned by every
   * setupAccountTabs call.
   */
  FragmentTabAdapter tabAdapter;
  ViewPager pager;
  /**
   * Holds the tab index from the intent. -1 means none was given, so the first tab is used.
   */
  private int initialPage = -1;
  /**
   * When true, a delayed tab selection is posted and Back also opens the dashboard.
   */
  private boolean goToTransactions = false;
  
  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  
  }
  
  @Override
  protected final void initViews(Bundle savedInstanceState) {
    setTitle(R.string.menu_accounts);
    // Reloading is the default when the extra is absent, so the cache task starts unless the
    // caller passes false.
    boolean reloadAccounts = getIntent().getBooleanExtra("refresh_accounts", true);
    goToTransactions = getIntent().getBooleanExtra("goToTransactions", false);
    if (reloadAccounts) {
      AccountHelper.startAccountCacheTask(this);
    }
    
    // The tips icon is hidden here. Only refresh gives it a click listener.
    findViewById(R.id.telenor_tips_icon).setVisibility(View.GONE);
    ViewPager topPager = (ViewPager) findViewById(R.id.telenor_my_account_pager);
    // This check uses hasActiveSavings(true), while refresh and the base class use
    // hasSavingsArrangement, so the two can show the button in different cases.
    if (AccountHelper.hasActiveSavings(true)) {
      Button savingsButton = (Button) findViewById(R.id.telenor_savings_activity);
      savingsButton.setVisibility(View.VISIBLE);
      savingsButton.setOnClickListener(this);
    }
    
    if (AccountHelper.hasLoanOrCreditAccounts()) {
      Button loansButton = (Button) findViewById(R.id.telenor_loans_activity);
      loansButton.setVisibility(View.VISIBLE);
      loansButton.setOnClickListener(this);
    }
    
    if (AccountHelper.hasEligibleAccounts()) {
      Button internalTransfersButton = (Button) findViewById(R.id.telenor_internal_payments_activity);
      internalTransfersButton.setVisibility(View.VISIBLE);
      internalTransfersButton.setOnClickListener(this);
    }
    pagerAdapter = new FragmentTabAdapter(this, getSupportFragmentManager());
    CirclePageIndicator topIndicator = (CirclePageIndicator) findViewById(R.id.telenor_my_account_indicator);
    int index;
    AccountTN firstAccount = null;
    index = 0;
    // Accounts without a current-account arrangement are skipped without using an index, so the
    // alternation below counts pages, not accounts.
    for (AccountTN account : (List<AccountTN>) AccountHelper.getSortedAccounts(true)) {
      PartyProfileArrangementInfoTN arrangementInfo =
          AccountHelper.findCurrentAccountArrangement(account);
      if (arrangementInfo != null) {
        if (firstAccount == null)
          firstAccount = account;
        Bundle accountArgs = new Bundle();
        accountArgs.putParcelable(".ARGUMENT_ACCOUNT", account);
        accountArgs.putParcelable(
            ".ARGUMENT_ARRANGEMENTS_INFO", arrangementInfo);
        // Page parity sets the flag: pages 0, 2, 4 get true and pages 1, 3 get false. For example,
        // accounts A, B with no arrangement, and C give A as page 0 with true and C as page 1 with
        // false.
        int i = index++;
        Class fragClass = AccountPageFragment.class;
        accountArgs.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", i % 2 == 0);
        accountArgs.putBoolean(".ARGUMENT_SET_LISTENER", false);
        // Top pages are added with no title.
        pagerAdapter.addTab(null, fragClass, accountArgs);
      }
    }
    topPager.setAdapter(pagerAdapter);
    topIndicator.setViewPager(topPager);
    topIndicator.setOnPageChangeListener(this);
    // This is read before setupAccountTabs, which uses it to choose the starting tab.
    initialPage = getIntent().getIntExtra("rs.brarilor.initialPage", -1);

    // If no account has a current-account arrangement, the lower tabs are never set up and pager
    // and tabAdapter stay null.
    if (firstAccount != null) {
      setupAccountTabs(firstAccount);
    }

    
    final View mainLayout = findViewById(R.id.telenor_my_accounts_root);
    TelenorUtils.applyWindowInsets(mainLayout, this);
    
  
  }
  
  private void setupAccountTabs(AccountTN account) {
    
    // A new adapter is created on every call, so the tabs are rebuilt for the given account rather
    // than updated.
    pager = (ViewPager) findViewById(R.id.telenor_pager);
    tabAdapter = new FragmentTabAdapter(this, getSupportFragmentManager());
    
    TabPageIndicator tabIndicator = (TabPageIndicator) findViewById(R.id.telenor_titles);
    tabIndicator.setAllCaps(false);
    tabIndicator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    
    // Shared base arguments: ungrouped, unfiltered, five items for this account, of the pending
    // type.
    Bundle bundle = new Bundle();
    bundle.putBoolean("rs.brarilor.GROUP_BY_DATE", false);
    bundle.putBoolean("rs.brarilor.USE_FILTER", false);
    bundle.putParcelable("rs.brarilor.ACCOUNT",
        account);
    bundle.putInt("rs.brarilor.NUM_TO_LOAD", 5);
    bundle.putString("rs.brarilor.TRANSACTION_TYPE",
        TransactionFilter.pending.toString());
    bundle.putBoolean(".EXTRA_SHOW_ALL_TRANSACTIONS", true);
    bundle.putSerializable(".EXTRA_PAGE_ARGUMENT",
        TransactionFilter.pending);
    
    // bundle for the tab with all client transactions
    Bundle bundle2 = new Bundle(bundle);
    bundle2.putInt("rs.brarilor.NUM_TO_LOAD", 5);
    bundle2.putString("rs.brarilor.TRANSACTION_TYPE",
        TransactionFilter.allPayments.toString());
    bundle2.putBoolean(".EXTRA_SHOW_ALL_TRANSACTIONS", true);
    // Dropping the page argument means this tab's link to the full list passes a null shownTab.
    bundle2.remove(".EXTRA_PAGE_ARGUMENT");
    
    Fragment fragment;
    
    AccountKind accountKind =
        AccountKind.fromValue(account.getKind());
    
    if (accountKind == AccountKind.CREDIT_FACILITY
        || accountKind == AccountKind.TERM_LOAN) {
      fragment = new LoanAccountDetailsFragment();
    }
    else {
      fragment = new AccountDetailsFragment();
    }
    // Looked up anew for the given account on every call.
    arrangementsInfo =
        AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
    // Arguments for the account details tab
    Bundle arguments = new Bundle();
    arguments.putParcelable(".ARGUMENT_ACCOUNT", account);
    arguments.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangementsInfo);
    // This flag is the only difference between the first two tabs' arguments: false for the
    // details tab and true for the more-actions tab.
    arguments.putBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS", false);
    fragment.setArguments(arguments);
    
    // Arguments for the account actions tab
    Bundle moreBtnArgs = new Bundle();
    moreBtnArgs.putParcelable(".ARGUMENT_ACCOUNT", account);
    moreBtnArgs.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangementsInfo);
    moreBtnArgs.putBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS", true);
    fragment.setArguments(moreBtnArgs);
    // Tab order fixes the positions used later: 0 is details, 1 is more actions and 2 is all
    // transactions. onPageSelected relies on 0 and 1 both being AccountDetailsFragment.
    tabAdapter.addTab(getString(R.string.telenor_transactions_pending_title),
        AccountDetailsFragment.class, arguments);
    tabAdapter.addTab(getString(R.string.telenor_more),
        AccountDetailsFragment.class, moreBtnArgs);
    tabAdapter.addTab(getString(R.string.telenor_all),
        AccountTransactionsFragment.class, bundle2);
    
    pager.setAdapter(tabAdapter);
    tabIndicator.setViewPager(pager);
    tabIndicator.setCurrentItem(0);
    
    tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this, tabIndicator, account));
    // The tab is selected without animation. For example, an initialPage of 2 opens straight on
    // the all-transactions tab, and -1 gives tab 0.
    pager.setCurrentItem((initialPage == -1 ? 0 : initialPage), false);
    
    // Opened to show transactions: follow up after a delay
    if (goToTransactions) {
      // The Handler is created on the UI thread here, so the runnable runs on that thread about
      // three seconds later.
      new Handler().postDelayed(new TabSelectRunnable(this), 3000);
    }
  }
  
  @Override
  public final void onPageSelected(int viewPagerPosition) {
    // Tracking runs on every page selection, before the account is read.
    piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(),
        "AccountPickerName");
    if (piwikEvent != null) {
      PiwikTracker piwikTracker = PiwikTracker.getInstance();
      piwikTracker.trackEvent(getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
    }
    Fragment accountFragment = pagerAdapter.getItem(viewPagerPosition);
    // The account comes from the page fragment's arguments as built in initViews or refresh. A
    // page without one leaves the tabs untouched.
    AccountTN account = accountFragment.getArguments().getParcelable(".ARGUMENT_ACCOUNT");
    if (account != null) {
      // Rebuild the tabs and hand the selected account to the details tabs
      setupAccountTabs(account);
      // The tags come from the adapter that setupAccountTabs has just created. The two detail
      // fragments found under them are then given the account directly.
      String tabDataTag = tabAdapter.getFragmentTag(0);
      String tabDataMoreActionsTag = tabAdapter.getFragmentTag(1);
      String tabDataAllTag = tabAdapter.getFragmentTag(2);
      tabAdapter.getFragmentTag(3);
      
      AccountDetailsFragment tabData = (AccountDetailsFragment) getSupportFragmentManager().findFragmentByTag(tabDataTag);
      AccountDetailsFragment tabDataMoreActions = (AccountDetailsFragment) getSupportFragmentManager().findFragmentByTag(tabDataMoreActionsTag);
      getSupportFragmentManager().findFragmentByTag(tabDataAllTag);
      tabData.setAccount(account);
      tabDataMoreActions.setAccount(account);
    }
  }
  
  @Override
  protected final MenuSection getCurrentSection() {
    return MenuSection.ACCOUNTS;
  }
  
  @Override
  protected final int getLayoutId() {
    return R.layout.telenor_activity_my_accounts;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forward the activity result to all fragments
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    // Every fragment receives the result, whatever request code it used. Null entries in the list
    // are skipped.
    if (fragments != null)
      for (Fragment fragment : fragments)
        if (fragment != null)
          fragment.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onBackPressed() {
    // When opened to show transactions, Back also opens DashboardActivity
    if (goToTransactions) {
      // The dashboard is started before the normal back handling proceeds.
      Intent intent = new Intent(this, DashboardActivity.class);
      startActivity(intent);
    }
    super.onBackPressed();
  }
  
  @Override
  public void onClick(View v) {
    // This mirrors the base handler but has no current-account case, so that id reaches default
    // and does nothing.
    switch (v.getId()) {
      case R.id.telenor_internal_payments_activity:
        ActivityNavigator.navigateTo(this, InternalClientTransferActivity.class);
        piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(),
            "InternalTransferName");
        if (piwikEvent == null)
          return;
        break;
      case R.id.telenor_loans_activity:
        ActivityNavigator.navigateTo(this, LoansActivity.class);
        piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(),
            "LoansName");
        if (piwikEvent == null)
          return;
        break;
      case R.id.telenor_savings_activity:
        ActivityNavigator.navigateTo(this, SavingsActivity.class);
        piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(),
            "SavingsName");
        if (piwikEvent == null)
          return;
        break;
      case R.id.telenor_tips_icon:
        startActivity(TipsAndTricksActivity.createIntent(this, 5));
        return;
      default:
        return;
    }
    
    // This is reached only through a break after a non-null lookup, so piwikEvent is set.
    PiwikTracker piwikTracker = PiwikTracker.getInstance();
    piwikTracker.trackEvent(getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
    
  }
  
  @Override
  protected void onStart() {
    super.onStart();
    
    // for Piwik
    PiwikTracker tracker = PiwikTracker.getInstance();
    // The screen is reported on every start, including returns from screens launched from here.
    tracker.trackActivity(getApplication(), this);
  }
  
  @Override
  public final void refresh() {
    // Only here does the tips icon get a click listener, even though initViews hides it.
    findViewById(R.id.telenor_tips_icon).setOnClickListener(this);
    
    TipsAndTricksActivity.showOnce(this, 5);
    
    ViewPager topPager = (ViewPager) findViewById(R.id.telenor_my_account_pager);
    
    // This uses the same savings test as the base class, not the one in initViews.
    if (AccountHelper.hasSavingsArrangement()) {
      Button savingsButton = (Button) findViewById(R.id.telenor_savings_activity);
      savingsButton.setVisibility(View.VISIBLE);
      savingsButton.setOnClickListener(this);
    }
    
    if (AccountHelper.hasLoanOrCreditAccounts()) {
      Button loansButton = (Button) findViewById(R.id.telenor_loans_activity);
      loansButton.setVisibility(View.VISIBLE);
      loansButton.setOnClickListener(this);
    }
    
    if (AccountHelper.hasEligibleAccounts()) {
      Button internalTransfersButton = (Button) findViewById(R.id.telenor_internal_payments_activity);
      internalTransfersButton.setVisibility(View.VISIBLE);
      internalTransfersButton.setOnClickListener(this);
    }
    // Rebuilds the top pager from the current sorted account list with the same filter and parity
    // flags as initViews. The lower tabs are left as they were.
    pagerAdapter = new FragmentTabAdapter(this, getSupportFragmentManager());
    CirclePageIndicator topIndicator =
        (CirclePageIndicator) findViewById(R.id.telenor_my_account_indicator);
    int index = 0;
    for (AccountTN account : (List<AccountTN>) AccountHelper.getSortedAccounts(true)) {
      PartyProfileArrangementInfoTN arrangementInfo =
          AccountHelper.findCurrentAccountArrangement(account);
      if (arrangementInfo != null) {
        Bundle accountArgs = new Bundle();
        accountArgs.putParcelable(".ARGUMENT_ACCOUNT", account);
        accountArgs.putParcelable(
            ".ARGUMENT_ARRANGEMENTS_INFO", arrangementInfo);
        int i = index++;
        Class fragClass = AccountPageFragment.class;
        boolean isFromAccount = i % 2 == 0;
        accountArgs.putBoolean(
            ".ARGUMENT_IS_FROM_ACCOUNT", isFromAccount);
        accountArgs.putBoolean(".ARGUMENT_SET_LISTENER", false);
        pagerAdapter.addTab(null, fragClass, accountArgs);
      }
    }
    topPager.setAdapter(pagerAdapter);
    topIndicator.setViewPager(topPager);
    topIndicator.setOnPageChangeListener(this);
    
  }
}
