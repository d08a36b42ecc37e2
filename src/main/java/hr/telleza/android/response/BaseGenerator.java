/*
 * Default OTP generator whose three generation methods each return ByteSerializable.EMPTY; init
 * stores the register file and parameters in the protected fields for subclasses to use.
 */
package hr.telleza.android.response;

import java.util.Date;

import hr.telleza.android.utils.ByteSerializable;

public class BaseGenerator {
	protected OtpParams settings;
	protected RegisterFile values;

	public ByteSerializable otpForCounter(long counter) {
		return ByteSerializable.EMPTY;
	}

	public ByteSerializable otpForDate(Date date) {
		return ByteSerializable.EMPTY;
	}
	
	public ByteSerializable otpForChallenge(final String challenge) {
		return ByteSerializable.EMPTY;
	}
	
	/**
	 * The request argument is not stored.
	 */
	void init(OtpRequest otpRequest, RegisterFile registers, OtpParams params) {
		values = registers;
		settings = params;
	}
}
