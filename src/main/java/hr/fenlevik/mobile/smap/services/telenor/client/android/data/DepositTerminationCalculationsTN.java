package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Deposit termination calculations data object.
 * <p/>
 * The class does not specify any thread-safety. The behavior
 * of concurrent access of more than one thread to the same
 * instance is not defined.
 */
public class DepositTerminationCalculationsTN implements IDataObject {

    /**
     * Defines container for creation of instances of the class.
     */
    public final static Parcelable.Creator CREATOR =
            new DepositTerminationCalculationsTNCreator();


    //
    // Members.
    //

    private ArrayList calculationItems = null;


    //
    // Constructors.
    //

    /**
     * Creates the instance.
     */
    public DepositTerminationCalculationsTN() {

    }

    /**
     * Creates the instance from a parcel.
     *
     * @param in the parcel to read from.
     */
    public DepositTerminationCalculationsTN(Parcel in) {

        // The first value is the item count. Unboxing throws NullPointerException if it is null,
        // and a negative count makes the ArrayList constructor throw IllegalArgumentException.
        int calculationItemsLength = (Integer) ParcelUtil.readObject(in);
        calculationItems = new ArrayList(calculationItemsLength);
        // The post-decrement runs the body exactly the read number of times: a count of 3 reads
        // three items, and 0 reads none.
        while (calculationItemsLength-- > 0) {
            // Class.cast throws ClassCastException for any other type and lets a null item
            // through.
            calculationItems.add(DepositTerminationCalculationTN.class.cast(ParcelUtil.readObject(in)));
        }

    }


    //
    // Getters
    //

    /**
     * Getter for the calculation items.
     *
     * @return the calculation items.
     */
    public final ArrayList getCalculationItems() {

        // Creates and keeps an empty list on first access, so callers never get null. Changes to
        // the returned list change this object.
        if (calculationItems == null) {
            calculationItems = new ArrayList();
        }

        return calculationItems;
    }


    //
    // Setters.
    //

    /**
     * Setter for the calculation items.
     *
     * @param calculationItems the calculation items to set.
     */
    public final void setCalculationItems(ArrayList calculationItems) {

        // The list is stored as given. Passing null brings back an empty list on the next get.
        this.calculationItems = calculationItems;
    }


    //
    // IDataObject implementation.
    //

    /*
     * (non-Javadoc)
     * @see hr.telleza.android.stub.IDataObject#describeContents()
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /*
     * (non-Javadoc)
     * @see hr.telleza.android.stub.IDataObject#toString()
     */
    @Override
    public String toString() {

        StringBuilder str = new StringBuilder();

        str.append("{");
        str.append("\"calculation-items\":");
        // ArrayList prints as [a, b] using each item's own toString, so items appear as nested
        // objects. A null list prints as [].
        str.append(getCalculationItems());
        str.append("}");

        return str.toString();
    }

    /*
     * (non-Javadoc)
     * @see hr.telleza.android.stub.IDataObject#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes the count first and then the items, matching the constructor. A null list writes
        // a count of 0.
        ParcelUtil.writeObject(dest, getCalculationItems().size());
        for (Object calculationItem : this.getCalculationItems()) {
            ParcelUtil.writeObject(dest, calculationItem);
        }

    }

}
