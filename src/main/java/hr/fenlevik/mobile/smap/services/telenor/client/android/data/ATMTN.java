package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Informacije o bankomatu.
 */
public class ATMTN implements IDataObject {

  private String ownershipType;
  private Integer id;
  private String name;
  private String type;
  private ArrayList capabilities;
  private AddressTN address;
  private ArrayList workingHours;
  private String phoneNumber;
  private String email;

  public ATMTN() {}

  /**
   * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
   * reordering a field in one method and not the other shifts every later read.
   */
  public ATMTN(Parcel in) {
    ownershipType = (String) ParcelUtil.readObject(in);
    id = (Integer) ParcelUtil.readObject(in);
    name = (String) ParcelUtil.readObject(in);
    type = (String) ParcelUtil.readObject(in);
    // The count only sets the initial capacity here, because readList reads its own length. It
    // must still be read so the next read starts at the right place.
    Integer count = (Integer) ParcelUtil.readObject(in);
    capabilities = new ArrayList(count);
    // The class loader of this class is passed so that Parcelable elements in the list can be
    // recreated.
    in.readList(capabilities, getClass().getClassLoader());
    address = (AddressTN) ParcelUtil.readObject(in);
    count = (Integer) ParcelUtil.readObject(in);
    workingHours = new ArrayList(count);

    // Reads exactly count entries. A null entry passes the cast, and an entry of another type
    // throws ClassCastException.
    while (count-- > 0)
      workingHours.add(WorkingHoursTN.class.cast(ParcelUtil.readObject(in)));

    phoneNumber = (String) ParcelUtil.readObject(in);
    email = (String) ParcelUtil.readObject(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Lists are read through their getters, so a null list is written with size 0 and comes back as
   * an empty list, never null.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    ParcelUtil.writeObject(out, ownershipType);
    ParcelUtil.writeObject(out, id);
    ParcelUtil.writeObject(out, name);
    ParcelUtil.writeObject(out, type);
    ParcelUtil.writeObject(out, Integer.valueOf(getCapabilities().size()));
    out.writeList(getCapabilities());
    ParcelUtil.writeObject(out, address);
    ParcelUtil.writeObject(out, Integer.valueOf(getWorkingHours().size()));

    // setWorkingHours accepts a raw list, so every element must be a WorkingHoursTN or this loop
    // throws ClassCastException.
    for (WorkingHoursTN w : (ArrayList<WorkingHoursTN>) getWorkingHours())
      ParcelUtil.writeObject(out, w);

    ParcelUtil.writeObject(out, phoneNumber);
    ParcelUtil.writeObject(out, email);
  }

  /**
   * Android looks up this public static field by name to recreate instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new ATMCreator();

  /**
   * Dohvaća tip vlasništva
   *
   * @return tip vlasništva
   */
  public final String getOwnershipType() {
    return this.ownershipType;
  }

  /**
   * Postavlja adresu
   *
   * @param address adresa
   */
  public final void setAddress(AddressTN address) {
    this.address = address;
  }

  /**
   * Postavlja id bankomata
   *
   * @param id id bankomata
   */
  public final void setId(Integer id) {
    this.id = id;
  }

  /**
   * Postavlja tip vlasništva bankomata
   *
   * @param ownershipType tip vlasništva
   */
  public final void setOwnershipType(String ownershipType) {
    this.ownershipType = ownershipType;
  }

  /**
   * Postavlja radno vrijeme bankomata
   * vidi {@link WorkingHoursTN}
   *
   * @param workingHours radno vrijeme
   */
  public final void setWorkingHours(ArrayList workingHours) {
    this.workingHours = workingHours;
  }

  /**
   * Postavlja ime bankomata
   *
   * @param name ime
   */
  public final void setName(String name) {
    this.name = name;
  }

  /**
   * Dohvaća ime bankomata
   *
   * @return ime bankomata
   */
  public final String getName() {
    return this.name;
  }

  /**
   * Postavlja tip bankomata
   *
   * @param type tip bankomata
   */
  public final void setType(String type) {
    this.type = type;
  }

  /**
   * Dohvaća tip bankomata
   *
   * @return tip bankomata
   */
  public final String getType() {
    return this.type;
  }

  /**
   * Dohvaća mogućnosti bankomata
   * vidi listu možućnosti bankomata
   *
   * @return lista mogućnosti
   */
  public final ArrayList getCapabilities() {
    if (capabilities == null) {
      capabilities = new ArrayList();
    }
    return this.capabilities;
  }

  /**
   * Postavlja broj telefona bankomata
   *
   * @param phoneNumber broj telefona bankomata
   */
  public final void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  /**
   * Dohvaća adresu bankomata
   *
   * @return adresa bankomata
   */
  public final AddressTN getAddress() {
    return this.address;
  }

  /**
   * Postavlja email bankomata
   *
   * @param email email bankomata
   */
  public final void setEmail(String email) {
    this.email = email;
  }

  /**
   * Dohvaća radno vrijeme
   * vidi {@link WorkingHoursTN}
   *
   * @return radno vrijeme
   */
  public final ArrayList getWorkingHours() {
    if (workingHours == null) {
      workingHours = new ArrayList();
    }
    return this.workingHours;
  }

  /**
   * Dohvaća telefon bankomata
   *
   * @return telefon bankomata
   */
  public final String getPhoneNumber() {
    return this.phoneNumber;
  }

  /**
   * Vraća {@link ATMTN} u JSON formatu.
   *
   * @return JSON predstavljanje modela
   */
  @Override
  public String toString() {
    // A null string field comes out as the bare token null, and a non-null one is wrapped in
    // quotes as it is. Calling the list getters here also replaces null lists with empty ones.
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    sb.append("\"ownership-type\":").append(ownershipType != null ? "\"" + ownershipType + "\"" : null);
    sb.append(",\"id\":").append(id);
    sb.append(",\"name\":").append(name != null ? "\"" + name + "\"" : null);
    sb.append(",\"type\":").append(type != null ? "\"" + type + "\"" : null);
    // Lists print in ArrayList.toString form, for example [a, b], with each element's own
    // toString.
    sb.append(",\"capabilities\":").append( getCapabilities() );
    sb.append(",\"address\":").append(address);
    sb.append(",\"working-hours\":").append( getWorkingHours() );
    sb.append(",\"phone-number\":").append(phoneNumber != null ? "\"" + phoneNumber + "\"" : null);
    sb.append(",\"email\":").append(email != null ? "\"" + email + "\"" : null);
    sb.append("}");

    return sb.toString();
  }

}
