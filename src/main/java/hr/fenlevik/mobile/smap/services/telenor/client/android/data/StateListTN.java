/*
 * Holds one state label with a count and a list of reason entries, and moves them across an
 * Android Parcel through ParcelUtil. The Parcel constructor reads in exactly the order
 * writeToParcel writes: state, count, then the reason list as its size followed by each item, so
 * both methods must change together. getStateReasons creates an empty list when none is set, so
 * writeToParcel and toString treat a missing list as zero entries.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class StateListTN implements IDataObject {
    private String state;
    private Integer count;
    private ArrayList stateReasons;

    public StateListTN() {
    }

    public StateListTN(Parcel parcel) {
        state = (String) ParcelUtil.readObject(parcel);
        count = (Integer) ParcelUtil.readObject(parcel);
        // the list is stored as its size followed by its items
        int stateReasonsCount = (Integer) ParcelUtil.readObject(parcel);
        stateReasons = new ArrayList(stateReasonsCount);
        while (stateReasonsCount-- > 0) {
            stateReasons.add(StateReasonListTN.class.cast(ParcelUtil.readObject(parcel)));
        }
    }

    public static final Parcelable.Creator CREATOR = new StateListTNCreator();

    /**
     * Gets the value of the stateReasons property.
     */
    public final ArrayList getStateReasons() {
        if (stateReasons == null)
            stateReasons = new ArrayList();
        return this.stateReasons;
    }

    /**
     * Sets the value of the count property.
     */
    public final void setCount(Integer value) {
        this.count = value;
    }

    /**
     * Sets the value of the state property.
     */
    public final void setState(String value) {
        this.state = value;
    }

    /**
     * Sets the value of the stateReasons property.
     *
     * @see #getStateReasons
     */
    public final void setStateReasons(ArrayList value) {
        this.stateReasons = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, state);
        ParcelUtil.writeObject(parcel, count);
        // Writing through getStateReasons means a null list goes out as size 0 and reads back as
        // an empty list rather than null.
        ParcelUtil.writeObject(parcel, getStateReasons().size());
        for (StateReasonListTN stateReasonsItem : (ArrayList<StateReasonListTN>) getStateReasons()) {
            ParcelUtil.writeObject(parcel, stateReasonsItem);
        }
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("{");
        ret.append("\"state\":").append(this.state != null ? "\"" + this.state + "\"" : null);
        ret.append(",\"count\":").append(this.count);
        // The list prints through ArrayList.toString, so the items appear in brackets, each in
        // StateReasonListTN's JSON-like form.
        ret.append(",\"state-reasons\":").append(getStateReasons());
        ret.append("}");
        return ret.toString();
    }
}
