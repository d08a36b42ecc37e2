/*
 * Holds one key's settings. Fields that are never set keep these defaults: weight 1, visible,
 * enabled and clickable, and groupId -1.
 */
package hr.telleza.android.widget;

final class KeyConfig {

	int[] buttonIds;
	int code = 0;
	String title = null;
	int iconRes = 0;
	float weight = 1.0f;
	int style = 0;
	boolean visible = true;
	boolean enabled = true;
	int priority = 0;
	boolean clickable = true;
	int groupId = -1;
	String label = null;

	int minWidth = 0;

}
