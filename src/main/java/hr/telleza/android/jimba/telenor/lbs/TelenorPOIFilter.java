/*
 * A parcelable set of three toggles for ATMs, branches and other places, all enabled by default.
 * writeToParcel stores them as three bytes in a fixed order, and the parcel constructor reads them
 * back in the same order when TelenorPOIFilterCreator rebuilds a filter. equals compares the three
 * flags, so two separately built filters with the same settings are equal.
 */
package hr.telleza.android.jimba.telenor.lbs;

import android.os.Parcel;
import android.os.Parcelable;

public class TelenorPOIFilter implements Parcelable {

    /**
     * A new filter shows every category until a setter turns one off.
     */
    private boolean atmEnabled = true;
    private boolean branchEnabled = true;
    private boolean otherEnabled = true;

    public final void setAtmEnabled(final boolean enabled) {
        atmEnabled = enabled;
    }

    public final void setOtherEnabled(final boolean enabled) {
        otherEnabled = enabled;
    }

    public final boolean isAtmEnabled() {

        return atmEnabled;
    }

    public final boolean isBranchEnabled() {

        return branchEnabled;
    }

    public final boolean isOtherEnabled() {

        return otherEnabled;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(final Object o) {
        // Object.equals only matches the same instance; when it fails, the flags decide equality
        // for another filter, and any other type stays unequal.
        boolean res = super.equals(o);

        if (!res && (o instanceof TelenorPOIFilter)) {
            final TelenorPOIFilter other = (TelenorPOIFilter) o;
            res = other.atmEnabled == atmEnabled
                    && other.branchEnabled == branchEnabled
                    && other.otherEnabled == otherEnabled;
        }
        return res;
    }

    /**
     * The byte order here (ATM, branch, other) must match the read order in the parcel
     * constructor, or the flags would be swapped.
     */
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeByte((byte) (atmEnabled ? 1 : 0));
        out.writeByte((byte) (branchEnabled ? 1 : 0));
        out.writeByte((byte) (otherEnabled ? 1 : 0));
    }

    public static final Parcelable.Creator CREATOR = new TelenorPOIFilterCreator();

    /**
     * Package-private so that the creator in this package can call it. A byte of 1 reads as true
     * and any other value as false.
     */
    TelenorPOIFilter(final Parcel source) {

        atmEnabled = source.readByte() == 1;
        branchEnabled = source.readByte() == 1;
        otherEnabled = source.readByte() == 1;
    }

    public TelenorPOIFilter() {
    }
}
