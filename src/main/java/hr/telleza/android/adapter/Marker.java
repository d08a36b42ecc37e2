/*
 * Empty, final, package-private class with no declared members or constructors.
 */
package hr.telleza.android.adapter;

final class Marker {
}
