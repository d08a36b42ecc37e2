/*
 * Holds one document descriptor (technical name, code, literal, mandatory flag, template flag and
 * context) and passes it through an Android Parcel or prints it as JSON-like text. Setters fill a
 * blank instance and the Parcel constructor rebuilds one. Both Parcel methods follow one field
 * order, which must stay in step.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class OverdraftDocumentTN implements IDataObject {

    private String  technicalName;
    private String  code;
    private String  literal;
    /**
     * Kept as a String rather than a Boolean, so it prints quoted and is parceled as text, unlike
     * template.
     */
    private String  isMandatory;
    /**
     * A Boolean that may be null, so it has three states: true, false and unset.
     */
    private Boolean  template;
    private String  context;

    public OverdraftDocumentTN() {

    }

    public final void setTemplate(final Boolean template) {
        this.template = template;
    }

    public final void setTechnicalName(final String technicalName) {
        this.technicalName = technicalName;
    }

    public final void setCode(final String code) {
        this.code = code;
    }

    public final void setLiteral(final String literal) {
        this.literal = literal;
    }

    public final void setIsMandatory(final String isMandatory) {
        this.isMandatory = isMandatory;
    }

    public final void setContext(final String context) {
        this.context = context;
    }

    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"technical-name\":");
        stringBuilder.append((this.technicalName != null)? ("\"" + this.technicalName + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"code\":");
        stringBuilder.append((this.code != null)? ("\"" + this.code + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"literal\":");
        stringBuilder.append((this.literal != null)? ("\"" + this.literal + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"is-mandatory\":");
        stringBuilder.append((this.isMandatory != null)? ("\"" + this.isMandatory + "\"") : null);
        stringBuilder.append(",");
        // The Boolean is appended as it is, giving an unquoted true or false, or a bare null when
        // unset, while the string fields are quoted.
        stringBuilder.append("\"template\":");
        stringBuilder.append(this.template);
        stringBuilder.append(",");
        stringBuilder.append("\"context\":");
        stringBuilder.append((this.context != null)? ("\"" + this.context + "\"") : null);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public static final Parcelable.Creator CREATOR = new OverdraftDocumentTNCreator();

    /**
     * Reads in writeToParcel's order; the Boolean slot is fifth, between isMandatory and context,
     * so a shift on either side would fail the cast or swap strings.
     */
    public OverdraftDocumentTN(final Parcel parcel) {
        this.technicalName = (String) ParcelUtil.readObject(parcel);
        this.code = (String) ParcelUtil.readObject(parcel);
        this.literal = (String) ParcelUtil.readObject(parcel);
        this.isMandatory = (String) ParcelUtil.readObject(parcel);
        this.template = (Boolean) ParcelUtil.readObject(parcel);
        this.context = (String) ParcelUtil.readObject(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        ParcelUtil.writeObject(parcel, this.technicalName);
        ParcelUtil.writeObject(parcel, this.code);
        ParcelUtil.writeObject(parcel, this.literal);
        ParcelUtil.writeObject(parcel, this.isMandatory);
        ParcelUtil.writeObject(parcel, this.template);
        ParcelUtil.writeObject(parcel, this.context);
    }
}
