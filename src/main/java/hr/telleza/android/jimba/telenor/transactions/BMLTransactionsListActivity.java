/*
 * Shows an account picker above two transaction tabs, executed and pending. initViews fills the
 * upper account pager with one page per account the user owns. It then starts a loader for
 * credit-facility accounts, and onResult appends a page for each of them after the owned ones.
 * When the user selects an account page, the circle indicator reports it to onPageSelected, which
 * pushes that account into the current transaction tab through refreshTransactions. The tab pager
 * is built in the createPagerAdapter override. Both tabs start with the account from the intent,
 * or the default account if the intent has none.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.loans.LoanAccountsFragment;
import hr.telleza.android.jimba.telenor.myaccounts.AccountPageFragment;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsContainerFragment;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BMLTransactionsListActivity extends TelenorTabActivity implements ViewPager.OnPageChangeListener, CustomerAccountErrorHandler, CustomerAccountResultHandler {
  private View contentView;
  private CirclePageIndicator pageIndicator;
  /**
   * Upper pager of account cards. It is separate from the inherited viewPager, which holds the
   * transaction tabs.
   */
  ViewPager accountsPager;
  FragmentTabAdapter accountsPagerAdapter;
  PiwikEventTN piwikEvent;
  /**
   * Index of the first page appended by addAccountPages, which is the adapter count before the
   * credit-facility pages were added. onResult jumps to this page.
   */
  private int lastPosition = 0;

  

  /**
   * Finds the current transaction tab's fragment by its adapter tag and shows the account in it.
   * If the adapter or that fragment doesn't exist yet, it returns and the selection is simply
   * dropped.
   */
  void refreshTransactions(AccountTN accountTN) {
    if (pagerAdapter == null) {
      return;
    }
    String fragmentTag = pagerAdapter.getFragmentTag(this.viewPager.getCurrentItem());
    TransactionsContainerFragment containerFragment = (TransactionsContainerFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
    if (containerFragment == null) {
      return;
    }
    containerFragment.showAccount(accountTN);
  }

  private void addAccountPages(List<AccountTN> accounts) {
    // Numbering continues from the pages already present, so the IS_FROM_ACCOUNT flag keeps
    // alternating across owned and credit pages. With 3 owned pages (0–2), the first credit page
    // gets index 3 and flag false, and lastPosition becomes 3.
    int counter = this.accountsPagerAdapter.getCount();
    this.lastPosition = counter;
    AccountTN acc;
    PartyProfileArrangementInfoTN arrangementsInfo;
    Bundle args;
    Iterator<AccountTN> iterator = accounts.iterator();
    while (iterator.hasNext()) {
      acc = iterator.next();
      // Credit pages look up their arrangement by account number, while owned pages in initViews
      // use findCurrentAccountArrangement.
      arrangementsInfo = AccountHelper.findArrangementByAccountNumber(acc.getAccountNumber());
      args = new Bundle();
      args.putParcelable(".ARGUMENT_ACCOUNT", acc);
      args.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangementsInfo);
      int j = counter + 1;
      args.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", counter % 2 == 0);
      args.putBoolean(".ARGUMENT_SET_LISTENER", false);
      args.putBoolean(".ARGUMENT_SET_CLICKABLE", true);
      args.putBoolean(".ARGUMENT_IS_BML", true);
      // Unlike owned pages, these are LoanAccountsFragment pages and also set SET_CLICKABLE.
      this.accountsPagerAdapter.addTab(null, LoanAccountsFragment.class, args);
      counter = j;
    }
    // Tells the pager, already attached in initViews, that pages were appended.
    this.accountsPagerAdapter.notifyDataSetChanged();
  }


  /**
   * Maps the current tab to its filter name: index 1 is pending, and 0 or any other index is
   * executed. This matches the tab order built in createPagerAdapter.
   */
  public final String getTransactionType() {
    int position = this.viewPager.getCurrentItem();
    return (position != 0 && position == 1 ? TransactionFilter.pending : TransactionFilter.executed).toString();
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  protected final void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    setTitle(R.string.account_name_loan);
    this.contentView = findViewById(R.id.accounts_refinancing_selection);
    this.accountsPager = (ViewPager) findViewById(R.id.pager_accounts);
    this.accountsPagerAdapter = new FragmentTabAdapter(this, getSupportFragmentManager());
    int i = 0;
    // An account gets a page only if its current arrangement exists and marks the user as owner. i
    // counts only the pages added, so IS_FROM_ACCOUNT alternates true, false, true over the shown
    // pages rather than over all accounts.
    List<AccountTN> accounts = AccountHelper.getSortedAccounts(true);
    Iterator<AccountTN> iterator = accounts.iterator();
    while (iterator.hasNext()) {
      AccountTN acc = iterator.next();
      PartyProfileArrangementInfoTN arrangementsInfo = AccountHelper.findCurrentAccountArrangement(acc);
      if (arrangementsInfo != null && arrangementsInfo.getIsOwner()) {
        Bundle args = new Bundle();
        args.putParcelable(".ARGUMENT_ACCOUNT", acc);
        args.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangementsInfo);
        int j = i + 1;
        args.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", i % 2 == 0);
        args.putBoolean(".ARGUMENT_SET_LISTENER", false);
        args.putBoolean(".ARGUMENT_IS_BML", true);
        this.accountsPagerAdapter.addTab(null, AccountPageFragment.class, args);
        i = j;
      }
    }
    this.accountsPager.setAdapter(this.accountsPagerAdapter);

    this.pageIndicator = (CirclePageIndicator) findViewById(R.id.accounts_page_indicator);
    // The indicator passes the account pager's page changes on to onPageSelected.
    this.pageIndicator.setOnPageChangeListener(this);
    this.pageIndicator.setViewPager(this.accountsPager);

    this.viewPager.setEnabled(false);
    // With only two tabs, a limit of 2 keeps both transaction fragments alive while switching
    // between them.
    this.viewPager.setOffscreenPageLimit(2);
    this.viewPager.addOnPageChangeListener(new BMLPageChangeListener(this));


    ArrayList<String> arrayList = new ArrayList<>();
    arrayList.add(AccountKind.CREDIT_FACILITY.toString());
    CustomerAccountLoader customerAccountLoader = new CustomerAccountLoader();
    // Requests accounts of the credit-facility kind. The outcome arrives in onResult or
    // onCustomerAccountError, and both of them make contentView visible.
    customerAccountLoader.configure(arrayList, new ArrayList(), Integer.valueOf(50), Integer.valueOf(1), null, null).execute(getSupportFragmentManager());
    TelenorUtils.applyWindowInsets(findViewById(R.id.accounts_refinancing_selection), this);
  }


  @Override
  public final void onResult(ResultHolderTN result) {
    // Each item's kind is checked again, ignoring case, so only credit-facility items from the
    // response become pages.
    List<AccountTN> accounts = TelenorUtils.<AccountTN>toArrayList(result.getItems());
    List<AccountTN> creditAccs = new ArrayList<>();
    for (AccountTN acc : accounts) {
      if (acc.getKind().equalsIgnoreCase(AccountKind.CREDIT_FACILITY.toString())) {
        creditAccs.add(acc);
      }
    }
    if (creditAccs.size() > 0) {
      Collections.sort(creditAccs, new AccountOrderComparator(this));
    }
    this.addAccountPages(creditAccs);
    // True only if at least one credit page was added. With 3 owned and 2 credit pages,
    // lastPosition is 3 and the count is 5, so the pager jumps to the first credit page. With
    // none, the count stays 3 and the selection is left alone.
    if (this.lastPosition < this.accountsPagerAdapter.getCount()) {
      this.accountsPager.setCurrentItem(this.lastPosition);
    }
    contentView.setVisibility(View.VISIBLE);


  }


  @Override
  public final void onPageScrollStateChanged(int state) {
  }


  @Override
  public final boolean onCustomerAccountError(ClientException ex) {
    // On failure the content is still shown, with only the owned-account pages. The method returns
    // true for every exception.
    contentView.setVisibility(View.VISIBLE);
    return true;
  }


  @Override
  public final void onPageSelected(int pos) {
    // Each selection records the account-picker tracking event, if the tracker finds one, before
    // the transactions are refreshed.
    this.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(), "AccountPickerName");
    if (piwikEvent != null) {
      PiwikTracker.getInstance().trackEvent(getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
    }
    // The account is read back from the arguments the page was created with, so this works the
    // same for owned and credit pages.
    AccountTN account = accountsPagerAdapter.getItem(pos).getArguments().getParcelable(".ARGUMENT_ACCOUNT");
    if (account != null) {
      this.refreshTransactions(account);
    }


  }

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_transactions_tab_and_accounts;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK for request code 2 refreshes the list. The fragment is found by the pager
    // tag built from R.id.pager and the current tab index.
    if (resultCode == Activity.RESULT_OK && requestCode == 2) {
      //refresh transactions
      //get reference to corresponding fragment
      TransactionsContainerFragment fragment = (TransactionsContainerFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + this.viewPager.getCurrentItem());
      fragment.refreshList();
    }
  }

  @Override
  protected final FragmentTabAdapter createPagerAdapter() {
    // The account from the intent is used if present; otherwise getDefaultAccount supplies the
    // account both tabs start with.
    AccountTN account = this.getIntent().getParcelableExtra("rs.brarilor.ACCOUNT");
    if (account == null) {
      account = AccountHelper.getDefaultAccount();
    }
    String id = this.getIntent().getStringExtra("rs.brarilor.EXTRA_STANDING_ORDER_ID");

    Bundle args = new Bundle();
    // Only the executed tab receives the standing-order id, and both tabs get
    // SHOULD_LOAD_TRANSACTION false. The order of the addTab calls puts executed at index 0 and
    // pending at 1, which getTransactionType relies on.
    args.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.executed.toString());
    args.putParcelable("rs.brarilor.ACCOUNT", account);
    args.putString("rs.brarilor.EXTRA_STANDING_ORDER_ID", id);
    args.putBoolean("rs.brarilor.EXTRA_IS_BML", true);
    args.putBoolean("rs.brarilor.SHOULD_LOAD_TRANSACTION", false);
    this.pagerAdapter.addTab(this.getString(TransactionFilter.executed.getLabelRes()), TransactionsContainerFragment.class, args);

    // A new Bundle keeps the pending tab's arguments apart from the executed tab's.
    args = new Bundle();
    args.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.pending.toString());
    args.putParcelable("rs.brarilor.ACCOUNT", account);
    args.putBoolean("rs.brarilor.EXTRA_IS_BML", true);
    args.putBoolean("rs.brarilor.SHOULD_LOAD_TRANSACTION", false);

    this.pagerAdapter.addTab(this.getString(TransactionFilter.pending.getLabelRes()), TransactionsContainerFragment.class, args);
    return this.pagerAdapter;
  }

  @Override
  protected final MenuSection getCurrentSection() {
    return MenuSection.ACCOUNTS;
  }


}
