/*
 * Shows one transaction as a list of label and value rows, then attaches a footer whose buttons
 * depend on the transfer status code, the payee name and the terminal id ("debit" or "credit").
 * The picture-loaded and picture-error callbacks, and a successful location pick, call
 * buildDetailsList. It rebuilds the rows and then chooses between addDetailsFooter and the
 * inherited addActionFooter. addDetailsFooter records a domestic, internal or standing-order mode,
 * and onSecondaryAction later reads that mode to pick the payment screen it opens. Footer clicks
 * open dialogs, and the dialog callbacks start background tasks for cancelling a transfer, loading
 * customer accounts or creating a payment order. The result and error handlers of those tasks show
 * dialogs, or open the transactions list and finish this screen.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentActivity;
import hr.telleza.android.jimba.telenor.payments.DomesticPaymentNonResidentsActivity;
import hr.telleza.android.jimba.telenor.payments.internal.InternalClientTransferActivity;
import hr.telleza.android.jimba.telenor.payments.standingorders.NewStandingOrderActivity;

import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorBankTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerAccountCreditorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCreditTransferErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCreditTransferResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelCreditTransferTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePaymentOrderTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Displays the details of a single transaction together with a footer holding the
 * actions that are available for the transaction's type.
 */
public class TransactionDetailsActivity extends TransactionDetailsMainActivity implements
    ChoiceListener,
    ButtonListener,
    UploadFileResultHandler, UploadFileErrorHandler,
    CancelCreditTransferErrorHandler,
    CancelCreditTransferResultHandler,
    CustomerAccountErrorHandler,
    CustomerAccountResultHandler,
    CommunicationErrorListener,
    CommunicationResultListener {

    /**
     * File path of the loaded transfer picture, set by onTransferPictureLoaded; buildDetailsList
     * loads the description image from it and onDocumentReady shows it, and it stays null until a
     * picture arrives.
     */
    private String                  transactionId;
    /**
     * Starts as the intent's type extra and is overwritten by buildDetailsList with the transfer
     * status code, or the status code when there is no transfer status; it is forwarded to the
     * non-resident payment screen and selects the tab in onResult.
     */
    private String                  transactionType2;
    /**
     * Exactly one of the three mode flags is set to true by the domestic, internal or
     * standing-order branch of addDetailsFooter, and all three are reset to false in initViews;
     * onSecondaryAction reads domesticMode and internalMode.
     */
    private boolean                 domesticMode;
    private boolean                 internalMode;
    private boolean                 standingOrderMode;
    /**
     * Kind of the arrangement whose account number matches the transaction IBAN, or "" when none
     * matches; set in buildDetailsList and compared against CREDIT_FACILITY in onResult.
     */
    private String                  accountType;
    /**
     * Set to true by the future footer, the domestic footer for non-credit terminals, and the
     * modification or canceled branch.
     */
    private boolean                 footerAdded = false;

    /**
     * {@inheritDoc}
     */
    @Override public void onClick(final View v) {
        // The showStandingOrder button is relabelled by several footers (delete, show rejected
        // transfer), yet every label leads to the same email dialog here.
        switch (v.getId()) {
            case R.id.showStandingOrder: {
                showEmailDialog(false);
                break;
            }
            case R.id.cancel: {
                // Asks for confirmation before cancelling; 1 is passed with the "no" label and 0
                // with the "yes" label, and onChoice handles 1 itself while handing other values
                // to the parent.
                MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.dialog_title),
                    getString(R.string.msg_confirm_transaction_cancel), getString(R.string.modify_order_no),
                    1, getString(R.string.modify_order_yes), 0, true, "TransactionDetailsActivity");
                break;
            }
            // Buttons such as repeatOnce, repeatTwice, downloadPdf, downloadImage and callClient
            // are handled by the parent class.
            default:
                super.onClick(v);
        }
    }

    /**
     * Inflates the footer that fits the transaction's status and binds the actions
     * available for its type.
     */
    @Override protected final void addDetailsFooter() {
        // buildDetailsList can run several times (picture callbacks, picked location), so this
        // guard keeps a second footer from being stacked under the list.
        if (listView.getFooterViewsCount() > 0) {
            return;
        }

        View             footer;
        String           transactionType;

        // Picks the layout. With a transfer status, the codes "future" or "pending" (any case) get
        // the standing-order footer, codes containing "modification" or "canceled", or equal to
        // the modification code, get the buttons layout, and any other code gets the plain footer.
        // Without a transfer status, only the status codes "future" and "pending" get the
        // standing-order footer. Example: no transfer status and status code "Pending" give the
        // standing-order footer.
        footer = transaction.getTransferStatus() != null ?
            transaction.getTransferStatus().getCode().equalsIgnoreCase("future") ||
            transaction.getTransferStatus().getCode().equalsIgnoreCase("pending") ?
            getLayoutInflater().inflate(R.layout.transaction_details_standing_order_footer, listView,
                false) : transaction.getTransferStatus().getCode().contains("modification") ||
            transaction.getTransferStatus().getCode().contains("canceled") ||
            ExecutionStatus.modification_code_num.getCode().equals(transaction.getTransferStatus().getCode()) ? getLayoutInflater().inflate(R.layout.transaction_details_buttons, listView, false) :
            getLayoutInflater().inflate(R.layout.transaction_details_footer, listView, false) : "future".equalsIgnoreCase(transaction.getStatusCode()) ||
            "pending".equalsIgnoreCase(transaction.getStatusCode()) ?
            getLayoutInflater().inflate(R.layout.transaction_details_standing_order_footer, listView,
                false) : getLayoutInflater().inflate(R.layout.transaction_details_footer, listView, false);
        ((FontButton) footer.findViewById(R.id.repeatTwice)).setOnClickListener(this);
        // Every footer layout must contain repeatTwice and downloadImage, since their listeners
        // are set before any branch; later branches may hide them again.
        final FontButton downloadPdf         = (FontButton) footer.findViewById(R.id.downloadPdf);
        final FontButton showStandingOrder   = (FontButton) footer.findViewById(R.id.showStandingOrder);

        ((FontButton) footer.findViewById(R.id.downloadImage)).setOnClickListener(this);

        // The branch key is the transfer status code, else the lower-cased payee name, else "".
        // The first three checks compare it case-sensitively with PaymentType names, while the
        // checks from the QR group onward ignore case.
        transactionType = transaction.getTransferStatus() != null ? transaction.getTransferStatus().getCode()
            : transaction.getPayeeName() != null ? transaction.getPayeeName().toLowerCase() : "";
        // A domestic payment counts only when the terminal id is "debit"; with any other terminal
        // id it continues down the chain of checks.
        if (transactionType.equals(PaymentType.DOMESTIC_PAYMENT.toString()) &&
            transaction.getTerminalId() != null &&
            transaction.getTerminalId().equalsIgnoreCase("debit")) {

            //Domestic transaction
            domesticMode = true;
            // Each mode branch sets all three flags, so onSecondaryAction never sees two modes at
            // once; the branches below leave the flags as they were.
            internalMode = false;
            standingOrderMode = false;
            addDomesticFooter(footer);

        }
        else if (transactionType.equals(PaymentType.INTERNAL_TRANSFER.toString())) {

            //Internal transaction
            internalMode = true;
            standingOrderMode = false;
            domesticMode = false;
            addInternalFooter(footer);

        }
        else if (transactionType.equals(PaymentType.STANDING_ORDER.toString())) {
            //Standing order
            standingOrderMode = true;
            internalMode = false;
            domesticMode = false;
            addStandingOrderFooter(footer);

        }
        else if (transactionType.contains("future")) {

            standingOrderMode = false;
            internalMode = false;
            domesticMode = false;
            addFutureFooter(footer);

        }
        else if (transactionType.contains("modification") ||
            transactionType.contains("canceled") ||
            ExecutionStatus.modification_code_num.getCode().equals(transactionType)) {
            // This branch attaches the footer directly without bindActionButton, so repeatOnce
            // keeps whatever visibility the layout gives it.
            downloadPdf.setOnClickListener(this);
            ((FontButton) footer.findViewById(R.id.repeatTwice)).setOnClickListener(this);
            showStandingOrder.setVisibility(View.VISIBLE);
            showStandingOrder.setOnClickListener(this);
            showStandingOrder.setText(getString(R.string.show_rejected_transfer));
            // Unlike the QR and POS branches, this branch records that a footer was added.
            footerAdded = true;
            listView.addFooterView(footer);
        }

        else {
            // All four QR variants show only the showStandingOrder button, with no repeat action
            // bound.
            if (transactionType.equalsIgnoreCase(PaymentType.QR_PAYMENT.toString()) ||
                transactionType.equalsIgnoreCase(PaymentType.QR_PAYMENT_1.toString()) ||
                transactionType.equalsIgnoreCase(PaymentType.QR_PAYMENT_2.toString()) ||
                transactionType.equalsIgnoreCase(PaymentType.QR_PAYMENT_3.toString())) {

                ((FontButton) footer.findViewById(R.id.repeatTwice)).setVisibility(View.GONE);
                downloadPdf.setVisibility(View.GONE);
                footer.findViewById(R.id.imgRepeatTwice).setVisibility(View.GONE);
                footer.findViewById(R.id.imgStandingOrder).setVisibility(View.GONE);
                footer.findViewById(R.id.downloadImage).setVisibility(View.GONE);
                footer.findViewById(R.id.callClient).setVisibility(View.GONE);
                footer.findViewById(R.id.imgPDVPlus).setVisibility(View.GONE);
                showStandingOrder.setVisibility(View.VISIBLE);
                showStandingOrder.setOnClickListener(this);
                listView.addFooterView(footer);
            }
            else if (transactionType.equalsIgnoreCase(PaymentType.POS_TRANSFER.toString())) {
                ((FontButton) footer.findViewById(R.id.repeatTwice)).setVisibility(View.GONE);
                // bindActionButton runs only after all visibilities are final, because it inspects
                // them to decide whether imgRepeat is shown.
                downloadPdf.setVisibility(View.GONE);
                footer.findViewById(R.id.imgRepeatTwice).setVisibility(View.GONE);
                footer.findViewById(R.id.imgStandingOrder).setVisibility(View.GONE);
                footer.findViewById(R.id.downloadImage).setVisibility(View.GONE);
                footer.findViewById(R.id.callClient).setVisibility(View.GONE);
                footer.findViewById(R.id.imgPDVPlus).setVisibility(View.GONE);

                // Credit POS transactions lose the showStandingOrder button; a null terminal id is
                // treated as non-credit and keeps it.
                if (transaction.getTerminalId() != null && transaction.getTerminalId().equalsIgnoreCase("credit")) {
                    showStandingOrder.setVisibility(View.GONE);
                }
                else {
                    showStandingOrder.setVisibility(View.VISIBLE);
                    showStandingOrder.setOnClickListener(this);
                }

                bindActionButton(footer);
                listView.addFooterView(footer);


            }
            else if (transactionType.equalsIgnoreCase(PaymentType.OTHER_RCDT_OTHE.toString())) {
                // bindActionButton may show imgRepeat, so it is hidden again afterwards; the
                // footer is attached only when actions are enabled, otherwise this type shows no
                // footer.
                hideActionButtons(footer);
                bindActionButton(footer);
                footer.findViewById(R.id.imgRepeat).setVisibility(View.GONE);
                if(actionsEnabled) {
                    listView.addFooterView(footer);
                }
            }
            else if (transactionType.equalsIgnoreCase(PaymentType.MCASH_TRANSFER.toString())) {
                // Handled exactly like the previous type: no secondary buttons, no imgRepeat, and
                // the footer only when actions are enabled.
                hideActionButtons(footer);
                bindActionButton(footer);
                footer.findViewById(R.id.imgRepeat).setVisibility(View.GONE);
                if(actionsEnabled) {
                    listView.addFooterView(footer);
                }
            }
            else {
                // For all remaining types the footer is attached only for the PRENESI type, and
                // then with just the showStandingOrder button.
                hideActionButtons(footer);
                if(transactionType.equalsIgnoreCase(PaymentType.PRENESI.toString())) {
                    showStandingOrder.setVisibility(View.VISIBLE);
                    showStandingOrder.setOnClickListener(this);
                    listView.addFooterView(footer);
                }
            }

        }
    }

    /**
     * Hides every secondary button and icon but leaves repeatOnce, imgRepeat and cancel alone, so
     * callers decide on those afterwards.
     */
    private static void hideActionButtons(final View footer) {
        ((FontButton) footer.findViewById(R.id.repeatTwice)).setVisibility(View.GONE);
        footer.findViewById(R.id.downloadPdf).setVisibility(View.GONE);
        footer.findViewById(R.id.imgRepeatTwice).setVisibility(View.GONE);
        footer.findViewById(R.id.imgStandingOrder).setVisibility(View.GONE);
        footer.findViewById(R.id.showStandingOrder).setVisibility(View.GONE);
        footer.findViewById(R.id.downloadImage).setVisibility(View.GONE);

        footer.findViewById(R.id.callClient).setVisibility(View.GONE);
        footer.findViewById(R.id.imgPDVPlus).setVisibility(View.GONE);
    }

    /**
     * Shows or hides repeatOnce according to the inherited actionsEnabled flag; the footer must
     * contain all the ids checked here, including cancel.
     */
    private void bindActionButton(final View footer) {
        final FontButton actionButton = (FontButton) footer.findViewById(R.id.repeatOnce);
        if(actionsEnabled) {
            actionButton.setVisibility(View.VISIBLE);
            // imgRepeat is made visible only when at least one of the six other buttons is
            // visible; when none is, it keeps its current visibility.
            if ((footer.findViewById(R.id.repeatTwice).getVisibility() == View.VISIBLE) ||
                (footer.findViewById(R.id.downloadPdf).getVisibility() == View.VISIBLE) ||
                (footer.findViewById(R.id.showStandingOrder).getVisibility() == View.VISIBLE) ||
                (footer.findViewById(R.id.downloadImage).getVisibility() == View.VISIBLE) ||
                (footer.findViewById(R.id.cancel).getVisibility() == View.VISIBLE) ||
                (footer.findViewById(R.id.callClient).getVisibility() == View.VISIBLE)) {
                footer.findViewById(R.id.imgRepeat).setVisibility(View.VISIBLE);
            }
            actionButton.setOnClickListener(this);

            // Unlike the equality checks elsewhere, this one matches any terminal id that contains
            // "debit" in any case. Example: "Debit-Card" gets the secondary-transfer label, while
            // null or "credit" gets the repeat-once label.
            if (transaction.getTerminalId() != null &&
                transaction.getTerminalId().toLowerCase().contains("debit")) {
                actionButton.setText(getString(R.string.secondary_transfer_title));
            }
            else {
                actionButton.setText(getString(R.string.transaction_details_profile_action_cta_repeat_once));
            }
        }
        else {
            // With actions disabled both the button and its icon are removed, whatever the branch
            // showed before.
            actionButton.setVisibility(View.GONE);
            footer.findViewById(R.id.imgRepeat).setVisibility(View.GONE);
        }
    }

    /**
     * Used for statuses containing "future"; the showStandingOrder button becomes a delete action,
     * and the cancel button is added for pending transfers.
     */
    private void addFutureFooter(final View footer) {
        ((FontButton) footer.findViewById(R.id.repeatTwice)).setVisibility(View.GONE);
        footer.findViewById(R.id.downloadPdf).setVisibility(View.GONE);
        footer.findViewById(R.id.imgRepeatTwice).setVisibility(View.GONE);
        footer.findViewById(R.id.downloadImage).setVisibility(View.GONE);
        footer.findViewById(R.id.callClient).setVisibility(View.GONE);
        footer.findViewById(R.id.imgPDVPlus).setVisibility(View.GONE);
        // isPending returns a Boolean, so null is checked first and treated as not pending.
        footerAdded = true;
        ((FontButton) footer.findViewById(R.id.showStandingOrder)).setText(getString(R.string.task_details_cta_delete));
        ((FontButton) footer.findViewById(R.id.showStandingOrder)).setOnClickListener(this);

        // Check if cancellable
        if (transaction.isPending() != null && transaction.isPending()) {
            footer.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
            footer.findViewById(R.id.cancel).setOnClickListener(this);
        }
        bindActionButton(footer);
        listView.addFooterView(footer);
    }

    /**
     * addDetailsFooter reaches this method only with terminal id "debit", so the first branch
     * below is the one taken from there.
     */
    private void addDomesticFooter(final View footer) {

        // Domestic transactions show callClient and imgPDVPlus, which the QR, POS and
        // hidden-button paths remove.
        footer.findViewById(R.id.imgPDVPlus).setVisibility(View.VISIBLE);
        footer.findViewById(R.id.callClient).setVisibility(View.VISIBLE);
        footer.findViewById(R.id.callClient).setOnClickListener(this);

        ((FontButton) footer.findViewById(R.id.downloadPdf)).setText(getString(R.string.download_pdf));
        ((FontButton) footer.findViewById(R.id.downloadPdf)).setOnClickListener(this);
        ((FontButton) footer.findViewById(R.id.repeatTwice)).setOnClickListener(this);

        if (transaction.getTerminalId() != null &&
            !transaction.getTerminalId().equalsIgnoreCase("credit")) {
            footerAdded = true;
            footer.findViewById(R.id.imgStandingOrder).setVisibility(View.VISIBLE);
            ((FontButton) footer.findViewById(R.id.showStandingOrder)).setVisibility(View.VISIBLE);
            ((FontButton) footer.findViewById(R.id.showStandingOrder)).setText(getString(R.string.task_details_cta_delete));
            ((FontButton) footer.findViewById(R.id.showStandingOrder)).setOnClickListener(this);

        }
        else {
            // A null or "credit" terminal id hides the delete action here, unlike the internal and
            // standing-order footers, which still show it for a null terminal id.
            footer.findViewById(R.id.imgStandingOrder).setVisibility(View.GONE);
            ((FontButton) footer.findViewById(R.id.showStandingOrder)).setVisibility(View.GONE);

        }


        // A pending domestic transfer gets the cancel button and its icon, and imgStandingOrder is
        // shown again even if the previous branch hid it.
        if (transaction.isPending() != null && transaction.isPending()) {
            footer.findViewById(R.id.imgCancel).setVisibility(View.VISIBLE);
            footer.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
            footer.findViewById(R.id.cancel).setOnClickListener(this);
            footer.findViewById(R.id.imgStandingOrder).setVisibility(View.VISIBLE);
        }
        bindActionButton(footer);
        listView.addFooterView(footer);
    }

    /**
     * Internal transfers never offer repeatTwice but do keep callClient and the PDF download.
     */
    private void addInternalFooter(final View footer) {
        footer.findViewById(R.id.imgPDVPlus).setVisibility(View.VISIBLE);
        footer.findViewById(R.id.callClient).setVisibility(View.VISIBLE);
        footer.findViewById(R.id.callClient).setOnClickListener(this);

        ((FontButton) footer.findViewById(R.id.repeatTwice)).setVisibility(View.GONE);
        footer.findViewById(R.id.imgRepeatTwice).setVisibility(View.GONE);
        ((FontButton) footer.findViewById(R.id.downloadPdf)).setText(getString(R.string.download_pdf));
        ((FontButton) footer.findViewById(R.id.downloadPdf)).setOnClickListener(this);

        // Only a terminal id equal to "credit" hides showStandingOrder; a null terminal id keeps
        // it visible.
        if (transaction.getTerminalId() != null &&
            transaction.getTerminalId().equalsIgnoreCase("credit")) {
            footer.findViewById(R.id.imgStandingOrder).setVisibility(View.GONE);
            ((FontButton) footer.findViewById(R.id.showStandingOrder)).setVisibility(View.GONE);
        }
        else {
            footer.findViewById(R.id.imgStandingOrder).setVisibility(View.VISIBLE);
            ((FontButton) footer.findViewById(R.id.showStandingOrder)).setVisibility(View.VISIBLE);
            ((FontButton) footer.findViewById(R.id.showStandingOrder)).setOnClickListener(this);
        }
        bindActionButton(footer);
        listView.addFooterView(footer);
    }

    /**
     * Same rules as the internal footer, except that repeatTwice stays available and callClient is
     * not touched.
     */
    private void addStandingOrderFooter(final View footer) {

        ((FontButton) footer.findViewById(R.id.downloadPdf)).setText(getString(R.string.download_pdf));
        ((FontButton) footer.findViewById(R.id.downloadPdf)).setOnClickListener(this);
        ((FontButton) footer.findViewById(R.id.repeatTwice)).setOnClickListener(this);

        if (transaction.getTerminalId() != null && transaction.getTerminalId().equalsIgnoreCase("credit")) {
            footer.findViewById(R.id.imgStandingOrder).setVisibility(View.GONE);
            ((FontButton) footer.findViewById(R.id.showStandingOrder)).setVisibility(View.GONE);
        }
        else {
            footer.findViewById(R.id.imgStandingOrder).setVisibility(View.VISIBLE);
            ((FontButton) footer.findViewById(R.id.showStandingOrder)).setVisibility(View.VISIBLE);
            ((FontButton) footer.findViewById(R.id.showStandingOrder)).setOnClickListener(this);
        }
        bindActionButton(footer);
        listView.addFooterView(footer);
    }

    /**
     * Rebuilds all rows from the current transaction, then picks the footer. Callers rely on it
     * being repeatable: the adapter is cleared first and the footer guard in addDetailsFooter
     * keeps the footer single.
     */
    private void buildDetailsList() {

        Bitmap                          creditorImage;
        String                          accountNumber;
        String                          counterpartyAccount;
        boolean                         isCredit;
        String                          transactionType;
        TransactionListItem             item;

        //Check if we have an image to display
        creditorImage = transactionId != null ? TelenorUtils.loadScaledBitmap(transactionId,
            getResources().getDimensionPixelSize(R.dimen.image_size)) : null;

        // Overwrites the intent value, so everything after the first build uses the transaction's
        // own code.
        transactionType2 = transaction.getTransferStatus() != null ?
            transaction.getTransferStatus().getCode() : transaction.getStatusCode();
        // Both lookups fall back to "", so the kind comparisons below need no null check.
        accountType = AccountHelper.findArrangementByAccountNumber(transaction.getIban()) != null ?
            AccountHelper.findArrangementByAccountNumber(transaction.getIban()).getKind() : "";
        counterpartyAccount = AccountHelper.findArrangementByAccountNumber(transaction.getCounterpartyIban()) != null ?
            AccountHelper.findArrangementByAccountNumber(transaction.getCounterpartyIban()).getKind() : "";
        // Only an exact "credit" terminal id (any case) flips the own and counterparty account
        // rows.
        isCredit = "credit".equalsIgnoreCase(transaction.getTerminalId());
        transactionType = transactionType2;
        // Notifications are off while rows are added, so the list refreshes once at the
        // notifyDataSetChanged call below instead of once per row.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        if (transaction.getPurpose() != null && transaction.getPurpose().length() > 0) {

            // When the purpose contains the description prefix, its first space becomes a line
            // break. Example: "Ref: rent May" becomes "Ref:" and "rent May" on two lines.
            final String description2 = transaction.getPurpose().contains(getResources().getString(R.string.description_prefix)) ?
                transaction.getPurpose().replaceFirst(" ", "\n") : transaction.getPurpose();
            item = new TransactionListItem(getString(R.string.label_description), description2,
                creditorImage, 0, 0);
            adapter.addItem(item);
        }
        if ((transaction.getSettlementCurrency() != null &&
            transaction.getSettlementCurrency().getAmount() != null) &&
            transaction.getSettlementCurrency().getCode() != null) {
            item = new TransactionListItem(getString(R.string.custom_amount), FormatHelper.
                formatAmount(transaction.getSettlementCurrency().getAmount()).toString(),
                transaction.getSettlementCurrency().getCode(), 3,
                1);
            adapter.addItem(item);
        }

        if (transaction.getId() != null && transaction.getId().length() > 0) {
            item = new TransactionListItem(getString(R.string.label_transaction_id),
                transaction.getId(), -1,
                -1);
            adapter.addItem(item);
        }
        if (transaction.getBillingCurrency() != null) {
            item = new TransactionListItem(getString(R.string.label_amount_t),
                FormatHelper.formatCurrency(transaction.getBillingCurrency()).toString(),
                -1,
                2);
            adapter.addItem(item);
        }
        if (transaction.getIban() != null && transaction.getIban().length() > 0) {
            // Savings, savings-demand and term-loan accounts show the raw IBAN, and all other
            // kinds, including "", go through formatAccountNumber.
            accountNumber = accountType.equalsIgnoreCase(AccountKind.SAVINGS_ACCOUNT.toString()) ||
                accountType.equalsIgnoreCase(AccountKind.SAVINGS_DEMAND_ACCOUNT.toString()) ||
                accountType.equalsIgnoreCase(AccountKind.TERM_LOAN.toString()) ?
                transaction.getIban() :
                FormatHelper.formatAccountNumber(getApplicationContext(), transaction.getIban());
            // The own-account row gets 1 for debit-side transactions and -1 for credits, and the
            // counterparty row gets the opposite pair.
            item = new TransactionListItem(getString(R.string.label_account_number_t),
                accountNumber,
                isCredit ? -1 : 1,
                3);
            adapter.addItem(item);
        }
        if (transaction.getDebtor() != null &&
            transaction.getDebtor().getName() != null &&
            transaction.getDebtor().getName().length() > 0) {
            item = new TransactionListItem(getString(R.string.label_debtor_name),
                transaction.getDebtor().getName(),
                -1,
                4);
            adapter.addItem(item);
        }
        // The status row uses the same code chosen for transactionType2, mapped to readable text
        // by TransactionStatusLabels.
        if (transactionType != null && transactionType.length() > 0) {
            item = new TransactionListItem(getString(R.string.label_status),
                TransactionStatusLabels.getStatusText(this, transactionType),
                -1,
                5);
            adapter.addItem(item);
        }
        if ((transaction.getPurpose() != null && transaction.getPurpose().length() > 0)) {
            item = new TransactionListItem(getString(R.string.label_purpose),
                transaction.getPurpose(),
                -1,
                6);
            adapter.addItem(item);
        }
        if (transaction.getCreditor() != null &&
            transaction.getCreditor().getName() != null &&
            transaction.getCreditor().getName().length() > 0) {
            // The creditor row's image is loaded from the path held in the note field, scaled like
            // the description image, or left null when there is no note.
            item = new TransactionListItem(getString(R.string.label_creditor_name),
                transaction.getCreditor().getName(),
                transaction.getNote() != null ? TelenorUtils.loadScaledBitmap(transaction.getNote(),
                    getResources().getDimensionPixelSize(R.dimen.image_size)) : null);
            adapter.addItem(item);
        }

        // This row and the creditor address, post code, processing date and geolocation rows are
        // all skipped when the payee name equals the prenesi filter value.
        if (transaction.getCounterpartyIban() != null &&
            transaction.getCounterpartyIban().length() > 0 &&
            (transaction.getPayeeName() == null ||
            !transaction.getPayeeName().equals(TransactionFilter.prenesi.getValue()))) {
            accountNumber = counterpartyAccount.equalsIgnoreCase(AccountKind.SAVINGS_ACCOUNT.toString()) ||
                counterpartyAccount.equalsIgnoreCase(AccountKind.SAVINGS_DEMAND_ACCOUNT.toString()) ||
                counterpartyAccount.equalsIgnoreCase(AccountKind.TERM_LOAN.toString()) ?
                transaction.getCounterpartyIban() :
                FormatHelper.formatAccountNumber(getApplicationContext(), transaction.getCounterpartyIban());
            item = new TransactionListItem(getString(R.string.label_counterparty_account),
                accountNumber,
                isCredit ? 1 : -1,
                8);
            adapter.addItem(item);
        }

        if (transaction.getCreditor() != null && transaction.getCreditor().getAddress() != null &&
            (transaction.getPayeeName() == null ||
            !transaction.getPayeeName().equals(TransactionFilter.prenesi.getValue()))) {
            item = new TransactionListItem(getString(R.string.label_creditor_address),
                FormatHelper.formatAddress(transaction.getCreditor().getAddress(), true),
                -1,
                9);
            adapter.addItem(item);
        }
        if (transaction.getCreditor() != null &&
            transaction.getCreditor().getAddress() != null &&
            transaction.getCreditor().getAddress().getPostCode() != null &&
            (transaction.getPayeeName() == null ||
            !transaction.getPayeeName().equals(TransactionFilter.prenesi.getValue()))) {

            item = new TransactionListItem(getString(R.string.label_creditor_zip_code),
                transaction.getCreditor().getAddress().getPostCode(),
                -1,
                9);
            adapter.addItem(item);
        }

        // The note and processing date appear only for executed, pending or future codes; for
        // future, a prenesi payee also excludes them.
        if ("executed".equalsIgnoreCase(transactionType) ||
            "pending".equalsIgnoreCase(transactionType) ||
            ("future".equalsIgnoreCase(transactionType) &&
                (transaction.getPayeeName() == null ||
                !transaction.getPayeeName().equals(TransactionFilter.prenesi.getValue())))) {
            if (transaction.getNote() != null && transaction.getNote().length() > 0) {
                item = new TransactionListItem(getString(R.string.label_note),
                    transaction.getNote(),
                    -1,
                    10);
                adapter.addItem(item);
            }
            // The processing date falls back to an empty value rather than dropping the row when
            // there is no value date.
            if (transaction.getPayeeName() == null || !transaction.getPayeeName().equals(TransactionFilter.prenesi.getValue())) {
                item = new TransactionListItem(getString(R.string.label_processing_date),
                    transaction.getValueDate() != null ? FormatHelper.formatBelgradeDate(transaction.getValueDate()) : "",
                    -1,
                    11);
                adapter.addItem(item);
            }
        }
        // The inherited geolocation field is shown only when it has a mapped address;
        // onActivityResult refreshes it before rebuilding.
        if (geolocation != null &&
            (transaction.getPayeeName() == null ||
            !transaction.getPayeeName().equals(TransactionFilter.prenesi.getValue()))) {
            if (geolocation.getMappedAddress() != null) {
                item = new TransactionListItem(getString(R.string.label_geolocation),
                    geolocation.getMappedAddress(),
                    2,
                    13);
                adapter.addItem(item);
            }
        }


        adapter.notifyDataSetChanged();

        // A terminal id decides first: "debit" or "credit" gets the details footer, and any other
        // non-null id gets no footer at all. Only without a terminal id do canceled or rejected
        // codes switch to the inherited action footer. Example: terminal "debit" with status
        // "canceled" still gets the details footer, whose canceled branch then applies.
        if (transaction.getTerminalId() != null) {
            if ("debit".equalsIgnoreCase(transaction.getTerminalId()) ||
                "credit".equalsIgnoreCase(transaction.getTerminalId())) {
                addDetailsFooter();
            }
        }
        else if (transactionType != null && (transactionType.contains("canceled") ||
            ExecutionStatus.rejected_code_num.getCode().equals(transactionType) ||
            transactionType.contains("rejected"))) {
            addActionFooter();
        }
        else {
            addDetailsFooter();
        }
        // The footer is added before the adapter is first attached, which older ListView versions
        // require; later rebuilds reuse the same adapter.
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override protected final void initViews(final Bundle savedInstanceState) {
        // The parent's setup runs first, then the modes are cleared so addDetailsFooter starts
        // from a known state before refresh triggers loading.
        super.initViews(savedInstanceState);
        domesticMode = false;
        internalMode = false;
        standingOrderMode = false;
        transactionType2 = getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE");
        refresh();
    }

    @Override protected final void onDocumentReady() {
        // Shows the stored picture path, which is still null when no picture has been loaded.
        PictureDialog.showPicture(getSupportFragmentManager(), transactionId);
    }


  @Override public final void onCreditTransferCancelled() {
    // Reports a successful cancellation triggered from onReplacementRequested.
    MessageDialog.show(getSupportFragmentManager(), getString(R.string.dialog_title), getString(R.string.msg_transaction_cancel_success), getString(R.string.modify_order_ok), 1, "TransactionDetailsActivity");
  }

    /**
     * {@inheritDoc}
     */
    @Override protected final void onSecondaryAction() {
        final Intent  intent;

        // The target screen follows the mode set by addDetailsFooter. A domestic transaction from
        // a non-resident individual opens the non-resident form with the transaction, a
        // from-details flag and the type; a resident gets the standard domestic form. Internal
        // mode opens the internal transfer form, and every other case, standing orders included,
        // falls back to the standard domestic form.
        if (domesticMode) {
            if (TelenorUtils.isNonResidentIndividual()) {
                intent = new Intent(this, DomesticPaymentNonResidentsActivity.class)
                    .putExtra("EXTRA_TRANSACTION", transaction)
                    .putExtra("FROM_TRANSACTION_DETAILS", true)
                    .putExtra("rs.brarilor.TRANSACTION_TYPE", transactionType2);
            }
            else {
                intent = new Intent(this, DomesticPaymentActivity.class)
                    .putExtra("EXTRA_TRANSACTION", transaction);
            }
        }
        else {
            if (internalMode) {
                intent = new Intent(this, InternalClientTransferActivity.class)
                    .putExtra("EXTRA_TRANSACTION", transaction);
            }
            else {
                intent = new Intent(this, DomesticPaymentActivity.class)
                    .putExtra("EXTRA_TRANSACTION", transaction);
            }
        }
        startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override protected final void onTertiaryAction() {
        // Opens the standing-order form prefilled from this transaction, passing tag 0.
        startActivity(new Intent(this, NewStandingOrderActivity.class)
            .putExtra("STANDING_ORDER_TAG", 0)
            .putExtra("EXTRA_TRANSACTION", transaction));
    }


  @Override public final void onResult(final CommandResultTN commandResult) {
    // The command result is not inspected; the message embeds referenceNumber, which
    // onValueSubmitted stored before creating the payment.
    MessageDialog.show(getSupportFragmentManager(), getString(R.string.dommesticPayment_success_create_title), getString(R.string.dommesticPayment_success_create_msg, referenceNumber), getString(R.string.button_ok), 0, "TRANSACTION_DETAILS_MAIN", R.drawable.ic_success);
  }


  @Override public final void onTransferPictureLoaded(final String filePath) {
    // The path is stored before the rebuild so the description row can load the picture, and the
    // transaction is marked as checked.
    transactionId = filePath;
    transaction.markChecked(true);
    buildDetailsList();
  }

  @Override public final void onResult(final ResultHolderTN param) {
    // A null result leaves the screen unchanged. Otherwise the session's account list is replaced
    // with the loaded items before the lookup, so the helpers search fresh data; accountType and
    // transactionType2 must already be set by buildDetailsList.
    if (param == null) {
      return;
    }
    ArrayList list = TelenorUtils.toArrayList(param.getItems());
    UserSession.requireSession().setAccounts(list);
    AccountTN acc = null;
    // For a credit-facility kind, an IBAN of at most 13 characters is looked up by arrangement id
    // and a longer one by account number. Example: a 13-character value uses the arrangement
    // lookup, a 21-character one the number lookup.
    if (accountType.equalsIgnoreCase(AccountKind.CREDIT_FACILITY.toString()) &&
        transaction.getIban().length() <= 13) {
      acc = AccountHelper.findAccountByArrangementId(transaction.getIban());
    }
    else {
      acc = AccountHelper.findAccountByNumber(transaction.getIban());
    }
    if (acc != null) {
      // Opens the transactions list on the pending tab when the type equals the pending filter
      // name and on the future tab otherwise, then closes this screen; with no matching account
      // nothing happens.
      startActivity(new Intent(this, TransactionsListActivity.class)
          .putExtra("shownTab", transactionType2.equalsIgnoreCase(TransactionFilter.pending.toString()) ?
              TransactionFilter.pending : TransactionFilter.future)
          .putExtra("rs.brarilor.ACCOUNT", acc));
      finish();
    }
  }


  @Override public final void onCommunicationRendered(final String pdfData) {
    // A null render result is ignored; otherwise the data is offered for download as
    // Instructions.pdf.
    if (pdfData != null) {
      new FileDownloadFragment().setFileData("Instructions.pdf", pdfData).show(getSupportFragmentManager(),
        "GenericTNExecutor");
    }
  }



  /**
   * A server error also shows a dialog. Every error still builds the details, just without the
   * image.
   */
  @Override public final boolean onTransferPictureError(final ClientException cause) {
    if (ErrorCodes.isServerError(cause.getErrorCode())) {
      MessageDialog.show(getSupportFragmentManager(), getString(R.string.error), getString(R.string.error_service_unavailable_msg));
    }
    buildDetailsList();
    return true;
  }


    @Override
    public final void onChoice(final int chosen) {
        // Choice 1 starts loading customer accounts, which onResult(ResultHolderTN) turns into
        // navigation; every other value is handled by the parent.
        if (chosen == 1) {
            final CustomerAccountLoader task = new CustomerAccountLoader();
            task.configure(new ArrayList(), new ArrayList(), Integer.valueOf(50), Integer.valueOf(1), "", "").execute(
                getSupportFragmentManager());
        }
        else {
            super.onChoice(chosen);
        }
    }


    @Override
    public final void onValueSubmitted(final String referenceId) {
        // The reference is kept in the inherited field because the success message in
        // onResult(CommandResultTN) formats it.
        referenceNumber = referenceId;
        final CustomerAccountCreditorTN activeCreditor = transaction
                .getCreditor() != null ? transaction.getCreditor() : null;
        final PostalAddressTN activeCreditorAddress = activeCreditor != null ?
                transaction.getCreditor().getAddress() : null;
        final PostalAddressTN activeDebtorAddress = transaction.getDebtor() != null ?
                transaction.getDebtor().getAddress() : null;

        final CreatePaymentOrderTask createPayment = new CreatePaymentOrderTask();
        // A fresh random UUID is generated on each submission. Creditor and debtor fields become
        // null wherever the transaction lacks them, the bank details are empty strings, the value
        // date is passed twice, and the type is the templates package's domestic payment, not the
        // PaymentType used by the footers.
        createPayment.withArguments(UUID.randomUUID().toString(), referenceNumber,
                new CreditorTN(
                        transaction.getCreditor() != null ? transaction.getCreditor().getName() : null,
                        activeCreditorAddress != null ?
                                FormatHelper.formatAddress(activeCreditorAddress, false) : null,
                        activeCreditorAddress != null && activeCreditorAddress.getPostCode() != null ?
                                activeCreditorAddress.getPostCode() : null,
                        activeCreditorAddress != null ? activeCreditorAddress.getTown() : null),
                new DebtorTN(
                        transaction.getDebtor() != null ? transaction.getDebtor().getName() : null,
                        activeDebtorAddress != null ? FormatHelper.formatAddress(activeDebtorAddress, false) : null,
                        activeDebtorAddress != null ? activeDebtorAddress.getPostCode() : null,
                        activeDebtorAddress != null ? activeDebtorAddress.getTown() : null),
                transaction.getIban(), transaction.getCounterpartyIban(), transaction.getPurpose(),
                transaction.getReferenceText(), transaction.getStatusCode(), "", transaction.getCounterpartyAddress(),
                transaction.getPlace(), new CreditorBankTN("", "", "", "",
                        "", ""), transaction.getSettlementCurrency(), transaction.getMerchantId(), transaction.getCardholderName(),
                transaction.getValueDate(), transaction.getValueDate(),
                hr.telleza.android.jimba.telenor.payments.templates.PaymentType.DOMESTIC_PAYMENT.toString(), transaction.getNote(), false, "", "", transaction.getGeolocation(),
                "0", new ArrayList(), new ArrayList(),
                new ArrayList(), null);
        createPayment.execute(getSupportFragmentManager());
    }


  /**
   * Non-server errors are reported as handled with a generic dialog.
   */
  @Override public final boolean onCustomerAccountError(final ClientException cause) {
    if (ErrorCodes.isServerError(cause.getErrorCode())) {
      MessageDialog.show(getSupportFragmentManager(), getString(R.string.error), getString(R.string.error_service_unavailable_msg));
    }
    else {
      MessageDialog.show(getSupportFragmentManager(), getString(R.string.dialog_title), getString(R.string.message_didnt_work));
    }
    return true;
  }

  @Override public final void onReplacementRequested(final int requestCode) {
    // Only request code 1 cancels. It sends the transfer id, the source IBAN and the status code,
    // chosen with the same fallback as transactionType2.
    if (requestCode == 1) {
      final CancelCreditTransferTask task = new CancelCreditTransferTask();
      final String transferId = transaction.getId();
      final String accountNumber = transaction.getIban();
      final String status = transaction.getTransferStatus() != null ?
          transaction.getTransferStatus().getCode() : transaction.getStatusCode();
      task.getArguments().putString("transfer_id", transferId);
      task.getArguments().putString("source_account_number", accountNumber);
      task.getArguments().putString("status", status);
      task.execute(getSupportFragmentManager());
    }
  }


  @Override public final boolean onCreditTransferError(final ClientException cause) {
    // Server errors show the service-unavailable dialog and all others a generic failure dialog;
    // both are reported as handled.
    if (ErrorCodes.isServerError(cause.getErrorCode())) {
      MessageDialog.show(getSupportFragmentManager(), getString(R.string.error), getString(R.string.error_service_unavailable_msg));
    }
    else {
      MessageDialog.show(getSupportFragmentManager(), getString(R.string.dialog_title), getString(R.string.message_didnt_work));
    }
    return true;
  }


  @Override public final boolean onRenderCommunicationError(final ClientException cause) {
    // Only server errors are claimed here; returning false leaves other errors to the caller's own
    // handling.
    if (ErrorCodes.isServerError(cause.getErrorCode())) {
      MessageDialog.show(getSupportFragmentManager(), getString(R.string.error), getString(R.string.error_service_unavailable_msg));
      return true;
    }
    return false;
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The parent sees every result first; only an accepted request 1 carrying a picked location is
    // handled below.
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      final GeolocationTN picked = data.getParcelableExtra("EXTRA_PICKED_LOCATION");

      if (picked != null) {
        // The location is applied to the transaction and then copied into geolocation, so the
        // rebuilt list shows the new address before it is submitted.
        applyGeolocation(picked);
        geolocation = transaction.getGeolocation();
        buildDetailsList();
        submitLocation(transaction.getGeolocation(), null);
      }
    }
  }
}
