/*
 * Carries one account balance entry between Android components as a Parcelable: a kind label, a
 * Balance amount, two Calendar dates and a credit/debit marker. The Parcel constructor and
 * writeToParcel move the five fields in the same fixed order. toString renders them as JSON-like
 * text.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

public class AccountBalanceInfo implements hr.telleza.android.stub.IDataObject {

  private java.lang.String kind;

  private Balance amount;

  private java.util.Calendar valueDate;

  private java.util.Calendar calculationDate;

  private java.lang.String creditDebit;

  @Override()
  public int describeContents() {
    return 0;
  }

  public AccountBalanceInfo() {
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
   * without the other shifts every later field into the wrong slot and breaks the casts.
   */
  public AccountBalanceInfo(final android.os.Parcel source) {
    this.kind = ((java.lang.String)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.amount = ((Balance)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.valueDate = ((java.util.Calendar)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.calculationDate = ((java.util.Calendar)hr.telleza.android.serial.ParcelUtil.readObject(source));
    this.creditDebit = ((java.lang.String)hr.telleza.android.serial.ParcelUtil.readObject(source));
  }

  @Override()
  public java.lang.String toString() {
    final java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("{");
    sb.append("\"kind\":");
    sb.append(((kind != null)?(("\"" + kind) + "\""):null));
    sb.append(",\"amount\":");
    sb.append(amount);
    sb.append(",\"value-date\":");
    // Each date is formatted in its own Calendar's time zone, not the device default. The printed
    // offset, for example +0100, therefore matches the zone the value was built in. A null date
    // prints the bare word null.
    if ((valueDate != null)) {
      final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", java.util.Locale.US);
      sdf.setTimeZone(valueDate.getTimeZone());
      sb.append(sdf.format(valueDate.getTime()));
    } else {
      sb.append("null");
    }
    sb.append(",\"calculation-date\":");
    if ((calculationDate != null)) {
      final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", java.util.Locale.US);
      sdf.setTimeZone(calculationDate.getTimeZone());
      sb.append(sdf.format(calculationDate.getTime()));
    } else {
      sb.append("null");
    }
    sb.append(",\"credit-debit\":");
    sb.append(((creditDebit != null)?(("\"" + creditDebit) + "\""):null));
    sb.append("}");
    return sb.toString();
  }

  @Override()
  public void writeToParcel(final android.os.Parcel dest, final int flags) {
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, kind);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, amount);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, valueDate);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, calculationDate);
    hr.telleza.android.serial.ParcelUtil.writeObject(dest, creditDebit);
  }

  @SuppressWarnings("unused")
  public static final android.os.Parcelable.Creator CREATOR = new AccountBalanceInfoCreator();
}
