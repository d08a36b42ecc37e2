/*
 * Keeps six nullable string fields that are filled through setters, carried across Android
 * components as a Parcel, and printed as JSON-shaped text. The no-argument constructor and setters
 * build an instance for sending, writeToParcel flattens it, and the Parcel constructor rebuilds
 * it, so those two must list the fields in the same sequence. Only the account number can be read
 * back through a getter.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class RelatedAccountTN implements IDataObject {

    private String accountNumber;
    private String iban;
    private String subAccount;
    private String currencyCode;
    private String kind;
    private String relationKind;

    /**
     * Android looks up the Parcelable factory through a public static field with exactly this
     * name, so renaming or removing it stops instances from being unparcelled.
     */
    public static final Parcelable.Creator CREATOR = new RelatedAccountTNCreator();

    public RelatedAccountTN() {
        super();
    }

    /**
     * A Parcel is consumed sequentially, so these reads must follow the order of writeToParcel. To
     * add a field, insert its read and its write at the same position. Otherwise every later field
     * gets a shifted value or fails its cast with ClassCastException.
     */
    public RelatedAccountTN(Parcel in) {
        accountNumber = (String) ParcelUtil.readObject(in);
        iban = (String) ParcelUtil.readObject(in);
        subAccount = (String) ParcelUtil.readObject(in);
        currencyCode = (String) ParcelUtil.readObject(in);
        kind = (String) ParcelUtil.readObject(in);
        relationKind = (String) ParcelUtil.readObject(in);
    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcelled contents hold no file descriptors.
        return 0;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final void setIban(String iban) {
        this.iban = iban;
    }

    public final void setSubAccount(String subAccount) {
        this.subAccount = subAccount;
    }

    public final void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setRelationKind(String relationKind) {
        this.relationKind = relationKind;
    }

    @Override
    public String toString() {
        // Each field appears as "key":"value" with the value placed between quotes as it stands,
        // so an account number of 123 gives "account-number":"123". A null field yields the bare
        // token null. The conditional then passes a null String, and StringBuilder appends it as
        // the four letters null.
        StringBuilder jsonString = new StringBuilder();

        jsonString.append("{");
        jsonString.append("\"account-number\":");
        jsonString.append(accountNumber != null ? "\"" + accountNumber + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"iban\":");
        jsonString.append(iban != null ? "\"" + iban + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"sub-account\":");
        jsonString.append(subAccount != null ? "\"" + subAccount + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"currency-code\":");
        jsonString.append(currencyCode != null ? "\"" + currencyCode + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"kind\":");
        jsonString.append(kind != null ? "\"" + kind + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"relation-kind\":");
        jsonString.append(relationKind != null ? "\"" + relationKind + "\"" : null);
        jsonString.append("}");

        return jsonString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Same order as the Parcel constructor reads; changing one side alone corrupts every field
        // after the change.
        ParcelUtil.writeObject(out, accountNumber);
        ParcelUtil.writeObject(out, iban);
        ParcelUtil.writeObject(out, subAccount);
        ParcelUtil.writeObject(out, currencyCode);
        ParcelUtil.writeObject(out, kind);
        ParcelUtil.writeObject(out, relationKind);
    }
}
