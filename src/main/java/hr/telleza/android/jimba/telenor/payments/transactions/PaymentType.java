/*
 * Lists payment kinds, each bound to a lowercase code string that toString returns. Most codes
 * have three hyphen-separated parts, such as pmnt-icdt-dmct. The QR entries also include qr-ips
 * and pmnt-icdt-qr-ips. Several last segments, such as dmct, xbct, tpup and stdo, are the values
 * of TransactionFilter category entries.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

public enum PaymentType {
    P2P_PAYMENT("pmnt-icdt-p2p"),
    P2P_PAYMENT_PENDING("pmnt-rcdt-p2p"),
    TOPUP_PAYMENT("pmnt-icdt-tpup"),
    TOPUP_PAYMENT_2("pmnt-rcdt-tpup"),
    DOMESTIC_PAYMENT("pmnt-icdt-dmct"),
    CROSSBOARDER_PAYMENT("pmnt-icdt-xbct"),
    EXCHANGE_PAYMENT("forx-swap-othr"),
    INITIAL_LOAN_TRANSFER("ldas-csln-ddwn"),
    INITIAL_CASH_LOAN("ldas-csln-ppay"),
    FEE("pmnt-icdt-fee"),
    OTHER("pmnt-icdt-othr"),
    OTHER_INCOME("pmnt-rcdt-othr"),
    OTHER_RCDT_OTHE("pmnt-rcdt-othe"),
    POS_TRANSFER("pmnt-icdt-esct"),
    INTERNAL_TRANSFER("pmnt-icdt-book"),
    STANDING_ORDER("pmnt-icdt-stdo"),
    MCASH_TRANSFER("pmnt-iddt-mcsh"),
    QR_PAYMENT("qr-ips"),
    QR_PAYMENT_1("qr-ips-pt"),
    QR_PAYMENT_2("pmnt-icdt-qr"),
    QR_PAYMENT_3("pmnt-icdt-qr-ips"),
    PRENESI("pmnt-icdt-alias")
    ;

    private final String value;

    PaymentType(String value) {

        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
