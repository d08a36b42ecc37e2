package hr.telleza.android.widget;

import android.view.View;

/**
 * <code>PickerViews</code> provides contract for custom primary and secondary views of a
 * picker.
 */
public interface PickerViews {

	/**
	 * Get the primary view of the picker.
	 *
	 * @return primary view.
	 */
	View getPrimaryView();

	/**
	 * Get the secondary view of the picker.
	 *
     * @return secondary view.
	 */
	View getSecondaryView();
}
