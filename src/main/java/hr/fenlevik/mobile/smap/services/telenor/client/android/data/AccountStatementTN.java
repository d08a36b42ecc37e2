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
 * Predstavlja informacije o izvodu računa
 */
public class AccountStatementTN implements IDataObject {

  private String statementNumber;
  private String headerId;
  private ValidityPeriodTN statementPeriod;
  private Calendar issueDate;
  private String accountNumber;
  private ArrayList balances;
  private ResultHolderTN transactions;
  private String statementOrderNumber;

  public AccountStatementTN() {}

  /**
   * Same order as writeToParcel. The balances are a count followed by that many BalanceTN entries,
   * then come the transactions and the order number. A mismatch shifts every later read.
   */
  public AccountStatementTN(Parcel in) {
    statementNumber = (String) ParcelUtil.readObject(in);
    headerId = (String) ParcelUtil.readObject(in);
    statementPeriod = (ValidityPeriodTN) ParcelUtil.readObject(in);
    issueDate = (Calendar) ParcelUtil.readObject(in);
    accountNumber = (String) ParcelUtil.readObject(in);
    // The count is unboxed by the ArrayList constructor and the loop, so a null here would throw
    // NullPointerException. writeToParcel always writes a non-null count.
    Integer count = (Integer) ParcelUtil.readObject(in);
    balances = new ArrayList(count);

    // A null entry passes the cast, and an entry of another type throws ClassCastException.
    while (count-- > 0)
      balances.add(BalanceTN.class.cast(ParcelUtil.readObject(in)));

    transactions = (ResultHolderTN) ParcelUtil.readObject(in);
    statementOrderNumber = (String) ParcelUtil.readObject(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    ParcelUtil.writeObject(out, statementNumber);
    ParcelUtil.writeObject(out, headerId);
    ParcelUtil.writeObject(out, statementPeriod);
    ParcelUtil.writeObject(out, issueDate);
    ParcelUtil.writeObject(out, accountNumber);
    // getBalances turns a null list into an empty one, so the count is always written and a null
    // list is read back as empty.
    ParcelUtil.writeObject(out, Integer.valueOf(getBalances().size()));

    // setBalances takes a raw list, so any element that is not a BalanceTN fails here with
    // ClassCastException.
    for (BalanceTN b : (ArrayList<BalanceTN>) getBalances())
      ParcelUtil.writeObject(out, b);

    ParcelUtil.writeObject(out, transactions);
    ParcelUtil.writeObject(out, statementOrderNumber);
  }

  public static final Parcelable.Creator CREATOR = new AccountStatementTNCreator();

  /**
   * Postavlja id zaglavlja izvoda
   *
   * @param headerId id zaglavlja izvoda
   */
  public final void setHeaderId(String headerId) {
    this.headerId = headerId;
  }

  /**
   * Postavlja transakcije izvoda
   * vidi {@link ResultHolderTN}
   *
   * @param transactions transakcije izvoda
   */
  public final void setTransactions(ResultHolderTN transactions) {
    this.transactions = transactions;
  }

  /**
   * Postavlja period izvoda
   *
   * @param statementPeriod period izvoda
   */
  public final void setStatementPeriod(ValidityPeriodTN statementPeriod) {
    this.statementPeriod = statementPeriod;
  }

  /**
   * Postavlja broj izvoda
   *
   * @param statementNumber broj izvoda
   */
  public final void setStatementNumber(String statementNumber) {
    this.statementNumber = statementNumber;
  }

  /**
   * Postavlja saldo računa
   * vidi {@link BalanceTN}
   *
   * @param balances saldo računa
   */
  public final void setBalances(ArrayList balances) {
    this.balances = balances;
  }

  /**
   * Postavlja datum izvoda
   *
   * @param issueDate datum izvoda
   */
  public final void setIssueDate(Calendar issueDate) {
    this.issueDate = issueDate;
  }

  /**
   * Dohvata period izvoda
   * vidi {@link ValidityPeriodTN}
   *
   * @return period izvoda
   */
  public final ValidityPeriodTN getStatementPeriod() {
    return this.statementPeriod;
  }

  /**
   * Dohvaća id zaglavlja izvoda
   *
   * @return id zaglavlja izvoda
   */
  public final String getHeaderId() {
    return this.headerId;
  }

  /**
   * Dohvaća saldo računa
   * vidi {@link BalanceTN}
   *
   * @return saldo računa
   */
  public final ArrayList getBalances() {
    if (balances == null) {
      balances = new ArrayList();
    }
    return this.balances;
  }

  /**
   * Postavlja broj računa
   *
   * @param accountNumber broj računa
   */
  public final void setAccountNumber(String accountNumber) {
    this.accountNumber = accountNumber;
  }

  /**
   * Dohvaća broj naloga izvoda
   *
   * @return broj naloga izvoda
   */
  public final String getStatementOrderNumber() {
    return this.statementOrderNumber;
  }

  /**
   * Postavlja broj naloga izvoda
   *
   * @param statementOrderNumber broj naloga izvoda
   */
  public final void setStatementOrderNumber(String statementOrderNumber) {
    this.statementOrderNumber = statementOrderNumber;
  }

  /**
   * Vraća {@link AccountStatementTN} u JSON formatu.
   *
   * @return JSON predstavljanje modela
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    sb.append("\"statement-number\":").append(statementNumber != null ? "\"" + statementNumber + "\"" : null);
    sb.append(",\"header-id\":").append(headerId != null ? "\"" + headerId + "\"" : null);
    sb.append(",\"statement-period\":").append(statementPeriod);
    sb.append(",\"issue-date\":");
    if (issueDate != null) {
      // Locale.US keeps the digits and symbols the same whatever the device locale is. Z prints
      // the zone as an offset such as +0100.
      SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
      // Formats in the calendar's own time zone, so the printed time and offset match what the
      // calendar holds rather than the device default zone.
      format.setTimeZone(issueDate.getTimeZone());
      sb.append("\"").append(format.format(issueDate.getTime())).append("\"");
    } else {
      sb.append("null");
    }
    sb.append(",\"account-number\":").append(accountNumber != null ? "\"" + accountNumber + "\"" : null);
    sb.append(",\"balances\":").append( getBalances() );
    sb.append(",\"transactions\":").append(transactions);
    sb.append(",\"statement-order-number\":").append(statementOrderNumber != null ? "\"" + statementOrderNumber + "\"" : null);
    sb.append("}");

    return sb.toString();
  }

}
