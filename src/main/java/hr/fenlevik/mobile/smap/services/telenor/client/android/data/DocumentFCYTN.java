package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * DocumentFCYTN.
 * 
 */
public class DocumentFCYTN implements IDataObject {

    /**
     * The creator field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator CREATOR = new DocumentFCYTNCreator();
    /**
     * The name field.
     */
    private String name;
    /**
     * The dms-type field.
     */
    private String dmsType;
    /**
     * The template-name field.
     */
    private String templateName;

    /**
     * Class constructor.
     */
    public DocumentFCYTN() {

    }

    /**
     * Class constructor with parcel.
     * 
     * @param source
     *            The parcel
     */
    public DocumentFCYTN(final Parcel source) {

        // Fields are read in the same order writeToParcel writes them: name, dmsType,
        // templateName. Reordering either side shifts every later value into the wrong field.
        this.name = (String) ParcelUtil.readObject(source);
        this.dmsType = (String) ParcelUtil.readObject(source);
        this.templateName = (String) ParcelUtil.readObject(source);
    }

    /**
     * Get method for name.
     * 
     * @return The name
     */
    public final String getName() {

        return this.name;
    }

    /**
     * Set method for name.
     * 
     * @param tname
     *            The name
     */
    public final void setName(final String tname) {

        this.name = tname;
    }

    /**
     * Get method for dmsType.
     * 
     * @return The dmsType
     */
    public final String getDmsType() {

        return this.dmsType;
    }

    /**
     * Set method for dmsType.
     * 
     * @param tdmsType
     *            The dmsType
     */
    public final void setDmsType(final String tdmsType) {

        this.dmsType = tdmsType;
    }

    /**
     * Get method for templateName.
     * 
     * @return The templateName
     */
    public final String getTemplateName() {

        return this.templateName;
    }

    /**
     * Set method for templateName.
     * 
     * @param ttemplateName
     *            The templateName
     */
    public final void setTemplateName(final String ttemplateName) {

        this.templateName = ttemplateName;
    }

    /**
     * Returns 0 because the flattened form holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Builds JSON-like text. Strings are wrapped in double quotes, and a null field is written as
     * the bare word null.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // name field
        sb.append("\"name\":");
        // The conditional yields a String, so a null name appends the four characters null rather
        // than a quoted value.
        sb.append(this.name == null ? null : '"'
                + this.name + '"');
        // dms-type field
        sb.append(",\"dms-type\":");
        sb.append(this.dmsType == null ? null : '"'
                + this.dmsType + '"');
        // template-name field
        sb.append(",\"template-name\":");
        sb.append(this.templateName == null ? null : '"'
                + this.templateName + '"');

        sb.append("}");
        return sb.toString();
    }

    /**
     * Must stay in step with the Parcel constructor: the same three values in the same order.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        ParcelUtil.writeObject(dest, this.name);
        ParcelUtil.writeObject(dest, this.dmsType);
        ParcelUtil.writeObject(dest, this.templateName);
    }
}
