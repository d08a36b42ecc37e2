/*
 * Describes one currency: its name, translated name, symbol, currency code, alphanumeric code and
 * a convertibility flag. The six values cross a Parcel in declaration order through the Parcel
 * constructor and writeToParcel. toString prints them as a JSON-like object.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ReferenceDataCurrencyTN implements IDataObject {

    //<editor-fold desc="Serialization stuff">
    
    public static final Parcelable.Creator<ReferenceDataCurrencyTN> CREATOR = new ReferenceDataCurrencyTNCreator();

    public ReferenceDataCurrencyTN() {
    }

    /**
     * Reads the values in writeToParcel's order, with the Boolean last, so inserting a field
     * anywhere means changing both methods at the same position.
     */
    public ReferenceDataCurrencyTN(Parcel parcel) {
        name = (String) ParcelUtil.readObject(parcel);
        translatedName = (String) ParcelUtil.readObject(parcel);
        currencySymbol = (String) ParcelUtil.readObject(parcel);
        currencyCode = (String) ParcelUtil.readObject(parcel);
        alphanumericCode = (String) ParcelUtil.readObject(parcel);
        convertible = (Boolean) ParcelUtil.readObject(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, name);
        ParcelUtil.writeObject(parcel, translatedName);
        ParcelUtil.writeObject(parcel, currencySymbol);
        ParcelUtil.writeObject(parcel, currencyCode);
        ParcelUtil.writeObject(parcel, alphanumericCode);
        ParcelUtil.writeObject(parcel, convertible);
    }

    /**
     * Zero tells the Parcelable contract that the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    //</editor-fold>
    
    private String name;

    private String translatedName;

    private String currencySymbol;

    private String currencyCode;

    private String alphanumericCode;

    /**
     * A Boolean, so it can be true, false or null. getConvertible returns null unchanged, and
     * unboxing that to boolean would throw NullPointerException.
     */
    private Boolean convertible;

    public final String getAlphanumericCode() {
        return alphanumericCode;
    }

    public final void setConvertible(Boolean value) {
        this.convertible = value;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final Boolean getConvertible() {
        return convertible;
    }

    public final void setTranslatedName(String value) {
        this.translatedName = value;
    }

    public final void setCurrencySymbol(String value) {
        this.currencySymbol = value;
    }

    public final void setCurrencyCode(String value) {
        this.currencyCode = value;
    }

    public final void setAlphanumericCode(String value) {
        this.alphanumericCode = value;
    }

    /**
     * The five string fields are quoted, while convertible is appended as an Object, giving true,
     * false or bare null.
     */
    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("\"name\":").append(name != null ? "\"" + name + "\"" : null);
        result.append(",\"translated-name\":").append(translatedName != null ? "\"" + translatedName + "\"" : null);
        result.append(",\"currency-symbol\":").append(currencySymbol != null ? "\"" + currencySymbol + "\"" : null);
        result.append(",\"currency-code\":").append(currencyCode != null ? "\"" + currencyCode + "\"" : null);
        result.append(",\"alphanumeric-code\":").append(alphanumericCode != null ? "\"" + alphanumericCode + "\"" : null);
        // The printed key is is-convertible rather than the field name.
        result.append(",\"is-convertible\":").append(convertible);        
        result.append("}");
        return result.toString();
    }
    
}
