package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Represents account for receiving currency conversion
 */
public class CurrencyExchangeAccountTN implements IDataObject {

    /**
     * CREATOR - (Declared in separate class implementing Parcelable.Creator)
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new CurrencyExchangeAccountTNCreator();

    /**
     * Both fields stay null after the no-argument constructor and may stay null through
     * parcelling.
     */
    private String accountNumber;
    private String currencyCode;

    public CurrencyExchangeAccountTN() {
    }

    /**
     * Constructs CurrencyExchangeAccountTN from parcel.
     *
     * @param p parcel
     */
    public CurrencyExchangeAccountTN(Parcel p) {


        // accountNumber is read before currencyCode, matching writeToParcel. Changing one side
        // alone silently swaps the two values.
        this.accountNumber = (String) ParcelUtil.readObject(p);


        this.currencyCode = (String) ParcelUtil.readObject(p);
    }

    /**
     * gets the value of the property accountNumber.
     *
     * @return property accountNumber.
     */

    public final String getAccountNumber() {

        return this.accountNumber;
    }

    /**
     * sets the value of the property accountNumber.
     *
     * @param accountNumber new dataType property value
     */

    public final void setAccountNumber(String accountNumber) {

        this.accountNumber = accountNumber;
    }

    /**
     * sets the value of the property currencyCode.
     *
     * @param currencyCode new dataType property value
     */

    public final void setCurrencyCode(String currencyCode) {

        this.currencyCode = currencyCode;
    }


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");


        sb.append("\"account-number\":");
        // A null field is written as the bare word null and other values are quoted, e.g.
        // {"account-number":"123","currency-code":null}.
        sb.append(accountNumber != null ? "\"" + accountNumber + "\"" : null);


        sb.append(",\"currency-code\":");
        sb.append(currencyCode != null ? "\"" + currencyCode + "\"" : null);


        sb.append("}");
        return sb.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {


        // Keep this order matched to the Parcel constructor.
        ParcelUtil.writeObject(parcel, this.accountNumber);


        ParcelUtil.writeObject(parcel, this.currencyCode);
    }


}
