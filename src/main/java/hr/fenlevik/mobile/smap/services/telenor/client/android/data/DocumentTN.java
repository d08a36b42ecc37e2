package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * DocumentTN.
 * 
 */
public class DocumentTN implements IDataObject {

    /**
     * The creator field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator CREATOR = new DocumentTNCreator();
    /**
     * The name field.
     */
    private String name;
    /**
     * The content field.
     */
    @SuppressWarnings("unchecked")
    private ArrayList content;

    /**
     * Class constructor.
     */
    public DocumentTN() {

    }

    /**
     * Class constructor with parcel.
     * 
     * @param source
     *            The parcel
     */
    @SuppressWarnings("unchecked")
    public DocumentTN(final Parcel source) {

        // Reads name, a count, then the list stored by Parcel.writeList. The order mirrors
        // writeToParcel.
        this.name = (String) ParcelUtil.readObject(source);
        int tmpContentLen = (Integer) ParcelUtil.readObject(source);
        // The count only sets the initial capacity. readList appends however many elements
        // writeList stored.
        this.content = new ArrayList(tmpContentLen);
        // The class's loader is passed so Parcelable elements can be resolved when the list is
        // rebuilt.
        source.readList(this.content, this.getClass().getClassLoader());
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
     * Get method for content.
     * 
     * @return The content
     */
    @SuppressWarnings("unchecked")
    public final ArrayList getContent() {

        // There is no setter for content. Callers fill it through this returned list, which is
        // created on first use.
        if (this.content == null) {
            this.content = new ArrayList();
        }

        return this.content;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // name field
        sb.append("\"name\":");
        sb.append(this.name == null ? null : '"'
                + this.name + '"');
        // content field
        sb.append(",\"content\":");
        sb.append(this.getContent());

        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        ParcelUtil.writeObject(dest, this.name);
        // This size is only the reader's capacity hint. writeList stores its own length as well.
        ParcelUtil.writeObject(dest, this.getContent().size());
        dest.writeList(this.getContent());
    }
}
