/*
 * Turns payment orders and transactions into flat XML strings. Each public builder picks a root
 * element and a list of element name/value pairs, and build() writes them in that order, skipping
 * null values and escaping the text. amount() and date() format optional values and return null
 * when there is nothing to format, so those elements drop out instead of appearing empty.
 */
package hr.telleza.android.jimba.telenor.payments;

import android.content.Context;

import hr.telleza.android.jimba.telenor.payments.model.DomesticPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.model.P2PPaymentOrder;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderCrossborderTransferTN;

import java.util.Calendar;

/**
 * The XML documents of the payment reports: the order's data that the report service
 * (UploadFileTask with type "pdf", CommunicationLoader for e-mail) turns into a PDF or HTML with
 * the template the caller names. One element per field, in the order given.
 */
public final class PaymentReportXml {

    /**
     * Holds only static builders and is never instantiated.
     */
    private PaymentReportXml() {
    }

    public static String buildDomesticPaymentXml(Context context, DomesticPaymentOrder order) {
        // Writes the same elements as buildDomesticPaymentXmlV2; the pending variant differs only
        // in its root name.
        return domestic("PaymentOrder", order);
    }

    public static String buildPendingDomesticPaymentXml(Context context, DomesticPaymentOrder order) {
        // Writes the same elements as the other domestic builders, under the root
        // PendingPaymentOrder.
        return domestic("PendingPaymentOrder", order);
    }

    public static String buildDomesticPaymentXmlV2(Context context, DomesticPaymentOrder order) {
        return domestic("PaymentOrder", order);
    }

    public static String buildFcyPaymentXml(Context context, FCYPaymentOrder order, String title, PaymentOrderBankTN bank, String countryCode) {
        // Bank name and SWIFT come from the order's bank info when it has one, otherwise from the
        // bank argument, and are left out when neither exists. The creditor country is the
        // countryCode argument, and Charges is "SHA" for an express order and "OUR" otherwise.
        return build("PaymentOrderInternational",
                "Title", title,
                "DebtorName", order.getDebtor() != null ? order.getDebtor().getName() : null,
                "DebtorAccount", order.getAccount() != null ? order.getAccount().getAccountNumber() : null,
                "CreditorName", order.getCreditor() != null ? order.getCreditor().getName() : null,
                "CreditorAddress", order.getCreditor() != null ? order.getCreditor().getAddress() : null,
                "CreditorCity", order.getCreditor() != null ? order.getCreditor().getCity() : null,
                "CreditorCountry", countryCode,
                "CreditorAccount", order.getSettlementAccount(),
                "BankName", order.getBankInfo() != null ? order.getBankInfo().getBankName() : bank != null ? bank.getBankName() : null,
                "BankSwift", order.getBankInfo() != null ? order.getBankInfo().getSwiftCode() : bank != null ? bank.getSwiftCode() : null,
                "Amount", amount(order.getCurrency()),
                "Currency", order.getCurrency() != null ? order.getCurrency().getCode() : null,
                "Charges", order.getExpress() ? "SHA" : "OUR",
                "PurposeCode", order.getPurposeCode(),
                "Description", order.getStatistics() != null ? order.getStatistics().getTransactionDescription() : null,
                "DueDate", order.getDueDate(),
                "OrderId", order.getOrderId());
    }

    public static String buildP2PPaymentXml(Context context, P2PPaymentOrder order) {
        // With no profile, the creditor name comes from the order.
        return p2p(order, null);
    }

    public static String buildP2PPaymentXmlWithProfile(Context context, P2PPaymentOrder order, IndividualProfileTN profile) {
        return p2p(order, profile);
    }

    public static String buildPaymentOrderXml(Context context, ITransactionWrapper transaction, String title) {
        // DebtorAccount is the transaction's counterparty IBAN and CreditorAccount is its own
        // IBAN. PurposeCode carries the reference text, and ValueDate carries the booking date in
        // dotted form.
        return build("PaymentOrder",
                "Title", title,
                "Id", transaction.getId(),
                "DebtorName", transaction.getDebtor() != null ? transaction.getDebtor().getName() : null,
                "DebtorAccount", transaction.getCounterpartyIban(),
                "CreditorName", transaction.getCreditor() != null ? transaction.getCreditor().getName() : null,
                "CreditorAccount", transaction.getIban(),
                "Amount", amount(transaction.getBillingCurrency()),
                "Currency", transaction.getBillingCurrency() != null ? transaction.getBillingCurrency().getCode() : null,
                "PurposeCode", transaction.getReferenceText(),
                "Description", transaction.getPurpose(),
                "ValueDate", date(transaction.getBookingDate()));
    }

    public static String buildPaymentOrderXml(Context context, PaymentOrderCrossborderTransferTN transfer, String title) {
        // Writes fewer elements than the FCY order: no accounts, addresses or bank. Charges is the
        // transfer's charge value, written as is.
        return build("PaymentOrderInternational",
                "Title", title,
                "Id", transfer.getInstructionIdentification(),
                "DebtorName", transfer.getDebtor() != null ? transfer.getDebtor().getName() : null,
                "CreditorName", transfer.getCreditor() != null ? transfer.getCreditor().getName() : null,
                "Amount", amount(transfer.getAmount()),
                "Currency", transfer.getAmount() != null ? transfer.getAmount().getCode() : null,
                "Charges", transfer.getCharge(),
                "ValueDate", date(transfer.getValueDate()));
    }

    /**
     * The document of a transaction's report (payment order, pending or rejected order).
     */
    public static String buildReportTitle(Context context, ITransactionWrapper transaction, String title) {
        // Returns exactly the PaymentOrder document that buildPaymentOrderXml builds for the
        // transaction.
        return buildPaymentOrderXml(context, transaction, title);
    }

    private static String domestic(String root, DomesticPaymentOrder order) {
        // Amount is formatted from the order's amount boxed as a Double. ExecutionDate and Fee are
        // left out when the order has no execution date or no charge.
        return build(root,
                "DebtorName", order.getDebtor() != null ? order.getDebtor().getName() : null,
                "DebtorAccount", order.getAccount() != null ? order.getAccount().getAccountNumber() : null,
                "CreditorName", order.getRecipientName(),
                "CreditorAddress", order.getRecipientAddress(),
                "CreditorCity", order.getRecipientCity(),
                "CreditorAccount", order.getCreditorAccount(),
                "Amount", FormatHelper.formatAmount(Double.valueOf(order.getAmount())),
                "Currency", order.getCurrency(),
                "PurposeCode", order.getPurposeCode(),
                "Purpose", order.getPurpose(),
                "ReferenceModel", order.getReferenceModel(),
                "Reference", order.getCreditorReference(),
                "ExecutionDate", order.getExecutionDate() != null ? FormatHelper.formatDate(order.getExecutionDate()) : null,
                "Fee", amount(order.getCharge()));
    }

    private static String p2p(P2PPaymentOrder order, IndividualProfileTN profile) {
        // CreditorName prefers the given profile's full name over the order's creditor name.
        return build("P2PPaymentOrder",
                "DebtorName", order.getDebtor() != null ? order.getDebtor().getName() : null,
                "DebtorAccount", order.getAccount() != null ? order.getAccount().getAccountNumber() : null,
                "CreditorName", profile != null ? profile.getFullName() : order.getCreditorName(),
                "CreditorIdentifier", order.getCreditorIdentifier(),
                "CreditorAccount", order.getCreditorAccountNumber(),
                "Amount", FormatHelper.formatAmount(Double.valueOf(order.getAmount())),
                "Currency", order.getCurrency() != null ? order.getCurrency().getCode() : null,
                "Purpose", order.getPurpose(),
                "Notes", order.getNotes(),
                "Fee", amount(order.getFee()));
    }

    private static CharSequence amount(CurrencyTN currency) {
        // Returns null for a missing currency or amount, so build() leaves the element out.
        return currency != null && currency.getAmount() != null ? FormatHelper.formatAmount(currency.getAmount()) : null;
    }

    private static String date(Calendar calendar) {
        // Returns null for a missing date; otherwise it uses FormatHelper's dotted date format.
        return calendar != null ? FormatHelper.formatDotDate(calendar) : null;
    }

    /**
     * Writes &lt;root&gt; with one child element per name/value pair; null values are left out.
     */
    private static String build(String root, Object... pairs) {
        // Starts with the XML declaration and opens the root. Element names and the root are
        // written without escaping, so they must be valid element names.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><").append(root).append('>');
        // Steps over name/value pairs. With an odd count the last name has no value and is
        // skipped, so (A, 1, B) writes only <A>1</A>.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A null value writes no element. For example, the pairs ("Title", "R&D", "Fee", null)
            // under root X give <X><Title>R&amp;D</Title></X> after the declaration.
            if (pairs[i + 1] != null) {
                xml.append('<').append(pairs[i]).append('>').append(escape(pairs[i + 1].toString()))
                        .append("</").append(pairs[i]).append('>');
            }
        }
        return xml.append("</").append(root).append('>').toString();
    }

    private static String escape(String text) {
        // & is replaced first; if it came later it would turn the &lt; and similar entities
        // already written into &amp;lt;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
