package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * A paged list of CurrencyExchangeResultHolderTN items with LinkTN navigation and command links.
 * The raw ArrayList fields depend on callers adding only those element types.
 */
public class CurrencyExchangeHistoryResultHolderTN implements IDataObject {

    /**
     * CREATOR - (Declared in separate class implementing Parcelable.Creator)
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new CurrencyExchangeHistoryResultHolderTNCreator();

    private ArrayList items;
    private Integer totalCount;
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;
    private Integer pageSize;
    private String listType;
    private Integer pageNumber;
    private Integer totalPages;

    public CurrencyExchangeHistoryResultHolderTN() {
    }

    /**
     * Constructs CurrencyExchangeHistoryResultHolderTN from parcel.
     *
     * @param p parcel
     */
    @SuppressWarnings("unchecked")
    public CurrencyExchangeHistoryResultHolderTN(Parcel p) {


        // The four paging numbers come first. Each list follows as a count and then that many
        // elements, and uri and listType come last. writeToParcel uses exactly this layout, so a
        // change must be made on both sides.
        this.totalCount = (Integer) ParcelUtil.readObject(p);


        this.pageSize = (Integer) ParcelUtil.readObject(p);


        this.pageNumber = (Integer) ParcelUtil.readObject(p);


        this.totalPages = (Integer) ParcelUtil.readObject(p);

        // The count is unboxed to int, so a null in this slot throws NullPointerException.
        // writeToParcel always writes a size here, never null. A count of zero leaves an empty
        // list.
        int itemCount = (Integer) ParcelUtil.readObject(p);
        items = new ArrayList(itemCount);
        while (itemCount-- > 0) {
            // Class.cast throws ClassCastException if the parcel yields another type. A null
            // element passes the cast and is added.
            this.items.add(CurrencyExchangeResultHolderTN.class.cast(ParcelUtil.readObject(p)));
        }

        int navigationCount = (Integer) ParcelUtil.readObject(p);
        navigations = new ArrayList(navigationCount);
        while (navigationCount-- > 0) {
            this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(p)));
        }

        int commandCount = (Integer) ParcelUtil.readObject(p);
        commands = new ArrayList(commandCount);
        while (commandCount-- > 0) {
            this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(p)));
        }


        this.uri = (String) ParcelUtil.readObject(p);


        this.listType = (String) ParcelUtil.readObject(p);
    }

    /**
     * gets the value of the property items.
     *
     * @return property items.
     * Exact element type is <code>CurrencyExchangeResultHolderTN</code>
     */

    public final ArrayList getItems() {
        // Creates an empty list on first use, so this getter never returns null, even after
        // setItems(null). getNavigations and getCommands behave the same way.
        if (items == null) {
            items = new ArrayList();
        }
        return this.items;
    }

    /**
     * sets the value of the property totalCount.
     *
     * @param totalCount new dataType property value
     */

    public final void setTotalCount(Integer totalCount) {

        this.totalCount = totalCount;
    }

    /**
     * sets the value of the property uri.
     *
     * @param uri new dataType property value
     */

    public final void setUri(String uri) {

        this.uri = uri;
    }

    /**
     * sets the value of the property items.
     * Exact element type must be <code>CurrencyExchangeResultHolderTN</code>
     *
     * @param items new dataType property value
     */

    public final void setItems(ArrayList items) {

        this.items = items;
    }

    /**
     * gets the value of the property navigations.
     *
     * @return property navigations.
     * Exact element type is <code>LinkTN</code>
     */

    public final ArrayList getNavigations() {
        if (navigations == null) {
            navigations = new ArrayList();
        }
        return this.navigations;
    }

    /**
     * sets the value of the property pageSize.
     *
     * @param pageSize new dataType property value
     */

    public final void setPageSize(Integer pageSize) {

        this.pageSize = pageSize;
    }

    /**
     * sets the value of the property listType.
     *
     * @param listType new dataType property value
     */

    public final void setListType(String listType) {

        this.listType = listType;
    }

    /**
     * sets the value of the property navigations.
     * Exact element type must be <code>LinkTN</code>
     *
     * @param navigations new dataType property value
     */

    public final void setNavigations(ArrayList navigations) {

        this.navigations = navigations;
    }

    /**
     * gets the value of the property commands.
     *
     * @return property commands.
     * Exact element type is <code>LinkTN</code>
     */

    public final ArrayList getCommands() {
        if (commands == null) {
            commands = new ArrayList();
        }
        return this.commands;
    }

    /**
     * sets the value of the property pageNumber.
     *
     * @param pageNumber new dataType property value
     */

    public final void setPageNumber(Integer pageNumber) {

        this.pageNumber = pageNumber;
    }

    /**
     * sets the value of the property commands.
     * Exact element type must be <code>LinkTN</code>
     *
     * @param commands new dataType property value
     */

    public final void setCommands(ArrayList commands) {

        this.commands = commands;
    }

    /**
     * sets the value of the property totalPages.
     *
     * @param totalPages new dataType property value
     */

    public final void setTotalPages(Integer totalPages) {

        this.totalPages = totalPages;
    }


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");


        sb.append("\"total-count\":");
        sb.append(totalCount);


        sb.append(",\"page-size\":");
        sb.append(pageSize);


        sb.append(",\"page-number\":");
        sb.append(pageNumber);


        sb.append(",\"total-pages\":");
        sb.append(totalPages);


        sb.append(",\"items\":");
        // Reading through the getters means toString can replace null lists with empty ones as a
        // side effect. Lists print in ArrayList's own format, e.g. [] when empty.
        sb.append(getItems());


        sb.append(",\"navigations\":");
        sb.append(getNavigations());


        sb.append(",\"commands\":");
        sb.append(getCommands());


        sb.append(",\"uri\":");
        sb.append(uri != null ? "\"" + uri + "\"" : null);


        sb.append(",\"list-type\":");
        sb.append(listType != null ? "\"" + listType + "\"" : null);


        sb.append("}");
        return sb.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel, int flags) {


        ParcelUtil.writeObject(parcel, this.totalCount);


        ParcelUtil.writeObject(parcel, this.pageSize);


        ParcelUtil.writeObject(parcel, this.pageNumber);


        ParcelUtil.writeObject(parcel, this.totalPages);

        // The size comes from the getter, so a null list is written as count 0 rather than null.
        // This keeps the constructor's unboxing from failing.
        ParcelUtil.writeObject(parcel, this.getItems().size());
        // The cast is unchecked. An element of another type throws ClassCastException only when
        // the loop reaches it, after earlier values are already written.
        for (CurrencyExchangeResultHolderTN item : (ArrayList<CurrencyExchangeResultHolderTN>) this.getItems()) {
            ParcelUtil.writeObject(parcel, item);
        }

        ParcelUtil.writeObject(parcel, this.getNavigations().size());
        for (LinkTN navigation : (ArrayList<LinkTN>) this.getNavigations()) {
            ParcelUtil.writeObject(parcel, navigation);
        }

        ParcelUtil.writeObject(parcel, this.getCommands().size());
        for (LinkTN command : (ArrayList<LinkTN>) this.getCommands()) {
            ParcelUtil.writeObject(parcel, command);
        }


        ParcelUtil.writeObject(parcel, this.uri);


        ParcelUtil.writeObject(parcel, this.listType);
    }


}
