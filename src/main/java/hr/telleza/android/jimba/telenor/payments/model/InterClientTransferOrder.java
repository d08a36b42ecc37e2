/*
 * Carries a transfer from a source account to a target account, with purpose, description,
 * comment, reference and an optional urgent flag, and flattens it into a Parcel. The class has no
 * getters or setters, so its private fields are filled only by the Parcel constructor. That
 * constructor reads the seven values in the order writeToParcel writes them.
 */
package hr.telleza.android.jimba.telenor.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

public class InterClientTransferOrder implements Parcelable {

    private AccountTN sourceAccount;
    private AccountTN targetAccount;
    private String purpose;
    private String description;
    private String comment;
    private String reference;
    /**
     * Boxed, so the flag can be null; the constructor casts to Boolean without unboxing, so a null
     * read back stays null.
     */
    private Boolean urgent;

    public InterClientTransferOrder() {

    }

    public InterClientTransferOrder(Parcel source) {
        sourceAccount = (AccountTN) ParcelUtil.readObject(source);
        targetAccount = (AccountTN) ParcelUtil.readObject(source);
        purpose = (String) ParcelUtil.readObject(source);
        description = (String) ParcelUtil.readObject(source);
        comment = (String) ParcelUtil.readObject(source);
        reference = (String) ParcelUtil.readObject(source);
        urgent = (Boolean) ParcelUtil.readObject(source);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, sourceAccount);
        ParcelUtil.writeObject(dest, targetAccount);
        ParcelUtil.writeObject(dest, purpose);
        ParcelUtil.writeObject(dest, description);
        ParcelUtil.writeObject(dest, comment);
        ParcelUtil.writeObject(dest, reference);
        ParcelUtil.writeObject(dest, urgent);
    }

    public static final Creator<InterClientTransferOrder> CREATOR = new InterClientTransferOrderCreator();
}
