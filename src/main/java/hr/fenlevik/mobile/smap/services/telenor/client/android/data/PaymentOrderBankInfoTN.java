/*
 * Holds a bank's name, its SWIFT code and a nested PaymentOrderAddressInfoTN, and moves them
 * across Android Parcels in the order name, code, address. The address travels through ParcelUtil
 * as one object and prints through its own toString, so its JSON-like text appears inline.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PaymentOrderBankInfoTN
    implements IDataObject
{
    public static final Parcelable.Creator CREATOR = new PaymentOrderBankInfoTNCreator();
    private String bankName;
    private String swiftCode;
    private PaymentOrderAddressInfoTN address;

    public PaymentOrderBankInfoTN()
    {
    }

    /**
     * Reads the three values in write order. The third must come back as a
     * PaymentOrderAddressInfoTN, or the cast throws ClassCastException.
     */
    public PaymentOrderBankInfoTN(Parcel parcel)
    {
        bankName = (String)ParcelUtil.readObject(parcel);
        swiftCode = (String)ParcelUtil.readObject(parcel);
        address = (PaymentOrderAddressInfoTN)ParcelUtil.readObject(parcel);
    }

    /**
     * Stores the given address reference itself, so later changes made to that address object are
     * seen through this one too.
     */
    public PaymentOrderBankInfoTN(String bankName, String swiftCode, PaymentOrderAddressInfoTN address)
    {
        this.bankName = bankName;
        this.swiftCode = swiftCode;
        this.address = address;
    }

    public final String getBankName()
    {
        return bankName;
    }

    public final void setAddress(PaymentOrderAddressInfoTN address)
    {
        this.address = address;
    }

    public final void setBankName(String bankName)
    {
        this.bankName = bankName;
    }

    public final String getSwiftCode()
    {
        return swiftCode;
    }

    public final void setSwiftCode(String swiftCode)
    {
        this.swiftCode = swiftCode;
    }

    public final PaymentOrderAddressInfoTN getAddress()
    {
        return address;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        // The address goes through StringBuilder.append(Object). A null address prints as null,
        // and a set one embeds its own JSON-like text unquoted.
        return (new StringBuilder()).append("{\"bank-name\":").append(bankName == null ? null : (new StringBuilder()).append("\"").append(bankName).append("\"").toString()).append(",\"swift-code\":").append(swiftCode == null ? null : (new StringBuilder()).append("\"").append(swiftCode).append("\"").toString()).append(",\"address\":").append(address).append("}").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // The order must match the Parcel constructor: name, SWIFT code, then the nested address.
        ParcelUtil.writeObject(parcel, bankName);
        ParcelUtil.writeObject(parcel, swiftCode);
        ParcelUtil.writeObject(parcel, address);
    }

}
