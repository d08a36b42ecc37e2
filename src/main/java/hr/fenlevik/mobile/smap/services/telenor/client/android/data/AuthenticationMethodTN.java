/*
 * Pairs a method identifier with an optional authorization limit and carries both across a Parcel.
 * The Parcel constructor reads the identifier and then the limit, matching the order writeToParcel
 * writes them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class AuthenticationMethodTN implements IDataObject {

    private String methodIdentifier;
    private AuthorizationLimitTN limit;

    public AuthenticationMethodTN(){}

    /**
     * Field order here must match writeToParcel exactly; swapping the two reads would cast the
     * limit to String and fail.
     */
    public AuthenticationMethodTN(Parcel parcel) {
        this.methodIdentifier = (String) ParcelUtil.readObject(parcel);
        this.limit = (AuthorizationLimitTN) ParcelUtil.readObject(parcel);
    }

    public final void setLimit(AuthorizationLimitTN limit) {
        this.limit = limit;
    }

    public final void setMethodIdentifier(String methodIdentifier) {
        this.methodIdentifier = methodIdentifier;
    }

    /**
     * The identifier is quoted only when non-null, so a missing one prints as bare null; the limit
     * prints through its own toString.
     */
    public String toString() {
        return "{"
                + "\"method-identifier\":" + ((this.methodIdentifier != null) ? "\"" + this.methodIdentifier + "\"" : null) + ","
                + "\"limit\":" + limit
                + "}";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.methodIdentifier);
        ParcelUtil.writeObject(parcel, limit);
    }

    public final static Parcelable.Creator CREATOR = new AuthenticationMethodTNCreator();
}
