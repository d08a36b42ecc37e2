/*
 * Holds an arrangement number, a kind, two lists of links and a uri, and copies them to and from
 * Android parcels. Each list travels as a count followed by that many elements, and the Parcel
 * constructor reads in the same order that writeToParcel writes. The list getters create and keep
 * an empty list when none is set, so writing and printing never meet a null list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class PartyDataArrangementInfoTN implements IDataObject {

    private String arrangementNumber;
    private String kind;
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;

    public PartyDataArrangementInfoTN() {
    }

    public PartyDataArrangementInfoTN(Parcel parcel) {
        this.arrangementNumber = (String) ParcelUtil.readObject(parcel);
        this.kind = (String) ParcelUtil.readObject(parcel);
        // navigations
        int size = (Integer) ParcelUtil.readObject(parcel);
        this.navigations = new ArrayList(size);
        // Runs exactly size times, so a count of 2 reads two LinkTN elements and a count of 0
        // leaves an empty, non-null list.
        while (size-- > 0) {
            this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        // commands
        size = (Integer) ParcelUtil.readObject(parcel);
        this.commands = new ArrayList(size);
        while (size-- > 0) {
            this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        this.uri = (String) ParcelUtil.readObject(parcel);
    }

    /**
     * Stores the new empty list in the field, so elements a caller adds to the returned list stay
     * in this object.
     */
    public final ArrayList getNavigations() {
        if (null == navigations) {
            navigations = new ArrayList();
        }
        return navigations;
    }

    public final void setArrangementNumber(String arrangementNumber) {
        this.arrangementNumber = arrangementNumber;
    }

    /**
     * Keeps the given list reference itself; null is accepted, and the getter later replaces it
     * with an empty list.
     */
    public final void setNavigations(ArrayList navigations) {
        this.navigations = navigations;
    }

    public final ArrayList getCommands() {
        if (null == commands) {
            commands = new ArrayList();
        }
        return commands;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setCommands(ArrayList commands) {
        this.commands = commands;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"arrangement-number\":").append((null != arrangementNumber) ? "\"" + arrangementNumber + "\"" : null);
        sb.append(",\"kind\":").append((null != kind) ? "\"" + kind + "\"" : null);
        sb.append(",\"navigations\":").append(getNavigations());
        sb.append(",\"commands\":").append(getCommands());
        sb.append(",\"uri\":").append((null != uri) ? "\"" + uri + "\"" : null);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg) {
        ParcelUtil.writeObject(parcel, this.arrangementNumber);
        ParcelUtil.writeObject(parcel, this.kind);
        // navigations
        ParcelUtil.writeObject(parcel, getNavigations().size());
        Iterator iterator = getNavigations().iterator();
        while (iterator.hasNext()) {
            ParcelUtil.writeObject(parcel, iterator.next());
        }
        // commands
        ParcelUtil.writeObject(parcel, getCommands().size());
        iterator = getCommands().iterator();
        while (iterator.hasNext()) {
            ParcelUtil.writeObject(parcel, iterator.next());
        }
        // Written last to match the read order in the Parcel constructor.
        ParcelUtil.writeObject(parcel, this.uri);
    }

    public static final Parcelable.Creator CREATOR = new PartyDataArrangementInfoTNCreator();

}
