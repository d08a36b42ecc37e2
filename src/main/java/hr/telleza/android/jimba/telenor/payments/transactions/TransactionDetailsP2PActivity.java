/*
 * Shows a person-to-person transfer's details from the inherited transaction, adapter and
 * listView, and drives the follow-up actions the screen offers. initViews captures the recipient
 * contact, payment type and status, then calls refresh(); it builds the list at once only for
 * transactions that are not cleared. The picture callbacks and location results rebuild the list
 * later. Footer buttons lead to a confirmation dialog, location editing and a secondary action
 * that opens the email or mobile payment screen. Submitting a value creates a payment order with
 * the transaction's parties swapped, and a loaded account list is stored in the session before the
 * transactions list is reopened.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.model.P2PPaymentOrder;
import hr.telleza.android.jimba.telenor.payments.p2p.P2EmailActivity;
import hr.telleza.android.jimba.telenor.payments.p2p.P2MobileActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountCreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountDebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentOrderTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptFastCashTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePaymentOrderTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionDetailsResultHandler;

import java.util.ArrayList;
import java.util.UUID;

public class TransactionDetailsP2PActivity extends TransactionDetailsMainActivity implements
        ChoiceListener, ButtonListener, AcceptFastCashErrorHandler, AcceptFastCashResultHandler,
        CustomerAccountErrorHandler,
        CustomerAccountResultHandler, TransactionDetailsResultHandler, CommunicationErrorListener, CommunicationResultListener {

    /**
     * Both fields start as empty strings, so the "@" check in onSecondaryAction and the
     * equalsIgnoreCase in onResult work before initViews fills them. transactionStatus prefers the
     * transfer status code and falls back to the location.
     */
    private String recipientContact = "", transactionStatus = "";
    /**
     * Built only in onSecondaryAction's non-pending branch, and sent to the payment screen as an
     * extra.
     */
    private P2PPaymentOrder paymentOrder;
    private String imageUrl;
    /**
     * Read only as a fallback for the expense-type row and the creditor name, and null-checked
     * each time.
     */
    private PaymentOrderTransferTN transferOrder;
    /**
     * Compared with "p2p email" in onSecondaryAction to choose the email screen over the mobile
     * one.
     */
    private String deliveryChannel;
    /**
     * Copied from the transaction's counterparty address in initViews. When it equals
     * P2P_PAYMENT_PENDING's text, the secondary action skips building an order.
     */
    private String paymentType;

    @Override
    protected final void addDetailsFooter() {
        // The guard works here because this method always attaches the footer at its end, whatever
        // actionsEnabled is.
        if (listView.getFooterViewsCount() > 0) {
            //attach it only once
            return;
        }

        View footer;
        // Future and pending transactions get the P2P footer layout, and all others the plain one.
        // The location is read without a null check, so it must be non-null here.
        if((transaction.getLocation().equalsIgnoreCase("future"))||(transaction.getLocation().equalsIgnoreCase("pending"))) {
             footer = getLayoutInflater().inflate(R.layout.foot_detail_p2p, listView, false);
        }
        else{
             footer = getLayoutInflater().inflate(R.layout.foot_detail, listView, false);

        }
        ((FontButton)footer.findViewById(R.id.show_repeat)).setVisibility(View.GONE);
        ((FontButton)footer.findViewById(R.id.show_repeat)).setEnabled(false);
        // show_repeat is hidden and disabled. Clicks on show_note and icon_mark reach the base
        // class through onClick.
        footer.findViewById(R.id.icon_date).setVisibility(View.GONE);
        ((FontButton)footer.findViewById(R.id.show_note)).setOnClickListener(this);
        ((FontButton)footer.findViewById(R.id.icon_mark)).setOnClickListener(this);

        // Only a "credit" terminal id, in any case, hides the location controls. Otherwise the
        // button is relabelled to edit the location and is handled in onClick.
        if(transaction.getTerminalId()!=null && transaction.getTerminalId().equalsIgnoreCase("credit")) {
            footer.findViewById(R.id.icon_location).setVisibility(View.GONE);
            footer.findViewById(R.id.show_location).setVisibility(View.GONE);
        }
        else{
            ((ImageView)footer.findViewById(R.id.icon_location)).setVisibility(View.VISIBLE);
            ((FontButton)footer.findViewById(R.id.show_location)).setVisibility(View.VISIBLE);
            ((FontButton)footer.findViewById(R.id.show_location)).setText(getString(R.string.text_edit_location));
            ((FontButton)footer.findViewById(R.id.show_location)).setOnClickListener(this);
        }


        // Take-back is offered while the bank can still cancel the payment (canBeCanceled, a Boolean that may be null).
        if(Boolean.TRUE.equals(transaction.isPending())){
            ((ImageView)footer.findViewById(R.id.icon_photo)).setVisibility(View.VISIBLE);
            ((FontButton)footer.findViewById(R.id.show_photo)).setVisibility(View.VISIBLE);
            ((FontButton)footer.findViewById(R.id.show_photo)).setOnClickListener(this);
        }

        // icon_actions appears when any listed control is visible. Here that can be show_note,
        // show_location, icon_mark or show_photo, depending on the steps above and the layout.
        FontButton listAction = footer.findViewById(R.id.list_action);
        if (actionsEnabled) {
            listAction.setVisibility(View.VISIBLE);

            if (footer.findViewById(R.id.show_repeat).getVisibility()==View.VISIBLE
                    ||footer.findViewById(R.id.show_note).getVisibility()==View.VISIBLE
                    ||footer.findViewById(R.id.show_location).getVisibility()==View.VISIBLE
                    ||footer.findViewById(R.id.icon_mark).getVisibility()==View.VISIBLE
                    ||footer.findViewById(R.id.show_photo).getVisibility()==View.VISIBLE
                    ||footer.findViewById(R.id.icon_note).getVisibility()==View.VISIBLE)
                //enable actions
                footer.findViewById(R.id.icon_actions).setVisibility(View.VISIBLE);

            listAction.setOnClickListener(this);

            // Terminal ids containing "debit" label the button Reply; other ids and null label it
            // Make payment. Its click goes to openBillMeLater in onClick.
            listAction.setText(getString(transaction.getTerminalId()!=null
                    &&(transaction.getTerminalId().toLowerCase().contains("debit"))
                    ? R.string.text_reply : R.string.text_make_payment));

        } else {
            listAction.setVisibility(View.GONE);
            footer.findViewById(R.id.icon_actions).setVisibility(View.GONE);
        }

        listView.addFooterView(footer);
    }

    @Override
    public final void onSuccess() {
        MessageDialog.show(getSupportFragmentManager(),
                getString(R.string.menu_name_p2p), getString(R.string.update_payment_cancelled),
                getString(R.string.dialog_button_ok), 1, "TransactionDetailsP2PActivity");
    }

    @Override
    protected final void onDocumentReady() {

        // imageUrl is null until onTransferPictureLoaded runs, and it is passed on as it is.
        PictureDialog.showPicture(getSupportFragmentManager(), imageUrl);
    }

    @Override
    protected final void onSecondaryAction() {

        Class<?> targetActivity;
        // A pending P2P payment goes to the email screen only when deliveryChannel is "p2p email",
        // and to the mobile screen otherwise. This branch does not build paymentOrder, so the
        // extra carries whatever the field already holds.
        if (paymentType != null && paymentType.equals(PaymentType.P2P_PAYMENT_PENDING.toString())) {
            targetActivity = (TelenorUtils.equalsByString(deliveryChannel, "p2p email"))
                    ? P2EmailActivity.class
                    : P2MobileActivity.class;
        } else {

            // Other payments are prefilled from the transaction, which needs a debtor, a billing
            // currency and an amount. The purpose becomes the source account, and the debtor
            // becomes the creditor.
            AccountTN from = new AccountTN();
            from.setAccountNumber(transaction.getPurpose());

            paymentOrder = new P2PPaymentOrder();
            paymentOrder.setAccount(from);
            paymentOrder.setCreditorName(transaction.getDebtor().getName());
            paymentOrder.setCreditorIdentifier(FormatHelper.formatAddress(transaction.getDebtor().getAddress(), false));
            paymentOrder.setAmount(transaction.getBillingCurrency().getAmount().doubleValue());

            // An "@" in the recipient contact or in the reference text, or an email delivery
            // channel, picks the email screen; otherwise the mobile screen opens.
            targetActivity = (recipientContact.contains("@")
                    || transaction.getReferenceText().contains("@")
                    || TelenorUtils.equalsByString(deliveryChannel, "p2p email"))
                    ? P2EmailActivity.class
                    : P2MobileActivity.class;
        }
        startActivity(new Intent(this, targetActivity)
                .putExtra("rs.brarilor.EXTRA_PAYMENT_ORDER", paymentOrder));
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // A missing debtor leaves recipientContact as "", so the later "@" check on it is false.
        recipientContact = transaction.getDebtor() != null
                ? FormatHelper.formatAddress(transaction.getDebtor().getAddress(), false) : "";
        paymentType = transaction.getCounterpartyAddress();
        transactionStatus = transaction.getTransferStatus()!=null ? transaction.getTransferStatus().getCode() :
                transaction.getLocation();

        // isCleared is read before refresh(), so the early return uses the state from before that
        // call. Transactions that are not cleared get their list built at once.
        boolean beneficiaryPicture = transaction.isCleared();
        refresh();
        if (beneficiaryPicture) {
            return;
        }

        buildDetailsList();
    }

    /**
     * Most rows here are added even when their value is null or empty; only the recipient and
     * location rows depend on a condition.
     */
    private void buildDetailsList() {
        Bitmap image = null;
        String recipientName;

        if (imageUrl != null) {
            image = TelenorUtils.loadScaledBitmap(imageUrl,
                    getResources().getDimensionPixelSize(R.dimen.avatar_size));
        }

        // The expense-type row shows the status code, else the transfer order's priority, else an
        // empty string.
        if (transaction.getStatusCode() != null) {
            recipientName = transaction.getStatusCode();
        } else {
            recipientName = transferOrder != null
                    && transferOrder.getPriority() != null
                    ? transferOrder.getPriority() : "";
        }

        adapter.setNotifyOnChange(false);
        adapter.clear();

        // put details data in list
        adapter.addItem(new TransactionListItem(getString(R.string.label_transaction_purpose_code),
                transaction.getReferenceText(),image, 0,0));
        // A missing billing currency or amount passes null to formatAmount, and the currency code
        // falls back to "".
        adapter.addItem(new TransactionListItem(getString(R.string.label_transaction_amount),
                FormatHelper.formatAmount(transaction.getBillingCurrency() != null &&
                        transaction.getBillingCurrency().getAmount() != null ?
                        transaction.getBillingCurrency().getAmount() : null).toString(),
                transaction.getBillingCurrency() != null ? transaction.getBillingCurrency().getCode() : "",3,1));
        adapter.addItem(new TransactionListItem(getString(R.string.label_reference_number),
                transaction.getMerchantName(), -1,-1));
        adapter.addItem(new TransactionListItem(getString(R.string.label_date),
                FormatHelper.formatBelgradeDate(transaction.getValueDate()), -1,2));
        adapter.addItem(new TransactionListItem(getString(R.string.label_account_number),
                FormatHelper.formatAccountNumber(getApplicationContext(), transaction.getPurpose()),1,3));
        // The type row takes the transaction creditor's name, then the transfer order creditor's
        // name, else null.
        adapter.addItem(new TransactionListItem(getString(R.string.label_transaction_type),
                transaction.getCreditor()!= null ? transaction.getCreditor().getName() :
                        transferOrder != null && transferOrder.getCreditor() != null ? transferOrder.getCreditor().getName() : null, -1,4));
        // The status text comes from the transaction's location even when a transfer status code
        // exists.
        adapter.addItem(new TransactionListItem(getString(R.string.label_status),
                TransactionStatusLabels.getStatusText(
                        this, transaction.getLocation()), -1,5));
        adapter.addItem(new TransactionListItem(getString(R.string.label_transaction_type_expense),
                recipientName, -1, 6));
        // Same derivation as transactionStatus in initViews, but done at rebuild time. With no
        // transfer status, the location must be non-null for the contains checks below.
        String currentStatus = transaction.getTransferStatus()!=null ? transaction.getTransferStatus().getCode() :
                transaction.getLocation();

        // rejected and canceled transactions don't show the recipient
        if(!currentStatus.contains("rejected")
                && !ExecutionStatus.rejected_code_num.getCode().equals(currentStatus)
                && !currentStatus.contains("canceled")
                && !ExecutionStatus.canceled.getCode().equals(currentStatus)) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_recipient),
                    transaction.getDebtor() != null ? transaction.getDebtor().getName() : null,
                    transaction.getNote() != null ?
                            TelenorUtils.loadScaledBitmap(transaction.getNote(),
                                    getResources().getDimensionPixelSize(R.dimen.avatar_size)) : null));
        }

        adapter.addItem(new TransactionListItem(getString(R.string.label_purpose_code),
                FormatHelper.formatAddress(transaction.getDebtor()!=null ?
                        transaction.getDebtor().getAddress() : null, true),-1,9));
        // Any non-null geolocation adds this row, even when its mapped address is null or empty.
        if(geolocation!=null){
            adapter.addItem(new TransactionListItem(getString(R.string.label_location), geolocation.getMappedAddress(),
                    2, 13));
        }

        adapter.notifyDataSetChanged();
        // The footer is only added for a debit terminal id, or when the status captured in
        // initViews equals the canceled code. All other transactions get no footer.
        if((TelenorUtils.equalsByString(transaction.getTerminalId(),"debit"))
                || (TelenorUtils.equalsByString(transactionStatus,ExecutionStatus.canceled.getCode())))
        addDetailsFooter();

        //set the list adapter only once
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public final void onResult(CommandResultTN resultTN) {

        // referenceNumber is the value stored by onValueSubmitted and is formatted into the
        // success text. The dialog is tagged TRANSACTION_DETAILS_MAIN with code 0.
        MessageDialog.show(getSupportFragmentManager(),
                getString(R.string.dialog_title_success),
                getString(R.string.text_accept_fast_cash, referenceNumber),
                getString(R.string.dialog_button_close),
                0,
                "TRANSACTION_DETAILS_MAIN",
                R.drawable.ic_ok_white);
    }

    @Override
    public final void onResult(TransactionTN transactionTN) {
    }

    @Override
    public final void onTransferPictureLoaded(String imageUrl) {
        this.imageUrl = imageUrl;
        // Only the literal text "null" is excluded, so a null reference also marks the transaction
        // checked. buildDetailsList skips the bitmap for null but not for "null".
        if(!"null".equals(imageUrl)) {
            transaction.markChecked(true);
        }
        buildDetailsList();
    }

    @Override
    public final void onResult(ResultHolderTN resultHolderTN) {

        // A null result does nothing. Otherwise the loaded accounts replace the session's list
        // before the default account is looked up.
        if (resultHolderTN != null) {
            ArrayList<AccountTN> accounts = TelenorUtils.toArrayList(resultHolderTN.getItems());
            UserSession.requireSession().setAccounts(accounts);

            AccountTN selectedAccount = AccountHelper.getDefaultAccount();

            if (selectedAccount != null) {

                // The list opens on the pending tab when transactionStatus equals the pending
                // filter's name in any case, and on the future tab otherwise. This screen then
                // finishes; with no default account, the user stays here.
                startActivity(new Intent(TransactionDetailsP2PActivity.this,
                        TransactionsListActivity.class)
                        .putExtra("shownTab",
                                transactionStatus.equalsIgnoreCase(TransactionFilter.pending.toString()) ? TransactionFilter.pending
                                        : TransactionFilter.future)
                        .putExtra("rs.brarilor.ACCOUNT", selectedAccount));
                TransactionDetailsP2PActivity.this.finish();
            }
        }
    }

    @Override
    public final boolean onTransferPictureError(ClientException e) {

        // Both branches rebuild the list without a new avatar and report the error as handled;
        // only server errors also show a dialog.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(),
                    getString(R.string.dialog_title_server_error),
                    getString(R.string.dialog_message_server_error));
            buildDetailsList();
            return true;
        }
        buildDetailsList();

        return true;
    }

    @Override
    public final void onChoice(int action) {
        // Action 1 loads customer accounts, and the result arrives in onResult(ResultHolderTN).
        // Every other action goes to the base class.
        if (action == 1) {
            new CustomerAccountLoader()
                    .configure(new ArrayList(), new ArrayList(),
                            Integer.valueOf(50),
                            Integer.valueOf(1), "", "")
                    .execute(getSupportFragmentManager());
        } else {
            super.onChoice(action);
        }
    }

    @Override
    public final void onValueSubmitted(String message) {

        // Stored so onResult(CommandResultTN) can show it in its success text.
        this.referenceNumber=message;
        CustomerAccountDebtorTN creditor = transaction.getDebtor();
        PostalAddressTN debtorAddress = creditor != null ? transaction.getDebtor().getAddress() : null;
        PostalAddressTN payeeAddress = transaction.getCreditor() != null ? transaction.getCreditor().getAddress() : null;

        CreatePaymentOrderTask loader = new CreatePaymentOrderTask();
        // Each call gets a fresh random UUID as its first argument. The transaction's debtor fills
        // the CreditorTN and its creditor fills the DebtorTN, so the new order runs the other way.
        // A missing party or address becomes null in each field.
        loader.withArguments(UUID.randomUUID().toString(),
                referenceNumber,
                new CreditorTN(
                        creditor != null ? transaction.getDebtor().getName() : null, /*name*/
                        debtorAddress != null ? FormatHelper.formatAddress(debtorAddress, false) : null, /*address*/
                        debtorAddress != null ? debtorAddress.getPostCode() : null, /*zipCode*/
                        debtorAddress != null ? debtorAddress.getTown() : null/*city*/
                ),
                new DebtorTN(
                        transaction.getCreditor() != null ? transaction.getCreditor().getName() : null, /*name*/
                        payeeAddress != null ? FormatHelper.formatAddress(payeeAddress, false) : null, /*address*/
                        payeeAddress != null ? payeeAddress.getPostCode() : null, /*zipCode*/
                        payeeAddress != null ? payeeAddress.getTown() : null/*city*/
                ),
                transaction.getCounterpartyIban(), /*destinationAccountNumber*/
                transaction.getIban(), /*Account number from transaction*/
                transaction.getPurpose(),
                transaction.getReferenceText(), /*purposeCode*/
                transaction.getStatusCode(),
                "",
                transaction.getCounterpartyAddress(),
                transaction.getPlace(),
                new CreditorBankTN("", "", "", "", "", ""),
                transaction.getBillingCurrency(),/*amount and currency*/
                transaction.getMerchantId(),
                transaction.getCardholderName(),
                transaction.getValueDate(), /*date*/
                transaction.getBookingDate(),
                "", "",
                false,
                "",
                "",
                transaction.getGeolocation(),
                "0",
                new ArrayList(),
                new ArrayList(),
                new ArrayList(),
                null);
        loader.execute(getSupportFragmentManager());
    }

    @Override
    public final boolean onCustomerAccountError(ClientException e) {
        // Non-server errors show a system error and are reported as handled.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(
                    getSupportFragmentManager(),
                    getString(R.string.dialog_title_server_error),
                    getString(R.string.dialog_message_server_error));
        } else {
            MessageDialog.show(getSupportFragmentManager(),
                    getString(R.string.menu_name_p2p), getString(R.string.system_error));
        }

        return true;
    }

    @Override
    public final void onReplacementRequested(int action) {
        // Only action 1 does anything: it accepts fast cash by transaction id when the debtor's
        // address formats to an empty string, and by merchant name otherwise. It needs a non-null
        // debtor.
        if (action == 1) {
            if(FormatHelper.formatAddress(transaction.getDebtor().getAddress(), false).equals("")){
                new AcceptFastCashTask()
                        .withArguments(transaction.getId(), "client")
                        .execute(getSupportFragmentManager());
            }
            else {
                new AcceptFastCashTask()
                        .withArguments(transaction.getMerchantName(), "client")
                        .execute(getSupportFragmentManager());
            }
        }
    }

    @Override
    public final boolean handleError34(ClientException e) {

        FragmentManager fm;
        String title, message;

        // Shows the same dialogs as onCustomerAccountError, and the error is always reported as
        // handled.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            fm = getSupportFragmentManager();
            title = getString(R.string.dialog_title_server_error);
            message = getString(R.string.dialog_message_server_error);
        } else {
            fm = getSupportFragmentManager();
            title = getString(R.string.menu_name_p2p);
            message = getString(R.string.system_error);
        }
        MessageDialog.show(fm, title, message);
        return true;
    }

    @Override
    public final boolean onInitiateCommunicationError(ClientException ex) {
        // Only server errors are handled here. Other errors return false and are left to the
        // caller.
        if (ErrorCodes.isServerError(ex.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(),
                    getString(R.string.dialog_title_server_error),
                    getString(R.string.dialog_message_server_error));
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked GeolocationTN first updates the transaction, then the inherited geolocation
        // field that buildDetailsList reads, so that copy must come before the rebuild. The
        // location is then submitted with a null second argument.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            GeolocationTN geolocation = data.getParcelableExtra("EXTRA_PICKED_LOCATION");
            if (geolocation != null) {
                applyGeolocation(geolocation);
                this.geolocation = transaction.getGeolocation();
                buildDetailsList();
                submitLocation(transaction.getGeolocation(), null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // show_photo asks for confirmation with buttons coded 1 and 0, and list_action opens
        // openBillMeLater. Other ids, including show_note and icon_mark, go to the base class.
        if (v.getId() == R.id.show_location) {
            showEmailDialog(false);
        }
        else if (v.getId() == R.id.show_photo) {
            MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.menu_name_p2p),
                    getString(R.string.titre_dialog_ask_for_your_reason),
                    getString(R.string.remove_mandate),
                    1,
                    getString(R.string.button_cancel),
                    0,
                    Boolean.TRUE,
                    "TransactionDetailsP2PActivity");
        }
        else if (v.getId() == R.id.list_action) {
            openBillMeLater();
        }
        else{
            super.onClick(v);
        }
    }

}
