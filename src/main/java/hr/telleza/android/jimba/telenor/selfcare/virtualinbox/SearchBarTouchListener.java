/*
 * Touch handler for VirtualInboxFragment2's search bar: each touch focuses the view and hides the
 * keyboard, and on finger-up it records the search-bar event with the analytics tracker.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

final class SearchBarTouchListener implements View.OnTouchListener {
  final VirtualInboxFragment2 fragment;

  SearchBarTouchListener(VirtualInboxFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    view.requestFocus();
    TelenorUtils.hideKeyboard(this.fragment.getActivity(), view);
    // The event is looked up again on every touch and stored on the fragment; it is tracked only
    // on ACTION_UP, and only when found.
    this.fragment.analyticsEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.VIRTUAL_INBOX.toString(), "SearchBarAction");
    if(event.getAction() == MotionEvent.ACTION_UP && this.fragment.analyticsEvent != null) {
      // The returned instance is discarded, because trackEvent is called statically.
      PiwikTracker.getInstance();
      Activity activity = this.fragment.getActivity();
      PiwikEventTN trackedEvent = this.fragment.analyticsEvent;
      PiwikTracker.trackEvent(activity.getApplication(), trackedEvent.getLevel1(), trackedEvent.getLevel3());
    }

    // Consuming every event stops the view's own touch handling from running.
    return true;
  }
}
