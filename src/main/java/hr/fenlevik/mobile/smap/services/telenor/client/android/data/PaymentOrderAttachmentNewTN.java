/*
 * Carries an attachment's id, name, type and a list of content items across Android Parcels. The
 * strings go through ParcelUtil, while the content list is written with the Parcel's own list
 * support after an explicit size. getAttachmentContent lazily creates an empty list, so toString
 * and writeToParcel always work on a non-null list even when none was set.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class PaymentOrderAttachmentNewTN
    implements IDataObject
{
    public static final Parcelable.Creator CREATOR = new PaymentOrderAttachmentNewTNCreator();
    private String id;
    private String attachmentName;
    private String attachmentType;
    private ArrayList attachmentContent;

    public PaymentOrderAttachmentNewTN()
    {
    }

    /**
     * The count written by writeToParcel must be read here to keep the parcel position aligned,
     * but it only sets the initial capacity. readList then appends the elements, resolving their
     * classes with this class's loader.
     */
    public PaymentOrderAttachmentNewTN(Parcel parcel)
    {
        id = (String)ParcelUtil.readObject(parcel);
        attachmentName = (String)ParcelUtil.readObject(parcel);
        attachmentType = (String)ParcelUtil.readObject(parcel);
        int count = ((Integer)ParcelUtil.readObject(parcel)).intValue();
        attachmentContent = new ArrayList(count);
        parcel.readList(attachmentContent, getClass().getClassLoader());
    }

    public final String getAttachmentName()
    {
        return attachmentName;
    }

    public final void setId(String id)
    {
        this.id = id;
    }

    /**
     * Replaces a null list with an empty one on first use and returns the live list itself, so
     * callers add content by changing it.
     */
    public final ArrayList getAttachmentContent()
    {
        if(attachmentContent == null)
            attachmentContent = new ArrayList();
        return attachmentContent;
    }

    public final void setAttachmentName(String attachmentName)
    {
        this.attachmentName = attachmentName;
    }

    public final void setAttachmentType(String attachmentType)
    {
        this.attachmentType = attachmentType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        // Uses the getter rather than the field, so printing an object whose list was never set
        // also creates its empty content list.
        return (new StringBuilder()).append("{\"id\":").append(id == null ? null : (new StringBuilder()).append("\"").append(id).append("\"").toString()).append(",\"attachment-name\":").append(attachmentName == null ? null : (new StringBuilder()).append("\"").append(attachmentName).append("\"").toString()).append(",\"attachment-type\":").append(attachmentType == null ? null : (new StringBuilder()).append("\"").append(attachmentType).append("\"").toString()).append(",\"attachment-content\":").append(getAttachmentContent()).append("}").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        ParcelUtil.writeObject(parcel, id);
        ParcelUtil.writeObject(parcel, attachmentName);
        ParcelUtil.writeObject(parcel, attachmentType);
        // The size comes before the list so that the Parcel constructor can read it ahead of
        // readList. For example, three items write 3 and then the list.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getAttachmentContent().size()));
        parcel.writeList(getAttachmentContent());
    }

}
