/*
 * Describes a card reservation for transport in an Android Parcel: a payment description, three
 * amounts of type CurrencyTN, a ValidityPeriodTN, a RelatedCardTN, a PaymentAccountTN and three
 * further strings. Each nested object is written and read as a whole through ParcelUtil, in the
 * same ten-step order the Parcel constructor expects. Getters and setters are uneven, so some
 * fields have only one of the two. toString prints eight of the ten fields, leaving out account
 * and channel.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * CardReservationTN
 */
public class CardReservationTN implements IDataObject {

    public static final Parcelable.Creator CREATOR = new CardReservationTNCreator();

    /**
     * Payment Description.
     */
    private String paymentDescription;

    /**
     * Amount.
     */
    private CurrencyTN amount;

    /**
     * Instructed Amount.
     */
    private CurrencyTN instructedAmount;

    /**
     * Settlement Amount.
     */
    private CurrencyTN settlementAmount;

    /**
     * Validity Period.
     */
    private ValidityPeriodTN validityPeriod;

    /**
     * Kind.
     */
    private String kind;

    /**
     * Related Instruction.
     */
    private String relatedInstruction;

    /**
     * Related card.
     */
    private RelatedCardTN relatedCard;
    /**
     * account and channel have getters but no setters, so a reservation made with the empty
     * constructor keeps them null unless it is built from a Parcel.
     */
    private PaymentAccountTN account;
    private String channel;

    //********************************************
    // Constructor(s)
    //********************************************
    /**
     * Empty constructor.
     */
    public CardReservationTN() {
        //noop.
    }

    /**
     * CardReservationTN constructor.
     *
     * @param in a parcel where state of the object has been serialized.
     */
    public CardReservationTN(final Parcel in) {
        // Reads must match writeToParcel one for one; each call takes the next value, so
        // reordering shifts every later field.
        paymentDescription = (String) ParcelUtil.readObject(in);
        // Nested objects come back as Object and are cast to the field type: null passes, and any
        // other type throws ClassCastException.
        amount = (CurrencyTN) ParcelUtil.readObject(in);
        instructedAmount = (CurrencyTN) ParcelUtil.readObject(in);
        settlementAmount = (CurrencyTN) ParcelUtil.readObject(in);
        validityPeriod = (ValidityPeriodTN) ParcelUtil.readObject(in);
        kind = (String) ParcelUtil.readObject(in);
        relatedInstruction = (String) ParcelUtil.readObject(in);
        relatedCard = (RelatedCardTN) ParcelUtil.readObject(in);
        // account and channel are read last, matching the last two writes.
        account = (PaymentAccountTN) ParcelUtil.readObject(in);
        channel = (String) ParcelUtil.readObject(in);
    }

    //********************************************
    // Getters and Setters
    //********************************************

    public final String getPaymentDescription() {
        return paymentDescription;
    }

    public final void setAmount(final CurrencyTN value) {
        amount = value;
    }

    public final void setRelatedCard(final RelatedCardTN value) {
        relatedCard = value;
    }

    public final void setValidityPeriod(final ValidityPeriodTN value) {
        validityPeriod = value;
    }

    public final void setPaymentDescription(final String value) {
        this.paymentDescription = value;
    }

    public final CurrencyTN getAmount() {
        return amount;
    }

    public final void setInstructedAmount(final CurrencyTN value) {
        this.instructedAmount = value;
    }

    public final void setKind(final String value) {
        this.kind = value;
    }

    public final CurrencyTN getSettlementAmount() {
        return settlementAmount;
    }

    public final void setSettlementAmount(final CurrencyTN value) {
        this.settlementAmount = value;
    }

    public final ValidityPeriodTN getValidityPeriod() {
        return validityPeriod;
    }

    //********************************************
    // Override(s)
    //********************************************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelUtil.writeObject(dest, paymentDescription);
        ParcelUtil.writeObject(dest, amount);
        ParcelUtil.writeObject(dest, instructedAmount);
        ParcelUtil.writeObject(dest, settlementAmount);
        ParcelUtil.writeObject(dest, validityPeriod);
        ParcelUtil.writeObject(dest, kind);
        ParcelUtil.writeObject(dest, relatedInstruction);
        ParcelUtil.writeObject(dest, relatedCard);
        // account and channel are sent through the Parcel even though toString leaves them out.
        ParcelUtil.writeObject(dest, account);
        ParcelUtil.writeObject(dest, channel);
    }

    public final String getRelatedInstruction() {
        return relatedInstruction;
    }

    public final void setRelatedInstruction(final String value) {
        this.relatedInstruction = value;
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();

        str.append("{");

        String value = "";
        str.append("\"payment-description\":");
        // A set string is quoted without escaping; a null one prints as bare null.
        value = null != paymentDescription ? "\"" + paymentDescription + "\"" : null;
        str.append(value);

        str.append(",\"amount\":");
        // Nested objects are appended through their own toString without quotes, and a null one
        // prints as null, so the whole text is object-shaped only if those types print themselves
        // that way.
        str.append(amount);

        str.append(",\"instructed-amount\":");
        str.append(instructedAmount);

        str.append(",\"settlement-amount\":");
        str.append(settlementAmount);

        str.append(",\"validity-period\":");
        str.append(validityPeriod);

        str.append(",\"kind\":");
        value = null != kind ? "\"" + kind + "\"" : null;
        str.append(value);

        str.append(",\"related-instruction\":");
        value = null != relatedInstruction ? "\"" + relatedInstruction + "\"" : null;
        str.append(value);

        str.append(",\"related-card\":");
        str.append(relatedCard);

        // The closing brace follows related-card directly, so account and channel never appear in
        // this output.
        str.append("}");

        return str.toString();
    }

    public final PaymentAccountTN getAccount() {
        return account;
    }

    public final String getChannel() {
        return channel;
    }
}
