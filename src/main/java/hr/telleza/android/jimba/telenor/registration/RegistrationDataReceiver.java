/*
 * Receives a RegistrationData object delivered from elsewhere in the flow.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;

public interface RegistrationDataReceiver {

  void onRegistrationDataReceived(RegistrationData data);
}
