/*
 * Callback that a hosting fragment implements to learn that the address form has finished.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

public interface AddressCompletionListener {
   void onFinished();
}
