/*
 * Parcelable result holding a nullable Boolean hasCA flag and a message, with getters and setters.
 * The Parcel order is hasCA, then message.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

public class CAInfo implements hr.telleza.android.stub.IDataObject {

  private java.lang.Boolean hasCA;

  /**
   * Returns the boxed value, which stays null until it is set or read from a Parcel.
   */
  public final java.lang.Boolean getHasCA() {
    return hasCA;
  }

  public final void setHasCA(final java.lang.Boolean hasCA) {
    this.hasCA = hasCA;
  }

  private java.lang.String message;

  public final void setMessage(final java.lang.String message) {
    this.message = message;
  }

  public final java.lang.String getMessage() {
    return message;
  }

  @Override()
  public int describeContents() {
    return 0;
  }

  public CAInfo() {
  }

  /**
   * Reads in the order writeToParcel writes, so a new field must go at the same position in both.
   */
  public CAInfo(final android.os.Parcel source) {
    this.hasCA = ((java.lang.Boolean)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.message = ((java.lang.String)hr.telleza.android.serial.ParcelUtil.readObject(source));
  }

  @Override()
  public java.lang.String toString() {
    final java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("{");
    sb.append("\"hasCA\":");
    // hasCA is appended unquoted as true, false or null, unlike the quoted message.
    sb.append(hasCA);
    sb.append(",\"message\":");
    sb.append(((message != null)?(("\"" + message) + "\""):null));
    sb.append("}");
    return sb.toString();
  }

  @Override()
  public void writeToParcel(final android.os.Parcel dest, final int flags) {
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, hasCA);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, message);
  }

  @SuppressWarnings("unused")
  public static final android.os.Parcelable.Creator CREATOR = new CAInfoCreator();
}
