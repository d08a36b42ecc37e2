/*
 * Holds one page of results: a list of ContentItemTN entries, four paging counters (total count,
 * page size, page number, total pages), navigation and command lists of LinkTN, and a uri. For
 * parcelling, each list is written as an element count followed by each element through
 * ParcelUtil, with the counters between the lists. The Parcel constructor reads the identical
 * sequence. The list getters create empty lists on demand, so parcelling and toString treat a
 * missing list as empty.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class ContentItemResultHolderTN implements IDataObject
{
    private ArrayList items;
    private Integer totalCount;
    private Integer pageSize;
    private ArrayList navigations;
    private Integer pageNumber;
    private Integer totalPages;
    private ArrayList commands;
    private String uri;

    public ContentItemResultHolderTN() {}

    public ContentItemResultHolderTN(Parcel parcel)
    {
        // Each list is read as a count and then that many elements. With a count of 3, the
        // post-decrement test sees 3, 2 and 1 as true and stops at 0, so the loop runs exactly
        // three times. Class.cast throws ClassCastException if an element read is not of the
        // expected type.
        Integer size = (Integer) ParcelUtil.readObject(parcel);
        this.items = new ArrayList(size);
        while (size-- > 0) {
            this.items.add(ContentItemTN.class.cast(ParcelUtil.readObject(parcel)));
        }

        // The four paging values sit between the item list and the navigation list, in the same
        // order writeToParcel writes them.
        this.totalCount = (Integer) ParcelUtil.readObject(parcel);
        this.pageSize = (Integer) ParcelUtil.readObject(parcel);
        this.pageNumber = (Integer) ParcelUtil.readObject(parcel);
        this.totalPages = (Integer) ParcelUtil.readObject(parcel);

        size = (Integer) ParcelUtil.readObject(parcel);
        this.navigations = new ArrayList(size);
        while (size-- > 0) {
            this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }

        size = (Integer) ParcelUtil.readObject(parcel);
        this.commands = new ArrayList(size);
        while (size-- > 0) {
            this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }

        this.uri = (String) ParcelUtil.readObject(parcel);
    }

    /**
     * Returns the stored list, first creating and keeping an empty one when none is set. setItems
     * may replace it with any list, including null, which the next call turns back into an empty
     * list.
     */
    public final ArrayList getItems()
    {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    public final void setTotalCount(Integer totalCount)
    {
        this.totalCount = totalCount;
    }

    public final void setUri(String uri)
    {
        this.uri = uri;
    }

    public final void setItems(ArrayList items)
    {
        this.items = items;
    }

    public final Integer getTotalCount()
    {
        return totalCount;
    }

    public final void setPageSize(Integer pageSize)
    {
        this.pageSize = pageSize;
    }

    public final void setNavigations(ArrayList navigations)
    {
        this.navigations = navigations;
    }

    public final ArrayList getNavigations()
    {
        if (navigations == null) {
            navigations = new ArrayList();
        }
        return navigations;
    }

    public final void setPageNumber(Integer pageNumber)
    {
        this.pageNumber = pageNumber;
    }

    public final void setCommands(ArrayList commands)
    {
        this.commands = commands;
    }

    public final ArrayList getCommands()
    {
        if (commands == null) {
            commands = new ArrayList();
        }
        return commands;
    }

    public final void setTotalPages(Integer totalPages)
    {
        this.totalPages = totalPages;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"items\":").append(getItems());
        builder.append(",\"total-count\":").append(totalCount);
        builder.append(",\"page-size\":").append(pageSize);
        builder.append(",\"page-number\":").append(pageNumber);
        builder.append(",\"total-pages\":").append(totalPages);
        builder.append(",\"navigations\":").append(getNavigations());
        builder.append(",\"commands\":").append(getCommands());
        builder.append(",\"uri\":").append(uri != null ? '"' + uri + '"' : null);
        builder.append("}");

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int ignored)
    {
        // The count must come before the elements because the constructor sizes its read loop from
        // it. The enhanced for over the cast raw list checks each element, so a list holding
        // anything other than ContentItemTN fails here with ClassCastException.
        ParcelUtil.writeObject(parcel, getItems().size());
        for (ContentItemTN item : (ArrayList<ContentItemTN>) getItems()) {
            ParcelUtil.writeObject(parcel, item);
        }

        ParcelUtil.writeObject(parcel, totalCount);
        ParcelUtil.writeObject(parcel, pageSize);
        ParcelUtil.writeObject(parcel, pageNumber);
        ParcelUtil.writeObject(parcel, totalPages);

        ParcelUtil.writeObject(parcel, getNavigations().size());
        for (LinkTN navigation : (ArrayList<LinkTN>) getNavigations()) {
            ParcelUtil.writeObject(parcel, navigation);
        }

        ParcelUtil.writeObject(parcel, getCommands().size());
        for (LinkTN command : (ArrayList<LinkTN>) getCommands()) {
            ParcelUtil.writeObject(parcel, command);
        }

        ParcelUtil.writeObject(parcel, uri);
    }

    public static final Parcelable.Creator CREATOR = new ContentItemResultHolderTNCreator();
}
