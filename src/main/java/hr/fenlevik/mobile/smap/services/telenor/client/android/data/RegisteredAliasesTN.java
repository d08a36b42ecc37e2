/*
 * Pairs an alias kind with a flag telling whether that alias is registered. Both are parceled in
 * that order and printed by toString, and both are set only through setters, since the class has
 * no getters.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Registered alias with the information of alias kind and registered status
 */
public class RegisteredAliasesTN implements IDataObject  {

    //<editor-fold desc="Serialization stuff">

    public static final Parcelable.Creator<RegisteredAliasesTN> CREATOR = new RegisteredAliasesTNCreator();

    public RegisteredAliasesTN() {
    }

    public RegisteredAliasesTN(Parcel parcel) {
        aliasKind = (String) ParcelUtil.readObject(parcel);
        // Read second because writeToParcel writes it second. The Boolean cast accepts null, which
        // leaves the flag in a third state besides true and false.
        registered = (Boolean) ParcelUtil.readObject(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, aliasKind);
        ParcelUtil.writeObject(parcel, registered);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //</editor-fold>

    private String aliasKind;

    /**
     * Flag to show whether an alias is registered
     */
    private Boolean registered;

    public final void setRegistered(Boolean value) {
        this.registered = value;
    }

    public final void setAliasKind(String value) {
        this.aliasKind = value;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("\"alias-kind\":").append(aliasKind != null ? "\"" + aliasKind + "\"" : null);
        // A null flag prints as bare null, while the alias kind is quoted.
        result.append(",\"registered\":").append(registered);
        result.append("}");
        return result.toString();
    }
}
