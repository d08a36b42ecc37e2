/*
 * Holds a minimum amount, a maximum amount, a minimum count and a maximum count, and moves the
 * four values across a Parcel. Both the Parcel constructor and writeToParcel follow the order
 * minimalAmount, maximalAmount, minimalCount, maximalCount. toString prints the values as
 * JSON-like text. The setters do not compare the minimum values with the maximum values.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class AuthorizationLimitTN implements IDataObject {

	private CurrencyTN minimalAmount;
	private CurrencyTN maximalAmount;
	/**
	 * The counts are Integer objects, so either may be null; toString then prints null for it.
	 */
	private Integer minimalCount;
	private Integer maximalCount;

    public AuthorizationLimitTN(){}

    /**
     * Reads the four values in the same order writeToParcel writes them.
     */
    public AuthorizationLimitTN(Parcel parcel) {
        minimalAmount = (CurrencyTN)ParcelUtil.readObject(parcel);
        maximalAmount = (CurrencyTN)ParcelUtil.readObject(parcel);
        minimalCount = (Integer)ParcelUtil.readObject(parcel);
        maximalCount = (Integer)ParcelUtil.readObject(parcel);
    }

    public final void setMinimalAmount(CurrencyTN minimalAmount) {
        this.minimalAmount = minimalAmount;
    }

    public final void setMinimalCount(Integer minimalCount) {
        this.minimalCount = minimalCount;
    }

    public final void setMaximalAmount(CurrencyTN maximalAmount) {
        this.maximalAmount = maximalAmount;
    }

    public final void setMaximalCount(Integer maximalCount) {
        this.maximalCount = maximalCount;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The amounts print through CurrencyTN's toString without quotes, so a default instance gives
     * {"minimal-amount":null,"maximal-amount":null,"minimal-count":null,"maximal-count":null}.
     */
    public String toString() {
        return "{"
                + "\"minimal-amount\":" + minimalAmount + ","
                + "\"maximal-amount\":" + maximalAmount + ","
                + "\"minimal-count\":" + minimalCount + ","
                + "\"maximal-count\":" + maximalCount
                + "}";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, minimalAmount);
        ParcelUtil.writeObject(parcel, maximalAmount);
        ParcelUtil.writeObject(parcel, minimalCount);
        ParcelUtil.writeObject(parcel, maximalCount);
    }

    public final static Parcelable.Creator CREATOR = new AuthorizationLimitTNCreator();
}
