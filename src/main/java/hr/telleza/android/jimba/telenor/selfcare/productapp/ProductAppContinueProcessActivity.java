/*
 * Shows an accepted or pending product application as a scrollable list of detail rows, document
 * rows and one modification item, built from the intent extras according to the application type
 * string. Tapping a document either looks up the request's three document folders first or goes
 * straight to an amount-as-text request. The folder replies are collected, the first item with the
 * required name prefix is picked, and the work item is then confirmed or the amount-as-text step
 * continues. The text result builds a document, which is uploaded, rendered, downloaded or shown.
 * Installment results either refresh the total and rate rows in place or move to the next screen
 * with the same extras. Flags and counters held in fields carry state between these asynchronous
 * callbacks, so the order in which they are set matters.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.DownloadIntentService;
import hr.telleza.android.jimba.telenor.common.DownloadReceiver;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.selfcare.productapp.acceptContractConditions.ProductAppAcceptContractConditionsActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstallmentCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoanRequestsAndProposalsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ModificationRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermLoanProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TextTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmountAsTextErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmountAsTextLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmountAsTextResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CancelAccountTerminationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommandResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerFilesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerFilesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstallmentPlanErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstallmentPlanLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstallmentPlanResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoanRequestsErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoanRequestsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoanRequestsResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RequestCallback;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.WorkItemConfirmationLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * One activity acts as the callback target for every loader it starts, so folder, installment,
 * upload, text and error replies all arrive here and share the fields below.
 */
public class ProductAppContinueProcessActivity extends TelenorMenuActivity implements ChoiceListener, ButtonListener,
        UploadFileErrorHandler, UploadFileResultHandler, RequestCallback, InstallmentPlanErrorHandler,
        InstallmentPlanResultHandler, CancelAccountTerminationResultHandler, ErrorHandler, AccountDetailsResultHandler,
        CustomerFilesErrorHandler, CommandResultHandler, CustomerFilesResultHandler, AmountAsTextErrorHandler,
        AmountAsTextResultHandler, FolderContentsErrorHandler, FolderContentsResultHandler, LoanRequestsErrorListener,
        LoanRequestsResultListener {

    /**
     * Parcelled application from the "productapp" extra. Its getCustomerId value is the
     * application type string compared against ProductApplicationType names, and its getRequestId
     * value keys the folder lookups, uploads and loan reloads.
     */
    IProductAppWrapper productApp = null;
    /**
     * Raw product parcel from the "productdetails" extra, cast later to a credit facility, an
     * overdraft facility or a term loan product depending on the branch taken.
     */
    Object productDetails = null;
    RequestAndProposalTN requestAndProposal;
    private ProductMatchingProductInfoTN productInfo;
    LoanRequestsAndProposalsTN loanRequest;
    private ModificationRequestTN modificationRequest;
    InstallmentCalculationTN installmentCalculation;


    Switch toggle;
    /**
     * Either "PROCESS_CONTINUE" (set by refresh) or "PROCESS_DOWNLOAD" (set by
     * onDocumentSelected); processContentItems reads it once and then clears it.
     */
    String pendingAction;
    private String documentName;
    /**
     * While true, each folder reply is appended and counted instead of being processed on its own.
     */
    private boolean waitingForResults;
    /**
     * Counts folder replies, including non-server errors, until it reaches 3. handleResult(TextTN)
     * also increments it while uploading, to tell its first and second calls apart.
     */
    private int pendingCount;
    /**
     * Merged item list from the folder replies; fetchContentItems replaces it with a new empty
     * list before each round of requests.
     */
    private ArrayList contentItems;
    private DownloadReceiver downloadReceiver;
    LinearLayout contentLayout;
    /**
     * Amount and currency code sent with the installment plan request and forwarded as the
     * "acceptedamount" extra.
     */
    CurrencyTN acceptedAmount = null;
    /**
     * Effective rate shown when the list was built; onResult(InstallmentCalculationTN) compares
     * the recalculated rate against it to decide whether the rate row must be replaced.
     */
    private Double initialAmount;
    Double creditAmount = 0.0D;
    Double overdraftAmount = 0.0D;
    Double limitAmount = 0.0D;
    /**
     * At the next screen, openNextScreen forwards the first non-null of the credit facility, the
     * term loan product and the overdraft facility, in that order.
     */
    private CreditFacilityProductTN creditFacility = null;
    private OverdraftFacilityProductTN overdraftFacility = null;
    private TermLoanProductTN termLoanProduct = null;
    boolean calcDone = false;
    boolean pendingRequest = false;
    /**
     * Stored by onRequestPermissionsResult so that onResume can still show a dialog after the
     * system rationale has been shown.
     */
    private int[] grantResults;
    private boolean showRationale;
    /**
     * downloading and viewingPdf choose which document handleResult(TextTN) builds; uploading
     * decides whether the upload request gets the request id, document code and folder, and
     * whether onCommunicationRendered refreshes instead of showing the file.
     */
    boolean downloading = false;
    boolean viewingPdf = false;
    boolean uploading = false;
    /**
     * Preference key of the tip text shown for the current application type; it stays empty for
     * types that show no tip.
     */
    String tipKey = "";
    private String tipText;
    /**
     * Adapter size just before the effective-rate row is added, which is that row's index at build
     * time.
     */
    private int listCount;
    /**
     * When true, the next installment result updates rows in place instead of opening the next
     * screen.
     */
    boolean refreshAmount = false;
    boolean firstLaunch = true;
    private ListView listView;
    ItemAdapter adapter;
    /**
     * Folder item found by processContentItems; its name becomes the document name and its path is
     * what gets downloaded.
     */
    private ContentItemTN downloadItem;



    /**
     * Runs only for cancellable applications; it restarts the folder lookup with PROCESS_CONTINUE
     * so that finding the document leads to the work item confirmation.
     */
    final void refresh() {
        if (productApp.isCancellable() != null && productApp.isCancellable()) {
            pendingAction = "PROCESS_CONTINUE";
            fetchContentItems();
        }

    }

    // Requests the contents of the three document folders; results are collected in onResult(ResultHolderTN)
    final void fetchContentItems() {
        // A new list is created before the requests go out, so replies from an earlier round are
        // not mixed into this one.
        contentItems = new ArrayList();
        if (productApp != null) {
            // The counter is reset together with the flag, so the third reply of this round is
            // what triggers processing.
            waitingForResults = true;
            pendingCount = 0;

            // The loop counts down from 3, so the requests go out for client-folder, then
            // arrangement-folder, then credit-individual.
            for(int i = 3; i > 0; --i) {
                String folder;
                if (i == 1) {
                    folder = "credit-individual";
                } else if (i == 2) {
                    folder = "arrangement-folder";
                } else {
                    folder = "client-folder";
                }

                FolderContentsRequest request = new FolderContentsRequest();
                // The owner key is the request id with the prefix WWIN; the other arguments are
                // fixed for all three folders.
                request.setParams("WWIN" + productApp.getRequestId(), folder, null, "", Boolean.FALSE, Integer.valueOf(2147483646), Integer.valueOf(1), null, null);
                // No progress dialog is shown, so three parallel requests do not stack three
                // dialogs.
                request.setShowsDialog(false);
                request.execute(this.getSupportFragmentManager());
            }
            return;
        }
        // Reached only when productApp is null; no request is sent and the service error dialog is
        // shown instead.
        MessageDialog.show(this.getSupportFragmentManager(), this.getString(R.string.service_error_title), this.getString(R.string.product_app_continue_process_activity_text_4));
    }

    /**
     * Scans the merged list for the first item whose name starts with "5190". If one is found, the
     * pending action is carried out; otherwise an error dialog is shown. For example, with items
     * "a.pdf" and "5190_b.pdf" the second becomes downloadItem. The pending action is cleared in
     * both cases.
     */
    private void processContentItems() {
        ArrayList contents = contentItems;
        boolean found = false;

        int i;
        for (i = 0; i < contents.size(); i++) {
            // Only the first match counts, in the order the replies were appended, so a matching
            // item in an earlier-answered folder wins.
            if (((ContentItemTN) contents.get(i)).getName().startsWith("5190")) {
                downloadItem = (ContentItemTN) contents.get(i);
                found = true;
                break;
            }
        }

        if (found) {
            if ("PROCESS_CONTINUE".equals(pendingAction)) {
                WorkItemConfirmationLoader loader = new WorkItemConfirmationLoader();
                // The confirmation is sent with the request id and the approved amount; the third
                // argument is null.
                loader.withParams(productApp.getRequestId(), requestAndProposal.getApprovedAmount(), null);
                loader.setShowsDialog(false);
                loader.execute(getSupportFragmentManager());
            } else if ("PROCESS_DOWNLOAD".equals(pendingAction)) {
                // The download path goes on to the amount-as-text request, whose result builds the
                // document.
                calculateInstallment();
            }
        } else {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.product_app_continue_process_activity_text_4));
        }
        // Once cleared, a later call that finds the item does nothing, because neither action
        // string matches.
        pendingAction = null;
    }

    /**
     * Requests the approved amount as text for the document; a null approved amount is sent as
     * 0.0.
     */
    final void calculateInstallment() {
        (new AmountAsTextLoader()).setArguments(Double.valueOf(requestAndProposal.getApprovedAmount() == null ? 0.0 : requestAndProposal.getApprovedAmount().getAmount().doubleValue())).execute(getSupportFragmentManager());
    }

    // Used by the list item classes of this screen
    static CurrencyTN loadAcceptedAmount(ProductAppContinueProcessActivity activity, String type) {
        return getAcceptedAmount(type);
    }

    /**
     * Enabled document rows take the folder route: PROCESS_DOWNLOAD plus downloading, so the
     * document found in the folders is the one built and fetched. Disabled rows skip the folders
     * and go straight to the amount text with viewingPdf set.
     */
    static void onDocumentSelected(ProductAppContinueProcessActivity activity, ProductAppDocumentItem item) {
        if (item.enabled) {
            activity.downloading = true;
            activity.viewingPdf = false;
            activity.pendingAction = "PROCESS_DOWNLOAD";
            activity.fetchContentItems();
            return;
        }
        activity.downloading = false;
        activity.viewingPdf = true;
        activity.calculateInstallment();
    }

    /**
     * Clears uploading and returns false whatever value is passed.
     */
    static boolean resetUploading(ProductAppContinueProcessActivity activity, boolean value) {
        activity.uploading = false;
        return false;
    }

    // Maps a localized period unit to its code: D (days), M (months) or Y (years)
    static String toPeriodCode(ProductAppContinueProcessActivity activity, String unit) {
        if (!unit.equalsIgnoreCase("days") && !unit.equalsIgnoreCase("dani")) {
            if (!unit.equalsIgnoreCase("months") && !unit.equalsIgnoreCase("meseci")) {
                return "Y";
            }
            return "M";
        }
        return "D";
    }

    /**
     * Reports whether the external storage write permission is granted to the base context.
     */
    static boolean hasStoragePermission(ProductAppContinueProcessActivity activity) {
        return ActivityCompat.checkSelfPermission(activity.getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sets refreshAmount so that the next installment result updates the list in place; returns
     * true whatever value is passed.
     */
    static boolean enableRefreshAmount(ProductAppContinueProcessActivity activity, boolean value) {
        activity.refreshAmount = true;
        return true;
    }

    /**
     * Clears firstLaunch and returns false whatever value is passed.
     */
    static boolean clearFirstLaunch(ProductAppContinueProcessActivity activity, boolean value) {
        activity.firstLaunch = false;
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.product_app_continue_process_activity;
    }

    @Override
    final protected void initViews(final Bundle bundle) {
        Intent intent = this.getIntent();
        // These extra keys are the same ones openNextScreen writes, so data read here is forwarded
        // unchanged.
        this.productApp = (IProductAppWrapper)intent.getParcelableExtra("productapp");
        this.productDetails = intent.getParcelableExtra("productdetails");
        this.requestAndProposal = (RequestAndProposalTN)intent.getParcelableExtra("requestandproposal");
        this.productInfo = (ProductMatchingProductInfoTN)intent.getParcelableExtra("productinfo");
        this.loanRequest = (LoanRequestsAndProposalsTN)intent.getParcelableExtra("loanrequestandproposal");
        this.modificationRequest = (ModificationRequestTN)intent.getParcelableExtra("modificationrequest");
        this.installmentCalculation = (InstallmentCalculationTN)intent.getParcelableExtra("calculatedinstallment");

        // The default title applies unless the application is cancellable.
        this.setTitle(R.string.product_app_continue_process_activity_text_25);
        if (this.productApp != null && this.productApp.isCancellable() != null && this.productApp.isCancellable()) {
            this.setTitle(R.string.product_app_continue_process_activity_text_6);
        }

        this.listView = (ListView)this.findViewById(R.id.annex_list);
        this.listView.setOnTouchListener(new ScrollParentTouchListener(this));
        this.adapter = new ItemAdapter(this);
        String type = this.productApp.getCustomerId();
        boolean editable = false;
        // Private preference file that holds server-provided tip texts under the tipKey values
        // used below.
        SharedPreferences prefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        ProductAppModificationItem modificationItem;
        // Increase types are tested first, then decrease types, then overdraft proposal or
        // request, and the remaining branch splits into cash loan and credit limit.
        if (!type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) && !type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())) {
            if (!type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString()) && !type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {
                if (!type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString()) && !type.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())) {
                    if (type.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
                        // A cancellable cash loan gets the document-oriented layout: tip, name,
                        // approved amount, term, rates, annuity, total and three document rows.
                        if (this.productApp.isCancellable() != null && this.productApp.isCancellable()) {
                            this.tipKey = "RES_MB_FastCash_Info_tip";
                            // A missing or empty stored tip shows the default tip text.
                            if (!(this.tipText = prefs.getString("RES_MB_FastCash_Info_tip", "")).isEmpty()) {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.tipText, false, true));
                            } else {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_23), false, true));
                            }

                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_9), true, false));
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_name), this.productInfo.getName()));
                            // The text is the formatted approved amount, a space and its currency
                            // code, for example the formatted 5000.0 followed by " EUR".
                            CharSequence approvedText = FormatHelper.formatAmount(this.requestAndProposal.getApprovedAmount().getAmount()) + " " + this.requestAndProposal.getApprovedAmount().getCode();
                            if (approvedText != null) {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_13), approvedText.toString()));
                            }

                            if (this.loanRequest.getTerm() != null && this.loanRequest.getTerm().getPeriod() != null) {
                                String unit = this.loanRequest.getTerm().getUnitOfTime();
                                // A unit of "D" is replaced by a localized string; any other unit
                                // is shown as received.
                                String termType = this.loanRequest.getTerm().getPeriod().toString() + " " + ("D".equalsIgnoreCase(unit) ? this.getString(R.string.product_app_continue_process_activity_text_3) : unit);
                                if (termType != null && termType != "999") {
                                    this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_26), termType));
                                } else if (termType == null || termType == "999") {
                                    this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_26), this.getString(R.string.product_app_annex_acceptance_activity_text_24)));
                                }
                            }

                            // The nominal rate is 0.0 when missing, and the row then shows only
                            // the percentage and a trailing space.
                            Double amountPercent = this.loanRequest.getNks() != null ? this.loanRequest.getNks().getPercentage().doubleValue() : 0.0;
                            if (this.loanRequest.getNks() != null) {
                                // Row text is the percentage, the localized frequency and then
                                // text_25 when the variable-rate flag is TRUE, otherwise text_36,
                                // including when the flag is null.
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_32), FormatHelper.formatPercent(amountPercent) + " " + localizeFrequency(this, this.loanRequest.getNks().getUnitOfTime()) + ", " + (!Boolean.TRUE.equals(this.loanRequest.getHasVariableInterestRate()) ? this.getString(R.string.product_app_annex_acceptance_activity_text_36) : this.getString(R.string.product_app_annex_acceptance_activity_text_25))));
                            } else {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_32), FormatHelper.formatPercent(amountPercent) + " "));
                            }

                            Double effectiveRate = this.loanRequest.getEks() != null ? this.loanRequest.getEks().getPercentage().doubleValue() : 0.0;
                            // The rate is kept for later comparison, and listCount records where
                            // the effective-rate row lands. With 7 rows already present, that row
                            // becomes index 7 and listCount is 7.
                            this.initialAmount = effectiveRate;
                            this.listCount = this.adapter.getCount();
                            if (this.loanRequest.getEks() != null) {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_28), FormatHelper.formatPercent(effectiveRate)));
                            } else {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_28), FormatHelper.formatPercent(effectiveRate) + " "));
                            }

                            // The annuity row appears only when the annuity exists; a missing
                            // amount shows as 0.0 and a missing currency code as an empty string.
                            if (this.loanRequest.getAnnuityAmount() != null) {
                                Double amountFixed = this.loanRequest.getAnnuityAmount().getAmount() != null ? this.loanRequest.getAnnuityAmount().getAmount().doubleValue() : 0.0;
                                String cashType = this.loanRequest.getAnnuityAmount().getCode() != null ? this.loanRequest.getAnnuityAmount().getCode() : "";
                                CharSequence amountFixedAsText = FormatHelper.formatAmount(amountFixed) + " " + cashType;
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_29), amountFixedAsText.toString()));
                            }

                            if (this.loanRequest.getTotalPaymentAmount() != null) {
                                Double amountFixed = this.loanRequest.getTotalPaymentAmount().getAmount() != null ? this.loanRequest.getTotalPaymentAmount().getAmount().doubleValue() : 0.0;
                                String cashType = this.loanRequest.getTotalPaymentAmount().getCode() != null ? this.loanRequest.getTotalPaymentAmount().getCode() : "";
                                CharSequence amountFixedAsText = FormatHelper.formatAmount(amountFixed) + " " + cashType;
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_35), amountFixedAsText.toString()));
                            }

                            // One heading document row is followed by two document rows that
                            // differ only in their last flag; ProductAppItemClickListener is set
                            // on the list at the end of initViews.
                            this.adapter.addItem(new ProductAppDocumentItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_3), 2));
                            this.adapter.addItem(new ProductAppDocumentItem(this, "", this.getString(R.string.product_app_continue_process_activity_text_19), 1, true));
                            this.adapter.addItem(new ProductAppDocumentItem(this, "", this.getString(R.string.product_app_continue_process_activity_text_11), 1, false));
                            modificationItem = new ProductAppModificationItem(this, true, true, true, false, false, false, this.creditFacility != null ? this.creditFacility : this.overdraftFacility, this.modificationRequest);
                        } else {
                            // A non-cancellable cash loan expects a term loan product in
                            // productDetails; this assignment is what lets openNextScreen forward
                            // it.
                            this.termLoanProduct = (TermLoanProductTN)this.productDetails;
                            this.tipKey = "RES_MB_Cash_Info_tip";
                            // An empty string is the default, so the tip row is added even when no
                            // tip is stored.
                            this.tipText = prefs.getString("RES_MB_Cash_Info_tip", "");
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_7), true, false));
                            if (this.tipText != null) {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.tipText, false, true));
                            }

                            // The product name row is skipped when productInfo or its name is
                            // missing.
                            if (this.productInfo != null && this.productInfo.getName() != null) {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_name), this.productInfo.getName()));
                            }

                            CharSequence requestedText = FormatHelper.formatAmount(this.requestAndProposal.getRequestedAmount().getAmount()) + " " + this.requestAndProposal.getApprovedAmount().getCode();
                            if (requestedText != null) {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_17), requestedText.toString()));
                            }

                            CharSequence approvedText = FormatHelper.formatAmount(this.requestAndProposal.getApprovedAmount().getAmount()) + " " + this.requestAndProposal.getApprovedAmount().getCode();
                            if (approvedText != null) {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_13), approvedText.toString()));
                            }

                            // The loan request's editable flag wins; if it is null, the
                            // application's flag is used; if both are null, the amount range is
                            // not shown.
                            if (this.loanRequest.getEditable() != null) {
                                editable = this.loanRequest.getEditable();
                            } else if (this.productApp.isEditable() != null) {
                                editable = this.productApp.isEditable();
                            }

                            // The minimum and maximum amount rows need both amounts present on the
                            // loan request.
                            if (editable) {
                                CharSequence minimumText = FormatHelper.formatAmount(this.loanRequest.getMinimumAmount().getAmount()) + " " + this.loanRequest.getMinimumAmount().getCode();
                                if (minimumText != null) {
                                    this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_33), minimumText.toString()));
                                }
                                CharSequence maximumText = FormatHelper.formatAmount(this.loanRequest.getMaximumAmount().getAmount()) + " " + this.loanRequest.getMaximumAmount().getCode();
                                if (maximumText != null) {
                                    this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_34), maximumText.toString()));
                                }
                            }

                            if (this.loanRequest.getTerm() != null && this.loanRequest.getTerm().getPeriod() != null) {
                                // localizeTimeUnit turns month and year codes into localized words
                                // and leaves other units, such as D, unchanged.
                                String termType = this.loanRequest.getTerm().getPeriod().toString() + " " + localizeTimeUnit(this, this.loanRequest.getTerm().getUnitOfTime());
                                if (termType != null && termType != "999") {
                                    this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_26), termType));
                                } else if (termType == null || approvedText == "999") {
                                    this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_26), this.getString(R.string.product_app_annex_acceptance_activity_text_24)));
                                }
                            }

                            Double amountPercent = this.loanRequest.getNks() != null ? this.loanRequest.getNks().getPercentage().doubleValue() : 0.0;
                            if (this.loanRequest.getNks() != null) {
                                // Defaulting the missing flag to TRUE changes the shared
                                // loanRequest object, and openNextScreen forwards that object, so
                                // the next screen also sees TRUE.
                                if (this.loanRequest.getHasVariableInterestRate() == null) {
                                    this.loanRequest.setHasVariableInterestRate(Boolean.TRUE);
                                }

                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_32), FormatHelper.formatPercent(amountPercent) + " " + localizeFrequency(this, this.loanRequest.getNks().getUnitOfTime()) + ", " + (!Boolean.TRUE.equals(this.loanRequest.getHasVariableInterestRate()) ? this.getString(R.string.product_app_annex_acceptance_activity_text_36) : this.getString(R.string.product_app_annex_acceptance_activity_text_25))));
                            } else {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_32), FormatHelper.formatPercent(amountPercent) + " "));
                            }

                            // Same rate and position bookkeeping as in the cancellable branch; the
                            // refresh in onResult(InstallmentCalculationTN) relies on
                            // initialAmount.
                            Double effectiveRate = this.loanRequest.getEks() != null ? this.loanRequest.getEks().getPercentage().doubleValue() : 0.0;
                            this.initialAmount = effectiveRate;
                            this.listCount = this.adapter.getCount();
                            if (this.loanRequest.getEks() != null) {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_28), FormatHelper.formatPercent(effectiveRate)));
                            } else {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_28), FormatHelper.formatPercent(effectiveRate) + " "));
                            }

                            // The origination fee row appears only in this cash loan layout.
                            if (this.loanRequest.getOriginationFee() != null) {
                                Double amountFixed = this.loanRequest.getOriginationFee().getAmount() != null ? this.loanRequest.getOriginationFee().getAmount().doubleValue() : 0.0;
                                String cashType = this.loanRequest.getOriginationFee().getCode() != null ? this.loanRequest.getOriginationFee().getCode() : "";
                                CharSequence amountFixedAsText = FormatHelper.formatAmount(amountFixed) + " " + cashType;
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_30), amountFixedAsText.toString()));
                            }

                            if (this.loanRequest.getAnnuityAmount() != null) {
                                Double amountFixed = this.loanRequest.getAnnuityAmount().getAmount() != null ? this.loanRequest.getAnnuityAmount().getAmount().doubleValue() : 0.0;
                                String cashType = this.loanRequest.getAnnuityAmount().getCode() != null ? this.loanRequest.getAnnuityAmount().getCode() : "";
                                CharSequence amountFixedAsText = FormatHelper.formatAmount(amountFixed) + " " + cashType;
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_29), amountFixedAsText.toString()));
                            }

                            if (this.loanRequest.getTotalPaymentAmount() != null) {
                                Double amountFixed = this.loanRequest.getTotalPaymentAmount().getAmount() != null ? this.loanRequest.getTotalPaymentAmount().getAmount().doubleValue() : 0.0;
                                String cashType = this.loanRequest.getTotalPaymentAmount().getCode() != null ? this.loanRequest.getTotalPaymentAmount().getCode() : "";
                                CharSequence amountFixedAsText = FormatHelper.formatAmount(amountFixed) + " " + cashType;
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_35), amountFixedAsText.toString()));
                            }

                            // The modification item's flags follow from comparing the amounts. For
                            // example, requested 10000 and approved 8000 picks the fifth flag,
                            // approved above requested picks the fourth, and equal amounts pick
                            // the sixth.
                            if (this.requestAndProposal.getApprovedAmount().getAmount() < this.requestAndProposal.getRequestedAmount().getAmount()) {
                                modificationItem = new ProductAppModificationItem(this, true, false, false, false, true, false, this.termLoanProduct, (ModificationRequestTN)null);
                            } else {
                                double requestedAmount = this.requestAndProposal.getRequestedAmount().getAmount();
                                double approvedAmount = this.requestAndProposal.getApprovedAmount().getAmount();
                                modificationItem = requestedAmount < approvedAmount
                                        ? new ProductAppModificationItem(this, true, false, false, true, false, false, this.termLoanProduct, (ModificationRequestTN)null)
                                        : new ProductAppModificationItem(this, true, false, false, false, false, true, this.termLoanProduct, (ModificationRequestTN)null);
                            }
                        }
                        this.adapter.addItem(modificationItem);
                    } else if (type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString()) || type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())) {
                        // Credit limit proposals and requests expect a credit facility in
                        // productDetails.
                        this.creditFacility = (CreditFacilityProductTN)this.productDetails;
                        this.tipKey = "RES_MB_AcceptCreditLimit_info_tip";
                        this.tipText = prefs.getString("RES_MB_AcceptCreditLimit_info_tip", "");
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_8), true, false));
                        if (this.tipText != null) {
                            this.adapter.addItem(new ProductAppDetailItem(this, this.tipText, false, true));
                        }

                        if (this.productInfo != null && this.productInfo.getName() != null) {
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_name), this.productInfo.getName()));
                        }

                        CharSequence requestedText = FormatHelper.formatAmount(this.requestAndProposal.getRequestedAmount().getAmount()) + " " + this.requestAndProposal.getRequestedAmount().getCode();
                        if (requestedText != null) {
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_17), requestedText.toString()));
                        }

                        CharSequence approvedText = FormatHelper.formatAmount(this.requestAndProposal.getApprovedAmount().getAmount()) + " " + this.requestAndProposal.getApprovedAmount().getCode();
                        if (approvedText != null) {
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_13), approvedText.toString()));
                        }

                        // Unlike the cash loan branches, this branch has no 999 check, so the term
                        // row always shows the period and the localized unit.
                        if (this.loanRequest.getTerm() != null && this.loanRequest.getTerm().getPeriod() != null) {
                            String termType = this.loanRequest.getTerm().getPeriod().toString() + " " + localizeTimeUnit(this, this.loanRequest.getTerm().getUnitOfTime());
                            if (termType != null) {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_26), termType));
                            } else if (termType == null || approvedText == "999") {
                                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_26), this.getString(R.string.product_app_annex_acceptance_activity_text_24)));
                            }
                        }

                        Double amountPercent = this.loanRequest.getNks() != null ? this.loanRequest.getNks().getPercentage().doubleValue() : 0.0;
                        if (this.loanRequest.getNks() != null) {
                            if (this.loanRequest.getHasVariableInterestRate() == null) {
                                this.loanRequest.setHasVariableInterestRate(Boolean.TRUE);
                            }

                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_32), FormatHelper.formatPercent(amountPercent) + " " + localizeFrequency(this, this.loanRequest.getNks().getUnitOfTime()) + ", " + (!Boolean.TRUE.equals(this.loanRequest.getHasVariableInterestRate()) ? this.getString(R.string.product_app_annex_acceptance_activity_text_36) : this.getString(R.string.product_app_annex_acceptance_activity_text_25))));
                        } else {
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_32), FormatHelper.formatPercent(amountPercent) + " "));
                        }

                        Double effectiveRate = this.loanRequest.getEks() != null ? this.loanRequest.getEks().getPercentage().doubleValue() : 0.0;
                        this.initialAmount = effectiveRate;
                        this.listCount = this.adapter.getCount();
                        if (this.loanRequest.getEks() != null) {
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_28), FormatHelper.formatPercent(effectiveRate)));
                        } else {
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_28), FormatHelper.formatPercent(effectiveRate) + " "));
                        }

                        if (this.loanRequest.getAnnuityAmount() != null) {
                            Double amountFixed = this.loanRequest.getAnnuityAmount().getAmount() != null ? this.loanRequest.getAnnuityAmount().getAmount().doubleValue() : 0.0;
                            String cashType = this.loanRequest.getAnnuityAmount().getCode() != null ? this.loanRequest.getAnnuityAmount().getCode() : "";
                            CharSequence amountFixedAsText = FormatHelper.formatAmount(amountFixed) + " " + cashType;
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_29), amountFixedAsText.toString()));
                        }

                        // The annual fee row appears only in the credit limit layout.
                        if (this.loanRequest.getAnnualFee() != null) {
                            Double amountFixed = this.loanRequest.getAnnualFee().getAmount() != null ? this.loanRequest.getAnnualFee().getAmount().doubleValue() : 0.0;
                            String cashType = this.loanRequest.getAnnualFee().getCode() != null ? this.loanRequest.getAnnualFee().getCode() : "";
                            CharSequence amountFixedAsText = FormatHelper.formatAmount(amountFixed) + " " + cashType;
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_31), amountFixedAsText.toString()));
                        }

                        if (this.loanRequest.getTotalPaymentAmount() != null) {
                            Double amountFixed = this.loanRequest.getTotalPaymentAmount().getAmount() != null ? this.loanRequest.getTotalPaymentAmount().getAmount().doubleValue() : 0.0;
                            String cashType = this.loanRequest.getTotalPaymentAmount().getCode() != null ? this.loanRequest.getTotalPaymentAmount().getCode() : "";
                            CharSequence amountFixedAsText = FormatHelper.formatAmount(amountFixed) + " " + cashType;
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_35), amountFixedAsText.toString()));
                        }

                        // When more is approved than requested, no offered-amount row is shown,
                        // and the modification item is added only if a credit facility was passed.
                        if (this.requestAndProposal.getApprovedAmount().getAmount() > this.requestAndProposal.getRequestedAmount().getAmount()) {
                            if (this.creditFacility != null) {
                                this.adapter.addItem(new ProductAppModificationItem(this, false, false, false, true, false, false, this.creditFacility, (ModificationRequestTN)null));
                            }
                        } else {
                            // Approved below requested and approved equal to requested both show
                            // the offered amount row; they differ only in which flag the
                            // modification item gets.
                            if (this.requestAndProposal.getApprovedAmount().getAmount() < this.requestAndProposal.getRequestedAmount().getAmount()) {
                                CharSequence offeredText = new StringBuilder().append((Object) FormatHelper.formatAmount(this.requestAndProposal.getApprovedAmount().getAmount())).append(" ").append(this.requestAndProposal.getApprovedAmount().getCode()).toString();
                                if (offeredText != null) {
                                    this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_12), offeredText.toString()));
                                }
                                modificationItem = new ProductAppModificationItem(this, true, false, false, false, true, false, this.creditFacility, (ModificationRequestTN)null);
                            } else {
                                CharSequence offeredText = new StringBuilder().append((Object) FormatHelper.formatAmount(this.requestAndProposal.getApprovedAmount().getAmount())).append(" ").append(this.requestAndProposal.getApprovedAmount().getCode()).toString();
                                if (offeredText != null) {
                                    this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_12), offeredText.toString()));
                                }
                                modificationItem = new ProductAppModificationItem(this, true, false, false, false, false, true, this.creditFacility, (ModificationRequestTN)null);
                            }
                            this.adapter.addItem(modificationItem);
                        }
                    }
                } else {
                    // Overdraft proposals and requests expect an overdraft facility in
                    // productDetails; the term falls back to that facility's maximal term.
                    this.tipKey = "RES_MB_AcceptOverdraft_Info_tip";
                    this.overdraftFacility = (OverdraftFacilityProductTN)this.productDetails;
                    this.tipText = prefs.getString("RES_MB_AcceptOverdraft_Info_tip", "");
                    this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_10), true, false));
                    if (this.tipText != null) {
                        this.adapter.addItem(new ProductAppDetailItem(this, this.tipText, false, true));
                    }

                    // This branch needs productInfo with a name, because there is no null guard
                    // here.
                    this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_name), this.productInfo.getName()));
                    CharSequence requestedText = FormatHelper.formatAmount(this.requestAndProposal.getRequestedAmount().getAmount()) + " " + this.requestAndProposal.getRequestedAmount().getCode();
                    if (requestedText != null) {
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_17), requestedText.toString()));
                    }

                    CharSequence approvedText = FormatHelper.formatAmount(this.requestAndProposal.getApprovedAmount().getAmount()) + " " + this.requestAndProposal.getApprovedAmount().getCode();
                    if (approvedText != null) {
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_13), approvedText.toString()));
                    }

                    // Value and unit are each taken from the loan request when set, and otherwise
                    // from the overdraft facility, independently of each other. A value of 999, or
                    // no value, shows string R.string.product_app_annex_acceptance_activity_text_24 instead of a number.
                    Integer periodValue = (this.loanRequest.getTerm().getPeriod() != null ? this.loanRequest.getTerm() : this.overdraftFacility.getMaximalTermPeriod()).getPeriod();
                    String period = (this.loanRequest.getTerm().getUnitOfTime() != null ? this.loanRequest.getTerm() : this.overdraftFacility.getMaximalTermPeriod()).getUnitOfTime();
                    if (periodValue != null && periodValue.intValue() != 999) {
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_27), periodValue + " " + localizeTimeUnit(this, period)));
                    } else if (periodValue == null || periodValue.intValue() == 999) {
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_27), this.getString(R.string.product_app_annex_acceptance_activity_text_24)));
                    }

                    // Same nominal-rate row as in the other layouts, but the variable-rate flag is
                    // not defaulted here, so null shows text_36.
                    Double amountPercent = this.loanRequest.getNks() != null ? this.loanRequest.getNks().getPercentage().doubleValue() : 0.0;
                    if (this.loanRequest.getNks() != null) {
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_32), FormatHelper.formatPercent(amountPercent) + " " + localizeFrequency(this, this.loanRequest.getNks().getUnitOfTime()) + ", " + (!Boolean.TRUE.equals(this.loanRequest.getHasVariableInterestRate()) ? this.getString(R.string.product_app_annex_acceptance_activity_text_36) : this.getString(R.string.product_app_annex_acceptance_activity_text_25))));
                    } else {
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_32), FormatHelper.formatPercent(amountPercent) + " "));
                    }

                    // Rate and listCount are recorded here too, so the later rate refresh also
                    // works for overdraft layouts.
                    Double effectiveRate = this.loanRequest.getEks() != null ? this.loanRequest.getEks().getPercentage().doubleValue() : 0.0;
                    this.initialAmount = effectiveRate;
                    this.listCount = this.adapter.getCount();
                    if (this.loanRequest.getEks() != null) {
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_28), FormatHelper.formatPercent(effectiveRate)));
                    } else {
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_28), FormatHelper.formatPercent(effectiveRate) + " "));
                    }

                    if (this.loanRequest.getAnnuityAmount() != null) {
                        Double amountFixed = this.loanRequest.getAnnuityAmount().getAmount() != null ? this.loanRequest.getAnnuityAmount().getAmount().doubleValue() : 0.0;
                        String cashType = this.loanRequest.getAnnuityAmount().getCode() != null ? this.loanRequest.getAnnuityAmount().getCode() : "";
                        CharSequence amountFixedAsText = FormatHelper.formatAmount(amountFixed) + " " + cashType;
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_29), amountFixedAsText.toString()));
                    }

                    if (this.loanRequest.getTotalPaymentAmount() != null) {
                        Double amountFixed = this.loanRequest.getTotalPaymentAmount().getAmount() != null ? this.loanRequest.getTotalPaymentAmount().getAmount().doubleValue() : 0.0;
                        String cashType = this.loanRequest.getTotalPaymentAmount().getCode() != null ? this.loanRequest.getTotalPaymentAmount().getCode() : "";
                        CharSequence amountFixedAsText = FormatHelper.formatAmount(amountFixed) + " " + cashType;
                        this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_35), amountFixedAsText.toString()));
                    }

                    // Same three-way choice as for credit limits, except that the modification
                    // item is added in all three cases.
                    if (this.requestAndProposal.getApprovedAmount().getAmount() > this.requestAndProposal.getRequestedAmount().getAmount()) {
                        modificationItem = new ProductAppModificationItem(this, false, false, false, true, false, false, this.overdraftFacility, (ModificationRequestTN)null);
                    } else if (this.requestAndProposal.getApprovedAmount().getAmount() < this.requestAndProposal.getRequestedAmount().getAmount()) {
                        CharSequence offeredText = new StringBuilder().append((Object) FormatHelper.formatAmount(this.requestAndProposal.getApprovedAmount().getAmount())).append(" ").append(this.requestAndProposal.getApprovedAmount().getCode()).toString();
                        if (offeredText != null) {
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_12), offeredText.toString()));
                        }
                        modificationItem = new ProductAppModificationItem(this, true, false, false, false, true, false, this.overdraftFacility, (ModificationRequestTN)null);
                    } else {
                        CharSequence offeredText = new StringBuilder().append((Object) FormatHelper.formatAmount(this.requestAndProposal.getApprovedAmount().getAmount())).append(" ").append(this.requestAndProposal.getApprovedAmount().getCode()).toString();
                        if (offeredText != null) {
                            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_12), offeredText.toString()));
                        }
                        modificationItem = new ProductAppModificationItem(this, true, false, false, false, false, true, this.overdraftFacility, (ModificationRequestTN)null);
                    }
                    this.adapter.addItem(modificationItem);
                }
            } else {
                // Decrease types take whichever facility type productDetails holds; anything that
                // is not a credit facility is treated as an overdraft facility.
                if (this.productDetails instanceof CreditFacilityProductTN) {
                    this.creditFacility = (CreditFacilityProductTN)this.productDetails;
                } else {
                    this.overdraftFacility = (OverdraftFacilityProductTN)this.productDetails;
                }

                // A credit limit decrease shows the credit texts; an overdraft decrease shows the
                // overdraft texts.
                boolean creditLimit = type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString());
                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(creditLimit ? R.string.product_app_continue_process_activity_text_20 : R.string.product_app_continue_process_activity_text_21), false, true));
                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(creditLimit ? R.string.product_app_continue_process_activity_text_8 : R.string.product_app_continue_process_activity_text_10), true, false));
                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_name), this.productInfo.getName()));

                // Decrease rows show the current amount, the amount from getAcceptedAmount and the
                // new amount, in that order, each as the formatted amount, a space and its code.
                Double total = modificationRequest.getCurrentAmount().getAmount();
                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_14), String.format("%s %s", FormatHelper.formatAmount(total), modificationRequest.getCurrentAmount().getCode())));

                // For a credit limit decrease this is the sum of the first credit account's ledger
                // balances; otherwise it is the overdraft limit of the selected or owned current
                // account.
                CurrencyTN accepted = getAcceptedAmount(type);
                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_18), String.format("%s %s", FormatHelper.formatAmount(accepted.getAmount()), accepted.getCode())));

                Double abonnementFee = modificationRequest.getNewAmount().getAmount();
                this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_16), String.format("%s %s", FormatHelper.formatAmount(abonnementFee), modificationRequest.getNewAmount().getCode())));
                this.adapter.addItem(new ProductAppModificationItem(this, true, true, true, true, false, false, this.creditFacility != null ? this.creditFacility : this.overdraftFacility, this.modificationRequest));
            }
        } else {
            // Increase types show only the current and new amounts; the modification item uses
            // different leading flags than the decrease layout.
            if (this.productDetails instanceof CreditFacilityProductTN) {
                this.creditFacility = (CreditFacilityProductTN)this.productDetails;
            } else {
                this.overdraftFacility = (OverdraftFacilityProductTN)this.productDetails;
            }

            // Only CREDIT_LIMIT_INCREASE shows the credit texts; OVERDRAFT_INCREASE shows the
            // overdraft ones.
            boolean creditLimit = type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString());
            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(creditLimit ? R.string.product_app_continue_process_activity_text_22 : R.string.product_app_continue_process_activity_text_24), false, true));
            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(creditLimit ? R.string.product_app_continue_process_activity_text_8 : R.string.product_app_continue_process_activity_text_10), true, false));
            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_name), this.productInfo.getName()));
            Double abonnementFee = modificationRequest.getCurrentAmount().getAmount();
            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_14), String.format("%s %s", FormatHelper.formatAmount(abonnementFee), modificationRequest.getCurrentAmount().getCode())));

            abonnementFee = modificationRequest.getNewAmount().getAmount();
            this.adapter.addItem(new ProductAppDetailItem(this, this.getString(R.string.product_app_continue_process_activity_text_15), String.format("%s %s", FormatHelper.formatAmount(abonnementFee), modificationRequest.getNewAmount().getCode())));
            this.adapter.addItem(new ProductAppModificationItem(this, false, false, true, true, false, false, this.creditFacility != null ? this.creditFacility : this.overdraftFacility, this.modificationRequest));
        }

        // The adapter is attached only after all rows are added, so the list is shown once with
        // the complete layout.
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ProductAppItemClickListener(this));
        TelenorUtils.applyWindowInsets(this.findViewById(R.id.bill_me_later_success_activity_view_2), this);
    }

    // Whole days from now until the given date; overdraft changes count the current day as well
    private String daysUntil(Calendar displayDate) {
        // Integer division truncates toward zero. An end date 10.5 days ahead gives 10, or 11 for
        // overdraft types; an end date 2.5 days past gives -2, or -1 for overdraft types.
        long days = 0L;
        long difference;
        if (!productApp.getCustomerId().toLowerCase().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) && !productApp.getCustomerId().toLowerCase().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {
            difference = displayDate.getTime().getTime() - Calendar.getInstance().getTime().getTime();
            days = difference / 86400000L;
        } else {
            difference = displayDate.getTime().getTime() - Calendar.getInstance().getTime().getTime();
            days = difference / 86400000L + 1L;
        }
        return String.valueOf(days);
    }

    @Override
    public final void handleResult(AccountTN account) {
        // The limit must have a validity period with an end date, because daysUntil reads it
        // directly.
        LimitTN limit = AccountHelper.getOverdraftLimit(account);
        Calendar dateTo = Calendar.getInstance();
        // The zero-day grace period stays only for credit facilities; overdraft facilities replace
        // it with a default period object.
        SimpleTimePeriodTN gracePeriod = new SimpleTimePeriodTN(0, "D");
        SimpleTimePeriodTN timePeriod;
        String campaignCode;

        if (productDetails instanceof CreditFacilityProductTN) {
            creditFacility = (CreditFacilityProductTN)productDetails;
            timePeriod = new SimpleTimePeriodTN(Integer.parseInt(daysUntil(limit.getValidityPeriod().getEndDate())), "D");
            campaignCode = creditFacility.getCampaignCode();
        } else {
            overdraftFacility = (OverdraftFacilityProductTN)productDetails;
            timePeriod = new SimpleTimePeriodTN(Integer.parseInt(daysUntil(limit.getValidityPeriod().getEndDate())), "D");
            campaignCode = overdraftFacility.getCampaignCode();
            gracePeriod = new SimpleTimePeriodTN();
        }

        (new InstallmentPlanLoader()).setParameters(acceptedAmount
                        , timePeriod
                        , acceptedAmount.getCode()
                        , dateTo
                        , productApp.getCurrencyCode()
                        , productApp.getStatus()
                        , campaignCode
                        , gracePeriod)
                .execute(getSupportFragmentManager());
    }

    @Override
    public final void onCommandResult(CommandResultTN result) {
        MessageDialog.show(this.getSupportFragmentManager(), this.getString(R.string.new_saving_confirm_offer_activity_text), this.getString(R.string.product_app_continue_process_activity_text_5),
                this.getString(R.string.permission_ok), 1, null);
    }

    @Override
    public final void handleResult(ContentItemResultHolderTN result) {
        this.contentItems = result.getItems();
        this.processContentItems();
    }

    @Override
    public final boolean onError35(ClientException exception) {
        return true;
    }

    @Override
    public final void onReplacementRequested(int choice) {
        if (choice == 1) {
            Intent intent = new Intent(this, ProductApplicationStatusActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.finish();
        }

    }

    /**
     * Returns CurrencyTN with code "" and amount 0.0 when nothing matches. For a credit limit
     * decrease, ledger balances 100.0 and 50.0 give 150.0 with the code of the last balance. Other
     * types use the overdraft limit of the selected account.
     */
    private static CurrencyTN getAcceptedAmount(String type) {
        Double amount = 0.0;
        String code = "";
        if (type.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString())) {
            // Only the first credit account from AccountHelper.getCreditAccounts(false) is summed.
            if (AccountHelper.getCreditAccounts(false).size() > 0) {
                AccountTN firstAccount = (AccountTN) AccountHelper.getCreditAccounts(false).get(0);
                if (firstAccount != null) {
                    for (BalanceTN balanceToDisplay : (List<BalanceTN>) TelenorUtils.filterBalancesByCurrency(firstAccount.getBalances().getBalances(), BalanceType.LEDGER_BALANCE.toString())) {
                        amount = amount + balanceToDisplay.getCurrency().getAmount();
                        code = balanceToDisplay.getCurrency().getCode();
                    }
                }
            }
        } else {
            AccountTN selectedAccount = AccountHelper.getSelectedAccount();
            if (selectedAccount == null) {
                // With no selected account, the loop has no break, so the last owned current
                // account in sorted order is used.
                for (AccountTN accountElement : (List<AccountTN>) AccountHelper.getSortedAccounts(true)) {
                    PartyProfileArrangementInfoTN arrangementInfo = AccountHelper.findCurrentAccountArrangement(accountElement);
                    if(arrangementInfo!=null && arrangementInfo.getKind().equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString()) && arrangementInfo.getIsOwner()) {
                        selectedAccount = accountElement;
                    }
                }
            }
            if (selectedAccount != null) {
                LimitTN limit = findOverdraftLimit(selectedAccount);
                if (limit != null && limit.getAmount() != null) {
                    amount = limit.getAmount().getAmount();
                    code = limit.getAmount().getCode();
                }
            }
        }

        return new CurrencyTN(code, amount);
    }

    /**
     * Month codes (months, M, meseci) and year codes (years, Y, godina, G) map to the lowercased
     * localized words, ignoring case. Anything else, including D and null, is returned as it is.
     */
    static String localizeTimeUnit(Context context, String period){
        if("months".equalsIgnoreCase(period) || "M".equalsIgnoreCase(period) || "meseci".equalsIgnoreCase(period)){
            return context.getString(R.string.product_catalogue__months).toLowerCase();
        }else if ("years".equalsIgnoreCase(period) || "Y".equalsIgnoreCase(period) || "godina".equalsIgnoreCase(period) || "G".equalsIgnoreCase(period)){
            return context.getString(R.string.product_catalogue__years).toLowerCase();
        }else{
            return period;
        }
    }

    /**
     * Monthly and yearly codes, in English, local words or single letters, map to lowercased
     * localized frequency texts; any other value is returned as it is.
     */
    private static String localizeFrequency(Context context, String period){
        if("monthly".equalsIgnoreCase(period) || "M".equalsIgnoreCase(period) || "Mesečno".equalsIgnoreCase(period)){
            return context.getString(R.string.product_app_continue_process_activity_text).toLowerCase();
        }else if ("yearly".equalsIgnoreCase(period) || "Y".equalsIgnoreCase(period) || "Godišnje".equalsIgnoreCase(period) || "G".equalsIgnoreCase(period)){
            return context.getString(R.string.product_app_continue_process_activity_text_2).toLowerCase();
        }else{
            return period;
        }
    }

    /**
     * Returns the first limit whose kind is "overdraft", ignoring case, or null when the account
     * has none.
     */
    private static LimitTN findOverdraftLimit(AccountTN account) {
        ArrayList limits = TelenorUtils.toArrayList(account.getLimits().getItems());
        if (limits.size() > 0) {
            Iterator iterator = limits.iterator();

            while(iterator.hasNext()) {
                LimitTN limit = (LimitTN)iterator.next();
                if (limit.getKind().equalsIgnoreCase("overdraft")) {
                    return limit;
                }
            }
        }

        return null;
    }

    @SuppressWarnings("ConstantConditions")
    private void openNextScreen(InstallmentCalculationTN calculation) {
        Intent intent;
        String customerId = this.productApp.getCustomerId().toLowerCase();

        if (customerId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) || customerId.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString()) || customerId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString()) || customerId.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())) {
             intent = new Intent(this, ProductAppAnnexAcceptanceActivity.class);
             intent.putExtra("modificationrequest", modificationRequest);
             intent.putExtra("calculatedinstallment", calculation);
        } else {
            // Shop pickup uses the explicit choice first, then the shop default, then false. For
            // example, a null choice with a default of true leads to shop search, while false with
            // delivery available leads to ship-to-order.
            intent = loanRequest.getIsDocumentationValid() != null && loanRequest.getIsDocumentationValid() == true ? new Intent(this, ProductAppAcceptContractConditionsActivity.class) : (!(requestAndProposal.getPickUpInShop() != null ? requestAndProposal.getPickUpInShop() : (requestAndProposal.getShopPickUpDefault() == null ? false : requestAndProposal.getShopPickUpDefault())) && (requestAndProposal.getDeliveryAvailable() != null ? requestAndProposal.getDeliveryAvailable() : false) ? new Intent(this, ProductAppShipToOrderActivity.class) : new Intent(this, ProductAppStoFindShopActivity.class));
        }

        intent.putExtra("productapp", this.productApp);
        intent.putExtra("requestandproposal", this.requestAndProposal);
        intent.putExtra("acceptedamount", this.acceptedAmount);
        // Credit facility first, then term loan, then overdraft; only the first non-null one is
        // sent as "productdetails".
        Object productDetails = this.creditFacility;
        if (productDetails == null) {
            productDetails = this.termLoanProduct;
            if (productDetails == null) {
                productDetails = this.overdraftFacility;
            }
        }
        intent.putExtra("productdetails", (Parcelable)productDetails);
        intent.putExtra("productinfo", this.productInfo);
        intent.putExtra("loanrequestandproposal", this.loanRequest);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public final void onResult(InstallmentCalculationTN calculation) {
        if (this.refreshAmount) {
            Double fee = calculation.getFee() != null ? calculation.getFee().doubleValue() : 0.0;
            Double rbPremium = calculation.getInsuranceAmount() != null ? calculation.getInsuranceAmount().doubleValue() : 0.0;
            Double calculatedAmount = calculation.getMonthlyPayment().getAmount() + calculation.getTotalInterest() + fee + rbPremium;
            String code = calculation.getMonthlyPayment().getCode() != null ? calculation.getMonthlyPayment().getCode() : "";
            CharSequence amount = FormatHelper.formatAmount(calculatedAmount) + " " + code;
            ItemAdapter firstAdapter = this.adapter;
            // With 10 rows, the row at index 8 is removed and the new total goes back in at index
            // 8, so the last row, the modification item, stays at the end.
            firstAdapter.removeAt(firstAdapter.getCount() - 2);
            this.adapter.insertItem(this.adapter.getCount() - 1, new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_35), amount.toString()));

            // The effective-rate row is found by its title. If none matches, position stays 0 and
            // the new row is inserted at the top.
            if (!Objects.equals(Double.valueOf(calculation.getInterestRate().getPercentage().doubleValue()), this.initialAmount)) {
                int position = 0;
                for (int i = 0; i < this.adapter.getCount(); ++i) {
                    if (this.adapter.getItemAt(i) instanceof ProductAppDetailItem
                            && ((ProductAppDetailItem) this.adapter.getItemAt(i)).title != null
                            && ((ProductAppDetailItem) this.adapter.getItemAt(i)).title.equalsIgnoreCase(this.getString(R.string.product_app_annex_acceptance_activity_text_28))) {
                        this.adapter.removeAt(i);
                        position = i;
                    }
                }
                this.adapter.insertItem(position, new ProductAppDetailItem(this, this.getString(R.string.product_app_annex_acceptance_activity_text_28), FormatHelper.formatPercent(calculation.getInterestRate().getPercentage())));
            }

            // The calculation replaces the one from the intent only when its product kind is
            // "OVDFL".
            if (calculation.getProductInfo()!=null && calculation.getProductInfo().getKind().equals("OVDFL")) {
                this.installmentCalculation = calculation;
            }
            // Cleared so that the next installment result opens the next screen again.
            this.refreshAmount = false;
            return;
        }
        this.openNextScreen(calculation);
    }

    /**
     * Only the documentation-valid flag is taken from the reloaded request, and it is also stored as
     * acceptContractConditions. All other loan-request fields stay as received at start. The next
     * screen is opened with no calculation.
     */
    @Override
    public final void onResult(LoanRequestsAndProposalsTN loanRequest) {
        if (loanRequest != null && loanRequest.getIsDocumentationValid() != null) {
            this.loanRequest.setAcceptContractConditions(loanRequest.getIsDocumentationValid());
            this.loanRequest.setIsDocumentationValid(loanRequest.getIsDocumentationValid());
        }
        this.openNextScreen((InstallmentCalculationTN) null);
    }

    @Override
    public final boolean handleError42(ClientException exception) {
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(this.getSupportFragmentManager(), this.getString(R.string.service_error_title), this.getString(R.string.service_error_message));
        }

        return true;
    }

    @Override
    public final void onChoice(int choice) {
        if (choice == 1) {
            Intent intent = new Intent(this, ProductApplicationStatusActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.finish();
        }

    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.SELFCARE;
    }


    @Override
    public final void onResult(ResultHolderTN result) {
        ArrayList items = TelenorUtils.toArrayList(result.getItems());
        if (this.waitingForResults) {
            ++this.pendingCount;
            if (this.contentItems != null) {
                this.contentItems.addAll(items);
            }
        } else {
            this.contentItems = items;
            this.processContentItems();
        }

        // The reset after processing sends later replies to the non-waiting branch.
        if (this.pendingCount == 3) {
            this.processContentItems();
            this.waitingForResults = false;
            this.pendingCount = 0;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        listView.requestFocus();
        TelenorUtils.hideKeyboard(this, null);
    }

    @Override
    final protected void onReset() {

    }

    @Override
    public final void handleResult(TextTN text) {
        String document;
        if (this.uploading) {
            ++this.pendingCount;
            if (this.pendingCount == 1) {
                this.downloading = true;
                this.viewingPdf = false;
            } else if (this.pendingCount == 2) {
                this.downloading = false;
                this.viewingPdf = true;
            }
        }

        if (this.downloading) {
            document = TelenorUtils.buildLoanWorkItemXml(this.productApp, this.loanRequest, text.getText());
            // downloadItem must already have been set by processContentItems.
            this.documentName = this.downloadItem.getName();
            UploadFileRequestTN uploadRequest;
            if (this.uploading) {
                uploadRequest = new UploadFileRequestTN();
                uploadRequest.setRequestId(this.productApp.getRequestId());
                // The uploaded file name joins the request id and the document name; for request
                // 123 and item "5190_a.pdf" it becomes "123_5190_a.pdf".
                uploadRequest.setFileName(this.productApp.getRequestId() + "_" + this.documentName);
                uploadRequest.setDocumentCode("5190");
                uploadRequest.setFolderKind("credit-individual");
                uploadRequest.setReferenceId(this.productApp.getRequestId());
            } else {
                // When not uploading, the request object stays empty and only the document data
                // and names are passed on.
                uploadRequest = new UploadFileRequestTN();
            }

            (new UploadFileTask()).setUploadData(document, "pdf", "FastCashUgovor", uploadRequest).execute(this.getSupportFragmentManager());
            return;
        }

        document = TelenorUtils.buildTermLoanXml(this.productDetails, this.productApp, text.getText());
        if (this.productApp.isCancellable() != null && this.productApp.isCancellable()) {
            this.documentName = "FastCashIndikativnaPonuda.pdf";
            UploadFileRequestTN uploadRequest;
            if (this.uploading) {
                uploadRequest = new UploadFileRequestTN();
                uploadRequest.setRequestId(this.productApp.getRequestId());
                uploadRequest.setFileName(this.productApp.getRequestId() + "_" + this.documentName);
                uploadRequest.setDocumentCode("5191");
                uploadRequest.setFolderKind("credit-individual");
                uploadRequest.setReferenceId(this.productApp.getRequestId());
            } else {
                uploadRequest = new UploadFileRequestTN();
            }

            (new UploadFileTask()).setUploadData(document, "pdf", "FastCashIndikativnaPonuda", uploadRequest).execute(this.getSupportFragmentManager());
        }
    }

    @Override
    public final void onCommunicationRendered(String path) {
        if (!this.uploading) {
            // documentName must be set before this runs, because startsWith is called on it.
            if (this.downloadItem != null && this.documentName.startsWith("5190")) {
                this.downloadReceiver = new DownloadReceiver(new Handler());
                DownloadIntentService.startDownload(this, this.downloadItem.getPath(), this.downloadReceiver);
                return;
            }
            new FileDownloadFragment().setFileData(this.documentName, path).show(this.getSupportFragmentManager(), "GenericTNExecutor");
            return;
        }
        if (this.productApp.isCancellable() != null && this.productApp.isCancellable()) {
            this.refresh();
        }
    }

    @Override
    public final void onAccountTerminationCancelled(CommandResultTN result) {
        (new LoanRequestsLoader()).setWorkitemNumber(this.productApp.getRequestId()).execute(this.getSupportFragmentManager());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // On SDK levels below 23 the rationale call is never made, so a denial is always reported
        // directly.
        if (!(Build.VERSION.SDK_INT >= 23) || !this.shouldShowRequestPermissionRationale(permissions[0])) {
            this.showRationale = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(this.getSupportFragmentManager(), this.getString(R.string.permission_title)
                        , this.getString(R.string.offer_contract_fragment_text_3), this.getString(R.string.permission_ok), 0, "TelenorMenuActivity", 0);
            }
        } else {
            this.showRationale = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.showRationale) {
            int[] results = this.grantResults;

            for (int result : results) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    MessageDialog.show(this.getSupportFragmentManager(), this.getString(R.string.permission_title)
                            , this.getString(R.string.offer_contract_fragment_text_4), this.getString(R.string.permission_ok), 0, "TelenorMenuActivity", 0);
                    break;
                }
            }

            this.showRationale = false;
        }

    }

    @Override
    public final boolean onInstallmentPlanError(ClientException exception) {
        refreshAmount = false;
        return true;
    }

    @Override
    public final boolean onCustomerFilesError(ClientException exception) {
        return onFolderContentsError(exception);
    }

    @Override
    public final boolean onFolderContentsError(ClientException exception) {
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(this.getSupportFragmentManager(), this.getString(R.string.service_error_title), this.getString(R.string.service_error_message));
        } else {
            ++this.pendingCount;
            if (this.pendingCount == 3) {
                this.processContentItems();
                this.waitingForResults = false;
                this.pendingCount = 0;
            }
        }

        return true;
    }

    @Override
    public final boolean onRenderCommunicationError(ClientException exception) {
        return false;
    }

    @Override
    public final boolean onAmountAsTextError(ClientException exception) {
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(this.getSupportFragmentManager(), this.getString(R.string.service_error_title), this.getString(R.string.service_error_message));
            return true;
        } else {
            return false;
        }
    }
}
