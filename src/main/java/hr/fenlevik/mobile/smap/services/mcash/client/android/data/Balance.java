/*
 * Parcelable pairing of a code string with a Double amount, passed through the Parcel in
 * code-then-amount order.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

public class Balance implements hr.telleza.android.stub.IDataObject {

  private java.lang.String code;

  private java.lang.Double amount;

  @Override()
  public int describeContents() {
    return 0;
  }

  public Balance() {
  }

  public Balance(final android.os.Parcel source) {
    this.code = ((java.lang.String)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.amount = ((java.lang.Double)hr.telleza.android.serial.ParcelUtil.readObject(source));
  }

  @Override()
  public java.lang.String toString() {
    final java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("{");
    sb.append("\"code\":");
    sb.append(((code != null)?(("\"" + code) + "\""):null));
    sb.append(",\"amount\":");
    // Prints exactly eight decimals with a dot separator, whatever the device locale, so 12.5
    // becomes 12.50000000. Extra digits are rounded, so 0.123456789 prints 0.12345679. A new
    // DecimalFormat is built on every call.
    sb.append(((amount != null)?new java.text.DecimalFormat("0.00000000", new java.text.DecimalFormatSymbols(java.util.Locale.US)).format(amount):"null"));
    sb.append("}");
    return sb.toString();
  }

  @Override()
  public void writeToParcel(final android.os.Parcel dest, final int flags) {
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, code);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, amount);
  }

  @SuppressWarnings("unused")
  public static final android.os.Parcelable.Creator CREATOR = new BalanceCreator();
}
