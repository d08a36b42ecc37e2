/*
 * Holds one page of currency exchange rates with paging counters, navigation and command link
 * lists, a URI, a creation time, a rate number and a list type, and moves it across Android
 * Parcels. writeToParcel writes the scalar fields, then each list as a count followed by its
 * elements, then the trailing fields. The Parcel constructor reads that same sequence back, so the
 * two methods must change together. The list getters never return null, which lets writeToParcel
 * and toString treat a missing list as empty.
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
 * CurrencyExchangeResultHolderTN POJO class.
 */
public class CurrencyExchangeResultHolderTN implements IDataObject {
	/**
	 * Android finds the creator for this Parcelable through a public static field with exactly
	 * this name.
	 */
	public static final Parcelable.Creator  CREATOR = new CurrencyExchangeResultHolderTNCreator();

	private Integer totalCount;
	private Integer pageSize;
	private Integer pageNumber;
	private Integer totalPages;
	/**
	 * Raw list; writeToParcel casts each element to CurrencyExchangeRateTN, so any other element
	 * type fails with ClassCastException when parcelled.
	 */
	private ArrayList items;
	private ArrayList navigations;
	private ArrayList commands;
	private String uri;
	private Calendar created;
	private Integer rateNumber;
	private String listType;
	
	/**
	 * Rebuilds the object from a Parcel filled by writeToParcel, reading values strictly in the
	 * written order; a shift of one value would misassign every later field.
	 */
	@SuppressWarnings("unchecked")
	public CurrencyExchangeResultHolderTN(Parcel in) {
		this.totalCount=(Integer) ParcelUtil.readObject(in);
		this.pageSize=(Integer) ParcelUtil.readObject(in);
		this.pageNumber=(Integer) ParcelUtil.readObject(in);
		this.totalPages=(Integer) ParcelUtil.readObject(in);	
	
		// The list length comes first, and preallocating with it avoids regrowth; a length of 0
		// skips the loop and leaves an empty, non-null list.
		int items_i = (Integer) ParcelUtil.readObject(in);
		this.items = new ArrayList(items_i);
		// Counts down from the length, reading one element per pass, so a length of 3 reads
		// exactly three objects; Class.cast lets null through but throws ClassCastException for
		// any other type.
		for (int items_i_loop=items_i; items_i_loop>0; items_i_loop--) {
			this.items.add(CurrencyExchangeRateTN.class.cast(ParcelUtil.readObject(in)));		
		}
	
		items_i = (Integer) ParcelUtil.readObject(in);
		this.navigations = new ArrayList(items_i);
		for (int items_i_loop=items_i; items_i_loop>0; items_i_loop--) {
			this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(in)));		
		}
	
		items_i = (Integer) ParcelUtil.readObject(in);
		this.commands = new ArrayList(items_i);
		for (int items_i_loop=items_i; items_i_loop>0; items_i_loop--) {
			this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(in)));		
		}
		this.uri=(String) ParcelUtil.readObject(in);
		this.created=(Calendar) ParcelUtil.readObject(in);
		this.rateNumber=(Integer) ParcelUtil.readObject(in);
		this.listType=(String) ParcelUtil.readObject(in);
	}
	
	public CurrencyExchangeResultHolderTN() {
	}

	/**
	 * Lazily replaces a null list with a new empty one, so callers, including toString and
	 * writeToParcel, can iterate without a null check; after setItems(null) the next call creates
	 * a fresh list.
	 */
	public ArrayList getItems() {	
		if (this.items == null) {	
			this.items = new ArrayList();
		}
		return this.items;
	}
	public void setTotalCount(Integer totalCount){
		this.totalCount=totalCount;
	}
	public void setUri(String uri){
		this.uri=uri;
	}
	public void setItems(ArrayList items){
		this.items=items;
	}
	public void setCreated(Calendar created){
		this.created=created;
	}
	public ArrayList getNavigations() {	
		if (this.navigations == null) {	
			this.navigations = new ArrayList();
		}
		return this.navigations;
	}
	public void setPageSize(Integer pageSize){
		this.pageSize=pageSize;
	}
	public void setListType(String listType){
		this.listType=listType;
	}
	public void setNavigations(ArrayList navigations){
		this.navigations=navigations;
	}
	public ArrayList getCommands() {	
		if (this.commands == null) {	
			this.commands = new ArrayList();
		}
		return this.commands;
	}
	public void setPageNumber(Integer pageNumber){
		this.pageNumber=pageNumber;
	}
	public void setCommands(ArrayList commands){
		this.commands=commands;
	}
	public Calendar getCreated(){
		return this.created;
	}
	public void setTotalPages(Integer totalPages){
		this.totalPages=totalPages;
	}
	public int describeContents() {
		return 0;
	}
	public void setRateNumber(Integer rateNumber){
		this.rateNumber=rateNumber;
	}
	/**
	 * Builds a JSON-like string with hyphenated keys; null strings and boxed numbers appear as
	 * bare null, and lists print through their own toString.
	 */
	public String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"total-count\":");
		sb.append(totalCount);
		sb.append(",\"page-size\":");
		sb.append(pageSize);
		sb.append(",\"page-number\":");
		sb.append(pageNumber);
		sb.append(",\"total-pages\":");
		sb.append(totalPages);
		sb.append(",\"items\":");
		sb.append(getItems());
		sb.append(",\"navigations\":");
		sb.append(getNavigations());
		sb.append(",\"commands\":");
		sb.append(getCommands());
		sb.append(",\"uri\":");
		sb.append((this.uri!=null) ? ("\"" + this.uri + "\"") : null);
		sb.append(",\"created\":");
		// Formats the instant in the Calendar's own time zone rather than the device default, as
		// day-month-year with 24-hour time, milliseconds and a numeric offset such as +0100.
		if(this.created!=null){
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
		sdf.setTimeZone(this.created.getTimeZone());
		sb.append("\"").append(sdf.format(this.created.getTime())).append("\"");
		}else{
		sb.append("null");
		}
		sb.append(",\"rate-number\":");
		sb.append(rateNumber);
		sb.append(",\"list-type\":");
		sb.append((this.listType!=null) ? ("\"" + this.listType + "\"") : null);
		sb.append("}");
		return sb.toString();		
	}
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, this.totalCount);
		ParcelUtil.writeObject(out, this.pageSize);
		ParcelUtil.writeObject(out, this.pageNumber);
		ParcelUtil.writeObject(out, this.totalPages);
		// Writing the size before the elements tells the reader how many to read; a null list goes
		// out as size 0 and comes back as an empty list.
		ParcelUtil.writeObject(out, this.getItems().size());
		for (java.util.Iterator iterator = this.getItems().iterator(); iterator.hasNext();) {
			CurrencyExchangeRateTN tmpItem = (CurrencyExchangeRateTN) iterator.next(); 
			ParcelUtil.writeObject(out, tmpItem);
		}
		ParcelUtil.writeObject(out, this.getNavigations().size());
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
		ParcelUtil.writeObject(out, this.created);
		ParcelUtil.writeObject(out, this.rateNumber);
		ParcelUtil.writeObject(out, this.listType);
	}
	
}
