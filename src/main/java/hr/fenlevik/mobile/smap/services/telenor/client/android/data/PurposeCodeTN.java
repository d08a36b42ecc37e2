package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Model class aggregating information about purpose code.
 */
public class PurposeCodeTN implements IDataObject {

	// Data members.

	/** Internal purpose code. */
	private String code;

	/** Purpose code description. */
	private String codeDescription;

	/** Document list. */
	private String documentList;

	/** Code type. */
	private String codeType;

	/***
	 * Default constructor.
	 */
	public PurposeCodeTN() {
	}

	/***
	 * Constructor from parcel.
	 * 
	 * @param pParcel
	 *            Parcel which contains byte representation.
	 */
	public PurposeCodeTN(Parcel pParcel) {
		// Read in member data from supplied parcel.
		code = (String) ParcelUtil.readObject(pParcel);
		// The four strings are read in the order writeToParcel writes them: code, description,
		// document list, code type.
		codeDescription = (String) ParcelUtil.readObject(pParcel);
		documentList = (String) ParcelUtil.readObject(pParcel);
		codeType = (String) ParcelUtil.readObject(pParcel);
	}

	/***
	 * Constructor for creating <code>PurposeCodeTN</code> object. All four
	 * arguments are taken over.
	 * 
	 * @param pCode
	 *            Internal purpose code.
	 * @param pCodeDescription
	 *            Purpose code description.
	 * @param pDocumentList
	 *            Document list.
	 * @param pCodeType
	 *            Code type.
	 */
	public PurposeCodeTN(String pCode, String pCodeDescription,
			String pDocumentList, String pCodeType) {
		this.code = pCode;
		// Objects built here write and print these three fields as they were passed.
		this.codeDescription = pCodeDescription;
		this.documentList = pDocumentList;
		this.codeType = pCodeType;
	}

	/***
	 * Gets internal purpose code.
	 * 
	 * @return Internal purpose code.
	 */
	public final String getCode() {
		return code;
	}

	/***
	 * Sets internal purpose code.
	 * 
	 * @param pCode
	 *            Internal purpose code.
	 */
	public final void setCode(final String pCode) {
		this.code = pCode;
	}

	/***
	 * Gets purpose code description.
	 * 
	 * @return Purpose code description.
	 */
	public final String getCodeDescription() {
		return codeDescription;
	}

	/***
	 * Sets purpose code description.
	 * 
	 * @param pCodeDescription
	 *            Purpose code description.
	 */
	public final void setCodeDescription(final String pCodeDescription) {
		this.codeDescription = pCodeDescription;
	}

	/***
	 * Gets document list.
	 * 
	 * @return Document list.
	 */
	public final String getDocumentList() {
		return documentList;
	}

	/***
	 * Sets document list.
	 * 
	 * @param pDocumentList
	 *            Document list.
	 */
	public final void setDocumentList(final String pDocumentList) {
		this.documentList = pDocumentList;
	}

	/***
	 * Sets code type.
	 * 
	 * @param pCodeType
	 *            Code type.
	 */
	public final void setCodeType(final String pCodeType) {
		this.codeType = pCodeType;
	}

	/***
	 * Implementation of <code>toString</code> method from <code>Object</code>
	 * class.
	 * 
	 * @return <code>String</code> object representing this object.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// Builds a JSON-like text in which non-null strings go verbatim between double quotes and
		// null fields appear as the bare word null. For example:
		// {"code":"X","code-description":null,"document-list":null,"code-type":null}.
		sb.append("\"code\":").append(
				(code != null) ? "\"" + code + "\"" : null);
		sb.append(",\"code-description\":")
				.append((codeDescription != null) ? "\"" + codeDescription
						+ "\"" : null);
		sb.append(",\"document-list\":").append(
				(documentList != null) ? "\"" + documentList + "\"" : null);
		sb.append(",\"code-type\":").append(
				(codeType != null) ? "\"" + codeType + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	/***
	 * Implementation of <code>describeContents</code> method from the
	 * <code>Parcelable</code> interface.
	 * 
	 * @return Bitmask which indicates special object handling, not used for
	 *         <code>PurposeCodeTN</code>.
	 */
	@Override
	public int describeContents() {
		// Zero means the written data holds no file descriptors.
		return 0;
	}

	/***
	 * Implementation of <code>writeToParcel</code> method from the
	 * <code>Parcelable</code> interface.
	 * 
	 * @param parcel
	 *            Parcel where product gets written.
	 * @param flags
	 *            Contains flags relevant for handling of written data (i.e. may
	 *            the object be used as a return value).
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Same order as the parcel constructor. A field added, removed or moved on one side only
		// shifts every later value.
		ParcelUtil.writeObject(parcel, code);
		ParcelUtil.writeObject(parcel, codeDescription);
		ParcelUtil.writeObject(parcel, documentList);
		ParcelUtil.writeObject(parcel, codeType);
	}

	/***
	 * Public static creator, member required for parcelable objects.
	 */
	public static final Parcelable.Creator CREATOR = new PurposeCodeTNCreator();
}
