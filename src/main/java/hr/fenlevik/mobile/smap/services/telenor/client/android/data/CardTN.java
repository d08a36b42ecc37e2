package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Card client side API class.
 *
 */
public class CardTN implements IDataObject {
    /**
     * Android rebuilds parcelled objects through a public static field named CREATOR, so this
     * field's name and modifiers must stay as they are.
     */
    public final static Parcelable.Creator CREATOR =
            new CardTNCreator();
    /**
     * Card owner
     */
    private String owner;
    /**
     * Card brand
     */
    private String brand;
    /**
     * Card type
     */
    private String kind;
    /**
     * Card credit/debit type
     */
    private String creditDebit;
    /**
     * Card emboss first line
     */
    private String embossFirstLine;
    /**
     * Card status
     */
    private String status;
    /**
     * Card expiry date
     */
    private Calendar expiryDate;
    /**
     * Card number
     */
    private String number;
    /**
     * Card short number
     */
    private String shortNumber;
    /**
     * Card primary
     */
    private Boolean primary;
    /**
     * Related Accounts
     */
    private ResultHolderTN relatedAccounts;
    /**
     * Balances
     */
    private BalancesTN balances;
    /**
     * Can change pin
     */
    private Boolean canChangePin;
    /**
     * Card identifier
     */
    private String identifier;
    /**
     * Card emboss second line
     */
    private String embossSecondLine;
    /**
     * Card issue date
     */
    private Calendar issueDate;
    /**
     * Card activation date
     */
    private Calendar activationDate;
    /**
     * Card delivery date
     */
    private Calendar deliveryDate;
    /**
     * Card related account number
     */
    private String relatedAccountNumber;
    /**
     * Card Nickname
     */
    private String nickname;
    /**
     * Card limits
     */
    private String limits;
    private Boolean onlinePaymentsEnabled;

    /**
     * Leaves every field null, so toString prints null for each key and the parcel carries only
     * nulls.
     */
    public CardTN() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Values come back by position
     * only, so adding, removing or moving a field on one side shifts every later value. That gives
     * a ClassCastException, or a value silently landing in the wrong String field. Any field may
     * come back null.
     */
    public CardTN(Parcel parcel) {
        owner = (String) ParcelUtil.readObject(parcel);
        brand = (String) ParcelUtil.readObject(parcel);
        kind = (String) ParcelUtil.readObject(parcel);
        creditDebit = (String) ParcelUtil.readObject(parcel);
        embossFirstLine = (String) ParcelUtil.readObject(parcel);
        status = (String) ParcelUtil.readObject(parcel);
        expiryDate = (Calendar) ParcelUtil.readObject(parcel);
        number = (String) ParcelUtil.readObject(parcel);
        shortNumber = (String) ParcelUtil.readObject(parcel);
        primary = (Boolean) ParcelUtil.readObject(parcel);
        relatedAccounts = (ResultHolderTN) ParcelUtil.readObject(parcel);
        balances = (BalancesTN) ParcelUtil.readObject(parcel);
        canChangePin = (Boolean) ParcelUtil.readObject(parcel);
        identifier = (String) ParcelUtil.readObject(parcel);
        embossSecondLine = (String) ParcelUtil.readObject(parcel);
        issueDate = (Calendar) ParcelUtil.readObject(parcel);
        activationDate = (Calendar) ParcelUtil.readObject(parcel);
        deliveryDate = (Calendar) ParcelUtil.readObject(parcel);
        relatedAccountNumber = (String) ParcelUtil.readObject(parcel);
        nickname = (String) ParcelUtil.readObject(parcel);
        limits = (String) ParcelUtil.readObject(parcel);
        onlinePaymentsEnabled = (Boolean) ParcelUtil.readObject(parcel);
    }

    /**
     * Get card owner.
     *
     * @return the card's owner.
     */
    public final String getOwner() {
        return owner;
    }

    /**
     * Set balances
     *
     * @param balances
     */
    public final void setBalances(BalancesTN balances) {
        this.balances = balances;
    }

    /**
     * Set related accounts
     *
     * @param relatedAccounts
     */
    public final void setRelatedAccounts(ResultHolderTN relatedAccounts) {
        this.relatedAccounts = relatedAccounts;
    }

    /**
     * Set card primary
     *
     * @param primary
     */
    public final void setPrimary(Boolean primary) {
        this.primary = primary;
    }

    /**
     * Set card owner.
     *
     * @param owner - the owner of the card.
     */
    public final void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Set card expiry date
     *
     * @param expiryDate
     */
    public final void setExpiryDate(Calendar expiryDate) {
        // Stores the caller's Calendar itself, not a copy. Later changes made through either
        // reference show up in this card's toString and parcel output.
        this.expiryDate = expiryDate;
    }

    /**
     * Get brand
     *
     * @return brand
     */
    public final String getBrand() {
        return brand;
    }

    /**
     * Set can change pin
     *
     * @param canChangePin
     */
    public final void setCanChangePin(Boolean canChangePin) {
        this.canChangePin = canChangePin;
    }

    /**
     * Set card brand.
     *
     * @param brand - the brand of the card.
     */
    public final void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Get kind.
     *
     * @return kind.
     */
    public final String getKind() {
        return kind;
    }

    /**
     * Set kind.
     *
     * @param kind - the kind of the card.
     */
    public final void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Get credit debit.
     *
     * @return credit debit.
     */
    public final String getCreditDebit() {
        return creditDebit;
    }

    /**
     * Set credit debit.
     *
     * @param creditDebit - the credit/debit type of the card.
     */
    public final void setCreditDebit(String creditDebit) {
        this.creditDebit = creditDebit;
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel needs special handling such as a file descriptor, so no content
        // flags are reported.
        return 0;
    }

    /**
     * Get emboss first line
     *
     * @return emboss first line
     */
    public final String getEmbossFirstLine() {
        return embossFirstLine;
    }

    /**
     * Set Emboss first line
     *
     * @param embossFirstLine
     */
    public final void setEmbossFirstLine(String embossFirstLine) {
        this.embossFirstLine = embossFirstLine;
    }

    /**
     * Get status
     *
     * @return status
     */
    public final String getStatus() {
        return status;
    }

    /**
     * Set status
     *
     * @param status
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Get expiry date
     *
     * @return expiry date
     */
    public final Calendar getExpiryDate() {
        // Returns the stored Calendar instance, so changing it changes this card.
        return expiryDate;
    }

    /**
     * Set Number
     *
     * @param number
     */
    public final void setNumber(String number) {
        this.number = number;
    }

    /**
     * Get Number
     *
     * @return number
     */
    public final String getNumber() {
        return number;
    }

    /**
     * Set short number
     *
     * @param shortNumber
     */
    public final void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }

    /**
     * Get short number
     *
     * @return shortNumber
     */
    public final String getShortNumber() {
        return shortNumber;
    }

    /**
     * Set Nickname
     *
     * @param nickname
     */
    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Get Primary
     *
     * @return primary
     */
    public final Boolean getPrimary() {
        // Can return null, since the field has no default and is unset until set or read from a
        // parcel. Unboxing the result to boolean would then throw a NullPointerException.
        return primary;
    }

    /**
     * Get Related accounts
     *
     * @return relatedAccounts
     */
    public final ResultHolderTN getRelatedAccounts() {
        return relatedAccounts;
    }

    /**
     * Get Balances
     *
     * @return Balances
     */
    public final BalancesTN getBalances() {
        return balances;
    }

    /**
     * Get can change pin
     *
     * @return can change
     */
    public final Boolean getCanChangePin() {
        // Can return null, like getPrimary, so check before unboxing.
        return canChangePin;
    }

    /**
     * Get nick name
     *
     * @return nick name
     */
    public final String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();

        builder.append("{");
        builder.append("\"owner\":");
        // A null field is written as bare null, because the String overload of append prints
        // "null". A non-null field is wrapped in double quotes. The same rule holds for every
        // String field below.
        builder.append(owner != null ? '"' + owner + '"' : null);
        builder.append(",\"brand\":");
        builder.append(brand != null ? '"' + brand + '"' : null);
        builder.append(",\"kind\":");
        builder.append(kind != null ? '"' + kind + '"' : null);
        builder.append(",\"credit-debit\":");
        builder.append(creditDebit != null ? '"' + creditDebit + '"' : null);
        builder.append(",\"emboss-first-line\":");
        builder.append(embossFirstLine != null ? '"' + embossFirstLine + '"' : null);
        builder.append(",\"status\":");
        builder.append(status != null ? '"' + status + '"' : null);
        builder.append(",\"expiry-date\":");
        if (expiryDate != null) {
            // A new formatter per call means no SimpleDateFormat instance, which is not
            // thread-safe, is shared between calls. Locale.US keeps the output independent of the
            // device locale. The pattern gives day-month-year, 24-hour time with milliseconds and
            // a numeric offset such as +0100, and the value is quoted.
            final SimpleDateFormat dateFormat =
                    new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Formatting in the Calendar's own zone prints the wall-clock time and offset it
            // holds, rather than converting to the device's default zone. The other dates below
            // follow the same rule.
            dateFormat.setTimeZone(expiryDate.getTimeZone());
            builder.append("\"").append(dateFormat.format(expiryDate.getTime())).append("\"");
        } else {
            builder.append("null");
        }
        builder.append(",\"number\":");
        builder.append(number != null ? '"' + number + '"' : null);
        builder.append(",\"short-number\":");
        builder.append(shortNumber != null ? '"' + shortNumber + '"' : null);
        builder.append(",\"is-primary\":");
        // Boolean fields go through append(Object), so they print as true, false or null without
        // quotes.
        builder.append(primary);
        builder.append(",\"related-accounts\":");
        // Nested objects are written with their own toString, or as null when unset.
        builder.append(relatedAccounts);
        builder.append(",\"balances\":");
        builder.append(balances);
        builder.append(",\"can-change-pin\":");
        builder.append(canChangePin);
        builder.append(",\"identifier\":");
        builder.append(identifier != null? '"' + identifier + '"' : null);
        builder.append(",\"emboss-second-line\":");
        builder.append(embossSecondLine != null? '"' + embossSecondLine + '"' : null);
        builder.append(",\"issue-date\":");
        if (issueDate != null) {
            final SimpleDateFormat dateFormat =
                    new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(issueDate.getTimeZone());
            builder.append("\"").append(dateFormat.format(issueDate.getTime())).append("\"");
        } else {
            builder.append("null");
        }
        builder.append(",\"activation-date\":");
        if (activationDate != null) {
            final SimpleDateFormat dateFormat =
                    new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(activationDate.getTimeZone());
            builder.append("\"").append(dateFormat.format(activationDate.getTime())).append("\"");
        } else {
            builder.append("null");
        }
        builder.append(",\"delivery-date\":");
        if (deliveryDate != null) {
            final SimpleDateFormat dateFormat =
                    new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(deliveryDate.getTimeZone());
            builder.append("\"").append(dateFormat.format(deliveryDate.getTime())).append("\"");
        } else {
            builder.append("null");
        }
        builder.append(",\"related-account-number\":");
        builder.append(relatedAccountNumber != null ? '"' + relatedAccountNumber + '"' : null);
        builder.append(",\"nickname\":");
        builder.append(nickname != null ? '"' + nickname + '"' : null);
        builder.append(",\"limits\":");
        builder.append(limits != null ? '"' + limits + '"' : null);
        builder.append("}");
        return builder.toString();
    }

    /**
     * This write order must match the read order in CardTN(Parcel) field for field, so change both
     * together. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, owner);
        ParcelUtil.writeObject(parcel, brand);
        ParcelUtil.writeObject(parcel, kind);
        ParcelUtil.writeObject(parcel, creditDebit);
        ParcelUtil.writeObject(parcel, embossFirstLine);
        ParcelUtil.writeObject(parcel, status);
        ParcelUtil.writeObject(parcel, expiryDate);
        ParcelUtil.writeObject(parcel, number);
        ParcelUtil.writeObject(parcel, shortNumber);
        ParcelUtil.writeObject(parcel, primary);
        ParcelUtil.writeObject(parcel, relatedAccounts);
        ParcelUtil.writeObject(parcel, balances);
        ParcelUtil.writeObject(parcel, canChangePin);
        ParcelUtil.writeObject(parcel, identifier);
        ParcelUtil.writeObject(parcel, embossSecondLine);
        ParcelUtil.writeObject(parcel, issueDate);
        ParcelUtil.writeObject(parcel, activationDate);
        ParcelUtil.writeObject(parcel, deliveryDate);
        ParcelUtil.writeObject(parcel, relatedAccountNumber);
        ParcelUtil.writeObject(parcel, nickname);
        ParcelUtil.writeObject(parcel, limits);
        ParcelUtil.writeObject(parcel, onlinePaymentsEnabled);
    }

    public final Boolean getOnlinePaymentsEnabled() {
        return onlinePaymentsEnabled;
    }
}
