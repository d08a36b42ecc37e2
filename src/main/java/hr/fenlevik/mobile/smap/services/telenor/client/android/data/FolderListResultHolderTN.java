/*
 * Holds one page of a folder listing: a list of FolderItemTN entries plus the total count, page
 * size, page number and total pages. writeToParcel first writes the item count, then each item,
 * then the four paging values. The Parcel constructor reads them back in that same sequence.
 * getItems creates an empty list on first use, so writing and printing still work when no list was
 * set, and the count written is then 0.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class FolderListResultHolderTN implements IDataObject {

    private ArrayList items;
    private Integer totalCount;
    private Integer pageSize;
    private Integer pageNumber;
    private Integer totalPages;


    /**
     * Lazily replaces a null list with an empty one, so callers can add to the result directly.
     */
    public ArrayList getItems() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }


    public void setTotalCount(Integer total) {
        totalCount = total;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public FolderListResultHolderTN() {
    }

    public FolderListResultHolderTN(Parcel in) {
        // the item count is written ahead of the items
        int listSize = (Integer) ParcelUtil.readObject(in);
        items = new ArrayList(listSize);
        while (listSize-- > 0) {
            // Class.cast lets null through but throws ClassCastException for any element that is
            // not a FolderItemTN.
            items.add(FolderItemTN.class.cast(ParcelUtil.readObject(in)));
        }
        totalCount = (Integer) ParcelUtil.readObject(in);
        pageSize = (Integer) ParcelUtil.readObject(in);
        pageNumber = (Integer) ParcelUtil.readObject(in);
        totalPages = (Integer) ParcelUtil.readObject(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, Integer.valueOf(getItems().size()));
        // Each element is cast to FolderItemTN, so anything else added through the raw list makes
        // this loop throw ClassCastException.
        for (FolderItemTN item : (ArrayList<FolderItemTN>) getItems()) {
            ParcelUtil.writeObject(out, item);
        }
        ParcelUtil.writeObject(out, totalCount);
        ParcelUtil.writeObject(out, pageSize);
        ParcelUtil.writeObject(out, pageNumber);
        ParcelUtil.writeObject(out, totalPages);

    }

    public static final Parcelable.Creator CREATOR = new FolderListResultHolderTNCreator();

    @Override
    public String toString() {
        return "{"
                + "\"items\":" + (getItems())
                + ",\"total-count\":" + (totalCount)
                + ",\"page-size\":" + (pageSize)
                + ",\"page-number\":" + (pageNumber)
                + ",\"total-pages\":" + (totalPages)
                + "}";
    }
}
