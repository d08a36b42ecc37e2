/*
 * Holds a list of currency reference entries and parcels it as an element count followed by each
 * entry. On reading, it takes the count back and then that many entries. getItems returns an empty
 * list in place of null, so an unset list is written as count 0 and printed as [].
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class ReferenceDataCurrenciesTN implements IDataObject {

    //<editor-fold desc="Serialization stuff">
    
    public static final Parcelable.Creator<ReferenceDataCurrenciesTN> CREATOR = new ReferenceDataCurrenciesTNCreator();

    public ReferenceDataCurrenciesTN() {
    }

    @SuppressWarnings("unchecked")
    public ReferenceDataCurrenciesTN(Parcel parcel) {

        int sizeOfItems = (Integer) ParcelUtil.readObject(parcel);
        items = new ArrayList<>(sizeOfItems);
        for (int i = sizeOfItems; i > 0; --i) {
            // Class.cast lets a null element through but throws ClassCastException for an object
            // of any other type. With a count of 2 this runs for i = 2 and then 1.
            items.add(ReferenceDataCurrencyTN.class.cast(ParcelUtil.readObject(parcel)));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        ArrayList<ReferenceDataCurrencyTN> listItem = getItems();
        ParcelUtil.writeObject(parcel, listItem.size());
        for (ReferenceDataCurrencyTN item : listItem) {
            ParcelUtil.writeObject(parcel, item);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    //</editor-fold>
    
    private ArrayList items;

    @SuppressWarnings("unchecked")
    public final ArrayList<ReferenceDataCurrencyTN> getItems() {
        if (items == null) {  // initialize default value
            items = new ArrayList<ReferenceDataCurrencyTN>();
        }
        return items;
    }

    /**
     * Accepts a raw list without checking its elements; a non-ReferenceDataCurrencyTN element is
     * only caught, as ClassCastException, when writeToParcel iterates over it.
     */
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
