package hr.telleza.android.jimba.telenor.selfcare;

/**
 * A screen that can close itself and open the dashboard. As the host of LanguageSettingsFragment
 * it reopens the dashboard once new localized strings are stored, so they show everywhere.
 */
public interface DashboardOpener extends OnLocalizationAppliedListener {

    void openDashboard();

    @Override
    default void onLocalizationApplied() {
        openDashboard();
    }
}
