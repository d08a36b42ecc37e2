/*
 * Tabbed profile screen with a personal-data tab and, unless the session is a prospect with no
 * accounts, a close-account tab. initViews sets the title and applies window insets to the pager,
 * and onStart reports the screen to PiwikTracker.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

/**
 * Implements selfcare my profile activity
 */
public class MyProfileActivity extends TelenorTabActivity {

	private final int baseOffset = 100;
	/**
	 * Example: 100 + 48 = 148 on Lollipop and later, 100 on older devices.
	 */
	private final int topPadding = baseOffset + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

	@Override

	protected final void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setTitle(R.string.len_lbl_my_profile_title);
		View v = findViewById(R.id.pager);
		TelenorUtils.applyWindowInsets(v, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs on every return to the foreground, so each visit is tracked.
		PiwikTracker.getInstance().trackActivity(getApplication(),this);
	}

	@Override
	protected final FragmentTabAdapter createPagerAdapter() {
		// Tabs go into the inherited pagerAdapter in the order added, so personal data is always
		// the first tab.
		pagerAdapter.addTab(getString(R.string.len_title_my_profile_personal_data), PersonalDataFragment.class, null);
		UserSession userSession = UserSession.requireSession();
		if (!userSession.isProspectiveNoAccounts()) {
			pagerAdapter.addTab(getString(R.string.slf_title_close_account), CloseAccountFragment.class, null);
		}
		return pagerAdapter;
	}

	@Override
	protected final MenuSection getCurrentSection() {
		return MenuSection.SELFCARE;
	}

}
