package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds a FeeTN list and an IntrestRateTN list. They are parceled one after the other, each as a
 * count followed by its items.
 */
public class FeesIntrestRatesTN implements IDataObject {

    private ArrayList fees;

    private ArrayList interestRates;

    public FeesIntrestRatesTN() {
        super();
    }

    /**
     * @param source Parcel to read from
     */
    @SuppressWarnings("unchecked")
    public FeesIntrestRatesTN(final Parcel source) {
        this();

        // number of items
        int size = (Integer) ParcelUtil.readObject(source);
        this.fees = new ArrayList<FeeTN>(size);
        while (size-- > 0) {
            this.fees.add((FeeTN) ParcelUtil.readObject(source));
        }

        // number of items
        size = (Integer) ParcelUtil.readObject(source);
        // size is reused. It ended at -1 after the first loop and is overwritten here by the
        // second count.
        this.interestRates = new ArrayList<IntrestRateTN>(size);
        while (size-- > 0) {
            this.interestRates.add((IntrestRateTN) ParcelUtil.readObject(source));
        }
    }

    /**
     * @return ArrayList
     */
    public final ArrayList getFees() {
        // A null list becomes an empty one, so writeToParcel always has a count to write.
        if (this.fees == null) {
            this.fees = new ArrayList();
        }

        return this.fees;
    }

    /**
     * @param feesIn ArrayList
     */
    public final void setFees(final ArrayList feesIn) {
        this.fees = feesIn;
    }

    /**
     * @return ArrayList
     */
    public final ArrayList getInterestRates() {
        if (this.interestRates == null) {
            this.interestRates = new ArrayList();
        }

        return this.interestRates;
    }

    /**
     * @param interestRatesIn ArrayList
     */
    public final void setInterestRates(final ArrayList interestRatesIn) {
        this.interestRates = interestRatesIn;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();

        str.append("{");

        str.append("\"fees\":");
        // Uses the getters, so null lists print as [] and are created as a side effect.
        str.append(this.getFees());

        str.append(",\"interest-rates\":");
        str.append(this.getInterestRates());

        str.append("}");

        return str.toString();
    }

    // ==========
    // Parcelable
    // ==========

    /**
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @param dest  Parcel to write to
     * @param flags Additional flags about how the object should be written
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // number of items
        ParcelUtil.writeObject(dest, Integer.valueOf(this.getFees().size()));
        // Fees go first, then interest rates, matching the read order in the Parcel constructor.
        for (Iterator it = this.getFees().iterator(); it.hasNext(); ) {
            ParcelUtil.writeObject(dest, (FeeTN) it.next());
        }

        // number of items
        ParcelUtil.writeObject(dest, Integer.valueOf(this.getInterestRates().size()));
        for (Iterator it = this.getInterestRates().iterator(); it.hasNext(); ) {
            ParcelUtil.writeObject(dest, (IntrestRateTN) it.next());
        }
    }

    /**
     * Interface that must be implemented and provided as a public CREATOR field that
     * generates instances of your Parcelable class from a Parcel
     */
    public static final Parcelable.Creator CREATOR = new FeesIntrestRatesTNCreator();
}
