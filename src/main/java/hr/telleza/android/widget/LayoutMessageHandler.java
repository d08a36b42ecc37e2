/*
 * Drives drag timing for a FragmentListLayout through Handler messages, reading its dragging,
 * lastY, edgeSlop and scrollView fields.
 */
package hr.telleza.android.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Handles what 1 by calling FragmentListLayout.startDrag, and what 2 as a repeating auto-scroll
 * tick while dragging.
 */
final class LayoutMessageHandler extends Handler {

	LayoutMessageHandler(FragmentListLayout listLayout) {
		super();
		layout = listLayout;
	}

	final FragmentListLayout layout;

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1: // '\001'
			FragmentListLayout.startDrag(layout);
			break;

		case 2: // '\002'
			// Once dragging is false, the tick is not re-posted, which ends the auto-scroll loop.
			if (!layout.dragging)
				break;
			int top = layout.getTop();
			int viewHeight = layout.scrollView.getHeight();
			// Adding the layout's top puts lastY in the same coordinates as scrollY and bottom,
			// the bounds of the visible window.
			int touchY = layout.lastY + top;
			int scrollY = layout.scrollView.getScrollY();
			int bottom = scrollY + viewHeight;
			// When the whole layout is already visible there is nothing to scroll, so the loop
			// stops without re-posting.
			if (scrollY <= layout.getTop() && bottom >= layout.getBottom())
				break;
			com.nineoldandroids.animation.ObjectAnimator animator = null;
			// A touch within edgeSlop of the top edge scrolls up by a third of the viewport over
			// 150 ms. For example, a height of 900 moves scrollY by 300; the bottom edge works the
			// same way downward.
			if (touchY - layout.edgeSlop < scrollY) {
				animator = com.nineoldandroids.animation.ObjectAnimator.ofInt(layout.scrollView,
						"scrollY",
						new int[] { layout.scrollView.getScrollY()
								- viewHeight / 3 });
				animator.setDuration(150L).start();
			} else if (touchY + layout.edgeSlop > bottom) {
				animator = com.nineoldandroids.animation.ObjectAnimator.ofInt(layout.scrollView,
						"scrollY",
						new int[] { layout.scrollView.getScrollY()
								+ viewHeight / 3 });
				animator.setDuration(150L).start();
			}
			// While dragging continues, the tick re-posts every 500 ms, even when the touch is
			// near neither edge.
			sendEmptyMessageDelayed(2, 500L);
			break;

		default:
			break;
		}
	}
}
