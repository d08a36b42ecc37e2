/*
 * Declares an empty package-private final class with no fields or methods.
 */
package hr.telleza.android.jimba.telenor.util;

final class Holder {
}
