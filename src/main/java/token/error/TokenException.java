/*
 * Turns an integer reason code into a checked exception whose message is looked up in a fixed
 * table of texts. The public constructor resolves the text through messageFor and hands it to the
 * private constructor, which passes it to Exception. The codes fall into themed ranges. 1001 and
 * -1001 to -1003 cover internal, transport and keychain failures. -100 to -141 cover biometrics,
 * keyguard, setup, apocalypse-slot and certificate problems. -1 to -36 cover token state and
 * security errors. Positive 2 to 40 cover helpers, storage, activation and server validation.
 */
package token.error;

public final class TokenException extends Exception {
    /**
     * Only the code picks the message. A code with no case, such as 0 or 34, gets "not defined".
     */
    public TokenException(int reason) {
        this(reason, messageFor(reason));
    }

    /**
     * The reason is not kept in a field, so after construction the exception carries only the
     * message text.
     */
    private TokenException(int reason, String message) {
        super(message);
    }

    /**
     * Each case returns directly, so no case falls through. Several codes share one text, so the
     * message alone cannot tell them apart: -131, -132 and -133 all read "Token not initialized
     * with Context".
     */
    private static String messageFor(int reason) {
        switch (reason) {
            // 1001 is the only positive code outside 2 to 40 and reports a generic internal error.
            case 1001: {
                return "Internal error";
            }
            // -1001 to -1003 cover the transport layer and storage: an HTTP status other than 200,
            // a failed network call and, near the end of the switch, a keychain error.
            case -1001: {
                return "Unexpected http status code (not 200)";
            }
            case -1002: {
                return "Network call unsuccessfully (check connection status)";
            }
            // -141 and -140 belong to this block although -140 is handled near the end of the
            // switch. Case order does not change which text is returned.
            case -141: {
                return "Given array of trusted certificates is null";
            }
            // -134 to -131 concern setup before use: a rejected licence key, then three codes for
            // a token missing its Context.
            case -134: {
                return "Invalid licence key";
            }
            case -133: {
                return "Token not initialized with Context";
            }
            case -132: {
                return "Token not initialized with Context";
            }
            case -131: {
                return "Token not initialized with Context";
            }
            // -130 to -128 follow the apocalypse slot through loading, decrypting its secret and
            // saving it. Code -10 separately forbids the _Apocalypse suffix in token names.
            case -130: {
                return "Apocalypse slot is not loaded";
            }
            case -129: {
                return "Secret for apocalypse slot could not be decrypted";
            }
            case -128: {
                return "Apocalypse slot could not be saved!";
            }
            // -127 and -126 report a secret key that was not received and an invalid user
            // authentication grace period.
            case -127: {
                return "Secret key not recieved";
            }
            case -126: {
                return "Invalid user authentication grace period";
            }
            // -125 to -119 describe how a fingerprint scan or its key setup ended. They cover
            // lockout after too many tries, unretrievable decryption keys, two key generation
            // codes, a user abort or cancel, and a system cancel.
            case -125: {
                return "Too many tries. Fingerprint scan disabled (system defined duration)";
            }
            case -124: {
                return "Fatal error! Decryption keys could not be retrieved";
            }
            case -123: {
                return "Problem generating encryption keys for biometrics";
            }
            case -122: {
                return "Problem generating encryption keys for biometrics";
            }
            case -121: {
                return "Fingerprint scan aborted by user";
            }
            case -120: {
                return "System canceled fingerprint scanning (possibly too many tries)";
            }
            case -119: {
                return "Fingerprint scanning canceled by user";
            }
            // -118 to -116 share one keyguard text, and -115 to -112 share "Authentication
            // failed!". Callers that need the exact cause must keep the code themselves.
            case -118: {
                return "Keyguard not secured with passcode";
            }
            case -117: {
                return "Keyguard not secured with passcode";
            }
            case -116: {
                return "Keyguard not secured with passcode";
            }
            case -115: {
                return "Authentication failed!";
            }
            case -114: {
                return "Authentication failed!";
            }
            case -113: {
                return "Authentication failed!";
            }
            case -112: {
                return "Authentication failed!";
            }
            // -111 to -106 report advanced or basic biometrics being in the wrong on or off state
            // for the requested change.
            case -111: {
                return "Advanced biometrics are still enabled";
            }
            case -110: {
                return "Advanced biometrics are already enabled";
            }
            case -109: {
                return "Advanced biometrics not enabled";
            }
            case -108: {
                return "Biometrics are not disabled";
            }
            case -107: {
                return "Biometrics are already enabled";
            }
            case -106: {
                return "Biometrics are not enabled";
            }
            // -105 to -101 report device-level prerequisites: OS version, biometric availability,
            // enrolled fingerprints, hardware support and permission. -100 is the general
            // biometrics fallback.
            case -105: {
                return "Unsupported Android version. Minimal required version is Android 6.0";
            }
            case -104: {
                return "Biometrics unavailable on the device";
            }
            case -103: {
                return "No enrolled fingerprints detected";
            }
            case -102: {
                return "This device does not support biometrics security";
            }
            case -101: {
                return "Biometrics permission not set";
            }
            case -100: {
                return "General biometrics error";
            }
            // -36, -35 and positive 2 all return the same authorization text.
            case -36: {
                return "Authorization exception, mobile token is not allowed to call the method";
            }
            case -35: {
                return "Authorization exception, mobile token is not allowed to call the method";
            }
            // -34 to -31 cover signature verification, security exceptions and key generation
            // algorithms. -33 and -32 share one message.
            case -34: {
                return "Signature verification didn't pass";
            }
            case -33: {
                return "Java security exception.";
            }
            case -32: {
                return "Java security exception.";
            }
            case -31: {
                return "Invalid algorithm for key generation";
            }
            case -10: {
                return "Token cannot have _Apocalypse name suffix";
            }
            // -10 to -1 describe token naming, storage and lifecycle states. -7 has no case and
            // falls to the default.
            case -9: {
                return "Error accessing internal storage";
            }
            case -8: {
                return "Token internal slots can't be used";
            }
            case -6: {
                return "Token with requested name does not exist";
            }
            case -5: {
                return "Token with name requested name already exists";
            }
            case -4: {
                return "Token is not activated";
            }
            case -3: {
                return "Requested token not loaded.";
            }
            case -2: {
                return "Token is not in memory";
            }
            case -1: {
                return "General error";
            }
            // Positive codes leave gaps at 1, 3 to 5, 8 and 34, and each of these falls to the
            // default text.
            case 2: {
                return "Authorization exception, mobile token is not allowed to call the method";
            }
            case 6: {
                return "Error with http request.";
            }
            case 7: {
                return "Invalid token/mac key length";
            }
            case 9: {
                return "Requested slot does not exit. Please check 'authTypeId' and 'appProfileName'";
            }
            // 10 to 14 report misuse of the byte and char array helpers: wrong size, use after
            // recycling, integer conversion, subsequence extraction and start index.
            case 10: {
                return "Invalid ByteArray size";
            }
            case 11: {
                return "ByteArray is already recycled!";
            }
            case 12: {
                return "Unable to convert CharArray to Integer!";
            }
            case 13: {
                return "Unable to extract subsequence from CharArray. Please, check input " + "arguments!";
            }
            case 14: {
                return "Invalid start index in chararray class. Please, check input arguments!";
            }
            // 15 to 26 cover serialization setup, a null pin on load, crypto map and element
            // state, storage construction, password calculation and map or property-file updates.
            case 15: {
                return "Encryption element for serialization is not set!";
            }
            case 16: {
                return "Unable to load token, argument 'pin' is null!";
            }
            case 17: {
                return "Crypto map disposed!";
            }
            case 18: {
                return "Crypto element is not initialized!";
            }
            case 19: {
                return "SecureTokenStorage constructor has some null values!";
            }
            case 20: {
                return "Unable to calcuclate examplesoft extension to password!";
            }
            case 21: {
                return "Error occurred during password calculable construction!";
            }
            case 22: {
                return "Unable to encrypt random number!";
            }
            case 23: {
                return "Property file already exist!";
            }
            case 24: {
                return "Unable to update map item!";
            }
            case 25: {
                return "Unable to add map item!";
            }
            case 26: {
                return "Map allows duplicate keys, it can't be updated!";
            }
            // 27 and 29 carry activation texts that differ only by a trailing period.
            case 27: {
                return "Unable to activate token";
            }
            case 28: {
                return "SxS server reported an error.";
            }
            case 29: {
                return "Unable to activate token.";
            }
            // 30 is an HTTP timeout, distinct from 6, the general HTTP request error.
            case 30: {
                return "HTTP timeout occurred!";
            }
            // 31 to 40 report failed validation of an otp, response or mac. 31, 35, 37 and 39 say
            // the received token should be deleted, while 32 and 40 describe daily limits that
            // block actions only temporarily.
            case 31: {
                return
                    "Validate otp did not pass, mobile token is archived due to max otp try count " +
                    "limit has been exceeded. When received token should be deleted.";
            }
            case 32: {
                return
                    "Validate otp did not pass, administration actions are temporary not possible " +
                    "due to pin try count limit per day.";
            }
            case 33: {
                return "Validate otp did not pass. Called method did not pass.";
            }
            case 35: {
                return
                    "Validate otp did not pass, activation code try count exceeded. When received " +
                    "token should be deleted";
            }
            case 36: {
                return "Validate response did not pass.";
            }
            case 37: {
                return
                    "Validate otp did not pass, mobile token is archived due to max pin try count " +
                    "limit has been exceeded. When received token should be deleted.";
            }
            case 38: {
                return "Mac validation did not pass. Payment has not been confirmed.";
            }
            case 39: {
                return
                    "Validate response did not pass, mobile token is archived due to try count " +
                    "limit has been exceeded. When received thoken should be deleted.";
            }
            case 40: {
                return
                    "Validate response did not pass, method is temporary not possible due to " +
                    "recover try count limit per day";
            }
            case -140: {
                return "Certificate pinning failed";
            }
            case -1003: {
                return "Keychain error";
            }
            // Any code without a case, including values far outside the listed ranges, yields "not
            // defined" and never an exception.
            default: {
                return "not defined";
            }
        }
    }
}
