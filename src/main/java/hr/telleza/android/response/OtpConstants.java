/*
 * Declares an empty package-private class with no members.
 */
package hr.telleza.android.response;

final class OtpConstants {
}
