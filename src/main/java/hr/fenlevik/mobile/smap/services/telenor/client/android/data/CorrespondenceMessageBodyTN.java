package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
* CorrespondenceMessageBodyTN data object class.
*/
public class CorrespondenceMessageBodyTN implements IDataObject {

    //region -- Instance variables
    private String contentType;
    private String content;
    //endregion

    //region -- Setters & getters

    public final String getContent() {
        return content;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setContent(String content) {
        this.content = content;
    }
    //endregion

    //region -- Overridden methods

    /**
     * Default constructor.
     */
    public CorrespondenceMessageBodyTN(){}

    /**
     * Constructor that accepts Parcel as constructor parameter.
     *
     * @param src The Parcel to read from
     */
    public CorrespondenceMessageBodyTN(Parcel src) {
        // Read order must match writeToParcel: content type, then content. Both are Strings, so a
        // swap would go unnoticed.
        contentType = (String) ParcelUtil.readObject(src);
        content = (String) ParcelUtil.readObject(src);
    }

    /**
     * toString method override.
     *
     * @return String which represents content of this object
     */
    @Override
    public String toString() {
        // Non-null values are quoted, and nulls print as a bare null.
        return new StringBuilder()
        .append("{")
        .append("\"content-type\":")
        .append(contentType != null ? "\""+contentType+"\"" : null)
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
        ParcelUtil.writeObject(dest, content);
    }

    /**
     * @see android.os.Parcelable
     */
    public static final Parcelable.Creator CREATOR = new CorrespondenceMessageBodyTNCreator();
    //endregion

}
