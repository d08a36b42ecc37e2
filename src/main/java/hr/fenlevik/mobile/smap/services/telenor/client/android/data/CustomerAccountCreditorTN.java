/*
 * Holds a creditor's name, postal address, financial institution and payment account, and moves
 * them through a Parcel in a fixed order: name, address, agent, account. The account has a getter
 * but no setter, and it is filled only from a Parcel. The three-argument constructor and the
 * setters cover the other fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CustomerAccountCreditorTN implements IDataObject {

  public static final Parcelable.Creator CREATOR = new CustomerAccountCreditorTNCreator();

  private String name;
  private PostalAddressTN address;
  private FinancialInstitutionTN agent;
  private PaymentAccountTN account;

  public CustomerAccountCreditorTN() {
  }

  /**
   * Reads all four values in the same order that writeToParcel writes them.
   */
  public CustomerAccountCreditorTN(Parcel parcel) {
    name = (String) ParcelUtil.readObject(parcel);
    address = (PostalAddressTN) ParcelUtil.readObject(parcel);
    agent = (FinancialInstitutionTN) ParcelUtil.readObject(parcel);
    account = (PaymentAccountTN) ParcelUtil.readObject(parcel);
  }

  /**
   * Sets name, address and agent but leaves account null.
   */
  public CustomerAccountCreditorTN(String name, PostalAddressTN address, FinancialInstitutionTN agent) {
    this.name = name;
    this.address = address;
    this.agent = agent;
  }

  public final String getName() {
    return name;
  }

  public final void setAgent(FinancialInstitutionTN agent) {
    this.agent = agent;
  }

  public final void setAddress(PostalAddressTN address) {
    this.address = address;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final PostalAddressTN getAddress() {
    return address;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Nested address and agent print through their own toString, or as null; only name is quoted.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("{");
    builder.append("\"name\":").append(name != null ?("\""+name+"\""):null).append(",");
    builder.append("\"address\":").append(address).append(",");
    builder.append("\"agent\":").append(agent);
    builder.append("}");

    return builder.toString();
  }

  /**
   * Writes account last, and the Parcel constructor reads it last, so the four positions must
   * match.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ParcelUtil.writeObject(parcel, name);
    ParcelUtil.writeObject(parcel, address);
    ParcelUtil.writeObject(parcel, agent);
    ParcelUtil.writeObject(parcel, account);
  }

  public final PaymentAccountTN getAccount() {
    return account;
  }
}
