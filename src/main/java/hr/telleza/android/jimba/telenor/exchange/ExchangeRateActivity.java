/*
 * Hosts the exchange rate list fragment inside the menu screen and tells it whether the screen was
 * opened from a widget.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.prelogin.ExchangeRateListFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class ExchangeRateActivity extends TelenorMenuActivity {

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.menu_exchange_rate);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would put a second list in the container.
        if (savedInstanceState == null) {
            final Fragment fragment = new ExchangeRateListFragment();
            final Bundle args = new Bundle();
            // IS_FROM_WIDGET defaults to false when there is no intent or the extra is missing.
            args.putBoolean("IS_FROM_WIDGET", getIntent() != null && getIntent().getBooleanExtra("IS_FROM_WIDGET", false));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.additional_content_wrapper, fragment, "ExchangeListFragment").commit();
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.additional_content_wrapper), this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_exchange_rate;
    }

    @Override
    protected final void onReset() {

    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.EXCHANGE;
    }
}
