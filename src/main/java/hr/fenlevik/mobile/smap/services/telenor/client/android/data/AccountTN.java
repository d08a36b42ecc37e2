/*
 * Holds one account's data (identifiers, status, dates, rates, installment counts, nested limits
 * and balances, and two typed lists) and moves it across an Android Parcel and into a JSON-like
 * text. writeToParcel and the Parcel constructor form a pair: both pass fields through ParcelUtil
 * in one fixed order, and each list travels as an Integer count followed by that many items. Any
 * field that is added, removed or moved must change both methods in the same way, or every later
 * value lands in the wrong field. The lazy list getters turn a null list into a stored empty one,
 * and both writeToParcel and toString rely on that. Other code fills the object through the
 * setters, and the static CREATOR field serves Android's Parcelable lookup.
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

/**
 * Every field is a reference type, so null means unset; toString prints such a field as null, and
 * writeToParcel hands it to ParcelUtil unchanged.
 */
public class AccountTN implements IDataObject
{

  private String accountNumber;
  private String iban;
  private String kind;
  private String description;
  private String status;
  private Calendar openingDate;
  private Calendar liveDate;
  /**
   * Also used for relatedAccounts; both are printed through their own toString and parceled as
   * single objects.
   */
  private ResultHolderTN limits;
  private BalancesTN balances;
  private ResultHolderTN relatedAccounts;
  private Double interestRate;
  private Calendar maturityDate;
  private String termPeriodUnit;
  private Integer termPeriodQuantity;
  private String blob;
  private Calendar nextPaymentDate;
  private Integer remainingInstallments;
  private Integer totalInstallments;
  private Integer delayPeriod;
  private Double revolvingPercent;
  private Calendar nextRepaymentDate;
  private Boolean skippable;
  private Double estimatedValueNextRepayment;
  /**
   * Raw list that must hold only CurrencyInterestRateTN items: writeToParcel casts every element
   * to that type, and the Parcel constructor checks each one with Class.cast.
   */
  private ArrayList currencyInterestRates;
  private Double interestRateForOverdraft;
  private Double penaltyInterestRate;
  private String subAccount;
  private String currencyCode;
  private String statusReason;
  private Calendar closingDate;
  private Calendar firstSalaryDate;
  private String relatedArrangement;
  private String contractDeliveryMethod;
  /**
   * Raw list that must hold only TransactionSummariesTN items, for the same cast reasons as
   * currencyInterestRates.
   */
  private ArrayList transactionSummaries;
  private Calendar lastTransactionDate;
  private Integer paidInstallments;
  private CurrencyTN creditAmount;
  private Calendar effectiveDate;
  private String product;
  private String alias;

  /**
   * Android's Parcelable contract looks up a public static field with exactly this name; it is
   * assigned once, in the static block near the end of the class.
   */
  public static final Parcelable.Creator CREATOR;

  /**
   * Leaves every field null, lists included, until the setters or a lazy getter fill them.
   */
  public AccountTN()
  {
  }

  /**
   * Rebuilds an instance from a Parcel filled by writeToParcel. Each readObject call takes the
   * next value in sequence, so the reads here must follow the write order exactly; one mismatch
   * shifts all later values and usually ends in a ClassCastException on a cast.
   */
  public AccountTN(Parcel in)
  {
    accountNumber = (String) ParcelUtil.readObject(in);
    iban = (String) ParcelUtil.readObject(in);
    kind = (String) ParcelUtil.readObject(in);
    description = (String) ParcelUtil.readObject(in);
    status = (String) ParcelUtil.readObject(in);
    openingDate = (Calendar) ParcelUtil.readObject(in);
    liveDate = (Calendar) ParcelUtil.readObject(in);
    limits = (ResultHolderTN) ParcelUtil.readObject(in);
    balances = (BalancesTN) ParcelUtil.readObject(in);
    relatedAccounts = (ResultHolderTN) ParcelUtil.readObject(in);
    interestRate = (Double) ParcelUtil.readObject(in);
    maturityDate = (Calendar) ParcelUtil.readObject(in);
    termPeriodUnit = (String) ParcelUtil.readObject(in);
    termPeriodQuantity = (Integer) ParcelUtil.readObject(in);
    blob = (String) ParcelUtil.readObject(in);
    nextPaymentDate = (Calendar) ParcelUtil.readObject(in);
    remainingInstallments = (Integer) ParcelUtil.readObject(in);
    totalInstallments = (Integer) ParcelUtil.readObject(in);
    delayPeriod = (Integer) ParcelUtil.readObject(in);
    revolvingPercent = (Double) ParcelUtil.readObject(in);
    nextRepaymentDate = (Calendar) ParcelUtil.readObject(in);
    skippable = (Boolean) ParcelUtil.readObject(in);
    estimatedValueNextRepayment = (Double) ParcelUtil.readObject(in);
    // writeToParcel always writes a count here, 0 for a null or empty list, so this unboxing has
    // an Integer to read when both sides stay in step.
    int currencyInterestRatesCount = ((Integer) ParcelUtil.readObject(in)).intValue();
    // Presized to the count; with a count of 0 the loop is skipped and the field becomes an empty
    // list rather than null.
    currencyInterestRates = new ArrayList(currencyInterestRatesCount);
    // Counting down only repeats the read count times; items are appended in arrival order, so
    // list order survives the round trip.
    for(int i = currencyInterestRatesCount; i > 0; i--)
      currencyInterestRates.add(CurrencyInterestRateTN.class.cast(ParcelUtil.readObject(in)));

    interestRateForOverdraft = (Double) ParcelUtil.readObject(in);
    penaltyInterestRate = (Double) ParcelUtil.readObject(in);
    subAccount = (String) ParcelUtil.readObject(in);
    currencyCode = (String) ParcelUtil.readObject(in);
    statusReason = (String) ParcelUtil.readObject(in);
    closingDate = (Calendar) ParcelUtil.readObject(in);
    firstSalaryDate = (Calendar) ParcelUtil.readObject(in);
    relatedArrangement = (String) ParcelUtil.readObject(in);
    contractDeliveryMethod = (String) ParcelUtil.readObject(in);
    // Same count-then-items layout as currencyInterestRates, read at the same point where
    // writeToParcel wrote it.
    int transactionSummariesCount = ((Integer) ParcelUtil.readObject(in)).intValue();
    transactionSummaries = new ArrayList(transactionSummariesCount);
    for(int i = transactionSummariesCount; i > 0; i--)
      transactionSummaries.add(TransactionSummariesTN.class.cast(ParcelUtil.readObject(in)));

    // These last six fields follow the transactionSummaries items in the stream, matching the tail
    // of writeToParcel.
    lastTransactionDate = (Calendar) ParcelUtil.readObject(in);
    paidInstallments = (Integer) ParcelUtil.readObject(in);
    creditAmount = (CurrencyTN) ParcelUtil.readObject(in);
    effectiveDate = (Calendar) ParcelUtil.readObject(in);
    product = (String) ParcelUtil.readObject(in);
    alias = (String) ParcelUtil.readObject(in);
  }

  /**
   * Replaces a null list with a new empty one and stores it, so toString and writeToParcel always
   * get a list they can size and iterate.
   */
  private ArrayList getTransactionSummaries()
  {
    if(transactionSummaries == null)
      transactionSummaries = new ArrayList();
    return transactionSummaries;
  }

  public final String getAccountNumber()
  {
    return accountNumber;
  }

  public final void setBalances(BalancesTN balances)
  {
    this.balances = balances;
  }

  public final void setLimits(ResultHolderTN limits)
  {
    this.limits = limits;
  }

  public final void setSkippable(Boolean skippable)
  {
    this.skippable = skippable;
  }

  public final void setInterestRate(Double interestRate)
  {
    this.interestRate = interestRate;
  }

  public final void setTermPeriodQuantity(Integer termPeriodQuantity)
  {
    this.termPeriodQuantity = termPeriodQuantity;
  }

  public final void setAccountNumber(String accountNumber)
  {
    this.accountNumber = accountNumber;
  }

  /**
   * Stores the caller's list itself, so later changes to that list show here; every element must
   * be a CurrencyInterestRateTN or writeToParcel fails on its cast.
   */
  public final void setCurrencyInterestRates(ArrayList currencyInterestRates)
  {
    this.currencyInterestRates = currencyInterestRates;
  }

  public final void setOpeningDate(Calendar openingDate)
  {
    this.openingDate = openingDate;
  }

  public final String getIban()
  {
    return iban;
  }

  public final void setRelatedAccounts(ResultHolderTN relatedAccounts)
  {
    this.relatedAccounts = relatedAccounts;
  }

  public final void setLiveDate(Calendar liveDate)
  {
    this.liveDate = liveDate;
  }

  public final void setRevolvingPercent(Double revolvingPercent)
  {
    this.revolvingPercent = revolvingPercent;
  }

  public final void setRemainingInstallments(Integer remainingInstallments)
  {
    this.remainingInstallments = remainingInstallments;
  }

  public final void setIban(String iban)
  {
    this.iban = iban;
  }

  public final String getKind()
  {
    return kind;
  }

  public final void setMaturityDate(Calendar maturityDate)
  {
    this.maturityDate = maturityDate;
  }

  public final void setEstimatedValueNextRepayment(Double estimatedValueNextRepayment)
  {
    this.estimatedValueNextRepayment = estimatedValueNextRepayment;
  }

  public final void setTotalInstallments(Integer totalInstallments)
  {
    this.totalInstallments = totalInstallments;
  }

  public final void setKind(String kind)
  {
    this.kind = kind;
  }

  public final String getDescription()
  {
    return description;
  }

  public final void setNextPaymentDate(Calendar nextPaymentDate)
  {
    this.nextPaymentDate = nextPaymentDate;
  }

  public final void setInterestRateForOverdraft(Double interestRateForOverdraft)
  {
    this.interestRateForOverdraft = interestRateForOverdraft;
  }

  public final void setDelayPeriod(Integer delayPeriod)
  {
    this.delayPeriod = delayPeriod;
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * 0 flags no special contents, such as file descriptors, in what this object writes to a Parcel.
   */
  @Override
  public int describeContents()
  {
    return 0;
  }

  public final String getStatus()
  {
    return status;
  }

  public final void setPenaltyInterestRate(Double penaltyInterestRate)
  {
    this.penaltyInterestRate = penaltyInterestRate;
  }

  public final void setStatus(String status)
  {
    this.status = status;
  }

  public final void setNextRepaymentDate(Calendar nextRepaymentDate)
  {
    this.nextRepaymentDate = nextRepaymentDate;
  }

  /**
   * Returns the stored Calendar itself, so a caller that changes it also changes this object's
   * date; the other Calendar getters behave the same.
   */
  public final Calendar getOpeningDate()
  {
    return openingDate;
  }

  public final void setTermPeriodUnit(String termPeriodUnit)
  {
    this.termPeriodUnit = termPeriodUnit;
  }

  public final ResultHolderTN getLimits()
  {
    return limits;
  }

  public final void setBlob(String blob)
  {
    this.blob = blob;
  }

  public final BalancesTN getBalances()
  {
    return balances;
  }

  public final Double getInterestRate()
  {
    return interestRate;
  }

  public final Calendar getMaturityDate()
  {
    return maturityDate;
  }

  public final String getTermPeriodUnit()
  {
    return termPeriodUnit;
  }

  public final Integer getTermPeriodQuantity()
  {
    return termPeriodQuantity;
  }

  public final String getBlob()
  {
    return blob;
  }

  public final Calendar getNextPaymentDate()
  {
    return nextPaymentDate;
  }

  public final Integer getRemainingInstallments()
  {
    return remainingInstallments;
  }

  public final Integer getTotalInstallments()
  {
    return totalInstallments;
  }

  public final Double getRevolvingPercent()
  {
    return revolvingPercent;
  }

  public final Calendar getNextRepaymentDate()
  {
    return nextRepaymentDate;
  }

  public final Double getEstimatedValueNextRepayment()
  {
    return estimatedValueNextRepayment;
  }

  /**
   * Same null-to-empty rule as getTransactionSummaries; because the new list is kept in the field,
   * items a caller adds to the returned list become part of this object.
   */
  public final ArrayList getCurrencyInterestRates()
  {
    if(currencyInterestRates == null)
      currencyInterestRates = new ArrayList();
    return currencyInterestRates;
  }

  /**
   * Builds a JSON-like text: keys in hyphenated form, strings in quotes, and bare null for any
   * unset field. Dates are quoted; decimals are written without quotes.
   */
  @Override
  public String toString()
  {
    StringBuilder sBuilder = new StringBuilder();
    sBuilder.append("{");
    // The ternary yields either the quoted value or a null String, and StringBuilder.append writes
    // a null String as the text null, matching the explicit null appends used for dates and
    // decimals.
    sBuilder.append("\"account-number\":").append(accountNumber != null ? "\"" + accountNumber + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"iban\":").append(iban != null ? "\"" + iban + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"kind\":").append(kind != null ? "\"" + kind + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"description\":").append(description != null ? "\"" + description + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"status\":").append(status != null ? "\"" + status + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"opening-date\":");
    if(openingDate != null)
    {
      SimpleDateFormat sdf;
      // Pattern gives day-month-year, 24-hour time with milliseconds, then the zone offset such as
      // +0100; Locale.US keeps the output independent of the device locale, and a new formatter
      // per date means no SimpleDateFormat instance is shared.
      sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      // Prints the time in the Calendar's own zone; without this the formatter would use the
      // device's default zone and show a shifted clock time and offset.
      sdf.setTimeZone(openingDate.getTimeZone());
      sBuilder.append("\"").append(sdf.format(openingDate.getTime())).append("\"");
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"live-date\":");
    if(liveDate != null)
    {
      SimpleDateFormat sdf;
      sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      sdf.setTimeZone(liveDate.getTimeZone());
      sBuilder.append("\"").append(sdf.format(liveDate.getTime())).append("\"");
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    // Nested objects go through their own toString; a null one prints as null because
    // StringBuilder.append(Object) does so.
    sBuilder.append("\"limits\":").append(limits);
    sBuilder.append(",");
    sBuilder.append("\"balances\":").append(balances);
    sBuilder.append(",");
    sBuilder.append("\"related-accounts\":").append(relatedAccounts);
    sBuilder.append(",");
    sBuilder.append("\"interest-rate\":");
    if(interestRate != null)
    {
      // Always eight decimals and at least one integer digit: 0.0525 becomes 0.05250000 and 12
      // becomes 12.00000000; US symbols force a dot as the decimal separator.
      DecimalFormat formatter = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
      sBuilder.append(formatter.format(interestRate));
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"maturity-date\":");
    if(maturityDate != null)
    {
      SimpleDateFormat sdf;
      sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      sdf.setTimeZone(maturityDate.getTimeZone());
      sBuilder.append("\"").append(sdf.format(maturityDate.getTime())).append("\"");
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"term-period-unit\":").append(termPeriodUnit != null ? "\"" + termPeriodUnit + "\"" : null);
    sBuilder.append(",");
    // Integer and Boolean fields are appended unquoted, or as null when unset.
    sBuilder.append("\"term-period-quantity\":").append(termPeriodQuantity);
    sBuilder.append(",");
    sBuilder.append("\"blob\":").append(blob != null ? "\"" + blob + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"next-payment-date\":");
    if(nextPaymentDate != null)
    {
      SimpleDateFormat sdf;
      sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      sdf.setTimeZone(nextPaymentDate.getTimeZone());
      sBuilder.append("\"").append(sdf.format(nextPaymentDate.getTime())).append("\"");
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"remaining-installments\":").append(remainingInstallments);
    sBuilder.append(",");
    sBuilder.append("\"total-installments\":").append(totalInstallments);
    sBuilder.append(",");
    sBuilder.append("\"delay-period\":").append(delayPeriod);
    sBuilder.append(",");
    sBuilder.append("\"revolving-percent\":");
    if(revolvingPercent != null)
    {
      DecimalFormat formatter = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
      sBuilder.append(formatter.format(revolvingPercent));
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"next-repayment-date\":");
    if(nextRepaymentDate != null)
    {
      SimpleDateFormat sdf;
      sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      sdf.setTimeZone(nextRepaymentDate.getTimeZone());
      sBuilder.append("\"").append(sdf.format(nextRepaymentDate.getTime())).append("\"");
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    // The key is is-skippable, not skippable, unlike the plain hyphenated field names used
    // elsewhere.
    sBuilder.append("\"is-skippable\":").append(skippable);
    sBuilder.append(",");
    sBuilder.append("\"estimated-value-next-repayment\":");
    if(estimatedValueNextRepayment != null)
    {
      DecimalFormat formatter = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
      sBuilder.append(formatter.format(estimatedValueNextRepayment));
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    // Goes through the lazy getter, so a null list prints as [] and is stored as an empty list as
    // a side effect; items print in ArrayList form, each through its own toString.
    sBuilder.append("\"currency-interest-rates\":").append(getCurrencyInterestRates());
    sBuilder.append(",");
    sBuilder.append("\"interest-rate-for-overdraft\":");
    if(interestRateForOverdraft != null)
    {
      DecimalFormat formatter = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
      sBuilder.append(formatter.format(interestRateForOverdraft));
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"penalty-interest-rate\":");
    if(penaltyInterestRate != null)
    {
      DecimalFormat formatter = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
      sBuilder.append(formatter.format(penaltyInterestRate));
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"sub-account\":").append(subAccount != null ? "\"" + subAccount + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"currency-code\":").append(currencyCode != null ? "\"" + currencyCode + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"status-reason\":").append(statusReason != null ? "\"" + statusReason + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"closing-date\":");
    if(closingDate != null)
    {
      SimpleDateFormat sdf;
      sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      sdf.setTimeZone(closingDate.getTimeZone());
      sBuilder.append("\"").append(sdf.format(closingDate.getTime())).append("\"");
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"first-salary-date\":");
    if(firstSalaryDate != null)
    {
      SimpleDateFormat sdf;
      sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      sdf.setTimeZone(firstSalaryDate.getTimeZone());
      sBuilder.append("\"").append(sdf.format(firstSalaryDate.getTime())).append("\"");
    }
    else
    {
      sBuilder.append("null");
    }
    sBuilder.append(",");
    sBuilder.append("\"related-arrangement\":").append(relatedArrangement != null ? "\"" + relatedArrangement + "\"" : null);
    sBuilder.append(",");
    sBuilder.append("\"contract-delivery-method\":").append(contractDeliveryMethod != null ? "\"" + contractDeliveryMethod + "\"" : null);
    sBuilder.append(",");
    // Same getter rule as currency-interest-rates; this is the last key, so no comma follows it.
    sBuilder.append("\"transaction-summaries\":").append(getTransactionSummaries());
    sBuilder.append("}");
    return sBuilder.toString();
  }

  public final Double getInterestRateForOverdraft()
  {
    return interestRateForOverdraft;
  }

  public final Double getPenaltyInterestRate()
  {
    return penaltyInterestRate;
  }

  /**
   * Writes every field in the order the Parcel constructor reads them; flags is not used.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    ParcelUtil.writeObject(dest, accountNumber);
    ParcelUtil.writeObject(dest, iban);
    ParcelUtil.writeObject(dest, kind);
    ParcelUtil.writeObject(dest, description);
    ParcelUtil.writeObject(dest, status);
    ParcelUtil.writeObject(dest, openingDate);
    ParcelUtil.writeObject(dest, liveDate);
    ParcelUtil.writeObject(dest, limits);
    ParcelUtil.writeObject(dest, balances);
    ParcelUtil.writeObject(dest, relatedAccounts);
    ParcelUtil.writeObject(dest, interestRate);
    ParcelUtil.writeObject(dest, maturityDate);
    ParcelUtil.writeObject(dest, termPeriodUnit);
    ParcelUtil.writeObject(dest, termPeriodQuantity);
    ParcelUtil.writeObject(dest, blob);
    ParcelUtil.writeObject(dest, nextPaymentDate);
    ParcelUtil.writeObject(dest, remainingInstallments);
    ParcelUtil.writeObject(dest, totalInstallments);
    ParcelUtil.writeObject(dest, delayPeriod);
    ParcelUtil.writeObject(dest, revolvingPercent);
    ParcelUtil.writeObject(dest, nextRepaymentDate);
    ParcelUtil.writeObject(dest, skippable);
    ParcelUtil.writeObject(dest, estimatedValueNextRepayment);
    // The count goes before the items so the reader knows how many to take; for a null list the
    // lazy getter yields 0 and stores an empty list.
    Integer currencyInterestRatesCount = getCurrencyInterestRates().size();
    ParcelUtil.writeObject(dest, currencyInterestRatesCount);
    for(Iterator iterator = getCurrencyInterestRates().iterator(); iterator.hasNext();)
    {
      // An element of any other type throws ClassCastException here.
      CurrencyInterestRateTN currencyInterestRatesItem = (CurrencyInterestRateTN) iterator.next();
      ParcelUtil.writeObject(dest, currencyInterestRatesItem);
    }

    ParcelUtil.writeObject(dest, interestRateForOverdraft);
    ParcelUtil.writeObject(dest, penaltyInterestRate);
    ParcelUtil.writeObject(dest, subAccount);
    ParcelUtil.writeObject(dest, currencyCode);
    ParcelUtil.writeObject(dest, statusReason);
    ParcelUtil.writeObject(dest, closingDate);
    ParcelUtil.writeObject(dest, firstSalaryDate);
    ParcelUtil.writeObject(dest, relatedArrangement);
    ParcelUtil.writeObject(dest, contractDeliveryMethod);
    // Written right after contractDeliveryMethod, the same position where the constructor reads
    // this count.
    Integer transactionSummariesCount = getTransactionSummaries().size();
    ParcelUtil.writeObject(dest, transactionSummariesCount);
    for(Iterator iterator = getTransactionSummaries().iterator(); iterator.hasNext();)
    {
      TransactionSummariesTN transactionSummariesItem = (TransactionSummariesTN) iterator.next();
      ParcelUtil.writeObject(dest, transactionSummariesItem);
    }

    // These six fields come last in both the write and the read order; a new field has to take the
    // same position in both methods.
    ParcelUtil.writeObject(dest, lastTransactionDate);
    ParcelUtil.writeObject(dest, paidInstallments);
    ParcelUtil.writeObject(dest, creditAmount);
    ParcelUtil.writeObject(dest, effectiveDate);
    ParcelUtil.writeObject(dest, product);
    ParcelUtil.writeObject(dest, alias);
  }

  static 
  {
    // Runs once when the class loads, so CREATOR is set before any Parcel lookup can read it.
    CREATOR = new AccountTNCreator();
  }

  /**
   * lastTransactionDate, paidInstallments and creditAmount have getters but no setters, so within
   * this class they get values only from a Parcel.
   */
  public final Calendar getLastTransactionDate() {
    return lastTransactionDate;
  }

  public final Integer getPaidInstallments() {
    return paidInstallments;
  }

  public final CurrencyTN getCreditAmount() {
    return creditAmount;
  }

  public final Calendar getEffectiveDate() {
    return effectiveDate;
  }

  public final void setEffectiveDate(Calendar effectiveDate) {
    this.effectiveDate = effectiveDate;
  }

  public final String getProduct() {
    return product;
  }

  public final void setProduct(String product) {
    this.product = product;
  }

  public final String getAlias() {
    return alias;
  }

  public final void setAlias(String alias) {
    this.alias = alias;
  }

  /**
   * Printed under currency-code and parceled between subAccount and statusReason.
   */
  public final String getCurrencyCode() {
    return currencyCode;
  }

  public final void setCurrencyCode(String currencyCode) {
    this.currencyCode = currencyCode;
  }
}
