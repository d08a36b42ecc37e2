/*
 * Turns a card master key and a transaction counter into a number of at most 32 bits. findPin,
 * createPin and getActivePin each advance the counter through incrementAtc, which also notifies
 * the listener. computeTdsCryptogram then gathers the card fields from tokenData.
 * computeCryptogram derives a per-counter session key from the master key through a tree of DESede
 * encryptions and MACs the transaction fields into an 8-byte cryptogram, and
 * computeCryptogramWithTds can MAC TDS digit strings under that cryptogram. generateToken packs
 * the counter and the cryptogram into a buffer, and compressToToken keeps only the bits that the
 * issuer bitmap selects. Stored state is split: FixedDataSerializator handles the card data and
 * VolatileDataSerializator the counter, and both write this class's fields directly.
 */
package hr.telleza.android.captoken;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.padding.Iso7816Padding;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenListener;
import hr.telleza.android.utils.ArrayUtils;
import hr.telleza.android.utils.ByteArray;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.utils.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CapToken extends Token {
    /**
     * Initial chaining value for the single-DES CBC pass in encryptDesCbc; its length is one DES
     * block.
     */
    private static final byte[] zeroIv = {0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Starting 16-byte data block for the first level of session-key derivation in
     * computeCryptogram; encryptDesEde copies it, so the shared array is never written.
     */
    private static final byte[] zeroBlock = new byte[16];
    /**
     * Transaction counter; it is package-private so VolatileDataSerializator can save and restore
     * it, and atcBytes renders it as big-endian bytes.
     */
    int atcValue = 0;
    /**
     * Card data. verify and validatePin replace it wholesale, FixedDataSerializator fills it on
     * load, and the cryptogram and token builders read it.
     */
    TokenData tokenData;
    /**
     * Only one listener is kept: addListener overwrites it, and incrementAtc calls it after each
     * counter step.
     */
    private TokenListener listener;
    private TokenHolder selfRef;

    /**
     * The reading order matters: the base Token consumes its part of the stream first, then
     * FixedDataSerializator reads the type marker and the TokenData that follow. The counter is
     * not in this part of the stream; the serializer returned by getBackupState carries it.
     */
    public CapToken(final ObjectInput input) throws IOException,
            ClassNotFoundException {
        super(input);
        this.selfRef = new TokenHolder(this);
        getStateData().readExternal(input);
    }

    /**
     * Lays out the buffer the bitmap selects from, in this order: an optional PAN sequence number
     * byte (present when bit 0x40 of the first issuer authentication flag byte is set), a 0x80
     * byte, two ATC bytes, eight cryptogram bytes and the first eight issuer application data
     * bytes. The buffer is as long as the bitmap, so the bitmap must be at least 19 bytes, or 20
     * with the sequence number, or the copies throw. Bytes after the IAD stay zero.
     */
    private ByteSerializable generateToken(
            final byte[] compressedCryptotoken, final byte[] atcBytes) {
        if (AppConstants.DEBUG) {
            Log.v("CAPTOKEN", "cryptogram: "
                    + ByteArray.toHexString(compressedCryptotoken)
                    + "\natcBytes: " + ByteArray.toHexString(atcBytes));
        }
        final byte[] bitmap = tokenData.getIssuerProprietaryBitmap();
        final byte[] mask = new byte[bitmap.length];
        int o = 0;
        if ((tokenData.getIssuerAuthenticationFlag()[0] & 0x40) != 0) {
            mask[o++] = tokenData.getPanSequenceNumber()[0];
        }
        mask[o++] = (byte) 0x80;
        System.arraycopy(atcBytes, 0, mask, o, 2);
        o += 2;
        System.arraycopy(compressedCryptotoken, 0, mask, o, 8);
        // The cryptogram is zeroed as soon as it is copied, and compressToToken later zeroes the
        // mask, so neither copy outlives the call.
        Arrays.fill(compressedCryptotoken, (byte) 0);
        o += 8;
        System.arraycopy(tokenData.getIssuerApplicationData(), 0, mask, o, 8);
        return compressToToken(mask, bitmap);
    }

    /**
     * Advances the counter before computing, so the cryptogram and the token both carry the new
     * ATC. Country code, date and type are zero and no TDS is passed, so the result is the plain
     * cryptogram.
     */
    private ByteSerializable generateAcToken(final byte[] unpredictableNumber,
                                             final byte[] amountAuthorizedBin, final byte[] transactionCurrencyCode) {
        incrementAtc();
        return generateToken(computeTdsCryptogram(amountAuthorizedBin,
                new byte[]{0x00, 0x00}, transactionCurrencyCode,
                new byte[]{0x00, 0x00, 0x00}, new byte[]{0x00}, unpredictableNumber, null), atcBytes());
    }

    /**
     * Same order as generateAcToken, but amount, currency and unpredictable number are all zero.
     * The TDS strings then turn the cryptogram into the key for a second MAC.
     */
    private ByteSerializable generateTokenFromTds(final String[] tds) {
        incrementAtc();
        return generateToken(computeTdsCryptogram(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00},
                new byte[]{0x00, 0x00}, new byte[]{0x00, 0x00},
                new byte[]{0x00, 0x00, 0x00}, new byte[]{0x00}, new byte[]{0x00, 0x00, 0x00, 0x00}, tds), atcBytes());
    }

    /**
     * Derives a session key from the card master key and the ATC, then runs the concatenated
     * transaction fields through encryptTripleDesEcb under that key. Once the data is padded to
     * whole blocks, the result is 8 bytes.
     */
    private static byte[] computeCryptogram(final int desSize,
                                            final int m_bitCount, final byte[] cardMasterKey,
                                            final byte[] primaryAccountNumber, final byte[] panSequenceNumber,
                                            final byte[] amountAuthorizedBin, final byte[] amountOtherBin,
                                            final byte[] terminalCountryCode,
                                            final byte[] terminalVerificationResults,
                                            final byte[] transactionCurrencyCode,
                                            final byte[] transactionDate, final byte[] transactionType,
                                            final byte[] unpredictableNumber,
                                            final byte[] applicationInterchangeProfile,
                                            final byte[] atcBytes,
                                            final byte[] issuerApplicationDataBody) {
        // Reads the first two bytes as a big-endian 16-bit counter; for example {0x00,0x2A} gives
        // 42.
        final int atcBits = (atcBytes[0] & 0xFF) << 8 | atcBytes[1] & 0xFF;
        byte[] key = zeroBlock;
        byte[] nextKey;
        int x, bin = atcBits;
        final int[] array = new int[8];
        // Eight base-4 digits cover all 16 ATC bits. Example: ATC 5 is 11 in base 4, so the array
        // ends as {0,0,0,0,0,0,1,1}; ATC 0 leaves every digit zero.
        int index = 8;
        // base-4 digits of the ATC, most significant first
        while (bin > 0) {
            array[--index] = bin % 4;
            bin /= 4;
        }
        nextKey = cardMasterKey;
        // derive the session key one ATC digit per level
        for (int i = 0; i < array.length - 1; i++) {
            x = array[i];
            // Each level encrypts the previous level's key under the current one, tweaked by the
            // digit; on the first pass these are the zero block and the card master key.
            final byte[] derived = encryptDesEde(nextKey, key, x, 4);
            key = nextKey;
            nextKey = derived;
        }
        // The last digit yields the session key. Unlike the intermediate levels, its output is
        // XORed with the previous level's key and then given odd parity per byte.
        x = array[array.length - 1];
        final byte[] sessionKey = encryptDesEde(nextKey, key, x, 4);
        for (int i = 0; i < 16; i++) {
            sessionKey[i] = (byte) (sessionKey[i] ^ key[i]);
        }
        ParityAdjuster.applyOddParity(sessionKey);
        // The concatenation order defines the cryptogram; changing the order or any field length
        // changes every token.
        final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            byteStream.write(amountAuthorizedBin);
            byteStream.write(amountOtherBin);
            byteStream.write(terminalCountryCode);
            byteStream.write(terminalVerificationResults);
            byteStream.write(transactionCurrencyCode);
            byteStream.write(transactionDate);
            byteStream.write(transactionType);
            byteStream.write(unpredictableNumber);
            byteStream.write(applicationInterchangeProfile);
            byteStream.write(atcBytes);
            byteStream.write(issuerApplicationDataBody);
        } catch (final IOException e) {
        }
        final byte[] data = byteStream.toByteArray();
        if (AppConstants.DEBUG) {
            Log.v("CAPTOKEN", "data: " + ByteArray.toHexString(data));
        }
        // The data is padded to a multiple of 8 bytes because encryptTripleDesEcb runs DES with
        // NoPadding.
        return encryptTripleDesEcb(sessionKey, new Iso7816Padding(8, true).pad(data,
                data.length));
    }

    /**
     * Without TDS strings the cryptogram is returned as is. Otherwise the 8-byte cryptogram
     * becomes the single-DES key for a CBC-MAC over the TDS digits, and that MAC is the result.
     */
    private static byte[] computeCryptogramWithTds(final int desSize,
                                                   final int m_bitCount, final byte[] cardMasterKey,
                                                   final byte[] primaryAccountNumber, final byte[] panSequenceNumber,
                                                   final byte[] amountAuthorizedBin, final byte[] amountOtherBin,
                                                   final byte[] terminalCountryCode,
                                                   final byte[] terminalVerificationResults,
                                                   final byte[] transactionCurrencyCode,
                                                   final byte[] transactionDate, final byte[] transactionType,
                                                   final byte[] unpredictableNumber,
                                                   final byte[] applicationInterchangeProfile,
                                                   final byte[] atcBytes, final byte[] issuerApplicationDataBody,
                                                   final String[] tds) {
        byte[] cryptogram = computeCryptogram(8, 4, cardMasterKey,
                primaryAccountNumber, panSequenceNumber, amountAuthorizedBin,
                amountOtherBin, terminalCountryCode,
                terminalVerificationResults, transactionCurrencyCode,
                transactionDate, transactionType, unpredictableNumber,
                applicationInterchangeProfile, atcBytes,
                issuerApplicationDataBody);
        if (tds == null || tds.length == 0) {
            return cryptogram;
        }
        if (AppConstants.DEBUG) {
            Log.v("CAPTOKEN", "ac: " + ByteArray.toHexString(cryptogram));
        }
        // Each byte gets odd parity before the cryptogram is used as a key, so the MAC depends on
        // the adjusted bytes rather than the raw ones.
        ParityAdjuster.applyOddParity(cryptogram);
        if (AppConstants.DEBUG) {
            Log.v("CAPTOKEN",
                    "ac after parity: " + ByteArray.toHexString(cryptogram));
        }
        return computeTdsMac(cryptogram, tds);
    }

    /**
     * Right-aligns the value in four zero bytes, e.g. {0x12,0x34} becomes {0x00,0x00,0x12,0x34}. A
     * 4-byte input is returned as the same array; a longer one gives a negative offset and
     * arraycopy throws.
     */
    private static byte[] padTo4Bytes(final byte[] value, final int padValue,
                                      final boolean left) {
        if (value.length == 4) {
            return value;
        }
        final byte[] ret = new byte[4];
        System.arraycopy(value, 0, ret, 4 - value.length, value.length);
        return ret;
    }

    /**
     * Runs single-DES CBC with a zero IV over the first len bytes and returns only the last
     * ciphertext block, which is a CBC-MAC. len must be a multiple of 8 because NoPadding is used;
     * any failure is logged and yields null.
     */
    private static byte[] encryptDesCbc(final byte[] key, final byte[] data,
                                        final int off, final int len) {
        try {
            final SecretKeySpec desKey = new SecretKeySpec(key, "DES");
            final IvParameterSpec iv = new IvParameterSpec(zeroIv);
            final Cipher desCipher = Cipher.getInstance("DES/CBC/NoPadding");
            desCipher.init(Cipher.ENCRYPT_MODE, desKey, iv);
            final byte[] fullResult = desCipher.doFinal(data, 0, len);
            final byte[] result = new byte[8];
            System.arraycopy(fullResult, fullResult.length - 8, result, 0, 8);
            return result;
        } catch (final Exception e) {
            Log.e("CAPTOKEN", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Fills the remaining inputs from tokenData: amount other is six zero bytes, the unpredictable
     * number is widened to four bytes, and the ATC is read from the current counter, so callers
     * must advance the counter first.
     */
    private byte[] computeTdsCryptogram(final byte[] amountAuthorized,
                                        final byte[] terminalCountryCode,
                                        final byte[] currencyCode,
                                        final byte[] transactionDate,
                                        final byte[] transactionType,
                                        final byte[] unpredictableNumber,
                                        final String[] tdsValues) {
        if (AppConstants.DEBUG) {
            Log.v("CAPTOKEN", "amountAuthorized: " + ByteArray.toHexString(amountAuthorized)
                    + "\nterminalCountryCode: " + ByteArray.toHexString(terminalCountryCode));
            Log.v("CAPTOKEN", "currencyCode: "
                    + ByteArray.toHexString(currencyCode) + "\ntransactionDate: "
                    + ByteArray.toHexString(transactionDate));
            Log.v("CAPTOKEN", "transactionType: " + ByteArray.toHexString(transactionType)
                    + "\nunpredictableNumber: " + ByteArray.toHexString(unpredictableNumber));
            Log.v("CAPTOKEN", "tds: " + ArrayUtils.toString(tdsValues));
        }
        final byte[] cardMasterKey = tokenData.getCardMasterKey();
        final byte[] primaryAccountNumber = tokenData.getPrimaryAccountNumber();
        final byte[] panSequenceNumber = tokenData.getPanSequenceNumber();
        final byte[] amountOther = new byte[6];
        final byte[] terminalVerificationResults = tokenData
                .getTerminalVerificationResults();
        final byte[] paddedUnpredictableNumber = padTo4Bytes(unpredictableNumber, 4, true);
        final byte[] applicationInterchangeProfile = tokenData
                .getApplicationInterchangeProfile();
        final byte[] atcBytes = atcBytes();
        final byte[] issuerApplicationDataBody = tokenData
                .getIssuerApplicationDataBody();
        return computeCryptogramWithTds(8, 4, cardMasterKey,
                primaryAccountNumber, panSequenceNumber, amountAuthorized, amountOther,
                terminalCountryCode, terminalVerificationResults,
                currencyCode, transactionDate, transactionType,
                paddedUnpredictableNumber, applicationInterchangeProfile, atcBytes,
                issuerApplicationDataBody, tdsValues);
    }

    /**
     * Packs the TDS strings into bytes, pads them to whole 8-byte blocks and CBC-MACs them under
     * the given 8-byte key.
     */
    private static byte[] computeTdsMac(final byte[] key, final String[] tds) {
        final Iso7816Padding padding = new Iso7816Padding(8, true);
        final byte[] tdsBytes = tdsToBytes(tds);
        return cbcMac(key, padding.pad(tdsBytes, tdsBytes.length));
    }

    // collects the bits selected by the bitmap, lowest byte first, into a number of at most 32 bits
    private static ByteSerializable compressToToken(final byte[] issuerDecodedIad_D,
                                                    final byte[] issuerProprietaryBitmap) {
        try {
            long compressedToken = 0;
            int bitIndex = 0;
            // Bytes are scanned from last to first and bits from low to high. Each bit set in the
            // bitmap takes the next output position, and the mask's bit at the same place decides
            // whether that position is 1. Example: a last bitmap byte 0x05 with mask byte 0x04
            // gives output bit 0 = 0 and bit 1 = 1, so the value is 2.
            for (int i = issuerProprietaryBitmap.length - 1; i >= 0; --i) {
                for (int digit = issuerProprietaryBitmap[i] & 0xFF,
                     nth = 1; nth <= digit; nth <<= 1) {
                    if ((digit & nth) != 0) {
                        if ((issuerDecodedIad_D[i] & nth) != 0) {
                            // Only a set bit landing at position 32 or above ends the call with
                            // EMPTY; selected bits that are zero there just advance the index.
                            if (bitIndex >= 32) {
                                return ByteSerializable.EMPTY;
                            }
                            compressedToken |= 1L << bitIndex;
                        }
                        ++bitIndex;
                        // Clearing each handled bit lets the inner loop stop as soon as no higher
                        // bitmap bits remain.
                        digit ^= nth;
                    }
                }
            }
            if (AppConstants.DEBUG) {
                Log.v("CAPTOKEN", "compressedToken: " + compressedToken
                        + "\nLong(compressedToken).toString(): "
                        + Long.valueOf(compressedToken).toString());
            }
            return ByteSerializable.fromLong(compressedToken);
        } finally {
            // The mask holds cryptogram bytes, so it is zeroed on every exit, including the early
            // EMPTY return.
            Arrays.fill(issuerDecodedIad_D, (byte) 0);
        }
    }

    /**
     * Encrypts a 16-byte block under the expanded key after folding d mod 4 into byte 7 and 0xF0
     * XOR d into byte 15; for d = 2, byte 7 is XORed with 0x02 and byte 15 with 0xF2. The four
     * digit values therefore feed four different inputs under the same parent key. Only the first
     * 16 output bytes are kept, since the default DESede transformation can add a padding block.
     * Errors are logged and give null.
     */
    private static byte[] encryptDesEde(final byte[] key, final byte[] data,
                                        int d, final int m_bitCount) {
        final byte[] block = new byte[16];
        System.arraycopy(data, 0, block, 0, 16);
        d %= 4;
        block[7] ^= d;
        block[15] = (byte) (block[15] ^ (0xF0 ^ d));
        final byte[] expandedKey = expandKey(key);
        final byte[] result = new byte[16];
        try {
            final SecretKeySpec tdesKey = new SecretKeySpec(expandedKey, "DESede");
            final Cipher tdesCipher = Cipher.getInstance("DESede");
            tdesCipher.init(Cipher.ENCRYPT_MODE, tdesKey);
            System
                    .arraycopy(tdesCipher.doFinal(block), 0, result, 0, result.length);
            return result;
        } catch (final Exception e) {
            Log.e("CAPTOKEN", e.getMessage(), e);
            return null;
        }
    }

    // every field is followed by an 'F' nibble; an odd total drops the last one
    private static byte[] tdsToBytes(final String[] tds) {
        // Example: {"1234"} becomes "1234F", trimmed to "1234", packed to {0x12,0x34};
        // {"12","345"} gives "12F345F", trimmed to "12F345", three bytes.
        final StringBuffer b = new StringBuffer();
        for (int i = 0; i < tds.length; i++) {
            final String s = tds[i];
            b.append(s);
            b.append('F');
        }
        final int len = b.length();
        if (len % 2 == 1) {
            b.setLength(len - 1);
        }
        return HexUtils.fromHex(b.toString());
    }

    // 16-byte double-length key to 24-byte K1|K2|K1
    private static byte[] expandKey(final byte[] key) {
        // Only the first 16 bytes of key are read; a shorter key makes arraycopy throw.
        final byte[] expanded = new byte[24];
        System.arraycopy(key, 0, expanded, 0, 16);
        System.arraycopy(key, 0, expanded, 16, 8);
        return expanded;
    }

    private static byte[] cbcMac(final byte[] key, final byte[] data) {
        return encryptDesCbc(key, data, 0, data.length);
    }

    /**
     * Produces one 8-byte block from block-aligned data. All blocks but the last are chained with
     * single DES under the left key half, the last data block is XORed in, and that block is
     * encrypted with the full DESede key. An 8-byte input skips the chaining step. Errors are
     * logged and give null.
     */
    private static byte[] encryptTripleDesEcb(byte[] tripleDesKey, byte[] data) {
        if (data.length > 8) {
            final byte[] leftKey = new byte[8];
            System.arraycopy(tripleDesKey, 0, leftKey, 0, 8);
            final byte[] outputBlock = encryptDesCbc(leftKey, data, 0,
                    data.length - 8);
            for (int i = 0; i < 8; i++) {
                outputBlock[i] ^= data[data.length - 8 + i];
            }
            data = outputBlock;
        }
        tripleDesKey = expandKey(tripleDesKey);
        try {
            if (AppConstants.DEBUG) {
                Log.v("CAPTOKEN", "data: "
                        + ByteArray.toHexString(data));
            }
            final SecretKeySpec key = new SecretKeySpec(tripleDesKey, "DESede");
            final Cipher desCipher = Cipher
                    .getInstance("DESede/ECB/NoPadding");
            desCipher.init(Cipher.ENCRYPT_MODE, key);
            final byte[] fullResult = desCipher.doFinal(data);
            return fullResult;
        } catch (final Exception e) {
            Log.e("CAPTOKEN", e.getMessage(), e);
            return null;
        }
    }

    /**
     * Every transaction field is zero and no TDS is given, so the token depends only on the card
     * data and the advanced counter.
     */
    private ByteSerializable generateEmptyToken() {
        incrementAtc();
        return generateToken(computeTdsCryptogram(
                new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00}, new byte[]{
                        0x00, 0x00}, new byte[]{0x00, 0x00}, new byte[]{0x00,
                        0x00, 0x00}, new byte[]{0x00},
                new byte[]{0x00, 0x00, 0x00, 0x00}, null), this.atcBytes());
    }

    /**
     * When TRACE_LOG is set, the counter stays unchanged and the listener is not called.
     * Exceptions from the listener are caught, so they cannot stop token generation.
     */
    private void incrementAtc() {
        if (AppConstants.TRACE_LOG) {
            return;
        }
        if (AppConstants.DEBUG) {
            Log.d("CAPTOKEN", "increaseAtcValue from " + this.atcValue + " to "
                    + (this.atcValue + 1));
        }
        // The listener is called after the increment, so it sees the new counter value.
        ++this.atcValue;
        final TokenListener l = this.listener;
        if (l != null) {
            try {
                l.onTokenChanged(this);
            } catch (final Exception e) {
                if (AppConstants.DEBUG) {
                    Log.d("CAPTOKEN", e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Left-pads the hex form to four digits: 42 becomes "2a", then "002a", then {0x00,0x2A}.
     * Values above 0xFFFF keep all their digits, so the result is no longer two bytes.
     */
    private byte[] atcBytes() {
        final String atc = Integer.toHexString(this.atcValue);
        final int b = Math.max(0, 4 - atc.length());
        return HexUtils.fromHex("0000".substring(0, b) + atc);
    }

    @Override
    public final int getRetries() {
        return 0x10;
    }

    /**
     * The PIN string is read as hex and used as the unpredictable number, so it may have at most
     * eight hex digits to fit padTo4Bytes. Amount and currency are zero.
     */
    @Override
    public final ByteSerializable findPin(final String plainTextPin) {
        return this.generateAcToken(HexUtils.fromHex(plainTextPin), new byte[]{
                0, 0, 0, 0, 0, 0}, new byte[]{0, 0});
    }

    @Override
    public final void addListener(final TokenListener listener) {
        this.listener = listener;
    }

    /**
     * Passes inputSerial and the current card master key to CryptoUtils.encrypt3Des and installs
     * the result as the new master key, reusing every other field array. After the call, the old
     * key array, which the getter shares with tokenData, and inputSerial are zeroed in place.
     */
    @Override
    protected final boolean verify(final byte[] inputSerial) {
        final byte[] cardMasterKey = CryptoUtils.encrypt3Des(inputSerial,
                this.tokenData.getCardMasterKey());
        Arrays.fill(this.tokenData.getCardMasterKey(), (byte) 0);
        Arrays.fill(inputSerial, (byte) 0);
        this.tokenData = new TokenData(cardMasterKey,
                this.tokenData.getPrimaryAccountNumber(),
                this.tokenData.getPanSequenceNumber(),
                this.tokenData.getTerminalVerificationResults(),
                this.tokenData.getApplicationInterchangeProfile(),
                this.tokenData.getIssuerAuthenticationFlag(),
                this.tokenData.getIssuerApplicationData(),
                this.tokenData.getIssuerProprietaryBitmap(),
                this.tokenData.getMinIadLength());
        return true;
    }

    /**
     * The new PIN is the only TDS field, so the token comes from the TDS MAC keyed by the
     * cryptogram.
     */
    @Override
    public final ByteSerializable createPin(final String newPin) {
        return this.generateTokenFromTds(new String[]{newPin});
    }

    /**
     * Works like verify but uses CryptoUtils.decrypt3Des; the old key and inputSerial are zeroed
     * in place in the same way.
     */
    @Override
    protected final boolean validatePin(final byte[] inputSerial) {
        final byte[] cardMasterKey = CryptoUtils.decrypt3Des(inputSerial,
                this.tokenData.getCardMasterKey());
        Arrays.fill(this.tokenData.getCardMasterKey(), (byte) 0);
        Arrays.fill(inputSerial, (byte) 0);
        this.tokenData = new TokenData(cardMasterKey,
                this.tokenData.getPrimaryAccountNumber(),
                this.tokenData.getPanSequenceNumber(),
                this.tokenData.getTerminalVerificationResults(),
                this.tokenData.getApplicationInterchangeProfile(),
                this.tokenData.getIssuerAuthenticationFlag(),
                this.tokenData.getIssuerApplicationData(),
                this.tokenData.getIssuerProprietaryBitmap(),
                this.tokenData.getMinIadLength());
        return true;
    }

    @Override
    public final ByteSerializable getActivePin() {
        return this.generateEmptyToken();
    }

    @Override
    public final int getBlockSize() {
        return 8;
    }

    @Override
    public final String getLabel() {
        return HexUtils.toHex(this.tokenData.getPrimaryAccountNumber());
    }

    /**
     * Each call returns a new serializer bound to this token; it carries the type marker and
     * TokenData, not the counter.
     */
    @Override
    public final Externalizable getStateData() {
        return new FixedDataSerializator(this);
    }

    /**
     * Carries only atcValue, so the counter is stored separately from the fixed card data.
     */
    @Override
    public final Externalizable getBackupState() {
        return new VolatileDataSerializator(this);
    }

    /**
     * Wipes the card data arrays in place but keeps the TokenData object, so its getters return
     * null afterwards.
     */
    @Override
    public final void reset() {
        final TokenData data = this.tokenData;
        if (data != null) {
            data.wipe();
        }
    }

    /**
     * In DEBUG builds this prints the counter and, through TokenData.toString, every card field in
     * hex, the master key included.
     */
    @Override
    public final String toString() {
        if (AppConstants.DEBUG) {
            return "CapToken\n" + "  _atcValue=" + this.atcValue + "\n"
                    + this.tokenData.toString();
        }
        return super.toString();
    }
}
