/*
 * Carries a widget type, a list of balance sums and a list of currencies through an Android
 * Parcel, and renders them as JSON-like text. Balance sums go one element at a time through
 * ParcelUtil after a count. Currencies go through Parcel.writeList after a count that the reader
 * uses only to size the list. The Parcel constructor must read in the order writeToParcel writes:
 * type, balance count and elements, then currency count and list. Both list getters create an
 * empty list when the field is null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * DonutWidgetTN.
 * 
 */
public class DonutWidgetTN implements IDataObject {

    /**
     * The creator field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator CREATOR = new DonutWidgetTNCreator();
    /**
     * The widget-type field.
     */
    private Integer widgetType;
    /**
     * The balance-sums field.
     */
    @SuppressWarnings("unchecked")
    private ArrayList balanceSums;
    /**
     * The currencies field.
     */
    @SuppressWarnings("unchecked")
    private ArrayList currencies;

    /**
     * Class constructor.
     */
    public DonutWidgetTN() {

    }

    /**
     * Class constructor with parcel.
     * 
     * @param source
     *            The parcel
     */
    @SuppressWarnings("unchecked")
    public DonutWidgetTN(final Parcel source) {

        this.widgetType = (Integer) ParcelUtil.readObject(source);
        int tmpBalanceSumsLen = (Integer) ParcelUtil.readObject(source);
        // Reads exactly the written number of elements and casts each to BalanceTN, so any other
        // element type throws ClassCastException.
        for (this.balanceSums = new ArrayList(tmpBalanceSumsLen); tmpBalanceSumsLen-- > 0;) {
            this.balanceSums.add(BalanceTN.class.cast(ParcelUtil
                    .readObject(source)));
        }
        int tmpCurrenciesLen = (Integer) ParcelUtil.readObject(source);
        // This count only sets the initial capacity; readList then consumes the length and
        // elements that writeList stored, resolving element classes with this class's loader.
        this.currencies = new ArrayList(tmpCurrenciesLen);
        source.readList(this.currencies, this.getClass().getClassLoader());
    }

    /**
     * Get method for widgetType.
     * 
     * @return The widgetType
     */
    public final Integer getWidgetType() {

        return this.widgetType;
    }

    /**
     * Set method for widgetType.
     * 
     * @param twidgetType
     *            The widgetType
     */
    public final void setWidgetType(final Integer twidgetType) {

        this.widgetType = twidgetType;
    }

    /**
     * Set method for balanceSums.
     * 
     * @param tbalanceSums
     *            The balanceSums
     */
    @SuppressWarnings("unchecked")
    public final void setBalanceSums(final ArrayList tbalanceSums) {

        this.balanceSums = tbalanceSums;
    }

    /**
     * Get method for balanceSums.
     * 
     * @return The balanceSums
     */
    @SuppressWarnings("unchecked")
    public final ArrayList getBalanceSums() {

        if (this.balanceSums == null) {
            this.balanceSums = new ArrayList();
        }

        return this.balanceSums;
    }

    /**
     * Get method for currencies.
     * 
     * @return The currencies
     */
    @SuppressWarnings("unchecked")
    public final ArrayList getCurrencies() {

        if (this.currencies == null) {
            this.currencies = new ArrayList();
        }

        return this.currencies;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public String toString() {

        // Concatenation prints widgetType unquoted, with null becoming the text null, and prints
        // each list through ArrayList.toString, so two balances appear as [x, y] using each
        // element's own toString.
        String sb = "{" + "\"widget-type\":" + this.widgetType
                + ",\"balance-sums\":" + this.getBalanceSums()
                + ",\"currencies\":" + this.getCurrencies() + "}";

        return sb;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        ParcelUtil.writeObject(dest, this.widgetType);
        ParcelUtil.writeObject(dest, this.getBalanceSums().size());
        for (Object tmpBalanceSums : this.getBalanceSums()) {
            ParcelUtil.writeObject(dest, tmpBalanceSums);
        }
        // The count is written even though writeList stores its own size, because the constructor
        // reads this count before it calls readList.
        ParcelUtil.writeObject(dest, this.getCurrencies().size());
        dest.writeList(this.getCurrencies());
    }
}
