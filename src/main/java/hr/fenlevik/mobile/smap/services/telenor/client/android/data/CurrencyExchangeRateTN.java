package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Currency exchange rate data
 * <p/>
 * code - The approved currency code
 * country name - The name of the country where the currency is valid
 * country code - The short country code of the country where the currency is valid
 * for local - Whether exchanging local currency into foreign currency is allowed for this currency
 * client rate - The official exchange rate
 * client rate for cash buy	- The official exchange rate when buying cash in this currency
 * client rate for cash sell - The official exchange rate when selling cash in this currency
 * max cash sell amount - The maximum amount that can be sold in one transaction
 * client rate for buy (non-cash) - the official exchange rate when buying
 * client rate for sell (non-cash) - the official exchange rate when selling
 * middle - the middle value of these two exchange rates
 */
public class CurrencyExchangeRateTN implements IDataObject {

    /**
     * CREATOR - (Declared in separate class implementing Parcelable.Creator)
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new CurrencyExchangeRateTNCreator();

    /**
     * Every field is nullable, including forLocal, which is held as an Integer and never
     * range-checked here.
     */
    private String currencyCode;
    private Integer forLocal;
    private Double rate;
    private Double buy;
    private Double sell;
    private Double buyCache;
    private Double sellCache;
    private Double maxSellCache;
    private Double middle;
    private String countryName;
    private String countryCode;

    /**
     * Leaves every field null until the setters are called.
     */
    public CurrencyExchangeRateTN() {
    }

    /**
     * Constructs CurrencyExchangeRateTN from parcel.
     *
     * @param p parcel
     */
    public CurrencyExchangeRateTN(Parcel p) {


        // The parcel order is currencyCode, countryName, countryCode, forLocal, rate, buy, middle,
        // sell, buyCache, sellCache, maxSellCache. This differs from the field declaration order,
        // and writeToParcel uses the same sequence.
        this.currencyCode = (String) ParcelUtil.readObject(p);


        this.countryName = (String) ParcelUtil.readObject(p);


        this.countryCode = (String) ParcelUtil.readObject(p);


        // forLocal is the only Integer slot, so a misaligned read here makes the cast throw
        // ClassCastException.
        this.forLocal = (Integer) ParcelUtil.readObject(p);


        this.rate = (Double) ParcelUtil.readObject(p);


        // rate, buy, middle, sell and the three cache values are all Double. A reordering among
        // them raises no error; it just puts values into the wrong fields.
        this.buy = (Double) ParcelUtil.readObject(p);


        this.middle = (Double) ParcelUtil.readObject(p);


        this.sell = (Double) ParcelUtil.readObject(p);


        this.buyCache = (Double) ParcelUtil.readObject(p);


        this.sellCache = (Double) ParcelUtil.readObject(p);


        this.maxSellCache = (Double) ParcelUtil.readObject(p);
    }

    /**
     * gets the value of the property currencyCode.
     *
     * @return property currencyCode.
     */

    public final String getCurrencyCode() {

        return this.currencyCode;
    }

    /**
     * sets the value of the property rate.
     *
     * @param rate new dataType property value
     */

    public final void setRate(Double rate) {

        this.rate = rate;
    }

    /**
     * sets the value of the property forLocal.
     *
     * @param forLocal new dataType property value
     */

    public final void setForLocal(Integer forLocal) {

        this.forLocal = forLocal;
    }

    /**
     * sets the value of the property currencyCode.
     *
     * @param currencyCode new dataType property value
     */

    public final void setCurrencyCode(String currencyCode) {

        this.currencyCode = currencyCode;
    }

    /**
     * gets the value of the property forLocal.
     *
     * @return property forLocal.
     */

    public final Integer getForLocal() {

        return this.forLocal;
    }

    /**
     * sets the value of the property buy.
     *
     * @param buy new dataType property value
     */

    public final void setBuy(Double buy) {

        this.buy = buy;
    }

    /**
     * sets the value of the property countryName.
     *
     * @param countryName new dataType property value
     */

    public final void setCountryName(String countryName) {

        this.countryName = countryName;
    }

    /**
     * gets the value of the property middle.
     *
     * @return property middle.
     */

    public final Double getMiddle() {

        return this.middle;
    }

    /**
     * sets the value of the property middle.
     *
     * @param middle new dataType property value
     */

    public final void setMiddle(Double middle) {

        this.middle = middle;
    }

    /**
     * sets the value of the property countryCode.
     *
     * @param countryCode new dataType property value
     */

    public final void setCountryCode(String countryCode) {

        this.countryCode = countryCode;
    }

    /**
     * gets the value of the property buyCache.
     *
     * @return property buyCache.
     */

    public final Double getBuyCache() {

        return this.buyCache;
    }

    /**
     * sets the value of the property sell.
     *
     * @param sell new dataType property value
     */

    public final void setSell(Double sell) {

        this.sell = sell;
    }


    /**
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // Nothing in this object holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * gets the value of the property sellCache.
     *
     * @return property sellCache.
     */

    public final Double getSellCache() {

        return this.sellCache;
    }

    /**
     * sets the value of the property buyCache.
     *
     * @param buyCache new dataType property value
     */

    public final void setBuyCache(Double buyCache) {

        this.buyCache = buyCache;
    }

    /**
     * sets the value of the property sellCache.
     *
     * @param sellCache new dataType property value
     */

    public final void setSellCache(Double sellCache) {

        this.sellCache = sellCache;
    }

    /**
     * sets the value of the property maxSellCache.
     *
     * @param maxSellCache new dataType property value
     */

    public final void setMaxSellCache(Double maxSellCache) {

        this.maxSellCache = maxSellCache;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");


        sb.append("\"currency-code\":");
        // Strings are quoted and a null field is appended as the bare word null.
        sb.append(currencyCode != null ? "\"" + currencyCode + "\"" : null);


        sb.append(",\"country-name\":");
        sb.append(countryName != null ? "\"" + countryName + "\"" : null);


        sb.append(",\"country-code\":");
        sb.append(countryCode != null ? "\"" + countryCode + "\"" : null);


        sb.append(",\"for-local\":");
        // forLocal prints as a bare integer, or as null.
        sb.append(forLocal);


        sb.append(",\"rate\":");
        if (rate != null) {
            // Each Double uses a fixed eight-decimal pattern with US symbols, so output is the
            // same on every device locale. For example, 1.95583 prints as 1.95583000 and
            // 0.123456789 rounds to 0.12345679.
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(rate));
        } else {
            sb.append("null");
        }


        sb.append(",\"buy\":");
        if (buy != null) {
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(buy));
        } else {
            sb.append("null");
        }


        // middle is printed between buy and sell, following the parcel order rather than the field
        // order.
        sb.append(",\"middle\":");
        if (middle != null) {
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(middle));
        } else {
            sb.append("null");
        }


        sb.append(",\"sell\":");
        if (sell != null) {
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(sell));
        } else {
            sb.append("null");
        }


        sb.append(",\"buy-cache\":");
        if (buyCache != null) {
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(buyCache));
        } else {
            sb.append("null");
        }


        sb.append(",\"sell-cache\":");
        if (sellCache != null) {
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(sellCache));
        } else {
            sb.append("null");
        }


        sb.append(",\"max-sell-cache\":");
        if (maxSellCache != null) {
            DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(df.format(maxSellCache));
        } else {
            sb.append("null");
        }


        sb.append("}");
        return sb.toString();
    }


    /**
     * (non-Javadoc)
     *
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {


        // Keep this sequence identical to the Parcel constructor. middle sits between buy and sell
        // here, so inserting a field needs the same position on both sides.
        ParcelUtil.writeObject(parcel, this.currencyCode);


        ParcelUtil.writeObject(parcel, this.countryName);


        ParcelUtil.writeObject(parcel, this.countryCode);


        ParcelUtil.writeObject(parcel, this.forLocal);


        ParcelUtil.writeObject(parcel, this.rate);


        ParcelUtil.writeObject(parcel, this.buy);


        ParcelUtil.writeObject(parcel, this.middle);


        ParcelUtil.writeObject(parcel, this.sell);


        ParcelUtil.writeObject(parcel, this.buyCache);


        ParcelUtil.writeObject(parcel, this.sellCache);


        ParcelUtil.writeObject(parcel, this.maxSellCache);
    }


}
