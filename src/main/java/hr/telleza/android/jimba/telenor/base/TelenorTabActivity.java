/*
 * Menu screen whose content is a view pager with a tab indicator, both found in the tab_activity
 * layout. Subclasses supply the pages through createPagerAdapter and can choose the first tab with
 * getStartItem.
 */
package hr.telleza.android.jimba.telenor.base;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;

import rs.brarilor.R;

public abstract class TelenorTabActivity extends TelenorMenuActivity {

	public ViewPager viewPager;
	public FragmentTabAdapter pagerAdapter;
	public TabPageIndicator tabIndicator;

	@Override
	protected void initViews(Bundle savedInstanceState) {
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new FragmentTabAdapter(this);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setAllCaps(false);
		
		// The adapter has to be set before the indicator is bound, because the indicator reads its
		// tabs from the pager's adapter.
		viewPager.setAdapter(createPagerAdapter());
		tabIndicator.setViewPager(viewPager);
		// Set after binding so that the indicator highlights the same tab as the pager.
		viewPager.setCurrentItem(getStartItem());
	}

	protected abstract FragmentTabAdapter createPagerAdapter();
	
	@Override
	protected int getLayoutId() {
		return R.layout.tab_activity;
	}

	protected int getStartItem() {
		return 0;
	}

	/**
	 * Empty, so tab screens do nothing when the menu closes or is toggled.
	 */
	@Override
	protected void onReset() {
		
	}
	
	protected final void refresh() {
		// Gives the indicator new LinearLayout parameters (full width, content height), which
		// makes it lay itself out again.
		tabIndicator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
}
