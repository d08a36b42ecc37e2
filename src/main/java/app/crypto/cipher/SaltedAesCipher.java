/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, using a key derived by PBKDF2 from the
 * password, salt and IV that a subclass supplies. The constructor seeds the shared SecureRandom
 * and builds both ciphers once. encrypt writes a length header in the clear, then fills the data
 * with random bytes to a whole number of blocks and encrypts that. decrypt reads the header back
 * and keeps only that many bytes. An optional entropy array is XORed over the plaintext blocks, so
 * decryption needs the same entropy that encryption used. Both public operations are synchronized
 * on the instance and refuse to run until initCiphers has succeeded.
 */
package app.crypto.cipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

import token.crypto.TokenCipher;
import token.error.TokenException;
import hr.telleza.android.crypto.EncryptedBuffer;

public abstract class SaltedAesCipher implements TokenCipher {

    /**
     * Static, so it is shared by all instances and replaced each time any instance is constructed.
     */
    protected static SecureRandom random;
    protected Cipher encryptCipher, decryptCipher;
    private boolean useSalt;
    protected boolean initialized;

    public SaltedAesCipher() throws TokenException {
        this(true, false);
    }

    private SaltedAesCipher(
            boolean useSalt, boolean useLegacyIv) throws TokenException {

        try {
            // The generator must exist before initCiphers, because the subclass key-material
            // methods draw from it.
            random = SecureRandom.getInstance("SHA1PRNG");
            initCiphers();

            this.useSalt = false;
        } catch (NoSuchAlgorithmException e) {
            throw new TokenException(-31);
        }
    }

    /**
     * Derives a 128-bit key with 1000 PBKDF2 iterations, then initialises both ciphers with that
     * same key and IV so that decryptCipher undoes encryptCipher. initialized is set only after
     * every step has succeeded.
     */
    private synchronized void initCiphers() throws TokenException {

        try {
            final PBEKeySpec keySpec =
                    new PBEKeySpec(password(), salt(), 1000, 128);

            final SecretKey key =
                    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(keySpec);

            final IvParameterSpec ivSpec = new IvParameterSpec(iv());

            // With NoPadding, the input to doFinal must be a multiple of the block size, which
            // encrypt guarantees by adding filler.
            encryptCipher = Cipher.getInstance("AES/CBC/NoPadding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);

            decryptCipher = Cipher.getInstance("AES/CBC/NoPadding");
            decryptCipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

            initialized = true;
        } catch (GeneralSecurityException e) {
            throw new TokenException(-32);
        }
    }

    public abstract byte[] iv();

    public abstract byte[] salt();

    public abstract char[] password();

    @Override
    public final synchronized byte[] encrypt(byte[] data, byte[] entropy) throws TokenException {

        // Error code 18 means the ciphers were never built; any failure during the work itself is
        // reported as -32.
        if (!initialized) throw new TokenException(18);

        byte[] ciphertext;
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ByteArrayOutputStream encryptbuffer2 = new ByteArrayOutputStream()) {
            DataOutputStream dos = new DataOutputStream(bos);
            DataOutputStream dos2 = new DataOutputStream(encryptbuffer2);

            int bytes2encrypt = 0;
            byte[] encrypted = bos.toByteArray();
            int blockSize = encryptCipher.getBlockSize();

            // Length header: one byte, or 127 followed by the length as an int
            if (data.length < 127) {
                dos.writeByte(data.length);
            } else {
                // 127 is a marker meaning that a four-byte int holding the real length follows;
                // decrypt reads the header back the same way.
                dos.writeByte(127);
                dos.writeInt(data.length);
            }

            // When enabled, one block of random bytes is placed before the data inside the
            // encrypted part, and decrypt skips that block.
            if (useSalt) {
                byte[] salt = new byte[blockSize];
                random.nextBytes(salt);
                dos2.write(salt);
            }

            bytes2encrypt = data.length + encryptbuffer2.size();
            // With empty data and no salt this forces a single block, so even an empty input
            // yields 16 encrypted random bytes after a header of 0.
            if (bytes2encrypt <= 0) {
               bytes2encrypt = 1;
            }

            // This is a ceiling division. For 20 bytes with 16-byte blocks, 20 / 16 is 1, the
            // remainder bumps it to 2, and 32 bytes are needed, so 12 random bytes are appended.
            int blocksTotal = bytes2encrypt / blockSize;
            if (bytes2encrypt % blockSize != 0) {
               blocksTotal++;
            }

            int blockBytesNeeded = blocksTotal * blockSize;
            dos2.write(data);

            // Fill up to a whole number of blocks with random bytes
            if (blockBytesNeeded > encryptbuffer2.size()) {
                byte[] garbage = new byte[blockBytesNeeded - encryptbuffer2.size()];
                random.nextBytes(garbage);
                dos2.write(garbage);
            }

            dos2.flush();
            byte[] buff = encryptbuffer2.toByteArray();

            try {
                // Each byte is XORed with the entropy repeated cyclically; with 3 entropy bytes,
                // buffer byte 5 uses entropy[2]. A null or empty entropy array leaves the buffer
                // unchanged.
                if (entropy != null && entropy.length > 0) {
                    for(int idx = 0; idx < buff.length; ++idx) {
                        buff[idx] = (byte) (buff[idx] ^ entropy[idx % entropy.length]);
                    }
                }
                
                byte[] encEntropy = encryptCipher.doFinal(buff);
                dos.write(encEntropy);
               dos.flush();

               // The result is the header followed by the ciphertext. A 20-byte input gives 1 + 32
               // = 33 bytes, and a 200-byte input gives 5 + 208 bytes.
               encrypted = bos.toByteArray();
            } finally {
               // The finally block hands the plaintext buffer to EncryptedBuffer.wipe even when
               // doFinal throws.
               EncryptedBuffer.wipe(buff);
            }

            ciphertext = encrypted;
        } catch (GeneralSecurityException | IOException e1) {
            throw new TokenException(-32);
        }

        return ciphertext;
    }

    @Override
    public final synchronized byte[] decrypt(byte[] encryptedData, byte[] entropy) throws TokenException {

        if (!initialized) throw new TokenException(18);

        byte[] decrypted;
        try (ByteArrayInputStream bis = new ByteArrayInputStream(encryptedData)) {
            DataInputStream dis = new DataInputStream(bis);

            int save_length;
            // Mirrors the header that encrypt writes: a single byte gives the length directly,
            // while the 127 marker means the length comes from the following int.
            byte length = dis.readByte();
            if (length < 127) {
                save_length = length & 255;
            } else {
                save_length = dis.readInt();
            }

            // Everything after the header is treated as ciphertext.
            int available = bis.available();
            byte[] dataWithSalt = new byte[available];
            dis.read(dataWithSalt);
            int lengthToEncryptWithPadding = available % encryptCipher.getBlockSize();
            byte[] cipherAndPadding;
            // An incomplete last block is filled up with random bytes
            if (lengthToEncryptWithPadding != 0) {
                int paddingLength = encryptCipher.getBlockSize() - lengthToEncryptWithPadding;
                cipherAndPadding = new byte[available + paddingLength];
                byte[] paddingStuffInBytes = random.generateSeed(paddingLength);
                System.arraycopy(dataWithSalt, 0, cipherAndPadding, 0, available);
                System.arraycopy(paddingStuffInBytes, 0, cipherAndPadding, available, paddingStuffInBytes.length);
            } else {
                cipherAndPadding = dataWithSalt;
            }

            byte[] decipheredTextInBytes = decryptCipher.doFinal(cipherAndPadding);

            try {
                // Applies the same cyclic XOR as encrypt, after decryption, which restores the
                // plaintext only when the entropy matches.
                if (entropy != null && entropy.length > 0) {
                    for(int idx2 = 0; idx2 < decipheredTextInBytes.length; ++idx2) {
                        decipheredTextInBytes[idx2] = (byte) (decipheredTextInBytes[idx2] ^ entropy[idx2 % entropy.length]);
                    }
                }

                byte[] data_without_junk;
                try (ByteArrayInputStream bis2 = new ByteArrayInputStream(decipheredTextInBytes)) {
                    DataInputStream dis2 = new DataInputStream(bis2);
                    if (useSalt) {
                        byte[] beginning_salt = new byte[encryptCipher.getBlockSize()];
                        dis2.read(beginning_salt);
                    }

                    // Only the recorded length is copied, so the random filler is dropped. Of the
                    // 32 decrypted bytes for a 20-byte input, the first 20 are returned.
                    byte[] data_without_junk2 = new byte[save_length];
                    dis2.read(data_without_junk2);
                    data_without_junk = data_without_junk2;
                }

                decrypted = data_without_junk;
            } finally {
                // The full decrypted buffer, filler included, is handed to EncryptedBuffer.wipe
                // whether or not extraction succeeded.
                EncryptedBuffer.wipe(decipheredTextInBytes);
            }

        } catch (GeneralSecurityException | IOException e) {
            throw new TokenException(-32);
        }

        return decrypted;
    }

    @Override
    public void close() {

        // Drops the references to both ciphers; nothing else is released.
        encryptCipher = null;
        decryptCipher = null;
    }

}
