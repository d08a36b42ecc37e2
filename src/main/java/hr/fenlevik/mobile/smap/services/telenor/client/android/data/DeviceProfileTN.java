package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Device profile data object.
 * <p/>
 * The class does not specify any thread-safety. The behavior
 * of concurrent access of more than one thread to the same
 * instance is not defined.
 */
public class DeviceProfileTN implements IDataObject {

    /**
     * Defines container for creation of instances of the class.
     */
    public final static Parcelable.Creator CREATOR =
            new DeviceProfileTNCreator();


    //
    // Members.
    //

    private String deviceTags = null;

    private String deviceKind = null;


    //
    // Constructors.
    //

    /**
     * Creates the instance.
     */
    public DeviceProfileTN() {

    }

    /**
     * Creates the instance from a parcel.
     *
     * @param in the parcel to read from.
     */
    public DeviceProfileTN(Parcel in) {

        // Reads must follow the order of writeToParcel, tags before kind. Swapping one side only
        // exchanges the two values without any error, since both are Strings.
        deviceTags = (String) ParcelUtil.readObject(in);
        deviceKind = (String) ParcelUtil.readObject(in);

    }


    //
    // Getters.
    //

    /**
     * Getter for device tags.
     *
     * @return the device tags.
     */
    public final String getDeviceTags() {

        return deviceTags;
    }


    //
    // Setters.
    //

    /**
     * Setter for device tags.
     *
     * @param deviceTags the device tags to set.
     */
    public final void setDeviceTags(String deviceTags) {

        this.deviceTags = deviceTags;
    }

    /**
     * Getter for device kind.
     *
     * @return the device kind.
     */
    public final String getDeviceKind() {

        return deviceKind;
    }

    /**
     * Setter for device kind.
     *
     * @param deviceKind the device kind to set.
     */
    public final void setDeviceKind(String deviceKind) {

        this.deviceKind = deviceKind;
    }


    //
    // IDataObject implementation.
    //

    /*
     * (non-Javadoc)
     * @see hr.telleza.android.stub.IDataObject#describeContents()
     */
    @Override
    public int describeContents() {

        // No file descriptors or other special objects are written, so the content flags are 0.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see hr.telleza.android.stub.IDataObject#toString()
     */
    @Override
    public String toString() {

        StringBuilder str = new StringBuilder();

        str.append("{");
        str.append("\"device-tags\":");
        // A null value prints as a bare null. Otherwise the text goes between quotes as is, with
        // no escaping.
        str.append(deviceTags != null ? "\"" + deviceTags + "\"" : null);
        str.append(",\"device-kind\":");
        str.append(deviceKind != null ? "\"" + deviceKind + "\"" : null);
        str.append("}");

        return str.toString();
    }

    /*
     * (non-Javadoc)
     * @see hr.telleza.android.stub.IDataObject#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order must stay in step with the parcel constructor.
        ParcelUtil.writeObject(dest, deviceTags);
        ParcelUtil.writeObject(dest, deviceKind);

    }

}
