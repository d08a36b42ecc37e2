package hr.telleza.android.response;

import android.util.Log;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import hr.telleza.android.AppConstants;

/**
 * Persists the SxsToken fields that change during use, eventCount and intervalSeconds, after a
 * version int of 1. It reads them back into the same token.
 */
final class VolatileDataSerializer implements Externalizable {
	final SxsToken token;

	VolatileDataSerializer(SxsToken token) {
		this.token = token;
	}

	@Override
	public final void readExternal(ObjectInput p_in) throws IOException {
		if(AppConstants.DEBUG) Log.d("SXSTOKEN", "Read sxs getVolatileDataSerializator token from file"); 
		// The version is skipped whatever its value.
		p_in.readInt();
		token.eventCount = p_in.readLong();
		// optional; defaults to 0 when it cannot be read
		try {
			token.intervalSeconds = p_in.readLong();
		} catch (Throwable ignore) {
			token.intervalSeconds = 0;
		}
		if(AppConstants.DEBUG){
			Log.d("SXSTOKEN", "Read sxs getVolatileDataSerializator token from file sucess!");
			Log.d("SXSTOKEN", toString());
		}
	}

	@Override
	public final void writeExternal(ObjectOutput p_out) throws IOException {
		if(AppConstants.DEBUG) Log.d("SXSTOKEN", "Write sxs getVolatileDataSerializator token to file"); 
		// Order must match readExternal: version, eventCount, intervalSeconds.
		p_out.writeInt(1);
		p_out.writeLong(token.eventCount);
		p_out.writeLong(token.intervalSeconds);
		if(AppConstants.DEBUG){
			Log.d("SXSTOKEN", "Write sxs getVolatileDataSerializator token to file sucess!");
			Log.d("SXSTOKEN", toString());
		}
	}
}
