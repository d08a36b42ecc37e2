package hr.telleza.android.widget.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from the assets by their path (for example "fonts/Nexa-Bold.otf"), each loaded
 * once and shared by every view that names it.
 */
public final class FontUtils {

    private static final Map<String, Typeface> CACHE = new HashMap<String, Typeface>();

    private FontUtils() {
    }

    /**
     * Sets the named asset font on the view, keeping the view's bold or italic style. A font that
     * the assets do not hold leaves the view's typeface as it is.
     */
    public static void setFont(TextView view, String fontName) {
        Typeface typeface = getTypeface(view.getContext(), fontName);
        if (typeface != null) {
            Typeface current = view.getTypeface();
            view.setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
        }
    }

    private static synchronized Typeface getTypeface(Context context, String fontName) {
        if (CACHE.containsKey(fontName)) {
            return CACHE.get(fontName);
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), fontName);
        } catch (RuntimeException e) {
            typeface = null;
        }
        CACHE.put(fontName, typeface);
        return typeface;
    }
}
