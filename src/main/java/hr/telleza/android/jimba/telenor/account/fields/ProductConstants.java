/*
 * An empty final class with no fields or methods.
 */
package hr.telleza.android.jimba.telenor.account.fields;

public final class ProductConstants {
}
