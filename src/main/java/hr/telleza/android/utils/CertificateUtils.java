/*
 * Computes a SHA-256 digest of a certificate's encoded public key and returns it through
 * HexUtils.toHex; a null certificate returns null.
 */
package hr.telleza.android.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;

public final class CertificateUtils
{
    public static String sha256Fingerprint(Certificate certificate) throws NoSuchAlgorithmException
    {
        if(certificate != null)
        {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // Only the public key encoding is hashed, not the whole certificate, so certificates
            // sharing one key give the same fingerprint.
            byte[] digest = md.digest(certificate.getPublicKey().getEncoded());
            return HexUtils.toHex(digest);
        }
        else
        {
            return null;
        }
    }
}
