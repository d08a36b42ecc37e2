/*
 * A one-shot pre-draw hook that slides a view into place. Before the next frame it offsets the
 * view vertically by -offset pixels, then animates it back to zero over 150 ms with
 * accelerate-decelerate easing.
 */
package hr.telleza.android.widget;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

final class PreDrawScroller implements ViewTreeObserver.OnPreDrawListener {

	public PreDrawScroller(ViewTreeObserver observer, View child, int offset) {
		viewTreeObserver = observer;
		view = child;
		this.offset = offset;
	}

	final ViewTreeObserver viewTreeObserver;
	final View view;
	final int offset;

	@Override
	public final boolean onPreDraw() {
		// The listener unregisters first so it acts on a single pre-draw only. The observer passed
		// in must be the one it was added to.
		viewTreeObserver.removeOnPreDrawListener(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			float translationY = -offset;
			// Where NEEDS_PROXY is set, the starting translation goes through a wrapper proxy
			// instead of View.setTranslationY.
			if (com.nineoldandroids.view.animation.AnimatorProxy.NEEDS_PROXY) {
				com.nineoldandroids.view.animation.AnimatorProxy.wrap(view)
						.setTranslationY(translationY);
			} else {
				view.setTranslationY(translationY);
			}
			// The property animator starts by itself, so no start call is needed.
			com.nineoldandroids.view.ViewPropertyAnimator.animate(view).translationY(0.0F)
					.setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(150L);
		} else {
			// Older releases use a view animation from -offset to 0. With fill-after false, no
			// transform remains once it ends.
			TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F,
					-offset, 0.0F);
			animation.setDuration(150L);
			animation.setFillAfter(false);
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			view.startAnimation(animation);
		}
		// Returning true lets the current frame draw.
		return true;
	}
}
