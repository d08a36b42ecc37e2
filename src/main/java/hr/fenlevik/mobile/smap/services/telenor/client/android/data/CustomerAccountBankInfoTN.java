/*
 * Carries a bank's name, SWIFT code and postal address as a Parcelable data object. writeToParcel
 * and the Parcel constructor handle the three fields in the same order, bankName, swiftCode,
 * address, and must stay in step.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CustomerAccountBankInfoTN implements IDataObject {

  public static final Parcelable.Creator CREATOR = new CustomerAccountBankInfoTNCreator();

  private String bankName;
  private String swiftCode;
  private PostalAddressTN address;

  public CustomerAccountBankInfoTN() {
  }

  /**
   * Reads the three values in the order writeToParcel writes them; changing one side alone
   * misaligns the fields.
   */
  public CustomerAccountBankInfoTN(Parcel parcel) {
    bankName = (String) ParcelUtil.readObject(parcel);
    swiftCode = (String) ParcelUtil.readObject(parcel);
    address = (PostalAddressTN) ParcelUtil.readObject(parcel);
  }

  public final void setAddress(PostalAddressTN address) {
    this.address = address;
  }

  public final void setBankName(String bankName) {
    this.bankName = bankName;
  }

  public final void setSwiftCode(String swiftCode) {
    this.swiftCode = swiftCode;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Produces JSON-like text in which the strings are quoted without escaping and the address is
   * printed by its own toString, or as null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("{");
    builder.append("\"bank-name\":").append(bankName != null ?("\""+bankName+"\""):null).append(",");
    builder.append("\"swift-code\":").append(swiftCode != null ?("\""+swiftCode+"\""):null).append(",");
    builder.append("\"address\":").append(address);
    builder.append("}");

    return builder.toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, bankName);
        ParcelUtil.writeObject(parcel, swiftCode);
        ParcelUtil.writeObject(parcel, address);
  }
}
