/*
 * Declares a package-private final class with no fields or methods.
 */
package hr.telleza.android.security;

final class EmptyMarker {
}
