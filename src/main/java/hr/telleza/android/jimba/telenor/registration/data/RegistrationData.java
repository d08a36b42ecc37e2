/*
 * Holds everything the registration steps gather about the user, and can be packed into a Parcel
 * and rebuilt from one. Getters and setters hold plain values. writeToParcel and the Parcel
 * constructor move all eighteen fields through ParcelUtil in one fixed order, and that order is
 * the whole parcel format.
 */
package hr.telleza.android.jimba.telenor.registration.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;

public class RegistrationData implements Parcelable {
  /**
   * Android looks up this static field by name to rebuild instances from a parcel.
   */
  public static final Parcelable.Creator CREATOR = new RegistrationDataCreator();

  private String country;

  /**
   * A primitive, so it starts false. It is boxed to Boolean when parceled and unboxed when read
   * back.
   */
  private boolean porting;

  private String msisdn;
  private String documentNumber;
  private String documentType;
  private String pin;

  /**
   * Boxed, so setTermsAccepted can store null, but it starts as false.
   */
  private Boolean termsAccepted = false;

  public final String getFirstName() {
    return firstName;
  }

  public final void setTermsAccepted(Boolean terms) {
    this.termsAccepted = terms;
  }

  public final void setMsisdn(String msisdn) {
    this.msisdn = msisdn;
  }

  public final void setPorting(boolean porting) {
    this.porting = porting;
  }

  public final String getLastName() {
    return lastName;
  }

  public final void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public final String getBirthDate() {
    return birthDate;
  }

  public final void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public final String getOib() {
    return oib;
  }

  public final void setBirthDate(String birthDate) {
    this.birthDate = birthDate;
  }

  public final String getNationality() {
    return nationality;
  }

  public final void setOib(String oib) {
    this.oib = oib;
  }

  public final String getStreet() {
    return street;
  }

  public final void setNationality(String nationality) {
    this.nationality = nationality;
  }

  public final String getHouseNumber() {
    return houseNumber;
  }

  public final void setStreet(String street) {
    this.street = street;
  }

  public final String getCity() {
    return city;
  }

  public final void setHouseNumber(String houseNumber) {
    this.houseNumber = houseNumber;
  }

  public final String getPostalCode() {
    return postalCode;
  }

  public final void setCity(String city) {
    this.city = city;
  }

  public final String getCountry() {
    return country;
  }

  public final void setPostalCode(String postal) {
    this.postalCode = postal;
  }

  public final String getEmail() {
    return email;
  }

  public final void setCountry(String country) {
    this.country = country;
  }

  public final String getMobile() {
    return mobile;
  }

  public final void setEmail(String email) {
    this.email = email;
  }

  public final void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public final boolean getPorting() {
    return porting;
  }

  public final String getPin() {
    return pin;
  }

  public final void setPin(String password) {
    this.pin = password;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The order here is the parcel format. The Parcel constructor reads back in exactly this
   * sequence, so adding or moving a field means changing both places together. Otherwise later
   * values land in the wrong fields or fail their casts.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    ParcelUtil.writeObject(dest, firstName);
    ParcelUtil.writeObject(dest, lastName);
    ParcelUtil.writeObject(dest, birthDate);
    ParcelUtil.writeObject(dest, oib);
    ParcelUtil.writeObject(dest, nationality);
    ParcelUtil.writeObject(dest, street);
    ParcelUtil.writeObject(dest, houseNumber);
    ParcelUtil.writeObject(dest, city);
    ParcelUtil.writeObject(dest, postalCode);
    ParcelUtil.writeObject(dest, country);
    ParcelUtil.writeObject(dest, email);
    ParcelUtil.writeObject(dest, mobile);
    ParcelUtil.writeObject(dest, msisdn);
    // The primitive is autoboxed to Boolean here, matching the Boolean cast on read.
    ParcelUtil.writeObject(dest, porting);
    ParcelUtil.writeObject(dest, documentNumber);
    ParcelUtil.writeObject(dest, documentType);
    ParcelUtil.writeObject(dest, pin);
    ParcelUtil.writeObject(dest, termsAccepted);
  }

  private String firstName;

  private String lastName;

  private String birthDate;

  private String oib;

  private String nationality;

  private String street;

  private String houseNumber;

  private String city;

  private String postalCode;

  private String email;

  private String mobile;

  public final Boolean getTermsAccepted() {
    return termsAccepted;
  }

  /**
   * Used for a fresh registration. Every reference field starts null except termsAccepted, which
   * starts false, and porting starts false.
   */
  public RegistrationData() {}

  /**
   * Reads in writeToParcel's order. Each cast assumes ParcelUtil.readObject returns the same type
   * that was written at that position.
   */
  public RegistrationData(Parcel parcel) {
    firstName = (String) ParcelUtil.readObject(parcel);
    lastName = (String) ParcelUtil.readObject(parcel);
    birthDate = (String) ParcelUtil.readObject(parcel);
    oib = (String) ParcelUtil.readObject(parcel);
    nationality = (String) ParcelUtil.readObject(parcel);
    street = (String) ParcelUtil.readObject(parcel);
    houseNumber = (String) ParcelUtil.readObject(parcel);
    city = (String) ParcelUtil.readObject(parcel);
    postalCode = (String) ParcelUtil.readObject(parcel);
    country = (String) ParcelUtil.readObject(parcel);
    email = (String) ParcelUtil.readObject(parcel);
    mobile = (String) ParcelUtil.readObject(parcel);
    msisdn = (String) ParcelUtil.readObject(parcel);
    // The Boolean is unboxed into the primitive field, so a null read here would throw
    // NullPointerException.
    porting = (Boolean) ParcelUtil.readObject(parcel);
    documentNumber = (String) ParcelUtil.readObject(parcel);
    documentType = (String) ParcelUtil.readObject(parcel);
    pin = (String) ParcelUtil.readObject(parcel);
    termsAccepted = (Boolean) ParcelUtil.readObject(parcel);
  }
}
