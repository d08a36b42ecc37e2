/*
 * Holds an attachment's id, name, type and content as four strings and moves them across Android
 * Parcels. The Parcel constructor and writeToParcel share one fixed field order: id, name, type,
 * content. toString renders the same four fields as JSON-like text. Unlike
 * PaymentOrderAttachmentNewTN, the content here is a single string rather than a list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PaymentOrderAttachmentTN
    implements IDataObject
{
    public static final Parcelable.Creator CREATOR = new PaymentOrderAttachmentTNCreator();
    private String id;
    private String attachmentName;
    private String attachmentType;
    private String attachmentContent;

    public PaymentOrderAttachmentTN()
    {
    }

    /**
     * Reads the four values in write order and casts each one to String. Since all four are
     * strings, a reordered line would swap values between fields rather than throw.
     */
    public PaymentOrderAttachmentTN(Parcel parcel)
    {
        id = (String)ParcelUtil.readObject(parcel);
        attachmentName = (String)ParcelUtil.readObject(parcel);
        attachmentType = (String)ParcelUtil.readObject(parcel);
        attachmentContent = (String)ParcelUtil.readObject(parcel);
    }

    // All four arguments are stored as given.
    public PaymentOrderAttachmentTN(String id, String attachmentName, String attachmentType, String attachmentContent)
    {
        this.id = id;
        this.attachmentName = attachmentName;
        this.attachmentType = attachmentType;
        this.attachmentContent = attachmentContent;
    }

    public final String getId()
    {
        return id;
    }

    public final void setId(String id)
    {
        this.id = id;
    }

    public final String getAttachmentName()
    {
        return attachmentName;
    }

    public final void setAttachmentName(String attachmentName)
    {
        this.attachmentName = attachmentName;
    }

    public final String getAttachmentType()
    {
        return attachmentType;
    }

    public final void setAttachmentType(String attachmentType)
    {
        this.attachmentType = attachmentType;
    }

    public final String getAttachmentContent()
    {
        return attachmentContent;
    }

    public final void setAttachmentContent(String attachmentContent)
    {
        this.attachmentContent = attachmentContent;
    }

    /**
     * Zero reports that the parcelled form has no special contents, such as file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        // A null field prints as bare null and a set field appears in double quotes; for example,
        // id a1 gives {"id":"a1",...}. The content string is appended in full, however long it is.
        return (new StringBuilder()).append("{\"id\":").append(id == null ? null : (new StringBuilder()).append("\"").append(id).append("\"").toString()).append(",\"attachment-name\":").append(attachmentName == null ? null : (new StringBuilder()).append("\"").append(attachmentName).append("\"").toString()).append(",\"attachment-type\":").append(attachmentType == null ? null : (new StringBuilder()).append("\"").append(attachmentType).append("\"").toString()).append(",\"attachment-content\":").append(attachmentContent == null ? null : (new StringBuilder()).append("\"").append(attachmentContent).append("\"").toString()).append("}").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // This sequence must stay in step with the Parcel constructor, which reads the same four
        // values in the same order.
        ParcelUtil.writeObject(parcel, id);
        ParcelUtil.writeObject(parcel, attachmentName);
        ParcelUtil.writeObject(parcel, attachmentType);
        ParcelUtil.writeObject(parcel, attachmentContent);
    }

}
