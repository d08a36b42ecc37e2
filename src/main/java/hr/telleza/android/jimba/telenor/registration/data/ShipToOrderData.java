/*
 * Carries order and delivery details as one parcelable object: three ShipAddress slots, an
 * identity card, two flags and a set of strings. The Parcel constructor and writeToParcel define
 * its parcel layout together and must list the same fields in the same order.
 */
package hr.telleza.android.jimba.telenor.registration.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IdentityCardTN;

public class ShipToOrderData implements Parcelable {
  /**
   * Android looks this field up by name to rebuild instances from a parcel.
   */
  public static final Parcelable.Creator CREATOR = new ShipToOrderDataCreator();

  private ShipAddress shipAddress;
  private String orderNote;
  private String pickupPoint;
  private String recipientPhone;
  private String recipientName;
  private String deliveryDate;
  private String contactEmail;
  private String deliveryMethod;
  private String paymentMethod;
  private String promoCode;
  private String customerCode;
  private String invoiceNumber;
  private String invoiceNote;
  private ShipAddress billingAddress;
  private ShipAddress returnAddress;
  private boolean express;
  private boolean fragile;
  private String voucher;
  private String currency;
  private String channel;
  private IdentityCardTN identityCard;
  private String orderReference;

  public ShipToOrderData() {
  }

  protected ShipToOrderData(Parcel in) {
    // Nested parcelables are read with their own class's loader so Android can find their CREATOR.
    // A null written by writeParcelable reads back as null.
    shipAddress = in.readParcelable(ShipAddress.class.getClassLoader());
    recipientName = in.readString();
    recipientPhone = in.readString();
    deliveryDate = in.readString();
    orderNote = in.readString();
    contactEmail = in.readString();
    deliveryMethod = in.readString();
    paymentMethod = in.readString();
    promoCode = in.readString();
    customerCode = in.readString();
    invoiceNumber = in.readString();
    invoiceNote = in.readString();
    billingAddress = in.readParcelable(ShipAddress.class.getClassLoader());
    returnAddress = in.readParcelable(ShipAddress.class.getClassLoader());
    // Each boolean is stored as one byte, 1 for true and 0 for false, and any non-zero byte reads
    // back as true.
    express = in.readByte() != 0;
    fragile = in.readByte() != 0;
    voucher = in.readString();
    currency = in.readString();
    channel = in.readString();
    // The identity card uses IdentityCardTN's loader, matching the writeParcelable call near the
    // end of writeToParcel.
    identityCard = in.readParcelable(IdentityCardTN.class.getClassLoader());
    orderReference = in.readString();
  }

  public final ShipAddress getShipAddress() {
    return shipAddress;
  }

  public final void setShipAddress(ShipAddress shipAddress) {
    this.shipAddress = shipAddress;
  }

  public final void setRecipientPhone(String recipientPhone) {
    this.recipientPhone = recipientPhone;
  }

  public final String getRecipientName() {
    return recipientName;
  }

  public final void setBillingAddress(ShipAddress billingAddress) {
    this.billingAddress = billingAddress;
  }

  public final void setRecipientName(String recipientName) {
    this.recipientName = recipientName;
  }

  public final void setVoucher(String voucher) {
    this.voucher = voucher;
  }

  public final String getRecipientPhone() {
    return recipientPhone;
  }

  public final void setReturnAddress(ShipAddress returnAddress) {
    this.returnAddress = returnAddress;
  }

  public final void setCurrency(String currency) {
    this.currency = currency;
  }

  public final String getOrderNote() {
    return orderNote;
  }

  public final void setChannel(String channel) {
    this.channel = channel;
  }

  public final String getPickupPoint() {
    return pickupPoint;
  }

  public final String getDeliveryMethod() {
    return deliveryMethod;
  }

  public final ShipAddress getBillingAddress() {
    return billingAddress;
  }

  public final ShipAddress getReturnAddress() {
    return returnAddress;
  }

  public final String getVoucher() {
    return voucher;
  }

  public final String getCurrency() {
    return currency;
  }

  public final String getChannel() {
    return channel;
  }

  public final String getOrderReference() {
    return orderReference;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The field order must match the Parcel constructor line for line, since a parcel carries no
   * names and values are read back purely by position.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The flags are passed through so nested parcelables are written under the same conditions as
    // this object.
    dest.writeParcelable(shipAddress, flags);
    dest.writeString(recipientName);
    dest.writeString(recipientPhone);
    dest.writeString(deliveryDate);
    dest.writeString(orderNote);
    dest.writeString(contactEmail);
    dest.writeString(deliveryMethod);
    dest.writeString(paymentMethod);
    dest.writeString(promoCode);
    dest.writeString(customerCode);
    dest.writeString(invoiceNumber);
    dest.writeString(invoiceNote);
    dest.writeParcelable(billingAddress, flags);
    dest.writeParcelable(returnAddress, flags);
    // Booleans go out as a single byte each, the pair the constructor turns back into booleans.
    dest.writeByte((byte)(express ? 1 : 0));
    dest.writeByte((byte)(fragile ? 1 : 0));
    dest.writeString(voucher);
    dest.writeString(currency);
    dest.writeString(channel);
    dest.writeParcelable(identityCard, flags);
    dest.writeString(orderReference);
  }
}
