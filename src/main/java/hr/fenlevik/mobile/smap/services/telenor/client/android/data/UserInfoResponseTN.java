/*
 * Holds a user's last login time, name, customer id, email, msisdn, status and a list of external
 * login providers, and moves them across a Parcel. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so the two must change together. The provider list
 * is created lazily, so its getter, toString and the writer never see null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class UserInfoResponseTN implements IDataObject {

    private Calendar lastLoginOn;
    private String name;
    private String customerId;
    private String email;
    private String msisdn;
    private ArrayList externalLoginProviders;
    private String status;

    public UserInfoResponseTN() {
    }

    /**
     * Reads must follow the writeToParcel order; a reordered read either fails a cast or silently
     * swaps two String fields.
     */
    public UserInfoResponseTN(Parcel parcel) {
        this.lastLoginOn = (Calendar) ParcelUtil.readObject(parcel);
        this.name = (String) ParcelUtil.readObject(parcel);
        this.customerId = (String) ParcelUtil.readObject(parcel);
        this.email = (String) ParcelUtil.readObject(parcel);
        this.msisdn = (String) ParcelUtil.readObject(parcel);
        // The element count is written ahead of the list itself
        final int externalLoginProviders = (Integer) ParcelUtil.readObject(parcel);
        // The count only sets the initial capacity; readList then appends the stored elements, so
        // a count of 2 pre-sizes for two providers.
        this.externalLoginProviders = new ArrayList(externalLoginProviders);
        parcel.readList(this.externalLoginProviders, getClass().getClassLoader());
        this.status = (String) ParcelUtil.readObject(parcel);
    }

    /**
     * A null field is replaced with an empty list on first access, so callers always get a
     * non-null list.
     */
    public final ArrayList getExternalLoginProviders() {
        if (this.externalLoginProviders == null) {
            this.externalLoginProviders = new ArrayList();
        }
        return this.externalLoginProviders;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLastLoginOn(Calendar lastLoginOn) {
        this.lastLoginOn = lastLoginOn;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        final StringBuilder stringRepresentation = new StringBuilder()
            .append("{")
            .append("\"last-login-on\":");
        if (this.lastLoginOn != null) {
            // A new formatter is built on each call and set to the calendar's own zone, so the
            // printed offset is the stored one rather than the device default.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(this.lastLoginOn.getTimeZone());
            stringRepresentation.append("\"").append(dateFormat.format(this.lastLoginOn.getTime())).append("\"");
        } else stringRepresentation.append("null");
        // A null String field is appended as the bare word null, because StringBuilder.append with
        // a null String writes "null"; present values are wrapped in double quotes.
        stringRepresentation.append(",\"name\":").append(this.name != null ? "\"" + this.name + "\"" : null)
            .append(",\"customer-id\":").append(this.customerId != null ? "\"" + this.customerId + "\"" : null)
            .append(",\"email\":").append(this.email != null ? "\"" + this.email + "\"" : null)
            .append(",\"msisdn\":").append(this.msisdn != null ? "\"" + this.msisdn + "\"" : null)
            .append(",\"external-login-providers\":").append(this.getExternalLoginProviders())
            .append(",\"status\":").append(this.status != null ? "\"" + this.status + "\"" : null)
            .append("}");
        return stringRepresentation.toString();
    }

    /**
     * Android's Parcelable contract requires this public static CREATOR field to rebuild instances
     * from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new UserInfoResponseTNCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.lastLoginOn);
        ParcelUtil.writeObject(parcel, this.name);
        ParcelUtil.writeObject(parcel, this.customerId);
        ParcelUtil.writeObject(parcel, this.email);
        ParcelUtil.writeObject(parcel, this.msisdn);
        // Going through the getter turns a null list into an empty one first, so the written count
        // is 0 rather than a failure.
        ParcelUtil.writeObject(parcel, this.getExternalLoginProviders().size());
        parcel.writeList(this.getExternalLoginProviders());
        ParcelUtil.writeObject(parcel, this.status);
    }
}
