/*
 * Holds a pair of strings, href and rel, parcels them in that order and prints them as JSON-like
 * text. LeadInfoTN keeps lists of these as its navigations and commands.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class LinkTN implements IDataObject {

  public static final Parcelable.Creator CREATOR = new LinkTNCreator();
  
  private String	href;
  private String	rel;
  
  public LinkTN() {
    super();
  }
  
  /**
   * Reads href and then rel, matching writeToParcel. Both are strings, so swapping the order in
   * only one method would not fail a cast; it would silently exchange the two values.
   */
  public LinkTN( Parcel source ) {
    super();
    
    this.href = ( String ) ParcelUtil.readObject( source );
    this.rel = ( String ) ParcelUtil.readObject( source );
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel( Parcel dest, int flags ) {
    ParcelUtil.writeObject( dest, this.href );
    ParcelUtil.writeObject( dest, this.rel );
  }
  
  @Override
  public String toString() {
    return "{"
        + "\"href\":" + ( this.href != null ? "\"" + this.href + "\"" : null )
        + ",\"rel\":" + ( this.rel != null ? "\"" + this.rel + "\"" : null )
        + "}";
  }
  
  public final String getHref() {
    return this.href;
  }
  
  public final void setHref( String href ) {
    this.href = href;
  }
  
  public final String getRel() {
    return this.rel;
  }
  
  public final void setRel( String rel ) {
    this.rel = rel;
  }
  
}
