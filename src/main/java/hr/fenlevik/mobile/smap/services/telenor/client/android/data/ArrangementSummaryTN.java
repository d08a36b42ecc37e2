/*
 * Holds a list of arrangement info objects and moves it across an Android Parcel. writeToParcel
 * emits the element count and then each element, and the Parcel constructor reads the count back
 * and then that many elements in the same order. getArrangements creates an empty list on demand,
 * so writeToParcel and toString never meet a null list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class ArrangementSummaryTN implements IDataObject {

    private ArrayList arrangements;

    public ArrangementSummaryTN(){}

    /**
     * Reads the count first, then loops that many times; with a count of 2 the test sees 2 and 1
     * and stops at 0, so exactly two elements are read. Each element is cast to
     * PartyProfileArrangementInfoTN, so any other type in the stream throws ClassCastException.
     */
    public ArrangementSummaryTN(Parcel parcel) {
        int __length$arrangements = (Integer) ParcelUtil.readObject(parcel);
        this.arrangements = new ArrayList(__length$arrangements);
        while (__length$arrangements-- > 0) {
            getArrangements().add(PartyProfileArrangementInfoTN.class.cast(ParcelUtil.readObject(parcel)));
        }
    }

    public final ArrayList getArrangements() {
        if (this.arrangements == null) {
            this.arrangements = new ArrayList();
        }
        return this.arrangements;
    }

    public final void setArrangements(ArrayList arrangements) {
        this.arrangements = arrangements;
    }

    public String toString() {
        return "{"
                + "\"arrangements\":" + getArrangements()
                + "}";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The count must come before the elements because the Parcel constructor reads it to know how
     * many follow.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, getArrangements().size());
        for (PartyProfileArrangementInfoTN someObject$arrangements : (ArrayList<PartyProfileArrangementInfoTN>) getArrangements()) {
            ParcelUtil.writeObject(parcel, someObject$arrangements);
        }
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild instances
     * from a Parcel.
     */
    public final static Parcelable.Creator CREATOR = new ArrangementSummaryTNCreator();

}
