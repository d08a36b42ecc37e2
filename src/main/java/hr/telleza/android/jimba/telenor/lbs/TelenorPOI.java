package hr.telleza.android.jimba.telenor.lbs;

import android.os.Parcel;
import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ATMTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BranchTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.WorkingHoursTN;

import java.util.ArrayList;

/**
 * Wrapper class for POIs from API
 */
public class TelenorPOI implements Parcelable {

    /**
     * Exactly one of atm and branch is set; atmSelected tells which, and the other stays null.
     */
    private ATMTN atm;
    private BranchTN branch;

    private boolean atmSelected;

    public static final Parcelable.Creator CREATOR = new TelenorPOICreator();

    // constructor for ATMs
    public TelenorPOI(final ATMTN atm) {
        this.atm = atm;
        this.atmSelected = true;
    }

    // constructor for Branches
    public TelenorPOI(final BranchTN branch) {
        this.branch = branch;
        this.atmSelected = false;
    }

    /**
     * Returns atm or branch name based on data type
     */
    public final String getName() {
        // The getters use the chosen object without a null check, so a POI built from null throws
        // here.
        return atmSelected ? atm.getName() : branch.getBranchName();
    }

    /**
     * Returns atm or branch label based on data type
     */
    public final String getLabel() {
        return atmSelected ? atm.getType() : branch.getBranchType();
    }

    /**
     * Returns boolean value if current POI is ATM or Bank
     */
    public final boolean isAtmSelected() {

        return atmSelected;
    }

    /**
     * Returns ATM or branch address based on data type
     */
    public final AddressTN getAddress() {

        return atmSelected ? atm.getAddress() : branch.getAddress();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns ATM or branch location based on data type
     */
    public final LocationTN getLocation() {

        final AddressTN addressTN = getAddress();
        // Null when the POI has no address.
        return addressTN != null ? addressTN.getLocation() : null;
    }

    /**
     * Returns ATM or branch working hours based on data type
     */
    public final String getWorkingHours() {

        final StringBuilder builder = new StringBuilder();
        boolean first = true;

        // The list must not be null. An empty list yields "".
        ArrayList<WorkingHoursTN> workingHours = atmSelected ? atm.getWorkingHours() : branch.getWorkingHours();

        for (WorkingHoursTN hoursTN : workingHours) {
            if (!first) {
                builder.append(", ");
            }
            first = false;

            // Two entries ("Mon-Fri", "8-16") and ("Sat", "8-12") give "Mon-Fri 8-16, Sat 8-12".
            builder.append(hoursTN.getPeriodDescription());
            builder.append(" ");
            builder.append(hoursTN.getWorkingTime());
        }
        return builder.toString();
    }

    public void writeToParcel(final Parcel out, final int flags) {
        // Flag byte first, then the single chosen object. The Parcel constructor reads them in the
        // same order.
        out.writeByte((byte) (atmSelected ? 1 : 0));
        out.writeParcelable(atmSelected ? atm : branch, flags);
    }

    public final String getPhone() {
        return atmSelected ? atm.getPhoneNumber() : branch.getPhoneNumber();
    }

    /**
     * Null for an ATM POI.
     */
    public final BranchTN getBranch() {

        return branch;
    }

    protected TelenorPOI(final Parcel source) {

        // Only byte 1 means ATM; any other value is read as a branch.
        atmSelected = source.readByte() == 1;
        if (atmSelected) {
            atm = source.readParcelable(ATMTN.class.getClassLoader());
        }
        else {
            branch = source.readParcelable(BranchTN.class.getClassLoader());
        }
    }
}
