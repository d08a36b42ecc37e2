package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Parcelable picture data made of a file path, the file content held as a String, and its MIME
 * type, parcelled in that order.
 */
public class ProfilePictureTN implements IDataObject {

	// Data members
	private String path;
	private String blob;
	private String mimeType;

	/***
	 * Default constructor.
	 */
	public ProfilePictureTN() {
	}

	/***
	 * Constructor from parcel.
	 * 
	 * @param pParcel
	 *            Parcel which contains byte representation
	 */
	public ProfilePictureTN(Parcel pParcel) {
		// Read in member data from supplied parcel
		path = (String) ParcelUtil.readObject(pParcel);
		// Reads must follow the writeToParcel order of path, blob, mimeType. A change on one side
		// only misassigns the values.
		blob = (String) ParcelUtil.readObject(pParcel);
		mimeType = (String) ParcelUtil.readObject(pParcel);
	}

	/**
	 * Set path data element. This data element represents the file path.
	 *
	 * @param path
	 *            Path data element.
	 */
	public final void setPath(String path) {
		this.path = path;
	}

	/**
	 * Get blob data element. This data element represents the file content.
	 *
	 * @return Blob data element.
	 */
	public final String getBlob() {
		return this.blob;
	}

	/**
	 * Set blob data element. This data element represents the file content.
	 *
	 * @param blob
	 *            Blob data element.
	 */
	public final void setBlob(String blob) {
		this.blob = blob;
	}

	/**
	 * Set mime type for this image
	 * 
	 * @param mimeType
	 *            Mime type.
	 */
	public final void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * Implementation of <code>toString</code> method from <code>Object</code>
	 * class.
	 * 
	 * @return <code>String</code> object representing this object.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"path\":").append((path != null) ? "\"" + path + "\"" : null);
		// The whole blob content is inserted, so the text grows with the size of the picture data.
		sb.append(",\"blob\":").append((blob != null) ? "\"" + blob + "\"" : null);
		sb.append(",\"mime-type\":").append((mimeType != null) ? "\"" + mimeType + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Implementation of <code>describeContents</code> method from the
	 * {@link Parcelable} interface.
	 * 
	 * @return Bitmask which indicates special object handling, not used for
	 *         <code>ProfilePictureTN</code>.
	 */
	@Override
	public int describeContents() {
		// Zero means no file descriptors are written.
		return 0;
	}

	/**
	 * Implementation of <code>writeToParcel</code> method from the
	 * {@link Parcelable} interface.
	 * 
	 * @param parcel
	 *            Parcel where product gets written
	 * @param flags
	 *            Contains flags relevant for handling of written data (i.e. may
	 *            the object be used as a return value)
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Same order as the parcel constructor, so change both together.
		ParcelUtil.writeObject(parcel, path);
		ParcelUtil.writeObject(parcel, blob);
		ParcelUtil.writeObject(parcel, mimeType);
	}

	/**
	 * Public static creator, member required for parcelable objects.
	 */
	public static final Parcelable.Creator CREATOR = new ProfilePictureTNCreator();
}
