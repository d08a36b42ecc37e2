package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.content.Intent;
import android.os.Bundle;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;

/**
 * The bills screen: received bills (tab 0) and subscriptions (tab 1). A bill paid or a
 * subscription changed from a screen opened here (RESULT_OK) reloads both tabs.
 */
public class BillsListActivity extends TelenorTabActivity {

    PiwikEventTN piwikEvent;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle(R.string.activity_title_paybills);
        tabIndicator.setOnPageChangeListener(new BillsPageChangeListener(this));
    }

    @Override
    protected FragmentTabAdapter createPagerAdapter() {
        pagerAdapter.addTab(getString(R.string.bills_received_tab), BillPresentmentListFragment.class, null);
        pagerAdapter.addTab(getString(R.string.payments_all_subscriptions), SubscriptionsFragment.class, null);
        return pagerAdapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            new ActivityUiRunnable(this).run();
        }
    }

    @Override
    protected MenuSection getCurrentSection() {
        return MenuSection.PAYMENTS;
    }
}
