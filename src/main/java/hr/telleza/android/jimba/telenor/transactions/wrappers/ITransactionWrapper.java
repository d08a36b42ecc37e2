/*
 * Common read interface over account, card, draft and payment order wrappers, extended from
 * Parcelable so any wrapper can be passed in a Bundle or Intent. Implementations may return null
 * from most getters, and several do so for every call.
 */
package hr.telleza.android.jimba.telenor.transactions.wrappers;

import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountCreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountDebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderTransferStatusTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedCardTN;

import java.util.Calendar;

/**
 * Interface representing a generic transaction, shared by account, card, draft and payment order wrappers
 */
public interface ITransactionWrapper extends Parcelable {

    String getNote();

    String getPayeeName();

    /**
     * Boxed so an implementation can report no value. The card and draft wrappers always return
     * null.
     */
    Boolean isPending();

    RelatedCardTN getRelatedCard();

    String getReferenceId();

    Boolean isCardPresent();

    CurrencyTN getTransactionCurrency();

    String getId();

    /**
     * Implementations may ignore it; the draft wrapper does nothing.
     */
    void markChecked(boolean checked);

    Calendar getBookingDate();

    CurrencyTN getBillingCurrency();

    String getMerchantName();

    String getCategory();

    Calendar getValueDate();

    CustomerAccountCreditorTN getCreditor();

    CustomerAccountDebtorTN getDebtor();

    String getIban();

    String getCounterpartyIban();

    String getPurpose();

    String getReferenceText();

    String getStatusCode();

    String getInternalId();

    /**
     * Only {@link PaymentOrderWrapper} supports this method
     *
     * @return Comment
     */
    String getComment();

    String getCounterpartyAddress();

    String getPlace();

    CurrencyTN getSettlementCurrency();

    String getLocation();

    /**
     * Only PaymentOrderWrapper returns a non-null value among the wrappers here.
     */
    PaymentOrderTransferStatusTN getTransferStatus();

    String getCategoryCode();

    String getCardholderName();

    String getMerchantId();

    String getTerminalId();

    /**
     * Primitive, so every implementation must produce true or false. The draft wrapper always
     * returns false.
     */
    boolean isCleared();

    GeolocationTN getGeolocation();
}
