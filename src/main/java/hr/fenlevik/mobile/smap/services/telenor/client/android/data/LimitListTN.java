/*
 * Wraps one list of CurrencyTN limits for parcelling. The stream is a count followed by that many
 * CurrencyTN objects, and the Parcel constructor reads it back in the same shape. getLimits
 * creates an empty list when the field is null, so a null list is written as count 0 and comes
 * back empty rather than null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class LimitListTN implements IDataObject {

  public static final Parcelable.Creator CREATOR = new LimitListTNCreator();
  
  private ArrayList<CurrencyTN> limits;
  
  public LimitListTN() {
    super();
  }
  
  public LimitListTN( Parcel source ) {
    super();
    
    int limitsCount = ( ( Integer ) ParcelUtil.readObject( source ) ).intValue();
    this.limits = new ArrayList<CurrencyTN>( limitsCount );
    while( limitsCount-- > 0 ) {
      this.limits.add( CurrencyTN.class.cast( ParcelUtil.readObject( source ) ) );
    }
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel( Parcel dest, int flags ) {
    ParcelUtil.writeObject( dest, Integer.valueOf( this.getLimits().size() ) );
    for( CurrencyTN limits : this.getLimits() ) ParcelUtil.writeObject( dest, limits );
  }
  
  @Override
  public String toString() {
    // The list prints through ArrayList.toString, as [x, y] with each element in its own toString
    // form.
    return "{"
        + "\"limit-list\":" + ( this.getLimits() )
        + "}";
  }
  
  public final ArrayList<CurrencyTN> getLimits() {
    if( this.limits == null ) this.limits = new ArrayList<CurrencyTN>();
    return this.limits;
  }
  
  public final void setLimits( ArrayList<CurrencyTN> limits ) {
    this.limits = limits;
  }
  
}
