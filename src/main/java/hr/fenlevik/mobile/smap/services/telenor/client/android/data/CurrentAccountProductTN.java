/*
 * Holds one product record as eleven strings, five typed lists and a nested interest-rate object,
 * and moves it through Android Parcels as a Parcelable. writeToParcel and the Parcel constructor
 * form a pair: each handles the eleven strings first, then each list as a count followed by its
 * elements, then uri, interestRate and campaignCode, so both sides must keep the same order. The
 * list getters replace a null list with a new empty one, and writeToParcel and toString go through
 * them. An unset list therefore travels as a count of 0 and comes back as an empty list rather
 * than null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class CurrentAccountProductTN implements IDataObject {

  /**
   * Android's Parcelable contract looks up this public static field to rebuild instances from a
   * Parcel.
   */
  public static final Parcelable.Creator CREATOR = new CurrentAccountProductTNCreator();

  private String productNumber;
  private String name;
  private String familyName;
  private String status;
  private String primaryMarketSegmentName;
  private String description;
  private String benefitsInfo;
  private String image;
  private String applicationProcessDescriptionInfo;
  private String requiredDocumentationInfo;
  private String primaryCurrency;
  /**
   * These five lists are raw ArrayLists whose element types are fixed only by the casts in the
   * Parcel constructor and writeToParcel: allowed currencies hold CurrencyTypeTN, term scales
   * SimpleTimeRangeTN, notifications NotificationTN, and navigations and commands LinkTN.
   */
  private ArrayList termScales;
  private ArrayList allowedCurrencies;
  private ArrayList notifications;
  private ArrayList navigations;
  private ArrayList commands;
  private String uri;
  private CalculatedInterestRateTN interestRate;
  private String campaignCode;

  /**
   * Leaves every field null; the list getters fill in empty lists on first access.
   */
  public CurrentAccountProductTN() {
  }

  /**
   * Reads the fields in the exact order writeToParcel writes them, because a Parcel carries no
   * field names; reading one entry out of place shifts every later field.
   */
  public CurrentAccountProductTN(Parcel parcel) {
    productNumber = (String) ParcelUtil.readObject(parcel);
    name = (String) ParcelUtil.readObject(parcel);
    familyName = (String) ParcelUtil.readObject(parcel);
    status = (String) ParcelUtil.readObject(parcel);
    primaryMarketSegmentName = (String) ParcelUtil.readObject(parcel);
    description = (String) ParcelUtil.readObject(parcel);
    benefitsInfo = (String) ParcelUtil.readObject(parcel);
    image = (String) ParcelUtil.readObject(parcel);
    applicationProcessDescriptionInfo = (String) ParcelUtil.readObject(parcel);
    requiredDocumentationInfo = (String) ParcelUtil.readObject(parcel);
    primaryCurrency = (String) ParcelUtil.readObject(parcel);
    // Each list is preceded by its size, which must be a non-null Integer because it is unboxed
    // into an int. Example: a count of 2 followed by two CurrencyTypeTN entries yields a
    // two-element list, and a count of 0 skips the loop and leaves an empty list.
    int listSize = (Integer) ParcelUtil.readObject(parcel);
    allowedCurrencies = new ArrayList(listSize);
    while (listSize-- > 0) {
      // Class.cast throws ClassCastException if the entry has another type, and lets a null entry
      // through into the list.
      allowedCurrencies.add(CurrencyTypeTN.class.cast(ParcelUtil.readObject(parcel)));
    }
    // Term scales come after allowed currencies both here and in writeToParcel, though the fields
    // are declared the other way round; only the stream order matters.
    listSize = (Integer) ParcelUtil.readObject(parcel);
    termScales = new ArrayList(listSize);
    while (listSize-- > 0) {
      termScales.add(SimpleTimeRangeTN.class.cast(ParcelUtil.readObject(parcel)));
    }
    listSize = (Integer) ParcelUtil.readObject(parcel);
    notifications = new ArrayList(listSize);
    while (listSize-- > 0) {
      notifications.add(NotificationTN.class.cast(ParcelUtil.readObject(parcel)));
    }
    listSize = (Integer) ParcelUtil.readObject(parcel);
    navigations = new ArrayList(listSize);
    while (listSize-- > 0) {
      navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
    }
    listSize = (Integer) ParcelUtil.readObject(parcel);
    commands = new ArrayList(listSize);
    while (listSize-- > 0) {
      commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
    }
    // The three trailing values follow the last list, mirroring the end of writeToParcel.
    uri = (String) ParcelUtil.readObject(parcel);
    interestRate = (CalculatedInterestRateTN) ParcelUtil.readObject(parcel);
    campaignCode = (String) ParcelUtil.readObject(parcel);
  }

  public final String getProductNumber() {
    return productNumber;
  }

  public final void setInterestRate(CalculatedInterestRateTN interestRate) {
    this.interestRate = interestRate;
  }

  public final void setProductNumber(String productNumber) {
    this.productNumber = productNumber;
  }

  public final void setAllowedCurrencies(ArrayList allowedCurrencies) {
    this.allowedCurrencies = allowedCurrencies;
  }

  public final String getName() {
    return name;
  }

  public final void setTermScales(ArrayList termScales) {
    this.termScales = termScales;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getFamilyName() {
    return familyName;
  }

  public final void setNotifications(ArrayList notifications) {
    this.notifications = notifications;
  }

  public final void setFamilyName(String familyName) {
    this.familyName = familyName;
  }

  public final String getStatus() {
    return status;
  }

  public final void setNavigations(ArrayList navigations) {
    this.navigations = navigations;
  }

  public final void setStatus(String status) {
    this.status = status;
  }

  public final String getBenefitsInfo() {
    return benefitsInfo;
  }

  public final void setCommands(ArrayList commands) {
    this.commands = commands;
  }

  public final void setPrimaryMarketSegmentName(String primaryMarketSegmentName) {
    this.primaryMarketSegmentName = primaryMarketSegmentName;
  }

  public final String getImage() {
    return image;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setBenefitsInfo(String benefitsInfo) {
    this.benefitsInfo = benefitsInfo;
  }

  /**
   * Lazily creates an empty list so that callers and writeToParcel never get null. The stored list
   * itself is returned, so adding to it changes this object.
   */
  public final ArrayList getAllowedCurrencies() {
    if(allowedCurrencies == null) {
        allowedCurrencies = new ArrayList();
    }

    return allowedCurrencies;
  }

  public final void setImage(String image) {
    this.image = image;
  }

  public final ArrayList getTermScales() {
    if(termScales == null) {
        termScales = new ArrayList();
    }

    return termScales;
  }

  public final void setApplicationProcessDescriptionInfo(String applicationProcessDescriptionInfo) {
    this.applicationProcessDescriptionInfo = applicationProcessDescriptionInfo;
  }

  public final ArrayList getNotifications() {
    if(notifications == null) {
        notifications = new ArrayList();
    }

    return notifications;
  }

  public final void setRequiredDocumentationInfo(String requiredDocumentationInfo) {
    this.requiredDocumentationInfo = requiredDocumentationInfo;
  }

  public final ArrayList getNavigations() {
    if(navigations == null) {
        navigations = new ArrayList();
    }

    return navigations;
  }

  public final void setPrimaryCurrency(String primaryCurrency) {
    this.primaryCurrency = primaryCurrency;
  }

  public final ArrayList getCommands() {
    if(commands == null) {
        commands = new ArrayList();
    }

    return commands;
  }

  public final void setUri(String uri) {
    this.uri = uri;
  }

  public final void setCampaignCode(String campaignCode) {
    this.campaignCode = campaignCode;
  }

  /**
   * Returns 0 to tell Android that the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Builds JSON-like text in which strings are wrapped in quotes without escaping, nulls print as
   * the bare word null, lists print through ArrayList.toString and nested objects through their
   * own toString. For example, productNumber "A1" and a null name give
   * {"product-number":"A1","name":null,... Because the lists are read through their getters,
   * calling this also replaces null lists with empty ones.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("{");
    builder.append("\"product-number\":").append(productNumber != null ?("\""+productNumber+"\""):null).append(",");
    builder.append("\"name\":").append(name != null ?("\""+name+"\""):null).append(",");
    builder.append("\"family-name\":").append(familyName != null ?("\""+familyName+"\""):null).append(",");
    builder.append("\"status\":").append(status != null ?("\""+status+"\""):null).append(",");
    builder.append("\"primary-market-segment-name\":").append(primaryMarketSegmentName != null ?("\""+primaryMarketSegmentName+"\""):null).append(",");
    builder.append("\"description\":").append(description != null ?("\""+description+"\""):null).append(",");
    builder.append("\"benefits-info\":").append(benefitsInfo != null ?("\""+benefitsInfo+"\""):null).append(",");
    builder.append("\"image\":").append(image != null ?("\""+image+"\""):null).append(",");
    builder.append("\"ApplicationProcessDescription-info\":").append(applicationProcessDescriptionInfo != null ? ("\"" + applicationProcessDescriptionInfo + "\"") : null).append(",");
    builder.append("\"RequiredDocumentation-info\":").append(requiredDocumentationInfo != null ? ("\"" + requiredDocumentationInfo + "\"") : null).append(",");
    builder.append("\"primary-currency\":").append(primaryCurrency != null ?("\""+primaryCurrency+"\""):null).append(",");
    // Lists print as ArrayList.toString output, for example [a, b], which uses each element's own
    // toString.
    builder.append("\"allowed-currencies\":").append(getAllowedCurrencies()).append(",");
    builder.append("\"term-scale\":").append(getTermScales()).append(",");
    builder.append("\"notification\":").append(getNotifications()).append(",");
    builder.append("\"navigations\":").append(getNavigations()).append(",");
    builder.append("\"commands\":").append(getCommands()).append(",");
    builder.append("\"uri\":").append(uri != null ?("\""+uri+"\""):null).append(",");
    builder.append("\"interest-rate\":").append(interestRate).append(",");
    builder.append("\"campaign-code\":").append(campaignCode != null ?("\""+campaignCode+"\""):null);
    builder.append("}");

    return builder.toString();
  }

  /**
   * The flags argument is not used; each value goes through ParcelUtil.writeObject in the order
   * the Parcel constructor reads it back.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, productNumber);
        ParcelUtil.writeObject(parcel, name);
        ParcelUtil.writeObject(parcel, familyName);
        ParcelUtil.writeObject(parcel, status);
        ParcelUtil.writeObject(parcel, primaryMarketSegmentName);
        ParcelUtil.writeObject(parcel, description);
        ParcelUtil.writeObject(parcel, benefitsInfo);
        ParcelUtil.writeObject(parcel, image);
        ParcelUtil.writeObject(parcel, applicationProcessDescriptionInfo);
        ParcelUtil.writeObject(parcel, requiredDocumentationInfo);
        ParcelUtil.writeObject(parcel, primaryCurrency);
        // The size is written before the elements so the reader knows how many to read. The cast
        // throws ClassCastException if an element of another type was stored through
        // setAllowedCurrencies or the live list.
        ParcelUtil.writeObject(parcel, getAllowedCurrencies().size());
        for(Object o : getAllowedCurrencies()) {
            ParcelUtil.writeObject(parcel, (CurrencyTypeTN)o);
        }
        ParcelUtil.writeObject(parcel, getTermScales().size());
        for(Object o : getTermScales()) {
            ParcelUtil.writeObject(parcel, (SimpleTimeRangeTN)o);
        }
        ParcelUtil.writeObject(parcel, getNotifications().size());
        for(Object o : getNotifications()) {
            ParcelUtil.writeObject(parcel, (NotificationTN)o);
        }
        ParcelUtil.writeObject(parcel, getNavigations().size());
        for(Object o : getNavigations()) {
            ParcelUtil.writeObject(parcel, (LinkTN)o);
        }
        ParcelUtil.writeObject(parcel, getCommands().size());
        for(Object o : getCommands()) {
            ParcelUtil.writeObject(parcel, (LinkTN)o);
        }
        // The trailing strings and the nested interest rate go last, matching the constructor.
        ParcelUtil.writeObject(parcel, uri);
        ParcelUtil.writeObject(parcel, interestRate);
        ParcelUtil.writeObject(parcel, campaignCode);
  }
}
