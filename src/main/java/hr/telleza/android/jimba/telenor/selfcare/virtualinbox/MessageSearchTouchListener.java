/*
 * Handles every touch on the inbox search field. It focuses the field, hides the keyboard, looks
 * up the search-bar analytics event and stores it on the fragment, tracking the event only when it
 * exists.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.MotionEvent;
import android.view.View;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

final class MessageSearchTouchListener implements View.OnTouchListener
{
	final VirtualInboxFragment fragment;
	
	MessageSearchTouchListener(VirtualInboxFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// The listener returns true, so the field's own touch handling never runs; focus therefore
		// has to be requested here.
		view.requestFocus();
		TelenorUtils.hideKeyboard(fragment.getActivity(), view);
		fragment.analyticsEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.VIRTUAL_INBOX.toString(), "SearchBarAction");
		
		if(fragment.analyticsEvent != null && event.getActionMasked() == MotionEvent.ACTION_UP)
		{
			PiwikTracker.getInstance().trackEvent(fragment.getActivity().getApplication(),
			fragment.analyticsEvent.getLevel1(),
			fragment.analyticsEvent.getLevel2());
		}
		// Runs for every touch event and consumes it. Analytics fires only on the up event, so once
		// per tap.
		return true;
    }
}
