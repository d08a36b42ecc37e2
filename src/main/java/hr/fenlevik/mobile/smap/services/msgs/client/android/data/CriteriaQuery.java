/*
 * Parcelable query that combines a list of CriteriaFilter objects, a CriteriaOrder, an offset and
 * a limit. The Parcel constructor and writeToParcel use one shared field order, with the filters
 * written first as a typed list.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class CriteriaQuery implements IDataObject {
    
    public static final Parcelable.Creator CREATOR = new CriteriaQueryCreator();
    
    private ArrayList filters;
    private CriteriaOrder order;
    private Long offset;
    private Long limit;

    public CriteriaQuery() {

    }

    public CriteriaQuery(Parcel parcel) {

        filters = new ArrayList();
        // The filters are read with CriteriaFilter.CREATOR to match writeTypedList below, and the
        // list is never null afterwards.
        parcel.readTypedList(filters, CriteriaFilter.CREATOR);

        // order, offset and limit follow in the same order that writeToParcel uses.
        order = (CriteriaOrder) ParcelUtil.readObject(parcel);
        offset = (Long) ParcelUtil.readObject(parcel);
        limit = (Long) ParcelUtil.readObject(parcel);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public String toString() {
        // Nested filters and order print through their own toString.
        return "{" +
               "\"filters\":".replaceAll("_", "-") + filters +
               ",\"order\":".replaceAll("_", "-") + order +
               ",\"offset\":".replaceAll("_", "-") + offset +
               ",\"limit\":".replaceAll("_", "-") + limit +
               "}";
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {

        // Null filters become an empty list in the field itself before writing.
        if (filters == null) {
            
            filters = new ArrayList();
        }
        out.writeTypedList(filters);

        ParcelUtil.writeObject(out, order);
        ParcelUtil.writeObject(out, offset);
        ParcelUtil.writeObject(out, limit);
    }
}
