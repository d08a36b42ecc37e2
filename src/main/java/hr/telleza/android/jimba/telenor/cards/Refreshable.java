package hr.telleza.android.jimba.telenor.cards;

/**
 * Callback for refreshing.
 */
public interface Refreshable {

    /**
     * Refresh callback.
     */
    void onRefresh();
}
