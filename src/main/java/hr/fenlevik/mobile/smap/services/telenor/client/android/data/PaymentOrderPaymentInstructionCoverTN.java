/*
 * Holds one cover line of a payment order: an id, an amount, a description and an account string.
 * It moves through Android parcels and prints as a JSON-like string. The parcel constructor reads
 * the four values in the same order writeToParcel writes them, so the two methods must change
 * together.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

@SuppressWarnings("unused")
public class PaymentOrderPaymentInstructionCoverTN implements IDataObject {

    /**
     * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild
     * instances.
     */
    public static final Parcelable.Creator CREATOR = new PaymentOrderPaymentInstructionCoverTNCreator();

    /**
     * Leaves all four fields null.
     */
    public PaymentOrderPaymentInstructionCoverTN() { }
    /**
     * constructor required with customized handling of Parcelable
     * @param inParcel source parcel
     */
    public PaymentOrderPaymentInstructionCoverTN (Parcel inParcel) {
        // The order coverId, amount, description, nominalAccount must stay identical to
        // writeToParcel; reordering shifts the values or breaks the casts.
        coverId = (String) ParcelUtil.readObject(inParcel);
        amount = (CurrencyTN) ParcelUtil.readObject(inParcel);
        description = (String) ParcelUtil.readObject(inParcel);
        nominalAccount = (String) ParcelUtil.readObject(inParcel);
    }
    private String coverId;
    private CurrencyTN amount;
    private String description;
    private String nominalAccount;
    public final void setCoverId(String coverId) {
        this.coverId = coverId;
    }
    public final void setAmount(CurrencyTN amount) {
        this.amount = amount;
    }
    public final void setDescription(String description) {
        this.description = description;
    }
    public final void setNominalAccount(String nominalAccount) {
        this.nominalAccount = nominalAccount;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents ( ) {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append("{");
        // Null strings print as the bare word null. Non-null ones are wrapped in quotes without
        // escaping, and amount prints through CurrencyTN's own toString.
        buffer.append("\"cover-id\":").append(coverId != null ? "\"" + coverId + "\"" : null);
        buffer.append(",\"amount\":").append(amount);
        buffer.append(",\"description\":").append(description != null ? "\"" + description + "\"" : null);
        buffer.append(",\"nominal-account\":").append(nominalAccount != null ? "\"" + nominalAccount + "\"" : null);
        buffer.append("}");
        return buffer.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        ParcelUtil.writeObject(outParcel, this.coverId);
        ParcelUtil.writeObject(outParcel, this.amount);
        ParcelUtil.writeObject(outParcel, this.description);
        ParcelUtil.writeObject(outParcel, this.nominalAccount);
    }
}
