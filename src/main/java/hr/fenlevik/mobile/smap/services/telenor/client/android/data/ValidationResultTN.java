/*
 * Carries a Boolean success flag and a list of error messages, and parcels them as the flag, then
 * the list size, then the list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class ValidationResultTN implements IDataObject {

    private Boolean success;
    private ArrayList errorMessages;

    public ValidationResultTN() {
    }

    public ValidationResultTN(Parcel parcel) {
        this.success = (Boolean) ParcelUtil.readObject(parcel);
        // The element count is written ahead of the list itself
        final int capacity = (Integer) ParcelUtil.readObject(parcel);
        // The count only pre-sizes the list; readList appends the stored elements, so a written
        // count of 0 leaves an empty list.
        this.errorMessages = new ArrayList(capacity);
        parcel.readList(this.errorMessages, getClass().getClassLoader());
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Replaces a null list with an empty one, so writeToParcel and toString never dereference
     * null.
     */
    public final ArrayList getErrorMessages() {
        if (this.errorMessages == null) {
            this.errorMessages = new ArrayList();
        }
        return this.errorMessages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // success goes through String.valueOf, so an unset flag prints as null without quotes; the
        // list prints through ArrayList's toString, for example [a, b].
        final StringBuilder stringRepresentation = new StringBuilder()
            .append("{")
            .append("\"success\":").append(this.success)
            .append(",\"error-messages\":").append(this.getErrorMessages())
            .append("}");
        return stringRepresentation.toString();
    }

    public static final Parcelable.Creator CREATOR = new ValidationResultTNCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.success);
        ParcelUtil.writeObject(parcel, this.getErrorMessages().size());
        parcel.writeList(this.getErrorMessages());
    }
}
