/*
 * Keeps a card record of six nullable strings and one nullable Boolean, carries it through an
 * Android Parcel and renders it as JSON-shaped text. Setters fill it before writeToParcel, and the
 * Parcel constructor restores it in the same field sequence. Of the fields, only kind has a
 * getter.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class RelatedCardTN implements IDataObject {

    private String owner;
    private String number;
    private String shortNumber;
    private String brand;
    private String kind;
    /**
     * A Boolean object rather than a primitive, so null is a third state beside true and false,
     * and toString prints it as null.
     */
    private Boolean isPrimary;
    private String status;

    /**
     * Android finds the Parcelable factory through a public static field with exactly this name,
     * so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new RelatedCardTNCreator();

    public RelatedCardTN() {
        super();
    }

    /**
     * Reads mirror writeToParcel one for one. isPrimary is the sixth value, and it is the only one
     * cast to Boolean. If it is moved on one side only, the cast meets a string and throws
     * ClassCastException.
     */
    public RelatedCardTN(Parcel in) {
        owner = (String) ParcelUtil.readObject(in);
        number = (String) ParcelUtil.readObject(in);
        shortNumber = (String) ParcelUtil.readObject(in);
        brand = (String) ParcelUtil.readObject(in);
        kind = (String) ParcelUtil.readObject(in);
        isPrimary = (Boolean) ParcelUtil.readObject(in);
        status = (String) ParcelUtil.readObject(in);
    }

    public final String getKind() {
        return kind;
    }

    /**
     * The setter is named setPrimary but writes the isPrimary field; null is accepted and kept.
     */
    public final void setPrimary(Boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    public final void setShortNumber(String shortNumber) {
        this.shortNumber = shortNumber;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder jsonString = new StringBuilder();

        jsonString.append("{");
        jsonString.append("\"owner\":");
        // A non-null string becomes "owner":"value"; a null one becomes the bare token null,
        // because StringBuilder appends a null String as the letters null.
        jsonString.append(owner != null ? "\"" + owner + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"number\":");
        jsonString.append(number != null ? "\"" + number + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"short-number\":");
        jsonString.append(shortNumber != null ? "\"" + shortNumber + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"brand\":");
        jsonString.append(brand != null ? "\"" + brand + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"kind\":");
        jsonString.append(kind != null ? "\"" + kind + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"is-primary\":");
        // The flag is appended unquoted, giving true, false or null, so it stays a JSON literal
        // rather than a string.
        jsonString.append(isPrimary);
        jsonString.append(",");
        jsonString.append("\"status\":");
        jsonString.append(status != null ? "\"" + status + "\"" : null);
        jsonString.append("}");

        return jsonString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order must stay identical to the read order in the Parcel constructor.
        ParcelUtil.writeObject(out, owner);
        ParcelUtil.writeObject(out, number);
        ParcelUtil.writeObject(out, shortNumber);
        ParcelUtil.writeObject(out, brand);
        ParcelUtil.writeObject(out, kind);
        ParcelUtil.writeObject(out, isPrimary);
        ParcelUtil.writeObject(out, status);
    }
}
