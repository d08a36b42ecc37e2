/*
 * Holds a single card number String, parcels it as one object and renders it as JSON-like text
 * with one key.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class VisitorProfileTN implements IDataObject {

    private String cardNumber;

    public VisitorProfileTN() {
    }

    public VisitorProfileTN(Parcel parcel) {
        this.cardNumber = (String) ParcelUtil.readObject(parcel);
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // The value is quoted as given; a null card number appends the bare word null.
        final StringBuilder stringRepresentation = new StringBuilder()
            .append("{")
            .append("\"card-number\":").append(this.cardNumber != null ? "\"" + this.cardNumber + "\"" : null)
            .append("}");
        return stringRepresentation.toString();
    }

    public static final Parcelable.Creator CREATOR = new VisitorProfileTNCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.cardNumber);
    }
}
