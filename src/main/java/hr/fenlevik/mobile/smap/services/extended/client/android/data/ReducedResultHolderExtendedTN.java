/*
 * Holds one page of results: four paging counters and a raw list of items. In the parcel, the four
 * counters come first, then the item count, then the list written by writeList. The constructor
 * reads back in that order. The class does not check that the counters agree with each other or
 * with the list size. The items list is created lazily, so toString and writeToParcel always have
 * a list to work with.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class ReducedResultHolderExtendedTN implements IDataObject {

	private java.lang.Integer totalCount;

	private java.lang.Integer pageSize;

	private java.lang.Integer pageNumber;

	private java.lang.Integer totalPages;

	/**
	 * The element type is not fixed. The elements must be types that Parcel.writeList can write
	 * and readList can rebuild with this class's loader.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList items;

	public ReducedResultHolderExtendedTN() {
	}

    /**
     * Returns the live list and creates an empty one on first use. Any later setItems call
     * replaces it.
     */
    public final ArrayList getItems() {
        if (this.items == null)
            this.items = new ArrayList();
        return this.items;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public final void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

	/**
	 * The integer counters print as numbers, or as null when unset. The items print through each
	 * element's own toString.
	 */
	@Override
	public java.lang.String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"total-count\":").append(this.totalCount);
		sb.append(",\"page-size\":").append(this.pageSize);
		sb.append(",\"page-number\":").append(this.pageNumber);
		sb.append(",\"total-pages\":").append(this.totalPages);
		sb.append(",\"items\":").append(getItems());
		sb.append("}");
		return sb.toString();
	}

	@SuppressWarnings("unchecked")
	public ReducedResultHolderExtendedTN(Parcel in) {
		this.totalCount = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.pageSize = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.pageNumber = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.totalPages = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		// The count only presizes the list. readList then adds the elements that writeList wrote.
		java.lang.Integer itemsCount = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.items = new ArrayList(itemsCount);
		in.readList(this.items, getClass().getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.totalCount);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.pageSize);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.pageNumber);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.totalPages);
		// The size must be written before the list, because the constructor reads the count first.
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, java.lang.Integer.valueOf(getItems().size()));
		dest.writeList(getItems());
	}

	public static final Parcelable.Creator CREATOR = new ReducedResultHolderExtendedTNCreator();

}
