/*
 * Provides static helpers for hashing a password into key bytes, AES and triple-DES encryption in
 * ECB mode without padding, and random bytes and keys. All randomness comes from one shared
 * generator created when the class loads. Callers must pass the ciphers input whose length is a
 * whole number of blocks, 16 bytes for AES and 8 for triple DES; padWithRandom builds such a
 * buffer for AES. Cipher errors are rethrown as RuntimeException, while a missing SHA-1 provider
 * makes the key helpers log and return null.
 */
package hr.telleza.android.security;

import android.util.Log;

import hr.telleza.android.utils.ByteArray;
import hr.telleza.android.utils.HexUtils;
import hr.telleza.android.utils.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key derivation, AES/3DES and random helpers.
 */
public final class CryptoUtils {
    static String CHARSET="UTF-8";
    static Random rnd;

    static {
        try {
            // Falls back to the platform's default SecureRandom when the SHA1PRNG algorithm is not
            // available.
            rnd = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            rnd = new SecureRandom();
        }
    }
    /**
     * Derives a key from the SHA-1 hash of the password.
     */

    public static byte[] deriveKey(String password) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            digest.update(StringUtils.toBytes((CharSequence) password));
            // SHA-1 yields a 20-byte digest; the key is assembled from slices of it through
            // ByteArray.
            byte[] shaDigest = digest.digest();

            byte[] first = ByteArray.copyOfRange(shaDigest, 0, 8);
            byte[] second = ByteArray.copyOfRange(shaDigest, 8, 8);
            return ByteArray.concat(first, second);
        } catch (NoSuchAlgorithmException e) {
            Log.e("CRYPTO_UTILS", e.getMessage(), e);
        }
        return null;
        
    }

    /**
     * Copies data into a random-filled buffer whose length is the next multiple of 16 above the data length.
     */
    public static byte[] padWithRandom(byte[] data) {
        // Example: 20 bytes of data give 20 + 16 - 4 = 32; 16 bytes give 16 + 16 - 0 = 32, a full
        // extra block.
        byte[] padded = new byte[data.length + 16 - (data.length % 16)];
        // Filling first and copying afterwards leaves random bytes only in the tail past the data.
        rnd.nextBytes(padded);
        System.arraycopy(data, 0, padded, 0, data.length);
        return padded;
    }

    public static byte[] encryptAes(byte[] aeskey, byte[] data) {
        return encryptAes(aeskey, data, false);
    }

    /**
     * Encrypts with AES/ECB/NoPadding; the pad flag is ignored.
     */
    public static byte[] encryptAes(byte[] aeskey, byte[] data, boolean pad) {
        return aesEncrypt(aeskey, null, data, "ECB", "NoPadding");
    }

    private static byte[] aesEncrypt(byte[] keyBytes,byte[] ivBytes, byte[] bytes, String mode, String padding) {
        byte[] result;
        try {
            // Builds a name such as "AES/ECB/NoPadding"; a key not 16, 24 or 32 bytes long makes
            // init throw, which surfaces as RuntimeException.
            String transformation = String.format("AES/%s/%s", mode, padding);
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            // With NoPadding, input whose length is not a multiple of 16 bytes makes doFinal throw
            // IllegalBlockSizeException.
            result = cipher.doFinal(bytes);
            return result;
        } catch (Exception e1) {
            throw new RuntimeException(e1);
        }
    }

    /**
     * Returns two arrays, the first built from kv1 and kv2 and the second from iv1 and iv2, each
     * long turned into hex text and back into bytes before concatenation.
     */
    public static byte[][] randomKeys(){
        long kv1 = rnd.nextLong();
        long kv2 = rnd.nextLong();
        long iv1 = rnd.nextLong();
        long iv2 = rnd.nextLong(); 
        
        
        return new byte[][] {ByteArray.concat(HexUtils.fromHex(HexUtils.toHex(kv1)), HexUtils.fromHex(HexUtils.toHex(kv2))),
                             ByteArray.concat(HexUtils.fromHex(HexUtils.toHex(iv1)),HexUtils.fromHex( HexUtils.toHex(iv2)))};
    }
    
    /**
     * Overwrites every byte of b in place from the shared generator.
     */
    public static void fillRandom(byte[] b){
        rnd.nextBytes(b);
    }
    
    /**
     * Returns the first 16 bytes of the SHA-1 hash of the password.
     */

    public static byte[] deriveShortKey(String password) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            digest.update(StringUtils.toBytes((CharSequence) password));
            byte[] shaDigest = digest.digest();

            return ByteArray.copyOfRange(shaDigest, 0, 16);
        } catch (NoSuchAlgorithmException e) {
            Log.e("CRYPTO_UTILS", e.getMessage(),e);
            return null;
        }

    }

    public static byte[] decryptAes(byte[] aeskey, byte[] data) {
        return decryptAes(aeskey, data, false);
    }

    /**
     * Decrypts with AES/ECB/NoPadding; the pad flag is ignored.
     */
    public static byte[] decryptAes(byte[] aeskey, byte[] data, boolean pad) {
        return aesDecrypt(aeskey, null, data, "ECB", "NoPadding");
    }
    private static byte[] aesDecrypt(byte[] keyBytes,byte[] ivbytes, byte[] bytes, String mode, String padding) {
        byte[] result;
        try {
            String transformation = String.format("AES/%s/%s", mode, padding);
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
            // Mirrors aesEncrypt in DECRYPT_MODE, so data must also be a multiple of 16 bytes, as
            // encryptAes output is.
            cipher.init(Cipher.DECRYPT_MODE, spec);
            result = cipher.doFinal(bytes);
            return result;
        } catch (Exception e1) {
            throw new RuntimeException(e1);
        }
    }
    
    public static byte[] encrypt3Des(byte[] key,byte[] b){
        return encrypt3Des(key, b, false);
    }
    
    public static byte[] encrypt3Des(byte[] key,byte[] b, boolean pad ){
        // Only 16-byte keys are accepted; any other length throws before a cipher is created.
        if(key.length!=16) throw new RuntimeException("3DES key must be 128 bits length");
        byte[] result;
        try {
            // ECB without padding: the input must be a whole number of 8-byte DES blocks or
            // doFinal throws.
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            SecretKeySpec spec = new SecretKeySpec(key, "DESede");
            cipher.init(Cipher.ENCRYPT_MODE, spec);
            result = cipher.doFinal(b);
            return result;
        } catch (Exception e1) {
            throw new RuntimeException(e1);
        }
    }
    
    public static byte[] decrypt3Des(byte[] key,byte[] input){
        return decrypt3Des(key, input, false);
    }
    
    public static byte[] decrypt3Des(byte[] key,byte[] input,boolean pad ){
        // Reverses encrypt3Des under the same 16-byte key rule and 8-byte block requirement.
        if(key.length!=16) throw new RuntimeException("3DES key must be 128 bits long");
        byte[] result;
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            SecretKeySpec spec = new SecretKeySpec(key, "DESede");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            result = cipher.doFinal(input);
            return result;
        } catch (Exception e1) {
            throw new RuntimeException(e1);
        }
    }
}
