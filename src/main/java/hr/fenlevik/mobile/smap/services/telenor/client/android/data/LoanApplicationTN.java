/*
 * Carries a loan application. It holds a workitem number, nested product, customer and status
 * objects, two currency codes, comments, a requested activation Calendar, an initial CurrencyTN
 * amount and a maturity term. The Parcel constructor and writeToParcel handle all ten fields in
 * the same declaration order, and toString prints all ten as JSON-like text. The class has setters
 * only, so its fields are read back only by writeToParcel and toString.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LoanApplicationTN implements IDataObject {

  public static final Parcelable.Creator		CREATOR	= new LoanApplicationTNCreator();
  
  private String						  workitemNumber;
  private ProductInfoTN				productInfo;
  private CustomerInfoTN			customerInfo;
  private WorkitemStatusInfoTN	statusInfo;
  /**
   * primaryCurrency and indexationCurrency are adjacent strings in the stream. Changing their
   * order in only one parcel method would pass the casts and silently exchange the two currencies.
   */
  private String						  primaryCurrency;
  private String						  indexationCurrency;
  private String						  comments;
  private Calendar					  requestedActivationDate;
  private CurrencyTN					initialAmount;
  private SimpleTimePeriodTN	  maturityTerm;
  
  public LoanApplicationTN() {
    super();
  }
  
  /**
   * Each value returned by ParcelUtil.readObject is cast to its field's type. A shift in order
   * fails at the first cast between differing types, but goes unnoticed between neighbours of the
   * same type.
   */
  public LoanApplicationTN( Parcel source ) {
    super();
    
    this.workitemNumber = ( String ) ParcelUtil.readObject( source );
    this.productInfo = ( ProductInfoTN ) ParcelUtil.readObject( source );
    this.customerInfo = ( CustomerInfoTN ) ParcelUtil.readObject( source );
    this.statusInfo = ( WorkitemStatusInfoTN ) ParcelUtil.readObject( source );
    this.primaryCurrency = ( String ) ParcelUtil.readObject( source );
    this.indexationCurrency = ( String ) ParcelUtil.readObject( source );
    this.comments = ( String ) ParcelUtil.readObject( source );
    this.requestedActivationDate = ( Calendar ) ParcelUtil.readObject( source );
    this.initialAmount = ( CurrencyTN ) ParcelUtil.readObject( source );
    this.maturityTerm = ( SimpleTimePeriodTN ) ParcelUtil.readObject( source );
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel( Parcel dest, int flags ) {
    ParcelUtil.writeObject( dest, this.workitemNumber );
    ParcelUtil.writeObject( dest, this.productInfo );
    ParcelUtil.writeObject( dest, this.customerInfo );
    ParcelUtil.writeObject( dest, this.statusInfo );
    ParcelUtil.writeObject( dest, this.primaryCurrency );
    ParcelUtil.writeObject( dest, this.indexationCurrency );
    ParcelUtil.writeObject( dest, this.comments );
    ParcelUtil.writeObject( dest, this.requestedActivationDate );
    ParcelUtil.writeObject( dest, this.initialAmount );
    ParcelUtil.writeObject( dest, this.maturityTerm );
  }
  
  @Override
  public String toString() {
    String requestedActivationDateText;
    if( this.requestedActivationDate != null ) {
      // The offset is taken from the Calendar's own zone, so the same instant prints as +0000 for
      // a UTC calendar and as +0200 for a zone two hours ahead. A new formatter is built on each
      // call.
      SimpleDateFormat format = new SimpleDateFormat( "dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US );
      format.setTimeZone( this.requestedActivationDate.getTimeZone() );
      requestedActivationDateText = format.format( this.requestedActivationDate.getTime() );
    } else {
      requestedActivationDateText = "null";
    }
    // Strings are quoted, nested objects print through their own toString, and null fields print
    // as null. The date is printed without quotes.
    return "{"
        + "\"workitem-number\":" + ( this.workitemNumber != null ? "\"" + this.workitemNumber + "\"" : null )
        + ",\"product-info\":" + ( this.productInfo )
        + ",\"customer-info\":" + ( this.customerInfo )
        + ",\"status-info\":" + ( this.statusInfo )
        + ",\"primary-currency\":" + ( this.primaryCurrency != null ? "\"" + this.primaryCurrency + "\"" : null )
        + ",\"indexation-currency\":" + ( this.indexationCurrency != null ? "\"" + this.indexationCurrency + "\"" : null )
        + ",\"comments\":" + ( this.comments != null ? "\"" + this.comments + "\"" : null )
        + ",\"requested-activation-date\":" + requestedActivationDateText
        + ",\"initial-amount\":" + ( this.initialAmount )
        + ",\"maturity-term\":" + ( this.maturityTerm )
        + "}";
  }
  
  public final void setInitialAmount( CurrencyTN initialAmount ) {
    this.initialAmount = initialAmount;
  }
  
  public final void setCustomerInfo( CustomerInfoTN customerInfo ) {
    this.customerInfo = customerInfo;
  }
  
  public final void setProductInfo( ProductInfoTN productInfo ) {
    this.productInfo = productInfo;
  }
  
  public final void setMaturityTerm( SimpleTimePeriodTN maturityTerm ) {
    this.maturityTerm = maturityTerm;
  }
  
  public final void setStatusInfo( WorkitemStatusInfoTN statusInfo ) {
    this.statusInfo = statusInfo;
  }
  
  public final void setWorkitemNumber( String workitemNumber ) {
    this.workitemNumber = workitemNumber;
  }
  
  /**
   * Stores the given Calendar itself, so later changes to it alter what this application parcels
   * and prints.
   */
  public final void setRequestedActivationDate( Calendar requestedActivationDate ) {
    this.requestedActivationDate = requestedActivationDate;
  }
  
  public final void setPrimaryCurrency( String primaryCurrency ) {
    this.primaryCurrency = primaryCurrency;
  }
  
  public final void setIndexationCurrency( String indexationCurrency ) {
    this.indexationCurrency = indexationCurrency;
  }
  
  public final void setComments( String comments ) {
    this.comments = comments;
  }
  
}
