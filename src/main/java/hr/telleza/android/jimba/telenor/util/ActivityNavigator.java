package hr.telleza.android.jimba.telenor.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Screen changes and the view calls that differ between Android versions.
 */
public final class ActivityNavigator {

	private ActivityNavigator() {
	}

	/**
	 * Finishes the activity and starts it again with its intent plus the given extras, so that
	 * a changed language or state is applied from scratch.
	 */
	public static void restartActivity(Activity activity, Bundle extras) {
		Intent intent = new Intent(activity.getIntent());
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.finish();
		activity.startActivity(intent);
	}

	/** Opens the screen, bringing it to the top when it is already on the stack. */
	public static void navigateTo(Activity activity, Class<? extends Activity> screen) {
		activity.startActivity(new Intent(activity, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	public static void removeOnGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
		observer.removeOnGlobalLayoutListener(listener);
	}

	public static void setBackgroundDrawable(View view, Drawable drawable) {
		view.setBackground(drawable);
	}
}
