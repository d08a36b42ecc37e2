package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * <B>
 * Class representing Deposit Amendment Request
 * </B><BR>
 * Object type class implements IDataObject from android stub library
 * so we can make it serializable/deserializable for android client (it uses android parcel serialization)...
 *
 */
public class DepositAmendmentRequestTN implements IDataObject {

	private String workitemNumber;

	private String kind;

	private String status;

	private Calendar creationDate;

	private Calendar expirationDate;

	private Calendar lastModificationDate;

	private String arrangementNumber;

	private String customerName;

	private String customerNumber;

	private String objectOwnerName;

	private String previousProductName;

	private String productNumber;

	private String productName;

	private String managingOrganizationUnitName;

	private Calendar effectiveDate;

	private ArrayList navigations;

	private ArrayList commands;

	private String uri;




	/**
	 * Android finds the unparceling factory through this public static CREATOR field, so its name
	 * and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator CREATOR = new DepositAmendmentRequestTNCreator();

	public DepositAmendmentRequestTN() {
		// default
	}

	/**
	 * Reads fields strictly in the order writeToParcel writes them, because the parcel has no
	 * field names. A one-sided change shifts every later value. A mismatch between String and
	 * Calendar fails the cast, while adjacent String fields such as customerName and
	 * customerNumber would silently swap.
	 */
	public DepositAmendmentRequestTN(Parcel p) {

		workitemNumber = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		kind = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		status = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		creationDate = (Calendar) hr.telleza.android.serial.ParcelUtil.readObject(p);

		expirationDate = (Calendar) hr.telleza.android.serial.ParcelUtil.readObject(p);

		lastModificationDate = (Calendar) hr.telleza.android.serial.ParcelUtil.readObject(p);

		arrangementNumber = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		customerName = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		customerNumber = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		objectOwnerName = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		previousProductName = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		productNumber = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		productName = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		managingOrganizationUnitName = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		effectiveDate = (Calendar) hr.telleza.android.serial.ParcelUtil.readObject(p);

		// Each list is an Integer count followed by that many LinkTN elements. Zero gives an
		// empty, non-null list, and Class.cast throws on an element of any other type.
		int navigationsSize = ((Integer) hr.telleza.android.serial.ParcelUtil.readObject(p)).intValue();
		navigations = new ArrayList(navigationsSize);
		for (int i = navigationsSize; i > 0; i--)
		    navigations.add(LinkTN.class.cast(hr.telleza.android.serial.ParcelUtil.readObject(p)));

		int commandsSize = ((Integer) hr.telleza.android.serial.ParcelUtil.readObject(p)).intValue();
		commands = new ArrayList(commandsSize);
		for (int i = commandsSize; i > 0; i--)
		    commands.add(LinkTN.class.cast(hr.telleza.android.serial.ParcelUtil.readObject(p)));

		uri = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);
	}

	/**
	 * Gets the workitemNumber property value
	 * <br>
	 */
	public final String getWorkitemNumber() {
		return workitemNumber;
	}

	/**
	 * Sets the workitemNumber property value 
	 * 
	 * @param workitemNumber the workitemNumber property value to set
	 * <br>
	 */
	public final void setWorkitemNumber(String workitemNumber) {
		this.workitemNumber = workitemNumber;
	}

	/**
	 * Sets the navigations property value 
	 * 
	 * @param navigations the navigations property value to set
	 * <br>
	 */
	public final void setNavigations(ArrayList navigations) {
		// Stored by reference without a copy. Null is accepted, and getNavigations later replaces
		// it with an empty list.
		this.navigations = navigations;
	}

	/**
	 * Sets the creationDate property value 
	 * 
	 * @param creationDate the creationDate property value to set
	 * <br>
	 */
	public final void setCreationDate(Calendar creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * Gets the kind property value
	 * <br>
	 */
	public final String getKind() {
		return kind;
	}

	/**
	 * Sets the kind property value 
	 * 
	 * @param kind the kind property value to set
	 * <br>
	 */
	public final void setKind(String kind) {
		this.kind = kind;
	}

	/**
	 * Sets the commands property value 
	 * 
	 * @param commands the commands property value to set
	 * <br>
	 */
	public final void setCommands(ArrayList commands) {
		this.commands = commands;
	}

	/**
	 * Sets the expirationDate property value 
	 * 
	 * @param expirationDate the expirationDate property value to set
	 * <br>
	 */
	public final void setExpirationDate(Calendar expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * Gets the status property value
	 * <br>
	 */
	public final String getStatus() {
		return status;
	}

	/**
	 * Sets the lastModificationDate property value 
	 * 
	 * @param lastModificationDate the lastModificationDate property value to set
	 * <br>
	 */
	public final void setLastModificationDate(Calendar lastModificationDate) {
		this.lastModificationDate = lastModificationDate;
	}

	/**
	 * Sets the status property value 
	 * 
	 * @param status the status property value to set
	 * <br>
	 */
	public final void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Gets the creationDate property value
	 * <br>
	 */
	public final Calendar getCreationDate() {
		return creationDate;
	}

	/**
	 * Sets the effectiveDate property value 
	 * 
	 * @param effectiveDate the effectiveDate property value to set
	 * <br>
	 */
	public final void setEffectiveDate(Calendar effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	/**
	 * Sets the arrangementNumber property value 
	 * 
	 * @param arrangementNumber the arrangementNumber property value to set
	 * <br>
	 */
	public final void setArrangementNumber(String arrangementNumber) {
		this.arrangementNumber = arrangementNumber;
	}

	/**
	 * Gets the lastModificationDate property value
	 * <br>
	 */
	public final Calendar getLastModificationDate() {
		return lastModificationDate;
	}

	/**
	 * Sets the customerName property value 
	 * 
	 * @param customerName the customerName property value to set
	 * <br>
	 */
	public final void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Gets the arrangementNumber property value
	 * <br>
	 */
	public final String getArrangementNumber() {
		return arrangementNumber;
	}

	/**
	 * Sets the customerNumber property value 
	 * 
	 * @param customerNumber the customerNumber property value to set
	 * <br>
	 */
	public final void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	/**
	 * Gets the customerNumber property value
	 * <br>
	 */
	public final String getCustomerNumber() {
		return customerNumber;
	}

	/**
	 * Sets the objectOwnerName property value 
	 * 
	 * @param objectOwnerName the objectOwnerName property value to set
	 * <br>
	 */
	public final void setObjectOwnerName(String objectOwnerName) {
		this.objectOwnerName = objectOwnerName;
	}

	/**
	 * Gets the productNumber property value
	 * <br>
	 */
	public final String getProductNumber() {
		return productNumber;
	}

	/**
	 * Sets the previousProductName property value 
	 * 
	 * @param previousProductName the previousProductName property value to set
	 * <br>
	 */
	public final void setPreviousProductName(String previousProductName) {
		this.previousProductName = previousProductName;
	}

	/**
	 * Gets the productName property value
	 * <br>
	 */
	public final String getProductName() {
		return productName;
	}

	/**
	 * Sets the productNumber property value 
	 * 
	 * @param productNumber the productNumber property value to set
	 * <br>
	 */
	public final void setProductNumber(String productNumber) {
		this.productNumber = productNumber;
	}

	/**
	 * Gets the navigations property value
	 * <br>
	 */
	public final ArrayList getNavigations() {
		// Lazily replaces null with an empty list, so toString and writeToParcel can also change
		// the field from null to empty.
		if (navigations == null) {
		    navigations = new ArrayList();
		}
		return navigations;
	}

	/**
	 * Sets the productName property value 
	 * 
	 * @param productName the productName property value to set
	 * <br>
	 */
	public final void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * Gets the commands property value
	 * <br>
	 */
	public final ArrayList getCommands() {
		if (commands == null) {
		    commands = new ArrayList();
		}
		return commands;
	}

	/**
	 * Sets the managingOrganizationUnitName property value 
	 * 
	 * @param managingOrganizationUnitName the managingOrganizationUnitName property value to set
	 * <br>
	 */
	public final void setManagingOrganizationUnitName(String managingOrganizationUnitName) {
		this.managingOrganizationUnitName = managingOrganizationUnitName;
	}

	/**
	 * Sets the uri property value 
	 * 
	 * @param uri the uri property value to set
	 * <br>
	 */
	public final void setUri(String uri) {
		this.uri = uri;
	}




	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("{");
		
		// String values are wrapped in quotes exactly as they are. A null field prints as the bare
		// word null, because appending a null String writes "null".
		s.append("\"workitem-number\":").append(workitemNumber != null ? "\"" + workitemNumber + "\"" : null);
		s.append(",\"kind\":").append(kind != null ? "\"" + kind + "\"" : null);
		s.append(",\"status\":").append(status != null ? "\"" + status + "\"" : null);
		if (creationDate != null) {
		    // A fresh formatter is made for each date because SimpleDateFormat keeps mutable
		    // state, including the time zone set on the next line. Locale.US keeps month digits
		    // and separators independent of the device locale.
		    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
		    // Formats in the Calendar's own time zone, so the text shows the wall-clock time
		    // stored in it and Z prints that zone's offset, such as +0100. Without this, the
		    // device default zone would be used. Dates appear without quotes.
		    sdf.setTimeZone(creationDate.getTimeZone());
		    s.append(",\"creation-date\":").append(sdf.format(creationDate.getTime()));
		}
		else s.append(",\"creation-date\":").append("null");
		if (expirationDate != null) {
		    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
		    sdf.setTimeZone(expirationDate.getTimeZone());
		    s.append(",\"expiration-date\":").append(sdf.format(expirationDate.getTime()));
		}
		else s.append(",\"expiration-date\":").append("null");
		if (lastModificationDate != null) {
		    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
		    sdf.setTimeZone(lastModificationDate.getTimeZone());
		    s.append(",\"last-modification-date\":").append(sdf.format(lastModificationDate.getTime()));
		}
		else s.append(",\"last-modification-date\":").append("null");
		s.append(",\"arrangement-number\":").append(arrangementNumber != null ? "\"" + arrangementNumber + "\"" : null);
		s.append(",\"customer-name\":").append(customerName != null ? "\"" + customerName + "\"" : null);
		s.append(",\"customer-number\":").append(customerNumber != null ? "\"" + customerNumber + "\"" : null);
		s.append(",\"object-owner-name\":").append(objectOwnerName != null ? "\"" + objectOwnerName + "\"" : null);
		s.append(",\"previous-product-name\":").append(previousProductName != null ? "\"" + previousProductName + "\"" : null);
		s.append(",\"product-number\":").append(productNumber != null ? "\"" + productNumber + "\"" : null);
		s.append(",\"product-name\":").append(productName != null ? "\"" + productName + "\"" : null);
		s.append(",\"managing-organization-unit-name\":").append(managingOrganizationUnitName != null ? "\"" + managingOrganizationUnitName + "\"" : null);
		if (effectiveDate != null) {
		    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
		    sdf.setTimeZone(effectiveDate.getTimeZone());
		    s.append(",\"effective-date\":").append(sdf.format(effectiveDate.getTime()));
		}
		else s.append(",\"effective-date\":").append("null");
		// Uses the getters so that null lists print as [] rather than null.
		s.append(",\"navigations\":").append(getNavigations());
		s.append(",\"commands\":").append(getCommands());
		s.append(",\"uri\":").append(uri != null ? "\"" + uri + "\"" : null);
		s.append("}");
		return s.toString();
	}

	/**
	 * Writes fields in exactly the order the Parcel constructor reads them; keep both in step. The
	 * flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel p, int flags) {

		hr.telleza.android.serial.ParcelUtil.writeObject(p, workitemNumber);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, kind);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, status);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, creationDate);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, expirationDate);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, lastModificationDate);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, arrangementNumber);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, customerName);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, customerNumber);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, objectOwnerName);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, previousProductName);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, productNumber);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, productName);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, managingOrganizationUnitName);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, effectiveDate);

		// The count precedes the elements so the reader knows how many to read. An element that is
		// not a LinkTN throws ClassCastException partway through, after earlier values are already
		// written.
		hr.telleza.android.serial.ParcelUtil.writeObject(p, Integer.valueOf(getNavigations().size()));
		for (LinkTN tmp : (ArrayList<LinkTN>)getNavigations())
		    hr.telleza.android.serial.ParcelUtil.writeObject(p, tmp);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, Integer.valueOf(getCommands().size()));
		for (LinkTN tmp : (ArrayList<LinkTN>)getCommands())
		    hr.telleza.android.serial.ParcelUtil.writeObject(p, tmp);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, uri);
	}

}
