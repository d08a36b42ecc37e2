/*
 * Parcelable holder for an account's available-balance answer: an account number, a nested
 * Balance, an amount kept as a String and a nullable Boolean flag. The constructor and
 * writeToParcel share one fixed field order, and toString builds a JSON-like view.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

public class AvailableBalanceResponse implements hr.telleza.android.stub.IDataObject {

  private java.lang.String accountNumber;

  private Balance transBalance;

  private java.lang.String availableAmount;

  private java.lang.Boolean canPerformTrans;

  @Override()
  public int describeContents() {
    return 0;
  }

  public AvailableBalanceResponse() {
  }

  /**
   * Read order must mirror writeToParcel: account number, balance, amount, flag.
   */
  public AvailableBalanceResponse(final android.os.Parcel source) {
    this.accountNumber = ((java.lang.String)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.transBalance = ((Balance)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.availableAmount = ((java.lang.String)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.canPerformTrans = ((java.lang.Boolean)hr.telleza.android.serial.ParcelUtil.readObject(source));
  }

  @Override()
  public java.lang.String toString() {
    final java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("{");
    sb.append("\"account-number\":");
    sb.append(((accountNumber != null)?(("\"" + accountNumber) + "\""):null));
    sb.append(",\"trans-balance\":");
    // The nested Balance prints through its own toString, giving an embedded object with code and
    // amount.
    sb.append(transBalance);
    sb.append(",\"available-amount\":");
    sb.append(((availableAmount != null)?(("\"" + availableAmount) + "\""):null));
    sb.append(",\"can-perform-trans\":");
    // The flag prints unquoted as true, false or null. Both String fields are quoted only when
    // non-null.
    sb.append(canPerformTrans);
    sb.append("}");
    return sb.toString();
  }

  @Override()
  public void writeToParcel(final android.os.Parcel dest, final int flags) {
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, accountNumber);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, transBalance);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, availableAmount);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, canPerformTrans);
  }

  @SuppressWarnings("unused")
  public static final android.os.Parcelable.Creator CREATOR = new AvailableBalanceResponseCreator();
}
