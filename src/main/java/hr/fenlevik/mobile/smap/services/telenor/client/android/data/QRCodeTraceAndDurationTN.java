package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Holds information about the duration of the QR code and the information referring to its history:
 *  - was it first time when creating QR code, or code was updated.
 */
public class QRCodeTraceAndDurationTN implements IDataObject {

    //<editor-fold desc="Serialization stuff">

    public static final Parcelable.Creator<QRCodeTraceAndDurationTN> CREATOR = new QRCodeTraceAndDurationTNCreator();

    public QRCodeTraceAndDurationTN() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, status, then duration. Changing
     * only one side shifts every later field.
     */
    public QRCodeTraceAndDurationTN(Parcel parcel) {
        id = (String) ParcelUtil.readObject(parcel);
        createdRecordStatus = (String) ParcelUtil.readObject(parcel);
        qrCodeDuration = (Integer) ParcelUtil.readObject(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, id);
        ParcelUtil.writeObject(parcel, createdRecordStatus);
        ParcelUtil.writeObject(parcel, qrCodeDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //</editor-fold>


    private String id;

    /**
     * Status was the record actually created, or updated
     */
    private String createdRecordStatus;

    /**
     * Time the Qr code is valid and active.
     */
    private Integer qrCodeDuration;



    public final Integer getQrCodeDuration() {
        return qrCodeDuration;
    }

    public final void setQrCodeDuration(Integer qrCodeDuration) {
        this.qrCodeDuration = qrCodeDuration;
    }

    public final void setId(String value) {
        this.id = value;
    }

    public final void setCreatedRecordStatus(String value) {
        this.createdRecordStatus = value;
    }

    /**
     * Strings are quoted, null fields print as bare null and the duration prints unquoted, e.g.
     * {"id":"a","created-record-status":null,"qr-code-duration":30}.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("\"id\":").append(id != null ? "\"" + id + "\"" : null);
        result.append(",\"created-record-status\":").append(createdRecordStatus != null ? "\"" + createdRecordStatus + "\"" : null);
        result.append(",\"qr-code-duration\":").append(qrCodeDuration);
        result.append("}");
        return result.toString();
    }
}
