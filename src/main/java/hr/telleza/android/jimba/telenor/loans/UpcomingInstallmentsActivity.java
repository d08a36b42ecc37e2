/*
 * Menu-section activity that shows a LoansFragment whose only argument is the intent's account. It
 * uses the tag "UpcomingInstallmentsFragment", the same one LoanAccountDetailsActivity gives this
 * fragment in its payments mode.
 */
package hr.telleza.android.jimba.telenor.loans;

import hr.telleza.android.jimba.telenor.R;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

public class UpcomingInstallmentsActivity extends TelenorMenuActivity {
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.Title_LoanDetails);

        AccountTN account = getIntent().getParcelableExtra(".ARGUMENT_ACCOUNT");

        Fragment fragment = new LoansFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(".ARGUMENT_ACCOUNT", account);
        fragment.setArguments(bundle);
        // On recreation the restored fragment is kept and the new one is dropped, so no second
        // copy is stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_contentHolderFrameLayout, fragment, "UpcomingInstallmentsFragment").commit();
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.fl_contentHolderFrameLayout), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menu;
    }

    @Override
    protected void onReset() {

    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.ACCOUNTS;
    }
}
