/*
 * Callback that PinFragment invokes when the PIN change result carries no error.
 */
package hr.telleza.android.jimba.telenor.util.io;

public interface FallbackListener {

    void onFallback();
}
