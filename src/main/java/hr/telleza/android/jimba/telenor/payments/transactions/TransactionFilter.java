/*
 * Filter options for transaction lists, each pairing a label string resource, a value used as the
 * filter or type string, and an index. Entries form groups: execution state from executed to
 * pending, direction, category codes, payment types, exchange direction and p2p subtypes. toString
 * returns the value; TransactionsListActivity uses it for each tab's transaction type and for the
 * type it sends to the filter screen.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import hr.telleza.android.jimba.telenor.R;

public enum TransactionFilter {

    executed(R.string.filter_transfer_type_executed, "executed", 0),
    rejected(R.string.filter_transfer_type_rejected, "rejected", 1),
    future(R.string.filter_transfer_type_future, "future", 2),
    draft(R.string.filter_transfer_type_draft, "draft", 3),
    pending(R.string.filter_transfer_type_pending, "pending", 4),
    /**
     * allDirections and allPayments carry an empty value, while allExchangeDirections carries
     * null, so its toString and getValue return null.
     */
    allDirections(R.string.transaction_filter_all_directions, "", 5),
    debit(R.string.transaction_filter_outgoing, "debit", 6),
    credit(R.string.transaction_filter_incoming, "credit", 7),
    allPayments(R.string.filter_transfer_category_all, "", 8),
    standard(R.string.filter_transaction_category_standard_payment, "dmct", 9),
    internal(R.string.filter_transaction_category_internal_payment, "book", 10),
    foreign(R.string.filter_transaction_category_abroad_payment, "xbct", 11),
    interests(R.string.filter_transaction_category_interest_payment, "intr", 12),
    standing(R.string.filter_transaction_category_standing_order, "stdo", 13),
    /**
     * fee and qrPayments hold two codes separated by a space: fee holds fee and fee2, and
     * qrPayments holds qr-ips and qr-ips-pt.
     */
    fee(R.string.filter_transaction_category_fee, "fee fee2", 14),
    feeonly(R.string.filter_transaction_category_fee, "fee", 15),
    fee2(R.string.filter_transaction_category_fee, "fee2", 34),
    currency(R.string.filter_transaction_category_currency_purchase, "swap", 15),
    p2p(R.string.filter_transaction_category_P2P, "p2p", 16),
    salaries(R.string.filter_transaction_category_salaries, "SALA", 17),
    topup(R.string.filter_transaction_category_topUp, "tpup", 18),
    qrPayments(R.string.filter_transaction_category_qrpayment, "qr-ips qr-ips-pt", 19),
    mcash(R.string.filter_transaction_category_Mcash, "mcsh", 32),
    other(R.string.filter_transaction_category_other, "othr", 33),

    /**
     * Payment-type filters use type words; credit and crossborder are the same strings as
     * CreditType.CREDIT and CreditType.CROSSBORDER.
     */
    allTypes(R.string.filter_transfer_category_all, "all", 19),
    standardPayment(R.string.filter_transaction_category_standard_payment, "credit", 20),
    foreignPayment(R.string.filter_transaction_category_abroad_payment, "crossborder", 21),
    topUp(R.string.filter_transaction_category_topUp, "topup", 22),
    p2pPayment(R.string.filter_transaction_category_P2P, "p2p", 23),
    balancepayment(R.string.filter_transaction_category_internal_payment, "balance", 24),
    cardPayment(R.string.filter_transaction_category_payByCard_payment, "card", 25),
    standingPayment(R.string.filter_transaction_category_standing_order, "standing", 26),

    // Exchange filters
    allExchangeDirections(R.string.transaction_filter_all_directions, null, 27),
    sell(R.string.sell_currency, "sell", 28),
    buy(R.string.buy_currency, "buy", 29),

    /**
     * P2P subtypes, split by whether the payee is reached by e-mail or by phone.
     */
    p2pEmail(R.string.subtype_p2p_email, "p2p-email", 30),
    p2pPhone(R.string.subtype_p2p_phone, "p2p-phone", 31),

    /**
     * Holds the same code as PaymentType.PRENESI.
     */
    prenesi(R.string.qr_payment, "pmnt-icdt-alias", 35);

    private final int labelRes;
    private final String value;
    /**
     * The index is not the ordinal. Values skip and repeat: fee2 is 34, feeonly and currency both
     * use 15, and qrPayments and allTypes both use 19. An index alone therefore does not identify
     * one entry.
     */
    private final int index;

    TransactionFilter(int labelRes, String value, int index) {
        this.labelRes = labelRes;
        this.value = value;
        this.index = index;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public String getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return value;
    }
}
