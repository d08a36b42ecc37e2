/*
 * Holds a list of PartyDataContactTN contacts that can move through an Android Parcel and print as
 * a JSON-like string. The list is created lazily by its getter. It is parceled as a count followed
 * by each contact in list order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class ContactListTN implements IDataObject {
    private ArrayList contacts;

    /**
     * Never returns null. The returned list is the object's own field, so adding to it changes
     * this object directly.
     */
    public final ArrayList getContacts() {
        if (contacts == null) {
            contacts = (new ArrayList());
        }
        return (contacts);
    }

    public final void setContacts(ArrayList contacts) {
        this.contacts = (contacts);
    }

    public ContactListTN() {
        super();
    }

    @Override
    public int describeContents() {
        return (0);
    }

    @Override
    public String toString() {
        StringBuilder sb = (new StringBuilder());
        sb.append("{");
        // The key printed is items, not contacts. The getter call turns a null list into [] and
        // stores the new empty list.
        sb.append("\"items\":").append(getContacts());
        sb.append("}");
        return (sb.toString());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // the list is written as its size followed by each element
        ParcelUtil.writeObject(parcel, Integer.valueOf(getContacts().size()));
        Iterator contactIterator = (getContacts().iterator());
        while (contactIterator.hasNext()) {
            // Each element is cast before writing, so a non-contact element fails with
            // ClassCastException midway through the write.
            PartyDataContactTN contact = ((PartyDataContactTN) (contactIterator.next()));
            ParcelUtil.writeObject(parcel, contact);
        }
    }

    public ContactListTN(Parcel parcel) {
        super();
        // Unboxing works because the writer always stores a boxed size. For example, a count of 2
        // presizes the list and reads two contacts.
        int contactCount = ((Integer) ParcelUtil.readObject(parcel));
        contacts = (new ArrayList(contactCount));
        for (int remaining = contactCount; remaining > 0; --remaining) {
            // Class.cast throws on a value of another type and lets a null through into the list.
            contacts.add(PartyDataContactTN.class.cast(ParcelUtil.readObject(parcel)));
        }
    }

    public static final Parcelable.Creator CREATOR = (new ContactListTNCreator());
}
