package hr.telleza.android.jimba.telenor.payments.billpresentment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;

/**
 * The bills screen: received bills (tab 0) and subscriptions (tab 1); its add action starts a new
 * subscription. A bill paid or a subscription made or changed from a screen opened here
 * (RESULT_OK) reloads both tabs.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.action_add_bill, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled by the base class take precedence over this screen's own item.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.action_add_bill_item) {
            // A subscription made there returns RESULT_OK, which reloads both tabs.
            startActivityForResult(new Intent(this, NewBillSubscriptionActivity.class), 2);
            return true;
        }
        return false;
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
