/*
 * Base token whose slot secrets are encrypted with CryptoUtils' 3DES calls under a PIN; the AES
 * tokens in this package extend it. verify encrypts each slot's state data and key with the new
 * PIN, and validatePin decrypts them with the old one. Each method wipes the arrays it replaces
 * and the PIN. getStateData and getBackupState hand out serializers bound to this token:
 * TokenSerializer for the full slot layout, VolatileSerializer for counters, salts and the time
 * offset.
 */
package hr.telleza.android.oath.token;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.oath.OathToken;
import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.utils.ByteArray;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.util.Arrays;

public class DesTokenDfe7 extends OathToken {

	/**
	 * Used by subclasses, which read their own state right after construction.
	 */
	protected DesTokenDfe7() {}
	
	public DesTokenDfe7(final ObjectInput stream) throws IOException, ClassNotFoundException {
		super();
		
		getStateData().readExternal(stream);
	}
	
	@Override
	protected boolean verify(byte[] newPin) {
		for (int i = 0; i < slots.size(); i++) {
			TokenSlot slot = (TokenSlot)slots.elementAt(i);
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "secret " + i + " before encrypt");
			
			// The plaintext length is stored on first encryption only; later calls keep the
			// existing value.
			if (slot.getFixedLength() <= 0) {
				slot.setFixedLength(slot.getStateData().length);
			}
			byte[] padded = CryptoUtils.padWithRandom(slot.getStateData());
			Arrays.fill(slot.getStateData(), (byte)0);
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "secret " + i + " before encrypt after padding");
			byte[] encrypted = CryptoUtils.encrypt3Des(newPin, padded, false);
			Arrays.fill(padded, (byte)0);
			slot.verify(encrypted);
			
			encrypted = CryptoUtils.encrypt3Des(newPin, slot.getKey(), false);
			Arrays.fill(slot.getKey(), (byte)0);
			slot.validatePin(encrypted);
					
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "secret " + i + " after encrypt");
		}
		
		Arrays.fill(newPin, (byte)0);
		
		return true;
	}
	
	@Override
	protected boolean validatePin(byte[] oldPin) {
		for (int i = 0; i < slots.size(); i++) {						
			TokenSlot slot = (TokenSlot)slots.elementAt(i);
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "secret " + i + " before decrypt");
			
			// The decrypted bytes can be longer than the stored secret because of the random
			// padding added in verify; the fixed length cuts them back.
			byte[] decrypted = CryptoUtils.decrypt3Des(oldPin, slot.getStateData(), false);
			
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "secret " + i + " after decrypt before trim");
			
			if (slot.getFixedLength() > 0) {
				byte[] fix = ByteArray.copyOfRange(decrypted, 0, slot.getFixedLength());
				Arrays.fill(decrypted, (byte)0);
				decrypted = fix;
			}
			
			Arrays.fill(slot.getStateData(), (byte)0);
			slot.verify(decrypted);
							
			decrypted = CryptoUtils.decrypt3Des(oldPin, slot.getKey(), false);
			Arrays.fill(slot.getKey(), (byte)0);
			slot.validatePin(decrypted);
						
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7", "secret " + i + " after decrypt");
		}
		Arrays.fill(oldPin, (byte)0);
		
		return true;
	}
	
	private int[][]			bitPairs = new int[][] {{0, 0}, {0, 1}, {1, 0}, {1, 1}};
	protected byte[]		key = null;
	private final int		version = 1;
	private long			counterLimit = 16777216L;
	
	@Override
	public final Externalizable getStateData() {
		// Each call builds a new serializer that reads and writes this token's fields directly, so
		// nothing is cached.
		return new TokenSerializer(this);
	}
    
	@Override
	public final Externalizable getBackupState() {
		// Covers only per-slot counters and salts plus the time offset, and expects the slots to
		// exist before it is read.
		return new VolatileSerializer(this);
	}
}
