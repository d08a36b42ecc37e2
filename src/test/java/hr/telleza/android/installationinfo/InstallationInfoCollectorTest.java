/*
 * Builds the encrypted installation info with a freshly generated RSA key pair, then opens it as
 * the receiving side would. The envelope is Base64-decoded into JSON, the wrapped AES key is
 * RSA-decrypted, and the info is decrypted with AES-GCM and the given IV. The decrypted JSON is
 * then checked field by field against what the test host's package offers.
 */
package hr.telleza.android.installationinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.SigningInfo;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The installation info (platform, version, time, dex checksum) travels encrypted: AES-GCM under a
 * fresh key that only the holder of the RSA private key can unwrap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallationInfoCollectorTest {

    @Test
    public void infoOpensWithTheServersPrivateKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An installed app always has signing info; the test host's package has none.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signingInfo =
                new SigningInfo();
        // A fresh 2048-bit key pair is made on each run; only the public modulus and exponent are
        // passed to the collector.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair server = generator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) server.getPublic();

        // The collector takes the key as two hex strings, modulus then exponent, made with
        // BigInteger.toString(16). It also takes the key ID "1000500", which must come back
        // unchanged in the envelope.
        String envelope = new InstallationInfoCollector(context, "1000500",
                publicKey.getModulus().toString(16), publicKey.getPublicExponent().toString(16))
                .buildEncryptedInfo();

        // The envelope is unwrapped Base64 of a UTF-8 JSON object that holds keyId, infoKey,
        // infoIV and info.
        JSONObject outer = new JSONObject(new String(Base64.decode(envelope, Base64.NO_WRAP), StandardCharsets.UTF_8));
        assertEquals("1000500", outer.getString("keyId"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, server.getPrivate());
        // RSA with PKCS#1 v1.5 padding unwraps the AES key; if the sending side used different
        // padding, this step would throw.
        byte[] aesKey = rsa.doFinal(Base64.decode(outer.getString("infoKey"), Base64.NO_WRAP));
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        // A 128-bit GCM tag is expected. doFinal throws if the tag does not match the ciphertext,
        // so a successful decryption also checks integrity.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                new GCMParameterSpec(128, Base64.decode(outer.getString("infoIV"), Base64.NO_WRAP)));
        JSONObject info = new JSONObject(new String(
                aes.doFinal(Base64.decode(outer.getString("info"), Base64.NO_WRAP)), StandardCharsets.UTF_8));

        assertEquals("android", info.getString("platform"));
        // signingInfo was set above to an empty SigningInfo, so the list of signatures comes out
        // empty.
        assertEquals(0, info.getJSONArray("signingInfo").length());
        JSONObject dexInfo = info.getJSONObject("dexInfo");
        // The test host's package file holds no classes*.dex: an empty list, the digest of nothing.
        assertEquals(0, dexInfo.getJSONArray("dexList").length());
        // With no dex files, the checksum equals the SHA-256 of zero bytes, Base64-encoded without
        // line wrapping.
        assertEquals(Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(), Base64.NO_WRAP),
                dexInfo.getString("dexChecksum"));
        // Only the length of the timestamp string is checked, 19 characters, since its value
        // depends on the clock.
        assertEquals(19, info.getString("timestamp").length());
    }
}
