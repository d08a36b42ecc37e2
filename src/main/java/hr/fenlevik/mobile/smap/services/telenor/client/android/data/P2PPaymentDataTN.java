/*
 * Carries a service fee calculation together with an account number and copies both to and from
 * Android parcels, reading them back in the order writeToParcel writes them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class P2PPaymentDataTN implements IDataObject {

    private ServiceFeeCalculationTN calculation;
    private String accountNumber;

    public P2PPaymentDataTN() {
    }

    /**
     * Reads the calculation first and the account number second, mirroring writeToParcel; if
     * either side's order changes alone, the casts fail.
     */
    public P2PPaymentDataTN(Parcel parcel) {
        this.calculation = (ServiceFeeCalculationTN) ParcelUtil.readObject(parcel);
        this.accountNumber = (String) ParcelUtil.readObject(parcel);
    }

    public final ServiceFeeCalculationTN getCalculation() {
        return calculation;
    }

    public final void setCalculation(ServiceFeeCalculationTN calculation) {
        this.calculation = calculation;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"calculation\":").append(calculation);
        sb.append(",\"account-number\":").append((null != accountNumber) ? "\"" + accountNumber + "\"" : null);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.calculation);
        ParcelUtil.writeObject(parcel, this.accountNumber);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator CREATOR = new P2PPaymentDataTNCreator();

}
