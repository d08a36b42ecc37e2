/*
 * Callback that receives the MSISDN string of the number the user picked.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

public interface NumberCallback {
	void onNumberSelected(String msisdn);
}
