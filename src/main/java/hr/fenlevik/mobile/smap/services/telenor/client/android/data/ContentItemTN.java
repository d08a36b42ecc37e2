/*
 * Represents one content item: object id, name, path, kind and creator strings, created and
 * changed timestamps as Calendar values, a properties list, navigation and command lists of
 * LinkTN, and a uri. It is parcelled for Android in a fixed field order that the Parcel
 * constructor mirrors, and ContentItemResultHolderTN writes these items into its own stream. The
 * properties list and the LinkTN lists use two different list encodings. toString renders every
 * field as JSON-like text with formatted timestamps.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ContentItemTN implements IDataObject
{
    private String objectId;
    private Calendar changedOn;
    private Calendar createdOn;
    private String name;
    private String path;
    private String contentItemKind;
    private ArrayList properties;
    private ArrayList navigations;
    private String createdBy;
    private ArrayList commands;
    private String uri;

    public ContentItemTN() {}

    /**
     * Reads id, changed, created, creator, name, kind and path, then the three lists and the uri,
     * matching writeToParcel call for call. The order of the field declarations plays no part;
     * only the order of the read and write calls must match.
     */
    public ContentItemTN(Parcel parcel)
    {
        this.objectId = (String) ParcelUtil.readObject(parcel);
        this.changedOn = (Calendar) ParcelUtil.readObject(parcel);
        this.createdOn = (Calendar) ParcelUtil.readObject(parcel);
        this.createdBy = (String) ParcelUtil.readObject(parcel);
        this.name = (String) ParcelUtil.readObject(parcel);
        this.contentItemKind = (String) ParcelUtil.readObject(parcel);
        this.path = (String) ParcelUtil.readObject(parcel);

        // Properties are read as a size followed by Parcel.readList. The size only sets capacity,
        // and this class's loader resolves any Parcelable elements. Navigations and commands, by
        // contrast, are read element by element through ParcelUtil and cast to LinkTN.
        Integer size = (Integer) ParcelUtil.readObject(parcel);
        this.properties = new ArrayList(size);
        parcel.readList(properties, this.getClass().getClassLoader());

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

    public final Calendar getChangedOn()
    {
        return changedOn;
    }

    public final void setObjectId(String objectId)
    {
        this.objectId = objectId;
    }

    public final void setNavigations(ArrayList navigations)
    {
        this.navigations = navigations;
    }

    public final void setChangedOn(Calendar changedOn)
    {
        this.changedOn = changedOn;
    }

    public final Calendar getCreatedOn()
    {
        return createdOn;
    }

    public final void setCommands(ArrayList commands)
    {
        this.commands = commands;
    }

    public final void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public final void setCreatedOn(Calendar createdOn)
    {
        this.createdOn = createdOn;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final String getPath()
    {
        return path;
    }

    public final void setContentItemKind(String contentItemKind)
    {
        this.contentItemKind = contentItemKind;
    }

    /**
     * Returns the stored list, creating and keeping an empty one first. With no setter for
     * properties, callers fill this list in place.
     */
    public final ArrayList getProperties()
    {
        if (properties == null) {
            properties = new ArrayList();
        }
        return properties;
    }

    public final void setPath(String path)
    {
        this.path = path;
    }

    public final ArrayList getNavigations()
    {
        if (navigations == null) {
            navigations = new ArrayList();
        }
        return navigations;
    }

    public final void setUri(String uri)
    {
        this.uri = uri;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public final ArrayList getCommands()
    {
        if (commands == null) {
            commands = new ArrayList();
        }
        return commands;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"object-id\":").append(objectId != null ? '"' + objectId + '"' : null);
        // Each timestamp is formatted as day-month-year plus time to milliseconds and a numeric
        // offset, in the Calendar's own time zone rather than the default one. For example,
        // 9:05:03.007 in a +01:00 zone prints as 09:05:03.007 +0100 after the date. A fresh
        // SimpleDateFormat per call avoids sharing that class's mutable, non-thread-safe state,
        // and Locale.US keeps the output independent of the device locale.
        builder.append(",\"changed-on\":");
        if (changedOn != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            format.setTimeZone(changedOn.getTimeZone());
            builder.append("\"").append(format.format(changedOn.getTime())).append("\"");
        } else {
            builder.append("null");
        }
        builder.append(",\"created-on\":");
        if (createdOn != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            format.setTimeZone(createdOn.getTimeZone());
            builder.append("\"").append(format.format(createdOn.getTime())).append("\"");
        } else {
            builder.append("null");
        }
        builder.append(",\"created-by\":").append(createdBy != null ? '"' + createdBy + '"' : null);
        builder.append(",\"name\":").append(name != null ? '"' + name + '"' : null);
        builder.append(",\"content-item-kind\":").append(contentItemKind != null ? '"' + contentItemKind + '"' : null);
        builder.append(",\"path\":").append(path != null ? '"' + path + '"' : null);
        // Lists that were never set print as [] because the getters create them on the spot.
        builder.append(",\"properties\":").append(getProperties());
        builder.append(",\"navigations\":").append(getNavigations());
        builder.append(",\"commands\":").append(getCommands());
        builder.append(",\"uri\":").append(uri != null ? '"' + uri + '"' : null);
        builder.append("}");

        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int ignored)
    {
        ParcelUtil.writeObject(parcel, objectId);
        ParcelUtil.writeObject(parcel, changedOn);
        ParcelUtil.writeObject(parcel, createdOn);
        ParcelUtil.writeObject(parcel, createdBy);
        ParcelUtil.writeObject(parcel, name);
        ParcelUtil.writeObject(parcel, contentItemKind);
        ParcelUtil.writeObject(parcel, path);
        // The properties list must hold only values Parcel.writeList can encode, such as strings,
        // boxed numbers or Parcelables. The size written first is read back only as a capacity
        // hint.
        ParcelUtil.writeObject(parcel, getProperties().size());
        parcel.writeList(getProperties());
        ParcelUtil.writeObject(parcel, getNavigations().size());
        // The cast in each loop makes any navigation or command that is not a LinkTN fail with
        // ClassCastException during writing.
        for (LinkTN navigation : (ArrayList<LinkTN>) getNavigations()) {
            ParcelUtil.writeObject(parcel, navigation);
        }
        ParcelUtil.writeObject(parcel, getCommands().size());
        for (LinkTN command : (ArrayList<LinkTN>) getCommands()) {
            ParcelUtil.writeObject(parcel, command);
        }
        ParcelUtil.writeObject(parcel, uri);
    }

    public static final Parcelable.Creator CREATOR = new ContentItemTNCreator();
}
