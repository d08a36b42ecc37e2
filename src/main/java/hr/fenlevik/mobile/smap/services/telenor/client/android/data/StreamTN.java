/*
 * Describes a stream's abilities to read, seek, time out and write, plus its length, position and
 * the two timeouts, and moves them across a Parcel. Fields travel in alphabetical order, not in
 * declaration order, so a new field must go into the same slot in both the Parcel constructor and
 * writeToParcel. toString emits the same values under capitalised keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class StreamTN implements IDataObject {
    private Boolean canTimeout;
    private Boolean canRead;
    private Boolean canWrite;
    private Integer length;
    private Integer writeTimeout;
    private Boolean canSeek;
    private Integer position;
    private Integer readTimeout;

    public StreamTN() {
    }

    /**
     * Values are read by position, so each cast must match the type written in that slot; reading
     * canSeek as Integer, for example, would throw ClassCastException.
     */
    public StreamTN(Parcel parcel) {
        canRead = (Boolean) ParcelUtil.readObject(parcel);
        canSeek = (Boolean) ParcelUtil.readObject(parcel);
        canTimeout = (Boolean) ParcelUtil.readObject(parcel);
        canWrite = (Boolean) ParcelUtil.readObject(parcel);
        length = (Integer) ParcelUtil.readObject(parcel);
        position = (Integer) ParcelUtil.readObject(parcel);
        readTimeout = (Integer) ParcelUtil.readObject(parcel);
        writeTimeout = (Integer) ParcelUtil.readObject(parcel);
    }

    public static final Parcelable.Creator CREATOR = new StreamTNCreator();

    /**
     * Sets the value of the length property.
     */
    public final void setLength(Integer value) {
        this.length = value;
    }

    /**
     * Sets the value of the canRead property.
     */
    public final void setCanRead(Boolean value) {
        this.canRead = value;
    }

    /**
     * Sets the value of the canSeek property.
     */
    public final void setCanSeek(Boolean value) {
        this.canSeek = value;
    }

    /**
     * Sets the value of the position property.
     */
    public final void setPosition(Integer value) {
        this.position = value;
    }

    /**
     * Sets the value of the canTimeout property.
     */
    public final void setCanTimeout(Boolean value) {
        this.canTimeout = value;
    }

    /**
     * Sets the value of the readTimeout property.
     */
    public final void setReadTimeout(Integer value) {
        this.readTimeout = value;
    }

    /**
     * Sets the value of the writeTimeout property.
     */
    public final void setWriteTimeout(Integer value) {
        this.writeTimeout = value;
    }

    /**
     * Sets the value of the canWrite property.
     */
    public final void setCanWrite(Boolean value) {
        this.canWrite = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keep this sequence identical to the Parcel constructor: swapping readTimeout and
        // writeTimeout here would exchange the two values on the reading side with no error, since
        // both are Integer.
        ParcelUtil.writeObject(parcel, canRead);
        ParcelUtil.writeObject(parcel, canSeek);
        ParcelUtil.writeObject(parcel, canTimeout);
        ParcelUtil.writeObject(parcel, canWrite);
        ParcelUtil.writeObject(parcel, length);
        ParcelUtil.writeObject(parcel, position);
        ParcelUtil.writeObject(parcel, readTimeout);
        ParcelUtil.writeObject(parcel, writeTimeout);
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("{");
        // Boolean and Integer values are appended unquoted, so an unset field prints as null and
        // the output is valid JSON for any mix of set and unset fields.
        ret.append("\"CanRead\":").append(this.canRead);
        ret.append(",\"CanSeek\":").append(this.canSeek);
        ret.append(",\"CanTimeout\":").append(this.canTimeout);
        ret.append(",\"CanWrite\":").append(this.canWrite);
        ret.append(",\"Length\":").append(this.length);
        ret.append(",\"Position\":").append(this.position);
        ret.append(",\"ReadTimeout\":").append(this.readTimeout);
        ret.append(",\"WriteTimeout\":").append(this.writeTimeout);
        ret.append("}");
        return ret.toString();
    }
}
