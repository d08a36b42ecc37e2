/*
 * Turns one challenge string into a one-time response using single-block DES plus byte mixing.
 * generateResponse clears the shared ResponseState buffer and XORs in seed halves and either a
 * shifted time value or a saved last byte, as the flags word selects. It then packs the challenge
 * into 8-byte blocks and encrypts them with config.key. buildResponse optionally encrypts again,
 * reduces the 8 bytes to decimal or hex digits and renders them as ASCII, and generateResponse
 * appends a check digit when settings.flag is set. validateChallenges is meant to run first, since
 * it uppercases the challenge in place and nibble packing depends on that.
 */
package hr.telleza.android.response;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.utils.HexUtils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ResponseGenerator extends BaseGenerator
{
    /**
     * 256-entry byte lookup indexed by an unsigned byte value; read only by the substitution
     * rounds over bytes 4–6 in the hex branch of buildResponse.
     */
    private   static final byte[] substitutionTable = new byte[] {
                (byte)0x92, (byte)0x82, (byte)0x55, (byte)0x23, (byte)0x90, (byte)0x71, (byte)0x22, (byte)0x63,
                (byte)0x37, (byte)0x25, (byte)0xFE, (byte)0xFF, (byte)0xFA, (byte)0xFB, (byte)0xFC, (byte)0xFD,
                (byte)0x59, (byte)0x53, (byte)0x06, (byte)0x44, (byte)0x79, (byte)0x75, (byte)0x88, (byte)0x13,
                (byte)0x64, (byte)0x36, (byte)0xEF, (byte)0xEA, (byte)0xEB, (byte)0xEC, (byte)0xED, (byte)0xEE,
                (byte)0x34, (byte)0x46, (byte)0x35, (byte)0x21, (byte)0x57, (byte)0x27, (byte)0x20, (byte)0x65,
                (byte)0x77, (byte)0x03, (byte)0xDA, (byte)0xDB, (byte)0xDC, (byte)0xDD, (byte)0xDE, (byte)0xDF,
                (byte)0x10, (byte)0x78, (byte)0x81, (byte)0x49, (byte)0x84, (byte)0x01, (byte)0x32, (byte)0x96,
                (byte)0x11, (byte)0x02, (byte)0xCB, (byte)0xCC, (byte)0xCD, (byte)0xCE, (byte)0xCF, (byte)0xCA,
                (byte)0x04, (byte)0x24, (byte)0x00, (byte)0x54, (byte)0x45, (byte)0x72, (byte)0x87, (byte)0x09,
                (byte)0x73, (byte)0x83, (byte)0xBC, (byte)0xBD, (byte)0xBE, (byte)0xBF, (byte)0xBA, (byte)0xBB,
                (byte)0x76, (byte)0x98, (byte)0x12, (byte)0x42, (byte)0x38, (byte)0x33, (byte)0x94, (byte)0x05,
                (byte)0x91, (byte)0x86, (byte)0xAD, (byte)0xAE, (byte)0xAF, (byte)0xAA, (byte)0xAB, (byte)0xAC,
                (byte)0x28, (byte)0x39, (byte)0x68, (byte)0x47, (byte)0x15, (byte)0x56, (byte)0x60, (byte)0x17,
                (byte)0x99, (byte)0x07, (byte)0x9E, (byte)0x9F, (byte)0x9A, (byte)0x9B, (byte)0x9C, (byte)0x9D,
                (byte)0x26, (byte)0x18, (byte)0x50, (byte)0x74, (byte)0x93, (byte)0x89, (byte)0x70, (byte)0x61,
                (byte)0x31, (byte)0x58, (byte)0x8F, (byte)0x8A, (byte)0x8B, (byte)0x8C, (byte)0x8D, (byte)0x8E,
                (byte)0x16, (byte)0x69, (byte)0x30, (byte)0x08, (byte)0x43, (byte)0x85, (byte)0x67, (byte)0x62,
                (byte)0x95, (byte)0x48, (byte)0x7A, (byte)0x7B, (byte)0x7C, (byte)0x7D, (byte)0x7E, (byte)0x7F,
                (byte)0x52, (byte)0x66, (byte)0x14, (byte)0x29, (byte)0x19, (byte)0x97, (byte)0x51, (byte)0x40,
                (byte)0x80, (byte)0x41, (byte)0x6B, (byte)0x6C, (byte)0x6D, (byte)0x6E, (byte)0x6F, (byte)0x6A,
                (byte)0xE5, (byte)0xF4, (byte)0xA3, (byte)0xB2, (byte)0xC1, (byte)0xD0, (byte)0xE9, (byte)0xF8,
                (byte)0xA7, (byte)0xB6, (byte)0x5C, (byte)0x5D, (byte)0x5E, (byte)0x5F, (byte)0x5A, (byte)0x5B,
                (byte)0xF5, (byte)0xA4, (byte)0xB3, (byte)0xC2, (byte)0xD1, (byte)0xE0, (byte)0xF9, (byte)0xA8,
                (byte)0xB7, (byte)0xC6, (byte)0x4D, (byte)0x4E, (byte)0x4F, (byte)0x4A, (byte)0x4B, (byte)0x4C,
                (byte)0xA5, (byte)0xB4, (byte)0xC3, (byte)0xD2, (byte)0xE1, (byte)0xF0, (byte)0xA9, (byte)0xB8,
                (byte)0xC7, (byte)0xD6, (byte)0x3E, (byte)0x3F, (byte)0x3A, (byte)0x3B, (byte)0x3C, (byte)0x3D,
                (byte)0xB5, (byte)0xC4, (byte)0xD3, (byte)0xE2, (byte)0xF1, (byte)0xA0, (byte)0xB9, (byte)0xC8,
                (byte)0xD7, (byte)0xE6, (byte)0x2F, (byte)0x2A, (byte)0x2B, (byte)0x2C, (byte)0x2D, (byte)0x2E,
                (byte)0xC5, (byte)0xD4, (byte)0xE3, (byte)0xF2, (byte)0xA1, (byte)0xB0, (byte)0xC9, (byte)0xD8,
                (byte)0xE7, (byte)0xF6, (byte)0x1A, (byte)0x1B, (byte)0x1C, (byte)0x1D, (byte)0x1E, (byte)0x1F,
                (byte)0xD5, (byte)0xE4, (byte)0xF3, (byte)0xA2, (byte)0xB1, (byte)0xC0, (byte)0xD9, (byte)0xE8,
                (byte)0xF7, (byte)0xA6, (byte)0x0B, (byte)0x0C, (byte)0x0D, (byte)0x0E, (byte)0x0F, (byte)0x0A,
            };

    /**
     * Runs the base init first, then keeps the request in this class's own config field; a null
     * config leaves any earlier config in place.
     */
    @Override
    void init(OtpRequest config, RegisterFile secret, OtpParams param)
    {
        super.init(config, secret, param);
        
        if (config != null && (config instanceof OtpRequest))
        {
            this.config = (OtpRequest)config;   
        }
     
        // Three slots suffice because the unpadded byte-mode fill copies (flags >> 20) & 3
        // entries, so at most indices 0 to 2.
        fillBytes = new byte[3];
    }

    /**
     * Check digit over the whole string; a numBase of 0 selects base 16 and any other value base
     * 10.
     */
    static char computeCheckDigit(int numBase, ByteSerializable snString)
    {
        return computeCheckDigit(numBase, snString, snString.length());
    }

    /**
     * Running-sum check digit: each character's value is added, reduced by offset, doubled and
     * reduced by offset + 1. Base 10 with "12": start 10; '1' gives 11, reduced to 1, doubled to
     * 2; '2' gives 4, doubled to 8; the result is 11 - 8 = 3, returned as '3'.
     */
    private static char computeCheckDigit(int numBase, ByteSerializable snString, int snStringLen)
    {
        byte accumVal;
        byte accumVal2;
        byte curVal;
        byte offset;
        char retVal;

        if (0 != numBase) // Decimal (Base 10)
        {
            offset = 10;
            accumVal2 = 11;
        }
        else // Hexadecimal (Base 16)
        {
            offset = 16;
            accumVal2 = 17;
        }

        accumVal = offset;

        for (int i = 0; i < snStringLen; i++)
        {
            // A negative value from HexUtils.fromHexChar stops the calculation, so the caller gets
            // '?' instead of a digit; A–F are accepted even in base 10.
            curVal = HexUtils.fromHexChar(snString.charAt(i));
            if (curVal < 0)
            {
                return '?'; // return invalid data sign
            }

            accumVal += curVal;
            if (accumVal - offset > 0)
            {
                accumVal -= offset;
            }

            accumVal <<= 1;
            if (accumVal - accumVal2 > 0)
            {
                accumVal -= accumVal2;
            }
        }

        // The digit is the modulus minus the final sum, and a result equal to offset is folded to
        // 0.
        accumVal = (byte)(accumVal2 - accumVal);
        if (accumVal == offset)
			accumVal = 0;

        // Convert to ASCII
        if (accumVal < 10) // NUMBERS: '0'-'9'
        {
            retVal = (char)(accumVal + 0x30);
        }
        else // LETTERS
        {
            retVal = (char)(accumVal + 0x41 - 10);
        }

        return retVal;
    }

    /**
     * Reduces the 8 encrypted bytes in state.data to ASCII characters. settings.value 2 selects
     * decimal output from two 32-bit halves; otherwise the hex-algorithm flag picks the
     * substitution path, and the remaining path outputs nibbles, with value 1 forcing each nibble
     * into 0–9. settings.aux is the number of characters returned.
     */
    private ByteSerializable buildResponse(byte lastBytes, long adjustTime)
    {
        byte[] computedResult = new byte[20];
        byte[] mphData = new byte[20];
        long computedValue = 0, mphRemainder = 0;

        // Timed responses first decrypt under config.iv and then encrypt under config.key; a
        // failed decryption is only logged, leaving state.data as it was.
        if (this.config.timed)
        {
            try
            {
                byte[] temp = new byte[8];
                System.arraycopy(this.state.data, 0, temp, 0, 8);
                temp = this.decryptDes(this.config.iv, temp, false);
                System.arraycopy(temp, 0, this.state.data, 0, 8);
            } catch (Exception e)
            {
                if (AppConstants.DEBUG)
                    Log.d("VASCO", e.getMessage(), e);
            }
        }

        // Flag 0x100 (derived key) also adds this extra encryption, which is the only encryption
        // of the seed data when generateResponse skipped the challenge.
        if (this.config.timed || this.isDerivedKeyEnabled())
        {
            byte[] temp = new byte[8];
            System.arraycopy(this.state.data, 0, temp, 0, 8);
            temp = this.encryptDes(this.config.key, temp, false);
            System.arraycopy(temp, 0, this.state.data, 0, 8);
        }

        // fold the upper half into the lower half
        if ((this.flags & 0x00000800) != 0)
        {
            // After folding, bytes 0–3 depend on all eight bytes.
            this.state.data[0] ^= this.state.data[4];
            this.state.data[1] ^= this.state.data[5];
            this.state.data[2] ^= this.state.data[6];
            this.state.data[3] ^= this.state.data[7];
        }

        // decimal output: both halves converted to ten decimal digits each
        if (this.settings.value == 2)
        {
            // Bytes 0–3 and 4–7 are read as unsigned big-endian 32-bit values; the long and the &
            // 0xFF keep them from turning negative. Bytes 00 00 01 00 give 256.
            computedValue = 0;
            for (int i = 0; i < 4; ++i)
            {
                computedValue = (computedValue << 8) + (this.state.data[i] & 0xFF);
            }

            mphRemainder = 0;
            for (int i = 0; i < 4; ++i)
            {
                mphRemainder = (mphRemainder << 8) + (this.state.data[4 + i] & 0xFF);
            }

            // Each 32-bit value has at most ten decimal digits, so ten digits per half fill
            // mphData exactly: the second half goes to indices 10–19, the first to 0–9, most
            // significant first. 256 becomes 0000000256.
            for (int i = 0; i < 10; i++)
            {
                mphData[19 - i] = (byte)(mphRemainder % 10);
                mphRemainder /= 10;
            }

            for (int i = 0; i < 10; i++)
            {
                mphData[9 - i] = (byte)(computedValue % 10);
                computedValue /= 10;
            }

            for (int i = 0; i < 10; i++)
            {
                // Packs two digits per byte, overwriting all ten bytes of state.data, which is why
                // that buffer is 10 bytes long.
                this.state.data[i] = (byte)((mphData[i * 2] << 4) + mphData[i * 2 + 1]);
            }
        }
        else if (this.usesHexAlgorithm())
        {
            // xor of bytes 2-3 with bytes 0-1 and of bytes 4-5 with bytes 6-7
            this.state.data[2] ^= this.state.data[0];
            // Bytes 2–3 take in bytes 0–1, and bytes 4–5 take in bytes 6–7 before byte 6 is
            // replaced.
            this.state.data[3] ^= this.state.data[1];
            this.state.data[4] ^= this.state.data[6];
            this.state.data[5] ^= this.state.data[7];

            // A high nibble of A–F drops by 6 and then a low nibble of A–F drops by 6, so 0xC7
            // becomes 0x67 and 0x5D becomes 0x57.
            if (this.settings.value == 1)
            {
                for (int i = 0; i < 8; i++)
                {
                    if ((this.state.data[i] & 0xF0) >= 0xA0)
                        this.state.data[i] = (byte)((this.state.data[i] & 0xFF) - 0x60);
                    if ((this.state.data[i] & 0x0F) >= 0xA)
                        this.state.data[i] = (byte)((this.state.data[i] & 0xFF) - 0x6);
                }
            }

            // lastBytes is data[7] as captured in generateResponse before any encryption; it is 0
            // unless the hex algorithm is on.
            this.state.data[6] = lastBytes;

            // substitution & permutation on bytes 4-6
            byte[] clPackVal = new byte[] { this.state.data[4], this.state.data[5], this.state.data[6] };
            byte[] mem = new byte[] { clPackVal[0], clPackVal[1], clPackVal[2] };

            // Six rounds: each byte goes through substitutionTable, then the 24-bit group rotates
            // right by one nibble, so 12 34 56 becomes 61 23 45.
            for (int i = 0; i < 6; i++)
            {
                for (int j = 0; j < 3; j++)
                {
                    mem[j] = substitutionTable[mem[j] & 0xFF];
                }

                byte tempVal = (byte)(mem[2] & 0x0f);
                mem[2] = (byte)(((mem[1] & 0x0f) << 4) + ((mem[2] & 0xf0) >> 4));
                mem[1] = (byte)(((mem[0] & 0x0f) << 4) + ((mem[1] & 0xf0) >> 4));
                mem[0] = (byte)(((tempVal & 0x0f) << 4) + ((mem[0] & 0xf0) >> 4));
            }

            this.state.data[4] = mem[0];
            this.state.data[5] = mem[1];
            this.state.data[6] = mem[2];

            // shift response data if needed
            if (this.settings.aux < 14)
            {
                for (int i = 0; i < (14 - this.settings.aux); i++)
                {
                    for (int j = 0; j < 8; j++)
                    {
                        this.state.data[j] = (byte)((j < 7) ?
                                (((this.state.data[j] & 0xFF) << 4) | ((this.state.data[j + 1] & 0xFF) >> 4)) :
                                ((this.state.data[j] & 0xFF) << 4));
                    }
                }
            }
        }
        else
        {
            // A byte of 0xA0 or more loses 0xA0 and then a low nibble of A–F loses 0xA, so 0xBC
            // becomes 0x1C and then 0x12.
            if (this.settings.value == 1)
            {
                for (int i = 0; i < 8; i++)
                {
                    if ((this.state.data[i] & 0xFF) >= 0xA0)
                        this.state.data[i] = (byte)((this.state.data[i] & 0xFF) - 0xA0);
                    if ((this.state.data[i] & 0x0F) >= 0xA)
                        this.state.data[i] = (byte)((this.state.data[i] & 0xFF) - 0xA);
                }
            }
        
            // include the time value in the first digit
            if (this.usesTimestamp())
            {
                // Replaces the high nibble of byte 0, the first displayed character, with the
                // shifted time modulo 10; a time of 1234 puts 4 there.
                this.state.data[0] = (byte)((this.state.data[0] & 0x0F) | ((adjustTime % 10) << 4));
            }

            // seed checksum in the second digit
            if (this.usesSeedChecksum())
            {
                // The lower four seed bytes form an unsigned big-endian value whose last decimal
                // digit replaces the low nibble of byte 0, the second character.
                computedValue = 0;
                for (int i = 0; i < 4; i++)
                {
                    computedValue = (computedValue << 8) | (this.seeds.getSeed(i) & 0xFF);
                }

                this.state.data[0]  = (byte)((this.state.data[0] & 0xF0) | (computedValue % 10));
            }

            // combine the response with the seed
            if ((this.flags & 0x00000400) != 0)
            {
                // The seed is laid out upper half first, the reverse of how generateResponse XORs
                // the halves into the state.
                byte[] seed = new byte[8];
                seed[0] = this.seeds.getSeedUpper(0);
                seed[1] = this.seeds.getSeedUpper(1);
                seed[2] = this.seeds.getSeedUpper(2);
                seed[3] = this.seeds.getSeedUpper(3);
                seed[4] = this.seeds.getSeed(0);
                seed[5] = this.seeds.getSeed(1);
                seed[6] = this.seeds.getSeed(2);
                seed[7] = this.seeds.getSeed(3);

                for (int i = 0; i < 8; i++)
                {
                    if (this.settings.value == 1)
                    {
                        // Adds nibble by nibble modulo 10, so digits stay decimal: data 0x78 with
                        // seed 0x45 gives (0x70 + 0x40) % 160 = 0x10 plus (8 + 5) % 10 = 3, that
                        // is 0x13.
                        this.state.data[i] = (byte)
                            ((
                                ((this.state.data[i] & 0xF0) + (seed[i] & 0xF0)) % 160 +
                                ((this.state.data[i] & 0x0F) + (seed[i] & 0x0F)) % 10
                            ));
                    }
                    else
                    {
                        this.state.data[i] ^= seed[i];
                    }
                }
            }
        }

        // response conversion for the display
        for (int i = 0; i < 20; i++)
        {
            // Character i comes from byte i / 2, the high nibble for even i and the low nibble for
            // odd i; 20 characters cover all ten bytes.
            byte value = (byte)((((i & 1) != 0) ? (this.state.data[(i >> 1)] & 0x0F) :
                (this.state.data[(i >> 1)] & 0xFF) >> 4) & 0xFF);
            // Adding 0x37 maps nibble values 10–15 to 'A'–'F'.
            computedResult[i] = (byte)(value + (value < 10 ? 0x30 : 0x37));
        }

        // Decimal output takes aux characters starting at 20 - aux, the low-order digits of the
        // second half; other outputs start at the first character.
        return (this.settings.value == 2) ?
                // extract digits
                ByteSerializable.fromBytes(computedResult, 20 - this.settings.aux, this.settings.aux) :
                ByteSerializable.fromBytes(computedResult, 0, this.settings.aux);
    }

    /**
     * DES in ECB mode without padding works on exactly one 8-byte block under an 8-byte key; any
     * provider or size error comes back as a RuntimeException.
     */
    private static byte[] encryptDes(byte[] secret, byte[] data, boolean few)
    {
        Cipher cipher;
        try
        {
            cipher = Cipher.getInstance("DES/ECB/NoPadding");
            Key key = new SecretKeySpec(secret, "DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            data = cipher.doFinal(data);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }

        return data;
    }

    /**
     * Decryption counterpart of encryptDes; used only for timed responses, with config.iv as the
     * key.
     */
    private static byte[] decryptDes(byte[] secret, byte[] data, boolean few)
    {
        Cipher cipher;
        try
        {
            cipher = Cipher.getInstance("DES/ECB/NoPadding");
            Key key = new SecretKeySpec(secret, "DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            data = cipher.doFinal(data);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }

        return data;
    }

    /**
     * Flag 0x100 adds an encryption in buildResponse, and when no challenges are configured it
     * lets generateResponse skip the challenge step.
     */
    private boolean isDerivedKeyEnabled()
    {
        return (this.flags & 0x00000100) != 0;
    }

    /**
     * Bits 4–7 of flags, 0 to 15, supply the padding nibble; flags 0x50 gives 5.
     */
    private int getFillNibble()
    {
        return (this.flags & 0x000000F0) >> 4;
    }

    /**
     * Computes the response for the first challenge.
     *
     * @param challenges challenge strings
     * @param chlgTime time or counter value
     * @return response
     */
    final ByteSerializable generateResponse(String[] challenges, long chlgTime)
    {
        long timestamp = 0;
        byte lastBytes = 0;

        // reset response context
        for (int i = 0; i < this.state.pending.length; i++)
        {
            this.state.pending[i] = 0;
        }

        // Because pendingCount is zeroed here, byte mode in this call starts with no carried-over
        // bytes.
        this.state.pendingCount = 0;

        // Only the first 8 bytes are cleared; bytes 8–9 are written only by decimal output.
        for (int i = 0; i < 8; i++)
        {
            this.state.data[i] = 0;
        }

        if (this.usesSeedLow())
        {
            this.state.data[0] ^= this.seeds.getSeed(0);
            this.state.data[1] ^= this.seeds.getSeed(1);
            this.state.data[2] ^= this.seeds.getSeed(2);
            this.state.data[3] ^= this.seeds.getSeed(3);
        }

        if (this.usesSeedHigh())
        {
            this.state.data[4] ^= this.seeds.getSeedUpper(0);
            this.state.data[5] ^= this.seeds.getSeedUpper(1);
            this.state.data[6] ^= this.seeds.getSeedUpper(2);
            this.state.data[7] ^= this.seeds.getSeedUpper(3);
        }

        // The hex-algorithm test comes first, so timestamp stays 0 whenever that flag is set, even
        // if bit 0x8000 is also set.
        if (this.usesHexAlgorithm())
        {
            // take lastByte as data[7]
            if ((this.flags & 0x00008000) != 0)
                this.state.data[7] = this.state.data[6];
            lastBytes = this.state.data[7];
        }
        else if (this.usesTimestamp())
        {
            // The +4 and -4 cancel, so the shift is flags & 0xF; a low nibble of 3 with chlgTime
            // 800 gives 100. The low 32 bits are then XORed big-endian into bytes 4–7.
            timestamp = chlgTime >> (((this.flags & 0x0000000F) + 4) - 4);

            // xor timestamp into the last four bytes
            this.state.data[4] ^= (byte)((timestamp >> 24) & 0xFF);
            this.state.data[5] ^= (byte)((timestamp >> 16) & 0xFF);
            this.state.data[6] ^= (byte)((timestamp >> 8) & 0xFF);
            this.state.data[7] ^= (byte)(timestamp & 0xFF);
        }

        // The challenge is absorbed if challenge definitions exist or the derived-key flag is off;
        // otherwise the seeded data reaches buildResponse unencrypted and is encrypted there.
        if (this.values.getSize() != 0 || !this.isDerivedKeyEnabled())
        {
            // remove check digit
            String chalStr = this.values.isFlag(0) ? challenges[0].substring(0, challenges[0].length() - 1) :
                    challenges[0];
            // Hex characters are ASCII, so each character gives one byte in the platform default
            // charset.
            byte[] chlg = chalStr.getBytes();

            // 32 bytes hold up to 7 pending bytes, a validated challenge of at most 17 characters
            // and up to 7 fill bytes.
            byte[] convChallenge = new byte[32];

            int chlgSize = chlg.length;

            // Byte mode feeds the ASCII codes themselves into a CBC-MAC style chain: each 8-byte
            // block is XORed into the state and the state is encrypted.
            if ((this.flags & 0x00400000) != 0) // byte mode
            {
                for (int i = 0; i < this.state.pendingCount; i++)
                {
                    convChallenge[i] = this.state.pending[i];
                }

                for (int i = 0; i < chlgSize; i++)
                {
                    convChallenge[this.state.pendingCount + i] = chlg[i];
                    // Lowercase a–f become uppercase so the MAC does not depend on letter case;
                    // other bytes pass unchanged.
                    if (convChallenge[this.state.pendingCount + i] >= 'a' && convChallenge[this.state.pendingCount + i] <= 'f')
                    {
                        convChallenge[this.state.pendingCount + i] -= 'a' - 'A'; // convert to upper case
                    }
                }

                int bytesRemaining = this.state.pendingCount + chlgSize;

                int fillCount;
                // Padding bytes have high nibble (flags >> 16) & 0xF and low nibble from
                // getFillNibble. Ten bytes get six fill bytes; a nibble pair of 3 and 0 gives 0x30
                // each.
                if (this.state.padded)
                {
                    // add filling bytes up to a full block
                    for (fillCount = 0; (bytesRemaining + fillCount) % 8 != 0; fillCount++)
                    {
                        convChallenge[bytesRemaining + fillCount] = (byte)(
                                ((flags & 0x000F0000) >> 16) * 0x10 +
                                this.getFillNibble()
                            );
                    }
                }
                else
                {
                    // Without padding, (flags >> 20) & 3 bytes from fillBytes are appended, so the
                    // total need not be a multiple of 8.
                    for (fillCount = 0; fillCount < ((flags & 0x00300000) >> 20); fillCount++)
                    {
                        convChallenge[bytesRemaining + fillCount] = fillBytes[fillCount];
                    }
                }

                bytesRemaining = bytesRemaining + fillCount;

                // Only input longer than one block leaves a remainder: 13 bytes give 5 pending,
                // while 8 or fewer give 0. Fewer than 8 bytes never enter the loop below, so the
                // challenge then changes nothing.
                if (bytesRemaining > 8)
                {
                    this.state.pendingCount = (short)(bytesRemaining % 8);
                }
                else
                {
                    this.state.pendingCount = 0;
                }

                while (bytesRemaining >= 8)
                {
                    for (int i = 0; i < 8; i++)
                    {
                        this.state.data[i] ^= convChallenge[i];
                    }

                    // DES:
                    byte[] temp = new byte[8];
                    System.arraycopy(this.state.data, 0, temp, 0, 8);
                    temp = this.encryptDes(this.config.key, temp, false);
                    System.arraycopy(temp, 0, this.state.data, 0, 8);

                    bytesRemaining -= 8;

                    // move the next block to the front
                    if (bytesRemaining >= 8)
                    {
                        for (int i = 0; i < bytesRemaining; i++)
                        {
                            convChallenge[i] = convChallenge[i + 8];
                        }
                    }
                }

                if (this.state.pendingCount != 0)
                {
                    for (int i = 0; i < bytesRemaining; i++)
                    {
                        this.state.pending[i] = convChallenge[i + 8];
                    }
                }
            }
            else // nibble mode
            {
                // Bits 18–19 select how the characters become one 8-byte block, values 0 to 3.
                int mode = (this.flags & 0x000C0000) >> 18;

                // Each uppercase hex character becomes one nibble, left-aligned; subtracting 0x37
                // maps 'A'–'F' to 10–15. "1A2" with fill nibble F gives 1A 2F FF FF FF FF FF FF.
                if (mode == 0) // hexadecimal digits packed into nibbles
                {
                    for (int i = 0; i < chlgSize; i++)
                    {
                        if ((i & 1) != 0)
                        {
                            convChallenge[i >> 1] |= chlg[i] - (chlg[i] > 0x39 ? 0x37 : 0x30);
                        }
                        else
                        {
                            convChallenge[i >> 1] = (byte)((chlg[i] - (chlg[i] > 0x39 ? 0x37 : 0x30)) << 4);
                        }
                    }

                    // fill up nibbles to 16
                    for (int i = chlgSize; i < 16; i++)
                    {
                        if ((i & 1) != 0)
                        {
                            convChallenge[i >> 1] |= this.getFillNibble();
                        }
                        else
                        {
                            convChallenge[i >> 1] = (byte)(this.getFillNibble() << 4);
                        }
                    }
                }

                // Copies at most 8 raw ASCII bytes, then fills with the fill nibble doubled, for
                // example 0x55 for nibble 5.
                if (mode == 1) // raw bytes, filled up with fill nibble pairs
                {
                    for (int i = 0; i < chlgSize; i++)
                    {
                        convChallenge[i] = chlg[i];
                        if (i == 7)
                        {
                            break;
                        }
                    }

                    for (int i = chlgSize; i < 8; i++)
                    {
                        convChallenge[i] = (byte)((this.getFillNibble()) | (this.getFillNibble() << 4));
                    }
                }

                // Fill bytes are 0x30 OR the fill nibble, the ASCII digit for nibbles 0–9.
                if (mode == 2) // raw bytes, filled up with ASCII digits
                {
                    for (int i = 0; i < chlgSize; i++)
                    {
                        convChallenge[i] = chlg[i];
                        if (i == 7)
                        {
                            break;
                        }
                    }

                    // fill up
                    for (int i = chlgSize; i < 8; i++)
                    {
                        convChallenge[i] = (byte)((0x30) | (this.getFillNibble()));
                    }
                }

                // Right-aligns the nibbles and fills in front: "1A2" with fill nibble F gives FF
                // FF FF FF FF FF F1 A2.
                if (mode == 3) // right aligned digits, filled up in front
                {
                    // fill up nibbles in front
                    for (int i = 0; i < 16 - chlgSize; i++)
                    {
                        if ((i & 1) != 0)
                        {
                            convChallenge[i >> 1] |= this.getFillNibble();
                        }
                        else
                        {
                            convChallenge[i >> 1] = (byte)(this.getFillNibble() * 0x10);
                        }
                    }

                    // here we concatenate the digits
                    for (int i = 16 - chlgSize; i < 16; i++)
                    {
                        if ((i & 1) != 0)
                        {
                            convChallenge[i >> 1] |= chlg[i + chlgSize - 16] - (chlg[i + chlgSize - 16] > 0x39 ? 0x37 : 0x30);
                        }
                        else
                        {
                            convChallenge[i >> 1] = (byte)((chlg[i + chlgSize - 16] -
                                (chlg[i + chlgSize - 16] > 0x39 ? 0x37 : 0x30)) * 0x10);
                        }
                    }
                }

                // Flag 0x20000 XORs the block into bytes 0–3 and flag 0x10000 into bytes 4–7; with
                // neither flag the challenge is ignored but the state is still encrypted once.
                if ((this.flags & 0x00020000) != 0)
                {
                    this.state.data[0] ^= convChallenge[0];
                    this.state.data[1] ^= convChallenge[1];
                    this.state.data[2] ^= convChallenge[2];
                    this.state.data[3] ^= convChallenge[3];
                }

                if ((this.flags & 0x00010000) != 0)
                {
                    this.state.data[4] ^= convChallenge[4];
                    this.state.data[5] ^= convChallenge[5];
                    this.state.data[6] ^= convChallenge[6];
                    this.state.data[7] ^= convChallenge[7];
                }

                // DES:
    byte[] temp = new byte[8];
    System.arraycopy(this.state.data, 0, temp, 0, 8);
    temp = this.encryptDes(this.config.key, temp, false);
    System.arraycopy(temp, 0, this.state.data, 0, 8);
            }
        }

        // lastBytes is 0 unless the hex algorithm is on, and timestamp is 0 unless the time branch
        // ran.
        final ByteSerializable response = this.buildResponse(lastBytes, timestamp);

        if (this.settings.flag)
        {
            // computeCheckDigit treats any non-zero settings.value as base 10, so values 1 and 2
            // both give a decimal check digit over the response characters.
            final char checkDigit =
                    computeCheckDigit(this.settings.value, response);
            response.append(checkDigit, 1);
        }

        return response;
    }

    /**
     * Requires 1 to 8 configured challenges, yet checks only the first, and a null or empty first
     * challenge skips every check. Min and max lengths must each be 1–16, and the length without
     * the check digit must lie between them. Any failure leaves as the plain Exception through
     * sneakyThrow, so callers see these messages.
     */
    final void validateChallenges(String[] chlg)
    {
        {
            try
            {
                int hexLength = 0;

                if (this.values.getSize() < 0 || this.values.getSize() > 8)
                {
                    throw new Exception("Number of challenges wrong.");
                }

                if (1 > this.values.getSize())
                {
                    throw new Exception("Number of challenges wrong.");
                }

                int chlgNum = Math.min(this.values.getSize(), 1);

                for (short i = 0; i < chlgNum; i++)
                {
                    if (chlg[i] != null && 0 != chlg[i].length())
                    {
                        int minLen = this.values.getValue(i);
                        int maxLen = this.values.getAux(i);

                        if (minLen > 16 || minLen <= 0)
                        {
                            throw new Exception("Min length not allowed.");
                        }

                        if (maxLen > 16 || maxLen <= 0)
                        {
                            throw new Exception("Max length not allowed.");
                        }

                        // Subtracting values.flagAsInt(i) keeps the check-digit character out of
                        // the length.
                        hexLength = (chlg[i].length() - this.values.flagAsInt(i));

                        if (hexLength < minLen)
                        {
                            throw new Exception("Length too small.");
                        }

                        if (hexLength > maxLen)
                        {
                            throw new Exception("Length too big.");
                        }

                        // The uppercased string is written back into the caller's array, so
                        // generateResponse receives uppercase hex.
                        chlg[i] = chlg[i].toUpperCase();

                        for (int j = 0; j < chlg[i].length(); j++)
                        {
                            char c = chlg[i].charAt(j);
                            if ((c < 0x30 || c > 0x39) && (c < 0x41 || c > 0x46)) // 0-9, A-F
                            {
                                throw new Exception("Contains not hexadecimal character.");
                            }
                        }

                        // the last character is the check digit
                        if (this.values.isFlag(i))
                        {
                            // The expected digit is computed over all but the last character, in
                            // the base chosen by values.value.
                            char givenCheckDigit = chlg[i].charAt(chlg[i].length() - 1);
                            char expectedCheckDigit = ResponseGenerator.computeCheckDigit(this.values.value,
                                    ByteSerializable.fromString(chlg[i]), chlg[i].length() - 1);

                            if (givenCheckDigit != expectedCheckDigit)
                            {
                                throw new Exception("Checkdigit wrong.");
                            }
                        }
                    }
                }
            } catch (Throwable throwable)
            {
                throw sneakyThrow(throwable);
            }
        }
    }

    protected boolean usesHexAlgorithm()
    {
        // Flag 0x200 routes buildResponse through the substitution path and makes generateResponse
        // save data[7] instead of mixing in time.
        return (flags & 0x00000200) != 0;
    }

    protected boolean usesTimestamp()
    {
        // Bit 0x8000 also copies data[6] into data[7] when the hex algorithm is on.
        return (this.flags & 0x00008000) != 0;
    }

    protected boolean usesSeedChecksum()
    {
        return (this.flags & 0x00002000) != 0;
    }

    public final int getFlags()
    {
        return this.flags;
    }

    protected final boolean usesSeedLow()
    {
        // Bits 0x4000 and 0x1000 decide whether the lower or upper seed half is XORed into bytes
        // 0–3 or 4–7.
        return (this.flags & 0x00004000) != 0;
    }

    protected final boolean usesSeedHigh()
    {
        return (this.flags & 0x00001000) != 0;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Type erasure makes the cast unchecked, so any Throwable escapes without a throws clause;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Shared working buffer: generateResponse fills it and buildResponse converts it in place.
     */
    protected ResponseState state;
    protected OtpRequest config;

    /**
     * Not assigned here, so seeds and state must be set before generateResponse runs.
     */
    protected SeedStore seeds;

    byte[] fillBytes;
    /**
     * Bit field read by nearly every branch above.
     */
    protected int flags;
    
}
