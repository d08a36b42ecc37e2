/*
 * Does one dashboard load step on the activity it was created with. On the first run for a
 * session, it marks the session initialized and shows widgets built from the session's pending
 * data without a network load. On later runs, it starts a non-cancelable, non-dialog
 * CustomerAccountWithWidgetsFragment request for page 1 with up to 100 items and no sort.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountWithWidgetsFragment;

/**
 * Runnable to load dashboard
 */
final class DashboardLoadRunnable implements Runnable {

    private final DashboardActivity activity;

    DashboardLoadRunnable(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!UserSession.requireSession().isInitialized()) {
            // The flag is set before the widgets are shown, so the next run takes the loading
            // branch.
            UserSession.requireSession().setInitialized(true);

            activity.showWidgets(activity.createNonLoadingWidgetItemList(UserSession.requireSession().getPending()));
        } else {
            CustomerAccountWithWidgetsFragment action = new CustomerAccountWithWidgetsFragment();
            action.getArguments().putBoolean("cancelable", false);

            action.setShowsDialog(false);

            // Boxed Integers are passed with putSerializable under the argument keys the loader
            // reads. Sort order and type are explicitly null.
            Integer pageSize = 100;
            Integer pageNumber = 1;

            action.getArguments().putSerializable("page_size", pageSize);
            action.getArguments().putSerializable("page_number", pageNumber);
            action.getArguments().putString("sort_order", null);
            action.getArguments().putString("sort_type", null);

            action.execute(activity.getSupportFragmentManager());
        }
    }
}
