/*
 * Hosts two tabs that both use TopupFormFragment. They differ only in the boolean argument: true
 * for the first tab (own number) and false for the second (another number). An optional order in
 * the intent selects the starting tab, and the fragments themselves use that order to prefill
 * their fields. onReset clears the field error on each attached form, and onStart reports the
 * screen to the analytics tracker.
 */
package hr.telleza.android.jimba.telenor.payments.topup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.payments.model.TopUpPaymentOrder;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import java.util.List;

public class PrepaidTopupActivity extends TelenorTabActivity {

    private TopUpPaymentOrder paymentOrder;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.payments_topup);

        refresh();

        TelenorUtils.applyWindowInsets(findViewById(R.id.root_view), this);
    }

    @Override
    protected void onReset() {
        // The list contains every fragment attached to the activity's manager, but only the form
        // fragments have their error cleared.
        List<Fragment> fragments = (List<Fragment>) this.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof TopupFormFragment) {
                ((TopupFormFragment) f).clearFieldError();
            }
        }
    }

    @Override
    protected MenuSection getCurrentSection(){
        return MenuSection.PAYMENTS;
    }

    @Override
    protected void onStart(){
        super.onStart();
        PiwikTracker.getInstance();
        PiwikTracker.trackActivity(this.getApplication(), PrepaidTopupActivity.this);
    }

    @Override
    protected FragmentTabAdapter createPagerAdapter() {
        // The order is read here, so getStartItem returns a correct result only after the adapter
        // has been created.
        paymentOrder = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");

        Bundle args = new Bundle();
        // This flag is read by the fragment's bindViews as its own-number mode.
        args.putBoolean("rs.brarilor.EXTRA_FRAGMENT_ARGS", true);
        pagerAdapter.addTab(getString(R.string.top_up_tab_own_number), TopupFormFragment.class, args);
        // A fresh Bundle keeps the second tab's false value from overwriting the first tab's
        // arguments.
        args = new Bundle();
        args.putBoolean("rs.brarilor.EXTRA_FRAGMENT_ARGS", false);
        pagerAdapter.addTab(getString(R.string.top_up_tab_other_number), TopupFormFragment.class, args);

        return pagerAdapter;
    }

    @Override
    protected int getStartItem() {
        // An order with isOwnNumber false starts on tab 1 (another number). No order, or an
        // own-number order, starts on tab 0.
        return (paymentOrder != null && !paymentOrder.isOwnNumber()) ? 1 : 0;
    }
}
