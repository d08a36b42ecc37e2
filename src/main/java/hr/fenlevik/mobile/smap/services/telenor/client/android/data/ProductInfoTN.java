package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Parcelable data object describing a product or service. The parcel constructor and writeToParcel
 * exchange fields purely by position, so both must list the same fields in the same order. The
 * three list fields are raw ArrayLists. allowedCurrencies must hold CurrencyTypeTN elements and
 * navigations and commands must hold LinkTN elements. Any other element type fails with
 * ClassCastException when written or read.
 */
public class ProductInfoTN implements IDataObject {

	// Data members
	private String productNumber;
	private String name;
    private String familyName;
    private String uri;
    private String status;
    private String kind;
    private String primaryMarketSegmentName;
    /**
     * Boolean wrapper rather than boolean, so null is a possible value and prints as null in
     * toString.
     */
    private Boolean isPackage;
    private ArrayList allowedCurrencies;
    private Boolean isRecommended;
    private String campaignCode;
	private String description;
	private String marketFeatures;
	private String image;
	private String applicationProcessDescription;
	private String requiredDocumentation;
    private ArrayList navigations;
    private ArrayList commands;
    private String recommendation;

	/***
	 * Default constructor.
	 */
	public ProductInfoTN() {
	}

	/***
	 * Constructor from parcel.
	 * 
	 * @param pParcel
	 *            Parcel which contains byte representation
	 */
	public ProductInfoTN(Parcel pParcel) {
		// Read in member data from supplied parcel
		productNumber = (String) ParcelUtil.readObject(pParcel);
        // Every read takes the next value from the parcel, in the order writeToParcel wrote them.
        // Adding, removing or moving a field on only one side shifts every later value, which ends
        // in wrong data or a ClassCastException.
        name = (String) ParcelUtil.readObject(pParcel);
        familyName = (String) ParcelUtil.readObject(pParcel);
        uri = (String) ParcelUtil.readObject(pParcel);
        status = (String) ParcelUtil.readObject(pParcel);
        kind = (String) ParcelUtil.readObject(pParcel);
        primaryMarketSegmentName = (String) ParcelUtil.readObject(pParcel);
        isPackage = (Boolean) ParcelUtil.readObject(pParcel);
        // Each list is preceded by its element count, stored as an Integer and unboxed here. The
        // count becomes the initial capacity. Zero yields an empty, non-null list, and a negative
        // value makes the ArrayList constructor throw IllegalArgumentException.
        int allowedCurrenciesCount = (Integer) ParcelUtil.readObject(pParcel);
        allowedCurrencies = new ArrayList(allowedCurrenciesCount);
        // The post-decrement test runs the body exactly count times. For example, a count of 3
        // reads 3 elements and leaves the counter at -1.
        while (allowedCurrenciesCount-- > 0) {
			// Class.cast lets null through and throws ClassCastException for any object that is
			// not a CurrencyTypeTN.
			allowedCurrencies.add(CurrencyTypeTN.class.cast(ParcelUtil.readObject(pParcel)));
		}
        isRecommended = (Boolean) ParcelUtil.readObject(pParcel);
        campaignCode = (String) ParcelUtil.readObject(pParcel);
        description = (String) ParcelUtil.readObject(pParcel);
        marketFeatures = (String) ParcelUtil.readObject(pParcel);
        image = (String) ParcelUtil.readObject(pParcel);
        applicationProcessDescription = (String) ParcelUtil.readObject(pParcel);
        requiredDocumentation = (String) ParcelUtil.readObject(pParcel);
        // The navigation links come before the commands count. Both lists hold LinkTN elements and
        // use the same count-then-elements layout.
        int navigationsCount = (Integer) ParcelUtil.readObject(pParcel);
        navigations = new ArrayList(navigationsCount);
        while (navigationsCount-- > 0) {
			navigations.add(LinkTN.class.cast(ParcelUtil.readObject(pParcel)));
		}
        int commandsCount = (Integer) ParcelUtil.readObject(pParcel);
        commands = new ArrayList(commandsCount);
        while (commandsCount-- > 0) {
			commands.add(LinkTN.class.cast(ParcelUtil.readObject(pParcel)));
		}
		recommendation = (String) ParcelUtil.readObject(pParcel);
    }

    /**
     * Product or sevice identificator
     *
     * @return product-number data element.
     */
    public final String getProductNumber() {
        return productNumber;
    }

    /**
     * Product or sevice identificator
     *
     * @param productNumber Product or sevice identificator
     */
    public final void setProductNumber(final String productNumber) {
        this.productNumber = productNumber;
    }

    /**
     * Product or service name
     *
     * @return name data element. Product or service name
     */
    public final String getName() {
        return name;
    }

    /**
     * Product or service name
     *
     * @param name Product or service name
     */
    public final void setName(final String name) {
        this.name = name;
    }

    /**
     * Reference of the family to which product belongs
     *
     * @param familyName Reference of the family to which product belongs
     */
    public final void setFamilyName(final String familyName) {
        this.familyName = familyName;
    }

    /**
     * Reference to the base resource
     *
     * @param uri Reference to the base resource
     */
    public final void setUri(final String uri) {
        this.uri = uri;
    }

    /**
     * Param which describes product's or service's current status
     *
     * @return status data element. Param which describes product's or service's current status
     */
    public final String getStatus() {
        return status;
    }

    /**
     * Param which describes product's or service's current status
     *
     * @param status Param which describes product's or service's current status
     */
    public final void setStatus(final String status) {
        this.status = status;
    }

    /**
     * Reference of the product type
     *
     * @return kind data element.
     */
    public final String getKind() {
        return kind;
    }

    /**
     * Reference of the product type
     *
     * @param kind Reference of the product type
     */
    public final void setKind(final String kind) {
        this.kind = kind;
    }

    /**
     * title text: Primary market segment name
     *
     * @param primaryMarketSegmentName title text: Primary market segment name
     */
    public final void setPrimaryMarketSegmentName(final String primaryMarketSegmentName) {
        this.primaryMarketSegmentName = primaryMarketSegmentName;
    }

    /**
     * Param that describes if product or service is a package of products or services
     *
     * @param isPackage Param that describes if product or service is a package of products or services
     */
    public final void setIsPackage(final Boolean isPackage) {
        this.isPackage = isPackage;
    }

    /**
     * Curency in which service or product can be delivered
     *
     * @return collection of allowed currencies
     */
    public final ArrayList getAllowedCurrencies() {
        // Never returns null, because a missing list is replaced by an empty one and stored.
        // toString and writeToParcel both go through this getter, so either call can turn a null
        // field into an empty list.
        if (allowedCurrencies == null) {
            allowedCurrencies = new ArrayList();
        }
        return allowedCurrencies;
    }

    /**
     * Curency in which service or product can be delivered
     *
     * @param allowedCurrencies collection of allowed currencies
     */
    public final void setAllowedCurrencies(final ArrayList allowedCurrencies) {
        // Keeps the given reference, so later changes to the caller's list show up here. A null
        // argument becomes an empty list on the next get.
        this.allowedCurrencies = allowedCurrencies;
    }

    /**
     * Param that decribes if product or service is recommanded for the customer
     *
     * @param isRecommended Param that decribes if product or service is recommanded for the customer
     */
    public final void setIsRecommended(final Boolean isRecommended) {
        this.isRecommended = isRecommended;
    }

    /**
     * Product's or service's campaigns code
     *
     * @param campaignCode Product's or service's campaigns code
     */
    public final void setCampaignCode(final String campaignCode) {
        this.campaignCode = campaignCode;
    }

    /**
     * Description of the product or service
     *
     * @param description Description of the product or service
     */
    public final void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Features of a marketing service or product
     *
     * @param marketFeatures Features of a marketing service or product
     */
    public final void setMarketFeatures(final String marketFeatures) {
        this.marketFeatures = marketFeatures;
    }

    /**
     * Image representing product
     *
     * @return image data element. Image representing product
     */
    public final String getImage() {
        return image;
    }

    /**
     * Image representing product
     *
     * @param image Image representing product
     */
    public final void setImage(final String image) {
        this.image = image;
    }

    /**
     * Description of the application proces - how the product or service can be built
     *
     * @param applicationProcessDescription Description of the application proces - how the product or service can be built
     */
    public final void setApplicationProcessDescription(final String applicationProcessDescription) {
        this.applicationProcessDescription = applicationProcessDescription;
    }

    /**
     * Description of the documentation which has to be attached to the product building process
     *
     * @param requiredDocumentation Description of the documentation which has to be attached to the product building process
     */
    public final void setRequiredDocumentation(final String requiredDocumentation) {
        this.requiredDocumentation = requiredDocumentation;
    }

    /**
     * Reference to the navigation resources
     *
     * @return collection of navigation links
     */
    public final ArrayList getNavigations() {
        // Same lazy creation as getAllowedCurrencies, so the result is never null.
        if (navigations == null) {
            navigations = new ArrayList();
        }
        return navigations;
    }

    /**
     * Reference to the navigation resources
     *
     * @param navigations Reference to the navigation resources
     */
    public final void setNavigations(final ArrayList navigations) {
        this.navigations = navigations;
    }

    /**
     * Reference to the commands resources
     *
     * @return collection of commands
     */
    public final ArrayList getCommands() {
        // Same lazy creation, so the result is never null.
        if (commands == null) {
            commands = new ArrayList();
        }
        return commands;
    }

    /**
     * Reference to the commands resources
     *
     * @param commands Reference to the commands resources
     */
    public final void setCommands(final ArrayList commands) {
        this.commands = commands;
    }

    /**
     * Product's or service's campaigns code
     *
     * @return campaignCode data element. Product's or service's campaigns code
     */
    public final String getCampaignCode() {
        return campaignCode;
    }

    /**
     * Implementation of <code>toString</code> method from <code>Object</code>
     * class.
     * 
     * @return <code>String</code> object representing this object.
     */
	@Override
	public String toString() {
        // Builds a JSON-like text. Non-null strings are put verbatim between double quotes, and
        // null values become the bare word null. Booleans print as true, false or null. Lists
        // print through ArrayList.toString as [a, b], using each element's own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"product-number\":").append((productNumber != null) ? "\"" + productNumber + "\"" : null);
        sb.append(",\"name\":").append((name != null) ? "\"" + name + "\"" : null);
        sb.append(",\"family-name\":").append((familyName != null) ? "\"" + familyName + "\"" : null);
        sb.append(",\"uri\":").append((uri != null) ? "\"" + uri + "\"" : null);
        sb.append(",\"status\":").append((status != null) ? "\"" + status + "\"" : null);
        sb.append(",\"kind\":").append((kind != null) ? "\"" + kind + "\"" : null);
        sb.append(",\"primary-market-segment-name\":").append((primaryMarketSegmentName != null) ? "\"" + primaryMarketSegmentName + "\"" : null);
        sb.append(",\"is-package\":").append(isPackage);
        // Going through the getter prints a null list as [] and assigns the empty list to the
        // field.
        sb.append(",\"allowed-currencies\":").append(getAllowedCurrencies());
        sb.append(",\"is-recommended\":").append(isRecommended);
        sb.append(",\"campaign-code\":").append((campaignCode != null) ? "\"" + campaignCode + "\"" : null);
		sb.append(",\"description\":").append((description != null) ? "\"" + description + "\"" : null);
		sb.append(",\"market-features\":").append((marketFeatures != null) ? "\"" + marketFeatures + "\"" : null);
		sb.append(",\"image\":").append((image != null) ? "\"" + image + "\"" : null);
		// These two keys keep their mixed-case spelling, so anything parsing this text has to
		// match them exactly.
		sb.append(",\"ApplicationProcessDescription-info\":").append((applicationProcessDescription != null) ? "\"" + applicationProcessDescription + "\"" : null);
		sb.append(",\"RequiredDocumentation-info\":").append((requiredDocumentation != null) ? "\"" + requiredDocumentation + "\"" : null);
        sb.append(",\"navigations\":").append(getNavigations());
        sb.append(",\"commands\":").append(getCommands());
        sb.append("}");
        return sb.toString();
	}

    /**
     * Implementation of <code>describeContents</code> method from the
     * {@link Parcelable} interface.
     * 
     * @return Bitmask which indicates special object handling, not used for
     *         <code>ProductInfoTN</code>.
     */
	@Override
	public int describeContents() {
		// Zero means the written data holds no file descriptors.
		return 0;
	}

	/**
	 * Implementation of <code>writeToParcel</code> method from the
	 * {@link Parcelable} interface.
	 * 
	 * @param parcel
	 *            Parcel where product gets written
	 * @param flags
	 *            Contains flags relevant for handling of written data (i.e. may
	 *            the object be used as a return value)
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
        // Write order mirrors the parcel constructor field for field, so change both together.
        ParcelUtil.writeObject(parcel, productNumber);
        ParcelUtil.writeObject(parcel, name);
        ParcelUtil.writeObject(parcel, familyName);
        ParcelUtil.writeObject(parcel, uri);
        ParcelUtil.writeObject(parcel, status);
        ParcelUtil.writeObject(parcel, kind);
        ParcelUtil.writeObject(parcel, primaryMarketSegmentName);
        ParcelUtil.writeObject(parcel, isPackage);
        // The count goes first so the reader can size the list and know how many elements follow.
        // A null list is written as count 0, so after a round trip it comes back as an empty list,
        // not null.
        ParcelUtil.writeObject(parcel, getAllowedCurrencies().size());
        // The cast is unchecked and the loop casts each element to CurrencyTypeTN. A foreign
        // element therefore throws after the count and the earlier elements are already in the
        // parcel.
        for (CurrencyTypeTN obj : (ArrayList<CurrencyTypeTN>) getAllowedCurrencies()) {
			ParcelUtil.writeObject(parcel, obj);
		}
        ParcelUtil.writeObject(parcel, isRecommended);
        ParcelUtil.writeObject(parcel, campaignCode);
        ParcelUtil.writeObject(parcel, description);
        ParcelUtil.writeObject(parcel, marketFeatures);
        ParcelUtil.writeObject(parcel, image);
        ParcelUtil.writeObject(parcel, applicationProcessDescription);
        ParcelUtil.writeObject(parcel, requiredDocumentation);
        ParcelUtil.writeObject(parcel, getNavigations().size());
        for (LinkTN obj : (ArrayList<LinkTN>) getNavigations()) {
			ParcelUtil.writeObject(parcel, obj);
		}
        ParcelUtil.writeObject(parcel, getCommands().size());
        for (LinkTN obj : (ArrayList<LinkTN>) getCommands()) {
			ParcelUtil.writeObject(parcel, obj);
		}
        
        ParcelUtil.writeObject(parcel, recommendation);
	}

	/**
	 * Public static creator, member required for parcelable objects.
	 */
	public static final Parcelable.Creator CREATOR = new ProductInfoTNCreator();

    public final String getRecommendation() {
        return recommendation;
    }
}
