/*
 * Puts an ExchangeRateListFragment tagged ExchangeListFragment into the content container on first
 * creation only, under the exchange-rate title. It then applies window insets to that container.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.os.Bundle;

import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import rs.brarilor.R;

/**
 * Screen for browsing exchange rates.
 */

public class PreloginExchangeRateActivity extends TelenorPreloginActivity {

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_content;
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setTitle(R.string.title_exchange_rate);
		// A non-null bundle means the fragment manager will restore the earlier fragment by
		// itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.activity_content, new ExchangeRateListFragment(),
							"ExchangeListFragment")
					.commit();
		}

		TelenorUtils.applyWindowInsets(findViewById(R.id.activity_content), this);
	}
}
