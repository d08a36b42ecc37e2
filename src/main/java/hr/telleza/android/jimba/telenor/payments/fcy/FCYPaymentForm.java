/*
 * Static helpers that set up the parts a foreign-currency form shares and turn whatever the caller
 * handed over into an FCYPaymentOrder. A form calls setupAccounts and keeps its list, so spinner
 * positions index that list; selectAccount later moves the same spinner by account number.
 * orderFrom(Intent) tries the sources in a fixed order, and the first one found wins. Each
 * converted source goes through the private order() builder, which resolves the paying account by
 * number and takes the purpose code from the first statistics entry.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.adapter.BankSearch;
import hr.telleza.android.jimba.telenor.payments.model.FCYPaymentOrder;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.DateEditPicker;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderBankInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderCrossborderTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderDraftCrossborderTransferNewTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderStatisticsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentTemplateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * What the two forms that build an FCYPaymentOrder share (FCYNewPaymentActivity and
 * DomesticPaymentNonResidentsActivity): the paying-account spinner, today's date, the bank search,
 * and the order their callers hand over: an order (rs.brarilor.EXTRA_PAYMENT_ORDER), a transaction
 * or transfer to repeat (EXTRA_TRANSACTION), a template or beneficiary to pay
 * (rs.brarilor.PickedItem), or a loaded draft (EXTRA_TRANSACTION_IDENTIFICATION names it).
 */
public final class FCYPaymentForm {

    private FCYPaymentForm() {
    }

    /** Lists the session's accounts in the spinner and returns them (never null). */
    public static ArrayList setupAccounts(Activity activity, Spinner spinner) {
        // A null list from the session becomes an empty one, so callers can test isEmpty() instead
        // of null.
        ArrayList accounts = UserSession.requireSession().getAccounts();
        if (accounts == null) {
            accounts = new ArrayList();
        }
        ArrayList labels = new ArrayList();
        // Label i is account i's number, so spinner position i matches index i of the returned
        // list.
        for (Object account : accounts) {
            labels.add(((AccountTN) account).getAccountNumber());
        }
        spinner.setAdapter(new ArrayAdapter(activity, R.layout.domestic_payment_activity_2, labels));
        return accounts;
    }

    /**
     * Sets today (the bank's day, at the device's midnight as the picker holds a picked day, so
     * that it shows and is formatted as that day) as the picker's date and returns it.
     */
    public static Date setToday(DateEditPicker picker) {
        Calendar today = FormatHelper.parseCalendar(FormatHelper.formatBelgradeDate(Calendar.getInstance()));
        // The same instant goes to the picker and back to the caller, so both start equal.
        picker.setDate(today.getTime());
        return today.getTime();
    }

    /** The SWIFT bank search on the field, with the form's pick listener and text watcher. */
    public static void setupBankSearch(Activity activity, LabelEditText field, AdapterView.OnItemClickListener listener,
            TextWatcher watcher) {
        field.setAdapter(new BankSearch(activity, 10, R.layout.account_details_fragment));
        field.setOnItemClickListener(listener);
        field.addTextWatcher(watcher);
    }

    /** Selects the account with the number in the spinner; another number leaves it as it is. */
    public static void selectAccount(Spinner spinner, ArrayList accounts, String accountNumber) {
        // Hyphens are removed on both sides, so "160-0000-12" matches "160000012". Each match sets
        // the selection, so the last one wins, and a null number changes nothing.
        for (int i = 0; accountNumber != null && i < accounts.size(); i++) {
            if (accountNumber.replace("-", "").equals(((AccountTN) accounts.get(i)).getAccountNumber().replace("-", ""))) {
                spinner.setSelection(i);
            }
        }
    }

    /** The order the caller's intent hands over, or null when it hands over none. */
    public static FCYPaymentOrder orderFrom(Intent intent) {
        // A ready order is returned as is. Otherwise EXTRA_TRANSACTION is tried, then
        // rs.brarilor.PickedItem.
        FCYPaymentOrder order = intent.getParcelableExtra("rs.brarilor.EXTRA_PAYMENT_ORDER");
        if (order != null) {
            return order;
        }
        Parcelable transaction = intent.getParcelableExtra("EXTRA_TRANSACTION");
        // The destination account becomes the payee account and the source account becomes the own
        // account. The first statistics entry supplies the purpose code.
        if (transaction instanceof PaymentOrderCrossborderTransferTN) {
            PaymentOrderCrossborderTransferTN transfer = (PaymentOrderCrossborderTransferTN) transaction;
            return order(transfer.getCreditor(), number(transfer.getDestinationAccount()), transfer.getAmount(),
                    transfer.getCreditorBank(), number(transfer.getSourceAccount()), transfer.getOrderStatistics());
        }
        // The payee is built from the creditor's name and address, with the IBAN as payee account
        // and the counterparty IBAN as own account. The statistics carry its purpose text but no
        // purpose code. A transaction of any other type falls through to the picked item.
        if (transaction instanceof ITransactionWrapper) {
            ITransactionWrapper wrapper = (ITransactionWrapper) transaction;
            PostalAddressTN address = wrapper.getCreditor() != null ? wrapper.getCreditor().getAddress() : null;
            order = order(new CreditorTN(wrapper.getCreditor() != null ? wrapper.getCreditor().getName() : null,
                    FormatHelper.formatAddress(address, false), address != null ? address.getTown() : null,
                    address != null ? address.getCountryCode() : null), wrapper.getIban(), wrapper.getBillingCurrency(),
                    null, wrapper.getCounterpartyIban(), null);
            order.setStatistics(new PaymentOrderStatisticsTN(null, null, order.getCurrency(), null, null, null, null,
                    wrapper.getPurpose()));
            return order;
        }
        Parcelable picked = intent.getParcelableExtra("rs.brarilor.PickedItem");
        if (picked instanceof PaymentTemplateTN) {
            PaymentTemplateTN template = (PaymentTemplateTN) picked;
            // The template's bank becomes bank info with name and SWIFT code and no address. Its
            // purpose code is set separately because order() takes one only from statistics.
            order = order(template.getCreditor(), template.getCreditorAccountNumber(), template.getCurrency(),
                    template.getCreditorBank() != null ? new PaymentOrderBankInfoTN(template.getCreditorBank().getBankName(),
                            template.getCreditorBank().getSwiftCode(), null) : null, template.getDebtorAccountNumber(), null);
            order.setPurposeCode(template.getPurposeCode());
            order.setStatistics(new PaymentOrderStatisticsTN(null, null, order.getCurrency(), null, null, null, null,
                    template.getPaymentDescription()));
            return order;
        }
        if (picked instanceof BeneficiaryTN) {
            BeneficiaryTN beneficiary = (BeneficiaryTN) picked;
            // Only the beneficiary's first account is used; with none, the payee account is null.
            // Amount, bank and own account stay empty.
            return order(new CreditorTN(beneficiary.getName(), beneficiary.getAddress(), beneficiary.getCity(),
                    beneficiary.getCountryCode()), beneficiary.getAccounts().size() > 0
                    ? number((PaymentAccountTN) beneficiary.getAccounts().get(0)) : null, null, null, null, null);
        }
        // Null when nothing matched, so the form stays blank unless a draft is loaded.
        return null;
    }

    /** A saved draft as the form's order. */
    public static FCYPaymentOrder orderFrom(PaymentOrderDraftCrossborderTransferNewTN draft) {
        // Uses the same mapping as a crossborder transfer taken from EXTRA_TRANSACTION.
        return order(draft.getCreditor(), number(draft.getDestinationAccount()), draft.getAmount(),
                draft.getCreditorBank(), number(draft.getSourceAccount()), draft.getOrderStatistics());
    }

    private static String number(PaymentAccountTN account) {
        return account != null ? account.getAccountNumber() : null;
    }

    private static FCYPaymentOrder order(CreditorTN creditor, String settlementAccount, CurrencyTN amount,
            PaymentOrderBankInfoTN bank, String ownAccount, ArrayList statistics) {
        FCYPaymentOrder order = new FCYPaymentOrder();
        order.setCreditor(creditor);
        order.setSettlementAccount(settlementAccount);
        order.setCurrency(amount);
        order.setBankInfo(bank);
        // The own account is looked up through AccountHelper by number; a null number skips the
        // lookup.
        order.setAccount(ownAccount != null ? AccountHelper.findAccountByNumber(ownAccount) : null);
        // Only the first statistics entry is kept. Its purpose code becomes a string, so 289 gives
        // "289", and a null code stays null.
        if (statistics != null && !statistics.isEmpty()) {
            PaymentOrderStatisticsTN first = (PaymentOrderStatisticsTN) statistics.get(0);
            order.setStatistics(first);
            order.setPurposeCode(first.getPurposeCode() != null ? String.valueOf(first.getPurposeCode()) : null);
        }
        return order;
    }
}
