/*
 * Holds three strings for an attachment and copies them to and from an Android Parcel in one fixed
 * order: attachmentName, attachmentContent, then typeId. toString prints the same values as
 * JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
* ContentManagementAttachmentTN data object class.
*/
public class ContentManagementAttachmentTN implements IDataObject {

    //region -- Instance variables
    private String attachmentName;
    /**
     * Stored and parcelled as a single String, so its whole length travels as one parcel value.
     */
    private String attachmentContent;
    private String typeId;
    //endregion

    //region -- Setters & getters

    public final String getAttachmentName() {
        return attachmentName;
    }

    public final void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public final String getAttachmentContent() {
        return attachmentContent;
    }

    public final void setAttachmentContent(String attachmentContent) {
        this.attachmentContent = attachmentContent;
    }

    public final String getTypeId() {
        return typeId;
    }

    public final void setTypeId(String typeId) {
        this.typeId = typeId;
    }
    //endregion

    //region -- Overridden methods

    /**
     * Default constructor.
     */
    public ContentManagementAttachmentTN(){}

    /**
     * Constructor that accepts Parcel as constructor parameter.
     *
     * @param src The Parcel to read from
     */
    public ContentManagementAttachmentTN(Parcel src) {
        // Must read in the same order writeToParcel writes. All three values are strings, so
        // swapping two lines here would silently exchange field values, since no cast would fail.
        attachmentName = (String) ParcelUtil.readObject(src);
        attachmentContent = (String) ParcelUtil.readObject(src);
        typeId = (String) ParcelUtil.readObject(src);
    }

    /**
     * Constructor that accepts parameters.
     */
    public ContentManagementAttachmentTN(String attachmentName, String attachmentContent, String typeId){
        // Stores the three values as given, null included; nothing is checked.
        this.attachmentName = attachmentName;
        this.attachmentContent = attachmentContent;
        this.typeId = typeId;
    }

    /**
     * toString method override.
     *
     * @return String which represents content of this object
     */
    @Override
    public String toString() {
        // Non-null values are wrapped in quotes without escaping, and a null value prints as the
        // bare word null; for example, a null typeId gives "type-id":null.
        return new StringBuilder()
        .append("{")
        .append("\"attachment-name\":")
        .append(attachmentName != null ? "\""+attachmentName+"\"" : null)
        .append(",\"attachment-content\":")
        .append(attachmentContent != null ? "\""+attachmentContent+"\"" : null)
        .append(",\"type-id\":")
        .append(typeId != null ? "\""+typeId+"\"" : null)
        .append("}").toString();
    }

    /**
     * @see android.os.Parcelable
     */
    @Override
    public int describeContents() {
            return 0;
    }

    /**
     * @see android.os.Parcelable
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout that the Parcel constructor reads back.
        ParcelUtil.writeObject(dest, attachmentName);
        ParcelUtil.writeObject(dest, attachmentContent);
        ParcelUtil.writeObject(dest, typeId);
    }

    /**
     * @see android.os.Parcelable
     */
    public static final Parcelable.Creator CREATOR = new ContentManagementAttachmentTNCreator();
    //endregion

}
