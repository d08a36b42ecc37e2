/*
 * Saves and restores a CapToken's fixed card data. writeExternal emits the int marker 1 and then
 * the TokenData fields, and readExternal expects the same sequence and writes straight into the
 * token's package-private tokenData field.
 */
package hr.telleza.android.captoken;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.token2.TokenException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

final class FixedDataSerializator implements Externalizable {
	final CapToken token;

	FixedDataSerializator(final CapToken token) {
		this.token = token;
	}

	@Override
	public final void readExternal(final ObjectInput input) throws IOException {
		if (AppConstants.DEBUG) {
			Log.d("CAPTOKEN", "Read cap getFixedDataSerializator token from file");
		}
		final int type = input.readInt();
		// Any marker other than 1 aborts the read with a TokenException carrying that value.
		if (type != 1) {
			throw new TokenException(type, "Unknown token type " + type);
		}
		// An existing TokenData is refilled in place rather than replaced.
		if (this.token.tokenData == null) {
			this.token.tokenData = new TokenData(input);
		} else {
			this.token.tokenData.readExternal(input);
		}
		if (AppConstants.DEBUG) {
			Log.d("CAPTOKEN", "Read cap getFixedDataSerializator token from file success");
		}
	}

	@Override
	public final void writeExternal(final ObjectOutput output) throws IOException {
		if (AppConstants.DEBUG) {
			Log.d("CAPTOKEN", "Write cap getFixedDataSerializator token to file");
		}
		output.writeInt(1);
		this.token.tokenData.writeExternal(output);
		if (AppConstants.DEBUG) {
			Log.d("CAPTOKEN", "Write cap getFixedDataSerializator token to file success");
		}
	}
}
