/*
 * Holds one statistics entry of a payment order: ids, contract data, a purpose code, descriptions,
 * a category and a basis value. It moves through Android parcels and prints as a JSON-like string.
 * Instances come from the no-argument constructor, the eight-value constructor or the parcel
 * constructor; the parcel constructor reads ten values in the order writeToParcel writes them.
 * category and basis sit at the end of the parcel layout. basis has no setter, so it is non-null
 * only when read from a parcel.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

@SuppressWarnings("unused")
public class PaymentOrderStatisticsTN implements IDataObject {

    /**
     * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild
     * instances.
     */
    public static final Parcelable.Creator CREATOR = new PaymentOrderStatisticsTNCreator();

    /**
     * All ten fields start null.
     */
    public PaymentOrderStatisticsTN() { }
    /**
     * constructor required with customized handling of Parcelable
     * @param inParcel source parcel
     */
    public PaymentOrderStatisticsTN (Parcel inParcel) {
        // Reads ten values in writeToParcel's order, ending with category and basis, which follow
        // transactionDescription exactly as in the two final writes.
        id = (String) ParcelUtil.readObject(inParcel);
        advancePaymentIndicator = (String) ParcelUtil.readObject(inParcel);
        currency = (CurrencyTN) ParcelUtil.readObject(inParcel);
        contractNumber = (String) ParcelUtil.readObject(inParcel);
        contractYear = (String) ParcelUtil.readObject(inParcel);
        // Cast to Integer, not unboxed, so a null purpose code stays null here.
        purposeCode = (Integer) ParcelUtil.readObject(inParcel);
        purposeDescription = (String) ParcelUtil.readObject(inParcel);
        transactionDescription = (String) ParcelUtil.readObject(inParcel);
        category = (String) ParcelUtil.readObject(inParcel);
        basis = (String) ParcelUtil.readObject(inParcel);
    }
    /**
     * custom constructor
     * @param id
     * @param advancePaymentIndicator
     * @param currency
     * @param contractNumber
     * @param contractYear
     * @param purposeCode
     * @param purposeDescription
     * @param transactionDescription
     */
    public PaymentOrderStatisticsTN(String id, String advancePaymentIndicator, CurrencyTN currency, String contractNumber, String contractYear, Integer purposeCode, String purposeDescription, String transactionDescription) {
        // the id argument is taken over
        this.id = id;
        // setId may still replace the id afterwards.
        this.advancePaymentIndicator = advancePaymentIndicator;
        // The remaining arguments are stored as given. category and basis have no parameter here,
        // so they stay null until setCategory is called, or, for basis, until an object is read
        // from a parcel.
        this.currency = currency;
        this.contractNumber = contractNumber;
        this.contractYear = contractYear;
        this.purposeCode = purposeCode;
        this.purposeDescription = purposeDescription;
        this.transactionDescription = transactionDescription;
    }
    private String id;
    private String advancePaymentIndicator;
    private CurrencyTN currency;
    private String contractNumber;
    private String contractYear;
    private Integer purposeCode;
    private String purposeDescription;
    private String transactionDescription;
    private String category;
    private String basis;
    public final String getId() {
        return id;
    }
    public final void setCurrency(CurrencyTN currency) {
        this.currency = currency;
    }
    public final void setPurposeCode(Integer purposeCode) {
        this.purposeCode = purposeCode;
    }
    /**
     * Overwrites whatever id came from a constructor or a parcel.
     */
    public final void setId(String id) {
        this.id = id;
    }
    public final String getAdvancePaymentIndicator() {
        return advancePaymentIndicator;
    }
    public final void setAdvancePaymentIndicator(String advancePaymentIndicator) {
        this.advancePaymentIndicator = advancePaymentIndicator;
    }
    public final CurrencyTN getCurrency() {
        return currency;
    }
    public final void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }
    public final String getContractNumber() {
        return contractNumber;
    }
    public final void setContractYear(String contractYear) {
        this.contractYear = contractYear;
    }
    public final String getContractYear() {
        return contractYear;
    }
    public final void setPurposeDescription(String purposeDescription) {
        this.purposeDescription = purposeDescription;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents ( ) {
        return 0;
    }
    /**
     * Returns the boxed value, which may be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    public final Integer getPurposeCode() {
        return purposeCode;
    }
    public final void setTransactionDescription(String transactionDescription) {
        this.transactionDescription = transactionDescription;
    }
    public final String getPurposeDescription() {
        return purposeDescription;
    }
    public final String getTransactionDescription() {
        return transactionDescription;
    }
    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("{");
        // id is printed first. It is null for objects built with a null id
        // unless setId was called.
        buffer.append("\"id\":").append(id != null ? "\"" + id + "\"" : null);
        // Strings are quoted when non-null and printed as the bare word null otherwise. currency
        // prints through its own toString, and purposeCode prints as a plain number or null.
        buffer.append(",\"advance-payment-indicator\":").append(advancePaymentIndicator != null ? "\"" + advancePaymentIndicator + "\"" : null);
        buffer.append(",\"currency\":").append(currency);
        buffer.append(",\"contract-number\":").append(contractNumber != null ? "\"" + contractNumber + "\"" : null);
        buffer.append(",\"contract-year\":").append(contractYear != null ? "\"" + contractYear + "\"" : null);
        buffer.append(",\"purpose-code\":").append(purposeCode);
        buffer.append(",\"purpose-description\":").append(purposeDescription != null ? "\"" + purposeDescription + "\"" : null);
        buffer.append(",\"transaction-description\":").append(transactionDescription != null ? "\"" + transactionDescription + "\"" : null);
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // Order must match the parcel constructor exactly: the eight constructor values first,
        // then category and basis.
        ParcelUtil.writeObject(outParcel, this.id);
        ParcelUtil.writeObject(outParcel, this.advancePaymentIndicator);
        ParcelUtil.writeObject(outParcel, this.currency);
        ParcelUtil.writeObject(outParcel, this.contractNumber);
        ParcelUtil.writeObject(outParcel, this.contractYear);
        ParcelUtil.writeObject(outParcel, this.purposeCode);
        ParcelUtil.writeObject(outParcel, this.purposeDescription);
        ParcelUtil.writeObject(outParcel, this.transactionDescription);
        ParcelUtil.writeObject(outParcel, category);
        ParcelUtil.writeObject(outParcel, basis);
    }

    public final String getCategory() {
        return category;
    }

    /**
     * basis is assigned only by the parcel constructor, since no setter exists for it.
     */
    public final String getBasis() {
        return basis;
    }

    /**
     * category is written to and read from the parcel, but it is not among the keys toString
     * prints.
     */
    public final void setCategory(String category) {
        this.category = category;
    }
}
