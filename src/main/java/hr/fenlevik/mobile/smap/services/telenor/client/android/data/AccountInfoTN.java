package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Opcionalni podaci o vlasniku računa.
 */
public class AccountInfoTN implements IDataObject {

  private String accountNumber;
  private String kind;
  private String uri;

  public AccountInfoTN() {}

  /**
   * Reads the three strings in the order writeToParcel writes them: account number, kind, uri. All
   * three are strings, so changing the order on one side fails no cast and silently swaps values.
   */
  public AccountInfoTN(Parcel in) {
    accountNumber = (String) ParcelUtil.readObject(in);
    kind = (String) ParcelUtil.readObject(in);
    uri = (String) ParcelUtil.readObject(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    ParcelUtil.writeObject(out, accountNumber);
    ParcelUtil.writeObject(out, kind);
    ParcelUtil.writeObject(out, uri);
  }

  public static final Parcelable.Creator CREATOR = new AccountInfoTNCreator();

  /**
   * Postavlja broj računa vlasnika
   *
   * @param accountNumber broj računa
   */
  public final void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  /**
   * Postavlja vrstu dodatnog računa
   *
   * @param kind vrsta dodatnog računa
   */
  public final void setKind(String kind) {
    this.kind = kind;
  }

  /**
   * Postavlja URI identifikator.
   *
   * @param uri URI identifikator
   */
  public final void setUri(String uri) {
    this.uri = uri;
  }

  /**
   * Vraća {@link AccountInfoTN} u JSON formatu.
   *
   * @return JSON predstavljanje modela
   */
  @Override
  public String toString() {
    // A null field appears as the bare token null, and a non-null one is wrapped in quotes as it
    // is.
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    sb.append("\"account-number\":").append(accountNumber != null ? "\"" + accountNumber + "\"" : null);
    sb.append(",\"kind\":").append(kind != null ? "\"" + kind + "\"" : null);
    sb.append(",\"uri\":").append(uri != null ? "\"" + uri + "\"" : null);
    sb.append("}");

    return sb.toString();
  }

}
