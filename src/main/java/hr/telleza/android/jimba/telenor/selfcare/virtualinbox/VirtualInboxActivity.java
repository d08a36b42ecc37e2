/*
 * Hosts three tabs in a view pager (inbox, requests and archived) and relays search and paging
 * calls to their fragments, which it finds through the pager adapter's fragment tags. applySearch
 * reloads every tab, not only the one that asked, while onPagesChanged passes counts to a single
 * tab's own paging method. Tab indexes follow the order in which createPagerAdapter adds the tabs.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.adapter.FragmentTabAdapter;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorTabActivity;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

/**
 * Entry point Virtual Inbox activity. It shows the user's messages in tabs:
 * inbox, requests and archived messages.
 */
public class VirtualInboxActivity extends TelenorTabActivity
		implements InboxSearchListener, PagesListener {

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		// A limit of 2 keeps all three tabs created from any position, so the lookups by tag in
		// applySearch and onPagesChanged can reach each fragment.
		viewPager.setOffscreenPageLimit(2);

		refresh();
		TelenorUtils.applyWindowInsets(findViewById(R.id.rootRelative), this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_inbox;
	}

	@Override
	protected void onStart() {
		super.onStart();
		PiwikTracker.getInstance().trackActivity(getApplication(), this);
	}

	@Override
	protected final MenuSection getCurrentSection() {
		return MenuSection.SELFCARE;
	}

	@Override
	protected final FragmentTabAdapter createPagerAdapter() {
		setTitle(R.string.virtual_inbox_section_name);

		// This order fixes the indexes used elsewhere: 0 is the inbox, 1 is requests
		// (openRequestsTab), 2 is archived.
		pagerAdapter.addTab(getString(R.string.inbox_tab_inbox),
				VirtualInboxFragment.class, new Bundle());
		pagerAdapter.addTab(getString(R.string.inbox_tab_requests),
				VirtualInboxFragment2.class, new Bundle());
		pagerAdapter.addTab(getString(R.string.tab_archived),
				ArchivedInboxFragment.class, new Bundle());

		return pagerAdapter;

	}

	@Override
	public final void openRequestsTab() {
		viewPager.setCurrentItem(1);
	}

	@Override
	public final void applySearch(String tag, int page, String fragmentTag) {
		for (int i = 0, len = pagerAdapter.getCount(); i < len; i++) {
			String mFragmentTag = pagerAdapter.getFragmentTag(i);
			Fragment mFragment = getSupportFragmentManager().findFragmentByTag(mFragmentTag);

			if (mFragment != null && mFragment instanceof AbstractVirtualInboxFragment) {
				// Only the InboxFragment and ArchivedFragment tags, matched in any letter case,
				// pass the search text and page to each tab. Any other tag reloads each tab
				// unfiltered with page -1, which ArchivedInboxFragment treats as keeping its
				// current page.
				if (fragmentTag.equalsIgnoreCase("InboxFragment")
				|| fragmentTag.equalsIgnoreCase("ArchivedFragment")){
					((AbstractVirtualInboxFragment) mFragment).showCategory(MessageCategory.ALL, tag, page);
				} else {
					((AbstractVirtualInboxFragment) mFragment).showCategory(MessageCategory.ALL, "", -1);
				}
			}
		}
	}

	@Override
	public final void onPagesChanged(int tabIndex, int page, int pages) {
		String mFragmentTag = pagerAdapter.getFragmentTag(tabIndex);
		Fragment mFragment = getSupportFragmentManager().findFragmentByTag(mFragmentTag);


		// A fragment that is not found drops the counts. Each tab type has its own paging method,
		// so the call is chosen by type.
		if (null != mFragment) {
			if (mFragment instanceof VirtualInboxFragment)
				((VirtualInboxFragment) mFragment).updatePagination(page, pages);
			if (mFragment instanceof VirtualInboxFragment2)
				((VirtualInboxFragment2) mFragment).updatePaging(page, pages);
			if (mFragment instanceof ArchivedInboxFragment)
				((ArchivedInboxFragment) mFragment).setPaging(page, pages);
		}
	}
}
