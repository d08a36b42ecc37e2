/*
 * Rebuilds an SxsToken's slots from a persisted TokenData, and writes them back through the
 * token's exportData. Reading turns each stored record into an OtpRequest holding key material and
 * an OtpEngine built from a register file, parameters and a generator chosen from the record's
 * version and timestamp. The token's keys and slots arrays stay index-aligned with the records.
 */
package hr.telleza.android.response;

import android.util.Log;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import hr.telleza.android.AppConstants;
import hr.telleza.android.utils.ArrayUtils;

final class FixedDataSerializer implements Externalizable {
	final SxsToken token;

	FixedDataSerializer(SxsToken token) {
		this.token = token;
	}

	@Override
	public final void readExternal(ObjectInput p_in) throws IOException {
		if(AppConstants.DEBUG) Log.d("SXSTOKEN", "Read sxs getFixedDataSerializator token from file"); 
		TokenData data = new TokenData(null, null);
		data.readExternal(p_in);

		// Old state is dropped first. A null record leaves null at its index in both arrays.
		token.clearSlots();
		ResponseGenerator engine;

		try {
			token.tokenId = data.getTokenId();
			int size = ArrayUtils.length(data.getRecords());
			token.slots = new OtpEngine[size];
			token.keys = new OtpRequest[size];
			for (int i = 0; i < token.slots.length; i++) {
				OtpStateRecord rec = data.getRecords()[i];
				if (rec != null) {
					token.keys[i] = new OtpRequest();
					token.keys[i].key = rec.key;
					// A record counts as timed exactly when it carries a nonce, which becomes the
					// request's iv.
					token.keys[i].timed = rec.nonce != null;
					token.keys[i].iv = rec.nonce;
					token.keys[i].timestamp = rec.expiry;
					RegisterFile registerFile = new RegisterFile(rec.indexes.length);
					registerFile.value = rec.count;
					for (int ii = 0; ii < rec.indexes.length; ii++) {
						registerFile.setValue(ii, rec.indexes[ii]);
						registerFile.setAux(ii, rec.values[ii]);
						registerFile.setFlag(ii, rec.flags[ii]);
					}
					OtpParams params = new OtpParams(rec.maxCount, rec.active, rec.checksum);
					// Version 1 picks CounterOtp or EventOtp from the stored timestamp. Any other
					// version gets TimeAndEventOtp with the token's current intervalSeconds in
					// milliseconds, for example 30 becomes 30000.
					if (rec.version == 1) {
						int applicationType = SxsToken.applicationType(rec.timestamp);
						if (applicationType == 2)
							engine = new CounterOtp((int)rec.timestamp);
						else if (applicationType == 1)
							engine = new EventOtp((int)rec.timestamp);
						else
							throw new IOException("Unsupported application type: " + applicationType);
					} else
						engine = new TimeAndEventOtp((int)rec.timestamp, token.intervalSeconds*1000);

					token.slots[i] = new OtpEngine(registerFile, params, engine);
					// The record version becomes the slot counter that SxsToken.findSlot matches.
					token.slots[i].counter = rec.version;
					token.slots[i].apply(token.keys[i]);
				}
			}

		} finally {
			// This also runs when an exception escapes, and that exception still propagates.
			// Without a keyed slot whose counter is 2, the token is reset to nulls.
			if (!token.hasEventSlot())
				token.clearSlots();
		}
		if(AppConstants.DEBUG){
			Log.d("SXSTOKEN", "Read sxs getFixedDataSerializator token from file sucess!"); 
			Log.d("SXSTOKEN", toString());
		}
	}

	@Override
	public final void writeExternal(ObjectOutput p_out) throws IOException {
		if(AppConstants.DEBUG) Log.d("SXSTOKEN", "Write sxs getFixedDataSerializator token to file"); 
		TokenData data = token.exportData();
		data.writeExternal(p_out);
		if(AppConstants.DEBUG){
			Log.d("SXSTOKEN", "Write sxs getFixedDataSerializator token to file sucess!"); 
			Log.d("SXSTOKEN", toString());
		}
	}
}
