/*
 * Response data that crosses process boundaries as a Parcel. writeToParcel packs all twelve fields
 * into one Object[] written by ParcelUtil, and the Parcel constructor reads that array back by
 * position, so the index order in both places must stay identical. The nested VersionInfo and
 * ServerTime are flattened with their toArray methods and rebuilt through their Object[]
 * constructors, with null kept as null.
 */
package hr.telleza.android.remoting.open;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.AppConstants;
import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.utils.ArrayUtils;

/**
 * A <code>OpenResponse</code> is the data structure that is returned from each request.
 */
public class OpenResponse implements Parcelable
{

    /**
     * Identification of the server protocol version.
     */
    private String protocolVersion = "005";

    private String nextRequestId;

    private int status;

    private String statusMessage;

    private int errorCode;

    private String nextChallenge;

    private VersionInfo versionInfo;

    private ServerTime serverTime;

    private String keyCodes;

    private String additionalMessage;

    private String responseVariables;

    private Object[] outputs;

    public OpenResponse(Parcel data)
    {
        // Positions 0 to 11 below mirror the array built in writeToParcel.
        Object[] parcelArray = (Object[]) ParcelUtil.readObject(data);

        protocolVersion = (String) parcelArray[0];
        nextRequestId = (String) parcelArray[1];
        // status and errorCode are written boxed; a null entry here would throw
        // NullPointerException on unboxing.
        status = (Integer) parcelArray[2];
        statusMessage = (String) parcelArray[3];
        errorCode = (Integer) parcelArray[4];
        nextChallenge = (String) parcelArray[5];
        if (parcelArray[6] != null) {
            // VersionInfo.toArray leaves out extraInfo, so a VersionInfo rebuilt here always has
            // extraInfo null.
            versionInfo = new VersionInfo((Object[]) parcelArray[6]);
        }
        if (parcelArray[7] != null) {
            serverTime = new ServerTime((Object[]) parcelArray[7]);
        }
        keyCodes = (String) parcelArray[8];
        additionalMessage = (String) parcelArray[9];
        responseVariables = (String) parcelArray[10];
        outputs = (Object[]) parcelArray[11];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Nested objects go in as plain arrays rather than as Parcelables, which is why the
        // constructor rebuilds them from Object[].
        ParcelUtil.writeObject(
            dest,
            new Object[] {
                protocolVersion,
                nextRequestId,
                status,
                statusMessage,
                errorCode,
                nextChallenge,
                versionInfo != null ? versionInfo.toArray() : null,
                serverTime != null ? serverTime.toArray() : null,
                keyCodes,
                additionalMessage,
                responseVariables, outputs
            });
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are flagged in the parcel contents.
        return 0;
    }

    @Override
    public String toString()
    {
        if (AppConstants.DEBUG) {
            // In debug builds calling toString also logs each output argument through
            // OpenRequest.logArguments.
            OpenRequest.logArguments("OpenResponse:", null, outputs, "");
            return "OpenResponse[protocolVersion " + protocolVersion
                + ",nextRequestId " + nextRequestId + ",status " + status
                + ",statusMessage " + statusMessage + ",nextChallenge " + nextChallenge
                + ",version " + versionInfo + ",serverTime " + serverTime
                + ",keyCodes " + keyCodes + ",additionalMessage " + additionalMessage
                + ",responseVariables " + responseVariables
                + ",outputs " + ArrayUtils.toString(outputs) + "]";
        }
        else {
            return super.toString();
        }
    }

    /**
     * Android looks up this public static CREATOR field to rebuild OpenResponse objects from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new OpenResponseCreator();
}
