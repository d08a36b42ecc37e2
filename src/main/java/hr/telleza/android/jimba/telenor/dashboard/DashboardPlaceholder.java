/*
 * An empty final class that declares no fields or methods.
 */
package hr.telleza.android.jimba.telenor.dashboard;

final class DashboardPlaceholder {
}
