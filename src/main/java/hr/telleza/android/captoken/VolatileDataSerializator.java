/*
 * Saves and restores only a CapToken's transaction counter, as a single int. readExternal assigns
 * atcValue directly, so no listener is notified and any int value is accepted. In DEBUG builds
 * each call also prints this object to standard output.
 */
package hr.telleza.android.captoken;

import android.util.Log;

import hr.telleza.android.AppConstants;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

final class VolatileDataSerializator implements Externalizable {
	final CapToken token;

	VolatileDataSerializator(final CapToken token) {
		this.token = token;
	}

	@Override
	public final void readExternal(final ObjectInput input) throws IOException {
		if (AppConstants.DEBUG) {
			Log.d("CAPTOKEN", "Read cap getVolatileDataSerializator token from file");
		}
		final int atc = input.readInt();
		this.token.atcValue = atc;
		if (AppConstants.DEBUG) {
			Log.d("CAPTOKEN", "Read cap getVolatileDataSerializator token from file success");
			System.out.println(this);
		}
	}

	@Override
	public final void writeExternal(final ObjectOutput output)
			throws IOException {
		if (AppConstants.DEBUG) {
			Log.d("CAPTOKEN", "Write cap getVolatileDataSerializator token to file");
		}
		output.writeInt(this.token.atcValue);
		if (AppConstants.DEBUG) {
			Log.d("CAPTOKEN", "Write cap getVolatileDataSerializator token to file success");
			System.out.println(this);
		}
	}
}
