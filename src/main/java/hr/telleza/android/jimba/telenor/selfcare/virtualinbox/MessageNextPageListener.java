/*
 * Moves the inbox forward one page by loading currentPage + 1 with the fragment's current filter
 * and search text.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.View;

final class MessageNextPageListener implements View.OnClickListener
{
	final VirtualInboxFragment fragment;
	
	MessageNextPageListener(VirtualInboxFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		fragment.loadPage(fragment.currentPage + 1);
	}
}
