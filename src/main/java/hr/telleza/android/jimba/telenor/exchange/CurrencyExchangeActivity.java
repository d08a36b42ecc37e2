/*
 * Hosts the currency exchange list screen. On first creation it adds CurrencyExchangeFragment with
 * the currency list from the intent, and when the openExchangeTransactions extra is true it at
 * once replaces that list with ExchangeRateDetailsFragment on the back stack. Both fragments get
 * the same argument bundle, and onStart reports the screen to PiwikTracker.
 */
package hr.telleza.android.jimba.telenor.exchange;

import hr.telleza.android.jimba.telenor.prelogin.ExchangeRateDetailsFragment;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeResultHolderTN;

public class CurrencyExchangeActivity extends TelenorMenuActivity {

    private CurrencyExchangeResultHolderTN exchangeList;
    private Boolean openTransactions = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.ac_second_level;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.exchangeCurrencyLabel);
        exchangeList = getIntent().getParcelableExtra("rs.brarilor.EXTRA_CURRENCY_LIST");
        openTransactions = getIntent().getBooleanExtra("openExchangeTransactions", false);
        // Fragments are added only on first creation; after recreation the fragment manager
        // restores them, so adding them again would create duplicates.
        if (savedInstanceState == null) {
            CurrencyExchangeFragment fragment = new CurrencyExchangeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("rs.brarilor.EXTRA_CURRENCY_LIST", exchangeList);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "ExchangeListFragment").commit();
            // The details fragment replaces the list on the back stack, so Back returns to the
            // list added just before it.
            if (openTransactions) {
                ExchangeRateDetailsFragment detailsFragment = new ExchangeRateDetailsFragment();
                detailsFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, detailsFragment, "ExchangeRateDetailsFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
            }
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.container), this);
    }

    @Override
    protected final void onReset() {}

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.EXCHANGE;
    }

    @Override
    protected void onStart() {
        // The tracker instance is obtained before the activity is reported, and both happen before
        // the base onStart.
        PiwikTracker.getInstance();
        PiwikTracker.trackActivity(getApplication(), this);

        super.onStart();
    }
}
