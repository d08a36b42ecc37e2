/*
 * Immutable description of one MapPagerAdapter page: the fragment class and argument bundle used
 * to instantiate it, plus a title field.
 */
package hr.telleza.android.fragment;

import android.os.Bundle;

public final class PageItem {
	final String title;
	final Class fragmentClass;
	final Bundle arguments;

	private PageItem(String title, Class fragmentClass, Bundle arguments) {
		this.fragmentClass = fragmentClass;
		this.arguments = arguments;
		this.title = null;
	}
	
	PageItem(String title, Class fragmentClass, Bundle arguments, Marker marker) {
		this(null, fragmentClass, arguments);
	}
}
