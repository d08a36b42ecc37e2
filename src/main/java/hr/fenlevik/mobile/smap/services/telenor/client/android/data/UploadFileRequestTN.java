/*
 * Carries the parameters of a file upload request. It has five fields that can be set through the
 * five-argument constructor or through setters, and six more that have only setters. All eleven
 * fields go into a Parcel in a fixed order, and the Parcel constructor reads them back in that
 * order. toString prints repositoryId, path, typeId, folderKind and uploadContextName only.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class UploadFileRequestTN implements IDataObject {
	private String repositoryId;
	private String path;
	private String typeId;
	private String folderKind;
	private String uploadContextName;
	private String fileName;
	private String partyId;
	private String arrangementNumber;
	private String documentCode;
	private String referenceId;
	private String requestId;
	
	public static final Parcelable.Creator CREATOR = new UploadFileRequestTNCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * GETTERS
	 */
	
	public final String getRepositoryId() {
		return repositoryId;
	}
	
	public final String getPath() {
		return path;
	}
	
	public final String getTypeId() {
		return typeId;
	}
	
	public final String getFolderKind() {
		return folderKind;
	}
	
	public final String getUploadContextName() {
		return uploadContextName;
	}
	
	/**
	 * SETTERS
	 */
	
	public final void setRepositoryId(String repositoryId) {
		this.repositoryId = repositoryId;
	}
	
	public final void setPath(String path) {
		this.path = path;
	}
	
	public final void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
	public final void setFolderKind(String folderKind) {
		this.folderKind = folderKind;
	}
	
	public final void setUploadContextName(String uploadContextName) {
		this.uploadContextName = uploadContextName;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// A null field prints as the bare word null; any other value prints between quotes with
		// its content left as it is.
		sb.append("\"repository-id\":").append(repositoryId != null ? "\"" + repositoryId + "\"" : null)
		.append(",\"path\":").append(path != null ? "\"" + path + "\"" : null)
		.append(",\"type-id\":").append(typeId != null ? "\"" + typeId + "\"" : null)
		.append(",\"folder-kind\":").append(folderKind != null ? "\"" + folderKind + "\"" : null)
		.append(",\"upload-context-name\":").append(uploadContextName != null ? "\"" + uploadContextName + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		ParcelUtil.writeObject(dest, repositoryId);
		ParcelUtil.writeObject(dest, path);
		ParcelUtil.writeObject(dest, typeId);
		ParcelUtil.writeObject(dest, folderKind);
		ParcelUtil.writeObject(dest, uploadContextName);		
		// The six setter-only fields are written after the first five and are read back in this
		// same position.
		ParcelUtil.writeObject(dest, fileName);
		ParcelUtil.writeObject(dest, partyId);
		ParcelUtil.writeObject(dest, arrangementNumber);
		ParcelUtil.writeObject(dest, documentCode);
		ParcelUtil.writeObject(dest, referenceId);
		ParcelUtil.writeObject(dest, requestId);
	}
	
	public UploadFileRequestTN() {}
	
	/**
	 * Reads the eleven strings in the order writeToParcel wrote them; a change to one side alone
	 * shifts every later field.
	 */
	public UploadFileRequestTN(Parcel in) {
		
		repositoryId = (String) ParcelUtil.readObject(in);
		path = (String) ParcelUtil.readObject(in);
		typeId = (String) ParcelUtil.readObject(in);
		folderKind = (String) ParcelUtil.readObject(in);
		uploadContextName = (String) ParcelUtil.readObject(in);
		fileName = (String) ParcelUtil.readObject(in);
		partyId = (String) ParcelUtil.readObject(in);
		arrangementNumber = (String) ParcelUtil.readObject(in);
		documentCode = (String) ParcelUtil.readObject(in);
		referenceId = (String) ParcelUtil.readObject(in);
		requestId = (String) ParcelUtil.readObject(in);
	}

	/**
	 * Sets only the five core fields; fileName, partyId, arrangementNumber, documentCode,
	 * referenceId and requestId stay null until their setters are called.
	 */
	public UploadFileRequestTN(String repositoryId, String path, String typeId, String folderKind, String uploadContextName) {
		this.repositoryId = repositoryId;
		this.path = path;
		this.typeId = typeId;
		this.folderKind = folderKind;
		this.uploadContextName = uploadContextName;
	}
	

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public final void setArrangementNumber(String arrangementNumber) {
		this.arrangementNumber = arrangementNumber;
	}

	public final void setDocumentCode(String documentCode) {
		this.documentCode = documentCode;
	}

	public final void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public final void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
