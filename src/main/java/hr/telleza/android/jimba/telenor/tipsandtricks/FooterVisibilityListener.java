/*
 * Layout-change listener that finds a view by id in the changed view's root and shows it only
 * while the reported top is at or below a threshold.
 */
package hr.telleza.android.jimba.telenor.tipsandtricks;

import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.LayoutChangeListener;

import java.lang.ref.WeakReference;

/**
 * Hides the footer when the user scrolls down.
 */
public final class FooterVisibilityListener implements LayoutChangeListener {

	private int threshold = 20;
	private int viewId = R.id.footerlayout;

	private WeakReference targetViewRef;

	public FooterVisibilityListener(int threshold, int viewId) {
		// Both constructor values replace the field defaults, so the defaults apply to no
		// instance.
		this.threshold = threshold;
		this.viewId = viewId;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom) {
		// The target is looked up lazily and held weakly; if it was collected or not found, the
		// lookup repeats on the next change. Example: threshold 20, top 15 is visible and top 30
		// is gone.
		if ((targetViewRef == null) || (targetViewRef.get() == null)) {
			View targetView = v.getRootView().findViewById(viewId);
			targetViewRef = new WeakReference(targetView);
		}

		if (targetViewRef.get() != null) {
			((View) targetViewRef.get()).setVisibility(top <= threshold ? View.VISIBLE : View.GONE);
		}
	}
}
