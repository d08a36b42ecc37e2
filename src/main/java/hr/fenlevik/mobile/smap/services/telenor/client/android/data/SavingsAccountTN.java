/*
 * Describes one savings account (identifying strings, two dates, balances, an interest rate, a
 * list of envelopes and a nested ResultHolderTN of limits) and moves it between components as an
 * Android Parcelable. The Parcel constructor and writeToParcel share one fixed field order, so
 * both must be edited together. Within that order, the envelopes are written as a count followed
 * by each EnvelopeTN. getEnvelopes never returns null, and both toString and writeToParcel use it
 * so that a missing list counts as empty. toString prints dates in each calendar's own time zone
 * and the rate with eight decimals.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class SavingsAccountTN implements IDataObject
{

	/**
	 * Android's Parcelable contract needs this public static CREATOR, and the instance here comes
	 * from SavingsAccountTNCreator.
	 */
	public static final Parcelable.Creator CREATOR = new SavingsAccountTNCreator();

	private String accountNumber;
	private String kind;
	private String nickname;
	private String description;
	private String status;
	/**
	 * The Calendar carries its own time zone, and toString formats this date in that zone.
	 */
	private Calendar openingDate;
	private BalancesTN balances;
	private Double interestRate;
	private String blob;
	/**
	 * Must hold only EnvelopeTN objects, because writeToParcel casts each element to that type.
	 */
	private ArrayList envelopes;
	private Calendar maturityDate;
	/**
	 * This nested holder is serialized whole, after maturityDate. It has a getter but no setter,
	 * so it gets a value only when read from a Parcel.
	 */
	private ResultHolderTN limits;


	public SavingsAccountTN(){}

	public SavingsAccountTN( Parcel in ){
		this.accountNumber = (String)ParcelUtil.readObject(in);
		this.kind = (String)ParcelUtil.readObject(in);
		this.nickname = (String)ParcelUtil.readObject(in);
		this.description = (String)ParcelUtil.readObject(in);
		this.status = (String)ParcelUtil.readObject(in);
		this.openingDate = (Calendar)ParcelUtil.readObject(in);
		this.balances = (BalancesTN)ParcelUtil.readObject(in);
		this.interestRate = (Double)ParcelUtil.readObject(in);
		this.blob =(String) ParcelUtil.readObject(in);
		// Unboxes the stored count. The loop then reads exactly that many objects, and the cast
		// throws if the next one is not an EnvelopeTN.
		int size = (Integer)ParcelUtil.readObject(in);
		envelopes = new ArrayList( size );
		while( size-- > 0 )
			envelopes.add(EnvelopeTN.class.cast( ParcelUtil.readObject(in)) );
		// Read only after all the envelopes, because writeToParcel writes maturityDate after the
		// envelope loop.
		this.maturityDate = (Calendar)ParcelUtil.readObject(in);
		limits = (ResultHolderTN) ParcelUtil.readObject(in);
	}

	public final String getAccountNumber()
	{
		return this.accountNumber;
	}

	public final void setAccountNumber(String accountNumber)
	{
		this.accountNumber = accountNumber;
	}

	public final String getKind()
	{
		return this.kind;
	}

	public final void setKind(String kind)
	{
		this.kind = kind;
	}

	public final String getNickname()
	{
		return this.nickname;
	}

	public final void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public final String getDescription()
	{
		return this.description;
	}

	public final void setDescription(String description)
	{
		this.description = description;
	}

	public final String getStatus()
	{
		return this.status;
	}

	public final void setStatus(String status)
	{
		this.status = status;
	}

	public final Calendar getOpeningDate()
	{
		return this.openingDate;
	}

	public final void setOpeningDate(Calendar openingDate)
	{
		this.openingDate = openingDate;
	}

	public final BalancesTN getBalances()
	{
		return this.balances;
	}

	public final void setBalances(BalancesTN balances)
	{
		this.balances = balances;
	}

	public final Double getInterestRate()
	{
		return this.interestRate;
	}

	public final void setInterestRate(Double interestRate)
	{
		this.interestRate = interestRate;
	}

	public final String getBlob()
	{
		return this.blob;
	}

	public final void setBlob(String blob)
	{
		this.blob = blob;
	}

	/**
	 * Lazily creates the list so that callers never get null. This also means toString and
	 * writeToParcel can fill a null field with an empty list.
	 */
	public final ArrayList getEnvelopes()
	{
		if( this.envelopes == null )
			this.envelopes = new ArrayList();
		return this.envelopes;
	}

	public final void setEnvelopes(ArrayList envelopes)
	{
		this.envelopes = envelopes;
	}

	public final Calendar getMaturityDate()
	{
		return this.maturityDate;
	}

	public final void setMaturityDate(Calendar maturityDate)
	{
		this.maturityDate = maturityDate;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append( "{" );

		sb.append( "\"account-number\":" );
		sb.append( this.accountNumber != null ? ( "\"" + this.accountNumber + "\"" ) : null );

		sb.append( ",\"kind\":" );
		sb.append( this.kind != null ? ( "\"" + this.kind + "\"" ) : null );

		sb.append( ",\"nickname\":" );
		sb.append( this.nickname != null ? ( "\"" + this.nickname + "\"" ) : null );

		sb.append( ",\"description\":" );
		sb.append( this.description != null ? ( "\"" + this.description + "\"" ) : null );

		sb.append( ",\"status\":" );
		sb.append( this.status != null ? ( "\"" + this.status + "\"" ) : null );
		
		sb.append( ",\"opening-date\":" );
		if( this.openingDate != null ){
			// The pattern gives day-month-year, 24-hour time with milliseconds, and a numeric
			// offset such as +0100. Locale.US keeps the output independent of the device locale.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			// Without this call, the formatter would use the default zone and show a shifted time.
			sdf.setTimeZone( this.openingDate.getTimeZone() );
			sb.append( sdf.format( this.openingDate.getTime() ) );
		}
		else sb.append( "null" );

		sb.append( ",\"balances\":" );
		// Appends the output of balances' own toString, or null when balances is absent.
		sb.append( this.balances );
		
		sb.append( ",\"interest-rate\":" );
		// Eight fixed decimals with a dot separator, so a rate of 0.035 prints as 0.03500000.
		if(this.interestRate != null)
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.interestRate));
		else
			sb.append("null");
		
		sb.append( ",\"blob\":" );
		sb.append( this.blob != null ? ( "\"" + this.blob + "\"" ) : null );

		sb.append( ",\"envelopes\":" );
		// Prints the list in ArrayList form, for example [] when it is empty, using each
		// envelope's toString.
		sb.append( this.getEnvelopes() );
		
		sb.append( ",\"maturity-date\":" );
		if( this.maturityDate != null ){
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			sdf.setTimeZone( this.maturityDate.getTimeZone() );
			sb.append( sdf.format( this.maturityDate.getTime() ) );
		}
		else sb.append( "null" );
		
		sb.append( "}" );

		return sb.toString();
	}

	@Override
	public int describeContents()
	{
		// Reports no file descriptors among the contents.
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		ParcelUtil.writeObject( dest, this.accountNumber );
		ParcelUtil.writeObject( dest, this.kind );
		ParcelUtil.writeObject( dest, this.nickname );
		ParcelUtil.writeObject( dest, this.description );
		ParcelUtil.writeObject( dest, this.status );
		ParcelUtil.writeObject( dest, this.openingDate );
		ParcelUtil.writeObject( dest, this.balances );
		ParcelUtil.writeObject( dest, this.interestRate );
		ParcelUtil.writeObject( dest, this.blob );
		
		// Writes the count first and then each envelope, mirroring the read loop. A non-EnvelopeTN
		// element throws ClassCastException partway through writing.
		ParcelUtil.writeObject( dest, this.getEnvelopes().size());
		for (Iterator iterator = this.getEnvelopes().iterator(); iterator.hasNext();) {
			EnvelopeTN c = (EnvelopeTN) iterator.next();
			ParcelUtil.writeObject( dest, c );	
		}
		
		ParcelUtil.writeObject( dest, this.maturityDate );
		// The limits are written last, matching the final read in the Parcel constructor.
		ParcelUtil.writeObject(dest, limits);
	}

	public final ResultHolderTN getLimits() {
		return limits;
	}
}
