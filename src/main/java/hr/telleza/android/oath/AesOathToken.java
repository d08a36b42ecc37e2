/*
 * Subclass of OathToken that encrypts slot secrets with AES in place of the parent's 3DES, using
 * the same in-place scheme. verify encrypts every slot's secret with the given key and stores the
 * ciphertext back in the slot. validatePin reverses this and trims the decrypted data to the
 * recorded plaintext length. Both methods zero the key array before returning, so a caller that
 * needs the key again must pass a copy.
 */
package hr.telleza.android.oath;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.utils.ByteArray;
import hr.telleza.android.utils.HexUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.util.Arrays;

public final class AesOathToken extends OathToken {
    public AesOathToken(ObjectInput in) throws IOException, ClassNotFoundException {
        super(in);
    }

    @Override
    public final int getRetries() {
        return 16;
    }

    @Override
    protected final boolean verify(byte[] key) {
        for (int i = 0; i < this.slots.size(); ++i) {
            OathTokenSlot slot = (OathTokenSlot) this.slots.elementAt(i);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN_AES", "secret " + i + " before encrypt");
            }

            // The plaintext length is recorded only on the first pass, before any padding.
            // validatePin later trims back to it, so a 20-byte secret returns as exactly 20 bytes
            // after decryption.
            if (slot.getFixedLength() <= 0) {
                slot.setFixedLength(slot.getStateData().length);
            }

            byte[] padded = CryptoUtils.padWithRandom(slot.getStateData());
            // The plaintext array is zeroed as soon as the padded copy exists; the slot then
            // receives the ciphertext below.
            Arrays.fill(slot.getStateData(), (byte) 0);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN_AES", "secret " + i + " before encrypt after padding");
            }

            byte[] encrypted = CryptoUtils.encryptAes(key, padded, false);
            slot.verify(encrypted);
            Arrays.fill(padded, (byte) 0);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN_AES", "secret " + i + " after encrypt " + HexUtils.toHex(slot.getStateData()));
            }
        }

        Arrays.fill(key, (byte) 0);
        return true;
    }

    @Override
    protected final boolean validatePin(byte[] key) {
        for (int i = 0; i < this.slots.size(); ++i) {
            OathTokenSlot slot = (OathTokenSlot) this.slots.elementAt(i);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN_AES", "secret " + i + " before decrypt " + HexUtils.toHex(slot.getStateData()));
            }

            byte[] decrypted = CryptoUtils.decryptAes(key, slot.getStateData());
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN_AES", "secret " + i + " after decrypt before trim");
            }

            // A fixed length of zero means none was recorded, so the decrypted block is stored
            // untrimmed, padding included.
            if (slot.getFixedLength() > 0) {
                byte[] trimmed = ByteArray.copyOfRange(decrypted, 0, slot.getFixedLength());
                Arrays.fill(decrypted, (byte) 0);
                decrypted = trimmed;
            }

            // The ciphertext array is zeroed before the slot is pointed at the plaintext.
            Arrays.fill(slot.getStateData(), (byte) 0);
            slot.verify(decrypted);
            if (AppConstants.DEBUG) {
                Log.d("OATHTOKEN_AES", "secret " + i + " after decrypt");
            }
        }

        Arrays.fill(key, (byte) 0);
        return true;
    }
}
