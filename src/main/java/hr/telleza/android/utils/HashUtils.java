/*
 * Derives a fixed-length string of decimal digits from a tree of objects. hash runs the named
 * MessageDigest over each element's bytes in order, with updateDigest recursing into nested object
 * arrays, then toDecimalString packs the digest into the requested number of digits. Debug builds
 * log each hashed element and the result.
 */
package hr.telleza.android.utils;

import android.util.Log;

import hr.telleza.android.AppConstants;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    // Each 5-byte block of the digest yields up to 10 decimal digits, least significant first.
    private static String toDecimalString(byte[] input, int resultLength) {
        final byte[] output = new byte[resultLength];

        int resultPos = 0;

        final int digitsPerLong = 10;

        // The block count is rounded up: 12 digits need 11/10+1 = 2 blocks, 10 digits from the
        // first and 2 from the second. A length of 0 still gives 1 block but no digits, so the
        // result is empty. Each block reads 5 more digest bytes, so a 20-byte digest serves at
        // most 40 digits; beyond that the reads throw ArrayIndexOutOfBoundsException.
        for (int longPos = 0, longSize = (resultLength - 1) / digitsPerLong + 1; longPos < longSize;
             longPos++) {
            long lng = 0L;

            for (int bytePos = 0, bytePosMax = 5; bytePos < bytePosMax;
                 bytePos++) {
                // The mask keeps a negative byte from sign-extending, so 0xFF adds 255. Five bytes
                // fill 40 bits, so lng stays non-negative and lng % 10 is always a digit 0..9.
                lng = (lng << 8L) | (0x00FFL & (long) input[longPos * 5 + bytePos]);
            }

            // A 40-bit block can hold 13 digits, and only its low 10 are kept: 1000000000123
            // yields 3,2,1,0,0,0,0,0,0,0 and drops the leading 1.
            for (int digitPos = 0; digitPos < digitsPerLong && resultPos < resultLength; digitPos++, resultPos++) {
                output[resultPos] = (byte) ('0' + lng % 10);
                lng /= 10;
            }
        }

        String result = null;
        try {
            result = new String(output, "UTF-8");
        } catch (Exception exc) {
        }

        if (AppConstants.DEBUG) {
            Log.d("UTILS_HASH", "calculateMacInput retval = : " + result);
        }

        return result;
    }

    // Feeds every element into the digest, descending into nested arrays.
    private static void updateDigest(Object[] data, MessageDigest digest, int level) {
        int length = ArrayUtils.length(data);
        for (int i = 0; i < length; i++) {
            // A null feeds the same four bytes as the string "null", so null and "null" hash
            // alike.
            if (data[i] == null) {
                digest.update("null".getBytes());
                if (AppConstants.DEBUG) {
                    Log.d("UTILS_HASH", StringUtils.leftPad("", level, '-', true) + "");
                }
            } else if (data[i].getClass().isArray()) {
                // Only object arrays can be nested; an int[] passes isArray but fails this cast.
                // Nesting adds no bytes, so {a, {b}} and {a, b} feed identical input.
                Object[] x = (Object[]) data[i];
                updateDigest(x, digest, level + 1);
            } else {
                if (data[i] instanceof ByteArray) {
                    digest.update(((ByteArray) data[i]).getData());
                } else if (data[i] instanceof ByteSerializable) {
                    digest.update(ByteSerializable.serialize((ByteSerializable) data[i]));
                } else {
                    digest.update(StringUtils.toBytes(data[i].toString()));
                    if (AppConstants.DEBUG) {
                        Log.d("UTILS_HASH", StringUtils.leftPad("", level, '-', true) + " " + data[i].toString());
                    }
                }
            }
        }
    }

    /**
     * Returns null for a negative resultLength or an algorithm MessageDigest rejects, otherwise
     * exactly resultLength digits.
     */
    public static String hash(int resultLength, String resultAsBytesCharset, Object[] data, String hashAlgoritham, char padding) {
        if (resultLength < 0) {
            return null;
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(hashAlgoritham);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        int level = 1;
        updateDigest(new Object[]{}, digest, level);
        updateDigest(data, digest, level);

        byte[] retval_0 = digest.digest();
        String input = toDecimalString(retval_0, resultLength);
        if (AppConstants.DEBUG) {
            Log.d("UTILS_HASH", "calculateMacInput retval = : " + input);
        }
        return input;
    }
}
