/*
 * Holds one product application record: identifying strings, customer details, four Calendar
 * timestamps, three Boolean flags, a nested terms object and two lists of links. Getters and
 * setters only read or replace fields, except that the two list getters create their lists on
 * first use. toString renders every field as JSON-like text in declaration order and formats each
 * date in its Calendar's own time zone. writeToParcel and the Parcel constructor move the record
 * across Android component boundaries and must agree field by field. Each list is sent as a count
 * followed by its elements.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

/*
 * Class representing ProductApplication data object.
 */
public class ProductApplicationTN implements IDataObject
{
	private String workitemNumber;
	private String kind;
	private String status;
	private String productNumber;
	private String productName;
	/**
	 * toString formats each of the four Calendar fields in that Calendar's own time zone, and each
	 * is parcelled as a whole object.
	 */
	private Calendar creationDate;
	private Calendar expirationDate;
	private Calendar lastModificationDate;
	private String productFamilyName;
	private String customerNumber;
	private String customerName;
	private String customerObjectTypeName;
	private String createdByName;
	private String comments;
	private String requestedAccountNumber;
	/**
	 * Nested data object. toString embeds its string form unquoted, and it is parcelled as a
	 * single object.
	 */
	private CurrentAccountConditionsTN offeredTerms;
	private String marketingTerms;
	private String step;
	private String workitemPhase;
	private Calendar idCardExpirationDate;
	private String offerSto;
	/**
	 * The Boolean fields are tri-state: null means not set and is printed and parcelled as null.
	 */
	private Boolean isRefinancing;
	/**
	 * Both lists hold LinkTN elements, as the Parcel code casts them. Each field stays null until
	 * its getter first runs.
	 */
	private ArrayList navigations;
	private ArrayList commands;
	private String uri;
	private Boolean isFastCash;
	private Boolean isOnlineSignatureAvailable;

		
	public ProductApplicationTN()
	{
	}
	
	public final String getWorkitemNumber()
	{
		return workitemNumber;
	}
	
	public final void setWorkitemNumber(String workitemNumber)
	{
		this.workitemNumber = workitemNumber;
	}

	public final String getKind()
	{
		return kind;
	}
	
	public final void setKind(String kind)
	{
		this.kind = kind;
	}

	public final String getStatus()
	{
		return status;
	}
	
	public final void setStatus(String status)
	{
		this.status = status;
	}

	public final String getProductNumber()
	{
		return productNumber;
	}
	
	public final void setProductNumber(String productNumber)
	{
		this.productNumber = productNumber;
	}

	public final String getProductName()
	{
		return productName;
	}
	
	public final void setProductName(String productName)
	{
		this.productName = productName;
	}

	public final Calendar getCreationDate()
	{
		return creationDate;
	}
	
	public final void setCreationDate(Calendar creationDate)
	{
		this.creationDate = creationDate;
	}

	public final void setExpirationDate(Calendar expirationDate)
	{
		this.expirationDate = expirationDate;
	}

	public final void setProductFamilyName(String productFamilyName)
	{
		this.productFamilyName = productFamilyName;
	}

	public final Calendar getLastModificationDate()
	{
		return lastModificationDate;
	}
	
	public final void setLastModificationDate(Calendar lastModificationDate)
	{
		this.lastModificationDate = lastModificationDate;
	}

	public final void setCustomerNumber(String customerNumber)
	{
		this.customerNumber = customerNumber;
	}

	public final String getCustomerNumber()
	{
		return customerNumber;
	}
	
	public final void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}

	public final String getRequestedAccountNumber()
	{
		return requestedAccountNumber;
	}
	
	public final void setCustomerObjectTypeName(String customerObjectTypeName)
	{
		this.customerObjectTypeName = customerObjectTypeName;
	}

	public final String getStep()
	{
		return step;
	}
	
	public final void setCreatedByName(String createdByName)
	{
		this.createdByName = createdByName;
	}

	public final String getWorkitemPhase()
	{
		return workitemPhase;
	}
	
	public final void setComments(String comments)
	{
		this.comments = comments;
	}

	/**
	 * Returns the Boolean as stored, which is null when it was never set or was parcelled as null.
	 * Unboxing it directly in a condition then throws NullPointerException.
	 */
	public final Boolean isRefinancing()
	{
		return isRefinancing;
	}
	
	public final void setRequestedAccountNumber(String requestedAccountNumber)
	{
		this.requestedAccountNumber = requestedAccountNumber;
	}

	/**
	 * On first call this creates and keeps an empty list. The same reference is returned every
	 * time, so callers can add to it in place.
	 */
	public final ArrayList getNavigations()
	{
		if (navigations == null)
			navigations = new ArrayList();
		return navigations;
	}
	
	/**
	 * Stores the given reference without copying it, so later changes through either side are
	 * shared. Passing null makes the next getNavigations() call create a fresh empty list.
	 */
	public final void setNavigations(ArrayList navigations)
	{
		this.navigations = navigations;
	}

	public final void setMarketingTerms(String marketingTerms)
	{
		this.marketingTerms = marketingTerms;
	}

	/**
	 * Lazy creation works as in getNavigations(), and the two lists are independent of each other.
	 */
	public final ArrayList getCommands()
	{
		if (commands == null)
			commands = new ArrayList();
		return commands;
	}
	
	/**
	 * Keeps the caller's reference, as setNavigations does; null is replaced by a fresh list on
	 * the next getCommands() call.
	 */
	public final void setCommands(ArrayList commands)
	{
		this.commands = commands;
	}

	public final void setStep(String step)
	{
		this.step = step;
	}

	/**
	 * Null when unset, as with isRefinancing().
	 */
	public final Boolean isFastCash()
	{
		return isFastCash;
	}
	
	public final void setIsFastCash(Boolean isFastCash)
	{
		this.isFastCash = isFastCash;
	}

	public final void setWorkitemPhase(String workitemPhase)
	{
		this.workitemPhase = workitemPhase;
	}

	public final Boolean isOnlineSignatureAvailable()
	{
		return isOnlineSignatureAvailable;
	}
	
	public final void setIsOnlineSignatureAvailable(Boolean isOnlineSignatureAvailable)
	{
		this.isOnlineSignatureAvailable = isOnlineSignatureAvailable;
	}

	public final void setIdCardExpirationDate(Calendar idCardExpirationDate)
	{
		this.idCardExpirationDate = idCardExpirationDate;
	}

	public final void setOfferSto(String offerSto)
	{
		this.offerSto = offerSto;
	}

	public final void setOfferedTerms(CurrentAccountConditionsTN offeredTerms)
	{
		this.offeredTerms = offeredTerms;
	}

	public final void setIsRefinancing(Boolean isRefinancing)
	{
		this.isRefinancing = isRefinancing;
	}

	public final void setUri(String uri)
	{
		this.uri = uri;
	}

	/**
	 * Strings appear quoted or as null, and Booleans appear as true, false or null. offeredTerms
	 * uses its own toString, and the two lists use ArrayList.toString, which gives [] when a list
	 * is empty.
	 */
	@Override
	public String toString()
	{
		StringBuilder val = new StringBuilder();
		String separator = "";

		val.append("{");
		
		val.append("\"workitem-number\":");
		val.append((workitemNumber != null) ? ("\"" + workitemNumber + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"kind\":");
		val.append((kind != null) ? ("\"" + kind + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"status\":");
		val.append((status != null) ? ("\"" + status + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"product-number\":");
		val.append((productNumber != null) ? ("\"" + productNumber + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"product-name\":");
		val.append((productName != null) ? ("\"" + productName + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"creation-date\":");
		// Each date uses the pattern dd-MM-yyyy HH:mm:ss.SSS Z, so Z appends the offset; for
		// example, +0100 for a zone one hour east of UTC. Locale.US fixes the digit and symbol
		// conventions regardless of the device locale.
		if (creationDate != null)
		{
			// A new formatter for each date means no SimpleDateFormat instance is shared between
			// calls or threads.
			SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			// Without this line the formatter would use the device's default zone, which would
			// shift the printed clock time away from the stored zone.
			dateFormatter.setTimeZone(creationDate.getTimeZone());
			val.append("\"").append(dateFormatter.format(creationDate.getTime())).append("\"");
		}
		else
		{
			val.append("null");
		}
		separator = ",";
		
		val.append(separator);
		val.append("\"expiration-date\":");
		if (expirationDate != null)
		{
			SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			dateFormatter.setTimeZone(expirationDate.getTimeZone());
			val.append("\"").append(dateFormatter.format(expirationDate.getTime())).append("\"");
		}
		else
		{
			val.append("null");
		}
		separator = ",";
		
		val.append(separator);
		val.append("\"last-modification-date\":");
		if (lastModificationDate != null)
		{
			SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			dateFormatter.setTimeZone(lastModificationDate.getTimeZone());
			val.append("\"").append(dateFormatter.format(lastModificationDate.getTime())).append("\"");
		}
		else
		{
			val.append("null");
		}
		separator = ",";
		
		val.append(separator);
		val.append("\"product-family-name\":");
		val.append((productFamilyName != null) ? ("\"" + productFamilyName + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"customer-number\":");
		val.append((customerNumber != null) ? ("\"" + customerNumber + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"customer-name\":");
		val.append((customerName != null) ? ("\"" + customerName + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"customer-object-type-name\":");
		val.append((customerObjectTypeName != null) ? ("\"" + customerObjectTypeName + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"created-by-name\":");
		val.append((createdByName != null) ? ("\"" + createdByName + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"comments\":");
		val.append((comments != null) ? ("\"" + comments + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"requested-account-number\":");
		val.append((requestedAccountNumber != null) ? ("\"" + requestedAccountNumber + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"offered-terms\":");
		// offeredTerms is not wrapped in quotes, and a null value appends the word null.
		val.append(offeredTerms);
		separator = ",";
		
		val.append(separator);
		val.append("\"marketing-terms\":");
		val.append((marketingTerms != null) ? ("\"" + marketingTerms + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"step\":");
		val.append((step != null) ? ("\"" + step + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"workitem-phase\":");
		val.append((workitemPhase != null) ? ("\"" + workitemPhase + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"id-card-expiration-date\":");
		if (idCardExpirationDate != null)
		{
			SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			dateFormatter.setTimeZone(idCardExpirationDate.getTimeZone());
			val.append("\"").append(dateFormatter.format(idCardExpirationDate.getTime())).append("\"");
		}
		else
		{
			val.append("null");
		}
		separator = ",";
		
		val.append(separator);
		val.append("\"offer-sto\":");
		val.append((offerSto != null) ? ("\"" + offerSto + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"is-refinancing\":");
		// Booleans are appended unquoted.
		val.append(isRefinancing);
		separator = ",";
		
		val.append(separator);
		val.append("\"navigations\":");
		// When the field is null, calling the getter here creates an empty list as a side effect,
		// so the output shows [] rather than null.
		val.append(getNavigations());
		separator = ",";
		
		val.append(separator);
		val.append("\"commands\":");
		val.append(getCommands());
		separator = ",";
		
		val.append(separator);
		val.append("\"uri\":");
		val.append((uri != null) ? ("\"" + uri + "\"") : (null));
		separator = ",";
		
		val.append(separator);
		val.append("\"is-fast-cash\":");
		val.append(isFastCash);
		separator = ",";
		
		val.append(separator);
		val.append("\"is-online-signature-available\":");
		val.append(isOnlineSignatureAvailable);

		val.append("}");

		return val.toString();
	}

	public static final Parcelable.Creator CREATOR = new ProductApplicationTNCreator();

	/**
	 * Values are read in writeToParcel's order: the scalar fields through isRefinancing, then
	 * navigations, then commands, then the last three fields. Any mismatch puts data in the wrong
	 * field or fails a cast with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public ProductApplicationTN(Parcel src)
	{
			workitemNumber = (String) ParcelUtil.readObject(src);
			kind = (String) ParcelUtil.readObject(src);
			status = (String) ParcelUtil.readObject(src);
			productNumber = (String) ParcelUtil.readObject(src);
			productName = (String) ParcelUtil.readObject(src);
			creationDate = (Calendar) ParcelUtil.readObject(src);
			expirationDate = (Calendar) ParcelUtil.readObject(src);
			lastModificationDate = (Calendar) ParcelUtil.readObject(src);
			productFamilyName = (String) ParcelUtil.readObject(src);
			customerNumber = (String) ParcelUtil.readObject(src);
			customerName = (String) ParcelUtil.readObject(src);
			customerObjectTypeName = (String) ParcelUtil.readObject(src);
			createdByName = (String) ParcelUtil.readObject(src);
			comments = (String) ParcelUtil.readObject(src);
			requestedAccountNumber = (String) ParcelUtil.readObject(src);
			offeredTerms = (CurrentAccountConditionsTN) ParcelUtil.readObject(src);
			marketingTerms = (String) ParcelUtil.readObject(src);
			step = (String) ParcelUtil.readObject(src);
			workitemPhase = (String) ParcelUtil.readObject(src);
			idCardExpirationDate = (Calendar) ParcelUtil.readObject(src);
			offerSto = (String) ParcelUtil.readObject(src);
			isRefinancing = (Boolean) ParcelUtil.readObject(src);
		{
			// Each list is a count followed by that many LinkTN objects, and the loop runs count
			// times; for a count of 2 it runs with size 1, then 0. Unboxing the count throws
			// NullPointerException if null was read there.
			int size = (Integer) ParcelUtil.readObject(src);
			ArrayList val = new ArrayList(size);
			while (--size >= 0)
			{
				val.add((LinkTN) ParcelUtil.readObject(src));
			}
			navigations = val;
		}
		{
			int size = (Integer) ParcelUtil.readObject(src);
			ArrayList val = new ArrayList(size);
			while (--size >= 0)
			{
				val.add((LinkTN) ParcelUtil.readObject(src));
			}
			commands = val;
		}
			uri = (String) ParcelUtil.readObject(src);
			isFastCash = (Boolean) ParcelUtil.readObject(src);
			isOnlineSignatureAvailable = (Boolean) ParcelUtil.readObject(src);
	}
	
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Every value goes through ParcelUtil.writeObject, nulls included, in an order the Parcel
	 * constructor mirrors exactly.
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		ParcelUtil.writeObject(dest, workitemNumber);
		ParcelUtil.writeObject(dest, kind);
		ParcelUtil.writeObject(dest, status);
		ParcelUtil.writeObject(dest, productNumber);
		ParcelUtil.writeObject(dest, productName);
		ParcelUtil.writeObject(dest, creationDate);
		ParcelUtil.writeObject(dest, expirationDate);
		ParcelUtil.writeObject(dest, lastModificationDate);
		ParcelUtil.writeObject(dest, productFamilyName);
		ParcelUtil.writeObject(dest, customerNumber);
		ParcelUtil.writeObject(dest, customerName);
		ParcelUtil.writeObject(dest, customerObjectTypeName);
		ParcelUtil.writeObject(dest, createdByName);
		ParcelUtil.writeObject(dest, comments);
		ParcelUtil.writeObject(dest, requestedAccountNumber);
		ParcelUtil.writeObject(dest, offeredTerms);
		ParcelUtil.writeObject(dest, marketingTerms);
		ParcelUtil.writeObject(dest, step);
		ParcelUtil.writeObject(dest, workitemPhase);
		ParcelUtil.writeObject(dest, idCardExpirationDate);
		ParcelUtil.writeObject(dest, offerSto);
		ParcelUtil.writeObject(dest, isRefinancing);
		// Going through getNavigations() writes a count of 0 for a null list, so the reader always
		// receives a count and rebuilds an empty list rather than null. Any element that is not a
		// LinkTN throws ClassCastException.
		ParcelUtil.writeObject(dest, (Integer)getNavigations().size());
		for (Iterator it = getNavigations().iterator(); it.hasNext(); )
			ParcelUtil.writeObject(dest, (LinkTN)it.next());
		// Commands follow navigations and are framed the same way, as a count and then the
		// elements.
		ParcelUtil.writeObject(dest, (Integer)getCommands().size());
		for (Iterator it = getCommands().iterator(); it.hasNext(); )
			ParcelUtil.writeObject(dest, (LinkTN)it.next());
		ParcelUtil.writeObject(dest, uri);
		ParcelUtil.writeObject(dest, isFastCash);
		ParcelUtil.writeObject(dest, isOnlineSignatureAvailable);
	}
}
