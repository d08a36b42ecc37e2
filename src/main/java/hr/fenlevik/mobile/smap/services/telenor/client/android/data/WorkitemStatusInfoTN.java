/*
 * Carries a work item's status text, status date, two lists of LinkTN (navigations and commands)
 * and a URI through a Parcel and into JSON-like text. Each list is written as its size followed by
 * each LinkTN, and the Parcel constructor reads status, date, navigations, commands and URI in
 * that exact order. Both list getters create an empty list when the field is null, so the writer
 * and toString never meet null lists.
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

public class WorkitemStatusInfoTN implements IDataObject {

    private String status;
    private Calendar statusDate;
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;

    public WorkitemStatusInfoTN() {
    }

    public WorkitemStatusInfoTN(Parcel parcel) {
        this.status = (String) ParcelUtil.readObject(parcel);
        this.statusDate = (Calendar) ParcelUtil.readObject(parcel);
        // Each list is preceded by its element count
        final int navigations = (Integer) ParcelUtil.readObject(parcel);
        this.navigations = new ArrayList(navigations);
        // Reads exactly the stored number of LinkTN objects; all navigations must be consumed
        // before the commands count is read, or that count would be taken from link data.
        for (int i = navigations; i > 0; i--) this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        final int commands = (Integer) ParcelUtil.readObject(parcel);
        this.commands = new ArrayList(commands);
        for (int i = commands; i > 0; i--) this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        this.uri = (String) ParcelUtil.readObject(parcel);
    }

    public final ArrayList getNavigations() {
        if (this.navigations == null) {
            this.navigations = new ArrayList();
        }
        return this.navigations;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stores the reference unchanged, null included; getNavigations turns a null back into an
     * empty list.
     */
    public final void setNavigations(ArrayList navigations) {
        this.navigations = navigations;
    }

    public final void setStatusDate(Calendar statusDate) {
        this.statusDate = statusDate;
    }

    public final ArrayList getCommands() {
        if (this.commands == null) {
            this.commands = new ArrayList();
        }
        return this.commands;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final void setCommands(ArrayList commands) {
        this.commands = commands;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder stringRepresentation = new StringBuilder()
            .append("{")
            .append("\"status\":").append(this.status != null ? "\"" + this.status + "\"" : null)
            .append(",\"status-date\":");
        if (this.statusDate != null) {
            // The formatter is set to the status calendar's own zone, so the printed offset
            // matches the stored date rather than the device default.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(this.statusDate.getTimeZone());
            stringRepresentation.append("\"").append(dateFormat.format(this.statusDate.getTime())).append("\"");
        } else stringRepresentation.append("null");
        stringRepresentation.append(",\"navigations\":").append(this.getNavigations())
            .append(",\"commands\":").append(this.getCommands())
            .append(",\"uri\":").append(this.uri != null ? "\"" + this.uri + "\"" : null)
            .append("}");
        return stringRepresentation.toString();
    }

    public static final Parcelable.Creator CREATOR = new WorkitemStatusInfoTNCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.status);
        ParcelUtil.writeObject(parcel, this.statusDate);
        // For example, two navigations and no commands write 2, link, link, 0, so the reader's
        // counters line up with the elements.
        ParcelUtil.writeObject(parcel, this.getNavigations().size());
        for (Object instance : this.getNavigations()) ParcelUtil.writeObject(parcel, LinkTN.class.cast(instance));
        ParcelUtil.writeObject(parcel, this.getCommands().size());
        for (Object instance : this.getCommands()) ParcelUtil.writeObject(parcel, LinkTN.class.cast(instance));
        // uri goes last to match the final read in the Parcel constructor.
        ParcelUtil.writeObject(parcel, this.uri);
    }
}
