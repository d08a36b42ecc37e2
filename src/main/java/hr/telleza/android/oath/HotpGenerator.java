/*
 * Derives an HOTP-style one-time code. The moving factor becomes an 8-byte big-endian challenge,
 * and the HmacSHA1 digest of it under the key is truncated to a 31-bit number. That number is cut
 * to the requested digit count, an optional Luhn check digit is appended, and the result is
 * left-padded with '0' to the full width.
 */
package hr.telleza.android.oath;

import hr.telleza.android.utils.ByteSerializable;

public final class HotpGenerator {
    private static final int[] LUHN_DOUBLE = new int[]{0, 2, 4, 6, 8, 1, 3, 5, 7, 9};

    private static final int[] POWERS_OF_TEN = new int[]{1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    public static ByteSerializable generate(byte[] key, long movingFactor, int digits, boolean appendChecksum, int offset) {
    	
        int digitsTemp = digits;
        if (true == appendChecksum){
            digitsTemp++;
        }
        
        byte[] challenge = new byte[8];
        long value = movingFactor;

        // Bytes are filled from the end, so movingFactor 258 gives 00 00 00 00 00 00 01 02.
        for (int i = 7; i >= 0; i--) {
            challenge[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        final byte[] hash = OcraCalculator.hmacDigest("HmacSHA1", key, challenge);

                
        int off = hash[hash.length - 1] & 0xf;
        // A caller offset is used only if four bytes fit after it; otherwise the low nibble of the
        // last digest byte (0 to 15) picks the start.
        if (offset < 0 || offset >= hash.length - 4) {
        	off = hash[hash.length - 1] & 0xf;
        } else {
        	off = offset;
        }

        // Masking the first byte with 0x7f clears the sign bit, so binary and the remainder below
        // are never negative.
        int binary = ((hash[off] & 0x7f) << 24)
        | ((hash[off + 1] & 0xff) << 16)
        | ((hash[off + 2] & 0xff) << 8)
        | (hash[off + 3] & 0xff);
        // digits must be 0 to 8 to index POWERS_OF_TEN.
        int result = binary % POWERS_OF_TEN[digits];

        if (appendChecksum) {
            // Luhn check digit is computed over the value before it is shifted
            long temp = result;
            result *= 10;

            int sum = 0;
            boolean dbl = true;
            // This loop decrements digits and doubles every second digit starting from the
            // rightmost. Example: result 1234 with digits 4 gives 8+3+4+1=16, so the check digit
            // is 4 and the result becomes 12344.
            while (digits-- > 0) {
                int digit = (int) (temp % 10);
                temp /= 10;

                if (dbl) {
                    digit = LUHN_DOUBLE[digit];
                }
                sum += digit;
                dbl = !dbl;
            }
            int lastDigit = sum % 10;
            if (lastDigit > 0) {
                lastDigit = 10 - lastDigit;
            }
            result += lastDigit;
        }
        ByteSerializable retVal = ByteSerializable.fromInt(result);
        if (retVal.length() < digitsTemp) {
            retVal.padLeft('0', digitsTemp - retVal.length());
        }
        return retVal;
    }
}
