/*
 * Computes OCRA-style one-time codes. It parses a suite of the form 'ocra-1:<hmac part>:<data
 * part>', builds a data block, HMACs it with the slot key and truncates the hash to a decimal
 * code. The data part's letters decide which fields the block carries: counter 'c', question 'q',
 * PIN 'p', session 's' and time 't'. The block is the suite bytes, a zero separator, then each
 * present field at a fixed width; hmacDigest supplies the keyed hash. Problems with the suite,
 * challenge or HMAC surface as RuntimeException.
 */
package hr.telleza.android.oath;

import java.math.BigInteger;

import hr.telleza.android.utils.ByteSerializable;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OcraCalculator {
    /**
     * Indexed by digit count, so a suite may ask for at most 8 digits.
     */
    private static final int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    public static ByteSerializable generateOcra(String suite, byte[] keyBytes, String counterHex, String question, byte[] sessionInfo, String pin, Long timestamp, boolean ignoreChallenge) {
        String suiteLower = suite.toLowerCase();
        int suiteLength = suite.length();
        int firstColon = suiteLower.indexOf(":");
        // For 'OCRA-1:HOTP-SHA1-6:QN08' this gives 'ocra-1', the HMAC part 'hotp-sha1-6' and the
        // data part 'qn08'. A suite with fewer than two colons throws here.
        String algorithm = suiteLower.substring(0, firstColon);
        String hmacPart = suiteLower.substring(algorithm.length() + 1, suiteLower.indexOf(":", algorithm.length() + 1));
        String config = suiteLower.substring(suiteLower.lastIndexOf(":") + 1);
        String hmacAlgorithm;
        if (!algorithm.equals("ocra-1")) {
            throw new RuntimeException("OCRA algorithm not supported");
        } else {
            // The hash name must start after index 1, as in 'hotp-sha1-6', where 'sha1' sits at 5.
            // 'sha1' is tested first and does not match 'sha256' or 'sha512'.
            if (hmacPart.indexOf("sha1") > 1) {
                hmacAlgorithm = "HmacSHA1";
            } else if (hmacPart.indexOf("sha256") > 1) {
                hmacAlgorithm = "HmacSHA256";
            } else {
                if (hmacPart.indexOf("sha512") <= 1) {
                    throw new RuntimeException("HMAC function in OCRA suite not supported");
                }
                hmacAlgorithm = "HmacSHA512";
            }

            // The digit count follows the last '-', for example 6 from 'hotp-sha1-6'.
            int digits = Integer.parseInt(hmacPart.substring(hmacPart.lastIndexOf("-") + 1));
            int counterLen = 0;
            if (config.indexOf("c") != -1) {
                counterLen = 8;
            }

            int questionLen = 0;
            if (config.indexOf("q") != -1) {
                // The challenge is checked only when the suite has a question part.
                validateChallenge(config, question);
                questionLen = 128;
            }

            int pinLen = 0;
            if (config.indexOf("p") != -1) {
                pinLen = 20;
            }

            int sessionLen = 0;
            if (config.indexOf("s") != -1) {
                sessionLen = 64;
            }

            int timeLen = 0;
            if (config.indexOf("t") != -1) {
                timeLen = 8;
            }

            // The extra byte is the zero separator after the suite. For example, a 23-character
            // suite with only a question gives 23 + 128 + 1 = 152 bytes. Java zero-fills new
            // arrays, so field bytes that are never set stay zero.
            byte[] buffer = new byte[suiteLength + counterLen + questionLen + pinLen + sessionLen + timeLen + 1];
            byte[] payload = suite.getBytes();
            System.arraycopy(payload, 0, buffer, 0, payload.length);
            // The counter is right-aligned in its 8 bytes after the separator. For example, hex
            // '1' becomes one byte and lands at offset suiteLength + 8, the last byte of the
            // field.
            if (counterLen > 0 && counterHex != null && counterHex.length() > 0) {
                BigInteger counterBig = new BigInteger(counterHex, 16);
                byte[] counterBytes;
                int i;
                // a 9-byte array carries a leading sign byte, which is skipped
                if ((counterBytes = counterBig.toByteArray()).length == 9) {
                    for (i = 0; i < 8 && i < counterBytes.length; ++i) {
                        buffer[i + 8 - counterBytes.length + suiteLength + 1] = counterBytes[i + 1];
                    }
                } else {
                    for (i = 0; i < 8 && i < counterBytes.length; ++i) {
                        buffer[i + 8 - counterBytes.length + suiteLength + 1] = counterBytes[i];
                    }
                }
            }

            int i;
            byte[] questionBytes;
            if (questionLen > 0) {
                // The question text's bytes are copied left-aligned, starting right after the
                // counter field, cut at 128 and zero-filled after.
                questionBytes = question.getBytes();

                for (i = 0; i < 128 && i < questionBytes.length; ++i) {
                    buffer[i + suiteLength + 1 + counterLen] = questionBytes[i];
                }
            }

            if (timeLen > 0 && timestamp != null) {
                long timeValue = timestamp;
                byte[] timeBytes = new byte[8];

                // big-endian encoding of the time value
                for (i = 7; i >= 0; --i) {
                    timeBytes[i] = (byte) ((int) timeValue);
                    timeValue >>>= 8;
                }

                for (i = 0; i < 8 && i < 8; ++i) {
                    // The time field comes last, after the counter, question, PIN and session
                    // widths. For example, 16667 is stored as 00 00 00 00 00 00 41 1B.
                    buffer[i + 8 - 8 + suiteLength + 1 + counterLen + questionLen + pinLen + sessionLen] = timeBytes[i];
                }
            }

            byte[] hash = hmacDigest(hmacAlgorithm, keyBytes, buffer);
            // Dynamic truncation: the low four bits of the last hash byte (0 to 15) pick an
            // offset. Four bytes from there form an int with its top bit cleared, and the
            // remainder by 10^digits is the code; for example, 1234567890 with 6 digits gives
            // 567890.
            int offset = hash[hash.length - 1] & 15;
            int truncated = (hash[offset] & 127) << 24 | (hash[offset + 1] & 255) << 16 | (hash[offset + 2] & 255) << 8 | hash[offset + 3] & 255;
            truncated %= powersOfTen[digits];
            ByteSerializable result = ByteSerializable.fromInt(truncated);
            // Short values are left-padded with zeros, so 1234 with 6 digits becomes '001234'.
            if (result.length() < digits) {
                result.padLeft('0', digits - result.length());
            }

            return result;
        }
    }

    /**
     * Receives only the data part. A null or empty challenge fails first. The two digits after 'q'
     * and its format letter must be 4 to 64, and every character must fit the format: 'a' letters
     * or digits, 'h' hex, 'n' digits, with case ignored for 'a' and 'h'.
     */
    private static void validateChallenge(String suite, String challenge) {
        if (challenge == null || challenge.length() == 0) {
            throw new RuntimeException("Invalid challenge");
        }

        suite = suite.toLowerCase();
        int qPos = suite.indexOf("q");
        if (qPos != -1) {
            int challengeLength = Integer.parseInt(suite.substring(qPos + 2, qPos + 4));
            if (challengeLength >= 4 && challengeLength <= 64) {
                char format = suite.charAt(qPos + 1);
                int i;
                char ch;
                switch (format) {
                    case 'a':
                        for (i = 0; i < challenge.length(); ++i) {
                            ch = Character.toLowerCase(challenge.charAt(i));
                            if ((ch < '0' || ch > '9') && (ch < 'a' || ch > 'z')) {
                                throw new RuntimeException("Invalid challenge format (alphanumeric expected)");
                            }
                        }
                        break;
                    case 'h':
                        for (i = 0; i < challenge.length(); ++i) {
                            ch = Character.toLowerCase(challenge.charAt(i));
                            if ((ch < '0' || ch > '9') && (ch < 'a' || ch > 'f')) {
                                throw new RuntimeException("Invalid challenge format (hexadecimal expected)");
                            }
                        }
                        break;
                    case 'n':
                        for (i = 0; i < challenge.length(); ++i) {
                            ch = challenge.charAt(i);
                            if (ch < '0' || ch > '9') {
                                throw new RuntimeException("Invalid challenge format (numeric expected)");
                            }
                        }
                        break;
                    default:
                        throw new RuntimeException("Invalid question format in OCRA suite");
                }

            } else {
                throw new RuntimeException("Invalid question length in OCRA suite");
            }
        }
    }

    public static byte[] hmacDigest(String algorithm, byte[] key, byte[] data) {
        try {
            Mac hmac = Mac.getInstance(algorithm);
            // The key bytes are used as given under the name 'RAW'. Any failure, including an
            // unknown algorithm or an empty key, is rethrown as a RuntimeException wrapping the
            // cause.
            SecretKeySpec secretKey = new SecretKeySpec(key, "RAW");
            hmac.init(secretKey);
            return hmac.doFinal(data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
