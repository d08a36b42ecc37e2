/*
 * Shows the exchange-rate list before login. It sets the screen title and places an
 * ExchangeRateListFragment into the activity_content container of the generic content layout.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.os.Bundle;

import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import rs.brarilor.R;

/**
 * Activity for exchange rates screen at prelogin screen.
 * Displays a {@link ExchangeRateListFragment}.
 */
public class ExchangeRateActivity extends TelenorPreloginActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected final void initViews(final Bundle savedInstanceState) {
        setTitle(R.string.title_exchange_rate);

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the saved fragment under the same tag, so adding it again would stack a second
        // list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_content,
                            new ExchangeRateListFragment(),
                            "ExchangeListFragment"
                    )
                    .commit();
        }

        // Insets are applied on every creation, restored or not, because the view hierarchy is
        // rebuilt each time.
        TelenorUtils.applyWindowInsets(findViewById(R.id.activity_content), this);
    }
}
