/*
 * Holds one content item's fields (strings, an Integer size, two Calendar timestamps, a nested
 * StreamTN and three lists) and copies them to and from an Android Parcel. writeToParcel and the
 * Parcel constructor must walk the fields in exactly the same order, because the parcel carries
 * only values and no names, so a field added, removed or moved on one side must change on the
 * other too. Each list travels as a count followed by its contents. The three list getters create
 * empty lists on demand, so a list that was null before writing comes back as an empty list.
 * toString renders the same fields as JSON-like text.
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

/**
* ContentItemsTN data object class.
*/
public class ContentItemsTN implements IDataObject {

    //region -- Instance variables
    private StreamTN stream;
    private String blob;
    private String mimeType;
    private String fillingPurpose;
    private String fillingCaseNumber;
    private String sequenceNumber;
    /**
     * Boxed, so it can stay null; it is written and read as an object rather than as a primitive
     * int.
     */
    private Integer size;
    private String objectId;
    private Calendar changedOn;
    private Calendar createdOn;
    private String createdBy;
    private String name;
    private String contentItemKind;
    private String path;
    /**
     * Raw list sent whole with Parcel.writeList, unlike navigations and commands, which are sent
     * element by element and must hold only LinkTN objects.
     */
    private ArrayList properties;
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;
    //endregion

    //region -- Setters & getters

    public final String getBlob() {
        return blob;
    }

    public final void setStream(StreamTN stream) {
        this.stream = stream;
    }

    public final void setSize(Integer size) {
        this.size = size;
    }

    public final void setBlob(String blob) {
        this.blob = blob;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here and in
     * what is parcelled.
     */
    public final void setNavigations(ArrayList navigations) {
        this.navigations = navigations;
    }

    public final void setChangedOn(Calendar changedOn) {
        this.changedOn = changedOn;
    }

    public final String getName() {
        return name;
    }

    public final void setCommands(ArrayList commands) {
        this.commands = commands;
    }

    public final void setCreatedOn(Calendar createdOn) {
        this.createdOn = createdOn;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Never returns null: the first call on a null field stores a new empty list, so reading
     * through this getter also changes the object's state.
     */
    public final ArrayList getProperties(){
        if (properties == null) {
            properties = new ArrayList();
        }
        return properties;
    }

    public final void setFillingPurpose(String fillingPurpose) {
        this.fillingPurpose = fillingPurpose;
    }

    public final ArrayList getNavigations(){
        if (navigations == null) {
            navigations = new ArrayList();
        }
        return navigations;
    }

    public final void setFillingCaseNumber(String fillingCaseNumber) {
        this.fillingCaseNumber = fillingCaseNumber;
    }

    public final ArrayList getCommands(){
        if (commands == null) {
            commands = new ArrayList();
        }
        return commands;
    }

    public final void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public final void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setContentItemKind(String contentItemKind) {
        this.contentItemKind = contentItemKind;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }
    //endregion

    //region -- Overridden methods

    /**
     * Default constructor.
     */
    public ContentItemsTN(){}

    /**
     * Constructor that accepts Parcel as constructor parameter.
     *
     * @param src The Parcel to read from
     */
    public ContentItemsTN(Parcel src) {
        // Reads in the same order writeToParcel writes, so blob is the second value on both sides;
        // swapping two reads would put values into the wrong fields or fail a cast.
        stream = (StreamTN) ParcelUtil.readObject(src);
        blob = (String) ParcelUtil.readObject(src);
        mimeType = (String) ParcelUtil.readObject(src);
        fillingPurpose = (String) ParcelUtil.readObject(src);
        fillingCaseNumber = (String) ParcelUtil.readObject(src);
        sequenceNumber = (String) ParcelUtil.readObject(src);
        size = (Integer) ParcelUtil.readObject(src);
        objectId = (String) ParcelUtil.readObject(src);
        changedOn = (Calendar) ParcelUtil.readObject(src);
        createdOn = (Calendar) ParcelUtil.readObject(src);
        createdBy = (String) ParcelUtil.readObject(src);
        name = (String) ParcelUtil.readObject(src);
        contentItemKind = (String) ParcelUtil.readObject(src);
        path = (String) ParcelUtil.readObject(src);

        // This local int shadows the size field, which already holds the value read above; from
        // here on, size means only a list count. The count is unboxed, so it must be non-null.
        int size = (Integer) ParcelUtil.readObject(src);
        properties = new ArrayList(size);
        // The count above only sets the initial capacity, since readList reads the length that
        // Parcel.writeList stored itself; the class loader is used to load the classes of
        // Parcelable elements.
        src.readList(properties, this.getClass().getClassLoader());

        size = (Integer) ParcelUtil.readObject(src);
        navigations = new ArrayList<LinkTN>(size);
        // Runs exactly size times: with a count of 2 the tests are 2>0 and 1>0, then 0>0 stops the
        // loop. Each value is cast to LinkTN, so any other type throws ClassCastException, while a
        // null passes the cast and is stored.
        while (size-- > 0) {
            navigations.add(LinkTN.class.cast(ParcelUtil.readObject(src)));
        }

        size = (Integer) ParcelUtil.readObject(src);
        commands = new ArrayList<LinkTN>(size);
        while (size-- > 0) {
            commands.add(LinkTN.class.cast(ParcelUtil.readObject(src)));
        }

        uri = (String) ParcelUtil.readObject(src);
    }

    /**
     * toString method override.
     *
     * @return String which represents content of this object
     */
    @Override
    public String toString() {
        // Strings are quoted by plain concatenation without escaping, and a null string goes
        // through append(String) and prints as the bare word null. Calendars use the pattern
        // dd-MM-yyyy HH:mm:ss.SSS Z, with the time zone set in an instance initializer of an
        // anonymous SimpleDateFormat subclass, so each date shows its own calendar's offset. The
        // list getters called here replace null lists with empty ones.
        return new StringBuilder()
        .append("{")
        .append("\"stream\":")
        .append(stream)
        .append(",\"blob\":")
        .append(blob != null ? "\""+blob+"\"" : null)
        .append(",\"mime-type\":")
        .append(mimeType != null ? "\""+mimeType+"\"" : null)
        .append(",\"filling-purpose\":")
        .append(fillingPurpose != null ? "\""+fillingPurpose+"\"" : null)
        .append(",\"filling-case-number\":")
        .append(fillingCaseNumber != null ? "\""+fillingCaseNumber+"\"" : null)
        .append(",\"sequence-number\":")
        .append(sequenceNumber != null ? "\""+sequenceNumber+"\"" : null)
        .append(",\"size\":")
        .append(size)
        .append(",\"object-id\":")
        .append(objectId != null ? "\""+objectId+"\"" : null)
        .append(",\"changed-on\":")
        .append(changedOn != null ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US){{setTimeZone(changedOn.getTimeZone());}}.format(changedOn.getTime()) : "null")
        .append(",\"created-on\":")
        .append(createdOn != null ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US){{setTimeZone(createdOn.getTimeZone());}}.format(createdOn.getTime()) : "null")
        .append(",\"created-by\":")
        .append(createdBy != null ? "\""+createdBy+"\"" : null)
        .append(",\"name\":")
        .append(name != null ? "\""+name+"\"" : null)
        .append(",\"content-item-kind\":")
        .append(contentItemKind != null ? "\""+contentItemKind+"\"" : null)
        .append(",\"path\":")
        .append(path != null ? "\""+path+"\"" : null)
        .append(",\"properties\":")
        .append(getProperties())
        .append(",\"navigations\":")
        .append(getNavigations())
        .append(",\"commands\":")
        .append(getCommands())
        .append(",\"uri\":")
        .append(uri != null ? "\""+uri+"\"" : null)
        .append("}").toString();
    }

    /**
     * @see android.os.Parcelable
     */
    @Override
    public int describeContents() {
            // Returns 0, declaring under the Parcelable contract that no file descriptors are
            // among the contents.
            return 0;
    }

    /**
     * @see android.os.Parcelable
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, stream);
        ParcelUtil.writeObject(dest, blob);
        ParcelUtil.writeObject(dest, mimeType);
        ParcelUtil.writeObject(dest, fillingPurpose);
        ParcelUtil.writeObject(dest, fillingCaseNumber);
        ParcelUtil.writeObject(dest, sequenceNumber);
        ParcelUtil.writeObject(dest, size);
        ParcelUtil.writeObject(dest, objectId);
        ParcelUtil.writeObject(dest, changedOn);
        ParcelUtil.writeObject(dest, createdOn);
        ParcelUtil.writeObject(dest, createdBy);
        ParcelUtil.writeObject(dest, name);
        ParcelUtil.writeObject(dest, contentItemKind);
        ParcelUtil.writeObject(dest, path);

        // getProperties turns a null list into a count of 0 and an empty list. The reader consumes
        // this count before its readList call, so the count must stay even though writeList also
        // records a length.
        ParcelUtil.writeObject(dest, getProperties().size());
        dest.writeList(getProperties());

        ParcelUtil.writeObject(dest, getNavigations().size());
        // The raw list is cast to ArrayList<LinkTN> and the loop casts each element, so the list
        // must hold only LinkTN objects, or the write throws ClassCastException partway through.
        for (LinkTN item : (ArrayList<LinkTN>)getNavigations()) {
            ParcelUtil.writeObject(dest, item);
        }

        // Same count-then-items layout as navigations, placed after it, as the reader expects.
        ParcelUtil.writeObject(dest, getCommands().size());
        for (LinkTN item : (ArrayList<LinkTN>)getCommands()) {
            ParcelUtil.writeObject(dest, item);
        }

        ParcelUtil.writeObject(dest, uri);
    }

    /**
     * @see android.os.Parcelable
     */
    public static final Parcelable.Creator CREATOR = new ContentItemsTNCreator();
    //endregion

}
