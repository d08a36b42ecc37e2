/*
 * Holds a loan's installment count, the number of installments with special pricing, and the
 * special pricing fee. The values move through a Parcel in that order and print through toString,
 * with the fee at eight decimal places.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Contains installment counts and the special pricing fee
 */
public class RefinansingInstallmentsTN implements IDataObject {

	/**
	 * Android's Parcelable contract looks up this public static field to recreate instances from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<RefinansingInstallmentsTN> CREATOR = new RefinansingInstallmentsTNCreator();
		
	public RefinansingInstallmentsTN() {
    }

    public RefinansingInstallmentsTN(Parcel parcel) {
        installments = (Integer) ParcelUtil.readObject(parcel);
        specialPricingInstallments = (Integer) ParcelUtil.readObject(parcel);
        // The fee is assigned only here; the class has no setter or getter for it, so apart from
        // this constructor it is read only by writeToParcel and toString.
        specialPricingFee = (Double) ParcelUtil.readObject(parcel);
    }
    

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, installments);
        ParcelUtil.writeObject(parcel, specialPricingInstallments);
        ParcelUtil.writeObject(parcel, specialPricingFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Number of installments of a loan.
     */
    private Integer installments;

    private Integer specialPricingInstallments;

    /**
     * Special pricing fee for rate amount
     */
    private Double specialPricingFee;

    public final Integer getInstallments() {
        return installments;
    }

    public final void setInstallments(Integer value) {
        this.installments = value;
    }

    public final Integer getSpecialPricingInstallments() {
        return specialPricingInstallments;
    }

    public final void setSpecialPricingInstallments(Integer value) {
        this.specialPricingInstallments = value;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        // Integers append as plain numbers, and null as the literal null.
        result.append("\"installments\":").append(installments);
        result.append(",\"special-pricing-installments\":").append(specialPricingInstallments);
        result.append(",\"special-pricing-fee\":");
        
        if (specialPricingFee != null) {            
            // Uses a fixed en-US format with eight fraction digits, independent of the device
            // locale: a fee of 2.5 prints 2.50000000 and 0.1 prints 0.10000000.
            result.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(new Locale("en", "US"))).format(specialPricingFee));
        } else {
            result.append("null");
        }
        result.append("}");
        return result.toString();
    }
}
