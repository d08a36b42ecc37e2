/*
 * Adapts a PaymentOrderDraftCreditTransferTN to ITransactionWrapper. Many getters return a
 * constant null because the draft has no matching value, and markChecked does nothing, so
 * isCleared is always false. getCreditor and getDebtor build new CustomerAccountCreditorTN and
 * CustomerAccountDebtorTN objects on each call from the draft's CreditorTN and DebtorTN.
 * Parcelling writes the draft with writeValue and restores it through CREATOR and the Parcel
 * constructor with readValue.
 */
package hr.telleza.android.jimba.telenor.transactions.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountCreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountDebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderTransferStatusTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedCardTN;

import java.util.Calendar;

/**
 * Used for adapting {@link PaymentOrderDraftCreditTransferTN} objects and to provide generic access between
 * all transactions known in GUI
 */
public class DraftTransactionWrapper implements ITransactionWrapper {

    /**
     * The wrapped draft. Any getter that reads it throws if it is null.
     */
    private PaymentOrderDraftCreditTransferTN draftTransfer;

    /**
     * Reads back the single value written by writeToParcel and casts it to the draft type. The
     * read and write order must match.
     */
    protected DraftTransactionWrapper(Parcel in) {
        draftTransfer = (PaymentOrderDraftCreditTransferTN) in
                .readValue(PaymentOrderDraftCreditTransferTN.class.getClassLoader());
    }

    /**
     * Constructor requires {@link PaymentOrderDraftCreditTransferTN} at start
     *
     * @param draftTransfer the object to wrap
     */
    public DraftTransactionWrapper(PaymentOrderDraftCreditTransferTN draftTransfer) {
        super();
        // Stored by reference, with no copy or null check.
        this.draftTransfer = draftTransfer;
    }

    /**
     * Found by name during unparcelling. It delegates to DraftTransactionWrapperCreator.
     */
    public static final Parcelable.Creator CREATOR = new DraftTransactionWrapperCreator();

    @Override
    public final String getNote() {
        return draftTransfer.getBeneficiaryPicture();
    }

    @Override
    public final String getPayeeName() {
        return draftTransfer.getCategory();
    }

    @Override
    public final Boolean isPending() {
        // Always null, like the identifiers, card data and currencies below that return null.
        // Callers must handle each as absent.
        return null;
    }

    @Override
    public final RelatedCardTN getRelatedCard() {
        return null;
    }

    @Override
    public final String getReferenceId() {
        return null;
    }

    @Override
    public final Boolean isCardPresent() {
        return null;
    }

    @Override
    public final CurrencyTN getTransactionCurrency() {
        return null;
    }

    @Override
    public final String getId() {
        return null;
    }

    /**
     * Deliberately leaves the draft unchanged, so checking a draft has no effect and isCleared
     * stays false.
     */
    @Override
    public final void markChecked(boolean checked) {
        //do nothing
    }

    @Override
    public final Calendar getBookingDate() {
        // Booking date comes from the draft's value date, while getValueDate below uses the posted
        // date.
        return draftTransfer.getValueDate();
    }

    @Override
    public final CurrencyTN getBillingCurrency() {
        return draftTransfer.getCurrency();
    }

    @Override
    public final String getMerchantName() {
        return null;
    }

    @Override
    public final String getCategory() {
        return null;
    }

    @Override
    public final Calendar getValueDate() {
        return draftTransfer.getPostedDate();
    }

    @Override
    public final CustomerAccountCreditorTN getCreditor() {
        // Requires getCreditor() on the draft to be non-null, because its fields are read without
        // a check. PaymentOrderWrapper guards the same case.
        final CreditorTN creditor = draftTransfer.getCreditor();
        // A new object is built on every call, so changing it does not affect the draft. The
        // address gets the street, two nulls, city and country code, and the last constructor
        // argument is null.
        return new CustomerAccountCreditorTN(creditor.getName(), new PostalAddressTN(
                creditor.getAddress(),
                null,
                null,
                creditor.getCity(),
                creditor.getCountryCode()),
                null);
    }

    @Override
    public final CustomerAccountDebtorTN getDebtor() {
        // As with getCreditor, the draft's debtor must be non-null here, or reading its name
        // throws.
        final DebtorTN debtor = draftTransfer.getDebtor();
        // A new debtor object is built per call, with the address filled the same way as the
        // creditor's: street, two nulls, city, country code.
        return new CustomerAccountDebtorTN(debtor.getName(),
                new PostalAddressTN(
                        debtor.getAddress(),
                        null,
                        null,
                        debtor.getCity(),
                        debtor.getCountryCode()),
                null);
    }

    @Override
    public final String getIban() {
        return draftTransfer.getCreditorAccountNumber();
    }

    @Override
    public final String getCounterpartyIban() {
        return draftTransfer.getDebtorAccountNumber();
    }

    @Override
    public final String getPurpose() {
        return draftTransfer.getPaymentDescription();
    }

    @Override
    public final String getReferenceText() {
        return draftTransfer.getPurposeCode();
    }

    @Override
    public final String getStatusCode() {
        // Status code is taken from the draft's instrument priority.
        return draftTransfer.getInstrumentPriority();
    }

    @Override
    public final String getInternalId() {
        return null;
    }

    @Override
    public final String getComment() {
        return null;
    }

    @Override
    public final String getCounterpartyAddress() {
        return draftTransfer.getDebtorReference();
    }

    @Override
    public final String getPlace() {
        return draftTransfer.getCreditorReference();
    }

    @Override
    public final CurrencyTN getSettlementCurrency() {
        return null;
    }

    @Override
    public final String getLocation() {
        return null;
    }

    @Override
    public final PaymentOrderTransferStatusTN getTransferStatus() {
        return null;
    }

    @Override
    public final String getCategoryCode() {
        return null;
    }

    @Override
    public final String getCardholderName() {
        return draftTransfer.getDebtorReferenceModel();
    }

    @Override
    public final String getMerchantId() {
        return draftTransfer.getCreditorReferenceModel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the draft as one tagged value and ignores the flags. The Parcel constructor reads
        // it back with readValue.
        dest.writeValue(draftTransfer);
    }

    @Override
    public final String getTerminalId() {
        return null;
    }

    @Override
    public final boolean isCleared() {
        // Always false, consistent with markChecked storing nothing.
        return false;
    }

    @Override
    public final GeolocationTN getGeolocation() {
        return draftTransfer.getGeolocation();
    }

}
