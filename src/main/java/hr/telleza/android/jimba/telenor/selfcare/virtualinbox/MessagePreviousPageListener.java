/*
 * Moves the inbox back one page by loading currentPage - 1 with the fragment's current filter and
 * search text.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.View;

final class MessagePreviousPageListener implements View.OnClickListener
{
	final VirtualInboxFragment fragment;
	
	MessagePreviousPageListener(VirtualInboxFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		fragment.loadPage(fragment.currentPage - 1);
	}
}
