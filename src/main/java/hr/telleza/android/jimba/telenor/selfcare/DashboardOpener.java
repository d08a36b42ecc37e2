package hr.telleza.android.jimba.telenor.selfcare;

/**
 * A screen that can close itself and open the dashboard.
 */
public interface DashboardOpener {

    void openDashboard();
}
