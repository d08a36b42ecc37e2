/*
 * Holds one campaign lead: seven text fields, two lists of LinkTN entries named navigations and
 * commands, and a uri. writeToParcel writes the text fields, then each list as a size followed by
 * its entries, then the uri, and the Parcel constructor reads them back in that same order. The
 * list getters replace null with a stored empty list, so serialization and toString also work on a
 * new instance whose lists were never set.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class CampaignExecutionLeadInfoTN
implements IDataObject {
    public static final Parcelable.Creator<CampaignExecutionLeadInfoTN> CREATOR = new CampaignExecutionLeadInfoCreator();
    private String leadNumber;
    private String partyId;
    private String campaignCode;
    private String channelCode;
    private String productCode;
    private String status;
    private String description;
    private ArrayList<LinkTN> navigations;
    private ArrayList<LinkTN> commands;
    private String uri;

    public CampaignExecutionLeadInfoTN() {
    }

    /**
     * Reads the fields in writeToParcel's order. Each count is unboxed, so it must be a non-null
     * Integer, and it also sets the list's starting capacity.
     */
    public CampaignExecutionLeadInfoTN(Parcel parcel) {
        int index = 0;
        this.leadNumber = (String)ParcelUtil.readObject(parcel);
        this.partyId = (String)ParcelUtil.readObject(parcel);
        this.campaignCode = (String)ParcelUtil.readObject(parcel);
        this.channelCode = (String)ParcelUtil.readObject(parcel);
        this.productCode = (String)ParcelUtil.readObject(parcel);
        this.status = (String)ParcelUtil.readObject(parcel);
        this.description = (String)ParcelUtil.readObject(parcel);
        int navigationCount = (Integer)ParcelUtil.readObject(parcel);
        this.navigations = new ArrayList(navigationCount);
        // Reads exactly navigationCount links before the command count. Reading one entry too few
        // or too many would make the next Integer read land on a link instead.
        while (index < navigationCount) {
            this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
            ++index;
        }
        int commandCount = (Integer)ParcelUtil.readObject(parcel);
        this.commands = new ArrayList(commandCount);
        // Uses the same size-then-entries layout as the navigations. With a count of 0 the loop
        // body never runs and commands becomes an empty list, not null.
        for (int commandIndex = 0; commandIndex < commandCount; ++commandIndex) {
            this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        this.uri = (String)ParcelUtil.readObject(parcel);
    }

    /**
     * Replaces null with an empty list and keeps it in the field, so items added through the
     * returned list are stored. After setNavigations(null) a new empty list is created here on the
     * next call.
     */
    public final ArrayList<LinkTN> getNavigations() {
        if (this.navigations == null) {
            this.navigations = new ArrayList();
        }
        return this.navigations;
    }

    public final void setLeadNumber(String leadNumber) {
        this.leadNumber = leadNumber;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this object.
     */
    public final void setNavigations(ArrayList<LinkTN> navigations) {
        this.navigations = navigations;
    }

    public final ArrayList<LinkTN> getCommands() {
        if (this.commands == null) {
            this.commands = new ArrayList();
        }
        return this.commands;
    }

    public final void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public final void setCommands(ArrayList<LinkTN> commands) {
        this.commands = commands;
    }

    public final void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public final void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Produces JSON-like text with quoted strings, a bare null for missing strings, and the
        // two lists in ArrayList form, with each link printed through its own toString. For
        // example leadNumber L1 and status OPEN with nothing else set give
        // {"lead-number":"L1","party-id":null,...,"status":"OPEN",...,"navigations":[],"commands":[],"uri":null}.
        return "{" + "\"lead-number\":" + (this.leadNumber == null ? (String)null : new StringBuilder().append("\"").append(this.leadNumber).append("\"").toString()) + ",\"party-id\":" + (this.partyId == null ? (String)null : new StringBuilder().append("\"").append(this.partyId).append("\"").toString()) + ",\"campaign-code\":" + (this.campaignCode == null ? (String)null : new StringBuilder().append("\"").append(this.campaignCode).append("\"").toString()) + ",\"channel-code\":" + (this.channelCode == null ? (String)null : new StringBuilder().append("\"").append(this.channelCode).append("\"").toString()) + ",\"product-code\":" + (this.productCode == null ? (String)null : new StringBuilder().append("\"").append(this.productCode).append("\"").toString()) + ",\"status\":" + (this.status == null ? (String)null : new StringBuilder().append("\"").append(this.status).append("\"").toString()) + ",\"description\":" + (this.description == null ? (String)null : new StringBuilder().append("\"").append(this.description).append("\"").toString()) + ",\"navigations\":" + this.getNavigations() + ",\"commands\":" + this.getCommands() + ",\"uri\":" + (this.uri == null ? (String)null : new StringBuilder().append("\"").append(this.uri).append("\"").toString()) + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.leadNumber);
        ParcelUtil.writeObject(parcel, this.partyId);
        ParcelUtil.writeObject(parcel, this.campaignCode);
        ParcelUtil.writeObject(parcel, this.channelCode);
        ParcelUtil.writeObject(parcel, this.productCode);
        ParcelUtil.writeObject(parcel, this.status);
        ParcelUtil.writeObject(parcel, this.description);
        // The count comes first because the constructor reads it before any link. Both size() and
        // the iterator go through getNavigations, which returns a non-null list.
        ParcelUtil.writeObject(parcel, this.getNavigations().size());
        Iterator<LinkTN> iterator = this.getNavigations().iterator();
        while (iterator.hasNext()) {
            ParcelUtil.writeObject(parcel, iterator.next());
        }
        ParcelUtil.writeObject(parcel, this.getCommands().size());
        Iterator<LinkTN> commandIterator = this.getCommands().iterator();
        while (commandIterator.hasNext()) {
            ParcelUtil.writeObject(parcel, commandIterator.next());
        }
        ParcelUtil.writeObject(parcel, this.uri);
    }

}
