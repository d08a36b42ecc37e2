package hr.telleza.android.jimba.telenor.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import rs.brarilor.R;

/**
 * Drawables shared by the input widgets.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /**
     * The avatar drawable with its bounds set to its own size, ready to be shown as the icon of a
     * field's error.
     */
    public static Drawable getDefaultAvatarDrawable(Resources resources) {
        Drawable drawable = resources.getDrawable(R.drawable.avatar);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
