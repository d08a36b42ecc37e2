/*
 * Holds a list of registered aliases and parcels it as an element count followed by each alias;
 * the Parcel constructor reads the count and then that many aliases. getItems replaces a null list
 * with an empty one, so writeToParcel and toString never see null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Contains list of registered aliases
 */
public class RegisteredAliasesListTN implements IDataObject {
    
    //<editor-fold desc="Serialization stuff">
    
    public static final Parcelable.Creator<RegisteredAliasesListTN> CREATOR = new RegisteredAliasesListTNCreator();


    public RegisteredAliasesListTN() {
    }

    @SuppressWarnings("unchecked")
    public RegisteredAliasesListTN(Parcel parcel) {
        // Unboxing a null count throws NullPointerException, and a negative one makes the
        // ArrayList constructor throw IllegalArgumentException.
        int tempSizeOfItems = (Integer) ParcelUtil.readObject(parcel);

        items = new ArrayList<>(tempSizeOfItems);
        for (int i = tempSizeOfItems; i > 0; --i) {
            // Class.cast passes a null element through and throws ClassCastException for any
            // object that is not a RegisteredAliasesTN.
            items.add(RegisteredAliasesTN.class.cast(ParcelUtil.readObject(parcel)));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        ArrayList<RegisteredAliasesTN> listItems = getItems();

        ParcelUtil.writeObject(parcel, listItems.size());
        for (RegisteredAliasesTN item : listItems) {
            ParcelUtil.writeObject(parcel, item);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //</editor-fold>
   

    /**
     * Registered aliases with the information of alias kind and registered status
     */
    private ArrayList items;

    /**
     * Returns the stored list itself, so additions made by a caller are parceled with this object.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList<RegisteredAliasesTN> getItems() {
        if (items == null) {  // initialize default value
            items = new ArrayList<RegisteredAliasesTN>();
        }

        return items;
    }

    @SuppressWarnings("unchecked")
    public final void setItems(ArrayList value) {
        this.items = value;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("\"items\":").append(getItems());
        result.append("}");
        return result.toString();
    }
}
