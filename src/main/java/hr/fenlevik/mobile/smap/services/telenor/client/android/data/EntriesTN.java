package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * EntriesTN.
 * 
 */
public class EntriesTN implements IDataObject {

    /**
     * The creator field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator CREATOR = new EntriesTNCreator();
    /**
     * The total-count field.
     */
    private Integer totalCount;
    /**
     * The page-size field.
     */
    private Integer pageSize;
    /**
     * The page-number field.
     */
    private Integer pageNumber;
    /**
     * The total-pages field.
     */
    private Integer totalPages;
    /**
     * The items field.
     */
    @SuppressWarnings("unchecked")
    private ArrayList items;
    /**
     * The navigations field.
     */
    @SuppressWarnings("unchecked")
    private ArrayList navigations;
    /**
     * The commands field.
     */
    @SuppressWarnings("unchecked")
    private ArrayList commands;
    /**
     * The uri field.
     */
    private String uri;

    /**
     * Class constructor.
     */
    public EntriesTN() {

    }

    /**
     * Class constructor with parcel.
     * 
     * @param source
     *            The parcel
     */
    @SuppressWarnings("unchecked")
    public EntriesTN(final Parcel source) {

        // Layout is four Integers (totalCount, pageSize, pageNumber, totalPages), then items,
        // navigations and commands, each as a count plus elements, then uri. It mirrors
        // writeToParcel, and any change must be made on both sides.
        this.totalCount = (Integer) ParcelUtil.readObject(source);
        this.pageSize = (Integer) ParcelUtil.readObject(source);
        this.pageNumber = (Integer) ParcelUtil.readObject(source);
        this.totalPages = (Integer) ParcelUtil.readObject(source);
        // Each count is unboxed to int, so a null stored there throws NullPointerException. A
        // negative count makes new ArrayList throw IllegalArgumentException.
        int tmpItemsLen = (Integer) ParcelUtil.readObject(source);
        // The post-decrement test runs the body exactly count times. A count of 2 checks 2 and 1,
        // then stops at 0.
        for (this.items = new ArrayList(tmpItemsLen); tmpItemsLen-- > 0;) {
            // items must hold EntryTN objects. Anything else throws ClassCastException here.
            this.items.add(EntryTN.class.cast(ParcelUtil.readObject(source)));
        }
        int tmpNavigationsLen = (Integer) ParcelUtil.readObject(source);
        for (this.navigations = new ArrayList(tmpNavigationsLen); tmpNavigationsLen-- > 0;) {
            // navigations and commands both hold LinkTN. The two lists are told apart only by
            // their position in the parcel.
            this.navigations.add(LinkTN.class
                    .cast(ParcelUtil.readObject(source)));
        }
        int tmpCommandsLen = (Integer) ParcelUtil.readObject(source);
        for (this.commands = new ArrayList(tmpCommandsLen); tmpCommandsLen-- > 0;) {
            this.commands.add(LinkTN.class
                    .cast(ParcelUtil.readObject(source)));
        }
        this.uri = (String) ParcelUtil.readObject(source);
    }

    /**
     * Get method for items.
     * 
     * @return The items
     */
    @SuppressWarnings("unchecked")
    public final ArrayList getItems() {

        // Creates an empty list on first use, so toString and writeToParcel never meet null. The
        // getter therefore changes the object's state.
        if (this.items == null) {
            this.items = new ArrayList();
        }

        return this.items;
    }

    /**
     * Set method for totalCount.
     * 
     * @param ttotalCount
     *            The totalCount
     */
    public final void setTotalCount(final Integer ttotalCount) {

        this.totalCount = ttotalCount;
    }

    /**
     * Set method for uri.
     * 
     * @param turi
     *            The uri
     */
    public final void setUri(final String turi) {

        this.uri = turi;
    }

    /**
     * Set method for items.
     * 
     * @param titems
     *            The items
     */
    @SuppressWarnings("unchecked")
    public final void setItems(final ArrayList titems) {

        // Stores the caller's list itself. Later changes to that list show up here and in the
        // parcel.
        this.items = titems;
    }

    /**
     * Get method for navigations.
     * 
     * @return The navigations
     */
    @SuppressWarnings("unchecked")
    public final ArrayList getNavigations() {

        if (this.navigations == null) {
            this.navigations = new ArrayList();
        }

        return this.navigations;
    }

    /**
     * Set method for pageSize.
     * 
     * @param tpageSize
     *            The pageSize
     */
    public final void setPageSize(final Integer tpageSize) {

        this.pageSize = tpageSize;
    }

    /**
     * Set method for navigations.
     * 
     * @param tnavigations
     *            The navigations
     */
    @SuppressWarnings("unchecked")
    public final void setNavigations(final ArrayList tnavigations) {

        this.navigations = tnavigations;
    }

    /**
     * Get method for commands.
     * 
     * @return The commands
     */
    @SuppressWarnings("unchecked")
    public final ArrayList getCommands() {

        if (this.commands == null) {
            this.commands = new ArrayList();
        }

        return this.commands;
    }

    /**
     * Set method for pageNumber.
     * 
     * @param tpageNumber
     *            The pageNumber
     */
    public final void setPageNumber(final Integer tpageNumber) {

        this.pageNumber = tpageNumber;
    }

    /**
     * Set method for commands.
     * 
     * @param tcommands
     *            The commands
     */
    @SuppressWarnings("unchecked")
    public final void setCommands(final ArrayList tcommands) {

        this.commands = tcommands;
    }

    /**
     * Set method for totalPages.
     * 
     * @param ttotalPages
     *            The totalPages
     */
    public final void setTotalPages(final Integer ttotalPages) {

        this.totalPages = ttotalPages;
    }

    /**
     * Returns 0 because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // total-count field
        sb.append("\"total-count\":");
        // Integers print bare, as a number or null.
        sb.append(this.totalCount);
        // page-size field
        sb.append(",\"page-size\":");
        sb.append(this.pageSize);
        // page-number field
        sb.append(",\"page-number\":");
        sb.append(this.pageNumber);
        // total-pages field
        sb.append(",\"total-pages\":");
        sb.append(this.totalPages);
        // items field
        sb.append(",\"items\":");
        sb.append(this.getItems());
        // navigations field
        sb.append(",\"navigations\":");
        sb.append(this.getNavigations());
        // commands field
        sb.append(",\"commands\":");
        sb.append(this.getCommands());
        // uri field
        sb.append(",\"uri\":");
        sb.append(this.uri == null ? null : '"'
                + this.uri + '"');

        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        ParcelUtil.writeObject(dest, this.totalCount);
        ParcelUtil.writeObject(dest, this.pageSize);
        ParcelUtil.writeObject(dest, this.pageNumber);
        ParcelUtil.writeObject(dest, this.totalPages);
        // Sizes come from the getters, so a null list is written as count 0 and comes back empty,
        // not null.
        ParcelUtil.writeObject(dest, this.getItems().size());
        for (Object tmpItems : this.getItems()) {
            ParcelUtil.writeObject(dest, tmpItems);
        }
        ParcelUtil.writeObject(dest, this.getNavigations().size());
        for (Object tmpNavigations : this.getNavigations()) {
            ParcelUtil.writeObject(dest, tmpNavigations);
        }
        ParcelUtil.writeObject(dest, this.getCommands().size());
        for (Object tmpCommands : this.getCommands()) {
            ParcelUtil.writeObject(dest, tmpCommands);
        }
        // uri is last on both the write side and the read side.
        ParcelUtil.writeObject(dest, this.uri);
    }
}
