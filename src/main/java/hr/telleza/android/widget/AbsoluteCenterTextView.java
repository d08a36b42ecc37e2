/*
 * A text view that pads one side after a layout change so its content is centred on the root
 * view's width.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AbsoluteCenterTextView extends FontTextView {

	public AbsoluteCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbsoluteCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			View rootView = getRootView();
			// Before the first layout pass getWidth can be 0, so the measured width is used
			// instead.
			int rootViewWidth = rootView.getWidth();
			if (rootViewWidth == 0) {
				rootViewWidth = rootView.getMeasuredWidth();
			}

			int[] xy = new int[2];
			getLocationInWindow(xy);

			int viewWidth = getWidth();
			if (viewWidth == 0) {
				viewWidth = getMeasuredWidth();
			}

			int x = xy[0];
			// The gap right of the view. For a root of 1080 and a view 600 wide at x=100, the gap
			// is 380, so the left padding becomes 280. The content then spans 380..700 and is
			// centred on 540.
			int viewLeft = rootViewWidth - viewWidth - x;
			if (x > viewLeft) {
				int diff = x - viewLeft;
				// setPadding replaces all four sides, zeroing any other padding. Equal gaps leave
				// padding untouched.
				setPadding(0, 0, diff, 0);
			} else if (x < viewLeft) {
				int diff = viewLeft - x;
				setPadding(diff, 0, 0, 0);
			}
		}
	}

}
