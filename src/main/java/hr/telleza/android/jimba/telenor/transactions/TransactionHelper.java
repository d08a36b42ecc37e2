package hr.telleza.android.jimba.telenor.transactions;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardReservationTN;
import hr.telleza.android.jimba.telenor.cards.transactions.CardTransactionDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.DraftsDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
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
     * Card rows open the card details screen, drafts the draft details, every other row the
     * account transaction details.
     */
    public static Class getTransactionDetailsActivity(ITransactionWrapper wrapper, String filterType) {
        if (wrapper instanceof CardTransactionWrapper) {
            return CardTransactionDetailsActivity.class;
        }
        if (wrapper instanceof DraftTransactionWrapper || TransactionFilter.draft.getValue().equals(filterType)) {
            return DraftsDetailsActivity.class;
        }
        return TransactionDetailsActivity.class;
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
