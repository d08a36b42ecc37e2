/*
 * Value object with two nullable Boolean flags that is written into an Android Parcel and rebuilt
 * from one through CREATOR and the Parcel constructor.
 */
package hr.fenlevik.mobile.smap.services.mts.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class AvailableServices implements IDataObject {

    private Boolean available;
    private Boolean enabled;

    public AvailableServices() {
        super();
    }

    /**
     * This method is used by Android serialization framework.
     */
    @SuppressWarnings("unused")
    public AvailableServices(Parcel in) {
        super();
        // Fields are read in the same order writeToParcel writes them, available then enabled.
        // Swapping either side would put each value into the other field.
        this.available = (Boolean) ParcelUtil.readObject(in);
        this.enabled = (Boolean) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, available);
        ParcelUtil.writeObject(dest, enabled);
    }

    /**
     * Android reads this static CREATOR field when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new AvailableServicesCreator();

}
