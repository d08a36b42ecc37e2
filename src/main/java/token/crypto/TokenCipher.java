/*
 * Declares encryption and decryption of byte arrays under given password bytes. Failures surface
 * as TokenException, and instances are Closeable.
 */
package token.crypto;

import java.io.Closeable;
import token.error.TokenException;

public interface TokenCipher extends Closeable {
    public abstract byte[] encrypt(byte[] clearElement, byte[] passwordBytes) throws TokenException;

    public abstract byte[] decrypt(byte[] encryptedElement, byte[] passwordBytes) throws TokenException;
}
