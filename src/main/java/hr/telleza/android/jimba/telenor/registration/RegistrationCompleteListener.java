/*
 * Notified with the final RegistrationData once registration completes.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;

public interface RegistrationCompleteListener {

  void onRegistrationComplete(RegistrationData registrationData);
}
