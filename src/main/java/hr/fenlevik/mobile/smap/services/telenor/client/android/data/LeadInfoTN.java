/*
 * Carries one lead record between Android components as a Parcel and prints it as JSON-like text.
 * The record holds seven strings, two lists of LinkTN links and a trailing uri string. The Parcel
 * constructor reads values in exactly the order writeToParcel writes them: the seven strings, a
 * count and then that many navigation links, a count and then that many command links, then uri.
 * The lists are created lazily by their getters, which writeToParcel and toString both call. Only
 * the two lists have getters; the other fields are filled by setters and read only when parcelling
 * or printing.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class LeadInfoTN implements IDataObject {

  /**
   * The platform looks up this public static field by name when rebuilding instances from a
   * Parcel, so renaming or removing it breaks unparcelling.
   */
  public static final Parcelable.Creator CREATOR = new LeadInfoTNCreator();
  
  private String				leadNumber;
  private String				partyId;
  private String				campaignCode;
  private String				channelCode;
  private String				productCode;
  private String				status;
  private String				description;
  /**
   * Both lists may be null after a setter is given null, until the matching getter next runs and
   * swaps in an empty list.
   */
  private ArrayList<LinkTN>	navigations;
  private ArrayList<LinkTN>	commands;
  private String				uri;
  
  public LeadInfoTN() {
    super();
  }
  
  /**
   * Reads must follow writeToParcel position by position. Adding, removing or moving a field in
   * one method and not the other makes every later value land in the wrong field or fail its cast.
   */
  public LeadInfoTN( Parcel source ) {
    super();
    
    this.leadNumber = ( String ) ParcelUtil.readObject( source );
    this.partyId = ( String ) ParcelUtil.readObject( source );
    this.campaignCode = ( String ) ParcelUtil.readObject( source );
    this.channelCode = ( String ) ParcelUtil.readObject( source );
    this.productCode = ( String ) ParcelUtil.readObject( source );
    this.status = ( String ) ParcelUtil.readObject( source );
    this.description = ( String ) ParcelUtil.readObject( source );
    // The count is always present because writeToParcel writes the size of getNavigations(), never a null list.
    // Without it the Integer unboxing here would fail.
    int navigationsCount = ( ( Integer ) ParcelUtil.readObject( source ) ).intValue();
    // The list is sized to the count, and a count of 0 skips the loop. For example, count 2 reads
    // the next two objects as links and then moves on to the commands count.
    this.navigations = new ArrayList<LinkTN>( navigationsCount );
    while( navigationsCount-- > 0 ) {
      // Class.cast throws ClassCastException for an object that is not a LinkTN, but passes null
      // through, so a null read would be stored as a list element.
      this.navigations.add( LinkTN.class.cast( ParcelUtil.readObject( source ) ) );
    }
    int commandsCount = ( ( Integer ) ParcelUtil.readObject( source ) ).intValue();
    this.commands = new ArrayList<LinkTN>( commandsCount );
    while( commandsCount-- > 0 ) {
      this.commands.add( LinkTN.class.cast( ParcelUtil.readObject( source ) ) );
    }
    // uri comes after both lists in the stream, so it is read correctly only if both loops
    // consumed exactly their counts.
    this.uri = ( String ) ParcelUtil.readObject( source );
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel( Parcel dest, int flags ) {
    ParcelUtil.writeObject( dest, this.leadNumber );
    ParcelUtil.writeObject( dest, this.partyId );
    ParcelUtil.writeObject( dest, this.campaignCode );
    ParcelUtil.writeObject( dest, this.channelCode );
    ParcelUtil.writeObject( dest, this.productCode );
    ParcelUtil.writeObject( dest, this.status );
    ParcelUtil.writeObject( dest, this.description );
    // getNavigations() and getCommands() turn a null list into an empty one. A null list is therefore written as count 0
    // and comes back as an empty list, not null.
    ParcelUtil.writeObject( dest, Integer.valueOf( this.getNavigations().size() ) );
    // Each link is written after the count, so the reader's loop consumes exactly size elements
    // before reading the commands count.
    for( LinkTN navigations : this.getNavigations() ) ParcelUtil.writeObject( dest, navigations );
    ParcelUtil.writeObject( dest, Integer.valueOf( this.getCommands().size() ) );
    for( LinkTN commands : this.getCommands() ) ParcelUtil.writeObject( dest, commands );
    ParcelUtil.writeObject( dest, this.uri );
  }
  
  /**
   * Null strings appear as bare null and others are quoted. Calling this also replaces null lists
   * with empty ones through getNavigations() and getCommands().
   */
  @Override
  public String toString() {
    return "{"
        + "\"lead-number\":" + ( this.leadNumber != null ? "\"" + this.leadNumber + "\"" : null )
        + ",\"party-id\":" + ( this.partyId != null ? "\"" + this.partyId + "\"" : null )
        + ",\"campaign-code\":" + ( this.campaignCode != null ? "\"" + this.campaignCode + "\"" : null )
        + ",\"channel-code\":" + ( this.channelCode != null ? "\"" + this.channelCode + "\"" : null )
        + ",\"product-code\":" + ( this.productCode != null ? "\"" + this.productCode + "\"" : null )
        + ",\"status\":" + ( this.status != null ? "\"" + this.status + "\"" : null )
        + ",\"description\":" + ( this.description != null ? "\"" + this.description + "\"" : null )
        + ",\"navigations\":" + ( this.getNavigations() )
        + ",\"commands\":" + ( this.getCommands() )
        + ",\"uri\":" + ( this.uri != null ? "\"" + this.uri + "\"" : null )
        + "}";
  }
  
  /**
   * Returns the live list rather than a copy, so changes a caller makes alter this object and what
   * it later parcels.
   */
  public final ArrayList<LinkTN> getNavigations() {
    if( this.navigations == null ) this.navigations = new ArrayList<LinkTN>();
    return this.navigations;
  }
  
  public final void setLeadNumber( String leadNumber ) {
    this.leadNumber = leadNumber;
  }
  
  /**
   * Accepts null, and the next getNavigations() call replaces it with a fresh empty list. A bare a(null) does
   * not compile because a(String) also matches.
   */
  public final void setNavigations( ArrayList<LinkTN> navigations ) {
    this.navigations = navigations;
  }
  
  /**
   * Works like getNavigations, for the commands list.
   */
  public final ArrayList<LinkTN> getCommands() {
    if( this.commands == null ) this.commands = new ArrayList<LinkTN>();
    return this.commands;
  }
  
  public final void setPartyId( String partyId ) {
    this.partyId = partyId;
  }
  
  public final void setCommands( ArrayList<LinkTN> commands ) {
    this.commands = commands;
  }
  
  public final void setCampaignCode( String campaignCode ) {
    this.campaignCode = campaignCode;
  }
  
  public final void setChannelCode( String channelCode ) {
    this.channelCode = channelCode;
  }
  
  public final void setProductCode( String productCode ) {
    this.productCode = productCode;
  }
  
  public final void setStatus( String status ) {
    this.status = status;
  }
  
  public final void setDescription( String description ) {
    this.description = description;
  }
  
  public final void setUri( String uri ) {
    this.uri = uri;
  }
  
}
