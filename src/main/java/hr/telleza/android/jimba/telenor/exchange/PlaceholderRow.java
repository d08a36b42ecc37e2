/*
 * An empty package-private class that declares no fields or methods.
 */
package hr.telleza.android.jimba.telenor.exchange;

final class PlaceholderRow {
}
