/*
 * Version details with two serialized forms. writeToParcel and the Parcel constructor exchange all
 * seven fields, including extraInfo, as one ParcelUtil array. toArray and the Object[] constructor
 * exchange only the first six; OpenResponse uses that form, so extraInfo does not survive it. The
 * no-argument constructor leaves every field null.
 */
package hr.telleza.android.remoting.open;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.AppConstants;
import hr.telleza.android.serial.ParcelUtil;

public class VersionInfo implements Parcelable
{

    private String currentVersion;

    private Integer versionStatus;

    private Integer deviceFlags;

    private String downloadUrl;

    private Boolean allowTypeChange;

    private Boolean secondaryFlag;

    /**
     * Extra data kept only in the parcel form.
     */
    private String extraInfo;

    public VersionInfo()
    {
    }

    VersionInfo(Parcel data)
    {
        // Positions 0 to 6 must match the order written in writeToParcel.
        Object[] parcelArray = (Object[]) ParcelUtil.readObject(data);

        currentVersion = (String) parcelArray[0];
        versionStatus = (Integer) parcelArray[1];
        deviceFlags = (Integer) parcelArray[2];
        downloadUrl = (String) parcelArray[3];
        allowTypeChange = (Boolean) parcelArray[4];
        secondaryFlag = (Boolean) parcelArray[5];
        extraInfo = (String) parcelArray[6];
    }

    VersionInfo(Object[] arg)
    {
        // Entries 4 and 5 are optional and default to TRUE, e.g. a four-entry array yields
        // allowTypeChange and secondaryFlag both TRUE; fewer than four entries throws
        // ArrayIndexOutOfBoundsException.
        this(
            (String) arg[0],
            (Integer) arg[1],
            (Integer) arg[2],
            (String) arg[3],
            (arg.length > 4) ? ((Boolean) arg[4]) : Boolean.TRUE,
            (arg.length > 5) ? ((Boolean) arg[5]) : Boolean.TRUE);
    }

    private VersionInfo(String aCurrentVersion, Integer aVersionStatus,
        Integer aDeviceFlags, String aDownloadUrl, Boolean aAllowTypeChange,
        Boolean aSecondaryFlag)
    {
        currentVersion = aCurrentVersion;
        versionStatus = aVersionStatus;
        deviceFlags = aDeviceFlags;
        downloadUrl = aDownloadUrl;
        allowTypeChange = aAllowTypeChange;
        secondaryFlag = aSecondaryFlag;
    }

    /**
     * @return the versionStatus
     */
    public final int getVersionStatus()
    {
        // Unboxes the field, so a null versionStatus, as after the no-argument constructor, throws
        // NullPointerException.
        return versionStatus;
    }

    /**
     * Writes all members except the extra info to one array.
     *
     * @return - array object containing the data.
     */
    public final Object[] toArray()
    {
        return new Object[] {
            currentVersion, versionStatus, deviceFlags, downloadUrl,
            allowTypeChange, secondaryFlag
        };
    }

    /**
     * Returns the extraInfo.
     *
     * @return String the extraInfo.
     */
    public final String getExtraInfo()
    {
        return extraInfo;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        if (AppConstants.DEBUG) {
            // secondaryFlag and extraInfo are not included in this text.
            return "VersionInfo [currentVersion " + currentVersion
                + ",versionStatus " + versionStatus + ",deviceFlags " + deviceFlags
                + ",allowTypeChange " + allowTypeChange + ",downloadUrl " + downloadUrl + "]";
        }
        else {
            return super.toString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        ParcelUtil.writeObject(dest, new Object[] {
            currentVersion, versionStatus, deviceFlags, downloadUrl,
            allowTypeChange, secondaryFlag, extraInfo
        });
    }

    /**
     * Android looks up this public static CREATOR field when rebuilding a VersionInfo from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR =
        new VersionInfoCreator();

}
