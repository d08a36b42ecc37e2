/*
 * Holds one page of results with paging counters, a raw item list, navigation and command links,
 * and a uri, and passes it through Parcels. The three lists are created lazily by their getters,
 * so toString and writeToParcel never meet null. Items travel as a count followed by writeList.
 * Navigations and commands travel as a count followed by one LinkExtendedTN per element. The
 * Parcel constructor reads the four counters, the items, the navigations, the commands and the uri
 * in the same order writeToParcel writes them.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class ResultHolderExtendedTN implements IDataObject {

	private java.lang.Integer totalCount;

	private java.lang.Integer pageSize;

	private java.lang.Integer pageNumber;

	private java.lang.Integer totalPages;

	/**
	 * The element types are open. They must be types Parcel.writeList can write and readList can
	 * rebuild with this class's loader.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList items;

	/**
	 * Holds LinkExtendedTN elements, as the cast in writeToParcel requires.
	 */
	private ArrayList navigations;

	/**
	 * Also holds LinkExtendedTN elements and is parceled the same way as navigations.
	 */
	@SuppressWarnings("rawtypes")
	private ArrayList commands;

	private java.lang.String uri;

	public ResultHolderExtendedTN() {
	}

    /**
     * All three list getters create an empty list on first use and return the live list.
     */
    public final ArrayList getItems() {
        if (this.items == null)
            this.items = new ArrayList();
        return this.items;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final ArrayList getNavigations() {
        if (this.navigations == null)
            this.navigations = new ArrayList();
        return this.navigations;
    }

    public final void setNavigations(ArrayList navigations) {
        this.navigations = navigations;
    }

    public final ArrayList getCommands() {
        if (this.commands == null)
            this.commands = new ArrayList();
        return this.commands;
    }

    public final void setCommands(ArrayList commands) {
        this.commands = commands;
    }

    public final void setUri(String uri) {
        this.uri = uri;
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
	 * Calls the getters, so printing creates any missing list. The uri is quoted unless null, and
	 * the counters print as numbers or as null.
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
		sb.append(",\"navigations\":").append(getNavigations());
		sb.append(",\"commands\":").append(getCommands());
		sb.append(",\"uri\":").append(this.uri != null ? "\"" + this.uri + "\"" : null);
		sb.append("}");
		return sb.toString();
	}
	
	@SuppressWarnings("unchecked")
	public ResultHolderExtendedTN(Parcel in) {
		this.totalCount = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.pageSize = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.pageNumber = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.totalPages = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		// The count only presizes the list before readList appends the items.
		java.lang.Integer itemsCount = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.items = new ArrayList(itemsCount);
		in.readList(this.items, getClass().getClassLoader());
		// Loops navigationsCount times, reading one LinkExtendedTN each time; a count of 2 adds
		// two links.
		java.lang.Integer navigationsCount = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.navigations = new ArrayList(navigationsCount);
		for (int i = navigationsCount; i > 0; i--) {
			hr.fenlevik.mobile.smap.services.extended.client.android.data.LinkExtendedTN t = (hr.fenlevik.mobile.smap.services.extended.client.android.data.LinkExtendedTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
			this.navigations.add(t);
		}
		// Commands follow navigations in the parcel and use the same count-then-elements layout.
		java.lang.Integer commandsCount = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.commands = new ArrayList(commandsCount);
		for (int i = commandsCount; i > 0; i--) {
			hr.fenlevik.mobile.smap.services.extended.client.android.data.LinkExtendedTN t = (hr.fenlevik.mobile.smap.services.extended.client.android.data.LinkExtendedTN) hr.telleza.android.serial.ParcelUtil.readObject(in);
			this.commands.add(t);
		}
		// The uri comes last. It must stay the final read unless writeToParcel is changed to
		// match.
		this.uri = (java.lang.String) hr.telleza.android.serial.ParcelUtil.readObject(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void writeToParcel(Parcel dest, int flags) {
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.totalCount);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.pageSize);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.pageNumber);
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.totalPages);
		// Each list's size is written before its contents, because the constructor needs the count
		// before reading.
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, java.lang.Integer.valueOf(getItems().size()));
		dest.writeList(getItems());
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, java.lang.Integer.valueOf(getNavigations().size()));
		// Throws ClassCastException if any navigation element is not a LinkExtendedTN.
		for (hr.fenlevik.mobile.smap.services.extended.client.android.data.LinkExtendedTN t : (ArrayList<hr.fenlevik.mobile.smap.services.extended.client.android.data.LinkExtendedTN>) getNavigations()) {
			hr.telleza.android.serial.ParcelUtil.writeObject(dest, t);
		}
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, java.lang.Integer.valueOf(getCommands().size()));
		// The same cast rule applies to commands.
		for (hr.fenlevik.mobile.smap.services.extended.client.android.data.LinkExtendedTN t : (ArrayList<hr.fenlevik.mobile.smap.services.extended.client.android.data.LinkExtendedTN>) getCommands()) {
			hr.telleza.android.serial.ParcelUtil.writeObject(dest, t);
		}
		// Written last, matching the constructor's final read.
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, this.uri);
	}

	public static final Parcelable.Creator CREATOR = new ResultHolderExtendedTNCreator();

}
