/*
 * Holds one branch record as nullable fields and moves it across Android Parcels. writeToParcel
 * writes the scalar fields, then a size and the capabilities list, then the address, then a size
 * and each working-hours entry, then the contact fields, and the Parcel constructor reads them
 * back in exactly that order. The two list getters create an empty list on first use, so
 * writeToParcel and toString treat a null list as empty rather than failing.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class BranchTN
implements IDataObject {
    /**
     * Android looks up this field by name to rebuild instances from a Parcel; the Parcelable
     * contract needs it to be public, static and named CREATOR.
     */
    public static final Parcelable.Creator<BranchTN> CREATOR = new BranchCreator();
    private Integer branchId;
    private String branchName;
    private String branchType;
    private ArrayList capabilities;
    private AddressTN address;
    private ArrayList<WorkingHoursTN> workingHours;
    private String phoneNumber;
    private String email;
    private String uri;

    public BranchTN() {
    }

    /**
     * Each read must mirror the matching write in writeToParcel; inserting, removing or reordering
     * a field on one side only shifts every later value, so the casts fail or pick up the wrong
     * data.
     */
    public BranchTN(Parcel parcel) {
        int index = 0;
        this.branchId = (Integer)ParcelUtil.readObject(parcel);
        this.branchName = (String)ParcelUtil.readObject(parcel);
        this.branchType = (String)ParcelUtil.readObject(parcel);
        // The count is unboxed, so this slot must hold a non-null Integer, and writeToParcel
        // always writes size() here. The count only sets the starting capacity; readList below
        // fills the list from the list data written after the count.
        int capabilityCount = (Integer)ParcelUtil.readObject(parcel);
        this.capabilities = new ArrayList(capabilityCount);
        parcel.readList(this.capabilities, this.getClass().getClassLoader());
        this.address = (AddressTN)ParcelUtil.readObject(parcel);
        int workingHoursCount = (Integer)ParcelUtil.readObject(parcel);
        this.workingHours = new ArrayList(workingHoursCount);
        // Reads exactly workingHoursCount entries, so a count of 0 leaves an empty list; the cast
        // throws ClassCastException if an entry has any other type.
        while (index < workingHoursCount) {
            this.workingHours.add(WorkingHoursTN.class.cast(ParcelUtil.readObject(parcel)));
            ++index;
        }
        this.phoneNumber = (String)ParcelUtil.readObject(parcel);
        this.email = (String)ParcelUtil.readObject(parcel);
        this.uri = (String)ParcelUtil.readObject(parcel);
    }

    public final Integer getBranchId() {
        return this.branchId;
    }

    public final void setAddress(AddressTN address) {
        this.address = address;
    }

    public final void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public final void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public final void setWorkingHours(ArrayList<WorkingHoursTN> workingHours) {
        this.workingHours = workingHours;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final void setBranchType(String branchType) {
        this.branchType = branchType;
    }

    public final String getBranchType() {
        return this.branchType;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Replaces a null list with a new empty one and keeps it in the field, so the result is never
     * null and items the caller adds to it are stored.
     */
    public final ArrayList getCapabilities() {
        if (this.capabilities == null) {
            this.capabilities = new ArrayList();
        }
        return this.capabilities;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final AddressTN getAddress() {
        return this.address;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final ArrayList<WorkingHoursTN> getWorkingHours() {
        if (this.workingHours == null) {
            this.workingHours = new ArrayList();
        }
        return this.workingHours;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public String toString() {
        // Builds a JSON-like text: string fields are wrapped in double quotes, null fields print
        // as null, the address prints through its own toString, and the lists print in ArrayList
        // form. For example id 7, name Main and nothing else set gives
        // {"id":7,"name":"Main","type":null,"capabilities":[],...}. Calling the list getters here
        // also stores empty lists in place of null ones.
        return "{" + "\"id\":" + this.branchId + ",\"name\":" + (this.branchName == null ? (String)null : new StringBuilder().append("\"").append(this.branchName).append("\"").toString()) + ",\"type\":" + (this.branchType == null ? (String)null : new StringBuilder().append("\"").append(this.branchType).append("\"").toString()) + ",\"capabilities\":" + this.getCapabilities() + ",\"address\":" + this.address + ",\"working-hours\":" + this.getWorkingHours() + ",\"phone-number\":" + (this.phoneNumber == null ? (String)null : new StringBuilder().append("\"").append(this.phoneNumber).append("\"").toString()) + ",\"email\":" + (this.email == null ? (String)null : new StringBuilder().append("\"").append(this.email).append("\"").toString()) + ",\"uri\":" + (this.uri == null ? (String)null : new StringBuilder().append("\"").append(this.uri).append("\"").toString()) + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.branchId);
        ParcelUtil.writeObject(parcel, this.branchName);
        ParcelUtil.writeObject(parcel, this.branchType);
        // The size is written ahead of the list because the constructor reads one count value
        // before it calls readList; dropping it would misalign every later field.
        ParcelUtil.writeObject(parcel, this.getCapabilities().size());
        parcel.writeList(this.getCapabilities());
        ParcelUtil.writeObject(parcel, this.address);
        ParcelUtil.writeObject(parcel, this.getWorkingHours().size());
        Iterator<WorkingHoursTN> iterator = this.getWorkingHours().iterator();
        while (iterator.hasNext()) {
            ParcelUtil.writeObject(parcel, iterator.next());
        }
        ParcelUtil.writeObject(parcel, this.phoneNumber);
        ParcelUtil.writeObject(parcel, this.email);
        ParcelUtil.writeObject(parcel, this.uri);
    }

}
