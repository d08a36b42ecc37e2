/*
 * Menu-section activity that reads an account and its arrangement info from the intent and shows
 * one content fragment. An integer extra picks the fragment: the statement list, a LoansFragment
 * under the payments title, or the loan details.
 */
package hr.telleza.android.jimba.telenor.loans;

import hr.telleza.android.jimba.telenor.R;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

/**
 * Hosts one fragment chosen by the "rs.brarilor.SHOW_FRAGMENT" extra. The account is always
 * forwarded to that fragment.
 */
public class LoanAccountDetailsActivity extends TelenorMenuActivity {
    /**
     * Nothing to reset on this screen.
     */
    @Override
    protected void onReset() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.Title_LoanDetails);

        AccountTN account = getIntent().getParcelableExtra(".ARGUMENT_ACCOUNT");
        PartyProfileArrangementInfoTN arrangementsInfo = getIntent().getParcelableExtra(".ARGUMENT_ARRANGEMENTS_INFO");

        Bundle bundle = new Bundle();
        bundle.putParcelable(".ARGUMENT_ACCOUNT", account);

        Fragment fragment;
        String tag;

        // 1 selects the statement list and 2 selects the payments list. Any other value, including
        // the 0 default, selects loan details.
        int extra = getIntent().getIntExtra("rs.brarilor.SHOW_FRAGMENT", 0);
        switch (extra) {
            case 1:
                fragment = new hr.telleza.android.jimba.telenor.myaccounts.StatementListFragment();
                tag = "StatementListFragment";
                break;
            case 2:
                setTitle(R.string.Title_Payments);
                fragment = new LoansFragment();
                // This tag matches the one UpcomingInstallmentsActivity gives the same fragment
                // class.
                tag = "UpcomingInstallmentsFragment";
                break;
            default:
                fragment = new LoanAccountDetailsFragment();
                // Only the details fragment gets the arrangement info and the repay flag; the flag
                // is false when the extra is missing.
                bundle.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangementsInfo);
                bundle.putBoolean("repay", getIntent().getBooleanExtra("repay", false));
                tag = "LoanAccountDetailsFragment";
                break;
        }

        fragment.setArguments(bundle);

        // On recreation the fragment manager restores the fragment added before, so the new
        // instance is only built and dropped; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_contentHolderFrameLayout, fragment, tag).commit();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.fl_contentHolderFrameLayout), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.ACCOUNTS;
    }
}
