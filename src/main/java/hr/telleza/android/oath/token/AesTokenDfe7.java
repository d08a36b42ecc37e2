/*
 * Protects each slot's secrets with AES under a PIN, reusing DesTokenDfe7's storage and
 * serializers. verify pads and encrypts every slot's state data and key with the new PIN.
 * validatePin decrypts both with the old PIN and trims the state data back to its recorded length.
 * Both methods zero each array they replace and finally wipe the PIN array, so callers must not
 * reuse it; both return true.
 */
package hr.telleza.android.oath.token;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.utils.ByteArray;

import java.io.IOException;
import java.io.ObjectInput;
import java.util.Arrays;

public final class AesTokenDfe7 extends DesTokenDfe7 {
    public AesTokenDfe7(final ObjectInput stream) throws IOException, ClassNotFoundException {
        super();
        // getStateData returns a TokenSerializer bound to this instance, so reading it fills this
        // token's label and slots.
        getStateData().readExternal(stream);
    }
    
    /**
     * 16 bytes, the AES block length.
     */
    public final int blockSize() {
    	return 16;
    }
    
	@Override
    protected final boolean verify(byte[] newPin) {		
		for (int i = 0; i < slots.size(); i++) {
			TokenSlot slot = (TokenSlot)slots.elementAt(i);
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7_AES", "secret " + i + " before encrypt");
			
			// The unpadded length is recorded only once, before padding, so validatePin can cut
			// the random padding off after decrypting.
			if (slot.getFixedLength() <= 0) {
				slot.setFixedLength(slot.getStateData().length);
			}
			byte[] padded = CryptoUtils.padWithRandom(slot.getStateData());
			Arrays.fill(slot.getStateData(), (byte)0);
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7_AES", "secret " + i + " before encrypt after padding");
			byte[] encrypted = CryptoUtils.encryptAes(newPin, padded, false);
			Arrays.fill(padded, (byte)0);
			slot.verify(encrypted);
			
			encrypted = CryptoUtils.encryptAes(newPin, slot.getKey(), false);
			Arrays.fill(slot.getKey(), (byte)0);
			slot.validatePin(encrypted);
					
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7_AES", "secret " + i + " after encrypt");
		}
		Arrays.fill(newPin, (byte)0);
		return true;
	}
	
	@Override
    protected final boolean validatePin(byte[] oldPin) {		
		for (int i = 0; i < slots.size(); i++) {						
			TokenSlot slot = (TokenSlot)slots.elementAt(i);
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7_AES", "secret " + i + " before decrypt");
			
			byte[] decrypted = CryptoUtils.decryptAes(oldPin, slot.getStateData());				
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7_AES", "secret " + i + " after decrypt before trim");
			
			// A fixed length of zero or less leaves the decrypted bytes untrimmed, padding
			// included.
			if (slot.getFixedLength() > 0) {
				byte[] fix = ByteArray.copyOfRange(decrypted, 0, slot.getFixedLength());
				Arrays.fill(decrypted, (byte)0);
				decrypted = fix;
			}
			
			Arrays.fill(slot.getStateData(), (byte)0);
			slot.verify(decrypted);
							
			decrypted = CryptoUtils.decryptAes(oldPin, slot.getKey(), false);
			Arrays.fill(slot.getKey(), (byte)0);
			slot.validatePin(decrypted);						
			if (AppConstants.DEBUG) Log.d("OATHTOKEN_DFE7_AES", "secret " + i + " after decrypt");
		}
		Arrays.fill(oldPin, (byte)0);
		return true;
	}
}
