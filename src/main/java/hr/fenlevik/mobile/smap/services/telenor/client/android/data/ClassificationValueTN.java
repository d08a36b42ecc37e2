/*
 * Holds one classification entry as six text fields: code, literal, description, id, parent id and
 * ordinal. It moves through Android Parcels in a fixed field order that the writer and the Parcel
 * constructor share. toString prints the fields as a JSON-like string with hyphenated keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Every field is a String, including the ordinal. No numeric parsing or ordering is done here.
 */
public class ClassificationValueTN implements IDataObject {
    private String code;
    private String literal;
    private String description;
    private String id;
    private String parentId;
    private String ordinal;

    public final String getCode() {
        return (code);
    }

    public final void setCode(String code) {
        this.code = (code);
    }

    public final String getLiteral() {
        return (literal);
    }

    public final void setLiteral(String literal) {
        this.literal = (literal);
    }

    public final String getDescription() {
        return (description);
    }

    public final void setDescription(String description) {
        this.description = (description);
    }

    /**
     * The id, parentId and ordinal fields have setters but no getters. They are read back only
     * through toString and the parcel round trip.
     */
    public final void setId(String id) {
        this.id = (id);
    }

    public ClassificationValueTN() {
        super();
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are part of the flattened data.
        return (0);
    }

    public final void setParentId(String parentId) {
        this.parentId = (parentId);
    }

    public final void setOrdinal(String ordinal) {
        this.ordinal = (ordinal);
    }

    @Override
    public String toString() {
        // A null field prints as an unquoted null, and any other value is wrapped in double quotes
        // without escaping.
        StringBuilder sb = (new StringBuilder());
        sb.append("{");
        sb.append("\"code\":").append((code != null) ? ("\"" + code + "\"") : (null));
        sb.append(",\"literal\":").append((literal != null) ? ("\"" + literal + "\"") : (null));
        sb.append(",\"description\":").append((description != null) ? ("\"" + description + "\"") : (null));
        sb.append(",\"id\":").append((id != null) ? ("\"" + id + "\"") : (null));
        sb.append(",\"parent-id\":").append((parentId != null) ? ("\"" + parentId + "\"") : (null));
        sb.append(",\"ordinal\":").append((ordinal != null) ? ("\"" + ordinal + "\"") : (null));
        sb.append("}");
        return (sb.toString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is the wire format. The Parcel constructor must read code, literal,
        // description, id, parentId and ordinal in this same sequence.
        ParcelUtil.writeObject(parcel, code);
        ParcelUtil.writeObject(parcel, literal);
        ParcelUtil.writeObject(parcel, description);
        ParcelUtil.writeObject(parcel, id);
        ParcelUtil.writeObject(parcel, parentId);
        ParcelUtil.writeObject(parcel, ordinal);
    }

    public ClassificationValueTN(Parcel parcel) {
        super();
        // The reads mirror writeToParcel one for one. Each value is cast to String, so a drift in
        // order would still give strings, but in the wrong fields.
        code = ((String) ParcelUtil.readObject(parcel));
        literal = ((String) ParcelUtil.readObject(parcel));
        description = ((String) ParcelUtil.readObject(parcel));
        id = ((String) ParcelUtil.readObject(parcel));
        parentId = ((String) ParcelUtil.readObject(parcel));
        ordinal = ((String) ParcelUtil.readObject(parcel));
    }

    /**
     * Android reads this public static field by name when recreating the object from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = (new ClassificationValueTNCreator());
}
