/*
 * Response value holding a result code, a message, a reference and a nested AvailableServices, all
 * nullable. It is flattened into an Android Parcel and rebuilt from one in the same field order.
 */
package hr.fenlevik.mobile.smap.services.mts.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CheckAvailableServicesResp implements IDataObject {

    private Integer resultCode;
    private String message;
    private String reference;
    private AvailableServices availableServices;

    public CheckAvailableServicesResp() {
        super();
    }

    /**
     * This method is used by Android serialization framework.
     */
    @SuppressWarnings("unused")
    public CheckAvailableServicesResp(Parcel in) {
        super();
        // Reads must follow writeToParcel's order exactly: resultCode, message, reference, then
        // availableServices.
        this.resultCode = (Integer) ParcelUtil.readObject(in);
        this.message = (String) ParcelUtil.readObject(in);
        this.reference = (String) ParcelUtil.readObject(in);
        // The nested object uses the same ParcelUtil call as the plain values. The cast assumes an
        // AvailableServices sits at this position.
        this.availableServices = (AvailableServices) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, resultCode);
        ParcelUtil.writeObject(dest, message);
        ParcelUtil.writeObject(dest, reference);
        ParcelUtil.writeObject(dest, availableServices);
    }

    public static final Parcelable.Creator CREATOR = new CheckAvailableServicesRespCreator();

}
