/*
 * Empty type; MapPagerAdapter passes a null of it to pick PageItem's package-private constructor.
 */
package hr.telleza.android.fragment;

final class Marker {
	
}
