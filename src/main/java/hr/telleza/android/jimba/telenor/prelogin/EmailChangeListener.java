/*
 * Callback that receives the email text once EmailEditFragment's confirmation reports success.
 */
package hr.telleza.android.jimba.telenor.prelogin;

public interface EmailChangeListener {
    void onEmailSubmitted(String email);
}
