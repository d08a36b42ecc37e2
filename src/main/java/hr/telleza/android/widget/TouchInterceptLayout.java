/*
 * A frame layout that reports touch down and up events to its MapOverlayFragment's listener, then
 * lets FrameLayout dispatch each event as usual.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class TouchInterceptLayout extends FrameLayout {

	public TouchInterceptLayout(MapOverlayFragment mapoverlayfragment,
			Context context) {
		super(context);
		fragment = mapoverlayfragment;
	}

	final MapOverlayFragment fragment;

	@Override
	public final boolean dispatchTouchEvent(MotionEvent motionevent) {
		// Only ACTION_DOWN and ACTION_UP match. Moves, cancels and secondary-pointer events pass
		// through with no callback.
		int action = motionevent.getAction();
		// Down and up notify the listener; the event is still dispatched normally afterwards.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
			fragment.listener.onTouch();
		return super.dispatchTouchEvent(motionevent);
	}
}
