/*
 * Notified when a dialog has written a new value into RegistrationData.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;

public interface RegistrationDataUpdateListener {

  void onRegistrationDataUpdated(RegistrationData data);
}
