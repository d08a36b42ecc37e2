/*
 * Adapts a PaymentOrderTransferTN to ITransactionWrapper. Unlike the other wrappers, it reads
 * creditor, debtor and status defensively, returning null parts instead of throwing when they are
 * absent. Several getters reuse one source value: getId, getReferenceId and getCategory all return
 * the transfer id, and getBillingCurrency and getSettlementCurrency both return the order's
 * currency. Parcelling uses writeParcelable and readParcelable rather than writeValue, and
 * markChecked and isCleared share the order's hasPicture property.
 */
package hr.telleza.android.jimba.telenor.transactions.wrappers;

import android.os.Parcel;
import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountCreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountDebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderTransferStatusTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedCardTN;

import java.util.Calendar;

/**
 * Used for adapting payment orders and provide generic access between other payment orders
 */
public class PaymentOrderWrapper implements ITransactionWrapper {

    /**
     * The wrapped payment order. It must be non-null for any delegating method.
     */
    private PaymentOrderTransferTN paymentOrder;

    /**
     * Package-private, used by PaymentOrderWrapperCreator. readParcelable must match the
     * writeParcelable call in writeToParcel. The loader of this wrapper's class is used to resolve
     * the stored type.
     */
    PaymentOrderWrapper(Parcel in) {
        paymentOrder = in.readParcelable(this.getClass().getClassLoader());
    }

    /**
     * Constructor requires {@link PaymentOrderTransferTN} at start
     *
     * @param paymentOrder the object to wrap
     */
    public PaymentOrderWrapper(PaymentOrderTransferTN paymentOrder) {
        super();
        // Stored by reference without a copy or null check.
        this.paymentOrder = paymentOrder;
    }

    /**
     * Looked up by name when unparcelling. It delegates to PaymentOrderWrapperCreator.
     */
    public static final Parcelable.Creator CREATOR = new PaymentOrderWrapperCreator();

    @Override
    public final String getNote() {
        return paymentOrder.getBeneficiaryPicture();
    }

    @Override
    public final String getPayeeName() {
        return paymentOrder.getCategory();
    }

    @Override
    public final Boolean isPending() {
        // Pending comes from the order's canBeCanceled value, as in AccountTransactionWrapper.
        return paymentOrder.getCanBeCanceled();
    }

    @Override
    public final RelatedCardTN getRelatedCard() {
        return null;
    }

    @Override
    public final String getReferenceId() {
        return paymentOrder.getTransferId();
    }

    @Override
    public final Boolean isCardPresent() {
        return null;
    }

    @Override
    public final CurrencyTN getTransactionCurrency() {
        return null;
    }

    /**
     * Not part of the interface. It returns the order's posted date as the execution date.
     */
    public final Calendar getExecutionDate() {
        return paymentOrder.getPostedDate();
    }

    @Override
    public final String getId() {
        // The same transfer id is returned by getReferenceId and getCategory, so it is not a
        // distinct category value.
        return paymentOrder.getTransferId();
    }

    @Override
    public final void markChecked(boolean checked) {
        paymentOrder.setHasPicture(checked);
    }

    @Override
    public final Calendar getBookingDate() {
        // getValueDate returns this same value date, so both dates are always equal for payment
        // orders.
        return paymentOrder.getValueDate();
    }

    @Override
    public final CurrencyTN getBillingCurrency() {
        return paymentOrder.getCurrency();
    }

    @Override
    public final String getMerchantName() {
        return null;
    }

    @Override
    public final String getCategory() {
        return paymentOrder.getTransferId();
    }

    @Override
    public final Calendar getValueDate() {
        return paymentOrder.getValueDate();
    }

    @Override
    public final CustomerAccountCreditorTN getCreditor() {
        // Always returns a non-null object. For example, with a null creditor it returns one whose
        // name and address are both null. getCreditor() is called repeatedly, so it must return
        // the same value on each call.
        return new CustomerAccountCreditorTN(paymentOrder.getCreditor() != null ? paymentOrder.getCreditor().getName() : null,
                paymentOrder.getCreditor() != null ? new PostalAddressTN(paymentOrder.getCreditor().getAddress(),
                        null,
                        null,
                        paymentOrder.getCreditor().getCity(),
                        paymentOrder.getCreditor().getCountryCode()) : null,

                null);
    }

    @Override
    public final CustomerAccountDebtorTN getDebtor() {
        // Mirrors getCreditor: a null debtor yields a non-null object with null name and address,
        // and otherwise the address gets street, two nulls, city and country code.
        return new CustomerAccountDebtorTN(paymentOrder.getDebtor() != null ? paymentOrder.getDebtor().getName() : null,
                paymentOrder.getDebtor() != null ? new PostalAddressTN(paymentOrder.getDebtor().getAddress(),
                        null,
                        null,
                        paymentOrder.getDebtor().getCity(),
                        paymentOrder.getDebtor().getCountryCode()) : null, null);
    }

    @Override
    public final String getIban() {
        return paymentOrder.getCreditorAccountNumber();
    }

    @Override
    public final String getCounterpartyIban() {
        return paymentOrder.getDebtorAccountNumber();
    }

    @Override
    public final String getPurpose() {
        return paymentOrder.getPaymentDescription();
    }

    @Override
    public final String getReferenceText() {
        return paymentOrder.getPurposeCode();
    }

    @Override
    public final String getStatusCode() {
        return null;
    }

    @Override
    public final String getInternalId() {
        return null;
    }

    @Override
    public final String getComment() {
        // Returns the order's transfer type, the only non-null comment among the wrappers.
        return paymentOrder.getTransferType();
    }

    @Override
    public final String getCounterpartyAddress() {
        return null;
    }

    @Override
    public final String getPlace() {
        return paymentOrder.getCreditorReference();
    }

    @Override
    public final CurrencyTN getSettlementCurrency() {
        // Same currency as getBillingCurrency.
        return paymentOrder.getCurrency();
    }

    @Override
    public final String getLocation() {
        // Returns the status description, or null when the order has no status.
        return (paymentOrder.getStatus() != null ? paymentOrder.getStatus().getDescription() : null);
    }

    @Override
    public final PaymentOrderTransferStatusTN getTransferStatus() {
        // Returns the status object, or null when there is none.
        return (paymentOrder.getStatus() != null ? paymentOrder.getStatus() : null);
    }

    @Override
    public final String getCategoryCode() {
        return null;
    }

    @Override
    public final String getCardholderName() {
        return paymentOrder.getDebtorReferenceModel();
    }

    @Override
    public final String getMerchantId() {
        return paymentOrder.getCreditorReferenceModel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the order as a Parcelable with flags 0, which the Parcel constructor reads back
        // with readParcelable. The incoming flags are not passed on.
        dest.writeParcelable(paymentOrder, 0);
    }

    @Override
    public final String getTerminalId() {
        return null;
    }

    @Override
    public final boolean isCleared() {
        // Reads the hasPicture property that markChecked sets.
        return paymentOrder.getHasPicture();
    }

    @Override
    public final GeolocationTN getGeolocation() {
        return paymentOrder.getGeolocation();
    }

}
