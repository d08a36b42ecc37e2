/*
 * Describes one limit. It holds periodicity and kind strings, CurrencyTN amounts, Integer counts,
 * a validity period, a Calendar for when the adjusted limit ends, and channel, newAmount and
 * newCount. writeToParcel writes all sixteen fields in declaration order, and the Parcel
 * constructor reads them back in that same order. toString prints the first thirteen fields as
 * JSON-like text and leaves out channel, newAmount and newCount. Those three fields have getters
 * but no setters in this class, so here they get values only from a Parcel.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LimitTN implements IDataObject {

  public static final Parcelable.Creator	CREATOR	= new LimitTNCreator();
  
  private String							periodicityType;
  private CustomerOrderLimitPeriodicityTN	customLimitPeriodicity;
  private String							kind;
  private CurrencyTN						amount;
  private CurrencyTN						usedAmount;
  /**
   * The counts are boxed Integer rather than int, so a missing value can be held as null, and
   * toString prints it as null.
   */
  private Integer							count;
  private Integer							usedCount;
  private ValidityPeriodTN				validityPeriod;
  private Integer							defaultCount;
  private Integer							maxCount;
  private CurrencyTN						defaultAmount;
  private CurrencyTN						maxAmount;
  /**
   * The Calendar keeps its own time zone, and toString formats the date in that zone.
   */
  private Calendar						adjustedLimitValidThru;
  private String channel;
  private CurrencyTN newAmount;
  private Integer newCount;
  
  public LimitTN() {
    super();
  }
  
  /**
   * Each value read is cast to its field's type. If the read order shifts, the casts may throw.
   * Between neighbours of the same type, such as count and usedCount or defaultCount and maxCount,
   * the values would instead be swapped silently.
   */
  public LimitTN( Parcel source ) {
    super();
    
    this.periodicityType = ( String ) ParcelUtil.readObject( source );
    this.customLimitPeriodicity = ( CustomerOrderLimitPeriodicityTN ) ParcelUtil.readObject( source );
    this.kind = ( String ) ParcelUtil.readObject( source );
    this.amount = ( CurrencyTN ) ParcelUtil.readObject( source );
    this.usedAmount = ( CurrencyTN ) ParcelUtil.readObject( source );
    this.count = ( Integer ) ParcelUtil.readObject( source );
    this.usedCount = ( Integer ) ParcelUtil.readObject( source );
    this.validityPeriod = ( ValidityPeriodTN ) ParcelUtil.readObject( source );
    this.defaultCount = ( Integer ) ParcelUtil.readObject( source );
    this.maxCount = ( Integer ) ParcelUtil.readObject( source );
    this.defaultAmount = ( CurrencyTN ) ParcelUtil.readObject( source );
    this.maxAmount = ( CurrencyTN ) ParcelUtil.readObject( source );
    this.adjustedLimitValidThru = ( Calendar ) ParcelUtil.readObject( source );
    // These three fields are last in the stream. Any new field must go at the same position in
    // both this constructor and writeToParcel.
    channel = (String) ParcelUtil.readObject(source);
    newAmount = (CurrencyTN) ParcelUtil.readObject(source);
    newCount = (Integer) ParcelUtil.readObject(source);
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel( Parcel dest, int flags ) {
    ParcelUtil.writeObject( dest, this.periodicityType );
    ParcelUtil.writeObject( dest, this.customLimitPeriodicity );
    ParcelUtil.writeObject( dest, this.kind );
    ParcelUtil.writeObject( dest, this.amount );
    ParcelUtil.writeObject( dest, this.usedAmount );
    ParcelUtil.writeObject( dest, this.count );
    ParcelUtil.writeObject( dest, this.usedCount );
    ParcelUtil.writeObject( dest, this.validityPeriod );
    ParcelUtil.writeObject( dest, this.defaultCount );
    ParcelUtil.writeObject( dest, this.maxCount );
    ParcelUtil.writeObject( dest, this.defaultAmount );
    ParcelUtil.writeObject( dest, this.maxAmount );
    ParcelUtil.writeObject( dest, this.adjustedLimitValidThru );
    ParcelUtil.writeObject(dest, channel);
    ParcelUtil.writeObject(dest, newAmount);
    ParcelUtil.writeObject(dest, newCount);
  }
  
  @Override
  public String toString() {
    String adjustedLimitValidThruText;
    if( this.adjustedLimitValidThru != null ) {
      // A new formatter is built on each call, so no SimpleDateFormat is shared between threads. Z
      // prints the calendar's offset, for example +0100 for a zone one hour ahead of UTC.
      SimpleDateFormat format = new SimpleDateFormat( "dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US );
      format.setTimeZone( this.adjustedLimitValidThru.getTimeZone() );
      adjustedLimitValidThruText = format.format( this.adjustedLimitValidThru.getTime() );
    } else {
      // With this literal, an absent date prints as null, like the other absent fields. A present
      // date is printed without quotes.
      adjustedLimitValidThruText = "null";
    }
    // Nested objects print through their own toString, and null ones print as null through string
    // concatenation.
    return "{"
        + "\"periodicity-type\":" + ( this.periodicityType != null ? "\"" + this.periodicityType + "\"" : null )
        + ",\"custom-limit-periodicity\":" + ( this.customLimitPeriodicity )
        + ",\"kind\":" + ( this.kind != null ? "\"" + this.kind + "\"" : null )
        + ",\"amount\":" + ( this.amount )
        + ",\"used-amount\":" + ( this.usedAmount )
        + ",\"count\":" + ( this.count )
        + ",\"used-count\":" + ( this.usedCount )
        + ",\"validity-period\":" + ( this.validityPeriod )
        + ",\"default-count\":" + ( this.defaultCount )
        + ",\"max-count\":" + ( this.maxCount )
        + ",\"default-amount\":" + ( this.defaultAmount )
        + ",\"max-amount\":" + ( this.maxAmount )
        + ",\"adjusted-limit-valid-thru\":" + adjustedLimitValidThruText
        + "}";
  }
  
  public final String getPeriodicityType() {
    return this.periodicityType;
  }
  
  public final void setAmount( CurrencyTN amount ) {
    this.amount = amount;
  }
  
  public final void setCustomLimitPeriodicity( CustomerOrderLimitPeriodicityTN customLimitPeriodicity ) {
    this.customLimitPeriodicity = customLimitPeriodicity;
  }
  
  public final void setValidityPeriod( ValidityPeriodTN validityPeriod ) {
    this.validityPeriod = validityPeriod;
  }
  
  public final void setCount( Integer count ) {
    this.count = count;
  }
  
  public final void setPeriodicityType( String periodicityType ) {
    this.periodicityType = periodicityType;
  }
  
  /**
   * Stores the caller's Calendar reference without copying it, so later changes to that Calendar
   * change this limit.
   */
  public final void setAdjustedLimitValidThru( Calendar adjustedLimitValidThru ) {
    this.adjustedLimitValidThru = adjustedLimitValidThru;
  }
  
  public final CustomerOrderLimitPeriodicityTN getCustomLimitPeriodicity() {
    return this.customLimitPeriodicity;
  }
  
  public final void setUsedAmount( CurrencyTN usedAmount ) {
    this.usedAmount = usedAmount;
  }
  
  public final void setUsedCount( Integer usedCount ) {
    this.usedCount = usedCount;
  }
  
  public final void setKind( String kind ) {
    this.kind = kind;
  }
  
  public final String getKind() {
    return this.kind;
  }
  
  public final void setDefaultAmount( CurrencyTN defaultAmount ) {
    this.defaultAmount = defaultAmount;
  }
  
  public final void setDefaultCount( Integer defaultCount ) {
    this.defaultCount = defaultCount;
  }
  
  public final CurrencyTN getAmount() {
    return this.amount;
  }
  
  public final void setMaxAmount( CurrencyTN maxAmount ) {
    this.maxAmount = maxAmount;
  }
  
  public final void setMaxCount( Integer maxCount ) {
    this.maxCount = maxCount;
  }
  
  public final CurrencyTN getUsedAmount() {
    return this.usedAmount;
  }
  
  public final Integer getCount() {
    return this.count;
  }
  
  public final ValidityPeriodTN getValidityPeriod() {
    return this.validityPeriod;
  }
  
  public final Integer getDefaultCount() {
    return this.defaultCount;
  }
  
  public final Integer getMaxCount() {
    return this.maxCount;
  }
  
  public final CurrencyTN getDefaultAmount() {
    return this.defaultAmount;
  }
  
  public final CurrencyTN getMaxAmount() {
    return this.maxAmount;
  }
  
  /**
   * Returns the stored Calendar itself, so a caller that changes it also changes what this object
   * parcels and prints.
   */
  public final Calendar getAdjustedLimitValidThru() {
    return this.adjustedLimitValidThru;
  }
  

  public final String getChannel() {
    return channel;
  }

  public final CurrencyTN getNewAmount() {
    return newAmount;
  }

  public final Integer getNewCount() {
    return newCount;
  }
}
