/*
 * Shows one card transaction as a list of label and value rows, with an optional picture, a
 * location the user can set and a footer button for the bill-me-later flow. initViews reads the
 * card, transaction, type and channel from the intent and calls refresh, which requests the stored
 * picture; the list is built only in the result or error callback, through showDetails. A picked
 * image or map location comes back through onActivityResult and goes to submitLocation, which
 * uploads it. handlePictureUploaded then marks the screen completed and refreshes, so the list is
 * rebuilt and onBackPressed reports RESULT_OK.
 */
package hr.telleza.android.jimba.telenor.cards.transactions;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.cards.CardActivity;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.myaccounts.AccountDetailsActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.GeolocationActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsMainActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionListItem;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionStatusLabels;
import hr.telleza.android.jimba.telenor.transactions.BillMeLaterActivity;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PictureUploadLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferPictureErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferPictureRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransferPictureResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RelatedAccountTN;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CardTransactionDetailsActivity extends TransactionDetailsMainActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ChoiceListener, TransferPictureErrorHandler, TransferPictureResultHandler, PictureResultHandler {
    private CardTN card;
    /**
     * Set in onClick from the transaction's counterparty IBAN before either path opens
     * bill-me-later, and passed on to BillMeLaterActivity.
     */
    private AccountTN counterpartyAccount;
    /**
     * Both are replaced in initViews by intent extras, which are null when absent. showDetails
     * treats a null or empty channel alike.
     */
    private String transactionTypeExtra = "";
    private String channel = "";

    /**
     * True only when there is a transaction and its card-present flag is non-null and true; a null
     * flag counts as false. It decides whether addDetailsFooter attaches the bill-me-later footer.
     */
    private boolean canAct() {
        return this.transaction != null && this.transaction.isCardPresent() != null && this.transaction.isCardPresent().booleanValue();
    }

    /**
     * Passes the transaction, this card under the account key, the counterparty account found in
     * onClick and the transaction type on to BillMeLaterActivity.
     */
    private void openBillMeLater(ITransactionWrapper transaction, String transactionType) {
        Intent i = new Intent(this, BillMeLaterActivity.class);
        i.putExtra("EXTRA_TRANSACTION", transaction);
        i.putExtra("rs.brarilor.ACCOUNT", card);
        i.putExtra("EXTRA_CL_BML_ACCOUNT", counterpartyAccount);
        i.putExtra("rs.brarilor.TRANSACTION_TYPE", transactionType);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Builds the detail rows in a fixed order. onItemClick acts on the item values 0, 3, 6 and 10,
     * which match the last constructor argument of the purpose, card, account and mapped address
     * rows. The bitmap is loaded, scaled to a dimension resource, only when a path is given, so a
     * null path gives a purpose row with no picture.
     */
    private void showDetails(String filePath) {
        Bitmap bitmap = null;
        if (filePath != null) {
            bitmap = TelenorUtils.loadScaledBitmap(filePath, getResources().getDimensionPixelSize(R.dimen.offer_contract_fragment_dimen));
        }
        ItemAdapter itemAdapter = new ItemAdapter(this);
        // A null or empty purpose shows a fallback string instead.
        itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_purpose), TextUtils.isEmpty(this.transaction.getPurpose()) ? getString(R.string.card_transaction_details_activity_text_4) : this.transaction.getPurpose(), bitmap, 0, 0));
        // The amount row appears only when the transaction has a billing currency.
        if (this.transaction.getBillingCurrency() != null) {
            itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_amount), FormatHelper.formatAmount((Number) this.transaction.getBillingCurrency().getAmount()).toString(), this.transaction.getBillingCurrency().getCode(), 3, 1));
        }
        itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_booking_date), FormatHelper.formatBelgradeDate(this.transaction.getBookingDate()), -1, 2));
        itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_value_date), FormatHelper.formatBelgradeDate(this.transaction.getValueDate()), -1, 2));
        itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_text_5), hr.telleza.android.jimba.telenor.cards.CardsListActivity.getCardDisplayName(this.card), 1, 3));
        // A preference decides whether this row shows the billing amount or the settlement amount,
        // each with its own currency code.
        itemAdapter.addItem(AppPreferences.showBillingAmount(this) ? new TransactionListItem(getString(R.string.card_transaction_details_activity_amount_3), FormatHelper.formatAmount((Number) this.transaction.getBillingCurrency().getAmount()).toString(), this.transaction.getBillingCurrency().getCode(), 3, 4) : new TransactionListItem(getString(R.string.card_transaction_details_activity_amount_3), FormatHelper.formatAmount((Number) this.transaction.getSettlementCurrency().getAmount()).toString(), this.transaction.getSettlementCurrency().getCode(), 3, 4));
        // A non-empty channel extra takes the place of the transaction's location in the location
        // row.
        if (this.channel == null || this.channel.isEmpty()) {
            itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_location), this.transaction.getLocation(), -1, 5));
        } else {
            itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_location), this.channel, -1, 5));
        }
        // The account row uses the card's first related account, looked up among the user's
        // accounts to build its label.
        String accountNumber = ((RelatedAccountTN) this.card.getRelatedAccounts().getItems().get(0)).getAccountNumber();
        itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_account_number), AccountHelper.getAccountLabel(AccountHelper.findAccountByNumber(accountNumber).getAccountNumber(), this), 1, 6));
        // When the creditor or its name is missing or empty, the name row falls back to the
        // signed-in user's full name.
        if (this.transaction.getCreditor() == null || this.transaction.getCreditor().getName() == null || "".equals(this.transaction.getCreditor().getName())) {
            itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_full_name), UserSession.requireSession().getProfile().getFullName(), -1, 7));
        } else {
            itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_full_name), this.transaction.getCreditor().getName(), -1, 7));
        }
        itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_text_6), TransactionStatusLabels.getStatusText(this, this.transaction.getLocation()), -1, 8));
        // This settlement amount row appears only when the transaction has a creditor.
        if (this.transaction.getCreditor() != null) {
            itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_amount_2), FormatHelper.formatCurrency(this.transaction.getSettlementCurrency(), true).toString(), -1, 9));
        }
        itemAdapter.addItem(new TransactionListItem(getString(R.string.card_transaction_details_activity_mapped_address), this.transaction.getGeolocation().getMappedAddress(), 2, 10));
        itemAdapter.notifyDataSetChanged();
        // The footer is added before setAdapter, so it is in place when the list takes the new
        // adapter.
        addDetailsFooter();
        this.listView.setAdapter(itemAdapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.card_transaction_details_activity_text_3);
        this.card = getIntent().getParcelableExtra("rs.brarilor.ACCOUNT");
        // Precondition: the intent must carry the transaction, because the next line and the
        // booking date step read from it at once.
        this.transaction = (ITransactionWrapper) getIntent().getParcelableExtra("rs.brarilor.TRANSACTION");
        this.arrangementInfo = AccountHelper.findArrangementByAccountNumber(this.transaction.getCounterpartyIban());
        this.transactionTypeExtra = getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE");
        this.channel = getIntent().getStringExtra("rs.brarilor.CHANNEL");
        this.listView = (ListView) findViewById(R.id.list_view_2);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setOnItemClickListener(this);
        // The booking date is moved to the fixed GMT+02:00 zone before showDetails formats it.
        if (this.transaction.getBookingDate() != null) {
            this.transaction.getBookingDate().setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
        }
        // Requests the transaction picture. The list is built in onTransferPictureLoaded, or in onTransferPictureError on
        // any error.
        refresh();
        TelenorUtils.applyWindowInsets(findViewById(R.id.bill_me_later_success_activity_view_2), this);
    }

    /**
     * Copies the coordinates onto the transaction's geolocation and then asks the platform
     * Geocoder for at most one address at that point. When one is found, the mapped address is
     * joined from street number, street, locality, postal code and country code. Each part that is
     * present is followed by ", " except the country code, so with only locality and country code
     * it reads "Locality, CC". Without a country code the text ends in a comma and a space.
     */
    @Override
    protected final void applyGeolocation(GeolocationTN geolocation) {
        this.transaction.getGeolocation().setLatitude(geolocation.getLatitude());
        this.transaction.getGeolocation().setLongitude(geolocation.getLongitude());
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses;
        try {
            // An IOException is printed and handled as no result. When there is no result, the
            // earlier mapped address stays unchanged.
            addresses = geocoder.getFromLocation(Double.valueOf(geolocation.getLatitude()).doubleValue(), Double.valueOf(geolocation.getLongitude()).doubleValue(), 1);
        } catch (IOException e) {
            e.printStackTrace();
            addresses = null;
        }
        if (addresses != null && addresses.size() != 0) {
            Address address = addresses.get(0);
            StringBuilder mappedAddress = new StringBuilder();
            if (address.getSubThoroughfare() != null) {
                mappedAddress.append(address.getSubThoroughfare() + ", ");
            }
            if (address.getThoroughfare() != null) {
                mappedAddress.append(address.getThoroughfare() + ", ");
            }
            if (address.getLocality() != null) {
                mappedAddress.append(address.getLocality() + ", ");
            }
            if (address.getPostalCode() != null) {
                mappedAddress.append(address.getPostalCode() + ", ");
            }
            if (address.getCountryCode() != null) {
                mappedAddress.append(address.getCountryCode());
            }
            this.transaction.getGeolocation().setMappedAddress(mappedAddress.toString());
        }
    }

    /**
     * A non-null geolocation is applied first, so the upload carries the updated coordinates and
     * address. The picture is keyed by merchant name, or by transaction id when there is no
     * merchant name. The file reference is null when only a location was picked.
     */
    @Override
    protected final void submitLocation(GeolocationTN geolocation, String fileReference) {
        if (geolocation != null) {
            applyGeolocation(geolocation);
        }
        PictureUploadLoader loader = new PictureUploadLoader();
        if (this.transaction.getMerchantName() != null) {
            loader.withPictureParams(this.transaction.getMerchantName(), "", fileReference, this.transaction.getGeolocation());
        } else {
            loader.withPictureParams(this.transaction.getId(), "", fileReference, this.transaction.getGeolocation());
        }
        loader.execute(getSupportFragmentManager());
    }

    @Override
    public final void onTransferPictureLoaded(String path) {
        showDetails(path);
    }

    /**
     * A server error also shows a message. Every error builds the list without a picture and is
     * reported as handled.
     */
    @Override
    public final boolean onTransferPictureError(ClientException e) {
        if (hr.telleza.android.jimba.telenor.validation.ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
        }
        showDetails(null);
        return true;
    }

    /**
     * Any code other than 10, such as -10 from the dismiss choice, does nothing.
     */
    @Override
    public final void onReplacementRequested(int requestCode) {
        // 10 is the confirm code passed to MessageChoiceDialog in onClick.
        if (requestCode == 10) {
            openBillMeLater(this.transaction, transactionTypeExtra);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.product_detail_fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the picture picker and request 1 is GeolocationActivity,
        // both started from onItemClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    Uri selectedImage = data.getData();
                    // The picked content URI is turned into a file path through the _data column.
                    // If the cursor is null or empty, or lacks that column, the path stays null
                    // and nothing is uploaded.
                    Cursor cursor = getContentResolver().query(selectedImage, new String[]{"_data"}, null, null, null);
                    String picturePath = null;
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex("_data");
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            picturePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    if (picturePath != null) {
                        String fileRef = JsonStreamWriter.pathToFileReference(picturePath);
                        // An image pick submits its file reference together with a geolocation
                        // whose three values are null.
                        GeolocationTN geolocation = new GeolocationTN(null, null, null);
                        submitLocation(geolocation, fileRef);
                        return;
                    }
                    return;
                case 1:
                    // GeolocationActivity returns the chosen point under EXTRA_PICKED_LOCATION;
                    // without it nothing is submitted.
                    GeolocationTN pickedLocation = data.getParcelableExtra("EXTRA_PICKED_LOCATION");
                    if (pickedLocation != null) {
                        submitLocation(pickedLocation, null);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // completed is set only by handlePictureUploaded, so RESULT_OK is set before the normal
        // back handling only after an upload.
        if (this.completed) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * Handles the bill-me-later footer button. With no credit accounts, or with a counterparty
     * account whose status is "blocked" in any letter case, a warning is shown and nothing opens.
     * Otherwise, a transaction with no related card, or with a card kind that does not contain
     * "debit", opens bill-me-later at once. A debit card first asks for confirmation with codes 10
     * and -10, and onReplacementRequested opens the flow on 10.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_transaction_details_activity_view) {
            if (AccountHelper.getCreditAccounts(false).size() <= 0) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.messageBox_title_warning), getString(R.string.bill_me_later__blocked_CL));
                return;
            }
            this.counterpartyAccount = AccountHelper.findAccountByNumber(this.transaction.getCounterpartyIban());
            if (this.counterpartyAccount.getStatus().equalsIgnoreCase("blocked")) {
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.messageBox_title_warning), getString(R.string.bill_me_later__blocked_CL));
            } else if (this.transaction.getRelatedCard() == null || !this.transaction.getRelatedCard().getKind().toLowerCase().contains("debit")) {
                openBillMeLater(this.transaction, transactionTypeExtra);
            } else {
                MessageChoiceDialog.show(getSupportFragmentManager(), getString(R.string.bill_me_later__dialog_title), getString(R.string.bill_me_later__dialog_message), getString(R.string.button__apply), 10, getString(R.string.card_transaction_details_activity_text), -10, "TransactionDetailsActivity");
            }
        }
    }

    /**
     * Dispatches on the tapped row's value. 0 opens an image picker for request 0, and 3 opens
     * CardActivity with this card. 6 opens AccountDetailsActivity when the counterparty account is
     * found. 10 opens GeolocationActivity with the current geolocation for request 1, but only if
     * the Play Services check passes. Other values do nothing.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        TransactionListItem item = (TransactionListItem) parent.getItemAtPosition(position);
        int value = item.getValue();
        if (value != 0) {
            if (value != 3) {
                if (value != 6) {
                    if (value == 10 && TelenorUtils.checkPlayServicesWithDialog(this, true)) {
                        Intent i = new Intent(this, GeolocationActivity.class);
                        i.putExtra("EXTRA_GEOLOCATION", this.transaction.getGeolocation());
                        startActivityForResult(i, 1);
                        return;
                    }
                    return;
                }
                AccountTN account = AccountHelper.findAccountByNumber(this.transaction.getCounterpartyIban());
                if (account != null) {
                    Intent intent = new Intent(this, AccountDetailsActivity.class);
                    intent.putExtra(".ARGUMENT_ACCOUNT", account);
                    startActivity(intent);
                    return;
                }
                return;
            }
            Intent intent2 = new Intent(this, CardActivity.class);
            intent2.putExtra("rs.brarilor.EXTRA_SELECTED_CARD", this.card);
            startActivity(intent2);
            return;
        }
        // If the picker intent cannot be started, the exception is caught and the tap has no
        // effect.
        try {
            startActivityForResult(TelenorUtils.createPickImageIntent(getString(R.string.card_transaction_details_activity_text_2)), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Requests the picture stored for this transaction id. Because the result and error callbacks
     * both rebuild the list, this is also how the screen redraws after an upload.
     */
    @Override
    protected final void refresh() {
        new TransferPictureRequest().setParameters(this.transaction.getId(), "").execute(getSupportFragmentManager());
    }

    @Override
    protected final void onReset() {
    }

    /**
     * Inflates the shared action footer and hides every button in it except bill-me-later. The
     * footer is attached to the list only when canAct is true; otherwise the button and its
     * divider are hidden and the inflated view is not used.
     */
    @Override
    protected final void addDetailsFooter() {
        View communicationButtonsContainer = getLayoutInflater().inflate(R.layout.card_transaction_details_activity, this.listView, false);
        FontButton cancelButton = (FontButton) communicationButtonsContainer.findViewById(R.id.btnSecondaryAction);
        View cancelDivider = communicationButtonsContainer.findViewById(R.id.cancel_divider);
        FontButton deleteButton = (FontButton) communicationButtonsContainer.findViewById(R.id.btnRemoveDraft);
        cancelButton.setVisibility(View.GONE);
        cancelDivider.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        communicationButtonsContainer.findViewById(R.id.card_transaction_details_activity_view_4).setVisibility(View.GONE);
        ((FontButton) communicationButtonsContainer.findViewById(R.id.card_transaction_details_activity_view_5)).setVisibility(View.GONE);
        this.emailButton = (FontButton) communicationButtonsContainer.findViewById(R.id.email_button);
        this.emailButton.setVisibility(View.GONE);
        FontButton buttonBML = (FontButton) communicationButtonsContainer.findViewById(R.id.card_transaction_details_activity_view);
        if (canAct()) {
            buttonBML.setVisibility(View.VISIBLE);
            View divider1 = communicationButtonsContainer.findViewById(R.id.divider1);
            // A visibility of 0 means VISIBLE. The divider shows only if some other footer button
            // is still visible next to bill-me-later, and the hides above make that depend on the
            // views _2 and _3.
            if (communicationButtonsContainer.findViewById(R.id.btnSecondaryAction).getVisibility() == 0 || communicationButtonsContainer.findViewById(R.id.btnRemoveDraft).getVisibility() == 0 || communicationButtonsContainer.findViewById(R.id.email_button).getVisibility() == 0 || communicationButtonsContainer.findViewById(R.id.card_transaction_details_activity_view_5).getVisibility() == 0 || communicationButtonsContainer.findViewById(R.id.card_transaction_details_activity_view_2).getVisibility() == 0 || communicationButtonsContainer.findViewById(R.id.card_transaction_details_activity_view_3).getVisibility() == 0) {
                divider1.setVisibility(View.VISIBLE);
            }
            // A debit related card gets the bill-me-later title, and anything else gets the credit
            // title.
            buttonBML.setText(getString(this.transaction.getRelatedCard() != null && this.transaction.getRelatedCard().getKind().toLowerCase().contains("debit") ? R.string.bill_me_later__title : R.string.bill_me_later__credit_title));
            buttonBML.setOnClickListener(this);
            this.listView.addFooterView(communicationButtonsContainer);
            return;
        }
        buttonBML.setVisibility(View.GONE);
        communicationButtonsContainer.findViewById(R.id.divider1).setVisibility(View.GONE);
    }

    /**
     * Runs after an upload succeeds. It marks the screen completed for onBackPressed and reloads
     * the picture, which rebuilds the list.
     */
    @Override
    public final void handlePictureUploaded() {
        this.completed = true;
        refresh();
    }

    @Override
    protected final MenuSection getCurrentSection() {
        // Reports the cards section as this screen's current menu section.
        return MenuSection.CARDS;
    }
}
