/*
 * Holds the signature fields attached to an OpenRequest; toString lists them only in debug builds
 * and otherwise falls back to Object's default text.
 */
package hr.telleza.android.remoting.open;

import hr.telleza.android.AppConstants;
import hr.telleza.android.utils.ByteSerializable;

/**
 * Digital signature data of a request.
 */
public final class DigitalSignature
{

    private String timestamp;

    private Integer inputLength;

    private ByteSerializable mac;

    private String inputAlgVersion;

    private String macInputType;

    @Override
    public final String toString()
    {
        if (AppConstants.DEBUG) {
            return "DigitalSignature[timestamp " + timestamp
                + ",inputLength " + inputLength + ",mac " + mac
                + ",inputAlgVersion " + inputAlgVersion + ",macInputType " + macInputType + "]";
        }
        else {
            return super.toString();
        }
    }
}
