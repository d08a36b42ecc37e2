/*
 * Describes one currency exchange transaction, with source and destination accounts, an amount
 * with currency, a status, three dates, descriptive fields, a location, link lists and exchange
 * details, and parcels it for Android. writeToParcel writes the fields in a fixed sequence, with
 * the navigations and commands lists each written as a count followed by LinkTN elements. The
 * Parcel constructor reads that sequence back, so the two must stay in step. Nested objects such
 * as the accounts, currency and status are passed whole to ParcelUtil.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * CurrencyExchangeTransactionTN POJO class.
 */
public class CurrencyExchangeTransactionTN implements IDataObject {
	/**
	 * Android finds the creator for this Parcelable through a public static field with exactly
	 * this name.
	 */
	public static final Parcelable.Creator  CREATOR = new CurrencyExchangeTransactionTNCreator();

	/**
	 * The source and destination accounts share one type and are read back by position, so
	 * swapping their order in either parcel method swaps the accounts without any error.
	 */
	private CurrencyExchangeAccountTN sourceAccount;
	private CurrencyExchangeAccountTN destinationAccount;
	private CurrencyTN currency;
	private String clientId;
	private CurrencyExchangeStatusTN status;
	private Calendar valueDate;
	private Calendar postedDate;
	private Calendar executedDate;
	private String transactionId;
	private String paymentDescription;
	private Integer purposeCode;
	private Boolean debit;
	private String category;
	private String picture;
	private Boolean hasPicture;
	private GeolocationTN geolocation;
	/**
	 * Raw lists whose elements writeToParcel casts to LinkTN.
	 */
	private ArrayList navigations;
	private ArrayList commands;
	private String uri;
	private String exchangeRate;
	private Integer exchangeType;
	private String unikum;
	private Boolean instructionsLoaded;
	private Boolean repeatable;
	private Boolean successful;
	
	/**
	 * Reads values in exactly the sequence writeToParcel writes them; each cast throws
	 * ClassCastException if a value of another type lands at that position, which is what a
	 * reordered write would cause.
	 */
	@SuppressWarnings("unchecked")
	public CurrencyExchangeTransactionTN(Parcel in) {
		this.sourceAccount=(CurrencyExchangeAccountTN) ParcelUtil.readObject(in);
		this.destinationAccount=(CurrencyExchangeAccountTN) ParcelUtil.readObject(in);
		this.currency=(CurrencyTN) ParcelUtil.readObject(in);
		this.clientId=(String) ParcelUtil.readObject(in);
		this.status=(CurrencyExchangeStatusTN) ParcelUtil.readObject(in);
		this.valueDate=(Calendar) ParcelUtil.readObject(in);
		this.postedDate=(Calendar) ParcelUtil.readObject(in);
		this.executedDate=(Calendar) ParcelUtil.readObject(in);
		this.transactionId=(String) ParcelUtil.readObject(in);
		this.paymentDescription=(String) ParcelUtil.readObject(in);
		this.purposeCode=(Integer) ParcelUtil.readObject(in);
		this.debit=(Boolean) ParcelUtil.readObject(in);
		this.category=(String) ParcelUtil.readObject(in);
		this.picture=(String) ParcelUtil.readObject(in);
		this.hasPicture=(Boolean) ParcelUtil.readObject(in);
		this.geolocation=(GeolocationTN) ParcelUtil.readObject(in);	
	
		// Each list is preceded by its length, so a length of 0 yields an empty list and a length
		// of 2 reads two objects; Class.cast passes null through and throws for a non-link object.
		int items_i = (Integer) ParcelUtil.readObject(in);
		this.navigations = new ArrayList(items_i);
		for (int items_i_loop=items_i; items_i_loop>0; items_i_loop--) {
			this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(in)));		
		}
	
		// The counter variable is reused for the commands list, which directly follows
		// navigations.
		items_i = (Integer) ParcelUtil.readObject(in);
		this.commands = new ArrayList(items_i);
		for (int items_i_loop=items_i; items_i_loop>0; items_i_loop--) {
			this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(in)));		
		}
		this.uri=(String) ParcelUtil.readObject(in);
		// The exchange details come after the URI; this tail must stay last in both methods unless
		// both are changed together.
		exchangeRate = (String) ParcelUtil.readObject(in);
		exchangeType = (Integer) ParcelUtil.readObject(in);
		unikum = (String) ParcelUtil.readObject(in);
		instructionsLoaded = (Boolean) ParcelUtil.readObject(in);
		repeatable = (Boolean) ParcelUtil.readObject(in);
		successful = (Boolean) ParcelUtil.readObject(in);
	}
	
	public CurrencyExchangeTransactionTN() {
	}

	public CurrencyExchangeAccountTN getSourceAccount(){
		return this.sourceAccount;
	}
	public void setSourceAccount(CurrencyExchangeAccountTN sourceAccount){
		this.sourceAccount=sourceAccount;
	}
	public void setStatus(CurrencyExchangeStatusTN status){
		this.status=status;
	}
	public void setCurrency(CurrencyTN currency){
		this.currency=currency;
	}
	public void setGeolocation(GeolocationTN geolocation){
		this.geolocation=geolocation;
	}
	public void setDebit(Boolean debit){
		this.debit=debit;
	}
	public void setPurposeCode(Integer purposeCode){
		this.purposeCode=purposeCode;
	}
	public void setClientId(String clientId){
		this.clientId=clientId;
	}
	public void setNavigations(ArrayList navigations){
		this.navigations=navigations;
	}
	public void setValueDate(Calendar valueDate){
		this.valueDate=valueDate;
	}
	public CurrencyExchangeAccountTN getDestinationAccount(){
		return this.destinationAccount;
	}
	public void setDestinationAccount(CurrencyExchangeAccountTN destinationAccount){
		this.destinationAccount=destinationAccount;
	}
	public void setHasPicture(Boolean hasPicture){
		this.hasPicture=hasPicture;
	}
	public void setCommands(ArrayList commands){
		this.commands=commands;
	}
	public void setPostedDate(Calendar postedDate){
		this.postedDate=postedDate;
	}
	public void setTransactionId(String transactionId){
		this.transactionId=transactionId;
	}
	public CurrencyTN getCurrency(){
		return this.currency;
	}
	public void setPaymentDescription(String paymentDescription){
		this.paymentDescription=paymentDescription;
	}
	public void setExecutedDate(Calendar executedDate){
		this.executedDate=executedDate;
	}
	public CurrencyExchangeStatusTN getStatus(){
		return this.status;
	}
	public void setCategory(String category){
		this.category=category;
	}
	public int describeContents() {
		return 0;
	}
	public Calendar getValueDate(){
		return this.valueDate;
	}
	public void setPicture(String picture){
		this.picture=picture;
	}
	public Calendar getExecutedDate(){
		return this.executedDate;
	}
	public void setUri(String uri){
		this.uri=uri;
	}
	public String getTransactionId(){
		return this.transactionId;
	}
	public String getPaymentDescription(){
		return this.paymentDescription;
	}
	public Integer getPurposeCode(){
		return this.purposeCode;
	}
	public Boolean getDebit(){
		return this.debit;
	}
	public GeolocationTN getGeolocation(){
		return this.geolocation;
	}
	/**
	 * Lazily installs an empty list when none is set, so this never returns null; toString and
	 * writeToParcel call it too, so either of them turns a null field into an empty list.
	 */
	public ArrayList getNavigations() {	
		if (this.navigations == null) {	
			this.navigations = new ArrayList();
		}
		return this.navigations;
	}
	/**
	 * Same lazy creation as getNavigations, for the commands list.
	 */
	public ArrayList getCommands() {	
		if (this.commands == null) {	
			this.commands = new ArrayList();
		}
		return this.commands;
	}
	/**
	 * Produces a JSON-like string with hyphenated keys; nested objects use their own toString, and
	 * null strings and boxed values print as bare null.
	 */
	public String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"source-account\":");
		sb.append(this.sourceAccount);
		sb.append(",\"destination-account\":");
		sb.append(this.destinationAccount);
		sb.append(",\"currency\":");
		sb.append(this.currency);
		sb.append(",\"client-id\":");
		sb.append((this.clientId!=null) ? ("\"" + this.clientId + "\"") : null);
		sb.append(",\"status\":");
		sb.append(this.status);
		sb.append(",\"value-date\":");
		// Each date is formatted with a new SimpleDateFormat set to that Calendar's own zone, as
		// day-month-year with 24-hour time, milliseconds and a numeric offset such as +0200;
		// Locale.US keeps digits and symbols independent of the device locale.
		if(this.valueDate!=null){
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
		sdf.setTimeZone(this.valueDate.getTimeZone());
		sb.append("\"").append(sdf.format(this.valueDate.getTime())).append("\"");
		}else{
		sb.append("null");
		}
		sb.append(",\"posted-date\":");
		// Same formatting for the posted date; a null date prints as bare null.
		if(this.postedDate!=null){
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
		sdf.setTimeZone(this.postedDate.getTimeZone());
		sb.append("\"").append(sdf.format(this.postedDate.getTime())).append("\"");
		}else{
		sb.append("null");
		}
		sb.append(",\"executed-date\":");
		if(this.executedDate!=null){
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
		sdf.setTimeZone(this.executedDate.getTimeZone());
		sb.append("\"").append(sdf.format(this.executedDate.getTime())).append("\"");
		}else{
		sb.append("null");
		}
		sb.append(",\"transaction-id\":");
		sb.append((this.transactionId!=null) ? ("\"" + this.transactionId + "\"") : null);
		sb.append(",\"payment-description\":");
		sb.append((this.paymentDescription!=null) ? ("\"" + this.paymentDescription + "\"") : null);
		sb.append(",\"purpose-code\":");
		sb.append(purposeCode);
		sb.append(",\"debit\":");
		sb.append(debit);
		sb.append(",\"category\":");
		sb.append((this.category!=null) ? ("\"" + this.category + "\"") : null);
		sb.append(",\"picture\":");
		sb.append((this.picture!=null) ? ("\"" + this.picture + "\"") : null);
		sb.append(",\"has-picture\":");
		sb.append(hasPicture);
		sb.append(",\"geolocation\":");
		sb.append(this.geolocation);
		sb.append(",\"navigations\":");
		sb.append(getNavigations());
		sb.append(",\"commands\":");
		sb.append(getCommands());
		sb.append(",\"uri\":");
		sb.append((this.uri!=null) ? ("\"" + this.uri + "\"") : null);
		sb.append("}");
		return sb.toString();		
	}
	/**
	 * Fields go out in the order the Parcel constructor expects; flags is ignored.
	 */
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, this.sourceAccount);
		ParcelUtil.writeObject(out, this.destinationAccount);
		ParcelUtil.writeObject(out, this.currency);
		ParcelUtil.writeObject(out, this.clientId);
		ParcelUtil.writeObject(out, this.status);
		ParcelUtil.writeObject(out, this.valueDate);
		ParcelUtil.writeObject(out, this.postedDate);
		ParcelUtil.writeObject(out, this.executedDate);
		ParcelUtil.writeObject(out, this.transactionId);
		ParcelUtil.writeObject(out, this.paymentDescription);
		ParcelUtil.writeObject(out, this.purposeCode);
		ParcelUtil.writeObject(out, this.debit);
		ParcelUtil.writeObject(out, this.category);
		ParcelUtil.writeObject(out, this.picture);
		ParcelUtil.writeObject(out, this.hasPicture);
		ParcelUtil.writeObject(out, this.geolocation);
		// Writes the list length first so the reader knows how many elements follow;
		// getNavigations turns a null list into length 0.
		ParcelUtil.writeObject(out, this.getNavigations().size());
		// Every element is cast to LinkTN, so a list holding any other type fails with
		// ClassCastException here.
		for (java.util.Iterator iterator = this.getNavigations().iterator(); iterator.hasNext();) {
			LinkTN tmpItem = (LinkTN) iterator.next(); 
			ParcelUtil.writeObject(out, tmpItem);
		}
		ParcelUtil.writeObject(out, this.getCommands().size());
		for (java.util.Iterator iterator = this.getCommands().iterator(); iterator.hasNext();) {
			LinkTN tmpItem = (LinkTN) iterator.next(); 
			ParcelUtil.writeObject(out, tmpItem);
		}
		ParcelUtil.writeObject(out, this.uri);
		// The exchange details are written after the URI, matching the tail of the Parcel
		// constructor.
		ParcelUtil.writeObject(out, exchangeRate);
		ParcelUtil.writeObject(out, exchangeType);
		ParcelUtil.writeObject(out, unikum);
		ParcelUtil.writeObject(out, instructionsLoaded);
		ParcelUtil.writeObject(out, repeatable);
		ParcelUtil.writeObject(out, successful);
	}
	

	/**
	 * Declared final, so a subclass cannot override these exchange accessors.
	 */
	public final String getExchangeRate() {
		return exchangeRate;
	}

	public final Integer getExchangeType() {
		return exchangeType;
	}

	public final String getUnikum() {
		return unikum;
	}

	public final void setInstructionsLoaded(Boolean instructionsLoaded) {
		this.instructionsLoaded = instructionsLoaded;
	}

	/**
	 * Returns the boxed value, so a caller that unboxes it gets a NullPointerException when it is
	 * null.
	 */
	public final Boolean isRepeatable() {
		return repeatable;
	}

	public final Boolean isSuccessful() {
		return successful;
	}
}
