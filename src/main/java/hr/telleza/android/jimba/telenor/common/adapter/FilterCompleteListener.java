package hr.telleza.android.jimba.telenor.common.adapter;

/**
 * Listener for filter complete actions.
 * Can be used to know when filter completes its work.
 */
public interface FilterCompleteListener {
    /**
     * Called when the matches for the adapter have been computed.
     */
    void onFilterComplete();
}
