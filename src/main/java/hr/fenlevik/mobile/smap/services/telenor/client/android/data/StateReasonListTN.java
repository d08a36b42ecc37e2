/*
 * Pairs a reason label with a count and carries them across a Parcel, writing the reason and then
 * the count and reading them back in that same order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class StateReasonListTN implements IDataObject {
    private String stateReason;
    private Integer count;

    public StateReasonListTN() {
    }

    public StateReasonListTN(Parcel parcel) {
        stateReason = (String) ParcelUtil.readObject(parcel);
        count = (Integer) ParcelUtil.readObject(parcel);
    }

    public static final Parcelable.Creator CREATOR = new StateReasonListTNCreator();

    /**
     * Sets the value of the count property.
     */
    public final void setCount(Integer value) {
        this.count = value;
    }

    /**
     * Sets the value of the stateReason property.
     */
    public final void setStateReason(String value) {
        this.stateReason = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, stateReason);
        ParcelUtil.writeObject(parcel, count);
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("{");
        // A null reason prints as bare null, while a set one is wrapped in double quotes; the
        // count is appended directly, so an unset count also prints as null.
        ret.append("\"state-reason\":").append(this.stateReason != null ? "\"" + this.stateReason + "\"" : null);
        ret.append(",\"count\":").append(this.count);
        ret.append("}");
        return ret.toString();
    }
}
