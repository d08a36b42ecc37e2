/*
 * Describes one file attached to a customer case: an id, descriptive metadata, a size, a content
 * string and a URI. writeToParcel sends the nine fields through ParcelUtil in one fixed order, and
 * the Parcel constructor reads them back in that order with casts. CustomerCaseExtendedTN passes
 * these objects to ParcelUtil.writeObject and casts ParcelUtil.readObject results back to this
 * class. toString gives the JSON-like form that appears inside that case's case-files array.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CustomerCaseFileExtendedTN
    implements IDataObject
{
    private String fileId;
    private String metaName;
    private String metaAuthor;
    private String metaDescription;
    private String metaType;
    /**
     * This is the only non-String field: it is stored as an Integer and printed unquoted.
     */
    private Integer metaSize;
    private String metaFileUri;
    private String fileContent;
    private String uri;
    /**
     * Parcelable creator object; Android requires a public static field named CREATOR to rebuild
     * instances of a Parcelable class from a Parcel.
     */
    public static final android.os.Parcelable.Creator CREATOR = new CustomerCaseFileExtendedTNCreator();

    public CustomerCaseFileExtendedTN()
    {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. metaSize is the sixth value
     * and is cast to Integer, so a shift in either method makes this cast or a neighbouring String
     * cast fail.
     */
    public CustomerCaseFileExtendedTN(Parcel parcel)
    {
        fileId = (String)ParcelUtil.readObject(parcel);
        metaName = (String)ParcelUtil.readObject(parcel);
        metaAuthor = (String)ParcelUtil.readObject(parcel);
        metaDescription = (String)ParcelUtil.readObject(parcel);
        metaType = (String)ParcelUtil.readObject(parcel);
        metaSize = (Integer)ParcelUtil.readObject(parcel);
        metaFileUri = (String)ParcelUtil.readObject(parcel);
        fileContent = (String)ParcelUtil.readObject(parcel);
        uri = (String)ParcelUtil.readObject(parcel);
    }

    public final void setMetaSize(Integer value)
    {
        metaSize = value;
    }

    public final void setFileId(String value)
    {
        fileId = value;
    }

    public final void setMetaName(String value)
    {
        metaName = value;
    }

    public final void setMetaAuthor(String value)
    {
        metaAuthor = value;
    }

    public final void setMetaDescription(String value)
    {
        metaDescription = value;
    }

    public final void setMetaType(String value)
    {
        metaType = value;
    }

    public int describeContents()
    {
        return 0;
    }

    public final void setMetaFileUri(String value)
    {
        metaFileUri = value;
    }

    public final void setFileContent(String value)
    {
        fileContent = value;
    }

    public final void setUri(String value)
    {
        uri = value;
    }

    /**
     * Quotes text fields as they stand and prints null ones as a bare null. fileContent is
     * included whole, so a large content string makes an equally large result.
     */
    public String toString()
    {
        StringBuilder strBuff = new StringBuilder();
        strBuff.append("{");
        strBuff.append("\"file-id\":");
        strBuff.append(fileId == null ? null : (new StringBuilder("\"")).append(fileId).append("\"").toString());
        strBuff.append(",\"meta-name\":");
        strBuff.append(metaName == null ? null : (new StringBuilder("\"")).append(metaName).append("\"").toString());
        strBuff.append(",\"meta-author\":");
        strBuff.append(metaAuthor == null ? null : (new StringBuilder("\"")).append(metaAuthor).append("\"").toString());
        strBuff.append(",\"meta-description\":");
        strBuff.append(metaDescription == null ? null : (new StringBuilder("\"")).append(metaDescription).append("\"").toString());
        strBuff.append(",\"meta-type\":");
        strBuff.append(metaType == null ? null : (new StringBuilder("\"")).append(metaType).append("\"").toString());
        strBuff.append(",\"meta-size\":");
        // The Integer is appended as it is, so 2048 prints as 2048 and null prints as null.
        strBuff.append(metaSize);
        strBuff.append(",\"meta-file-uri\":");
        strBuff.append(metaFileUri == null ? null : (new StringBuilder("\"")).append(metaFileUri).append("\"").toString());
        strBuff.append(",\"file-content\":");
        strBuff.append(fileContent == null ? null : (new StringBuilder("\"")).append(fileContent).append("\"").toString());
        strBuff.append(",\"uri\":");
        strBuff.append(uri == null ? null : (new StringBuilder("\"")).append(uri).append("\"").toString());
        strBuff.append("}");
        return strBuff.toString();
    }

    /**
     * Keeps the constructor's read order field for field; flags is not used.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        ParcelUtil.writeObject(parcel, fileId);
        ParcelUtil.writeObject(parcel, metaName);
        ParcelUtil.writeObject(parcel, metaAuthor);
        ParcelUtil.writeObject(parcel, metaDescription);
        ParcelUtil.writeObject(parcel, metaType);
        ParcelUtil.writeObject(parcel, metaSize);
        ParcelUtil.writeObject(parcel, metaFileUri);
        ParcelUtil.writeObject(parcel, fileContent);
        ParcelUtil.writeObject(parcel, uri);
    }
}
