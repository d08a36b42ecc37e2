/*
 * Gathers facts about the running app's installation into a JSON object: the platform, SHA-256
 * hashes of the signing certificates, the installer package, the version name, a UTC timestamp,
 * and the dex entry names in the APK with one SHA-256 over their contents. buildEncryptedInfo is
 * the single public entry point. It calls the lazy loaders, whose results are cached in fields, so
 * later calls reuse them; only the timestamp is recomputed on every call. The JSON bytes are
 * passed to PayloadEncryptor.encrypt, and the wrapped key, IV and ciphertext are Base64-encoded
 * into a second JSON object, which is itself Base64-encoded and returned. Most lookup failures are
 * swallowed, leaving values empty or null.
 */
package hr.telleza.android.installationinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to collect information in installation of the app.
 */
public final class InstallationInfoCollector {
    /**
     * True from API 28 (P), which chooses the signingInfo API over the older signatures field; it
     * is fixed once per process.
     */
    private static final boolean isPieOrLater =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    private final Context context;

    /**
     * keyId is copied into the output unchanged; the modulus and exponent are hex strings that
     * PayloadEncryptor parses.
     */
    private final String keyId;
    private final String publicModulus;
    private final String publicExponent;

    /**
     * Lazily filled caches, where null means not loaded yet; versionName, installerPackage and
     * dexInfo stay null after a failed lookup, so they are retried on the next call.
     */
    private String versionName;
    private List signatureHashes;
    private String installerPackage;
    private DexInfo dexInfo;

    public InstallationInfoCollector(final Context context, final String keyId,
                                     final String publicModulus, final String publicExponent) {
        this.context = context;
        this.keyId = keyId;
        this.publicModulus = publicModulus;
        this.publicExponent = publicExponent;
    }

    /**
     * Synchronized so that two first calls cannot both fill the list; the result is computed once
     * and then returned from the cache.
     */
    private synchronized List loadSignatureHashes() {
        if (signatureHashes == null) {
            // The list is assigned before the lookup, so a failed lookup still caches an empty
            // list, and that lookup is never retried.
            signatureHashes = new ArrayList();

            final int getSignatureFlag = isPieOrLater ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = null;
            // If the app's own package is not found, packageInfo stays null and the list stays
            // empty.
            try {
                packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), getSignatureFlag);
            } catch (final PackageManager.NameNotFoundException ignore) {
            }

            Signature[] signatures = null;
            if (packageInfo != null) {
                // With several signers, the current APK signers are hashed; with a single signer,
                // the rotation history is hashed instead, which can yield more than one hash.
                if (isPieOrLater && packageInfo.signingInfo.hasMultipleSigners()) {
                    signatures = packageInfo.signingInfo.getApkContentsSigners();
                } else if (isPieOrLater) {
                    signatures = packageInfo.signingInfo.getSigningCertificateHistory();
                } else {
                    signatures = packageInfo.signatures;
                }
            }


            if (signatures != null) {
                for (final android.content.pm.Signature signature : signatures) {
                    try {
                        final MessageDigest mDigest = MessageDigest.getInstance("SHA256");
                        // A 32-byte digest becomes 44 Base64 characters (11 groups of 4, with one
                        // '=' of padding); NO_WRAP keeps the string free of line breaks.
                        final String base64SHA256 =
                                Base64.encodeToString(mDigest.digest(signature.toByteArray()),
                                        Base64.NO_WRAP);
                        // If the digest algorithm is unavailable, the exception is swallowed for
                        // each signature and that hash is left out.
                        signatureHashes.add(base64SHA256);
                    } catch (final NoSuchAlgorithmException ignore) {
                    }
                }
            }
        }
        return signatureHashes;
    }

    /**
     * Not synchronized, unlike the other loaders; on a lookup failure versionName stays null,
     * which is re-queried on the next call.
     */
    private String getVersionName() {
        if (versionName == null) {
            final String packageName = context.getApplicationContext().getPackageName();
            try {
                versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (final PackageManager.NameNotFoundException ignore) {
            }

        }
        return versionName;
    }

    /**
     * Streams the APK as a zip archive and feeds the uncompressed bytes of every matching dex
     * entry, in archive order, into a single SHA-256.
     */
    private synchronized DexInfo loadDexInfo() {
        if (dexInfo == null) {
            final List dexNames = new ArrayList();
            final String apkPath = context.getPackageCodePath();
            try {
                final ZipInputStream zipInput = new ZipInputStream(new FileInputStream(apkPath));
                final MessageDigest digest = MessageDigest.getInstance("SHA256");
                // The first entry is positioned before the digest wrapper is created; reads
                // through the wrapper then return only the current entry's bytes.
                ZipEntry entry = zipInput.getNextEntry();
                // Only the dex entries are read through the digest stream
                try (DigestInputStream stream = new DigestInputStream(zipInput, digest)) {
                    for (; entry != null; entry = zipInput.getNextEntry()) {
                        // matches() needs the whole name to fit, for example "classes.dex" or
                        // "classes2.dex"; entries that do not match are skipped by getNextEntry
                        // and are never hashed.
                        if (entry.getName().matches("classes.*?\\.dex")) {
                            dexNames.add(entry.getName());
                            // Reads the entry until its end, so that every byte passes through the
                            // digest; the names are collected but are not hashed.
                            final byte[] buffer = new byte[65536];
                            while (stream.read(buffer) > 0) ;
                        }
                    }
                }
                // If no entry matched, the list is empty and this is the hash of empty input.
                final byte[] mDigest = digest.digest();
                final String base64SHA256 =
                        Base64.encodeToString(mDigest, Base64.NO_WRAP);
                // Cached only on success; any exception leaves dexInfo null, so the next call
                // rescans the APK.
                dexInfo = new DexInfo(dexNames, base64SHA256);
            } catch (Exception ignore) {
            }
        }
        return dexInfo;
    }


    /**
     * Builds the plaintext JSON in a fixed order and then encrypts it. Returns null only when
     * building the wrapper JSON throws.
     */
    public final String buildEncryptedInfo() {
        final JSONObject jsonObject = new JSONObject();
        byte[] unencryptedInfo = null;
        try {

            jsonObject.put(InfoKey.PLATFORM.jsonKey, "android");

            // The raw list is cast to List<String>; its elements are the strings added by
            // loadSignatureHashes.
            final List signatureList = loadSignatureHashes();
            final JSONArray signatureHashesArray = new JSONArray();
            for (final String sHash : (List<String>) signatureList) {
                signatureHashesArray.put(sHash);
            }
            jsonObject.put(InfoKey.SIGNING_INFO.jsonKey, signatureHashesArray);

            // Cached only when the name is non-null; a null installer is queried again on each
            // call.
            if (installerPackage == null) {
                installerPackage =
                        context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
            // Android's JSONObject.put drops the key when the value is null, so installationSource
            // or version can be missing from the JSON.
            jsonObject.put(InfoKey.INSTALLATION_SOURCE.jsonKey, installerPackage);
            jsonObject.put(InfoKey.VERSION.jsonKey, getVersionName());

            // Locale.US keeps the digits ASCII whatever the device locale is, and the timezone
            // makes the value UTC rather than local time.
            final TimeZone tz = TimeZone.getTimeZone("UTC");
            final SimpleDateFormat utcFormat =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            utcFormat.setTimeZone(tz);
            jsonObject.put(InfoKey.TIMESTAMP.jsonKey,
                    utcFormat.format(Calendar.getInstance(tz).getTime()));

            final JSONObject dexObject = new JSONObject();
            // Also stores the result in the field. If loading fails, dexList is empty and the
            // checksum is null, so the dexChecksum key is omitted.
            final List dexList = (dexInfo = loadDexInfo()) != null ? dexInfo.dexNames : new ArrayList();
            final JSONArray dexArray = new JSONArray();
            for (final String dexName : (List<String>) dexList) {
                dexArray.put(dexName);
            }
            dexObject.put(InfoKey.DEX_LIST.jsonKey, dexArray);
            dexObject.put(InfoKey.DEX_CHECK_SUM.jsonKey, dexInfo != null ? dexInfo.checksum : null);
            jsonObject.put(InfoKey.DEX_INFO.jsonKey, dexObject);

            // getBytes() uses the platform default charset, which is UTF-8 on Android. If any put
            // above threw, this line is skipped and null is passed on.
            unencryptedInfo = jsonObject.toString(0).getBytes();
        } catch (final JSONException ignore) {
        }

        // A fresh AES key and IV are drawn on each call, so identical info yields different output
        // each time.
        final EncryptedPayload encryptedPayload =
                PayloadEncryptor.encrypt(publicModulus, publicExponent, unencryptedInfo);

        final JSONObject encryptedJSON = new JSONObject();
        try {
            encryptedJSON.put(InfoKey.KEY_ID.jsonKey, keyId);

            encryptedJSON.put(InfoKey.INFO_KEY.jsonKey,
                    Base64.encodeToString(encryptedPayload.encryptedKey, Base64.NO_WRAP));

            encryptedJSON.put(InfoKey.INFO_IV.jsonKey,
                    Base64.encodeToString(encryptedPayload.iv, Base64.NO_WRAP));

            encryptedJSON.put(InfoKey.INFO.jsonKey,
                    Base64.encodeToString(encryptedPayload.ciphertext, Base64.NO_WRAP));

            // Base64-encoding the whole wrapper gives one ASCII string with no line breaks.
            return Base64.encodeToString(encryptedJSON.toString(0).getBytes(),
                    Base64.NO_WRAP);
        } catch (final JSONException ignore) {
        }
        // Reached only when building the wrapper JSON throws.
        return null;
    }

}
