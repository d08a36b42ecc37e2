package hr.telleza.android.map;

import android.content.Context;
import android.view.View;

/**
 * Provides a new or updated view that will be used in map markers
 */
public interface InfoWindowRenderer {

    /**
     * Returns a view that will be used in map markers
     *
     * @param context    passed to reuse the inflater
     * @param cachedView will be null if the rendering the first time, otherwise an existing view
     * @return the new or updated view
     */
    View render(Context context, View cachedView);
}
