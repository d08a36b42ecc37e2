package hr.telleza.android.jimba.telenor.cards;

/**
 * Task for card refresh.
 */
final class CardsListRefreshTask implements Runnable {

    /**
     * Callback targets.
     */
    final CardsListActivity activity;

    /**
     * Set callback.
     */
    CardsListRefreshTask(final CardsListActivity mActivity) {

        // Keeps the activity whose refresh is called each time run executes.
        this.activity = mActivity;
    }

    /**
     * Refreshes the cards list.
     */
    @Override
    public final void run() {

        activity.refresh();
    }
}
