/*
 * Holds one account-termination work item (identifiers, product and customer details, settlement
 * account numbers, two payout flags, three dates, two LinkTN lists and a uri) and moves it across
 * an Android Parcel and into a JSON-like text. The Parcel constructor reads fields in the same
 * fixed order writeToParcel writes them. navigations and then commands each travel as an Integer
 * count followed by that many LinkTN items. Lazy getters for both lists turn null into a stored
 * empty list, so the written count is 0 and the printed value is []. CREATOR is set once in a
 * static block for Android's Parcelable lookup.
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

/**
 * Every field is a reference type, so null means unset; toString prints it as null and
 * writeToParcel hands it to ParcelUtil unchanged.
 */
public class AccountTerminationRequestTN implements IDataObject
{

  private String workitemNumber;
  private String kind;
  private String status;
  private String productNumber;
  private String productName;
  private Calendar creationDate;
  private Calendar expirationDate;
  private Calendar lastModificationDate;
  private String customerName;
  private String customerNumber;
  private String arrangementNumber;
  private String domesticCurrencySettlementAccountNumber;
  private String foreignCurrencySettlementAccountNumber;
  private Boolean transferForeignCurrenciesToDomesticSettlementAccount;
  private Boolean cashPayout;
  /**
   * Both lists are raw but must hold only LinkTN items: writeToParcel casts each element to
   * LinkTN, and the Parcel constructor checks each one with Class.cast.
   */
  private ArrayList navigations;
  private ArrayList commands;
  private String uri;

  /**
   * Android's Parcelable contract looks up a public static field with exactly this name; the
   * static block at the end assigns it.
   */
  public static final Parcelable.Creator CREATOR;

  public AccountTerminationRequestTN()
  {
  }

  /**
   * Rebuilds an instance from a Parcel filled by writeToParcel; each readObject call takes the
   * next value, so these reads must stay in the write order or later values land in the wrong
   * fields.
   */
  public AccountTerminationRequestTN(Parcel in)
  {
    workitemNumber = (String) ParcelUtil.readObject(in);
    kind = (String) ParcelUtil.readObject(in);
    status = (String) ParcelUtil.readObject(in);
    productNumber = (String) ParcelUtil.readObject(in);
    productName = (String) ParcelUtil.readObject(in);
    creationDate = (Calendar) ParcelUtil.readObject(in);
    expirationDate = (Calendar) ParcelUtil.readObject(in);
    lastModificationDate = (Calendar) ParcelUtil.readObject(in);
    customerName = (String) ParcelUtil.readObject(in);
    customerNumber = (String) ParcelUtil.readObject(in);
    arrangementNumber = (String) ParcelUtil.readObject(in);
    domesticCurrencySettlementAccountNumber = (String) ParcelUtil.readObject(in);
    foreignCurrencySettlementAccountNumber = (String) ParcelUtil.readObject(in);
    transferForeignCurrenciesToDomesticSettlementAccount = (Boolean) ParcelUtil.readObject(in);
    cashPayout = (Boolean) ParcelUtil.readObject(in);
    // writeToParcel always writes this count, 0 for a null or empty list, so there is an Integer
    // to unbox here.
    int navigationsCount = ((Integer) ParcelUtil.readObject(in)).intValue();
    navigations = new ArrayList(navigationsCount);
    // Items are appended in arrival order, so the list keeps its written order; with a count of 0
    // navigations becomes an empty list, not null.
    for(int i = navigationsCount; i > 0; i--)
      navigations.add(LinkTN.class.cast(ParcelUtil.readObject(in)));

    // The commands count comes after all navigations items, so it is read correctly only if the
    // navigations count matched the items actually written.
    int commandsCount = ((Integer) ParcelUtil.readObject(in)).intValue();
    commands = new ArrayList(commandsCount);
    for(int i = commandsCount; i > 0; i--)
      commands.add(LinkTN.class.cast(ParcelUtil.readObject(in)));

    // uri is the last value in the stream, matching the final write in writeToParcel.
    uri = (String) ParcelUtil.readObject(in);
  }

  public final String getWorkitemNumber()
  {
    return workitemNumber;
  }

  /**
   * Accepts null as well; an unset flag prints as null and is parceled as is.
   */
  public final void setTransferForeignCurrenciesToDomesticSettlementAccount(Boolean transferForeignCurrenciesToDomesticSettlementAccount)
  {
    this.transferForeignCurrenciesToDomesticSettlementAccount = transferForeignCurrenciesToDomesticSettlementAccount;
  }

  public final void setWorkitemNumber(String workitemNumber)
  {
    this.workitemNumber = workitemNumber;
  }

  /**
   * Stores the caller's list itself, so later changes to it show here; its elements must be LinkTN
   * for writeToParcel to succeed.
   */
  public final void setNavigations(ArrayList navigations)
  {
    this.navigations = navigations;
  }

  public final void setCreationDate(Calendar creationDate)
  {
    this.creationDate = creationDate;
  }

  public final String getKind()
  {
    return kind;
  }

  public final void setCommands(ArrayList commands)
  {
    this.commands = commands;
  }

  public final void setCashPayout(Boolean cashPayout)
  {
    this.cashPayout = cashPayout;
  }

  public final void setExpirationDate(Calendar expirationDate)
  {
    this.expirationDate = expirationDate;
  }

  public final void setKind(String kind)
  {
    this.kind = kind;
  }

  public final String getStatus()
  {
    return status;
  }

  public final void setLastModificationDate(Calendar lastModificationDate)
  {
    this.lastModificationDate = lastModificationDate;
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

  /**
   * Returns the stored Calendar itself, so changes made by the caller affect this object.
   */
  public final Calendar getCreationDate()
  {
    return creationDate;
  }

  /**
   * customerName has a setter but no getter; outside this class its value shows only through
   * toString and the Parcel.
   */
  public final void setCustomerName(String customerName)
  {
    this.customerName = customerName;
  }

  public final Calendar getLastModificationDate()
  {
    return lastModificationDate;
  }

  public final void setCustomerNumber(String customerNumber)
  {
    this.customerNumber = customerNumber;
  }

  public final String getCustomerNumber()
  {
    return customerNumber;
  }

  public final void setArrangementNumber(String arrangementNumber)
  {
    this.arrangementNumber = arrangementNumber;
  }

  public final String getArrangementNumber()
  {
    return arrangementNumber;
  }

  public final void setDomesticCurrencySettlementAccountNumber(String domesticCurrencySettlementAccountNumber)
  {
    this.domesticCurrencySettlementAccountNumber = domesticCurrencySettlementAccountNumber;
  }

  /**
   * Replaces null with a new empty list and stores it, so toString and writeToParcel always get a
   * list, and items a caller adds become part of this object.
   */
  public final ArrayList getNavigations()
  {
    if(navigations == null)
      navigations = new ArrayList();
    return navigations;
  }

  public final void setForeignCurrencySettlementAccountNumber(String foreignCurrencySettlementAccountNumber)
  {
    this.foreignCurrencySettlementAccountNumber = foreignCurrencySettlementAccountNumber;
  }

  /**
   * Same null-to-empty rule as getNavigations, for the commands list.
   */
  public final ArrayList getCommands()
  {
    if(commands == null)
      commands = new ArrayList();
    return commands;
  }

  public final void setUri(String uri)
  {
    this.uri = uri;
  }

  /**
   * 0 flags no special contents, such as file descriptors, in what this object writes.
   */
  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * Builds the same JSON-like layout as the other data objects: quoted strings and dates, unquoted
   * booleans, and bare null for unset fields.
   */
  @Override
  public String toString()
  {
    StringBuilder sBuilder = new StringBuilder();
    sBuilder.append("{");
    // The ternary yields the quoted value or a null String, and StringBuilder.append writes a null
    // String as the text null.
    sBuilder.append("\"workitem-number\":").append(workitemNumber != null ? "\"" + workitemNumber + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"kind\":").append(kind != null ? "\"" + kind + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"status\":").append(status != null ? "\"" + status + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"product-number\":").append(productNumber != null ? "\"" + productNumber + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"product-name\":").append(productName != null ? "\"" + productName + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"creation-date\":");
    if(creationDate != null)
    {
      SimpleDateFormat sdf;
      // Day-month-year with 24-hour time, milliseconds and zone offset, formatted with US locale;
      // a new formatter is built for each date.
      sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      // Prints the time in the Calendar's own zone rather than the device default.
      sdf.setTimeZone(creationDate.getTimeZone());
      sBuilder.append("\"").append(sdf.format(creationDate.getTime())).append("\"");
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"expiration-date\":");
    if(expirationDate != null)
    {
      SimpleDateFormat sdf;
      sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      sdf.setTimeZone(expirationDate.getTimeZone());
      sBuilder.append("\"").append(sdf.format(expirationDate.getTime())).append("\"");
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"last-modification-date\":");
    if(lastModificationDate != null)
    {
      SimpleDateFormat sdf;
      sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      sdf.setTimeZone(lastModificationDate.getTimeZone());
      sBuilder.append("\"").append(sdf.format(lastModificationDate.getTime())).append("\"");
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"customer-name\":").append(customerName != null ? "\"" + customerName + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"customer-number\":").append(customerNumber != null ? "\"" + customerNumber + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"arrangement-number\":").append(arrangementNumber != null ? "\"" + arrangementNumber + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"domestic-currency-settlement-account-number\":").append(domesticCurrencySettlementAccountNumber != null ? "\"" + domesticCurrencySettlementAccountNumber + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"foreign-currency-settlement-account-number\":").append(foreignCurrencySettlementAccountNumber != null ? "\"" + foreignCurrencySettlementAccountNumber + "\"" : null);
    sBuilder.append(",");
    // Boolean flags are appended unquoted as true or false, or as null when unset.
    sBuilder.append("\"transfer-foreign-currencies-to-domestic-settlement-account\":").append(transferForeignCurrenciesToDomesticSettlementAccount);
    sBuilder.append(",");
    sBuilder.append("\"cash-payout\":").append(cashPayout);
    sBuilder.append(",");
    // Through the lazy getters, a null list prints as [] and is stored as an empty list as a side
    // effect; each LinkTN prints through its own toString.
    sBuilder.append("\"navigations\":").append(getNavigations());
    sBuilder.append(",");
    sBuilder.append("\"commands\":").append(getCommands());
    sBuilder.append(",");
    sBuilder.append("\"uri\":").append(uri != null ? "\"" + uri + "\"" : null);
    sBuilder.append("}");
    return sBuilder.toString();
  }

  /**
   * Writes every field in the order the Parcel constructor reads them; flags is not used.
   */
  @Override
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
    ParcelUtil.writeObject(dest, customerName);
    ParcelUtil.writeObject(dest, customerNumber);
    ParcelUtil.writeObject(dest, arrangementNumber);
    ParcelUtil.writeObject(dest, domesticCurrencySettlementAccountNumber);
    ParcelUtil.writeObject(dest, foreignCurrencySettlementAccountNumber);
    ParcelUtil.writeObject(dest, transferForeignCurrenciesToDomesticSettlementAccount);
    ParcelUtil.writeObject(dest, cashPayout);
    // The count goes before the items so the reader knows how many to take; a null list gives 0
    // via the lazy getter.
    Integer navigationsCount = getNavigations().size();
    ParcelUtil.writeObject(dest, navigationsCount);
    for(Iterator iterator = getNavigations().iterator(); iterator.hasNext();)
    {
      // An element of any other type throws ClassCastException here.
      LinkTN navigationsItem = (LinkTN) iterator.next();
      ParcelUtil.writeObject(dest, navigationsItem);
    }

    // Commands are written only after every navigations item, matching the read order.
    Integer commandsCount = getCommands().size();
    ParcelUtil.writeObject(dest, commandsCount);
    for(Iterator iterator = getCommands().iterator(); iterator.hasNext();)
    {
      LinkTN commandsItem = (LinkTN) iterator.next();
      ParcelUtil.writeObject(dest, commandsItem);
    }

    // Last value in the stream; a new field has to take the same position here and in the Parcel
    // constructor.
    ParcelUtil.writeObject(dest, uri);
  }

  static 
  {
    // Runs once when the class loads, so CREATOR is set before any Parcel lookup reads it.
    CREATOR = new AccountTerminationRequestTNCreator();
  }
}
