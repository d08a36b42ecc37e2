package hr.telleza.android.jimba.telenor.cards;

/**
 * Task that refreshes the cards list.
 */
final class CardsListReloadTask implements Runnable {

    /**
     * Callback.
     */
    final CardsListActivity activity;

    /**
     * Create new object.
     * @param activity activity to refresh
     */
    CardsListReloadTask(final CardsListActivity activity) {

        // run calls refresh on this activity. This class behaves the same as CardsListRefreshTask.
        this.activity = activity;
    }

    /**
     * Refreshes the cards list.
     */
    @Override
    public final void run() {

        activity.refresh();
    }

}
