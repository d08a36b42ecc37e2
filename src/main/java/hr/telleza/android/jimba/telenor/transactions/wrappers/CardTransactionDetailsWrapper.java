/*
 * Adapts a TransactionTN holding card transaction details to ITransactionWrapper. It maps the same
 * getters to the same wrapped getters as AccountTransactionWrapper, except isPending, which always
 * returns null here. markChecked and isCleared share the wrapped hasPicture property. Parcelling
 * stores the wrapped object with writeValue and restores it with readValue through CREATOR and the
 * Parcel constructor.
 */
package hr.telleza.android.jimba.telenor.transactions.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountCreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountDebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderTransferStatusTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedCardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;

import java.util.Calendar;

/**
 * Used for adapting card transactions and provide generic access between other transactions
 */
public class CardTransactionDetailsWrapper implements ITransactionWrapper {

    /**
     * The wrapped details object. It must be non-null before any delegating getter runs, and
     * markChecked mutates it in place.
     */
    private TransactionTN transaction;

    /**
     * Must read exactly what writeToParcel wrote, one value of type TransactionTN, in the same
     * order.
     */
    protected CardTransactionDetailsWrapper(Parcel in) {
        transaction = (TransactionTN) in.readValue(TransactionTN.class
                .getClassLoader());
    }

    /**
     * Constructor requires {@link TransactionTN} at start
     *
     * @param transaction the object to wrap
     */
    public CardTransactionDetailsWrapper(TransactionTN transaction) {
        super();
        // Kept by reference, not copied, and not checked for null.
        this.transaction = transaction;
    }

    /**
     * Found by name during unparcelling. It delegates to CardTransactionDetailsWrapperCreator,
     * which calls the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new CardTransactionDetailsWrapperCreator();

    @Override
    public final String getNote() {
        return transaction.getBeneficiaryPicture();
    }

    @Override
    public final String getPayeeName() {
        return transaction.getCategory();
    }

    @Override
    public final Boolean isPending() {
        // Always null, unlike AccountTransactionWrapper, which reads canBeCanceled from the same
        // TransactionTN type. Callers must check for null before unboxing.
        return null;
    }

    @Override
    public final RelatedCardTN getRelatedCard() {
        return transaction.getRelatedCard();
    }

    @Override
    public final String getReferenceId() {
        return transaction.getTransferId();
    }

    @Override
    public final Boolean isCardPresent() {
        return transaction.getBillMeLaterEnabled();
    }

    @Override
    public final CurrencyTN getTransactionCurrency() {
        return transaction.getDomesticCurrencyAmount();
    }

    @Override
    public final String getId() {
        return transaction.getTransactionIdentification();
    }

    @Override
    public final void markChecked(boolean checked) {
        // Sets hasPicture on the wrapped object, the property that isCleared reads back.
        transaction.setHasPicture(checked);
    }

    @Override
    public final Calendar getBookingDate() {
        return transaction.getValueDate();
    }

    @Override
    public final CurrencyTN getBillingCurrency() {
        return transaction.getAmount();
    }

    @Override
    public final String getMerchantName() {
        return transaction.getInstructionIdentification();
    }

    @Override
    public final String getCategory() {
        return transaction.getMandateIdentification();
    }

    @Override
    public final Calendar getValueDate() {
        return transaction.getAcceptanceDate();
    }

    @Override
    public final CustomerAccountCreditorTN getCreditor() {
        return transaction.getCreditor();
    }

    @Override
    public final CustomerAccountDebtorTN getDebtor() {
        return transaction.getDebtor();
    }

    @Override
    public final String getIban() {
        return transaction.getCreditorAccountNumber();
    }

    @Override
    public final String getCounterpartyIban() {
        return transaction.getDebtorAccountNumber();
    }

    @Override
    public final String getPurpose() {
        return transaction.getPurposeDescription();
    }

    @Override
    public final String getReferenceText() {
        return transaction.getPurposeCode();
    }

    @Override
    public final String getStatusCode() {
        return transaction.getPriority();
    }

    @Override
    public final String getInternalId() {
        return transaction.getTransactionCode();
    }

    @Override
    public final String getComment() {
        // Always null for this wrapper.
        return null;
    }

    @Override
    public final String getCounterpartyAddress() {
        return transaction.getDebtorReference();
    }

    @Override
    public final String getPlace() {
        return transaction.getCreditorReference();
    }

    @Override
    public final CurrencyTN getSettlementCurrency() {
        return transaction.getInstructedAmount();
    }

    @Override
    public final String getLocation() {
        return transaction.getStatus();
    }

    @Override
    public final PaymentOrderTransferStatusTN getTransferStatus() {
        // Always null here, since no transfer status is taken from TransactionTN.
        return null;
    }

    @Override
    public final String getCategoryCode() {
        return transaction.getChannel();
    }

    @Override
    public final String getCardholderName() {
        return transaction.getDebtorReferenceModel();
    }

    @Override
    public final String getMerchantId() {
        return transaction.getCreditorReferenceModel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the wrapped object as a single tagged value and does not use the flags. The
        // Parcel constructor depends on this layout.
        dest.writeValue(transaction);
    }

    @Override
    public final String getTerminalId() {
        return transaction.getDirection();
    }

    @Override
    public final boolean isCleared() {
        // Reads the property written by markChecked.
        return transaction.getHasPicture();
    }

    @Override
    public final GeolocationTN getGeolocation() {
        return transaction.getGeolocation();
    }

}
