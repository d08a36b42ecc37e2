/*
 * Holds a template document as four strings (id, content blob, file name and extension) with plain
 * getters and setters, and moves it through an Android Parcel. writeToParcel writes id, blob, file
 * name and extension, and the Parcel constructor reads them back in that same order. toString
 * returns a JSON-like object of all four.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

@SuppressWarnings({"UnusedDeclaration"})
public class TemplateDocumentTN implements IDataObject
{
    private String id;
    private String blob;
    private String fileName;
    private String extension;

    public TemplateDocumentTN()
    {
    }

    // Any change to this read sequence must be matched in writeToParcel, since the fields carry no
    // names in the parcel.
    public TemplateDocumentTN(final Parcel inParcel)
    {
        setId((String) ParcelUtil.readObject(inParcel));
        setBlob((String) ParcelUtil.readObject(inParcel));
        setFileName((String) ParcelUtil.readObject(inParcel));
        setExtension((String) ParcelUtil.readObject(inParcel));
    }

    public final String getId()
    {
        return id;
    }

    public final void setId(final String inId)
    {
        id = inId;
    }

    public final String getBlob()
    {
        return blob;
    }

    public final void setBlob(final String inBlob)
    {
        blob = inBlob;
    }

    public final String getFileName()
    {
        return fileName;
    }

    public final void setFileName(final String inFileName)
    {
        fileName = inFileName;
    }

    public final String getExtension()
    {
        return extension;
    }

    public final void setExtension(final String inExtension)
    {
        extension = inExtension;
    }

    public static final Parcelable.Creator CREATOR = new TemplateDocumentTNCreator();

    // Zero means the parcel carries no special objects such as file descriptors.
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel inParcel, final int inFlags)
    {
        ParcelUtil.writeObject(inParcel, id);
        ParcelUtil.writeObject(inParcel, blob);
        ParcelUtil.writeObject(inParcel, fileName);
        ParcelUtil.writeObject(inParcel, extension);
    }

    @Override
    public String toString()
    {
        // The blob is printed in full, so the output grows with the content; null fields appear as
        // a bare null.
        return "{" +
               "\"id\":" + (id != null ? "\"" + id + "\"" : null) +
               ",\"blob\":" + (blob != null ? "\"" + blob + "\"" : null) +
               ",\"file-name\":" + (fileName != null ? "\"" + fileName + "\"" : null) +
               ",\"extension\":" + (extension != null ? "\"" + extension + "\"" : null) +
               "}";
    }
}
