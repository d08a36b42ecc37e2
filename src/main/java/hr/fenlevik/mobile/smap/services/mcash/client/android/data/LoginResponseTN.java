/*
 * Parcelable login answer holding a customer id and a token value. Both pass through the Parcel in
 * that order, and toString renders them as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

public class LoginResponseTN implements hr.telleza.android.stub.IDataObject {

  private java.lang.String customerId;

  private java.lang.String tokenValue;

  @Override()
  public int describeContents() {
    return 0;
  }

  public LoginResponseTN() {
  }

  /**
   * Field order here must match writeToParcel exactly, customer id first.
   */
  public LoginResponseTN(final android.os.Parcel source) {
    this.customerId = ((java.lang.String)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.tokenValue = ((java.lang.String)hr.telleza.android.serial.ParcelUtil.readObject(source));
  }

  @Override()
  public java.lang.String toString() {
    final java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("{");
    sb.append("\"customer-id\":");
    // Each String is quoted only when non-null; a null prints as bare null, giving for example
    // {"customer-id":null,...}.
    sb.append(((customerId != null)?(("\"" + customerId) + "\""):null));
    sb.append(",\"token-value\":");
    sb.append(((tokenValue != null)?(("\"" + tokenValue) + "\""):null));
    sb.append("}");
    return sb.toString();
  }

  @Override()
  public void writeToParcel(final android.os.Parcel dest, final int flags) {
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, customerId);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, tokenValue);
  }

  @SuppressWarnings("unused")
  public static final android.os.Parcelable.Creator CREATOR = new LoginResponseTNCreator();
}
