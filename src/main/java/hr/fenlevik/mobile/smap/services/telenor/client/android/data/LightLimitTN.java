/*
 * Holds a code string and an optional Double amount, parcels them in that order and prints the
 * amount with exactly eight decimals. getCurrency returns the code field, because the class has no
 * separate currency field.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LightLimitTN implements IDataObject {

  public static final Parcelable.Creator CREATOR = new LightLimitTNCreator();
  
  private String	code;
  private Double	amount;
  
  public LightLimitTN() {
    super();
  }
  
  public LightLimitTN( Parcel source ) {
    super();
    
    this.code = ( String ) ParcelUtil.readObject( source );
    this.amount = ( Double ) ParcelUtil.readObject( source );
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel( Parcel dest, int flags ) {
    ParcelUtil.writeObject( dest, this.code );
    ParcelUtil.writeObject( dest, this.amount );
  }
  
  @Override
  public String toString() {
    // The pattern "0.00000000" with US symbols always uses a dot separator and no grouping, so
    // 1234.5 prints as 1234.50000000. A null amount prints as null.
    return "{"
        + "\"code\":" + ( this.code != null ? "\"" + this.code + "\"" : null )
        + ",\"amount\":" + ( this.amount != null ? ( new DecimalFormat( "0.00000000", new DecimalFormatSymbols( Locale.US ) ) ).format( this.amount ) : "null" )
        + "}";
  }
  
  public final String getCurrency() {
    return this.code;
  }
  
  public final void setAmount( Double amount ) {
    this.amount = amount;
  }
  
  public final void setCode( String code ) {
    this.code = code;
  }
  
  public final Double getAmount() {
    return this.amount;
  }
  
}
