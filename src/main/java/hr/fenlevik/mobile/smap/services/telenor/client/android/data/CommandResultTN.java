/*
 * Holds the outcome of a command as two strings, an id and a created-record status. It is filled
 * by setters or by the Parcel constructor and can be read back only through toString or by
 * parceling. writeToParcel and the Parcel constructor share one field order: the id first, then
 * the status.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CommandResultTN implements IDataObject {
    private String id;
    private String createdRecordStatus;

    /**
     * Neither field has a getter, so callers observe the values only through toString or after a
     * parcel round trip.
     */
    public final void setId(String id) {
        this.id = (id);
    }

    public final void setCreatedRecordStatus(String createdRecordStatus) {
        this.createdRecordStatus = (createdRecordStatus);
    }

    public CommandResultTN() {
        super();
    }

    @Override
    public int describeContents() {
        // Zero means the parceled form contains no file descriptors.
        return (0);
    }

    @Override
    public String toString() {
        StringBuilder sb = (new StringBuilder());
        sb.append("{");
        // A null field prints as an unquoted null, and any other value is wrapped in double
        // quotes.
        sb.append("\"id\":").append((id != null) ? ("\"" + id + "\"") : (null));
        sb.append(",\"created-record-status\":").append((createdRecordStatus != null) ? ("\"" + createdRecordStatus + "\"") : (null));
        sb.append("}");
        return (sb.toString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, id);
        ParcelUtil.writeObject(parcel, createdRecordStatus);
    }

    public CommandResultTN(Parcel parcel) {
        super();
        // The reads must stay in the writer's order, because both fields are Strings and a swap
        // would pass silently.
        id = ((String) ParcelUtil.readObject(parcel));
        createdRecordStatus = ((String) ParcelUtil.readObject(parcel));
    }

    public static final Parcelable.Creator CREATOR = (new CommandResultTNCreator());
}
