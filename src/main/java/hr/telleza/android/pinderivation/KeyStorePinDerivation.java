package hr.telleza.android.pinderivation;

import android.content.Context;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.security.DeviceFingerprint;
import hr.telleza.android.security.PinAction;
import hr.telleza.android.security.ValueSupplier;
import hr.telleza.android.utils.Base642;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.utils.HexUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;

/**
 * The seed is 16 random bytes, encrypted with a key held in the Android KeyStore under getAlias()
 * and stored as Base64 text. supply() produces that text for a new seed.
 */
public abstract class KeyStorePinDerivation extends BasePinDerivation implements ValueSupplier {
	protected final Context context;

	public KeyStorePinDerivation(Context context) {
		this.context = context;
	}

	/**
	 * Prefixes the passed in derivation suffix with the key alias
	 * before deriving.
	 */
	@Override
	public final byte[] derive(PinAction action, ByteSerializable pin, String pinDerivationSuffix, int wantedSize) throws FingerprintException {
		// Keeps seeds of different key types apart, e.g. "rka" + suffix.
		String keyStoreAlias = getAlias() + pinDerivationSuffix;
		return super.derive(action, pin, keyStoreAlias, wantedSize);
	}

	protected abstract Key generatePrivateKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException;
	protected abstract Key generatePublicKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException;

	/**
	 * Returns the key used to encrypt the seed.
	 *
	 * @param key key entry as returned by the 'getKeyStoreEntry()' method.
	 * @return the key to encrypt the seed with.
	 */
	protected abstract Key encryptionKey(KeyStore.Entry key);

	/**
	 * Returns the key used to decrypt the seed.
	 *
	 * @param key key entry as returned by the 'getKeyStoreEntry()' method.
	 * @return the key to decrypt the seed with.
	 */
	protected abstract Key decryptionKey(KeyStore.Entry key);

	/**
	 * Alias of the key in the KeyStore; also prefixes the derivation suffix.
	 */
	protected abstract String getAlias();

	/**
	 * Return here what you want the 'Cipher' class to use, i.e
	 * RSA/ECB/PKCS1Padding.
	 */
	protected abstract String getTransformation();

	private byte[] decryptSeed(byte[] seedEncrypted) throws FingerprintException {
		try {
			if (AppConstants.DEBUG) Log.d(tag, "decryptSeed: " + HexUtils.toHex(seedEncrypted));
			Cipher cipher = Cipher.getInstance(getTransformation());
			KeyStore.Entry key = getKeyStoreEntry();
			// With no stored entry, a new key pair is generated and its private key is used.
			Key userKey = key != null ? decryptionKey(key) : generatePrivateKey();
			cipher.init(Cipher.DECRYPT_MODE, userKey);
			byte[] seed = cipher.doFinal(seedEncrypted);
			if (AppConstants.DEBUG) Log.d(tag, "decryptedSeed length: " + seed.length);
			return seed;
		} catch (Exception e) {
			// Any cipher, key or KeyStore failure is reported as a FingerprintException.
			throw new FingerprintException("Error reading seed: ", e);
		}
	}

	private byte[] encryptSeed(byte[] seed) throws FingerprintException {
		try {
			if (AppConstants.DEBUG) Log.d(tag, "encryptSeed: " + HexUtils.toHex(seed));
			Cipher cipher = Cipher.getInstance(getTransformation());
			KeyStore.Entry key = getKeyStoreEntry();
			// With no stored entry, a new key pair is generated and its public key is used.
			Key userKey = key != null ? encryptionKey(key) : generatePublicKey();
			cipher.init(Cipher.ENCRYPT_MODE, userKey);
			byte[] seedEncrypted = cipher.doFinal(seed);
			if (AppConstants.DEBUG) Log.d(tag, "encryptedSeed: " + HexUtils.toHex(seedEncrypted));
			return seedEncrypted;
		} catch (Exception e) {
			throw new FingerprintException("Error writing seed: ", e);
		}
	}

	private KeyStore.Entry getKeyStoreEntry() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
		// The AndroidKeyStore has to be loaded, with a null parameter, before its entries can be
		// read.
		ks.load(null);
		KeyStore.Entry key = null;
		// A failure reading the entry is logged and rethrown; only a missing entry yields null,
		// which makes the callers generate a new key pair.
		try {
			key = ks.getEntry(getAlias(), null);
		} catch (Exception e) {
			if (AppConstants.DEBUG) Log.e("KeyStorePinDerivation", "error in getKeyEntry: ", e);
			throw new KeyStoreException("error in getKeyEntry", e);
		}
		return key;
	}

	@Override
	protected final byte[] getSeed(String pinSuffix, boolean shouldCreate) throws FingerprintException {
		// This class is passed as the supplier only when creation is allowed. A null result means
		// there is no seed to use.
		String encryptedSeed64 = DeviceFingerprint.getOrCreateValue(context, pinSuffix, shouldCreate ? this : null);
		if (encryptedSeed64 == null) {
			throw new FingerprintException("Could not find or generate seed!");
		}
		if (AppConstants.DEBUG) Log.d(tag, "encryptedSeed64: " + encryptedSeed64);
		byte[] encryptedSeed = Base642.decode(encryptedSeed64);
		byte[] seed = decryptSeed(encryptedSeed);
		if (AppConstants.DEBUG) Log.d(tag, "seed length: " + seed.length);
		return seed;
	}

	@Override
	public final String supply() throws FingerprintException {
		// 16 random bytes. With RSA/ECB/PKCS1Padding the encrypted output is as long as the key
		// modulus.
		byte[] oldSeed = new byte[16];
		CryptoUtils.fillRandom(oldSeed);
		if (AppConstants.DEBUG) Log.d(tag, "new seed length: " + oldSeed.length);
		byte[] encryptedSeed = encryptSeed(oldSeed);
		if (AppConstants.DEBUG) Log.d(tag, "newEncryptedSeed: " + HexUtils.toHex(encryptedSeed));
		return Base642.encode(encryptedSeed);
	}
}
