/*
 * Declares an empty public final class with no members or behaviour.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

public final class ProductAppPlaceholder {
}
