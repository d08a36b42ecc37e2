/*
 * Parcelable organization profile with a full name and a legal address. Both move through the
 * Parcel as two strings in that order, and toString shows them as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

public class OrganizationProfile implements hr.telleza.android.stub.IDataObject {

  private java.lang.String fullName;

  private java.lang.String legalAddress;

  @Override()
  public int describeContents() {
    return 0;
  }

  public OrganizationProfile() {
  }

  /**
   * Reads full name, then legal address, mirroring writeToParcel. Both are strings, so swapping
   * the order on one side would exchange the values without any cast failing.
   */
  public OrganizationProfile(final android.os.Parcel source) {
    this.fullName = ((java.lang.String)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.legalAddress = ((java.lang.String)hr.telleza.android.serial.ParcelUtil.readObject(source));
  }

  @Override()
  public java.lang.String toString() {
    final java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("{");
    sb.append("\"full-name\":");
    // Values are wrapped in quotes but not escaped, so a quote inside a name passes through as is.
    sb.append(((fullName != null)?(("\"" + fullName) + "\""):null));
    sb.append(",\"legal-address\":");
    sb.append(((legalAddress != null)?(("\"" + legalAddress) + "\""):null));
    sb.append("}");
    return sb.toString();
  }

  @Override()
  public void writeToParcel(final android.os.Parcel dest, final int flags) {
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, fullName);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, legalAddress);
  }

  @SuppressWarnings("unused")
  public static final android.os.Parcelable.Creator CREATOR = new OrganizationProfileCreator();
}
