/*
 * Immutable description of one TabPagerAdapter page: the fragment class and argument bundle used
 * to instantiate it, plus a title field.
 */
package hr.telleza.android.fragment;

import android.os.Bundle;

public final class TabItem {
	final String title;
	final Class fragmentClass;
	final Bundle arguments;

	private TabItem(String title, Class fragmentClass, Bundle arguments) {
		this.fragmentClass = fragmentClass;
		this.arguments = arguments;
		this.title = null;
	}
	
	TabItem(String title, Class fragmentClass, Bundle arguments, Sentinel sentinel) {
		this(null, fragmentClass, arguments);
	}
}
