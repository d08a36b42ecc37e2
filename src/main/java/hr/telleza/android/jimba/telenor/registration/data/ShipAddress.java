/*
 * Holds a delivery address as nine strings and can be parceled, both on its own and nested inside
 * ShipToOrderData. toPartyData copies it into a PartyDataAddressTN. The Parcel constructor and
 * writeToParcel move the fields in one shared order.
 */
package hr.telleza.android.jimba.telenor.registration.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataAddressTN;

public class ShipAddress implements Parcelable {
  /**
   * Android finds this static field by name when unparceling, including nested reads from
   * ShipToOrderData.
   */
  public static final Parcelable.Creator CREATOR = new ShipAddressCreator();

  private String street;
  private String houseNumber;
  private String postalCode;
  private String city;
  private String region;
  private String apartment;
  private String floor;
  private String country;
  private String entrance;

  public ShipAddress() {

  }

  /**
   * Reads in writeToParcel's order, which puts city before postalCode and entrance before country,
   * unlike the field declarations. Keep both lists in step.
   */
  protected ShipAddress(Parcel in) {
    street = in.readString();
    houseNumber = in.readString();
    city = in.readString();
    postalCode = in.readString();
    region = in.readString();
    apartment = in.readString();
    floor = in.readString();
    entrance = in.readString();
    country = in.readString();
  }

  public final String getStreet() {
    return street;
  }

  public final void setFloor(String floor) {
    this.floor = floor;
  }

  public final String getHouseNumber() {
    return houseNumber;
  }

  public final void setEntrance(String entrance) {
    this.entrance = entrance;
  }

  public final String getCity() {
    return city;
  }

  public final void setStreet(String street) {
    this.street = street;
  }

  public final String getPostalCode() {
    return postalCode;
  }

  public final void setCountry(String country) {
    this.country = country;
  }

  public final String getRegion() {
    return region;
  }

  public final void setHouseNumber(String houseNumber) {
    this.houseNumber = houseNumber;
  }

  public final String getApartment() {
    return apartment;
  }

  public final void setCity(String city) {
    this.city = city;
  }

  /**
   * Builds a new PartyDataAddressTN on each call. The country code is the fixed value set below,
   * whatever this object holds.
   */
  public final PartyDataAddressTN toPartyData() {
    PartyDataAddressTN data = new PartyDataAddressTN();

    data.setStreetName(city);
    data.setApartment(apartment);
    // the place's code is kept in floor, the floor typed in region (the address steps' slots)
    data.setLocalityCode(floor);
    data.setFloor(region);
    data.setBuilding(postalCode);
    data.setCountryCode("SRB");
    data.setStreetCode(country);

    return data;
  }

  public final void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public final void setRegion(String region) {
    this.region = region;
  }

  public final void setApartment(String apartment) {
    this.apartment = apartment;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes in the order the Parcel constructor reads. Null strings are allowed and read back as
   * null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(street);
    dest.writeString(houseNumber);
    dest.writeString(city);
    dest.writeString(postalCode);
    dest.writeString(region);
    dest.writeString(apartment);
    dest.writeString(floor);
    dest.writeString(entrance);
    dest.writeString(country);
  }
}
