/*
 * Drives the screen where a customer accepts contract conditions for a credit-limit, cash-loan or
 * overdraft application, then moves on to delivery or shop selection. On start it reads the
 * application data from the intent and, when a product application is present, chains loaders:
 * request and proposal, then loan requests, then product matching, then the category's product
 * details, whose image is shown. Pressing continue with the switch on renders and uploads the
 * contract, then the indicative offer, then sends the category's signing or OTP command, whose
 * result opens the next screen. The flags amountMode and uploadMode carry state between these
 * asynchronous callbacks.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp.acceptContractConditions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.DownloadReceiver;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.ResultCallback;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.selfcare.productapp.ProductAppShipToOrderActivity;
import hr.telleza.android.jimba.telenor.selfcare.productapp.ProductAppStoFindShopActivity;
import hr.telleza.android.jimba.telenor.selfcare.productapp.ProductApplicationStatusActivity;
import hr.telleza.android.jimba.telenor.selfcare.productapp.ProductApplicationType;
import hr.telleza.android.jimba.telenor.util.ItemClickListener;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstallmentCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoanRequestsAndProposalsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ModificationRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermLoanProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TextTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmountAsTextLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmountAsTextResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.WorkitemOtpCommand;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommandResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditFacilityLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditFacilityResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.WorkitemSigningCommand;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerFilesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerFilesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.FolderContentsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoanRequestsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoanRequestsResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OverdraftLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OverdraftFacilityLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OverdraftResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OverdraftResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RequestAndProposalLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RequestAndProposalResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TermLoanProductRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TermLoanResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.WorkitemResultHandler;

import java.util.ArrayList;

import org.jraf.android.backport.switchwidget.Switch;

public class ProductAppAcceptContractConditionsActivity extends TelenorActivity implements View.OnClickListener, ResultCallback, ButtonListener, CommandResultHandler, OverdraftResultHandler, UploadFileResultHandler, CustomerFilesErrorHandler, CustomerFilesResultHandler, AmountAsTextResultHandler, CreditFacilityResultHandler, FolderContentsErrorHandler, FolderContentsResultHandler, LoanRequestsResultListener, OverdraftResultListener, ProductMatchingResultHandler, RequestAndProposalResultHandler, TermLoanResultHandler, WorkitemResultHandler {
    /**
     * Looked up by category and name each time the activity starts.
     */
    PiwikEventTN documentActionEvent;
    DownloadReceiver downloadReceiver;
    /**
     * Raw list of document results; onResult(ResultHolderTN) replaces it or appends to it, and
     * onSaveInstanceState saves it under "documents".
     */
    private ArrayList documents;
    private ImageView productImage;
    private Switch acceptSwitch;
    private RecyclerView recyclerView;
    ContractConditionsAdapter optionsAdapter;
    private IProductAppWrapper productApp;
    private ModificationRequestTN modificationRequest;
    private ProductMatchingProductInfoTN productInfo;
    private CurrencyTN acceptedAmount;
    private LoanRequestsAndProposalsTN loanRequestAndProposal;
    private RequestAndProposalTN requestAndProposal;
    private InstallmentCalculationTN installment;
    /**
     * Holds whichever CreditFacilityProductTN, OverdraftFacilityProductTN or TermLoanProductTN was
     * last passed in or loaded; it is typed as Object, so loadProductImage and openNextScreen
     * choose by instanceof.
     */
    private Object productDetails;
    private boolean storagePermissionDenied = false;
    ItemClickListener optionListener = new ContractSaveListener(this);
    /**
     * Counts finished responses while appendingResults is on, both successful results and
     * non-server customer-file errors; at 3 the list is rebuilt and both fields are reset.
     */
    private int completedRequests;
    private boolean appendingResults;
    /**
     * Set by setAmountMode: true renders the contract with the amount in words, false renders the
     * indicative offer; uploadContract and onCommunicationRendered read it later.
     */
    private boolean amountMode;
    /**
     * When true the rendered PDF is uploaded and the flow goes on to the next step; when false the
     * rendered result is offered as a download.
     */
    private boolean uploadMode;
    /**
     * Lower-cased customer id of the product application, or empty when there is none; every use
     * compares it case-insensitively against the application types.
     */
    private String productType;
    private String documentName;
    /**
     * Set when the system would show a permission rationale, so onResume can show the rationale
     * dialog once and then clear the flag.
     */
    private boolean permissionRationaleShown;
    private int[] permissionResults;

    /**
     * Callback from ResultCallback; initViews registers this activity as the DownloadReceiver's
     * listener. It only shows a success toast and reads neither resultCode nor resultData.
     */
    @Override
    public final void onResult(int resultCode, Bundle resultData) {
        Toast.makeText(this, getString(R.string.contract_save_success_message), Toast.LENGTH_LONG).show();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.product_app_accept_contract_conditions_activity;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        this.setTitle(getString(R.string.contract_conditions_title));
        downloadReceiver = new DownloadReceiver(new Handler());
        downloadReceiver.setListener(this);
        FontButton continueApplicationButton = findViewById(R.id.button_next);
        continueApplicationButton.setOnClickListener(this);
        acceptSwitch = findViewById(R.id.choiceSwitch);
        recyclerView = findViewById(R.id.conditionsList);
        // With nested scrolling off, the list scrolls together with its parent layout instead of
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        productApp = getIntent().getParcelableExtra("productapp");
        productDetails = getIntent().getParcelableExtra("productdetails");
        requestAndProposal = getIntent().getParcelableExtra("requestandproposal");
        loanRequestAndProposal = getIntent().getParcelableExtra("loanrequestandproposal");
        productInfo = getIntent().getParcelableExtra("productinfo");
        modificationRequest = getIntent().getParcelableExtra("modificationrequest");
        acceptedAmount = getIntent().getParcelableExtra("acceptedamount");
        // The accepted amount falls back in this order: the intent extra, then the modification
        // request's new amount, then the proposal's approved amount. The last step needs a
        // "requestandproposal" extra, because requestAndProposal is otherwise still null here.
        if (acceptedAmount == null) {
            if (modificationRequest != null) {
                acceptedAmount = modificationRequest.getNewAmount();
            } else {
                acceptedAmount = requestAndProposal.getApprovedAmount();
            }
        }
        installment = getIntent().getParcelableExtra("calculatedinstallment");
        productImage = findViewById(R.id.productImage);
        // Empty when there is no product application or no customer id, so every type check in
        // uploadContract and onCommunicationRendered falls through.
        productType = productApp != null && productApp.getCustomerId() != null ? productApp.getCustomerId().toLowerCase() : "";
        documents = new ArrayList();
        // The condition list is shown at once and does not wait for any loader.
        setupOptions();
        // Without a product application nothing is loaded, because each later step in the chain
        // reads productApp. The first step's result arrives in onResult(RequestAndProposalTN).
        if (productApp != null) {
            RequestAndProposalLoader loader = new RequestAndProposalLoader();
            String productCategory = getProductCategory();
            // The category comes from getProductCategory and is empty for an unrecognised customer
            // id.
            loader.setParameters(productCategory, productApp.getRequestId());
            loader.execute(getSupportFragmentManager());
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.parentLayout), this);
    }

    /**
     * Chooses the image by the object's product type. It loads the linked image through
     * TelenorUtils.loadScaledBitmap with 600, and falls back to that type's placeholder when
     * loading yields null. A null or any other object gets the generic product placeholder.
     * Example: an OverdraftFacilityProductTN whose image fails to load gets
     * overdraft_placeholder_img.
     */
    private Bitmap loadProductImage(Object object) {
        Bitmap bitmap;
        bitmap = null;
        if (object instanceof CreditFacilityProductTN) {
            String imageLink = ((CreditFacilityProductTN) object).getImage();
            bitmap = TelenorUtils.loadScaledBitmap(imageLink, 600);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.credit_limit_placeholder_img);
            }
        }
        if (object instanceof OverdraftFacilityProductTN) {
            String imageLink = ((OverdraftFacilityProductTN) object).getImage();
            bitmap = TelenorUtils.loadScaledBitmap(imageLink, 600);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.overdraft_placeholder_img);
            }
        }
        if (object instanceof TermLoanProductTN) {
            String imageLink = ((TermLoanProductTN) object).getImage();
            bitmap = TelenorUtils.loadScaledBitmap(imageLink, 600);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loan_placeholder_img);
            }
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product_app_placeholder_img);
        }
        return bitmap;
    }

    @Override
    public final void handleResult(ContentItemResultHolderTN result) {
        // Replaces the document list with the folder items and rebuilds the adapter.
        documents = result.getItems();
        setupOptions();
    }

    @Override
    public final void handleResult(CreditFacilityProductTN result) {
        // Last step of the loading chain for credit limits; the stored details are also forwarded
        // to the next screen by openNextScreen.
        productDetails = result;
        productImage.setImageBitmap(loadProductImage(productDetails));
    }

    @Override
    public final void onResult(TermLoanProductTN result) {
        // Same final step for cash loans, reached through TermLoanProductRequest.
        productDetails = result;
        productImage.setImageBitmap(loadProductImage(this.productDetails));
    }

    @Override
    public final void onResult(LoanRequestsAndProposalsTN result) {
        // Third step: once the loan requests arrive, product matching is requested for the session
        // user's profile and the application's currency, and its result comes to
        // onResult(ProductMatchingProductInfoTN).
        loanRequestAndProposal = result;
        ProductMatchingRequest matchingRequest = new ProductMatchingRequest();
        matchingRequest.setParameters(UserSession.requireSession().getProfile().getId(), TelenorUtils.getReportLanguage(this), "mobile", productApp.getCurrencyCode());
        matchingRequest.execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(OverdraftFacilityProductTN result) {
        productDetails = result;
        // Same final step for overdrafts, reached through OverdraftFacilityLoader.
        productImage.setImageBitmap(loadProductImage(productDetails));
    }

    @Override
    public final void onResult(ProductMatchingProductInfoTN result) {
        productInfo = result;
        // Fourth step: the category selects the detail loader. For example, a CASH_LOAN_REQUEST
        // customer id maps to "cash-loan" and starts TermLoanProductRequest. An empty category
        // loads no details, and the product image then stays unset.
        if (getProductCategory().equalsIgnoreCase("overdraft")) {
            OverdraftFacilityLoader overdraftFacilityLoader = new OverdraftFacilityLoader();
            overdraftFacilityLoader.setArguments(productApp.getCurrencyCode(), UserSession.requireSession().getProfile().getId(), TelenorUtils.getReportLanguage(this), "mobile", "");
            overdraftFacilityLoader.execute(getSupportFragmentManager());
        }
        else if (getProductCategory().equalsIgnoreCase("credit-limit")) {
            CreditFacilityLoader creditFacilityLoader = new CreditFacilityLoader();
            creditFacilityLoader.withFacility(productApp.getCurrencyCode(), UserSession.requireSession().getProfile().getId(), TelenorUtils.getReportLanguage(this), "mobile", "");
            creditFacilityLoader.execute(this.getSupportFragmentManager());
        }
        else if (getProductCategory().equalsIgnoreCase("cash-loan")) {
            TermLoanProductRequest termLoanProductRequest = new TermLoanProductRequest();
            termLoanProductRequest.setParameters(productApp.getCurrencyCode(), UserSession.requireSession().getProfile().getId(), TelenorUtils.getReportLanguage(this), "mobile", "");
            termLoanProductRequest.execute(this.getSupportFragmentManager());
        }
    }

    @Override
    public final void onResult(RequestAndProposalTN result) {
        // Second step: keeps the proposal and loads loan requests by the application's request id.
        // That result also supplies the OTP and signing flags that onClick checks.
        requestAndProposal = result;
        LoanRequestsLoader loanRequestsLoader = new LoanRequestsLoader();
        loanRequestsLoader.setWorkitemNumber(this.productApp.getRequestId());
        loanRequestsLoader.execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(ResultHolderTN result) {
        // When appendingResults is set, each result counts toward a batch of three and is
        // appended; otherwise it replaces the list and the adapter is rebuilt at once. Example:
        // with appending on, two results and one non-server customer-files error bring the count
        // to 3, which rebuilds the list and resets the batch.
        ArrayList keyValueResponses = TelenorUtils.toArrayList(result.getItems());

        if (appendingResults) {
            completedRequests++;
            if (documents != null) {
                documents.addAll(keyValueResponses);
            }
        } else {
            documents = keyValueResponses;
            setupOptions();
        }

        if (completedRequests == 3) {
            setupOptions();
            appendingResults = false;
            completedRequests = 0;
        }
    }

    /**
     * This callback and the two other CommandResultTN callbacks below each call openNextScreen, so
     * the step after the final command is the same for every category.
     */
    @Override
    public final void handleResult(CommandResultTN result) {
        openNextScreen();
    }

    @Override
    public final void onCommandResult(CommandResultTN commandResult) {
        openNextScreen();
    }

    /**
     * Builds a fresh adapter each time with the same three fixed rows, one level-0 heading and two
     * level-1 rows, and attaches the listener before the adapter replaces the previous one on the
     * list.
     */
    private void setupOptions() {
        optionsAdapter = new ContractConditionsAdapter(this);
        optionsAdapter.addItem(new ContractCondition(getString(R.string.contract_conditions), 0, false));
        optionsAdapter.addItem(new ContractCondition(getString(R.string.before_conclusion_of_contract), 1, false));
        optionsAdapter.addItem(new ContractCondition(getString(R.string.contract_confirmation), 1, true));
        optionsAdapter.setOnItemClickListener(optionListener);
        recyclerView.setAdapter(optionsAdapter);
    }

    @Override
    public final void onResult(CommandResultTN result) {
        openNextScreen();
    }

    @Override
    public void onClick(View view) {
        String contractActionButtonError;
        String acceptContractBody;
        // Continue only proceeds when the accept switch is on; otherwise a dialog asks the user to
        // accept the contract.
        if(view.getId() == R.id.button_next) {
            if(!acceptSwitch.isChecked()) {
                contractActionButtonError = getString(R.string.app_dialog_title);
                acceptContractBody = getString(R.string.accept_contract);
                MessageDialog.show(getSupportFragmentManager(), contractActionButtonError, acceptContractBody);
            } else {
                // Both flags must be loaded and at least one must be true. Example: otp=false and
                // sign=false shows the sign-or-OTP error. otp=true and sign=false passes here, but
                // openNextScreen later shows the cannot-continue dialog, because it needs OTP off
                // and signing on.
                if(loanRequestAndProposal == null || loanRequestAndProposal.getOtpEnabled() == null
                        || loanRequestAndProposal.getSignEnabled() == null || !loanRequestAndProposal.getSignEnabled() && !loanRequestAndProposal.getOtpEnabled()) {
                    String error = getString(R.string.app_dialog_title);
                    String contractErrorBody = getString(R.string.contract_sign_or_otp_error);
                    MessageDialog.show(this.getSupportFragmentManager(), error, contractErrorBody);
                } else {
                    // Starts with the contract, in amount mode. Upload is on, so
                    // onCommunicationRendered carries on to the indicative offer.
                    setAmountMode(true, true);
                }
            }
        }
    }

    /**
     * Maps the customer id to the category string used by the loaders, ignoring case. The four
     * credit-limit types give "credit-limit", the two cash-loan types give "cash-loan" and the
     * four overdraft types give "overdraft"; null or anything else gives "". productApp must be
     * non-null.
     */
    private String getProductCategory() {
        String productCode = productApp.getCustomerId();
        if (productCode == null) {
            return "";
        }
        if (ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString().equalsIgnoreCase(productCode)
                || ProductApplicationType.CREDIT_LIMIT_INCREASE.toString().equalsIgnoreCase(productCode)
                || ProductApplicationType.CREDIT_LIMIT_REQUEST.toString().equalsIgnoreCase(productCode)
                || ProductApplicationType.CREDIT_LIMIT_DECREASE.toString().equalsIgnoreCase(productCode)) {
            return "credit-limit";
        } else if(ProductApplicationType.CASH_LOAN_PROPOSAL.toString().equalsIgnoreCase(productCode)
                || ProductApplicationType.CASH_LOAN_REQUEST.toString().equalsIgnoreCase(productCode)) {
            return "cash-loan";
        } else if(ProductApplicationType.OVERDRAFT_REQUEST.toString().equalsIgnoreCase(productCode)
                || ProductApplicationType.OVERDRAFT_PROPOSAL.toString().equalsIgnoreCase(productCode)
                || ProductApplicationType.OVERDRAFT_DECREASE.toString().equalsIgnoreCase(productCode)
                || ProductApplicationType.OVERDRAFT_INCREASE.toString().equalsIgnoreCase(productCode)) {
            return "overdraft";
        }
        return "";
    }

    /**
     * Takes the amount from the loan request's approved amount, not from acceptedAmount, and sends
     * 0 when either that amount or its value is missing. The loader's text comes back in
     * handleResult(TextTN).
     */
    private void requestAmount() {
        double amount = 0;
        if(loanRequestAndProposal.getApprovedAmount() != null && loanRequestAndProposal.getApprovedAmount().getAmount() != null) {
            amount = loanRequestAndProposal.getApprovedAmount().getAmount().doubleValue();
        }
        sendAmountRequest(amount);
    }

    private void sendAmountRequest(double d) {
        AmountAsTextLoader amountLoader = new AmountAsTextLoader();
        amountLoader.setArguments(Double.valueOf(d)).execute(getSupportFragmentManager());
    }

    // Generates the document for download only, without uploading it
    static void createDocument(ProductAppAcceptContractConditionsActivity activity, boolean amount, boolean upload) {
        // Upload mode is always set off here, so onCommunicationRendered shows the rendered file
        // in a FileDownloadFragment instead of continuing the flow.
        activity.setAmountMode(amount, false);
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is granted for the activity's base context.
     */
    static boolean hasStoragePermission(ProductAppAcceptContractConditionsActivity activity) {
        return ActivityCompat.checkSelfPermission(activity.getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both flags are set before any asynchronous call because the callbacks read them. In amount
     * mode the amount is fetched as text and rendering continues in handleResult(TextTN);
     * otherwise the indicative offer is rendered at once with no text.
     */
    void setAmountMode(boolean amount, boolean upload) {
        amountMode = amount;
        uploadMode = upload;
        if(amount) {
            requestAmount();
        } else {
            uploadContract(null);
        }
    }

    @Override
    public final void handleResult(TextTN textTN) {
        // The amount in words returned by AmountAsTextLoader goes into the contract XML.
        uploadContract(textTN);
    }

    /**
     * Chooses the XML builder, template and proposal type from amountMode and productType, then
     * starts UploadFileTask; the rendered result returns through onCommunicationRendered. In
     * amount mode text must be non-null, because its text is read.
     */
    private void uploadContract(TextTN text) {
        String proposalType;
        String templateFileName = "";
        String xml;
        UploadFileRequestTN fileRequest = new UploadFileRequestTN();

        if (amountMode) {
            // Default contract XML; the cash-loan branch below replaces it with the output of
            // buildOverdraftWorkItemXml.
            xml = TelenorUtils.buildProductAppXml(productApp, requestAndProposal, productDetails, productInfo,
                    loanRequestAndProposal, modificationRequest, installment, text.getText());
            if (productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())) {
                // Refinancing is read from requestAndProposal and counts as false when it is null,
                // so requestAndProposal must already be loaded here.
                if (requestAndProposal.getRefinancing() != null && requestAndProposal.getRefinancing()) {
                    templateFileName = "CreditLimitForRefinancingUgovor";
                } else {
                    templateFileName = "ContractPDFForCreditLimit";
                }
                proposalType = "5088";
            } else if (productType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
                xml = TelenorUtils.buildOverdraftWorkItemXml(productApp, requestAndProposal, productDetails, productInfo,
                        loanRequestAndProposal, modificationRequest, installment, text.getText());
                if (requestAndProposal.getRefinancing() != null && requestAndProposal.getRefinancing()) {
                    templateFileName = "CashLoanRefinancingUgovor";
                } else {
                    templateFileName = "CashLoanUgovor";
                }
                proposalType = "5128";
            } else if (productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())) {
                proposalType = "5157";
                templateFileName = "OverdraftUgovor";
            } else {
                proposalType = "";
            }
        } else {
            // The indicative offer is built from the product application alone, so text may be
            // null on this path.
            xml = TelenorUtils.buildWorkItemXml(productApp);
            if (productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())) {
                // Both branches choose the same template.
                if (requestAndProposal.getRefinancing() != null && requestAndProposal.getRefinancing()) {
                    templateFileName = "IndicativeOfferCreditLimit";
                } else {
                    templateFileName = "IndicativeOfferCreditLimit";
                }
                proposalType = "5085";
            } else if (productType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
                proposalType = "5134";
                templateFileName = "CashLoanIndikativnaPonuda";
            } else if (productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())
                    || productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())) {
                proposalType = "5164";
                templateFileName = "OverdraftIndikativnaPonuda";
            } else {
                proposalType = "";
            }
        }
        // Example: a cash-loan contract without refinancing gives "CashLoanUgovor.pdf", uploaded
        // under the request id followed by "_CashLoanUgovor.pdf".
        documentName = templateFileName + ".pdf";
        // Only upload mode fills the request with the request id, file name, proposal type and
        // "credit-individual"; in download mode the task gets an empty UploadFileRequestTN.
        if(uploadMode) {
            fileRequest = new UploadFileRequestTN(productApp.getRequestId(),
                    productApp.getRequestId() + "_" + documentName, proposalType, "credit-individual", productApp.getRequestId());
        }
        new UploadFileTask().setUploadData(xml, "pdf", templateFileName, fileRequest).execute(getSupportFragmentManager());
    }

    @Override
    public final void onCommunicationRendered(String result) {
        // In upload mode the flow runs two passes. After the contract (amountMode) it renders the
        // offer. After the offer it sends the category's command with the loan request's workitem
        // number.
        if (uploadMode) {
            if (amountMode) {
                // After the contract, the indicative offer is generated and uploaded
                setAmountMode(false, true);
                return;
            }
            // Same category mapping as getProductCategory but applied to productType; an unknown
            // type sends no command, so no next screen opens.
            if (ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString().equalsIgnoreCase(productType)
                    || ProductApplicationType.CREDIT_LIMIT_INCREASE.toString().equalsIgnoreCase(productType)
                    || ProductApplicationType.CREDIT_LIMIT_REQUEST.toString().equalsIgnoreCase(productType)
                    || ProductApplicationType.CREDIT_LIMIT_DECREASE.toString().equalsIgnoreCase(productType)) {
                WorkitemSigningCommand creditLimitCommand = new WorkitemSigningCommand();
                creditLimitCommand.withArguments(loanRequestAndProposal.getWorkitemNumber(), null);
                creditLimitCommand.execute(getSupportFragmentManager());
            } else if (ProductApplicationType.CASH_LOAN_PROPOSAL.toString().equalsIgnoreCase(productType)
                    || ProductApplicationType.CASH_LOAN_REQUEST.toString().equalsIgnoreCase(productType)) {
                WorkitemOtpCommand cashLoanCommand = new WorkitemOtpCommand();
                cashLoanCommand.withArguments(loanRequestAndProposal.getWorkitemNumber(), null);
                cashLoanCommand.execute(getSupportFragmentManager());
            } else if (ProductApplicationType.OVERDRAFT_REQUEST.toString().equalsIgnoreCase(productType)
                    || ProductApplicationType.OVERDRAFT_PROPOSAL.toString().equalsIgnoreCase(productType)
                    || ProductApplicationType.OVERDRAFT_DECREASE.toString().equalsIgnoreCase(productType)
                    || ProductApplicationType.OVERDRAFT_INCREASE.toString().equalsIgnoreCase(productType)) {
                OverdraftLoader overdraftCommand = new OverdraftLoader();
                overdraftCommand.withParams(loanRequestAndProposal.getWorkitemNumber(), null);
                overdraftCommand.execute(getSupportFragmentManager());
            }
            return;
        }
        // Download only: the rendered content goes to a FileDownloadFragment under the name chosen
        // in uploadContract.
        new FileDownloadFragment().setFileData(documentName, result).show(getSupportFragmentManager(), "GenericTNExecutor");
    }

    /**
     * Ova funkcija otvara sljedeci ekran i prebacuje argumente u taj ekran
     */
    private void openNextScreen() {
        // Continues only when OTP is off and signing is on. Both Boolean values are unboxed, so
        // they must be non-null, which onClick has already checked.
        if (!loanRequestAndProposal.getOtpEnabled() && loanRequestAndProposal.getSignEnabled()) {
            Boolean idcardExpiring;
            // Two getters with different spellings are tried and the first non-null one wins; when
            // both are missing, the card counts as not expiring.
            if (requestAndProposal.getIdcardExpireing() != null) {
                idcardExpiring = requestAndProposal.getIdcardExpireing() ? true : false;
            } else if (requestAndProposal.getIdcardExpiring() != null) {
                idcardExpiring = requestAndProposal.getIdcardExpiring() ? true : false;
            } else {
                idcardExpiring = false;
            }
            // A missing ship-to-order offer counts as no delivery.
            boolean deliveryEnabled = requestAndProposal.getOfferShipToOrder() != null ? requestAndProposal.getOfferShipToOrder() : false;

            Intent intent;
            // Example: a card that is not expiring plus a ship-to-order offer opens
            // ProductAppShipToOrderActivity; an expiring card or no delivery opens
            // ProductAppStoFindShopActivity.
            if (!idcardExpiring && deliveryEnabled) {
                intent = new Intent(this, ProductAppShipToOrderActivity.class);
            } else {
                intent = new Intent(this, ProductAppStoFindShopActivity.class);
            }
            intent.putExtra("productapp", this.productApp);
            intent.putExtra("requestandproposal", this.requestAndProposal);
            intent.putExtra("acceptedamount", this.acceptedAmount);
            // The casts give putExtra a Parcelable static type, since Intent has no Object
            // overload; a null or unmatched productDetails adds no extra.
            if (this.productDetails instanceof CreditFacilityProductTN) {
                intent.putExtra("productdetails", (CreditFacilityProductTN) this.productDetails);
            } else if (this.productDetails instanceof OverdraftFacilityProductTN) {
                intent.putExtra("productdetails", (OverdraftFacilityProductTN) this.productDetails);
            } else if (this.productDetails instanceof TermLoanProductTN) {
               intent.putExtra("productdetails", (TermLoanProductTN) this.productDetails);
            }
            intent.putExtra("productinfo", this.productInfo);
            intent.putExtra("loanrequestandproposal", this.loanRequestAndProposal);

            startActivity(intent);
            // Finishing removes this screen, so back navigation skips it.
            finish();
        } else {
            String contractErrorTitle = getString(R.string.contract_conditions_title);
            String contractErrorMessage = getString(R.string.cannot_continue);
            MessageDialog.show(getSupportFragmentManager(), contractErrorTitle, contractErrorMessage, null, 1,
                    "ProductAppAcceptContractConditionsActivity");
        }
    }

    @Override
    public final void onChoice(int choice) {
        // Choice 1 opens the application status screen, and CLEAR_TOP removes activities above it
        // when it is already in the task. Choice 0 recreates this activity, which restarts the
        // loading chain from the intent extras. Any other value does nothing.
        if(choice == 1) {
            // Go to product app status
            Intent statusIntent = new Intent(this, ProductApplicationStatusActivity.class);
            statusIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(statusIntent);
            finish();
        }
        else if(choice == 0){
            recreate();
        }
    }

    @Override
    public final boolean onCustomerFilesError(ClientException error) {
        // Non-server errors count toward the same batch of three as onResult(ResultHolderTN), so a
        // failed file list does not hold up the rebuild; server errors show a dialog without
        // counting. The method returns true in both cases.
        boolean success = true;
        if(!ErrorCodes.isServerError(error.getErrorCode())) {
            completedRequests++;
            if(completedRequests == 3) {
                setupOptions();
                appendingResults = false;
                completedRequests = 0;
            }
        } else {
            String errorTitle = getString(R.string.ui_error_title);
            String errorMessage = getString(R.string.ui_error_message);
            MessageDialog.show(getSupportFragmentManager(), errorTitle, errorMessage);
        }

        return success;
    }

    @Override
    public final boolean onFolderContentsError(ClientException error) {
        // Unlike customer-file errors, folder errors never advance completedRequests; only server
        // errors show a dialog, and the method always returns true.
        boolean success = true;
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            String title = getString(R.string.ui_error_title);
            String message = getString(R.string.ui_error_message);
            MessageDialog.show(getSupportFragmentManager(), title, message);
        }

        return success;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are kept so that onResume can check them again after a rationale was needed.
        this.permissionResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        boolean showRationale;
        // shouldShowRequestPermissionRationale exists from API 23; older versions count as no
        // rationale.
        if (Build.VERSION.SDK_INT >= 23) {
            showRationale = shouldShowRequestPermissionRationale(permissions[0]);
        } else {
            showRationale = false;
        }

        // Without a rationale, a denied first permission shows the settings dialog at once; with a
        // rationale, the flag defers the dialog to onResume. Only the first result is checked
        // here, while onResume checks every result.
        if(!showRationale) {
            this.permissionRationaleShown = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(
                        getSupportFragmentManager(),
                        getString(R.string.app_dialog_title),
                        getString(R.string.storage_permission_settings),
                        getString(R.string.storage_dialog_close_button),
                        0,
                        "ProductAppAcceptContractConditionsActivity",
                        0);
            }
        } else {
            this.permissionRationaleShown = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first denied result shows one rationale dialog and marks storage as denied; the flag
        // is then cleared so later resumes do not repeat it.
        if(this.permissionRationaleShown) {
            for (int permResult : this.permissionResults) {
                if (permResult == PackageManager.PERMISSION_DENIED) {
                    this.storagePermissionDenied = true;
                    MessageDialog.show(
                            getSupportFragmentManager(),
                            getString(R.string.app_dialog_title),
                            getString(R.string.storage_permission_rationale),
                            getString(R.string.storage_dialog_close_button),
                            0,
                            "ProductAppAcceptContractConditionsActivity",
                            0);
                    break;
                }
            }
            this.permissionRationaleShown = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The documents list is stored under "documents"; its elements must be Parcelable for the
        // bundle to be written.
        savedInstanceState.putParcelableArrayList("documents", this.documents);
    }

    @Override
    protected void onStart() {
        // Each time the activity starts it registers with the tracker and then looks up the
        // DocumentAction event of the self-care category.
        super.onStart();
        PiwikTracker.getInstance();
        PiwikTracker.trackActivity(this.getApplication(), this);

        documentActionEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.SELF_CARE.toString(), "DocumentAction");
    }
}
