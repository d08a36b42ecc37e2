package hr.telleza.android.jimba.telenor.myaccounts;

/**
 * Marker for host activities, checked only by the cast in onAttach.
 */
public interface AccountDetailsListener {
}
