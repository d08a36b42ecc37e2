/*
 * Backs the keystore seed scheme with an RSA key pair kept in AndroidKeyStore under the alias
 * "rka". The random seed is encrypted with the certificate's public key and decrypted with the
 * private key, using RSA/ECB/PKCS1Padding. When no entry exists yet, the generate methods create
 * the pair, and this derivation reports method id 2.
 */
package hr.telleza.android.pinderivation;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Calendar;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

public final class RsaKeyStorePinDerivation extends KeyStorePinDerivation {
	public RsaKeyStorePinDerivation(Context context) {
		super(context);
	}

	@Override
	protected final String getAlias() {
		return "rka";
	}

	/**
	 * Generates a pair stored under the alias, with a self-signed certificate whose subject is
	 * CN=alias, OU=package name, serial 1, valid from now for ten years.
	 */
	private KeyPair createKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
		Calendar start = Calendar.getInstance();
		Date startDate = start.getTime();
		// Calendar.add mutates start, so startDate must be read before moving it forward.
		start.add(Calendar.YEAR, 10);
		Date endDate = start.getTime();
		KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
				.setAlias(getAlias())
				.setSubject(new X500Principal(String.format("CN=%s, OU=%s", getAlias(), context.getPackageName())))
				.setSerialNumber(BigInteger.ONE)
				.setStartDate(startDate)
				.setEndDate(endDate)
				.build();
		KeyPairGenerator pairGen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
		pairGen.initialize(spec);
		return pairGen.generateKeyPair();
	}

	@Override
	protected final String getTransformation() {
		return "RSA/ECB/PKCS1Padding";
	}

	@Override
	protected final Key generatePrivateKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
		return createKeyPair().getPrivate();
	}

	@Override
	protected final Key generatePublicKey() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
		return createKeyPair().getPublic();
	}

	/**
	 * The cast expects the entry found under the alias to be a PrivateKeyEntry, which is what
	 * createKeyPair stores.
	 */
	@Override
	protected final Key encryptionKey(KeyStore.Entry key) {
		// Seed is encrypted with a public key:
		return ((KeyStore.PrivateKeyEntry)key).getCertificate().getPublicKey();
	}

	@Override
	protected final Key decryptionKey(KeyStore.Entry key) {
		// During decryption, the Cipher will not be initialized with
		// public key, but instead with the private key!
		return ((KeyStore.PrivateKeyEntry)key).getPrivateKey();
	}

	@Override
	public final int methodId() {
		return 2;
	}
}
