/*
 * An empty final class that declares no members of its own.
 */
package hr.telleza.android.instantpaymentsdk;

public final class SdkConstants {
}
