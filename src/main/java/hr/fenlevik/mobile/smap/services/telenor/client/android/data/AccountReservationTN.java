package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Sadrži informacije o blokadi računa.
 */
public class AccountReservationTN implements IDataObject {

  private CurrencyTN amount;
  private CurrencyTN instructedAmount;
  private CurrencyTN settlementAmount;
  private ValidityPeriodTN validityPeriod;
  private String kind;
  private String relatedInstruction;
  private RelatedCardTN relatedCard;

  public AccountReservationTN() {}

  /**
   * The order must match writeToParcel exactly: amount, instructed amount, settlement amount,
   * validity period, kind, related instruction, related card. The three amounts share the
   * CurrencyTN type, so a swapped read fails no cast and silently exchanges the amounts.
   */
  public AccountReservationTN(Parcel in) {
    amount = (CurrencyTN) ParcelUtil.readObject(in);
    instructedAmount = (CurrencyTN) ParcelUtil.readObject(in);
    settlementAmount = (CurrencyTN) ParcelUtil.readObject(in);
    validityPeriod = (ValidityPeriodTN) ParcelUtil.readObject(in);
    kind = (String) ParcelUtil.readObject(in);
    relatedInstruction = (String) ParcelUtil.readObject(in);
    relatedCard = (RelatedCardTN) ParcelUtil.readObject(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Every field, nested objects included, goes through ParcelUtil.writeObject in the same order
   * the Parcel constructor reads it back.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    ParcelUtil.writeObject(out, amount);
    ParcelUtil.writeObject(out, instructedAmount);
    ParcelUtil.writeObject(out, settlementAmount);
    ParcelUtil.writeObject(out, validityPeriod);
    ParcelUtil.writeObject(out, kind);
    ParcelUtil.writeObject(out, relatedInstruction);
    ParcelUtil.writeObject(out, relatedCard);
  }

  public static final Parcelable.Creator CREATOR = new AccountReservationTNCreator();

  /**
   * Postavlja iznos blokade.
   * vidi {@link CurrencyTN}
   *
   * @param amount iznos blokade
   */
  public final void setAmount(CurrencyTN amount) {
    this.amount = amount;
  }

  /**
   * Postavlja informacije o kartici vlasnika
   * vidi {@link RelatedCardTN}
   *
   * @param relatedCard informacije o kartici vlasnika
   */
  public final void setRelatedCard(RelatedCardTN relatedCard) {
    this.relatedCard = relatedCard;
  }

  /**
   * Postavlja period postojanja blokade
   * vidi {@link ValidityPeriodTN}
   *
   * @param validityPeriod period spada blokada
   */
  public final void setValidityPeriod(ValidityPeriodTN validityPeriod) {
    this.validityPeriod = validityPeriod;
  }

  /**
   * Postavlja tip blokade
   *
   * @param kind tip blokade
   */
  public final void setKind(String kind) {
    this.kind = kind;
  }

  /**
   * Postavlja iznos rezervacije finansijske transakcije kao što je zadan u polju iznos u instrukciji
   *
   * @param instructedAmount iznos rezervacije transakcije
   */
  public final void setInstructedAmount(CurrencyTN instructedAmount) {
    this.instructedAmount = instructedAmount;
  }

  /**
   * Postavlja id instrukcije s kojom je vezana blokada
   *
   * @param relatedInstruction id instrukcije s kojom je vezana blokada
   */
  public final void setRelatedInstruction(String relatedInstruction) {
    this.relatedInstruction = relatedInstruction;
  }

  /**
   * Postavlja iznos rezervacije finansijske transakcije kao što će se naplatiti vlasniku
   *
   * @param settlementAmount iznos rezervacije
   */
  public final void setSettlementAmount(CurrencyTN settlementAmount) {
    this.settlementAmount = settlementAmount;
  }

  /**
   * Vraća {@link AccountReservationTN} u JSON formatu.
   *
   * @return JSON predstavljanje modela
   */
  @Override
  public String toString() {
    // Nested objects are appended through their own toString and print as null when absent. Only
    // the two string fields get quotes added here.
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    sb.append("\"amount\":").append(amount);
    sb.append(",\"instructed-amount\":").append(instructedAmount);
    sb.append(",\"settlement-amount\":").append(settlementAmount);
    sb.append(",\"validity-period\":").append(validityPeriod);
    sb.append(",\"kind\":").append(kind != null ? "\"" + kind + "\"" : null);
    sb.append(",\"related-instruction\":").append(relatedInstruction != null ? "\"" + relatedInstruction + "\"" : null);
    sb.append(",\"related-card\":").append(relatedCard);
    sb.append("}");

    return sb.toString();
  }

}
