/*
 * Carries one page of a paged result: the total count, page size, page number, total pages and a
 * raw list of items of any type. writeToParcel writes the four counters, then the item count, then
 * the list through Parcel.writeList, and the Parcel constructor reads them back in the same order.
 * getItems substitutes an empty list for null, so both parceling and toString work on an unset
 * list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Contains specified data regarding the reduced results
 */
public class ReducedResultHolderTN implements IDataObject {

    //<editor-fold desc="Serialization stuff">
    
    public static final Parcelable.Creator<ReducedResultHolderTN> CREATOR = new ReducedResultHolderTNCreator();

    public ReducedResultHolderTN() {
    }

    @SuppressWarnings("unchecked")
    public ReducedResultHolderTN(Parcel parcel) {

        totalCount = (Integer) ParcelUtil.readObject(parcel);
        pageSize = (Integer) ParcelUtil.readObject(parcel);
        pageNumber = (Integer) ParcelUtil.readObject(parcel);
        totalPages = (Integer) ParcelUtil.readObject(parcel);

        // The count serves only to size the new list and to move past the value writeToParcel put
        // before the list; readList then fills the list from the count that writeList stores
        // itself. A null count throws NullPointerException on unboxing.
        int sizeOfItems = (Integer) ParcelUtil.readObject(parcel);
        items = new ArrayList(sizeOfItems);
        // This class's loader is passed so that Parcelable elements in the list can be
        // instantiated.
        parcel.readList(items, getClass().getClassLoader());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, totalCount);
        ParcelUtil.writeObject(parcel, pageSize);
        ParcelUtil.writeObject(parcel, pageNumber);
        ParcelUtil.writeObject(parcel, totalPages);

        ArrayList listItem = getItems();
        ParcelUtil.writeObject(parcel, listItem.size());
        parcel.writeList(listItem);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    //</editor-fold>

    private Integer totalCount;

    private Integer pageSize;

    private Integer pageNumber;

    private Integer totalPages;

    private ArrayList items;

    public final Integer getPageNumber() {
        return pageNumber;
    }

    public final void setTotalCount(Integer value) {
        this.totalCount = value;
    }

    public final void setItems(ArrayList value) {
        this.items = value;
    }

    public final Integer getTotalPages() {
        return totalPages;
    }

    public final void setPageSize(Integer value) {
        this.pageSize = value;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can add items directly.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList getItems() {
        if (items == null) {  // initialize default value
            items = new ArrayList();
        }
        return items;
    }

    public final void setPageNumber(Integer value) {
        this.pageNumber = value;
    }

    public final void setTotalPages(Integer value) {
        this.totalPages = value;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("\"total-count\":").append(totalCount);
        result.append(",\"page-size\":").append(pageSize);
        result.append(",\"page-number\":").append(pageNumber);
        result.append(",\"total-pages\":").append(totalPages);
        result.append(",\"items\":").append(getItems());
        result.append("}");
        return result.toString();
    }
}
