package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Five nullable fields, parceled in the order id, name, formatType, templateName, dmsTypeId.
 */
public class FileInstructionsItemTN implements IDataObject {

    private Integer id;

    private String name;

    private String formatType;

    private String templateName;

    private String dmsTypeId;

    public FileInstructionsItemTN() {
        super();
    }

    /**
     * @param source Parcel to read from
     */
    public FileInstructionsItemTN(final Parcel source) {
        // Reads must follow the write order exactly. A mismatch either fails a cast or puts a
        // value into the wrong field.
        this();

        this.id = (Integer) ParcelUtil.readObject(source);

        this.name = (String) ParcelUtil.readObject(source);

        this.formatType = (String) ParcelUtil.readObject(source);

        this.templateName = (String) ParcelUtil.readObject(source);

        this.dmsTypeId = (String) ParcelUtil.readObject(source);
    }

    /**
     * @return String
     */
    public final String getName() {
        return this.name;
    }

    /**
     * @param idIn Integer
     */
    public final void setId(final Integer idIn) {
        this.id = idIn;
    }

    /**
     * @param nameIn String
     */
    public final void setName(final String nameIn) {
        this.name = nameIn;
    }

    /**
     * @return String
     */
    public final String getDmsTypeId() {
        return this.dmsTypeId;
    }

    /**
     * @param formatTypeIn String
     */
    public final void setFormatType(final String formatTypeIn) {
        this.formatType = formatTypeIn;
    }

    /**
     * @param templateNameIn String
     */
    public final void setTemplateName(final String templateNameIn) {
        this.templateName = templateNameIn;
    }

    /**
     * @param dmsTypeIdIn String
     */
    public final void setDmsTypeId(final String dmsTypeIdIn) {
        this.dmsTypeId = dmsTypeIdIn;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();

        str.append("{");

        str.append("\"id\":");
        // id prints as a bare number or null, while the string fields below are quoted.
        str.append(this.id);

        str.append(",\"name\":");
        str.append(this.name != null ? "\"" + this.name + "\"" : null);

        str.append(",\"format-type\":");
        str.append(this.formatType != null ? "\"" + this.formatType + "\"" : null);

        str.append(",\"template-name\":");
        str.append(this.templateName != null ? "\"" + this.templateName + "\"" : null);

        str.append(",\"dms-type-id\":");
        str.append(this.dmsTypeId != null ? "\"" + this.dmsTypeId + "\"" : null);

        str.append("}");

        return str.toString();
    }

    // ==========
    // Parcelable
    // ==========

    /**
     * @return int
     */
    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are reported.
        return 0;
    }

    /**
     * @param dest  Parcel to write to
     * @param flags Additional flags about how the object should be written
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This write order is the parcel format and must match the Parcel constructor.
        ParcelUtil.writeObject(dest, this.id);

        ParcelUtil.writeObject(dest, this.name);

        ParcelUtil.writeObject(dest, this.formatType);

        ParcelUtil.writeObject(dest, this.templateName);

        ParcelUtil.writeObject(dest, this.dmsTypeId);
    }

    /**
     * Interface that must be implemented and provided as a public CREATOR field that
     * generates instances of your Parcelable class from a Parcel
     */
    public static final Parcelable.Creator CREATOR = new FileInstructionsItemTNCreator();
}
