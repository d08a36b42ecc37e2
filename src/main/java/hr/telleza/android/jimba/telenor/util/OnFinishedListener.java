/*
 * Callback that InitTask calls on the main thread after its background work ends.
 */
package hr.telleza.android.jimba.telenor.util;

public interface OnFinishedListener {

    void onFinished();
}
