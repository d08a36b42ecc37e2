/*
 * Token that holds several OTP applications in the parallel slots and keys arrays, and sends each
 * Token call to the slot whose counter selects it: 1 for OTP, 2 for challenge/response, 3 for MAC.
 * FixedDataSerializer reads and writes the persistent state through exportData and clearSlots,
 * while VolatileDataSerializer carries eventCount and intervalSeconds. validatePin and verify
 * transform every key and iv with the PIN and push the result into the engines through apply.
 * reset zeroes that key material.
 */
package hr.telleza.android.response;

import android.util.Log;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import hr.telleza.android.AppConstants;
import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenListener;
import hr.telleza.android.utils.ArrayUtils;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.utils.HexUtils;

public final class SxsToken extends Token {
	private TokenListener listener;
	/**
	 * slots[i] and keys[i] describe the same application. Entries may be null, and lookups skip a
	 * slot whose key is null.
	 */
	OtpEngine[]				slots = null;
	OtpRequest[]				keys = null;
	String					tokenId = null;
	/**
	 * Counter for event-based OTPs. It is advanced after each such OTP and saved by
	 * VolatileDataSerializer.
	 */
	long						eventCount = 0L;
	long						intervalSeconds = 0L;

	/**
	 * The state is read after super(p_in). FixedDataSerializer writes straight into this object's
	 * package fields.
	 */
	public SxsToken(ObjectInput p_in) throws IOException, ClassNotFoundException {
		super(p_in);

		getStateData().readExternal(p_in);
	}

	/**
	 * Linear scan that returns the first keyed slot with the given counter, or -1. It needs slots
	 * to be non-null and keys to be at least as long.
	 */
	private int findSlot(int p_counter) {
		for (int i = 0; i < slots.length; i++)
			if (slots[i] != null && slots[i].counter == p_counter && keys[i] != null)
				return i;
		return -1;
	}

	// 2: event based, 1: time based
	static int applicationType(long p_timestamp) {
		// Only the exact value 26624 gives 2, and every other timestamp gives 1.
		return (p_timestamp == 26624) ? 2 : 1;
	}

	final void clearSlots() {
		tokenId = null;
		slots = null;
		keys = null;
	}

	/**
	 * Builds one OtpStateRecord per slot, mirroring FixedDataSerializer.readExternal field by
	 * field. A slot that throws while copying, such as a null entry, is logged and left out, so
	 * the exported array can be shorter than slots and later indexes shift down.
	 */
	final TokenData exportData() {
		Vector records = new Vector();
		for (int i = 0; i < slots.length; i++) {
			try {
				OtpStateRecord rec = new OtpStateRecord();
				rec.key = keys[i].key;
				rec.nonce = keys[i].iv;
				rec.expiry = keys[i].timestamp;
				RegisterFile registers = slots[i].registers;
				rec.indexes = new int[registers.getSize()];
				rec.values = new int[registers.getSize()];
				rec.flags = new boolean[registers.getSize()];
				for (int ii = 0; ii < registers.getSize(); ii++) {
					rec.indexes[ii] = registers.getValue(ii);
					rec.values[ii] = registers.getAux(ii);
					rec.flags[ii] = registers.isFlag(ii);
				}
				rec.count = registers.value;
				OtpParams params = slots[i].params;
				rec.active = params.flag;
				rec.maxCount = params.value;
				rec.checksum = params.aux;
				// The generator's flags are stored as the record timestamp, which picks the
				// generator class again on read.
				rec.timestamp = ((ResponseGenerator)slots[i].engine).getFlags();
				rec.version = slots[i].counter;
				records.addElement(rec);
			} catch (Exception e) { if (AppConstants.DEBUG) Log.d("SXSTOKEN", e.getMessage(), e); }
		}

		OtpStateRecord records2[] = new OtpStateRecord[records.size()];
		for (int i = 0; i < records2.length; i++)
			records2[i] = (OtpStateRecord)records.elementAt(i);
		TokenData td = new TokenData(tokenId, records2);
		return td;
	}

	/**
	 * True when some keyed slot has counter 2. FixedDataSerializer clears the token when this is
	 * false.
	 */
	final boolean hasEventSlot() {
		if (slots == null)
			return false;
		for (int i = 0; i < slots.length; i++)
			if (slots[i] != null && slots[i].counter == 2 && keys[i] != null)
				return true;
		return false;
	}

	@Override
	public final int getRetries() {
		return 16;
	}

	@Override
	public final ByteSerializable createPin(String p_challenge) {
		String message;
		// A missing slot gives the "No such application" message. Any exception from generate is
		// reported as an invalid challenge that quotes the challenge length.
		try {
			int index = findSlot(3);
			if (index >= 0)
				return slots[index].generate(p_challenge);
			message = "No such application (MAC)";
		} catch (Exception e) {
			if (AppConstants.DEBUG) Log.d("SXSTOKEN", e.getMessage(), e);
			message = "Invalid challenge for chall/resp function, challenge length = " + p_challenge.length();
		}
		throw new RuntimeException(message);
	}

	@Override
	public final ByteSerializable findPin(String p_challenge) {
		String message;
		try {
			int index = findSlot(2);
			if (index >= 0)
				return slots[index].generate(p_challenge);
			message = "No such application (CHHALENGE/RESPONSE)";
		} catch (Exception e) {
			if (AppConstants.DEBUG) Log.d("SXSTOKEN", e.getMessage(), e);
			message = "Invalid challenge for chall/resp function, challenge length = " + p_challenge.length();
		}
		throw new RuntimeException(message);
	}

	@Override
	public final ByteSerializable getActivePin() {
		// The OTP slot's generator flags choose the mode. Time based uses the current date. Event
		// based uses eventCount and then increments it, so a count of 5 yields the OTP for 5 and
		// leaves 6.
		int index = findSlot(1);
		if (index < 0)
			throw new RuntimeException("No such application (OTP)");
		ByteSerializable result = null;
		int applicationType = applicationType(((ResponseGenerator)slots[index].engine).getFlags());
		if (applicationType == 1)
			// time based
			result = slots[index].engine.otpForDate(new Date());
		else if (applicationType == 2) {
			// event based
			result = slots[index].engine.otpForCounter(eventCount++);
			// A listener failure is only logged, and the OTP is still returned.
			if (listener != null) {
				try {
					listener.onTokenChanged(this);
				} catch (Exception e) {
					if (AppConstants.DEBUG) Log.d("SXSTOKEN", e.getMessage(), e);
				}
			}
		}
		return result;
	}

	@Override
	public final int getBlockSize() {
		int index = findSlot(3);
		if (index < 0)
			throw new RuntimeException("No such application (MAC)");
		// The block size is the aux value of register 0 in the MAC slot.
		return slots[index].registers.getAux(0);
	}

	@Override
	public final String getLabel() {
		return tokenId;
	}

	/**
	 * Decrypts every present key, and the iv where one is set, with the PIN via 3DES, wipes each
	 * previous array and reapplies the request to its engine. It zeroes the caller's PIN array and
	 * always returns true.
	 */
	@Override
	protected final boolean validatePin(byte[] p_pin) {
		OtpRequest[] n_keys = keys;
		OtpEngine[] n_slots = slots;
		for (int i = 0; i < n_keys.length; i++)
			if (n_keys[i] != null && n_slots[i] != null) {
				if(AppConstants.DEBUG) Log.d("SXSTOKEN", "aDES key " + i + " before decrypt");
				byte[] oldKey = n_keys[i].key;
				n_keys[i].key = CryptoUtils.decrypt3Des(p_pin, n_keys[i].key);
				Arrays.fill(oldKey, (byte)0);
				if(AppConstants.DEBUG) Log.d("SXSTOKEN", "aDES key " + i + " after decrypt");
				if (n_keys[i].iv != null) {
					if(AppConstants.DEBUG) Log.d("SXSTOKEN", "TripleDES key " + i + " before decrypt");
					byte[] oldIv = n_keys[i].iv;
					n_keys[i].iv = CryptoUtils.decrypt3Des(p_pin, n_keys[i].iv);
					Arrays.fill(oldIv, (byte)0);
					if(AppConstants.DEBUG) Log.d("SXSTOKEN", "TripleDES key " + i + " after decrypt");
				}
				n_slots[i].apply(n_keys[i]);
			}
		Arrays.fill(p_pin, (byte)0);
		return true;
	}

	/**
	 * Inverse of validatePin: it encrypts the same fields with the PIN and again wipes the old
	 * arrays and the caller's PIN.
	 */
	@Override
	protected final boolean verify(byte[] p_pin) {
		OtpRequest[] n_keys = keys;
		OtpEngine[] n_slots = slots;
		for (int i = 0; i < n_keys.length; i++) {
			if (n_keys[i] == null || n_slots[i] == null)
				continue;
			if(AppConstants.DEBUG) Log.d("SXSTOKEN", "aDES key " + i + " before encrypt");
			byte[] oldKey = n_keys[i].key;
			n_keys[i].key = CryptoUtils.encrypt3Des(p_pin, n_keys[i].key);
			Arrays.fill(oldKey, (byte)0);
			if(AppConstants.DEBUG) Log.d("SXSTOKEN", "aDES key " + i + " after encrypt");
			if (n_keys[i].iv != null) {
				if(AppConstants.DEBUG) Log.d("SXSTOKEN", "TripleDES key " + i + " before encrypt");
				byte[] oldIv = n_keys[i].iv;
				n_keys[i].iv = CryptoUtils.encrypt3Des(p_pin, n_keys[i].iv);
				Arrays.fill(oldIv, (byte)0);
				if(AppConstants.DEBUG) Log.d("SXSTOKEN", "TripleDES key " + i + " after encrypt");
			}
			n_slots[i].apply(n_keys[i]);
		}
		Arrays.fill(p_pin, (byte)0);
		return true;
	}

	@Override
	public final void addListener(TokenListener p_l) {
		listener = p_l;
	}

	@Override
	public final Externalizable getStateData() {
		return new FixedDataSerializer(this);
	}

	@Override
	public final Externalizable getBackupState() {
		return new VolatileDataSerializer(this);
	}

	/**
	 * Zeroes and drops the key and iv bytes of every request, and leaves slots untouched.
	 */
	@Override
	public final void reset() {
		if (keys == null)
			return;
		for(OtpRequest curr : keys) {
			if (curr == null)
				continue;
			if(curr.key != null) {
				Arrays.fill(curr.key, (byte)0);
				curr.key = null;	
			}
			if(curr.iv != null) {
				Arrays.fill(curr.iv, (byte)0);
				curr.iv = null;
			}
		}
	}

	@Override
	public final String toString() {
		if (AppConstants.DEBUG) {
			StringBuffer buff = new StringBuffer();
			buff.append("SxSToken\n");
			buff.append("TokenID "+tokenId+"\n");
			buff.append("Otp event count "+eventCount+"\n");
			for( int i = 0; i < ArrayUtils.length(slots);i++) {
				buff.append("Slot"+i+"\n");
				buff.append(slots[i].counter+"\n");
				buff.append(HexUtils.toHex(keys[i].key)+"\n");
				buff.append(HexUtils.toHex(keys[i].iv)+"\n");
				buff.append(keys[i].timed+"\n");
				buff.append(keys[i].timestamp+"\n");
			}
			
			return buff.toString();
		} else {
			return super.toString();
		}
	}
}
