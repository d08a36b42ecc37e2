/*
 * Holds request data: key and IV bytes, a timed flag and a timestamp.
 */
package hr.telleza.android.response;

public final class OtpRequest {

    public byte[] key;
    public byte[] iv;
    public boolean timed;
    public long timestamp;

}
