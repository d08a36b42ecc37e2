package hr.telleza.android.jimba.telenor.transactions;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardReservationTN;
import hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.CreditType;
import hr.telleza.android.jimba.telenor.payments.transactions.DraftsDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.DraftsDetailsCrossBoarderActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.PaymentType;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsCrossBoarderActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsExchangeActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsOtherActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsP2PActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsTopUpActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.transactions.wrappers.CardTransactionDetailsWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.CardTransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.DraftTransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;

/**
 * What the transaction lists show for a row and which details screen a row opens.
 */
public final class TransactionHelper {

    private TransactionHelper() {
    }

    /**
     * Card rows open the card details screen. Drafts open the draft details, cross-border and
     * non-resident drafts (their transfer type) the cross-border ones. Other rows are chosen by
     * the transaction's kind (its bank transaction code): P2P, top-up, currency exchange and
     * cross-border each have their own screen; the kinds the account transaction details tell
     * apart (domestic, internal, standing order, card, QR, mCash, alias payments) open those; every
     * other kind (fees, loan transfers, other income...) the other-transaction details.
     */
    public static Class getTransactionDetailsActivity(ITransactionWrapper wrapper, String filterType) {
        if (wrapper instanceof CardTransactionWrapper || wrapper instanceof CardTransactionDetailsWrapper) {
            return CardTransactionDetailsActivity.class;
        }
        if (wrapper instanceof DraftTransactionWrapper || TransactionFilter.draft.getValue().equals(filterType)) {
            return CreditType.CROSSBORDER.matches(wrapper.getComment()) || CreditType.CREDIT_NONRESIDENT.matches(wrapper.getComment())
                    ? DraftsDetailsCrossBoarderActivity.class : DraftsDetailsActivity.class;
        }
        String kind = wrapper.getInternalId() != null ? wrapper.getInternalId().toLowerCase() : "";
        if (kind.equals(PaymentType.P2P_PAYMENT.toString()) || kind.equals(PaymentType.P2P_PAYMENT_PENDING.toString())) {
            return TransactionDetailsP2PActivity.class;
        }
        if (kind.equals(PaymentType.TOPUP_PAYMENT.toString()) || kind.equals(PaymentType.TOPUP_PAYMENT_2.toString())) {
            return TransactionDetailsTopUpActivity.class;
        }
        if (kind.equals(PaymentType.EXCHANGE_PAYMENT.toString())) {
            return TransactionDetailsExchangeActivity.class;
        }
        if (kind.equals(PaymentType.CROSSBOARDER_PAYMENT.toString())) {
            return TransactionDetailsCrossBoarderActivity.class;
        }
        if (kind.length() == 0 || kind.equals(PaymentType.DOMESTIC_PAYMENT.toString())
                || kind.equals(PaymentType.INTERNAL_TRANSFER.toString()) || kind.equals(PaymentType.STANDING_ORDER.toString())
                || kind.equals(PaymentType.POS_TRANSFER.toString()) || kind.equals(PaymentType.OTHER_RCDT_OTHE.toString())
                || kind.equals(PaymentType.MCASH_TRANSFER.toString()) || kind.equals(PaymentType.PRENESI.toString())
                || kind.startsWith(PaymentType.QR_PAYMENT.toString()) || kind.startsWith(PaymentType.QR_PAYMENT_2.toString())) {
            return TransactionDetailsActivity.class;
        }
        return TransactionDetailsOtherActivity.class;
    }

    private static boolean isCredit(ITransactionWrapper wrapper) {
        // getTerminalId carries the transaction's direction.
        return "credit".equalsIgnoreCase(wrapper.getTerminalId());
    }

    /**
     * The row title: the counterparty's account, the debtor's for a credit and the creditor's
     * otherwise.
     */
    public static Object getTransactionAccountInfo(ITransactionWrapper wrapper) {
        String account = isCredit(wrapper) ? wrapper.getCounterpartyIban() : wrapper.getIban();
        return account != null ? account : "";
    }

    /**
     * The counterparty's name, the debtor's for a credit and the creditor's otherwise; null when
     * the transaction names none.
     */
    public static String getTransactionCreditorName(ITransactionWrapper wrapper) {
        if (isCredit(wrapper)) {
            return wrapper.getDebtor() != null ? wrapper.getDebtor().getName() : null;
        }
        return wrapper.getCreditor() != null ? wrapper.getCreditor().getName() : null;
    }

    /**
     * Whether the lists run in the reduced simple mode. No screen or preference turns that mode
     * on, so it is off.
     */
    public static boolean isSimpleMode() {
        return false;
    }

    /**
     * A card reservation row's type label: its channel (a String, so the row shows it as text
     * with the channel icon); "" when the reservation names none.
     */
    public static Object getCardReservationInfo(CardReservationTN reservation) {
        return reservation.getChannel() != null ? reservation.getChannel() : "";
    }
}
