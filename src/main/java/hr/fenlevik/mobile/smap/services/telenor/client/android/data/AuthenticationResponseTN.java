/*
 * Carries the result of an authentication step: msisdn, otp, email, customerId and a temporary
 * flag. It is a plain bean that can cross a Parcel. writeToParcel writes the five fields in one
 * fixed order and the Parcel constructor reads them back in that same order, so the two lists must
 * always change together. toString builds JSON-like text from the same fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class AuthenticationResponseTN implements IDataObject {

    private String msisdn;
    private String otp;
    private String email;
    private String customerId;
    /**
     * A Boolean object rather than a primitive, so the flag may be null and then prints as null.
     */
    private Boolean temporary;

    public AuthenticationResponseTN(){}

    /**
     * Reads msisdn, otp, email, customerId, temporary in that order; a new field has to be
     * inserted at the same position here and in writeToParcel.
     */
    public AuthenticationResponseTN(Parcel parcel) {
        this.msisdn = (String) ParcelUtil.readObject(parcel);
        this.otp = (String) ParcelUtil.readObject(parcel);
        this.email = (String) ParcelUtil.readObject(parcel);
        this.customerId = (String) ParcelUtil.readObject(parcel);
        this.temporary = (Boolean) ParcelUtil.readObject(parcel);
    }

    public final String getMsisdn() {
        return this.msisdn;
    }

    public final void setTemporary(Boolean temporary) {
        this.temporary = temporary;
    }

    public final void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getCustomerId() {
        return customerId;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Returning 0 declares that the parcelled form contains no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public final Boolean getTemporary() {
        return this.temporary;
    }

    /**
     * Non-null strings are wrapped in quotes and temporary is printed bare, so a fresh instance
     * gives {"msisdn":null,"otp":null,"email":null,"customer-id":null,"temporary":null}.
     */
    public String toString() {
        return "{"
                + "\"msisdn\":" + ((this.msisdn != null) ? "\"" + this.msisdn + "\"" : null) + ","
                + "\"otp\":" + ((this.otp != null) ? "\"" + this.otp + "\"" : null) + ","
                + "\"email\":" + ((this.email != null) ? "\"" + this.email + "\"" : null) + ","
                + "\"customer-id\":" + ((this.customerId != null) ? "\"" + this.customerId + "\"" : null) + ","
                + "\"temporary\":" + this.temporary
                + "}";
    }

    /**
     * The write order must stay identical to the read order in the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.msisdn);
        ParcelUtil.writeObject(parcel, this.otp);
        ParcelUtil.writeObject(parcel, this.email);
        ParcelUtil.writeObject(parcel, customerId);
        ParcelUtil.writeObject(parcel, temporary);
    }

    public final static Parcelable.Creator CREATOR = new AuthenticationResponseTNCreator();

}
