/*
 * Registration steps that CreateYourPinFragment runs, listed in flow order.
 */
package hr.telleza.android.jimba.telenor.personalize;

enum PersonalizeStep {
   addNewDevice,
   createServiceActivation,
   activateToken;

}
