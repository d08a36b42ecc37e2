/*
 * Describes one file attached to a customer case: an id, metadata fields, the file content held as
 * a String, and a uri, all passed through a Parcel as a Parcelable. The Parcel constructor and
 * writeToParcel handle the nine fields in one fixed order, so a field added to one must be added
 * at the same position in the other. metaSize is a boxed Integer, so it can be absent (null)
 * rather than 0.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CustomerCaseFileTN implements IDataObject {

  public static final Parcelable.Creator CREATOR = new CustomerCaseFileTNCreator();

  private String fileId;
  private String metaName;
  private String metaAuthor;
  private String metaDescription;
  private String metaType;
  /**
   * Boxed so that an unknown size stays null. toString prints a known size unquoted, so 2048 gives
   * "meta-size":2048.
   */
  private Integer metaSize;
  private String metaFileUri;
  private String fileContent;
  private String uri;

  public CustomerCaseFileTN() {
  }

  /**
   * Reads the values in the order writeToParcel writes them: fileId, the five meta fields up to
   * metaSize, then metaFileUri, fileContent and uri.
   */
  public CustomerCaseFileTN(Parcel parcel) {
    fileId = (String) ParcelUtil.readObject(parcel);
    metaName = (String) ParcelUtil.readObject(parcel);
    metaAuthor = (String) ParcelUtil.readObject(parcel);
    metaDescription = (String) ParcelUtil.readObject(parcel);
    metaType = (String) ParcelUtil.readObject(parcel);
    // The cast to Integer keeps metaSize nullable; nothing unboxes it here, so a null entry is
    // accepted.
    metaSize = (Integer) ParcelUtil.readObject(parcel);
    metaFileUri = (String) ParcelUtil.readObject(parcel);
    fileContent = (String) ParcelUtil.readObject(parcel);
    uri = (String) ParcelUtil.readObject(parcel);
  }

  public final String getFileId() {
    return fileId;
  }

  public final void setMetaSize(Integer metaSize) {
    this.metaSize = metaSize;
  }

  public final void setFileId(String fileId) {
    this.fileId = fileId;
  }

  public final String getMetaName() {
    return metaName;
  }

  public final void setMetaName(String metaName) {
    this.metaName = metaName;
  }

  public final String getMetaAuthor() {
    return metaAuthor;
  }

  public final void setMetaAuthor(String metaAuthor) {
    this.metaAuthor = metaAuthor;
  }

  public final String getMetaType() {
    return metaType;
  }

  /**
   * Returns 0 because the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  public final String getFileContent() {
    return fileContent;
  }

  public final void setMetaDescription(String metaDescription) {
    this.metaDescription = metaDescription;
  }

  public final void setMetaType(String metaType) {
    this.metaType = metaType;
  }

  public final void setMetaFileUri(String metaFileUri) {
    this.metaFileUri = metaFileUri;
  }

  public final void setFileContent(String fileContent) {
    this.fileContent = fileContent;
  }

  public final void setUri(String uri) {
    this.uri = uri;
  }

  /**
   * Builds JSON-like text with every string quoted without escaping. fileContent is printed in
   * full, so the output grows with the file.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("{");
    builder.append("\"file-id\":").append(fileId != null ?("\""+fileId+"\""):null).append(",");
    builder.append("\"meta-name\":").append(metaName != null ?("\""+metaName+"\""):null).append(",");
    builder.append("\"meta-author\":").append(metaAuthor != null ?("\""+metaAuthor+"\""):null).append(",");
    builder.append("\"meta-description\":").append(metaDescription != null ?("\""+metaDescription+"\""):null).append(",");
    builder.append("\"meta-type\":").append(metaType != null ?("\""+metaType+"\""):null).append(",");
    builder.append("\"meta-size\":").append(metaSize).append(",");
    builder.append("\"meta-file-uri\":").append(metaFileUri != null ?("\""+metaFileUri+"\""):null).append(",");
    builder.append("\"file-content\":").append(fileContent != null ?("\""+fileContent+"\""):null).append(",");
    builder.append("\"uri\":").append(uri != null ?("\""+uri+"\""):null);
    builder.append("}");

    return builder.toString();
  }

  /**
   * Does not use flags; writes each field through ParcelUtil.writeObject in the constructor's read
   * order.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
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
