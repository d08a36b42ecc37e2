/*
 * Shows the details of one income and lets the user attach documents and upload them. initViews
 * reads the income and account from the intent and sends an FCYIncomeRequest;
 * onResult(FCYIncomeTN) then fills the views, picks the visible buttons from the status and
 * document list, and builds the DocumentAdapter. When documents exist it also sends a
 * FolderContentsRequest, and onResult(ResultHolderTN) attaches the matching stored files to their
 * rows. The upload button collects the rows' attachments, checks their count and total size, and
 * sends one MultipleFileUploadCommand. Overloaded onResult callbacks, told apart by result type,
 * continue each request, and pendingIndex and pendingFileName carry the target row and file name
 * between calls.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.DownloadReceiver;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentManagementAttachmentTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DocumentFCYTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FCYIncomeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FCYIncomeRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FCYIncomeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FcyIncomeStatusErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FcyIncomeStatusResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FcyIncomeStatusTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MultipleFileUploadCommand;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadResultHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemittanceDetailsActivity extends TelenorMenuActivity implements View.OnClickListener,
        ButtonListener, StatementCallback, FileListener, UploadFileResultHandler, FcyIncomeStatusErrorHandler,
        FcyIncomeStatusResultHandler, UploadResultHandler, FCYIncomeResultHandler,
        FolderContentsResultHandler, UploadErrorHandler {

    /* Uri kept in the saved instance state */
    private Uri pdfUri;

    /* List of selected attachments */
    private ArrayList selectedUris;

    DownloadReceiver downloadReceiver;

    /* FCY income shown on this screen */
    FCYIncomeTN remittance;

    /* Content items of the income folder */
    ArrayList contentItems;

    ContentItemTN contentItem;

    /* Callback for the document list */
    RemittanceCallback helper = new AttachmentListener(this);
    /**
     * Created in onResult(FCYIncomeTN) and null until then, which is why onActivityResult checks
     * it before use.
     */
    DocumentAdapter attachmentAdapter;

    /* List of all documents */
    private RecyclerView attachmentsList;

    /* Attach image */
    private ImageView attachIcon;

    /* Layout holding the selected documents */
    private LinearLayout attachmentsLayout;

    /**
     * Adapter row that onFileSelected attaches its file to; set by onStatementChosen and
     * uploadDocument.
     */
    int pendingIndex;

    /**
     * File name stored by uploadDocument and reused by onCommunicationRendered.
     */
    String pendingFileName;

    /**
     * Overwritten in the upload loop with the DMS type of the row holding each file. When no row
     * matches, the value from the previous file carries over.
     */
    private String currentAccountNumber = "1337";

    /**
     * Comma-joined file names built by refresh and shown in the onIncomeStatusResult dialog.
     */
    private String attachmentNames = "";
    /**
     * Set in onRequestPermissionsResult and consumed by onResume, so the denial dialog appears
     * after the permission screen has closed.
     */
    private boolean showPermissionRationale;
    private int[] permissionGrantResults;

    boolean hasPendingUpload = false;

    @Override
    protected int getLayoutId() {
        return R.layout.remittance_details_activity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.lblDetails);

        if(savedInstanceState != null) {
            // Restores the Uri saved under the same key in onSaveInstanceState.
            pdfUri = savedInstanceState.getParcelable("rs.brarilor.uri");
        }
        selectedUris = new ArrayList();
        remittance = getIntent().getExtras().getParcelable(".remittance");
        if (remittance == null) {
            finish();
        }
        AccountTN account = getIntent().getExtras().getParcelable(".ARGUMENT_ACCOUNT");
        // The reply arrives in onResult(FCYIncomeTN), which builds the rest of the screen.
        new FCYIncomeRequest()
                .setParams(remittance.getIncomeId(), account.getAccountNumber())
                .execute(getSupportFragmentManager());

        TelenorUtils.setupHideKeyboard(findViewById(R.id.category_list), this);
    }

    @Override
    protected void onReset() {
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.ACCOUNTS;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attach_icon:
                Intent attachDocument = TelenorUtils.createPickImageIntent(
                        getString(R.string.lbl_select_pdf));
                // onActivityResult treats the request code as an adapter row index, so a file
                // picked here goes to row 1 when that row exists.
                startActivityForResult(attachDocument, 1);
                break;
            case R.id.delete_item:
                // The delete control's parent is the whole attachment row. Its tag is cast to int,
                // so remove(int) deletes by position rather than by object, and the tag must hold
                // an Integer.
                LinearLayout selectedItem = (LinearLayout) view.getParent();
                attachmentsLayout.removeView(selectedItem);
                if(selectedItem.getTag() != null)
                    selectedUris.remove((int) selectedItem.getTag());
                break;
            case R.id.upload_button:
                hasPendingUpload = false;
                // Replaces the list with every attachment across all adapter rows; refresh later
                // reads these for the file names.
                selectedUris = attachmentAdapter.getAttachments();
                if (selectedUris.size() == 0) {
                    MessageDialog.show(
                            getSupportFragmentManager(),
                            getString(R.string.err_info),
                            getString(R.string.msg_no_attachment));
                    return;
                }

                // The limit is checked against the combined size of all attachments, not against
                // each file.
                if (TelenorUtils.getTotalSize(this, selectedUris) > 20971520) {
                    MessageDialog.show(
                            getSupportFragmentManager(),
                            getString(R.string.err_info),
                            getString(R.string.msg_size_error));
                    return; // only upload up to 20 MB
                }
                String folderPath = remittance.getIncomeId();
                String orderFolder = "order-folder";
                ArrayList<ContentManagementAttachmentTN> remmitanceBreakdownAttachments = new ArrayList<>();

                for (Uri selectedUri : (List<Uri>) selectedUris) {
                    // Skip documents that already exist
                    if (selectedUri.getPath().startsWith("5239")
                            || selectedUri.getPath().startsWith("5238")
                            || selectedUri.getPath().startsWith("5237")
                            || selectedUri.getPath().startsWith("5236")) {
                        continue;
                    }

                    // Prefers the _display_name column from the content resolver and falls back to
                    // the Uri's last path segment; the cursor is closed whether or not it had a
                    // row.
                    String fileName = selectedUri.getLastPathSegment();
                    Cursor cursor = getContentResolver().query(selectedUri, new String[]{"_display_name"},
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        fileName = cursor.getString(0);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Takes the DMS type of the first row whose attachments contain this Uri and
                    // stops there.
                    for(int i = 0; i < attachmentAdapter.getItemCount(); i++){
                        if(((DocumentItem) attachmentAdapter.getItem(i)).getAttachments() != null &&
                                ((DocumentItem) attachmentAdapter.getItem(i)).getAttachments().contains(selectedUri)){
                            currentAccountNumber = ((DocumentItem) attachmentAdapter.getItem(i)).getDocument()
                                    .getDmsType();
                            break;
                        }
                    }

                    ContentManagementAttachmentTN ceAtt = new ContentManagementAttachmentTN(fileName,
                            hr.fenlevik.mobile.smap.json.JsonStreamWriter.toFileReference(selectedUri), currentAccountNumber);
                    remmitanceBreakdownAttachments.add(ceAtt);
                }

                // Sends all files in one command; the income id is passed both as the first
                // argument and as the folder path.
                new MultipleFileUploadCommand()
                        .withArguments(
                                remittance.getIncomeId(),
                                orderFolder,
                                remmitanceBreakdownAttachments,
                                folderPath)
                        .execute(getSupportFragmentManager());
                break;
            // OK sets RESULT_OK and then falls through to finish, while cancel finishes without
            // setting a result.
            case R.id.ok_button:
                setResult(RESULT_OK);
                // falls through
            case R.id.cancel_button:
                finish();
                break;
            default:
                break;
        }
    }

    void openPdf(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // Lets the receiving viewer read the content Uri; when no app can show a PDF the call does
        // nothing.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no application found to open PDF
        }
    }

    /**
     * requestCode is used as an adapter row index. Unsupported files are ignored without a
     * message, a single file over the 20971520-byte limit shows the size dialog, and an index with
     * no item returns early. Otherwise the Uri is appended to the row's list, which is created if
     * null, and only that row is redrawn.
     */
    private void addAttachment(Uri uri, int requestCode) {
        if(TelenorUtils.isSupportedFile(this, uri)) {
            if(TelenorUtils.getTotalSize(this,
                    Collections.singletonList(uri)) > 20971520) {
                MessageDialog.show(
                        getSupportFragmentManager(),
                        getString(R.string.err_info),
                        getString(R.string.msg_size_error));
                return;
            }

            DocumentItem item = (DocumentItem) attachmentAdapter.getItem(requestCode);
            if (item == null) {
                return;
            }
            ArrayList attachments = item.getAttachments();
            if (attachments == null) {
                attachments = new ArrayList();
            }
            attachments.add(uri);
            item.setAttachments(attachments);

            attachmentAdapter.notifyItemChanged(requestCode);
        }
    }

    /**
     * Uploads a PDF file for the given income.
     *
     * @param incomeId the income id
     * @param filePath the file to upload
     * @param position the position of the document in the list
     */
    void uploadDocument(String incomeId, String filePath, int position) {
        // The income id goes into a small XML parameter string. The file name and row are stored
        // for the callbacks that finish the upload.
        String parameters = "<parameters><FCYIncomeId>" + incomeId + "</FCYIncomeId></parameters>";
        pendingFileName = new java.io.File(filePath).getName();
        pendingIndex = position;
        UploadFileTask uploadCommand = new UploadFileTask();
        uploadCommand.setUploadData(parameters, "pdf", filePath, new UploadFileRequestTN());
        uploadCommand.execute(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must be a valid row index in the adapter, otherwise the result is
        // dropped.
        if(resultCode == RESULT_OK && attachmentAdapter != null
                && requestCode >= 0 && requestCode < attachmentAdapter.getItemCount() && data != null) {
            addAttachment(data.getData(), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Stored for onResume, which scans them for denials.
        permissionGrantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        // Only the first permission is checked. If the platform asks for a rationale, the dialog
        // waits for onResume; otherwise an immediate denial shows the first alert message at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && shouldShowRequestPermissionRationale(permissions[0])) {
            showPermissionRationale = true;
        } else {
            showPermissionRationale = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(
                        getSupportFragmentManager(),
                        getString(R.string.dashboard_alert_title),
                        getString(R.string.dashboard_alert_message1),
                        getString(R.string.dialog_ok),
                        0,
                        "TelenorMenuActivity",
                        0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showPermissionRationale) {
            boolean somePermissionFailed = false;
            // Any denied result triggers the second alert message, and the flag is reset so it
            // appears only once.
            for (int grantResult : permissionGrantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    somePermissionFailed = true;
                    break;
                }
            }

            if (somePermissionFailed) {
                MessageDialog.show(
                        getSupportFragmentManager(),
                        getString(R.string.dashboard_alert_title),
                        getString(R.string.dashboard_alert_message2),
                        getString(R.string.dialog_ok),
                        0,
                        "TelenorMenuActivity",
                        0);
            }
            showPermissionRationale = false;
        }
    }

    @Override
    public final void onResult(CommandResultTN result) {
        // Shows the upload success dialog through refresh.
        refresh();
    }

    @Override
    public final void onResult(FCYIncomeTN result) {
        // The identifying fields shown here come from the income passed in the intent; only the
        // comment, documents and breakdown come from this result.
        TextView id = (TextView) findViewById(R.id.income_value);
        id.setText(remittance.getIncomeId());
        TextView customer = (TextView) findViewById(R.id.cte_value);
        customer.setText(remittance.getDebtor().getName());
        TextView date = (TextView) findViewById(R.id.valp_value);
        date.setText(FormatHelper.formatBelgradeDate(remittance.getAcceptanceDate()));
        TextView amount = (TextView) findViewById(R.id.amount_value);
        amount.setText(FormatHelper.formatCurrency(remittance.getAmount(),false));
        TextView currency = (TextView) findViewById(R.id.currency_value);
        // The view with id currency_value receives the status label; its color is red when a
        // document is needed.
        currency.setText(RemittanceStatus.getIncomeStatusResId(remittance));
        boolean needNotification = RemittanceStatus.DOCUMENT_NEEDED.toString().equalsIgnoreCase(remittance.getStatus());
        int color = needNotification
                ? R.color.telenor_red : R.color.semantic_ui_red_eeb;
        currency.setTextColor(androidx.core.content.ContextCompat.getColor(this, color));

        if (Boolean.TRUE.equals(result.getHasComment())) {
            final LinearLayout detailsPanel = (LinearLayout) findViewById(R.id.details_value_panel);
            detailsPanel.setVisibility(View.VISIBLE);
            TextView details_value = (TextView)findViewById(R.id.details_value);
            details_value.setText(result.getBankComment());
        }

        View okButton = findViewById(R.id.ok_button);
        okButton.setOnClickListener(this);

        attachIcon = findViewById(R.id.attach_icon);
        attachmentsLayout = findViewById(R.id.attachments_layout);
        // A status of DOCUMENT_NEEDED, or IN_PROGRESS with documents, enables cancel, upload and
        // attach. COMPLETED, or IN_PROGRESS with no documents, hides the list, cancel and upload;
        // any other status hides the attach icon and upload panel. In every read-only case only
        // the OK button remains.
        if(RemittanceStatus.DOCUMENT_NEEDED.toString().equals(remittance.getStatus())
                || (RemittanceStatus.IN_PROGRESS.toString().equals(remittance.getStatus())
                    && result.getDocuments() != null && !result.getDocuments().isEmpty())) {
            findViewById(R.id.cancel_button).setOnClickListener(this);
            findViewById(R.id.upload_button).setOnClickListener(this);
            attachIcon.setOnClickListener(this);
        } else {
            View hiddenView;
            if (RemittanceStatus.COMPLETED.toString().equals(remittance.getStatus())
                    || (RemittanceStatus.IN_PROGRESS.toString().equals(remittance.getStatus())
                    && (result.getDocuments() == null || result.getDocuments().isEmpty()))) {
                findViewById(R.id.breakdown_list_desc).setVisibility(View.GONE);
                findViewById(R.id.attachmentsRecyclerView).setVisibility(View.GONE);
                findViewById(R.id.cancel_button).setVisibility(View.GONE);
                hiddenView = findViewById(R.id.upload_button);
            } else {
                attachIcon.setVisibility(View.GONE);
                hiddenView = findViewById(R.id.upload_panel);
            }
            hiddenView.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }

        LinearLayout docs = (LinearLayout) findViewById(R.id.additional_docs);

        // Created even when there are no documents, but bound to the list only when documents
        // exist.
        attachmentAdapter = new DocumentAdapter(this);

        attachmentsList = findViewById(R.id.attachmentsRecyclerView);
        attachmentsList.setLayoutManager(new LinearLayoutManager(this));
        attachmentsList.setNestedScrollingEnabled(false);

        if(result.getDocuments() != null && !result.getDocuments().isEmpty()) {
            for(DocumentFCYTN i : (ArrayList<DocumentFCYTN>) result.getDocuments()){
                // Each document becomes a row with no attachments yet; the stored files are added
                // later from the folder contents.
                attachmentAdapter.addItem(new DocumentItem(i, null, null));
            }
            attachmentAdapter.setCallback(helper);
            attachmentsList.setAdapter(attachmentAdapter);

            FontTextView obracun = findViewById(R.id.breakdown_list_desc);
            obracun.setOnTouchListener(new DetailsTouchListener(this, obracun));
            if (result.getBreakdown() != null && result.getBreakdown().length() > 0) {
                // Semicolons in the breakdown become line breaks before display.
                String breakdown = result.getBreakdown().replace(";", "\n").trim();

                // Drop the character that follows the marker
                int naiLastIndex = breakdown.indexOf("anih/ro");
                // The marker is 7 characters long, so index + 7 is the next character. With the
                // marker at index 10, the character at 17 is removed; if the marker ends the
                // string, nothing changes.
                if(naiLastIndex >= 0 && naiLastIndex + 7 < breakdown.length())
                    breakdown = breakdown.substring(0, naiLastIndex + 7) + breakdown.substring(naiLastIndex + 8, breakdown.length());

                TextView details_value = (TextView) findViewById(
                        R.id.breakdown_value);
                details_value.setText(breakdown);
            }

            // Lists this income's order-folder contents; the reply arrives in
            // onResult(ResultHolderTN).
            new FolderContentsRequest()
                    .setParams(remittance.getIncomeId(), "order-folder", null, "", Boolean.FALSE,
                            Integer.valueOf(2147483646), Integer.valueOf(1), null, null)
                    .execute(getSupportFragmentManager());
        }
        else {
            // Without documents the whole additional-documents section is hidden.
            docs.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResult(ResultHolderTN result) {
        hasPendingUpload = true;
        contentItems = TelenorUtils.toArrayList(result.getItems());
        List<Uri> uris = new ArrayList<>();
        for (Object i : attachmentAdapter.getItems()) {
            DocumentItem documentItem = (DocumentItem) i;
            // Only rows whose DMS type starts with one of these four prefixes receive stored
            // files.
            if (!(documentItem.getDocument().getDmsType().startsWith("5238")
                    || documentItem.getDocument().getDmsType().startsWith("5239")
                    || documentItem.getDocument().getDmsType().startsWith("5237")
                    || documentItem.getDocument().getDmsType().startsWith("5236"))) {
                continue;
            }

            for (int k = 0; k < contentItems.size(); k++) {
                ContentItemTN item = (ContentItemTN) contentItems.get(k);
                // Every content item whose path starts with the row's DMS type is parsed into a
                // Uri and added through addAttachment. addAttachment may still reject it as
                // unsupported or too large.
                if (item.getPath().startsWith(documentItem.getDocument()
                        .getDmsType())) {
                    Uri uri = Uri.parse(((ContentItemTN) contentItems.get(k)).getPath());
                    uris.add(uri);
                    addAttachment(uri,
                            attachmentAdapter.indexOfItem(documentItem));
                }
            }
        }
    }

    @Override
    public final void onFileSelected(final File file) {
        // Wraps the file in a FileProvider content Uri and grants read access before it is
        // attached to the pending row and opened.
        Uri uri = FileProvider.getUriForFile(this, "rs.brarilor", file);
        grantUriPermission("rs.brarilor", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        addAttachment(uri, pendingIndex);

        openPdf(uri);
    }

    @Override
    public final void onStatementChosen(int position, int document, String statement, String pdfFileName) {
        // Acts only when document is 1, recording the row that the resulting file will attach to.
        if (document == 1) {
            pendingIndex = position;
            executeOperation(statement, pdfFileName);
        }
    }

    @Override
    public final void onCommunicationRendered(String result) {
        // Pairs the rendered result with the file name stored by uploadDocument.
        executeOperation(result, pendingFileName);
    }

    /**
     * Starts the file operation for the given statement and file name.
     *
     * @param fee  the statement
     * @param file the file name
     */
    private void executeOperation(String fee, String file) {
        // Shows a FileCallback dialog with this activity registered as its file listener.
        new FileCallback()
                .setFileListener(this)
                .setFileData(file, fee)
                .show(getSupportFragmentManager(), "GenericTNExecutor");
    }

    @Override
    public final void onChoice(int result) {
        // Only choice 1 closes the screen, returning RESULT_OK.
        if (result == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void onIncomeStatusResult(String result) {
        // Names the uploaded files gathered by refresh, then replaces the upload panel with the OK
        // button.
        MessageDialog.show(
                getSupportFragmentManager(),
                getString(R.string.lbl_success),
                getString(R.string.msg_success_upload, attachmentNames),
                null,
                1,
                "TelenorMenuActivity");
        findViewById(R.id.upload_panel).setVisibility(View.GONE);
        findViewById(R.id.ok_button).setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onUploadError(ClientException e) {
        // An upload error shows the generic error message and leaves the upload panel in place.
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.err_info), getString(R.string.jimba_msg_1001));
        return true;
    }

    /**
     * Collects the names of the selected files and shows the upload result dialog.
     */
    private void refresh() {
        // Appends each name followed by a comma and then cuts at the last comma, so a.pdf, b.pdf,
        // becomes a.pdf, b.pdf.
        for (Object selectedUri : selectedUris) {
            Uri sUri = (Uri) selectedUri;
            attachmentNames += TelenorUtils.getFileName(this, sUri) + ",";
        }

        int lastComma = attachmentNames.lastIndexOf(",");
        attachmentNames = attachmentNames.substring(0, lastComma);
        MessageDialog.show(
                getSupportFragmentManager(),
                getString(R.string.msg_success),
                getString(R.string.msg_success_upload_signed),
                null,
                1,
                "TelenorMenuActivity");
        findViewById(R.id.upload_panel).setVisibility(View.GONE);
        findViewById(R.id.ok_button).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved under the key that initViews reads back.
        bundle.putParcelable("rs.brarilor.uri", pdfUri);
    }

    @Override
    public final void onResult(String result) {
        // Starts the income status request for this income; the string result itself is not used.
        FcyIncomeStatusTask infoCall = new FcyIncomeStatusTask();
        infoCall.setIncomeId(remittance.getIncomeId());
        infoCall.execute(getSupportFragmentManager());
    }

    @Override
    public final boolean onIncomeStatusError(ClientException me) {
        // Server errors show the generic message and return true; other errors return false
        // without showing anything here.
        if (ErrorCodes.isServerError(me.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.err_info), getString(R.string.jimba_msg_1001));
            return true;
        }
        return false;
    }
}
