/*
 * Mutable, serializable record of twenty string fields that together describe one payment, such as
 * payee and payer details, amount and currency, and several codes. Every write path keeps the
 * fields non-null, because the twenty-argument constructor and each setter reject null through the
 * Kotlin null check. The no-argument constructor goes through the synthetic default-argument
 * constructor and ends with every field set to the same default. equals and hashCode cover all
 * twenty fields in declaration order, and toString prints each of them.
 */
package hr.telleza.android.instantpaymentsdk.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

/**
 * Only String fields are held, and String is serializable, so Java serialization writes all twenty
 * values.
 */
public final class Transaction
  implements Serializable
{
  /**
   * All twenty fields are non-final and declared in the same order that the constructor, equals,
   * hashCode and toString use.
   */
  private String transactionIdentificationCode;

  private String version;

  private String charEncoding;

  private String payeeAccountNumber;

  private String payeeName;

  private String payeeAddress;

  private String payeeCity;

  private String amountAndCurrency;

  private String payerAccountNumber;

  private String payerName;

  private String payerAddress;

  private String payerCity;

  private String paymentCode;

  private String paymentPurpose;

  private String mcc;

  private String oneTimePaymentCode;

  private String clientId;

  private String ro;

  private String rl;

  private String rp;

  /**
   * Returns the stored value, which is never null because every write path checks for null.
   */
  public final String getTransactionIdentificationCode()
  {
    return this.transactionIdentificationCode;
  }

  /**
   * The Kotlin check throws before the assignment when given null, so the field keeps its previous
   * value on failure; "<set-?>" is the parameter label reported in that error.
   */
  public final void setTransactionIdentificationCode(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.transactionIdentificationCode = paramString;
  }

  public final String getVersion()
  {
    return this.version;
  }

  /**
   * Like every setter here, this mutates the object in place, and hashCode reads all fields, so
   * change a Transaction before using it as a HashSet element or HashMap key, not after, or
   * lookups will miss it.
   */
  public final void setVersion(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.version = paramString;
  }

  public final String getCharEncoding()
  {
    return this.charEncoding;
  }

  public final void setCharEncoding(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.charEncoding = paramString;
  }

  public final String getPayeeAccountNumber()
  {
    return this.payeeAccountNumber;
  }

  /**
   * Stores the string exactly as given; no length, format or content check happens in this class.
   */
  public final void setPayeeAccountNumber(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.payeeAccountNumber = paramString;
  }

  public final String getPayeeName()
  {
    return this.payeeName;
  }

  public final void setPayeeName(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.payeeName = paramString;
  }

  public final String getPayeeAddress()
  {
    return this.payeeAddress;
  }

  public final void setPayeeAddress(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.payeeAddress = paramString;
  }

  public final String getPayeeCity()
  {
    return this.payeeCity;
  }

  public final void setPayeeCity(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.payeeCity = paramString;
  }

  public final String getAmountAndCurrency()
  {
    return this.amountAndCurrency;
  }

  /**
   * Amount and currency share one string, which this class neither splits nor parses.
   */
  public final void setAmountAndCurrency(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.amountAndCurrency = paramString;
  }

  public final String getPayerAccountNumber()
  {
    return this.payerAccountNumber;
  }

  public final void setPayerAccountNumber(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.payerAccountNumber = paramString;
  }

  public final String getPayerName()
  {
    return this.payerName;
  }

  public final void setPayerName(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.payerName = paramString;
  }

  public final String getPayerAddress()
  {
    return this.payerAddress;
  }

  public final void setPayerAddress(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.payerAddress = paramString;
  }

  public final String getPayerCity()
  {
    return this.payerCity;
  }

  public final void setPayerCity(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.payerCity = paramString;
  }

  public final String getPaymentCode()
  {
    return this.paymentCode;
  }

  public final void setPaymentCode(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.paymentCode = paramString;
  }

  public final String getPaymentPurpose()
  {
    return this.paymentPurpose;
  }

  public final void setPaymentPurpose(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.paymentPurpose = paramString;
  }

  public final String getMcc()
  {
    return this.mcc;
  }

  public final void setMcc(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.mcc = paramString;
  }

  public final String getOneTimePaymentCode()
  {
    return this.oneTimePaymentCode;
  }

  public final void setOneTimePaymentCode(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.oneTimePaymentCode = paramString;
  }

  public final String getClientId()
  {
    return this.clientId;
  }

  public final void setClientId(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.clientId = paramString;
  }

  public final String getRo()
  {
    return this.ro;
  }

  public final void setRo(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.ro = paramString;
  }

  public final String getRl()
  {
    return this.rl;
  }

  public final void setRl(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.rl = paramString;
  }

  public final String getRp()
  {
    return this.rp;
  }

  public final void setRp(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "<set-?>");
    this.rp = paramString;
  }

  /**
   * Arguments map to fields strictly by position, in field declaration order: 1 is
   * transactionIdentificationCode, 4 payeeAccountNumber, 8 amountAndCurrency, 9 payerAccountNumber
   * and 20 rp. All twenty are Strings, so swapping two arguments still compiles but exchanges
   * those fields.
   */
  public Transaction(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, String paramString12, String paramString13, String paramString14, String paramString15, String paramString16, String paramString17, String paramString18, String paramString19, String paramString20)
  {
    // Each check's message carries the parameter name, so a null passed in position 13 is reported
    // as paymentCode; all twenty checks run before any assignment.
    Intrinsics.checkParameterIsNotNull(paramString1, "transactionIdentificationCode");
    Intrinsics.checkParameterIsNotNull(paramString2, "version");
    Intrinsics.checkParameterIsNotNull(paramString3, "charEncoding");
    Intrinsics.checkParameterIsNotNull(paramString4, "payeeAccountNumber");
    Intrinsics.checkParameterIsNotNull(paramString5, "payeeName");
    Intrinsics.checkParameterIsNotNull(paramString6, "payeeAddress");
    Intrinsics.checkParameterIsNotNull(paramString7, "payeeCity");
    Intrinsics.checkParameterIsNotNull(paramString8, "amountAndCurrency");
    Intrinsics.checkParameterIsNotNull(paramString9, "payerAccountNumber");
    Intrinsics.checkParameterIsNotNull(paramString10, "payerName");
    Intrinsics.checkParameterIsNotNull(paramString11, "payerAddress");
    Intrinsics.checkParameterIsNotNull(paramString12, "payerCity");
    Intrinsics.checkParameterIsNotNull(paramString13, "paymentCode");
    Intrinsics.checkParameterIsNotNull(paramString14, "paymentPurpose");
    Intrinsics.checkParameterIsNotNull(paramString15, "mcc");
    Intrinsics.checkParameterIsNotNull(paramString16, "oneTimePaymentCode");
    Intrinsics.checkParameterIsNotNull(paramString17, "clientId");
    Intrinsics.checkParameterIsNotNull(paramString18, "ro");
    Intrinsics.checkParameterIsNotNull(paramString19, "rl");
    Intrinsics.checkParameterIsNotNull(paramString20, "rp");
    this.transactionIdentificationCode = paramString1;
    this.version = paramString2;
    this.charEncoding = paramString3;
    this.payeeAccountNumber = paramString4;
    this.payeeName = paramString5;
    this.payeeAddress = paramString6;
    this.payeeCity = paramString7;
    this.amountAndCurrency = paramString8;
    this.payerAccountNumber = paramString9;
    this.payerName = paramString10;
    this.payerAddress = paramString11;
    this.payerCity = paramString12;
    this.paymentCode = paramString13;
    this.paymentPurpose = paramString14;
    this.mcc = paramString15;
    this.oneTimePaymentCode = paramString16;
    this.clientId = paramString17;
    this.ro = paramString18;
    this.rl = paramString19;
    this.rp = paramString20;
  }

  @Override
  public final String toString()
  {
    // Prints every field with its name in declaration order, as
    // Transaction(transactionIdentificationCode=..., version=..., ..., rp=...), so payer and payee
    // names and account numbers appear verbatim in the output.
    return "Transaction(transactionIdentificationCode=" + this.transactionIdentificationCode + ", version=" + this.version + ", charEncoding=" + this.charEncoding + ", payeeAccountNumber=" + this.payeeAccountNumber + ", payeeName=" + this.payeeName + ", payeeAddress=" + this.payeeAddress + ", payeeCity=" + this.payeeCity + ", amountAndCurrency=" + this.amountAndCurrency + ", payerAccountNumber=" + this.payerAccountNumber + ", payerName=" + this.payerName + ", payerAddress=" + this.payerAddress + ", payerCity=" + this.payerCity + ", paymentCode=" + this.paymentCode + ", paymentPurpose=" + this.paymentPurpose + ", mcc=" + this.mcc + ", oneTimePaymentCode=" + this.oneTimePaymentCode + ", clientId=" + this.clientId + ", ro=" + this.ro + ", rl=" + this.rl + ", rp=" + this.rp + ")";
  }

  @Override
  public final int hashCode()
  {
    // 31-based polynomial over the twenty field hashes in declaration order, h = ((h1 * 31 + h2) *
    // 31 + ...) * 31 + h20; for two fields hashing to 1 and 2 the first step gives 1 * 31 + 2 =
    // 33. int arithmetic wraps silently on overflow.
    String str = this.transactionIdentificationCode;
    // The null-to-0 branches are not taken while the constructor and setters reject null.
    int i = (str != null ? str.hashCode() : 0) * 31;
    str = this.version;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.charEncoding;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.payeeAccountNumber;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.payeeName;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.payeeAddress;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.payeeCity;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.amountAndCurrency;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.payerAccountNumber;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.payerName;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.payerAddress;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.payerCity;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.paymentCode;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.paymentPurpose;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.mcc;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.oneTimePaymentCode;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.clientId;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.ro;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.rl;
    i = (i + (str != null ? str.hashCode() : 0)) * 31;
    str = this.rp;
    // The last field is added without a further multiplication, so each earlier hash ends up
    // multiplied by one more power of 31 than the one after it.
    return i + (str != null ? str.hashCode() : 0);
  }

  @Override
  public final boolean equals(Object paramObject)
  {
    // Identity shortcut first, then a type test that also handles null, since instanceof is false
    // for null.
    if (this == paramObject)
      return true;
    if (!(paramObject instanceof Transaction))
      return false;
    // Fields are compared in declaration order and the first mismatch returns false; the same
    // twenty fields feed hashCode, so equal objects always hash alike.
    Transaction localTransaction = (Transaction)paramObject;
    if (!Intrinsics.areEqual(this.transactionIdentificationCode, localTransaction.transactionIdentificationCode))
      return false;
    if (!Intrinsics.areEqual(this.version, localTransaction.version))
      return false;
    if (!Intrinsics.areEqual(this.charEncoding, localTransaction.charEncoding))
      return false;
    if (!Intrinsics.areEqual(this.payeeAccountNumber, localTransaction.payeeAccountNumber))
      return false;
    if (!Intrinsics.areEqual(this.payeeName, localTransaction.payeeName))
      return false;
    if (!Intrinsics.areEqual(this.payeeAddress, localTransaction.payeeAddress))
      return false;
    if (!Intrinsics.areEqual(this.payeeCity, localTransaction.payeeCity))
      return false;
    if (!Intrinsics.areEqual(this.amountAndCurrency, localTransaction.amountAndCurrency))
      return false;
    if (!Intrinsics.areEqual(this.payerAccountNumber, localTransaction.payerAccountNumber))
      return false;
    if (!Intrinsics.areEqual(this.payerName, localTransaction.payerName))
      return false;
    if (!Intrinsics.areEqual(this.payerAddress, localTransaction.payerAddress))
      return false;
    if (!Intrinsics.areEqual(this.payerCity, localTransaction.payerCity))
      return false;
    if (!Intrinsics.areEqual(this.paymentCode, localTransaction.paymentCode))
      return false;
    if (!Intrinsics.areEqual(this.paymentPurpose, localTransaction.paymentPurpose))
      return false;
    if (!Intrinsics.areEqual(this.mcc, localTransaction.mcc))
      return false;
    if (!Intrinsics.areEqual(this.oneTimePaymentCode, localTransaction.oneTimePaymentCode))
      return false;
    if (!Intrinsics.areEqual(this.clientId, localTransaction.clientId))
      return false;
    if (!Intrinsics.areEqual(this.ro, localTransaction.ro))
      return false;
    if (!Intrinsics.areEqual(this.rl, localTransaction.rl))
      return false;
    if (!Intrinsics.areEqual(this.rp, localTransaction.rp))
      return false;
    return true;
  }

  // Default-argument constructor; every field starts as an empty string.
  public Transaction(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, String paramString12, String paramString13, String paramString14, String paramString15, String paramString16, String paramString17, String paramString18, String paramString19, String paramString20, int paramInt, DefaultConstructorMarker paramMarker)
  {
    this("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
  }

  /**
   * Produces a fully populated object whose fields can then be overwritten one by one through the
   * setters.
   */
  public Transaction()
  {
    // The all-null arguments do not trip the null checks, because the constructor this delegates
    // to forwards its own string literals instead; 1048575 equals 2^20 − 1.
    this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1048575, null);
  }
}
