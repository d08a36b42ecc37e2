/*
 * Adapts a CardTransactionTN to ITransactionWrapper. Its getter mapping matches
 * CardTransactionDetailsWrapper field for field, including isPending, getComment and
 * getTransferStatus always returning null. It also offers getCardAlias and getCardSubtype, which
 * are outside the interface, so callers need the concrete type to use them. markChecked and
 * isCleared act on the wrapped hasPicture property. The wrapped object is parcelled with
 * writeValue and read back with readValue through CREATOR.
 */
package hr.telleza.android.jimba.telenor.transactions.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountCreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountDebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderTransferStatusTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedCardTN;

import java.util.Calendar;

/**
 * Used for adapting card transactions and provide generic access between other transactions
 */
public class CardTransactionWrapper implements ITransactionWrapper {

    /**
     * The wrapped card transaction, shared by reference with the caller. It must be non-null
     * before any delegating method is called.
     */
    private CardTransactionTN cardTransaction;

    /**
     * Reads the one value writeToParcel stored and casts it to CardTransactionTN. Both methods
     * must stay symmetric.
     */
    protected CardTransactionWrapper(Parcel in) {
        cardTransaction = (CardTransactionTN) in
                .readValue(CardTransactionTN.class.getClassLoader());
    }

    /**
     * Constructor requires {@link CardTransactionTN} at start
     *
     * @param cardTransaction the object to wrap
     */
    public CardTransactionWrapper(CardTransactionTN cardTransaction) {
        super();
        // No copy is made, so later changes to the passed object show through the wrapper.
        this.cardTransaction = cardTransaction;
    }

    /**
     * Looked up by name when unparcelling. It delegates to CardTransactionWrapperCreator.
     */
    public static final Parcelable.Creator CREATOR = new CardTransactionWrapperCreator();

    @Override
    public final String getNote() {
        return cardTransaction.getBeneficiaryPicture();
    }

    @Override
    public final String getPayeeName() {
        return cardTransaction.getCategory();
    }

    @Override
    public final Boolean isPending() {
        // Always null for card transactions. Callers unboxing the result must check for null
        // first.
        return null;
    }

    @Override
    public final RelatedCardTN getRelatedCard() {
        return cardTransaction.getRelatedCard();
    }

    @Override
    public final String getReferenceId() {
        return cardTransaction.getTransferId();
    }

    @Override
    public final Boolean isCardPresent() {
        return cardTransaction.getBillMeLaterEnabled();
    }

    @Override
    public final CurrencyTN getTransactionCurrency() {
        return cardTransaction.getDomesticCurrencyAmount();
    }

    /**
     * Not part of ITransactionWrapper. It returns the wrapped accountNumber value.
     */
    public final String getCardAlias() {
        return cardTransaction.getAccountNumber();
    }

    /**
     * Not part of ITransactionWrapper. It returns the wrapped debitTransId value.
     */
    public final String getCardSubtype() {
        return cardTransaction.getDebitTransId();
    }

    @Override
    public final String getId() {
        return cardTransaction.getTransactionIdentification();
    }

    @Override
    public final void markChecked(boolean checked) {
        // Writes hasPicture on the shared CardTransactionTN, which isCleared then reads.
        cardTransaction.setHasPicture(checked);
    }

    @Override
    public final Calendar getBookingDate() {
        return cardTransaction.getValueDate();
    }

    @Override
    public final CurrencyTN getBillingCurrency() {
        return cardTransaction.getAmount();
    }

    @Override
    public final String getMerchantName() {
        return cardTransaction.getInstructionIdentification();
    }

    @Override
    public final String getCategory() {
        return cardTransaction.getMandateIdentification();
    }

    @Override
    public final Calendar getValueDate() {
        return cardTransaction.getAcceptanceDate();
    }

    @Override
    public final CustomerAccountCreditorTN getCreditor() {
        return cardTransaction.getCreditor();
    }

    @Override
    public final CustomerAccountDebtorTN getDebtor() {
        return cardTransaction.getDebtor();
    }

    @Override
    public final String getIban() {
        return cardTransaction.getCreditorAccountNumber();
    }

    @Override
    public final String getCounterpartyIban() {
        return cardTransaction.getDebtorAccountNumber();
    }

    @Override
    public final String getPurpose() {
        return cardTransaction.getPurposeDescription();
    }

    @Override
    public final String getReferenceText() {
        return cardTransaction.getPurposeCode();
    }

    @Override
    public final String getStatusCode() {
        return cardTransaction.getPriority();
    }

    @Override
    public final String getInternalId() {
        return cardTransaction.getTransactionCode();
    }

    @Override
    public final String getComment() {
        // Always null for this wrapper.
        return null;
    }

    @Override
    public final String getCounterpartyAddress() {
        return cardTransaction.getDebtorReference();
    }

    @Override
    public final String getPlace() {
        return cardTransaction.getCreditorReference();
    }

    @Override
    public final CurrencyTN getSettlementCurrency() {
        return cardTransaction.getInstructedAmount();
    }

    @Override
    public final String getLocation() {
        return cardTransaction.getStatus();
    }

    @Override
    public final PaymentOrderTransferStatusTN getTransferStatus() {
        // Always null; card transactions carry no transfer status here.
        return null;
    }

    @Override
    public final String getCategoryCode() {
        return cardTransaction.getChannel();
    }

    @Override
    public final String getCardholderName() {
        return cardTransaction.getDebtorReferenceModel();
    }

    @Override
    public final String getMerchantId() {
        return cardTransaction.getCreditorReferenceModel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the wrapped object as one tagged value and ignores the flags. Its type must be
        // one that Parcel can write.
        dest.writeValue(cardTransaction);
    }

    @Override
    public final String getTerminalId() {
        return cardTransaction.getDirection();
    }

    @Override
    public final boolean isCleared() {
        // Returns the hasPicture property set through markChecked.
        return cardTransaction.getHasPicture();
    }

    @Override
    public final GeolocationTN getGeolocation() {
        return cardTransaction.getGeolocation();
    }

}
