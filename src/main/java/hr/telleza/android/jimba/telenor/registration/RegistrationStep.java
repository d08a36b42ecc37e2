/*
 * Steps RegistrationFragment advances through; saved by constant name in its instance state.
 */
package hr.telleza.android.jimba.telenor.registration;

enum RegistrationStep
{
	registerUser,
	createServiceActivation,
	activateToken
}
