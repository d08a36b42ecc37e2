/*
 * Holds six strings that describe a bank and moves them across Android Parcels: SWIFT code, name,
 * address, city, country code and type. The Parcel constructor and writeToParcel share this fixed
 * order. toString renders the same six fields as JSON-like text. Unlike PaymentOrderBankInfoTN,
 * the address here is a single string rather than a nested address object.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PaymentOrderBankTN
    implements IDataObject
{
    public static final Parcelable.Creator CREATOR = new PaymentOrderBankTNCreator();
    private String swiftCode;
    private String bankName;
    private String bankAddress;
    private String bankCity;
    private String countryCode;
    private String bankType;

    public PaymentOrderBankTN()
    {
    }

    /**
     * Each read is cast to String and must match the write order. Because all six fields are
     * strings, swapping two lines would silently exchange their values instead of failing a cast.
     */
    public PaymentOrderBankTN(Parcel parcel)
    {
        swiftCode = (String)ParcelUtil.readObject(parcel);
        bankName = (String)ParcelUtil.readObject(parcel);
        bankAddress = (String)ParcelUtil.readObject(parcel);
        bankCity = (String)ParcelUtil.readObject(parcel);
        countryCode = (String)ParcelUtil.readObject(parcel);
        bankType = (String)ParcelUtil.readObject(parcel);
    }

    public final String getSwiftCode()
    {
        return swiftCode;
    }

    public final void setSwiftCode(String swiftCode)
    {
        this.swiftCode = swiftCode;
    }

    public final String getBankName()
    {
        return bankName;
    }

    public final void setBankName(String bankName)
    {
        this.bankName = bankName;
    }

    public final String getBankAddress()
    {
        return bankAddress;
    }

    public final void setBankAddress(String bankAddress)
    {
        this.bankAddress = bankAddress;
    }

    public final String getBankCity()
    {
        return bankCity;
    }

    public final void setBankCity(String bankCity)
    {
        this.bankCity = bankCity;
    }

    /**
     * Zero reports that the parcelled form has no special contents, such as file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public final String getCountryCode()
    {
        return countryCode;
    }

    public final void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public final void setBankType(String bankType)
    {
        this.bankType = bankType;
    }

    @Override
    public String toString()
    {
        // A null field prints as bare null, and a set field appears in double quotes. For example,
        // SWIFT code X with bank type null gives {"swift-code":"X",...,"bank-type":null}.
        return (new StringBuilder()).append("{\"swift-code\":").append(swiftCode == null ? null : (new StringBuilder()).append("\"").append(swiftCode).append("\"").toString()).append(",\"bank-name\":").append(bankName == null ? null : (new StringBuilder()).append("\"").append(bankName).append("\"").toString()).append(",\"bank-address\":").append(bankAddress == null ? null : (new StringBuilder()).append("\"").append(bankAddress).append("\"").toString()).append(",\"bank-city\":").append(bankCity == null ? null : (new StringBuilder()).append("\"").append(bankCity).append("\"").toString()).append(",\"country-code\":").append(countryCode == null ? null : (new StringBuilder()).append("\"").append(countryCode).append("\"").toString()).append(",\"bank-type\":").append(bankType == null ? null : (new StringBuilder()).append("\"").append(bankType).append("\"").toString()).append("}").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Keep this in step with the Parcel constructor. All six values are strings, so a mismatch
        // would misplace data without raising an error.
        ParcelUtil.writeObject(parcel, swiftCode);
        ParcelUtil.writeObject(parcel, bankName);
        ParcelUtil.writeObject(parcel, bankAddress);
        ParcelUtil.writeObject(parcel, bankCity);
        ParcelUtil.writeObject(parcel, countryCode);
        ParcelUtil.writeObject(parcel, bankType);
    }

}
