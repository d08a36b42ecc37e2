/*
 * Fills a transaction details list from the inherited transaction, adapter and listView, and adds
 * one action footer below it. buildDetailsList clears and refills the rows each time its inputs
 * change. That happens at start-up for transactions that are not cleared, after the transfer
 * picture loads or fails, and after a location is picked. A location picked through activity
 * result code 1 is also copied into the inherited geolocation and submitted. The adapter is set on
 * the list only once, and the footer is attached at most once.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

public class TransactionDetailsOtherActivity extends TransactionDetailsMainActivity {

    /**
     * URL of the transfer picture as reported by onTransferPictureLoaded, null until then.
     * buildDetailsList loads the avatar from it only when it is non-null, and onDocumentReady
     * passes it to the picture dialog as it stands.
     */
    private String imageUrl;
    @Override
    protected final void onDocumentReady() {
        PictureDialog.showPicture(getSupportFragmentManager(), imageUrl);
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // A cleared transaction is not listed here: refresh() runs instead, and the list waits for
        // a later buildDetailsList call, such as from the picture callbacks. Other transactions
        // get their list at once, with no avatar because imageUrl is still null.
        if (transaction.isCleared()) {
            refresh();
            return;
        }
        buildDetailsList();
    }

    @Override
    public final void onTransferPictureLoaded(String imageUrl) {
        this.imageUrl = imageUrl;
        // Both a null reference and the literal text "null" count as no picture, so only a real
        // URL marks the transaction as checked. The list is rebuilt either way, and
        // buildDetailsList still tries to load a bitmap for "null" because it only tests for null.
        if (imageUrl != null && !"null".equals(imageUrl)) {
            transaction.markChecked(true);
        }
        buildDetailsList();
    }

    @Override
    public final boolean onTransferPictureError(ClientException e) {
        // A server error also shows a dialog. Every failure falls back to a list without the
        // avatar, and the error counts as handled.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(),
                    getString(R.string.dialog_title_server_error),
                    getString(R.string.dialog_message_server_error));
        }
        // imageUrl is not changed here, so the rebuilt list keeps whatever avatar was there
        // before, which is none on the first load.
        buildDetailsList();
        return true;
    }

    @Override
    public final void onReplacementRequested(int action) {
        super.onReplacementRequested(action);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a GeolocationTN in EXTRA_PICKED_LOCATION changes
        // anything. A cancelled result or a missing extra leaves the transaction and the list as
        // they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            GeolocationTN geolocation = data.getParcelableExtra("EXTRA_PICKED_LOCATION");
            if (geolocation != null) {
                applyGeolocation(geolocation);
                // buildDetailsList reads the inherited geolocation field for the Location row, so
                // that field must be copied from the transaction before the rebuild. The new
                // location is then submitted with a null second argument.
                this.geolocation = transaction.getGeolocation();
                buildDetailsList();
                submitLocation(transaction.getGeolocation(), null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the location button is handled here; every other click, list_action included, goes
        // to the base class.
        if (v.getId() == R.id.show_location) {
            showEmailDialog(false);
        }
        else{
            super.onClick(v);
        }
    }

    @Override
    protected final void addDetailsFooter() {
        // This guard only stops a second footer once one has been attached, and attaching happens
        // only when actions are enabled. With actions off, the inflated footer is configured and
        // then dropped, so every rebuild inflates a new one.
        if (listView.getFooterViewsCount() > 0) {
            //attach it only once
            return;
        }

        // The footer is inflated with the list as parent but not attached, so its layout params
        // suit the ListView. The seven controls below are always hidden in this footer.
        View footer = getLayoutInflater().inflate(R.layout.foot_detail, listView, false);
        footer.findViewById(R.id.icon_date).setVisibility(View.GONE);
        footer.findViewById(R.id.show_note).setVisibility(View.GONE);
        footer.findViewById(R.id.icon_photo).setVisibility(View.GONE);
        footer.findViewById(R.id.show_repeat).setVisibility(View.GONE);
        footer.findViewById(R.id.icon_note).setVisibility(View.GONE);
        footer.findViewById(R.id.icon_return).setVisibility(View.GONE);
        footer.findViewById(R.id.icon_mark).setVisibility(View.GONE);

        FontButton geolocation = footer.findViewById(R.id.show_location);
        geolocation.setOnClickListener(this);

        // The location controls are hidden in three cases: the purpose number matches an account
        // of kind CREDIT_FACILITY, or the terminal id equals "credit" or "debit" in any case. For
        // example, a terminal id of "Debit" hides them. A purpose with no matching account falls
        // through to the terminal checks.
        AccountTN accountTN= AccountHelper.findAccountByNumber(transaction.getPurpose());
        if((accountTN!=null && accountTN.getKind().equalsIgnoreCase(AccountKind.CREDIT_FACILITY.toString()))||
                ((transaction.getTerminalId()!=null && transaction.getTerminalId().equalsIgnoreCase("credit")))
                ||((transaction.getTerminalId()!=null && transaction.getTerminalId().equalsIgnoreCase("debit")))) {
            footer.findViewById(R.id.icon_location).setVisibility(View.GONE);
            geolocation.setVisibility(View.GONE);
        }
        else {
            footer.findViewById(R.id.icon_location).setVisibility(View.VISIBLE);
            geolocation.setVisibility(View.VISIBLE);
        }

        FontButton listAction = footer.findViewById(R.id.list_action);
        if (actionsEnabled) {
            listAction.setVisibility(View.VISIBLE);

            // icon_actions is shown when any listed control is still visible. This method hides
            // show_repeat, show_note, icon_mark and icon_note, so the result depends on
            // show_location and on show_photo's visibility as set in the layout.
            if (footer.findViewById(R.id.show_repeat).getVisibility()==View.VISIBLE
                    ||footer.findViewById(R.id.show_note).getVisibility()==View.VISIBLE
                    ||footer.findViewById(R.id.show_location).getVisibility()==View.VISIBLE
                    ||footer.findViewById(R.id.icon_mark).getVisibility()==View.VISIBLE
                    ||footer.findViewById(R.id.show_photo).getVisibility()==View.VISIBLE
                    ||footer.findViewById(R.id.icon_note).getVisibility()==View.VISIBLE)
                //enable actions
                footer.findViewById(R.id.icon_actions).setVisibility(View.VISIBLE);

            listAction.setCompoundDrawablesRelativeWithIntrinsicBounds(0,R.drawable.ico_action,0,0);
            listAction.setOnClickListener(this);

            // A terminal id containing "debit" in any case turns the button into Reply and hides
            // icon_actions again, overriding the check above. Any other id, or null, gives Make
            // payment.
            if (transaction.getTerminalId()!=null
                    &&(transaction.getTerminalId().toLowerCase().contains("debit"))){
                listAction.setText(getString(R.string.text_reply));
                footer.findViewById(R.id.icon_actions).setVisibility(View.GONE);
            } else listAction.setText(getString(R.string.text_make_payment));

            listView.addFooterView(footer);
        } else {
            listAction.setVisibility(View.GONE);
            footer.findViewById(R.id.icon_actions).setVisibility(View.GONE);
        }
    }


    /**
     * Clears and refills the adapter with notifications off, so the ListView sees a single change
     * at notifyDataSetChanged instead of one per row. Rows whose data is null or empty are
     * skipped, except the first two rows and the purpose row near the end, which are always added.
     */
    private void buildDetailsList() {
        Bitmap image = null;
        if (imageUrl != null) {
            image = TelenorUtils.loadScaledBitmap(imageUrl,
                    getResources().getDimensionPixelSize(R.dimen.avatar_size));
        }

        String status = transaction.getLocation();
        // In demo mode the status comes from the launching intent's extra instead of the
        // transaction's location. A missing extra makes the status null, which drops the status
        // row.
        if(AppPreferences.isInDemo(this)) status= getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE");

        adapter.setNotifyOnChange(false);
        adapter.clear();

// put details data in list
        adapter.addItem(new TransactionListItem(getString(R.string.label_transaction_purpose_code),
                transaction.getReferenceText(), image, 0,0));
        // A missing billing currency or amount passes null to formatAmount, and the currency code
        // falls back to an empty string.
        adapter.addItem(new TransactionListItem(getString(R.string.label_transaction_amount),
                FormatHelper.formatAmount(transaction.getBillingCurrency() != null &&
                        transaction.getBillingCurrency().getAmount() != null ?
                        transaction.getBillingCurrency().getAmount() : null).toString(),
                transaction.getBillingCurrency() != null ? transaction.getBillingCurrency().getCode() : "", 3, 1));
        if (transaction.getMerchantName() != null
                && transaction.getMerchantName().length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_reference_number),
                    transaction.getMerchantName(), -1,-1));
        }
        // Both fee filters add the same Fee only row. The else-if keeps that row from appearing
        // twice when the lowercased address contains both values.
        if(transaction.getCounterpartyAddress() != null && transaction.getCounterpartyAddress().toLowerCase().contains(TransactionFilter.fee2.getValue())){
            adapter.addItem(new TransactionListItem(getString(R.string.label_fee_only),
                    getString(R.string.label_yes), -1,-1));
        }
        else if(transaction.getCounterpartyAddress() != null && transaction.getCounterpartyAddress().toLowerCase().contains(TransactionFilter.feeonly.getValue())){
            adapter.addItem(new TransactionListItem(getString(R.string.label_fee_only),
                    getString(R.string.label_yes), -1,-1));
        }
        if (transaction.getValueDate()!= null) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_date),
                    FormatHelper.formatBelgradeDate(transaction.getValueDate()), -1,2));
        }

        if (transaction.getPurpose()!= null && transaction.getPurpose().length()>0) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_account_number),
                    FormatHelper.formatAccountNumber(getApplicationContext(), 
                            transaction.getPurpose()), 1,3));
        }

        if (transaction.getCreditor()!= null && transaction.getCreditor().getName()!=null
                && transaction.getCreditor().getName().length()>0) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_transaction_type),
                    transaction.getCreditor()!= null ?transaction.getCreditor().getName() : null, -1,4));
        }

        if (status != null && status.length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_status),
                    TransactionStatusLabels.getStatusText(
                            this, status), -1,5));
        }

        if (transaction.getStatusCode() != null && transaction.getStatusCode().length()>0) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_transaction_type_expense),
                    transaction.getStatusCode(), -1, 6));
        }

        if (transaction.getDebtor() != null && transaction.getDebtor().getName()!= null && transaction.getDebtor().getName().length()>0) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_recipient),
                    transaction.getDebtor()!= null ? transaction.getDebtor().getName() : null,
                    transaction.getNote() != null ?
                            TelenorUtils.loadScaledBitmap(transaction.getNote(),
                                    getResources().getDimensionPixelSize(R.dimen.avatar_size)) : null));
        }


        if (transaction.getCounterpartyIban() != null
                && transaction.getCounterpartyIban().length() > 0) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_recipient_account),
                    FormatHelper.formatAccountNumber(getApplicationContext(), transaction.getCounterpartyIban()), -1,8));
        }

        // When the counterparty address names the initial loan transfer type, ignoring case, the
        // purpose row shows the creditor's address; otherwise it shows the debtor's. A missing
        // party passes a null address to formatAddress.
        if(transaction.getCounterpartyAddress() != null && transaction.getCounterpartyAddress().equalsIgnoreCase(PaymentType.INITIAL_LOAN_TRANSFER.toString())){
            adapter.addItem(new TransactionListItem(getString(R.string.label_purpose_code),
                    FormatHelper.formatAddress(transaction.getCreditor()!=null ? transaction.getCreditor().getAddress(): null, true),
                    -1,9));
        }
        else{
        adapter.addItem(new TransactionListItem(getString(R.string.label_purpose_code),
                FormatHelper.formatAddress(transaction.getDebtor()!=null ?
                        transaction.getDebtor().getAddress() : null, true), -1,9));
        }

        // The location row needs a non-empty mapped address on the inherited geolocation, which
        // onActivityResult refreshes after a pick.
        if(geolocation!=null && geolocation.getMappedAddress()!=null && geolocation.getMappedAddress().length()>0) {
            adapter.addItem(new TransactionListItem(getString(R.string.label_location), geolocation.getMappedAddress(),
                    2, 13));
        }

        adapter.notifyDataSetChanged();
        // The footer is added after the rows; its own guard keeps a second footer from being
        // attached on a rebuild.
        addDetailsFooter();

        //set the list adapter only once
        if (listView.getAdapter() == null) {
            // Later rebuilds reuse this same adapter, so notifyDataSetChanged above is enough to
            // refresh the list.
            listView.setAdapter(adapter);
        }
    }
}
