/*
 * Declares an empty package-private final class with no members.
 */
package hr.telleza.android.widget;

final class Constants {

}
