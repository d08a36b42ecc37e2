/*
 * Holds one customer service request case: who registered and updated it, customer data, a
 * registration Calendar, status texts, a list of case files and a URI. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order. The case file list is written as a count
 * followed by each element, so both sides must stay in step. getCaseFiles creates the list on
 * demand, and both toString and writeToParcel go through it, so a missing list is handled as
 * empty.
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
 * Class which wraps customer's service request data.
 *
 */
public class ServiceRequestTN implements IDataObject {

	private String caseId;
	
	private String caseType;
	
	private String registeredById;
	
	private String registeredByName;
	
	private String updatedById;
	
	private String updatedByName;
	
	private String customerId;
	
	private String customerName;
	
	private String customerIdentNum;
	
	private Calendar registrationDate;
	
	private String state;
	
	private String resolution;
	
	private String importance;
	
	private String title;
	
	private String details;
	
	private String arrangementNum;
	
	/**
	 * A raw list whose elements are expected to be CustomerCaseFileTN. The Parcel constructor and
	 * writeToParcel cast each element to that type.
	 */
	private ArrayList caseFiles;
	
	private String uri;
	
	public static final Parcelable.Creator<ServiceRequestTN> CREATOR = new ServiceRequestTNCreator();

	public ServiceRequestTN() {
		
	}
	
	/**
	 * Reads in the order writeToParcel writes: sixteen values from caseId to arrangementNum, then
	 * the case file count, the files, and finally uri. Adding a field means inserting its read and
	 * its write at the same position.
	 */
	public ServiceRequestTN(Parcel in) {
		caseId = ParcelUtil.readObject(in);
		caseType = ParcelUtil.readObject(in);
		registeredById = ParcelUtil.readObject(in);
		registeredByName = ParcelUtil.readObject(in);
		updatedById = ParcelUtil.readObject(in);
		updatedByName = ParcelUtil.readObject(in);
		customerId = ParcelUtil.readObject(in);
		customerName = ParcelUtil.readObject(in);
		customerIdentNum = ParcelUtil.readObject(in);
		registrationDate = ParcelUtil.readObject(in);
		state = ParcelUtil.readObject(in);
		resolution = ParcelUtil.readObject(in);
		importance = ParcelUtil.readObject(in);
		title = ParcelUtil.readObject(in);
		details = ParcelUtil.readObject(in);
		arrangementNum = ParcelUtil.readObject(in);
		// The count comes before the elements and tells how many of the following reads belong to
		// the list before uri.
		int caseFilesSize = ParcelUtil.readObject(in);
		caseFiles = new ArrayList(caseFilesSize);
		// Post-decrement tests the old value, so the body runs exactly caseFilesSize times. A
		// count of 2 runs with 2 and 1 and stops at 0, and a count of 0 leaves the list empty.
		while(caseFilesSize-- > 0) {
			// Class.cast throws ClassCastException if the read value is not a CustomerCaseFileTN,
			// so a mismatched stream fails here instead of storing the wrong type.
			caseFiles.add(CustomerCaseFileTN.class.cast(ParcelUtil.readObject(in)));
		}
		uri = ParcelUtil.readObject(in);
	}
	
	public final String getCaseId() {
		return caseId;
	}

	public final void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	/**
	 * Stores the given list itself. Passing null is allowed, because getCaseFiles replaces it with
	 * an empty list on next use.
	 */
	public final void setCaseFiles(ArrayList caseFiles) {
		this.caseFiles = caseFiles;
	}

	public final void setRegistrationDate(Calendar registrationDate) {
		this.registrationDate = registrationDate;
	}

	public final String getCaseType() {
		return caseType;
	}

	public final void setCaseType(String caseType) {
		this.caseType = caseType;
	}

	/**
	 * Creates and stores an empty list on the first call when none is set, so callers never get
	 * null. The returned list is the field itself, so items added to it become part of this
	 * request and are parcelled with it.
	 */
	@SuppressWarnings("unchecked")
	public final ArrayList getCaseFiles() {
		if(caseFiles == null) {
			caseFiles = new ArrayList();
		}
		return caseFiles;
	}

	public final void setRegisteredById(String registeredById) {
		this.registeredById = registeredById;
	}

	public final void setRegisteredByName(String registeredByName) {
		this.registeredByName = registeredByName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final void setUpdatedById(String updatedById) {
		this.updatedById = updatedById;
	}

	public final void setUpdatedByName(String updatedByName) {
		this.updatedByName = updatedByName;
	}

	public final void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public final void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public final void setCustomerIdentNum(String customerIdentNum) {
		this.customerIdentNum = customerIdentNum;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public final void setImportance(String importance) {
		this.importance = importance;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setDetails(String details) {
		this.details = details;
	}

	public final void setArrangementNum(String arrangementNum) {
		this.arrangementNum = arrangementNum;
	}

	public final void setUri(String uri) {
		this.uri = uri;
	}

	@SuppressWarnings("boxing")
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		// Each string field is quoted when present and written as a bare null when absent. The
		// same pattern repeats for every string below.
		sb.append("\"case-id\":"); if(caseId != null) sb.append("\"").append(caseId).append("\""); else sb.append("null"); // String
		sb.append(",\"case-type\":"); if(caseType != null) sb.append("\"").append(caseType).append("\""); else sb.append("null"); // String
		sb.append(",\"registered-by-id\":"); if(registeredById != null) sb.append("\"").append(registeredById).append("\""); else sb.append("null"); // String
		sb.append(",\"registered-by-name\":"); if(registeredByName != null) sb.append("\"").append(registeredByName).append("\""); else sb.append("null"); // String
		sb.append(",\"updated-by-id\":"); if(updatedById != null) sb.append("\"").append(updatedById).append("\""); else sb.append("null"); // String
		sb.append(",\"updated-by-name\":"); if(updatedByName != null) sb.append("\"").append(updatedByName).append("\""); else sb.append("null"); // String
		sb.append(",\"customer-id\":"); if(customerId != null) sb.append("\"").append(customerId).append("\""); else sb.append("null"); // String
		sb.append(",\"customer-name\":"); if(customerName != null) sb.append("\"").append(customerName).append("\""); else sb.append("null"); // String
		sb.append(",\"customer-ident-num\":"); if(customerIdentNum != null) sb.append("\"").append(customerIdentNum).append("\""); else sb.append("null"); // String
		sb.append(",\"registration-date\":");
		if(registrationDate != null) {
			// The formatter uses the calendar's own time zone, so the printed offset is the stored
			// one, not the device default. The output is day-month-year hour:minute:second.millis
			// followed by the offset, in quotes.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			sdf.setTimeZone(registrationDate.getTimeZone());
			sb.append("\"").append(sdf.format(registrationDate.getTime())).append("\"");
		} else {
			sb.append("null");
		}
		sb.append(",\"state\":"); if(state != null) sb.append("\"").append(state).append("\""); else sb.append("null"); // String
		sb.append(",\"resolution\":"); if(resolution != null) sb.append("\"").append(resolution).append("\""); else sb.append("null"); // String
		sb.append(",\"importance\":"); if(importance != null) sb.append("\"").append(importance).append("\""); else sb.append("null"); // String
		sb.append(",\"title\":"); if(title != null) sb.append("\"").append(title).append("\""); else sb.append("null"); // String
		sb.append(",\"details\":"); if(details != null) sb.append("\"").append(details).append("\""); else sb.append("null"); // String
		sb.append(",\"arrangement-num\":"); if(arrangementNum != null) sb.append("\"").append(arrangementNum).append("\""); else sb.append("null"); // String
		// Going through the getter means an unset list prints as [] and is also stored as an empty
		// list as a side effect of printing. Elements appear through their own toString.
		sb.append(",\"case-files\":").append(getCaseFiles());
		sb.append(",\"uri\":"); if(uri != null) sb.append("\"").append(uri).append("\""); else sb.append("null"); // String
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, caseId);
		ParcelUtil.writeObject(dest, caseType);
		ParcelUtil.writeObject(dest, registeredById);
		ParcelUtil.writeObject(dest, registeredByName);
		ParcelUtil.writeObject(dest, updatedById);
		ParcelUtil.writeObject(dest, updatedByName);
		ParcelUtil.writeObject(dest, customerId);
		ParcelUtil.writeObject(dest, customerName);
		ParcelUtil.writeObject(dest, customerIdentNum);
		ParcelUtil.writeObject(dest, registrationDate);
		ParcelUtil.writeObject(dest, state);
		ParcelUtil.writeObject(dest, resolution);
		ParcelUtil.writeObject(dest, importance);
		ParcelUtil.writeObject(dest, title);
		ParcelUtil.writeObject(dest, details);
		ParcelUtil.writeObject(dest, arrangementNum);
		// The size goes first, as an Integer, so the Parcel constructor knows how many elements
		// follow before uri.
		ParcelUtil.writeObject(dest, Integer.valueOf(getCaseFiles().size()));
		// Each element is cast to CustomerCaseFileTN before writing, so any other type throws
		// ClassCastException partway through the write.
		for(Object o : getCaseFiles()) {
			ParcelUtil.writeObject(dest, (CustomerCaseFileTN)o);
		}
		ParcelUtil.writeObject(dest, uri);
	}
	
}
