/*
 * Callback that receives a dashboard widget as its result.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

public interface WidgetResultCallback {
    void onResult(DashboardWidget widget);
}
