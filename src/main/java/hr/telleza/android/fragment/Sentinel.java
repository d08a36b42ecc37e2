/*
 * Empty type; TabPagerAdapter passes a null of it to pick TabItem's package-private constructor.
 */
package hr.telleza.android.fragment;

final class Sentinel {
	
}
