/*
 * Holds a list of offer objects and moves it through an Android Parcel. writeToParcel writes the
 * element count and then each element. The Parcel constructor reads the count and then exactly
 * that many elements back, in the same order. toString renders the list under an items key.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class IndicativeOffersTN implements IDataObject {
    private java.util.ArrayList items;
    /**
     * Creates and stores an empty list on first access, so toString and writeToParcel never see
     * null, and an unset list is written as a count of 0.
     */
    public final ArrayList getItems() {if (items == null) { items = new java.util.ArrayList (); } return items;}
    public final void setItems(ArrayList _items) {items = _items;}
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public IndicativeOffersTN() {}

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"items\":");
        builder.append(getItems());
        builder.append("}");
        return builder.toString();
    }
    
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, getItems().size());
        for (IndicativeOfferTN o : (ArrayList<IndicativeOfferTN>) getItems()) {
            ParcelUtil.writeObject(dest, o);
        }
    }

    public IndicativeOffersTN(Parcel src) {
        java.lang.Integer listLength1 = ParcelUtil.readObject(src);
        items = new java.util.ArrayList (listLength1);
        while (listLength1-- > 0) {
            items.add(IndicativeOfferTN.class.cast(ParcelUtil.readObject(src)));
        }
    }

    public static final Parcelable.Creator CREATOR = new IndicativeOffersTNCreator();
}
