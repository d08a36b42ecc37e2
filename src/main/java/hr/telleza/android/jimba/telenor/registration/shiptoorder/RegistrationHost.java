/*
 * Contract for the enclosing fragment that holds the registration data and moves the flow on; step
 * fragments find it with TelenorUtils.findFragmentOfType.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;

public interface RegistrationHost {

    RegistrationData getRegistrationData();

    void proceedToNextStep();

}
