/*
 * Hosts a two-tab pager of ExchangeFragment pages, buy at index 0 and sell at index 1, and the
 * IS_FOR_BUY argument tells each page which one it is. When the intent carries an exchange order
 * that is not confirmed, the pager is moved to the sell tab. A payment order and its three related
 * strings from the intent are copied into the arguments of both tabs, and value selections are
 * routed to the page currently shown.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.exchange.model.ExchangeOrder;
import hr.telleza.android.jimba.telenor.payments.ValueSelectionCallback;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class CurrencyBuySellActivity extends TelenorTabActivity
        implements ValueSelectionCallback {

    @Override
    protected final void initViews(Bundle state) {
        super.initViews(state);
        setTitle(R.string.exchangeCurrencyLabel);

        // An unconfirmed order belongs to the sell side, which is index 1 given the order in which
        // createPagerAdapter adds the tabs.
        if (getIntent().hasExtra("rs.brarilor.EXCHANGE_ORDER")) {
            ExchangeOrder exchangeOrder = getIntent().getParcelableExtra("rs.brarilor.EXCHANGE_ORDER");
            if (!exchangeOrder.isConfirmed()) {
                viewPager.setCurrentItem(1);
            }
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.coordinatorLayout), this);
    }

    @Override
    public final void onValueSelected(String value, boolean buy) {
        // The fragment is found by the tag its pager adapter gives it. If no ExchangeFragment
        // carries that tag, the selection is dropped.
        String tag = "android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem();
        // Example: for a pager id of 7 on page 1 the tag is "android:switcher:7:1".
        Fragment page = getSupportFragmentManager().findFragmentByTag(tag);
        if (page instanceof ExchangeFragment) {
            ExchangeFragment exchangeFragment = (ExchangeFragment) page;
            exchangeFragment.selectSpinnerItem(value, buy);
        }
    }

    @Override
    protected final FragmentTabAdapter createPagerAdapter() {
        // Both bundles receive identical extras except for the IS_FOR_BUY flag, which is the only
        // thing that tells the two pages apart.
        Bundle args1 = new Bundle();
        Bundle args2 = new Bundle();
        args1.putBoolean("rs.brarilor.IS_FOR_BUY", true);
        args2.putBoolean("rs.brarilor.IS_FOR_BUY", false);
        FCYPaymentOrder paymentOrder = getIntent().getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
        if (paymentOrder != null){
            args1.putString("reference_id", getIntent().getStringExtra("reference_id"));
            args1.putString("rs.brarilor.TRANSACTION_TYPE", getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE"));
            args1.putString("EXTRA_REPEAT_TRANSACTION_STATUS", getIntent().getStringExtra("EXTRA_REPEAT_TRANSACTION_STATUS"));
            args2.putString("reference_id", getIntent().getStringExtra("reference_id"));
            args2.putString("rs.brarilor.TRANSACTION_TYPE", getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE"));
            args2.putString("EXTRA_REPEAT_TRANSACTION_STATUS", getIntent().getStringExtra("EXTRA_REPEAT_TRANSACTION_STATUS"));
            args1.putParcelable("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
            args2.putParcelable("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder);
        }

        // An offscreen limit of 2 covers both pages, so neither page is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        refresh();
        // Tabs are added to the inherited pagerAdapter in this order, which fixes buy at index 0
        // and sell at index 1.
        this.pagerAdapter.addTab(getString(R.string.titleExchangeBuy), ExchangeFragment.class, args1);
        this.pagerAdapter.addTab(getString(R.string.titleExchangeSell), ExchangeFragment.class, args2);
        return this.pagerAdapter;
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.EXCHANGE;
    }
}
