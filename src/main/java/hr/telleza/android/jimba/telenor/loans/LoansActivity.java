/*
 * Loads the customer's term-loan and credit-facility accounts. Each one shows as a page in an
 * upper pager with a circle indicator, and a lower tab pager shows details for the current
 * account. initViews creates the adapters and starts a CustomerAccountLoader. onResult groups the
 * accounts into credit facilities, normal loans and cash loans, sorts each group, adds a
 * LoanAccountsFragment page for each account with arrangement info, and builds the tabs for the
 * first such account. onPageSelected rebuilds the tabs for the account on the chosen page, and the
 * repay intent flag opens the second tab first.
 */
package hr.telleza.android.jimba.telenor.loans;

import hr.telleza.android.jimba.telenor.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.PaymentMethod;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsFragment;
import hr.telleza.android.jimba.telenor.myaccounts.AccountTransactionsFragment;
import hr.telleza.android.jimba.telenor.myaccounts.BaseAccountTypeActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LoansActivity extends BaseAccountTypeActivity implements ViewPager.OnPageChangeListener, CustomerAccountResultHandler {
    /**
     * Replaced on every setupTabs call, so fragment tags must be read from the current adapter.
     */
    FragmentTabAdapter tabAdapter;
    hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN trackingInfo;
    /**
     * Set in onPageSelected from the arguments of the selected page.
     */
    private AccountTN account;
    private ViewPager tabPager;
    private ViewPager pager;
    private FragmentTabAdapter pagerAdapter;
    private CirclePageIndicator indicator;
    private PartyProfileArrangementInfoTN arrangementsInfo;
    /**
     * Stays null until onResult runs. onPageSelected ignores selections until then.
     */
    private List accounts;
    /**
     * False until initViews reads the "repay" extra.
     */
    private boolean repay;

    public LoansActivity() {
        this.repay = false;
    }

    private void setupTabs(AccountTN account) {
        tabAdapter = new FragmentTabAdapter(this, getSupportFragmentManager());
        TabPageIndicator titlePageIndicator = (TabPageIndicator) findViewById(R.id.tpi_pageTabPageIndicator);
        titlePageIndicator.setAllCaps(false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, natural height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        titlePageIndicator.setLayoutParams(layoutParams);
        // Base transaction arguments: pending transactions, five items, no grouping or filter,
        // with the account attached.
        Bundle transactionParamsDefault = new Bundle();
        transactionParamsDefault.putBoolean("rs.brarilor.GROUP_BY_DATE", false);
        transactionParamsDefault.putBoolean("rs.brarilor.USE_FILTER", false);
        transactionParamsDefault.putParcelable("rs.brarilor.ACCOUNT", account);
        transactionParamsDefault.putInt("rs.brarilor.NUM_TO_LOAD", 5);
        transactionParamsDefault.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.pending.toString());
        transactionParamsDefault.putBoolean(".EXTRA_SHOW_ALL_TRANSACTIONS", true);
        transactionParamsDefault.putSerializable(".EXTRA_PAGE_ARGUMENT", TransactionFilter.pending);

        // Copies the base bundle, switches the type to allPayments and drops the page argument.
        // NUM_TO_LOAD and show-all are set again to the same values.
        Bundle transactionParamsPostpaid = new Bundle(transactionParamsDefault);
        transactionParamsPostpaid.putInt("rs.brarilor.NUM_TO_LOAD", 5);
        transactionParamsPostpaid.putString("rs.brarilor.TRANSACTION_TYPE", TransactionFilter.allPayments.toString());
        transactionParamsPostpaid.putBoolean(".EXTRA_SHOW_ALL_TRANSACTIONS", true);
        transactionParamsPostpaid.remove(".EXTRA_PAGE_ARGUMENT");

        AccountKind accountEnum = AccountKind.fromValue(account.getKind());
        Fragment accountDetailsFragment;
        if (accountEnum == AccountKind.CREDIT_FACILITY || accountEnum == AccountKind.TERM_LOAN) {
            accountDetailsFragment = new LoanAccountDetailsFragment();
        } else {
            accountDetailsFragment = new AccountDetailsFragment();
        }

        // Looked up anew for the given account on every call.
        arrangementsInfo = AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());

        // These two bundles differ only in ".ARGUMENT_IS_FOR_TAB_ACTIONS", which is all that tells
        // the first two tabs apart; both tabs use LoanAccountDetailsFragment.
        Bundle argsForPayment = new Bundle();
        argsForPayment.putParcelable(".ARGUMENT_ACCOUNT", account);
        argsForPayment.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangementsInfo);
        argsForPayment.putBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS", false);
        accountDetailsFragment.setArguments(argsForPayment);

        Bundle argsForPlaceholderFrag = new Bundle();
        argsForPlaceholderFrag.putParcelable(".ARGUMENT_ACCOUNT", account);
        argsForPlaceholderFrag.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangementsInfo);
        argsForPlaceholderFrag.putBoolean(".ARGUMENT_IS_FOR_TAB_ACTIONS", true);
        accountDetailsFragment.setArguments(argsForPlaceholderFrag);

        // Tab order is fixed: 0 payments, 1 repay plan, 2 upcoming transactions. onPageSelected
        // looks the tab fragments up by these indexes.
        tabAdapter.addTab(this.getString(R.string.AccountPayments_Text), LoanAccountDetailsFragment.class, argsForPayment);
        tabAdapter.addTab(this.getString(R.string.LoanRepayPlan_Text), LoanAccountDetailsFragment.class, argsForPlaceholderFrag);
        tabAdapter.addTab(this.getString(R.string.UpcomingTransactions_Text), AccountTransactionsFragment.class, transactionParamsPostpaid);

        tabPager.setAdapter(tabAdapter);
        titlePageIndicator.setViewPager(tabPager);
        // A repay request opens the repay-plan tab (index 1); otherwise the payments tab (index 0)
        // opens.
        int tab_index = 0;
        if (this.repay) {
            tab_index = 1;
        }
        titlePageIndicator.setCurrentItem(tab_index);
        // A new listener bound to this account replaces the previous one on each rebuild.
        titlePageIndicator.setOnPageChangeListener(new TabPageChangeListener(this, titlePageIndicator, account));
    }

    /**
     * Demo mode looks the arrangement up with findArrangementByNumber and a null second argument;
     * otherwise it looks it up by account number. The page loop in onResult makes the same choice,
     * so the account chosen for the tabs is the one on the first page.
     */
    private boolean hasArrangementInfo(AccountTN pageAccount) {
        if (AppPreferences.isInDemo(this)) {
            return AccountHelper.findArrangementByNumber(pageAccount.getAccountNumber(), null) != null;
        }
        return AccountHelper.findArrangementByAccountNumber(pageAccount.getAccountNumber()) != null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The upper account pager and the lower tab pager each get their own FragmentTabAdapter on
        // the same fragment manager.
        pager = (ViewPager) findViewById(R.id.vp_accountPager);
        pagerAdapter = new FragmentTabAdapter(this, getSupportFragmentManager());
        indicator = (CirclePageIndicator) findViewById(R.id.cpi_pageIndicator);

        tabPager = (ViewPager) findViewById(R.id.vp_tabsPager);
        tabAdapter = new FragmentTabAdapter(this, getSupportFragmentManager());

        this.repay = getIntent().getBooleanExtra("repay", false);
        // Only TERM_LOAN and CREDIT_FACILITY accounts are requested. The loader's result arrives
        // in onResult.
        ArrayList types = new ArrayList();
        types.add(AccountKind.TERM_LOAN.toString());
        types.add(AccountKind.CREDIT_FACILITY.toString());
        new CustomerAccountLoader().configure(types, new ArrayList(), Integer.valueOf(50), Integer.valueOf(1), null, null).execute(getSupportFragmentManager());

        TelenorUtils.applyWindowInsets(findViewById(R.id.main_view), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loans;
    }

    @Override
    public void onResult(ResultHolderTN resultHolder) {
        // The unsorted list is kept; the code here reads it only as a loaded marker.
        List accountList = TelenorUtils.toArrayList(resultHolder.getItems());
        this.accounts = accountList;
        List loanAccounts = new ArrayList();
        List creditLoanAccounts = new ArrayList();
        List cashLoanAccounts = new ArrayList();
        Iterator accountsIterator = accountList.iterator();

        while (accountsIterator.hasNext()) {
            AccountTN loanAccount = (AccountTN) accountsIterator.next();
            // Kinds are compared case-insensitively. Every account that is not a credit facility,
            // term loans included, goes to loanAccounts.
            if (loanAccount.getKind().equalsIgnoreCase(AccountKind.CREDIT_FACILITY.toString())) {
                creditLoanAccounts.add(loanAccount);
            } else {
                loanAccounts.add(loanAccount);
            }
        }
        if (creditLoanAccounts.size() > 0)
            Collections.sort(creditLoanAccounts, new CreditLoanAccountComparator(this));

        List normalLoanAccounts = new ArrayList();
        List cashAccounts = new ArrayList();

        // Non-credit accounts without arrangement info are dropped here. A CASH or
        // REFINANCING_OB_PRODUCT product code sends the account to the cash group, and any other
        // code sends it to the normal group.
        if (loanAccounts.size() > 0) {
            for (Object o : loanAccounts) {
                AccountTN loanAccountType = (AccountTN) o;
                PartyProfileArrangementInfoTN arrangementInfo = AccountHelper.findArrangementByAccountNumber(loanAccountType.getAccountNumber());
                if (arrangementInfo != null) {
                    if (arrangementInfo.getActualProductCode().equalsIgnoreCase(PaymentMethod.CASH.toString()) || arrangementInfo.getActualProductCode().equalsIgnoreCase(PaymentMethod.REFINANCING_OB_PRODUCT.toString())) {
                        cashAccounts.add(loanAccountType);
                    } else {
                        normalLoanAccounts.add(loanAccountType);
                    }
                }
            }
        }
        if (normalLoanAccounts.size() > 0)
            Collections.sort(normalLoanAccounts, new NormalLoanAccountComparator(this));

        if (cashAccounts.size() > 0)
            Collections.sort(cashAccounts, new CashAccountComparator(this));

        // Final order is credit facilities, then normal loans, then cash loans. For example, [cash
        // X, credit C, normal N] becomes [C, N, X].
        accountList = new ArrayList();
        accountList.addAll(creditLoanAccounts);
        accountList.addAll(normalLoanAccounts);
        accountList.addAll(cashAccounts);
        // i counts every entry of the merged list, including skipped ones, so panel colours follow
        // list position and not page position. For example, [C1 without info, C2, N] gives C2 i=1
        // (orange) and N i=2 (green).
        int i = 0;
        for (Object o : accountList) {
            AccountTN pageAccount = (AccountTN) o;
            Bundle argsForPageArrangement = new Bundle();
            PartyProfileArrangementInfoTN arrangementsInfo;
            if (AppPreferences.isInDemo(this)) {
                arrangementsInfo = AccountHelper.findArrangementByNumber(pageAccount.getAccountNumber(), null);
            } else {
                arrangementsInfo = AccountHelper.findArrangementByAccountNumber(pageAccount.getAccountNumber());
            }

            if (arrangementsInfo != null) {
                argsForPageArrangement.putParcelable(".ARGUMENT_ACCOUNT", pageAccount);
                argsForPageArrangement.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangementsInfo);
                // An even position means true, which LoanAccountsFragment shows as a green panel;
                // an odd position shows orange.
                argsForPageArrangement.putBoolean(".ARGUMENT_IS_FROM_ACCOUNT", i % 2 == 0);
                argsForPageArrangement.putBoolean(".ARGUMENT_SET_LISTENER", false);
                argsForPageArrangement.putBoolean(".ARGUMENT_SET_CLICKABLE", true);
                // The circle indicator needs no titles, so the title is null.
                pagerAdapter.addTab(null, LoanAccountsFragment.class, argsForPageArrangement);
            }
            i = i + 1;
        }

        // Picks the first non-null entry of the merged list that has arrangement info, so the
        // first page. When there is none, no tabs are built.
        AccountTN accountArgs = null;
        // The search uses hasArrangementInfo, the same test as the page loop, so the account it
        // finds is the one on the first page.
        int arrangementsInformation = 0;
        while (arrangementsInformation < accountList.size()) {
            if (accountList.get(arrangementsInformation) != null && hasArrangementInfo((AccountTN) accountList.get(arrangementsInformation))) {
                accountArgs = (AccountTN)accountList.get(arrangementsInformation);
                break;
            }
            arrangementsInformation = arrangementsInformation +1;
        }
        // Builds a new AccountTN that copies nine fields of the chosen account; all other fields
        // keep their defaults.
        AccountTN account = new AccountTN();
        if (accountArgs != null) {
            account.setAccountNumber(accountArgs.getAccountNumber());
            account.setKind(accountArgs.getKind());
            account.setCurrencyCode(accountArgs.getCurrencyCode());
            account.setDescription(accountArgs.getDescription());
            account.setStatus(accountArgs.getStatus());
            account.setBalances(accountArgs.getBalances());
            account.setProduct(accountArgs.getProduct());
            account.setAlias(accountArgs.getAlias());
            account.setEffectiveDate(accountArgs.getEffectiveDate());
        }
        // The pager is attached and shown even when it has no pages.
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(this);
        findViewById(R.id.ll_accountPagerLayout).setVisibility(View.VISIBLE);
        if (accountArgs != null) {
            setupTabs(account);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int index) {
        // Selections made before onResult are ignored.
        if (this.accounts != null) {
            // Each page's own arguments hold the account that onResult put there.
            Bundle args = pagerAdapter.getItem(index).getArguments();
            account = args.getParcelable(".ARGUMENT_ACCOUNT");
            if (account != null) {
                // the plan tab takes the account before the tabs are rebuilt: that recreates its view, which loads it
                ((LoanAccountDetailsFragment) getSupportFragmentManager().findFragmentByTag(tabAdapter.getFragmentTag(1))).setAccount(account);
                // setupTabs replaces tabAdapter, so the tags below come from the new adapter.
                setupTabs(account);
                // Indexes 0 to 2 follow the tab order set in setupTabs.
                String paymentsTag = tabAdapter.getFragmentTag(0);
                String preAuthTag = tabAdapter.getFragmentTag(1);
                String transactionTag = tabAdapter.getFragmentTag(2);
                tabAdapter.getFragmentTag(3);

                LoanAccountDetailsFragment paymentsFragment = (LoanAccountDetailsFragment) getSupportFragmentManager().findFragmentByTag(paymentsTag);
                LoanAccountDetailsFragment preAuthorizedFragment = (LoanAccountDetailsFragment) getSupportFragmentManager().findFragmentByTag(preAuthTag);
                getSupportFragmentManager().findFragmentByTag(transactionTag);

                // Same value as the field; the local name only shadows it.
                AccountTN account = LoansActivity.this.account;

                // Both LoanAccountDetailsFragment tabs get the account directly. The transactions
                // tab gets it only through the bundle built in setupTabs.
                paymentsFragment.setAccount(account);
                preAuthorizedFragment.setAccount(account);
            }
        }
    }
}
