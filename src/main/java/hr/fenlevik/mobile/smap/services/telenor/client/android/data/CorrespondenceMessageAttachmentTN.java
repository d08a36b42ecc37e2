package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
* CorrespondenceMessageAttachmentTN data object class.
*/
public class CorrespondenceMessageAttachmentTN implements IDataObject {

    //region -- Instance variables
    private String contentType;
    private String name;
    private String content;
    //endregion

    //region -- Setters & getters

    public final String getContentType() {
        return contentType;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
    //endregion

    //region -- Overridden methods

    /**
     * Default constructor.
     */
    public CorrespondenceMessageAttachmentTN(){}

    /**
     * Constructor that accepts Parcel as constructor parameter.
     *
     * @param src The Parcel to read from
     */
    public CorrespondenceMessageAttachmentTN(Parcel src) {
        // Read order must match writeToParcel: content type, name, content. Since all three are
        // Strings, a swap would not fail and would only exchange values.
        contentType = (String) ParcelUtil.readObject(src);
        name = (String) ParcelUtil.readObject(src);
        content = (String) ParcelUtil.readObject(src);
    }

    /**
     * toString method override.
     *
     * @return String which represents content of this object
     */
    @Override
    public String toString() {
        // Non-null values are quoted, and null values print as a bare null, giving JSON-like text.
        return new StringBuilder()
        .append("{")
        .append("\"content-type\":")
        .append(contentType != null ? "\""+contentType+"\"" : null)
        .append(",\"name\":")
        .append(name != null ? "\""+name+"\"" : null)
        .append(",\"content\":")
        .append(content != null ? "\""+content+"\"" : null)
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
        // This order is the parcel layout the Parcel constructor reads back.
        ParcelUtil.writeObject(dest, contentType);
        ParcelUtil.writeObject(dest, name);
        ParcelUtil.writeObject(dest, content);
    }

    /**
     * @see android.os.Parcelable
     */
    public static final Parcelable.Creator CREATOR = new CorrespondenceMessageAttachmentTNCreator();
    //endregion

}
