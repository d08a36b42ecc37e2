/*
 * Contact kinds whose toString returns a fixed string, "mobile-phone" or "email-address", instead
 * of the constant name.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

public enum ContactType {
	MOBILE("mobile-phone"),
	EMAIL("email-address");
	
	private final String value;
	ContactType(String value) {
		this.value = value;
	}
	
	@Override
	public final String toString() {
		return value;
	}
	
}
