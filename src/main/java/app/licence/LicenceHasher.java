/*
 * Turns an identifier into a licence string. The identifier characters are the password and the
 * decrypted bytes of the stored secret are the salt for a password-based key derivation. The
 * derived key bytes are digested, written as hex and grouped by the formatter with '-'. The
 * algorithm names, iteration count, key length and group size are all built from CharMapper
 * sequences when the class loads. A failure to find an algorithm or derive a key surfaces as the
 * unchecked HashException, while hash itself declares TokenException. The same identifier and
 * secret always produce the same string, which is what LicenceVerifier relies on.
 */
package app.licence;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Objects;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import app.crypto.cipher.NoOpCipher;
import token.error.TokenException;
import hr.telleza.android.crypto.CharMapper;
import hr.telleza.android.crypto.SecureString;

public final class LicenceHasher {

    /**
     * Names the SecretKeyFactory algorithm used by keyFactory, resolved through toString on each
     * lookup.
     */
    private static final SecureString keyFactoryAlgorithm =
            CharMapper.create()
                    .G()
                    .K()
                    .V()
                    .d()
                    .X()
                    .T()
                    .n()
                    .R()
                    .p()
                    .z()
                    .F()
                    .P()
                    .k()
                    .m()
                    .r()
                    .F()
                    .U()
                    .f()
                    .build();

    /**
     * Names the MessageDigest algorithm that sha1Digest looks up.
     */
    private static final SecureString sha1Algorithm =
            CharMapper.create()
                    .r()
                    .F()
                    .U()
                    .f()
                    .build();

    static {
        CharMapper.create()
                .h()
                .j()
                .O()
                .A()
                .E()
                .h()
                .z()
                .w()
                .R()
                .B()
                .j()
                .z()
                .O()
                .i()
                .B()
                .M()
                .q()
                .t()
                .S()
                .l()
                .M()
                .o()
                .l()
                .S()
                .g()
                .i()
                .M()
                .T()
                .q()
                .t()
                .l()
                .S()
                .g()
                .p()
                .Q()
                .T()
                .q()
                .l()
                .N()
                .l()
                .h()
                .m()
                .l()
                .g()
                .p()
                .x()
                .i()
                .m()
                .l()
                .S()
                .g()
                .q()
                .t()
                .M()
                .l()
                .S()
                .M()
                .S()
                .g()
                .j()
                .M()
                .e()
                .k()
                .p()
                .l()
                .m()
                .S()
                .g()
                .i()
                .N()
                .e()
                .l()
                .u()
                .k()
                .x()
                .i()
                .m()
                .e()
                .l()
                .S()
                .u()
                .x()
                .M()
                .N()
                .k()
                .o()
                .l()
                .u()
                .Q()
                .p()
                .D()
                .x()
                .u()
                .build();
    }

    /**
     * Parsed once at class load; if the built text were not a valid int, the NumberFormatException
     * would make class initialisation fail.
     */
    private static final int iterations =
            Integer.parseInt(
                    CharMapper.create()
                            .f()
                            .u()
                            .u()
                            .u()
                            .build()
                            .toString());

    /**
     * Length in bits passed to PBEKeySpec, parsed at class load like iterations.
     */
    private static final int keyLength =
            Integer.parseInt(
                    CharMapper.create()
                            .T()
                            .o()
                            .L()
                            .build()
                            .toString());

    /**
     * Number of hex characters per group that the formatter places between the '-' delimiters.
     */
    private static final int groupSize =
            Integer.parseInt(
                    CharMapper.create().S().build().toString());


    private final LicenceFormatter formatter;
    private final SecureString secret;

    /**
     * Neither argument is checked here, so a null formatter or secret fails only when hash runs.
     */
    public LicenceHasher(LicenceFormatter formatter, SecureString secret) {
        this.formatter = formatter;
        this.secret = secret;
    }


    /**
     * Converts the checked InvalidKeySpecException into HashException after printing the stack
     * trace, so callers of hash need not catch it.
     */
    private static SecretKey deriveKey(
            PBEKeySpec keySpec, SecretKeyFactory keyFactory) {
        try {
            return keyFactory.generateSecret(keySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            throw new HashException("Invalid key received for generating secret.", e);
        }
    }

    /**
     * A new factory is requested on each call to hash; a missing algorithm becomes HashException.
     */
    private static SecretKeyFactory keyFactory() {
        try {
            return SecretKeyFactory.getInstance(keyFactoryAlgorithm.toString());
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new HashException("No algorithm found for SecretKeyFactory.", e);
        }
    }

    private static MessageDigest sha1Digest() {
        try {
            return MessageDigest.getInstance(sha1Algorithm.toString());
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new HashException("No algorithm found for SHA-1.", e);
        }
    }

    /**
     * Rejects a null identifier with NullPointerException and an empty one with
     * IllegalArgumentException before any derivation starts.
     */
    public final String hash(SecureString identifier) throws TokenException {
        Objects.requireNonNull(identifier);
        if (identifier.length() == 0)
            throw new IllegalArgumentException("Identifier cannot be empty string.");

        // NoOpCipher makes decrypt return the buffer contents unchanged, and those bytes serve as
        // the salt, so a different stored secret yields a different licence for the same
        // identifier.
        PBEKeySpec keySpec = new PBEKeySpec(
                identifier.toChars(),
                secret.getBuffer().decrypt(NoOpCipher.getInstance(), null),
                iterations,
                keyLength);

        // This local shadows the field, so from here on secret means the derived key bytes, not
        // the stored SecureString.
        byte[] secret = deriveKey(keySpec, keyFactory()).getEncoded();

        final MessageDigest sha1Digest = sha1Digest();
        final byte[] digest = sha1Digest.digest(secret);

        // The hex of the digest is split into groups of groupSize characters joined with '-'.
        return formatter.format(HexEncoder.toHex(digest), '-', groupSize);
    }

}
