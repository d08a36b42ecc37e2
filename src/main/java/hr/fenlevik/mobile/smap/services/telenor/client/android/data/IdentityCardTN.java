/*
 * Holds identity card details as six strings set one by one and shipped as an Android Parcelable:
 * the number, issuing, start and end dates, issuing place and authority. The dates are plain text,
 * so their format is whatever the caller set, and nothing here parses or compares them.
 * writeToParcel and the Parcel constructor process the six fields in one fixed order that both
 * must share.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class IdentityCardTN implements IDataObject {

    private String cardNumber;

    private String issuingDate;

    private String endDate;

    private String startDate;

    private String issuingPlace;

    private String authority;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setIssuingDate(String issuingDate) {
        this.issuingDate = issuingDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setIssuingPlace(String issuingPlace) {
        this.issuingPlace = issuingPlace;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public IdentityCardTN() {
    }

    /**
     * The order is card number, issuing date, end date, start date, issuing place, authority. End
     * date comes before start date here and in writeToParcel, and both must keep that.
     */
    public IdentityCardTN(Parcel in) {
        cardNumber = (String) ParcelUtil.readObject(in);
        issuingDate = (String) ParcelUtil.readObject(in);
        endDate = (String) ParcelUtil.readObject(in);
        startDate = (String) ParcelUtil.readObject(in);
        issuingPlace = (String) ParcelUtil.readObject(in);
        authority = (String) ParcelUtil.readObject(in);
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, cardNumber);
        ParcelUtil.writeObject(out, issuingDate);
        ParcelUtil.writeObject(out, endDate);
        ParcelUtil.writeObject(out, startDate);
        ParcelUtil.writeObject(out, issuingPlace);
        ParcelUtil.writeObject(out, authority);
    }

    /**
     * Android finds this field under the name CREATOR when an instance is unmarshalled.
     */
    public static final Parcelable.Creator CREATOR = new IdentityCardTNCreator();

    @Override
    public String toString() {
        // Each field is quoted when set and printed as a bare null when not, in the same order as
        // the parcel.
        return "{"
               + "\"card-number\":" + (cardNumber != null ? "\""+cardNumber+"\"" : null)
               + ",\"issuing-date\":" + (issuingDate != null ? "\""+issuingDate+"\"" : null)
               + ",\"end-date\":" + (endDate != null ? "\""+endDate+"\"" : null)
               + ",\"start-date\":" + (startDate != null ? "\""+startDate+"\"" : null)
               + ",\"issuing-place\":" + (issuingPlace != null ? "\""+issuingPlace+"\"" : null)
               + ",\"authority\":" + (authority != null ? "\""+authority+"\"" : null)
               + "}";
    }
}
