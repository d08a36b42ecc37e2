/*
 * Shows the terms of a credit product request or change as a list and turns the user's choice into
 * generated PDF documents. Tapping a document row, or confirming, starts a loader for the amount
 * in words. Its result in handleResult picks a document builder from the preview, contract and
 * offer flags and starts an UploadFileTask. Rendered data arriving in onCommunicationRendered is
 * then either offered for download or, after confirmation, leads to AcceptAmountTask or
 * ProductWorkitemLoader. isDocumentRequested separates viewing from submitting, and stepCount and
 * requestCount order the two documents that limit changes produce. The result callbacks end in a
 * confirmation dialog, and its choice 1 returns to the application status screen.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontTextView;
import hr.telleza.android.widget.NonScrollListView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.InstallmentCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoanRequestsAndProposalsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ModificationRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermLoanProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TextTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AcceptAmountTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmountAsTextLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmountAsTextResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AnnexAcceptanceCallback;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OperationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductWorkitemErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductWorkitemLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;

import java.text.DecimalFormat;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * Listens to its own views and is also the handler for every loader and task it starts, so the
 * fields below carry state from one asynchronous callback to the next.
 */
public class ProductAppAnnexAcceptanceActivity extends TelenorActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener, ButtonListener, UploadFileErrorHandler, UploadFileResultHandler, ProductWorkitemErrorHandler, AnnexAcceptanceCallback, OperationResultHandler, AmountAsTextResultHandler
{
  /**
   * The request being handled: its customer id, lowercased, gives annexType, and its request id
   * names the uploads and identifies the request in the acceptance and workitem calls.
   */
  private IProductAppWrapper productApp;
  private RequestAndProposalTN requestAndProposal;
  /**
   * Typed only as Object because it holds an OverdraftFacilityProductTN for overdraft types and a
   * TermLoanProductTN for cash-loan types; initViews casts it by annexType, and the document
   * builders receive it unchanged.
   */
  private Object productDetails;
  private ProductMatchingProductInfoTN productInfo;
  private LoanRequestsAndProposalsTN loanRequestAndProposal;
  private ModificationRequestTN modificationRequest;
  private NonScrollListView annexList;
  private ItemAdapter annexAdapter;
  private FontButton cancelButton;
  private FontButton confirmButton;
  private FontTextView infoText;
  /**
   * True for the four overdraft and credit-limit increase and decrease types; it selects the
   * acceptance switch, the two-document submission and AcceptAmountTask instead of a workitem
   * loader.
   */
  private boolean isLimitChange;
  /**
   * Lowercased customer id of productApp, compared against ProductApplicationType names to choose
   * texts, rows, documents, file names and the follow-up call.
   */
  private String annexType;
  private LinearLayout switchLayout;
  private Switch acceptSwitch;
  private final int initialStep = 1;
  private String infoTipKey;
  private String infoTipText;
  /**
   * Sent with AcceptAmountTask once both limit-change documents are rendered; it is read from the
   * intent and not changed here.
   */
  private CurrencyTN acceptedAmount = null;
  /**
   * Its amount feeds the amount-in-words loader for limit-change documents; submitAcceptance uses
   * 0 when that amount is null.
   */
  private InstallmentCalculationTN calculatedInstallment = null;
  /**
   * openAnnexItem or handleResult sets exactly one of these three flags before a document is
   * built, and handleResult picks the builder and file names from them; with none set,
   * handleResult returns without uploading.
   */
  private boolean isPreviewDocument = false;
  private boolean isContractDocument = false;
  private boolean isOfferDocument = false;
  /**
   * True after the confirm button and false after a row tap. It decides whether handleResult sets
   * the document flags itself, whether the upload request carries repository data, and whether
   * rendered data is downloaded or leads on to acceptance.
   */
  private boolean isDocumentRequested = false;
  /**
   * Counts amount results during a limit-change submission: the first gives the preview and the
   * second the contract. submitAcceptance resets it to 0.
   */
  private int stepCount;
  /**
   * Counts rendered documents during a limit-change submission; acceptance starts only when it
   * reaches exactly 2.
   */
  private int requestCount;
  /**
   * Set when a permission result arrives while a rationale may still be shown; onResume then shows
   * the denial message and clears it.
   */
  private boolean permissionRationaleShown;
  /**
   * Last permission results, kept so that onResume can look for a denial.
   */
  private int[] grantResults;
  /**
   * File name of the document last built in handleResult; onCommunicationRendered uses it as the
   * download name.
   */
  private String pdfName;

  /**
   * Maps a term unit to a localized word, ignoring case: "months" or "M" (so "m" as well) gives
   * the months string, and "years" or "Y" gives the years string. Any other unit comes back
   * unchanged, e.g. "D" stays "D". That includes null, which equalsIgnoreCase never matches.
   */
  private static String formatPeriodUnit(Context context, String unit)
  {
    int i;
    if (("months".equalsIgnoreCase(unit)) || ("M".equalsIgnoreCase(unit)))
    {
      i = R.string.product_catalogue__months;
    }
    else if (("years".equalsIgnoreCase(unit)) || ("Y".equalsIgnoreCase(unit)))
    {
      i = R.string.product_catalogue__years;
    }
    else
    {
      return unit;
    }
    return context.getString(i);
  }

  /**
   * Handles a tapped row, acting only on rows built with mode 1. It sets the document flags before
   * starting the amount loader, because handleResult keeps them as they are while
   * isDocumentRequested is false.
   */
  private void openAnnexItem(ProductAppAnnexTask task)
  {
    if (task.mode == 1)
    {
      boolean autoSubmit = task.autoSubmit;
      // The amount stays 0 when the source amount is missing.
      double d = 0.0D;
      AmountAsTextLoader amountLoader;
      if (autoSubmit)
      {
        // An autoSubmit row, which only limit changes have, opens the preview built from the
        // calculated installment amount.
        this.isPreviewDocument = true;
        this.isContractDocument = false;
        this.isOfferDocument = false;
        amountLoader = new AmountAsTextLoader();
        if (this.calculatedInstallment.getAmount() != null)
          d = this.calculatedInstallment.getAmount().getAmount();
      }
      else
      {
        this.isPreviewDocument = false;
        // A plain row opens the offer for request and proposal types. That path starts its own
        // loader with the approved amount, or 0 when the amount or its value is missing, and
        // returns at once.
        if (!this.isLimitChange)
        {
          this.isContractDocument = false;
          this.isOfferDocument = true;
          new AmountAsTextLoader().setArguments(Double.valueOf((this.loanRequestAndProposal.getApprovedAmount() != null) && (this.loanRequestAndProposal.getApprovedAmount().getAmount() != null) ? this.loanRequestAndProposal.getApprovedAmount().getAmount().doubleValue() : d)).execute(getSupportFragmentManager());
          return;
        }
        // For limit changes a plain row opens the contract, again using the calculated installment
        // amount.
        this.isContractDocument = true;
        this.isOfferDocument = false;
        amountLoader = new AmountAsTextLoader();
        if (this.calculatedInstallment.getAmount() != null)
          d = this.calculatedInstallment.getAmount().getAmount();
      }
      amountLoader.setArguments(Double.valueOf(d)).execute(getSupportFragmentManager());
    }
  }

  /**
   * Starts the submission. Setting isDocumentRequested makes handleResult choose the document type
   * itself and fill in the upload metadata, and makes onCommunicationRendered go on to acceptance
   * instead of a download.
   */
  private void submitAcceptance()
  {
    this.isDocumentRequested = true;
    double d = 0.0D;
    if (this.isLimitChange)
    {
      // Both counters restart at 0, so the first amount result yields the preview, the second the
      // contract, and the second rendered file triggers AcceptAmountTask.
      this.stepCount = 0;
      this.requestCount = 0;
      // one amount request for each of the two annex documents
      for (int i = 2; i > 0; i--)
      {
        // Both loaders get the same amount: the calculated installment amount, or 0 when it is
        // null.
        new AmountAsTextLoader().setArguments(Double.valueOf(this.calculatedInstallment.getAmount() == null ? 0.0D : this.calculatedInstallment.getAmount().getAmount().doubleValue())).execute(getSupportFragmentManager());
      }
      return;
    }
    // Other types need one document, the offer, built from the approved amount of
    // loanRequestAndProposal or 0.
    new AmountAsTextLoader().setArguments(Double.valueOf((this.loanRequestAndProposal.getApprovedAmount() != null) && (this.loanRequestAndProposal.getApprovedAmount().getAmount() != null) ? this.loanRequestAndProposal.getApprovedAmount().getAmount().doubleValue() : d)).execute(getSupportFragmentManager());
  }

  /**
   * Picks the dialog texts by annexType. Each increase and decrease type gets its own title and a
   * message shared within overdraft or within credit limit. Proposal and request types keep the
   * default title and get a per-product message. An unrecognised type shows the default title with
   * a null message.
   */
  private void showConfirmDialog()
  {
    String title = getString(R.string.product_app_annex_acceptance_activity_text_2);
    String message;
    if (this.annexType.equals(ProductApplicationType.OVERDRAFT_INCREASE.toString()))
    {
      title = getString(R.string.product_app_annex_acceptance_activity_text_38);
      message = getString(R.string.product_app_annex_acceptance_activity_text_40);
    }
    else if (this.annexType.equals(ProductApplicationType.OVERDRAFT_DECREASE.toString()))
    {
      title = getString(R.string.product_app_annex_acceptance_activity_text_37);
      message = getString(R.string.product_app_annex_acceptance_activity_text_40);
    }
    else if (this.annexType.equals(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString()))
    {
      title = getString(R.string.product_app_annex_acceptance_activity_text_21);
      message = getString(R.string.product_app_annex_acceptance_activity_text_22);
    }
    else if (this.annexType.equals(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString()))
    {
      title = getString(R.string.product_app_annex_acceptance_activity_text_20);
      message = getString(R.string.product_app_annex_acceptance_activity_text_22);
    }
    else if ((this.annexType.equals(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())) || (this.annexType.equals(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())))
    {
      message = getString(R.string.product_app_annex_acceptance_activity_text_16);
    }
    else if ((this.annexType.equals(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())) || (this.annexType.equals(ProductApplicationType.OVERDRAFT_REQUEST.toString())))
    {
      message = getString(R.string.product_app_annex_acceptance_activity_text_39);
    }
    else if ((this.annexType.equals(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())) || (this.annexType.equals(ProductApplicationType.CASH_LOAN_REQUEST.toString())))
    {
      message = getString(R.string.product_app_annex_acceptance_activity_text_17);
    }
    else
    {
      message = null;
    }
    // The choice id passed here, 1, is the same value that onChoice handles by opening the status
    // screen; the class name serves as the dialog tag.
    MessageDialog.show(getSupportFragmentManager(), title, message, getString(R.string.product_app_annex_acceptance_activity_text_23), 1, "ProductAppAnnexAcceptanceActivity");
  }

  /**
   * Reads every input from intent extras, wires the views and builds the adapter rows.
   * openAnnexItem acts only on rows built with mode 1; mode 2 rows take a single text, and mode 0
   * rows take a label and a value.
   */
  @Override
  protected final void initViews(Bundle savedInstanceState)
  {
    setTitle(R.string.product_app_annex_acceptance_activity_text_14);
    Intent intent = getIntent();
    // Every type needs productApp, because its customer id is read a few lines below; the other
    // extras are needed by the types whose rows or documents read them.
    this.productApp = ((IProductAppWrapper)intent.getParcelableExtra("productapp"));
    this.requestAndProposal = ((RequestAndProposalTN)intent.getParcelableExtra("requestandproposal"));
    this.productDetails = intent.getParcelableExtra("productdetails");
    this.productInfo = ((ProductMatchingProductInfoTN)intent.getParcelableExtra("productinfo"));
    this.loanRequestAndProposal = ((LoanRequestsAndProposalsTN)intent.getParcelableExtra("loanrequestandproposal"));
    this.modificationRequest = ((ModificationRequestTN)intent.getParcelableExtra("modificationrequest"));
    this.acceptedAmount = ((CurrencyTN)intent.getParcelableExtra("acceptedamount"));
    this.calculatedInstallment = ((InstallmentCalculationTN)intent.getParcelableExtra("calculatedinstallment"));
    this.annexList = ((NonScrollListView)findViewById(R.id.annex_list));
    this.annexList.setOnItemClickListener(this);
    this.confirmButton = ((FontButton)findViewById(R.id.confirm_button_2));
    this.confirmButton.setOnClickListener(this);
    this.cancelButton = ((FontButton)findViewById(R.id.cancel_button_3));
    this.cancelButton.setOnClickListener(this);
    this.infoText = ((FontTextView)findViewById(R.id.info_text));
    this.switchLayout = ((LinearLayout)findViewById(R.id.switch_layout));
    this.acceptSwitch = ((Switch)findViewById(R.id.accept_switch));
    // Lowercased once here. Checks in this class compare it with the toString of
    // ProductApplicationType constants, using equals in most places and equalsIgnoreCase in
    // handleResult.
    this.annexType = this.productApp.getCustomerId().toLowerCase();
    this.isLimitChange = (this.annexType.equals(ProductApplicationType.OVERDRAFT_INCREASE.toString()))
        || (this.annexType.equals(ProductApplicationType.OVERDRAFT_DECREASE.toString()))
        || (this.annexType.equals(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString()))
        || (this.annexType.equals(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString()));
    this.annexAdapter = new ItemAdapter(this);
    String detailsHeader = getString(R.string.product_app_annex_acceptance_activity_text_10);
    // Optional info tips are read from the private preferences file "MyPrefsFile" under
    // per-product keys; an absent or empty tip falls back to a built-in string.
    SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
    getString(R.string.product_app_annex_acceptance_activity_text_5);
    if (this.productApp != null)
    {
      String applicationType = this.productApp.getCustomerId().toLowerCase();
      if (this.isLimitChange)
      {
        // Limit changes show the acceptance switch, which onClick requires to be on, and list only
        // two document rows: the autoSubmit row opens the preview and the other opens the
        // contract.
        this.switchLayout.setVisibility(View.VISIBLE);
        this.infoText.setText(R.string.product_app_annex_acceptance_activity_text_5);
        this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_3), 2));
        this.annexAdapter.addItem(new ProductAppAnnexTask(this, "", getString(R.string.product_app_annex_acceptance_activity_text_4), 1, true));
        this.annexAdapter.addItem(new ProductAppAnnexTask(this, "", getString(R.string.product_app_annex_acceptance_activity_text_9), 1, false));
      }
      else
      {
        // Other types hide the switch, list the request details and end with one document row,
        // which opens the offer.
        this.switchLayout.setVisibility(View.GONE);
        String emptyText = "";
        if ((applicationType.equals(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())) || (applicationType.equals(ProductApplicationType.OVERDRAFT_REQUEST.toString())))
        {
          this.infoTipKey = "RES_MB_AnnexOverdraft_Info_tip";
          String tip = prefs.getString("RES_MB_AnnexOverdraft_Info_tip", "");
          this.infoTipText = tip;
          if ((tip == null) || (tip.isEmpty()))
          {
            this.infoText.setText(R.string.product_app_annex_acceptance_activity_text_6);
            getString(R.string.product_app_annex_acceptance_activity_text_6);
          }
          else
          {
            this.infoText.setText(tip);
          }
          detailsHeader = getString(R.string.product_app_annex_acceptance_activity_text_12);
        }
        else if ((applicationType.equals(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())) || (applicationType.equals(ProductApplicationType.CASH_LOAN_REQUEST.toString())))
        {
          this.infoTipKey = "RES_MB_AnnexCashLoan_Info_tip";
          String tip = prefs.getString("RES_MB_AnnexCashLoan_Info_tip", "");
          this.infoTipText = tip;
          if ((tip == null) || (tip.isEmpty()))
          {
            this.infoText.setText(R.string.product_app_annex_acceptance_activity_text_8);
            getString(R.string.product_app_annex_acceptance_activity_text_8);
          }
          else
          {
            this.infoText.setText(tip);
          }
          // Refinancing requests get their own header; a null refinancing flag counts as not
          // refinancing.
          detailsHeader = getString((this.requestAndProposal.getRefinancing() != null) && (this.requestAndProposal.getRefinancing().booleanValue()) ? R.string.product_app_annex_acceptance_activity_text : R.string.cash_loan__details_header);
        }
        else if (!applicationType.equals(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString()))
        {
          this.infoText.setText(R.string.product_app_annex_acceptance_activity_text_7);
          getString(R.string.product_app_annex_acceptance_activity_text_7);
        }
        else
        {
          this.infoTipKey = "RES_MB_AnnexCreditCard_Info_tip";
          String tip = prefs.getString("RES_MB_AnnexCreditCard_Info_tip", "");
          this.infoTipText = tip;
          if ((tip == null) || (tip.isEmpty()))
          {
            this.infoText.setText(R.string.product_app_annex_acceptance_activity_text_7);
            getString(R.string.product_app_annex_acceptance_activity_text_7);
          }
          else
          {
            this.infoText.setText(tip);
          }
          // The header depends on isEditable(): TRUE selects text_19, while null or false selects
          // text_18.
          detailsHeader = getString((this.productApp.isEditable() != null) && (this.productApp.isEditable().booleanValue()) ? R.string.product_app_annex_acceptance_activity_text_19 : R.string.product_app_annex_acceptance_activity_text_18);
        }
        this.annexAdapter.addItem(new ProductAppAnnexTask(this, detailsHeader, 2));
        this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_name), this.productInfo.getName(), 0, false));
        // A missing previously approved amount shows as a formatted 0 with no currency code after
        // it.
        CharSequence previousAmount = FormatHelper.formatAmount((Number)Double.valueOf(this.requestAndProposal.getPreviouslyApprovedAmount() != null ? this.requestAndProposal.getPreviouslyApprovedAmount().getAmount().doubleValue() : 0.0D));
        String previousCurrency = (this.requestAndProposal.getPreviouslyApprovedAmount() != null) && (this.requestAndProposal.getPreviouslyApprovedAmount().getCode() != null) ? this.requestAndProposal.getPreviouslyApprovedAmount().getCode() : "";
        this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_13), previousAmount.toString() + " " + previousCurrency, 0, false));
        // The approved amount of loanRequestAndProposal wins when present, otherwise
        // requestAndProposal's is used. For the currency the first object counts only when both
        // its amount and its code are present.
        CharSequence approvedAmount = FormatHelper.formatAmount((Number)(this.loanRequestAndProposal.getApprovedAmount() != null ? this.loanRequestAndProposal.getApprovedAmount() : this.requestAndProposal.getApprovedAmount()).getAmount());
        String approvedCurrency = ((this.loanRequestAndProposal.getApprovedAmount() != null) && (this.loanRequestAndProposal.getApprovedAmount().getCode() != null) ? this.loanRequestAndProposal.getApprovedAmount() : this.requestAndProposal.getApprovedAmount()).getCode();
        this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_11), approvedAmount.toString() + " " + approvedCurrency, 0, false));
        if ((applicationType.equals(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())) || (applicationType.equals(ProductApplicationType.OVERDRAFT_REQUEST.toString())))
        {
          // For overdraft types productDetails must be an OverdraftFacilityProductTN, otherwise
          // this cast throws ClassCastException.
          OverdraftFacilityProductTN overdraftProduct = (OverdraftFacilityProductTN)this.productDetails;
          // Period and unit each fall back separately to the product's maximal term when the
          // request's term lacks them. The value row appears only for a non-null request period
          // other than 999; otherwise the fixed text_24 is shown. For example, period 12 with no
          // unit shows 12 followed by the maximal term's unit.
          Integer termPeriod = (this.loanRequestAndProposal.getTerm().getPeriod() != null ? this.loanRequestAndProposal.getTerm() : overdraftProduct.getMaximalTermPeriod()).getPeriod();
          String termUnit = (this.loanRequestAndProposal.getTerm().getUnitOfTime() != null ? this.loanRequestAndProposal.getTerm() : overdraftProduct.getMaximalTermPeriod()).getUnitOfTime();
          if ((this.loanRequestAndProposal.getTerm().getPeriod() != null) && (termPeriod.intValue() != 999))
          {
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_27), termPeriod + " " + formatPeriodUnit(this, termUnit), 0, false));
          }
          else if ((this.loanRequestAndProposal.getTerm().getPeriod() == null) || (termPeriod.intValue() == 999))
          {
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_26), getString(R.string.product_app_annex_acceptance_activity_text_24), 0, false));
          }
          // A missing nks shows as 0. The pattern "0.00##" keeps two to four decimals, e.g. 5.5
          // gives "5.50" and 7.123456 gives "7.1235", and dots then become commas. DecimalFormat
          // uses the default locale's symbols, so the replace has an effect only where that
          // separator is a dot.
          Double nks = this.loanRequestAndProposal.getNks() != null ? this.loanRequestAndProposal.getNks().getPercentage().doubleValue() : 0.0D;
          DecimalFormat decimalFormat = new DecimalFormat("0.00##");
          // After the percent sign come the rate's period label, or nothing when nks is missing,
          // and then text_25 when hasVariableInterestRate is TRUE or text_36 when it is false or
          // null.
          this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_32), decimalFormat.format(nks).replace(".", ",") + "% " + (this.loanRequestAndProposal.getNks() != null ? FormatHelper.getPeriodLabel(this, this.loanRequestAndProposal.getNks().getUnitOfTime()) : "") + ", " + getString(!Boolean.TRUE.equals(this.loanRequestAndProposal.getHasVariableInterestRate()) ? R.string.product_app_annex_acceptance_activity_text_36 : R.string.product_app_annex_acceptance_activity_text_25), 0, false));
          Double eks = this.loanRequestAndProposal.getEks() != null ? this.loanRequestAndProposal.getEks().getPercentage().doubleValue() : 0.0D;
          this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_28), decimalFormat.format(eks).replace(".", ",") + "% ", 0, false));
          String totalPayment = FormatHelper.formatAmount((Number)this.loanRequestAndProposal.getTotalPaymentAmount().getAmount()) + " " + this.loanRequestAndProposal.getTotalPaymentAmount().getCode();
          this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_35), totalPayment, 0, false));
          // The origination fee row appears only when the fee object exists; a missing amount
          // shows as 0 and a missing code as empty text.
          if (this.loanRequestAndProposal.getOriginationFee() != null)
          {
            Double originationFeeAmount = this.loanRequestAndProposal.getOriginationFee().getAmount() != null ? this.loanRequestAndProposal.getOriginationFee().getAmount().doubleValue() : 0.0D;
            String feeCurrency = this.loanRequestAndProposal.getOriginationFee().getCode() != null ? this.loanRequestAndProposal.getOriginationFee().getCode() : emptyText;
            CharSequence originationFee = FormatHelper.formatAmount((Number)originationFeeAmount) + " " + feeCurrency;
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_30), originationFee.toString(), 0, false));
          }
        }
        else if ((applicationType.equals(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())) || (applicationType.equals(ProductApplicationType.CASH_LOAN_REQUEST.toString())))
        {
          // For cash-loan types productDetails must be a TermLoanProductTN, otherwise this cast
          // throws ClassCastException.
          TermLoanProductTN termLoanProduct = (TermLoanProductTN)this.productDetails;
          // The two disbursement rows, pp and ca, appear only when isEditable() is TRUE; a missing
          // amount in either shows as 0.
          if ((this.productApp.isEditable() != null) && (this.productApp.isEditable().booleanValue()))
          {
            CharSequence disbursementPp = FormatHelper.formatAmount((Number)Double.valueOf(this.loanRequestAndProposal.getDisbursementAmountPp().getAmount() != null ? this.loanRequestAndProposal.getDisbursementAmountPp().getAmount().doubleValue() : 0.0D)) + " " + this.loanRequestAndProposal.getDisbursementAmountPp().getCode();
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_33), disbursementPp.toString(), 0, false));
            CharSequence disbursementCa = FormatHelper.formatAmount((Number)Double.valueOf(this.loanRequestAndProposal.getDisbursementAmountCa().getAmount() != null ? this.loanRequestAndProposal.getDisbursementAmountCa().getAmount().doubleValue() : 0.0D)) + " " + this.loanRequestAndProposal.getDisbursementAmountCa().getCode();
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_34), disbursementCa.toString(), 0, false));
          }
          // Same term fallback and 999 rule as in the overdraft block, except that both outcomes
          // use the text_26 label.
          Integer termPeriod = (this.loanRequestAndProposal.getTerm().getPeriod() != null ? this.loanRequestAndProposal.getTerm() : termLoanProduct.getMaximalTermPeriod()).getPeriod();
          String termUnit = (this.loanRequestAndProposal.getTerm().getUnitOfTime() != null ? this.loanRequestAndProposal.getTerm() : termLoanProduct.getMaximalTermPeriod()).getUnitOfTime();
          if ((this.loanRequestAndProposal.getTerm().getPeriod() != null) && (termPeriod.intValue() != 999))
          {
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_26), termPeriod + " " + formatPeriodUnit(this, termUnit), 0, false));
          }
          else if ((this.loanRequestAndProposal.getTerm().getPeriod() == null) || (termPeriod.intValue() == 999))
          {
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_26), getString(R.string.product_app_annex_acceptance_activity_text_24), 0, false));
          }
          // The nks and eks rates are formatted as in the overdraft block.
          Double nks = this.loanRequestAndProposal.getNks() != null ? this.loanRequestAndProposal.getNks().getPercentage().doubleValue() : 0.0D;
          DecimalFormat decimalFormat = new DecimalFormat("0.00##");
          this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_32), decimalFormat.format(nks).replace(".", ",") + "% " + (this.loanRequestAndProposal.getNks() != null ? FormatHelper.getPeriodLabel(this, this.loanRequestAndProposal.getNks().getUnitOfTime()) : "") + ", " + getString(!Boolean.TRUE.equals(this.loanRequestAndProposal.getHasVariableInterestRate()) ? R.string.product_app_annex_acceptance_activity_text_36 : R.string.product_app_annex_acceptance_activity_text_25), 0, false));
          Double eks = this.loanRequestAndProposal.getEks() != null ? this.loanRequestAndProposal.getEks().getPercentage().doubleValue() : 0.0D;
          this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_28), decimalFormat.format(eks).replace(".", ",") + "% ", 0, false));
          // The minimal repayment prefers productInfo's amount and, separately, its currency code,
          // and falls back to loanRequestAndProposal's minimal repayment for whichever of the two
          // is null.
          CharSequence minimalRepayment = FormatHelper.formatAmount(this.productInfo.getMinimalRepaymentAmount() != null ? (Number)this.productInfo.getMinimalRepaymentAmount() : (Number)this.loanRequestAndProposal.getMinimalRepayment().getAmount());
          String repaymentCurrency = this.productInfo.getMinimalRepaymentCurrencyCode() != null ? this.productInfo.getMinimalRepaymentCurrencyCode() : this.loanRequestAndProposal.getMinimalRepayment().getCode();
          this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.property_min_rate), minimalRepayment.toString() + " " + repaymentCurrency, 0, false));
          String totalPayment = FormatHelper.formatAmount((Number)this.loanRequestAndProposal.getTotalPaymentAmount().getAmount()) + " " + this.loanRequestAndProposal.getTotalPaymentAmount().getCode();
          this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_35), totalPayment, 0, false));
          if (this.loanRequestAndProposal.getOriginationFee() != null)
          {
            Double originationFeeAmount = this.loanRequestAndProposal.getOriginationFee().getAmount() != null ? this.loanRequestAndProposal.getOriginationFee().getAmount().doubleValue() : 0.0D;
            String feeCurrency = this.loanRequestAndProposal.getOriginationFee().getCode() != null ? this.loanRequestAndProposal.getOriginationFee().getCode() : emptyText;
            CharSequence originationFee = FormatHelper.formatAmount((Number)originationFeeAmount) + " " + feeCurrency;
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_30), originationFee.toString(), 0, false));
          }
        }
        else if (applicationType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString()))
        {
          // There is no product fallback here: a null period becomes 0 and a null unit empty text.
          // The row still shows text_24 for a null period, because the condition checks the term
          // itself.
          Integer termPeriod = this.loanRequestAndProposal.getTerm().getPeriod() != null ? this.loanRequestAndProposal.getTerm().getPeriod().intValue() : 0;
          String termUnit = this.loanRequestAndProposal.getTerm().getUnitOfTime() != null ? this.loanRequestAndProposal.getTerm().getUnitOfTime() : "";
          if ((this.loanRequestAndProposal.getTerm().getPeriod() != null) && (termPeriod.intValue() != 999))
          {
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_26), termPeriod + " " + formatPeriodUnit(this, termUnit), 0, false));
          }
          else if ((this.loanRequestAndProposal.getTerm().getPeriod() == null) || (termPeriod.intValue() == 999))
          {
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_26), getString(R.string.product_app_annex_acceptance_activity_text_24), 0, false));
          }
          Double nks = this.loanRequestAndProposal.getNks() != null ? this.loanRequestAndProposal.getNks().getPercentage().doubleValue() : 0.0D;
          DecimalFormat decimalFormat = new DecimalFormat("0.00##");
          this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_32), decimalFormat.format(nks).replace(".", ",") + "% " + (this.loanRequestAndProposal.getNks() != null ? FormatHelper.getPeriodLabel(this, this.loanRequestAndProposal.getNks().getUnitOfTime()) : "") + ", " + (!Boolean.TRUE.equals(this.loanRequestAndProposal.getHasVariableInterestRate()) ? getString(R.string.product_app_annex_acceptance_activity_text_36) : getString(R.string.product_app_annex_acceptance_activity_text_25)), 0, false));
          Double eks = this.loanRequestAndProposal.getEks() != null ? this.loanRequestAndProposal.getEks().getPercentage().doubleValue() : 0.0D;
          this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_28), decimalFormat.format(eks).replace(".", ",") + "% ", 0, false));
          String totalPayment = FormatHelper.formatAmount((Number)this.loanRequestAndProposal.getTotalPaymentAmount().getAmount()) + " " + this.loanRequestAndProposal.getTotalPaymentAmount().getCode();
          this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_35), totalPayment, 0, false));
          if (this.loanRequestAndProposal.getAnnualFee() != null)
          {
            // The annual fee amount goes through String.valueOf and parseAmount before the
            // "0.00##" pattern, so it shows two to four decimals with a comma, followed by its
            // currency code.
            String annualFee = decimalFormat.format(FormatHelper.parseAmount(String.valueOf(this.loanRequestAndProposal.getAnnualFee().getAmount()))).replace(".", ",") + " " + this.loanRequestAndProposal.getAnnualFee().getCode();
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_31), annualFee, 0, false));
          }
          if (this.loanRequestAndProposal.getOriginationFee() != null)
          {
            Double originationFeeAmount = this.loanRequestAndProposal.getOriginationFee().getAmount() != null ? this.loanRequestAndProposal.getOriginationFee().getAmount().doubleValue() : 0.0D;
            String feeCurrency = this.loanRequestAndProposal.getOriginationFee().getCode() != null ? this.loanRequestAndProposal.getOriginationFee().getCode() : emptyText;
            CharSequence originationFee = FormatHelper.formatAmount((Number)originationFeeAmount) + " " + feeCurrency;
            this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_30), originationFee.toString(), 0, false));
          }
        }
        // Every type other than the limit changes ends with a header and one plain document row,
        // which openAnnexItem turns into the offer.
        this.annexAdapter.addItem(new ProductAppAnnexTask(this, getString(R.string.product_app_annex_acceptance_activity_text_3), 2));
        this.annexAdapter.addItem(new ProductAppAnnexTask(this, "", getString(R.string.product_app_annex_acceptance_activity_text_9), 1, false));
      }
    }
    this.annexList.setAdapter(this.annexAdapter);
    // Sizes the list to the height of all its rows after the adapter is set.
    TelenorUtils.setListViewHeightToContent(this.annexList);
    TelenorUtils.applyWindowInsets(findViewById(R.id.product_app_annex_acceptance_activity_view), this);
  }

  /**
   * Both acceptance result callbacks, this one and onResult20, end the flow in the same
   * confirmation dialog.
   */
  @Override
  public final void onResult(CommandResultTN result)
  {
    showConfirmDialog();
  }

  /**
   * Receives the amount in words and builds one document from it. During a submission it first
   * sets the document flags itself; while viewing it keeps the flags openAnnexItem set. The
   * document string, a base file name and an UploadFileRequestTN then go to an UploadFileTask.
   */
  @Override
  public final void handleResult(TextTN amountText)
  {
    if ((this.isDocumentRequested) && (this.isLimitChange))
    {
      // Each result advances one step: starting from 0, the first result gives the preview and the
      // second the contract. A later result matches neither case and keeps the contract flags.
      this.stepCount = (this.stepCount + 1);
      if (this.stepCount == 1)
      {
        this.isPreviewDocument = true;
        this.isContractDocument = false;
        this.isOfferDocument = false;
      }
      else if (this.stepCount == 2)
      {
        this.isPreviewDocument = false;
        this.isContractDocument = true;
        this.isOfferDocument = false;
      }
    }
    else if ((this.isDocumentRequested) && (!this.isLimitChange))
    {
      // Submissions of every other type always produce the offer document.
      this.isPreviewDocument = false;
      this.isContractDocument = false;
      this.isOfferDocument = true;
    }
    String document;
    UploadFileTask uploadTask;
    UploadFileRequestTN uploadRequest;
    if (this.isPreviewDocument)
    {
      // Previews exist only for the four limit-change types; any other type returns before an
      // upload is started.
      document = TelenorUtils.createIndicativeOffer(this, this.productApp, this.requestAndProposal, this.productDetails, this.productInfo, this.loanRequestAndProposal, this.modificationRequest, this.calculatedInstallment, amountText.getText());
      if ((this.annexType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString())) || (this.annexType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())))
      {
        // A TRUE refinancing flag selects the refinancing file name, and null or false selects the
        // plain one. The base name passed to setUploadData is pdfName without ".pdf"; it tests the
        // same flag the other way round, so the two stay matched.
        this.pdfName = ((this.requestAndProposal.getRefinancing() != null) && (this.requestAndProposal.getRefinancing().booleanValue()) ? "IndicativeOfferCreditLimitRefinancing" : "IndicativeOfferCreditLimit") + ".pdf";
        if (this.requestAndProposal.getRefinancing() != null)
          this.requestAndProposal.getRefinancing().booleanValue();
        if (this.isDocumentRequested)
        {
          uploadRequest = new UploadFileRequestTN();
          uploadRequest.setRepositoryId(this.productApp.getRequestId());
          // The stored path is the request id, an underscore and the file name, e.g. request id 42
          // gives "42_IndicativeOfferCreditLimit.pdf".
          uploadRequest.setPath(this.productApp.getRequestId() + "_" + this.pdfName);
          // Each document kind carries a fixed type id and folder kind; the branches below pair
          // every file name with its own id, with a separate id where a refinancing variant
          // exists.
          uploadRequest.setTypeId("5085");
          uploadRequest.setFolderKind("credit-individual");
          uploadRequest.setUploadContextName(this.productApp.getRequestId());
        }
        else
        {
          // While only viewing, the upload request is left empty and none of the repository fields
          // are set.
          uploadRequest = new UploadFileRequestTN();
        }
        uploadTask = new UploadFileTask().setUploadData(document, "pdf", (this.requestAndProposal.getRefinancing() == null) || (!this.requestAndProposal.getRefinancing().booleanValue()) ? "IndicativeOfferCreditLimit" : "IndicativeOfferCreditLimitRefinancing", uploadRequest);
      }
      else
      {
        if ((!this.annexType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString())) && (!this.annexType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())))
          return;
        this.pdfName = "OverdraftModificationIndikativnaPonuda.pdf";
        if (this.isDocumentRequested)
        {
          uploadRequest = new UploadFileRequestTN();
          uploadRequest.setRepositoryId(this.productApp.getRequestId());
          uploadRequest.setPath(this.productApp.getRequestId() + "_" + this.pdfName);
          uploadRequest.setTypeId("5164");
          uploadRequest.setFolderKind("credit-individual");
          uploadRequest.setUploadContextName(this.productApp.getRequestId());
        }
        else
        {
          uploadRequest = new UploadFileRequestTN();
        }
        uploadTask = new UploadFileTask().setUploadData(document, "pdf", "OverdraftModificationIndikativnaPonuda", uploadRequest);
      }
    }
    else if (this.isContractDocument)
    {
      // Contracts come from createModificationAnnex for all four limit-change types. The type
      // picks the file name and type id, with refinancing variants for credit limits; any other
      // type returns before an upload is started.
      document = TelenorUtils.createModificationAnnex(this, this.productApp, this.requestAndProposal, this.productDetails, this.productInfo, this.loanRequestAndProposal, this.modificationRequest, this.calculatedInstallment, amountText.getText());
      if (this.annexType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString()))
      {
        this.pdfName = ((this.requestAndProposal.getRefinancing() != null) && (this.requestAndProposal.getRefinancing().booleanValue()) ? "CreditLimitRefinancingModificationAneksPovecanje" : "CreditLimitModificationAneksPovecanje") + ".pdf";
        // The refinancing and plain variants differ only in file name and type id; the repository,
        // path pattern and folder kind are the same.
        String typeId = (this.requestAndProposal.getRefinancing() != null) && (this.requestAndProposal.getRefinancing().booleanValue()) ? "5147" : "5153";
        if (this.isDocumentRequested)
        {
          uploadRequest = new UploadFileRequestTN();
          uploadRequest.setRepositoryId(this.productApp.getRequestId());
          uploadRequest.setPath(this.productApp.getRequestId() + "_" + this.pdfName);
          uploadRequest.setTypeId(typeId);
          uploadRequest.setFolderKind("credit-individual");
          uploadRequest.setUploadContextName(this.productApp.getRequestId());
        }
        else
        {
          uploadRequest = new UploadFileRequestTN();
        }
        uploadTask = new UploadFileTask().setUploadData(document, "pdf", (this.requestAndProposal.getRefinancing() == null) || (!this.requestAndProposal.getRefinancing().booleanValue()) ? "CreditLimitModificationAneksPovecanje" : "CreditLimitRefinancingModificationAneksPovecanje", uploadRequest);
      }
      else if (this.annexType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString()))
      {
        this.pdfName = ((this.requestAndProposal.getRefinancing() != null) && (this.requestAndProposal.getRefinancing().booleanValue()) ? "CreditLimitRefinancingModificationAneksSmanjenje" : "CreditLimitModificationAneksSmanjenje") + ".pdf";
        String typeId = (this.requestAndProposal.getRefinancing() != null) && (this.requestAndProposal.getRefinancing().booleanValue()) ? "5145" : "5151";
        if (this.isDocumentRequested)
        {
          uploadRequest = new UploadFileRequestTN();
          uploadRequest.setRepositoryId(this.productApp.getRequestId());
          uploadRequest.setPath(this.productApp.getRequestId() + "_" + this.pdfName);
          uploadRequest.setTypeId(typeId);
          uploadRequest.setFolderKind("credit-individual");
          uploadRequest.setUploadContextName(this.productApp.getRequestId());
        }
        else
        {
          uploadRequest = new UploadFileRequestTN();
        }
        uploadTask = new UploadFileTask().setUploadData(document, "pdf", (this.requestAndProposal.getRefinancing() == null) || (!this.requestAndProposal.getRefinancing().booleanValue()) ? "CreditLimitModificationAneksSmanjenje" : "CreditLimitRefinancingModificationAneksSmanjenje", uploadRequest);
      }
      else if (this.annexType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()))
      {
        // Overdraft contracts have no refinancing variant, so the file name and type id are fixed.
        this.pdfName = "OverdraftModificationAneksPovecanje.pdf";
        if (this.isDocumentRequested)
        {
          uploadRequest = new UploadFileRequestTN();
          uploadRequest.setRepositoryId(this.productApp.getRequestId());
          uploadRequest.setPath(this.productApp.getRequestId() + "_" + this.pdfName);
          uploadRequest.setTypeId("5163");
          uploadRequest.setFolderKind("credit-individual");
          uploadRequest.setUploadContextName(this.productApp.getRequestId());
        }
        else
        {
          uploadRequest = new UploadFileRequestTN();
        }
        uploadTask = new UploadFileTask().setUploadData(document, "pdf", "OverdraftModificationAneksPovecanje", uploadRequest);
      }
      else if (this.annexType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString()))
      {
        this.pdfName = "OverdraftModificationAneksSmanjenje.pdf";
        if (this.isDocumentRequested)
        {
          uploadRequest = new UploadFileRequestTN();
          uploadRequest.setRepositoryId(this.productApp.getRequestId());
          uploadRequest.setPath(this.productApp.getRequestId() + "_" + this.pdfName);
          uploadRequest.setTypeId("5161");
          uploadRequest.setFolderKind("credit-individual");
          uploadRequest.setUploadContextName(this.productApp.getRequestId());
        }
        else
        {
          uploadRequest = new UploadFileRequestTN();
        }
        uploadTask = new UploadFileTask().setUploadData(document, "pdf", "OverdraftModificationAneksSmanjenje", uploadRequest);
      }
      else
      {
        return;
      }
    }
    else if (this.isOfferDocument)
    {
      // The generic annex contract is built for every offer type. The credit-limit and overdraft
      // branches use it, while cash loans build their own below.
      String annexContract = TelenorUtils.createAnnexContract(this.productApp, this.requestAndProposal, this.productDetails, this.productInfo, this.loanRequestAndProposal, this.modificationRequest, this.calculatedInstallment, amountText.getText());
      if ((this.annexType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())) || (this.annexType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())))
      {
        this.pdfName = ((this.requestAndProposal.getRefinancing() != null) && (this.requestAndProposal.getRefinancing().booleanValue()) ? "CreditLimitRefinancingAneksUgovor" : "CreditLimitAneksUgovor") + ".pdf";
        String typeId = (this.requestAndProposal.getRefinancing() != null) && (this.requestAndProposal.getRefinancing().booleanValue()) ? "5148" : "5154";
        if (this.isDocumentRequested)
        {
          uploadRequest = new UploadFileRequestTN();
          uploadRequest.setRepositoryId(this.productApp.getRequestId());
          uploadRequest.setPath(this.productApp.getRequestId() + "_" + this.pdfName);
          uploadRequest.setTypeId(typeId);
          uploadRequest.setFolderKind("credit-individual");
          uploadRequest.setUploadContextName(this.productApp.getRequestId());
        }
        else
        {
          uploadRequest = new UploadFileRequestTN();
        }
        uploadTask = new UploadFileTask().setUploadData(annexContract, "pdf", (this.requestAndProposal.getRefinancing() == null) || (!this.requestAndProposal.getRefinancing().booleanValue()) ? "CreditLimitAneksUgovor" : "CreditLimitRefinancingAneksUgovor", uploadRequest);
      }
      else if ((this.annexType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())) || (this.annexType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())))
      {
        // Cash loans replace the generic contract with createCashLoanAnnexContract, and
        // refinancing again selects the file name and type id.
        document = TelenorUtils.createCashLoanAnnexContract(this.productApp, this.requestAndProposal, this.productDetails, this.productInfo, this.loanRequestAndProposal, this.modificationRequest, this.calculatedInstallment, amountText.getText());
        this.pdfName = ((this.requestAndProposal.getRefinancing() != null) && (this.requestAndProposal.getRefinancing().booleanValue()) ? "CashLoanRefinancingAneksUgovor" : "CashLoanAneksUgovor") + ".pdf";
        String typeId = (this.requestAndProposal.getRefinancing() != null) && (this.requestAndProposal.getRefinancing().booleanValue()) ? "5142" : "5140";
        if (this.isDocumentRequested)
        {
          uploadRequest = new UploadFileRequestTN();
          uploadRequest.setRepositoryId(this.productApp.getRequestId());
          uploadRequest.setPath(this.productApp.getRequestId() + "_" + this.pdfName);
          uploadRequest.setTypeId(typeId);
          uploadRequest.setFolderKind("credit-individual");
          uploadRequest.setUploadContextName(this.productApp.getRequestId());
        }
        else
        {
          uploadRequest = new UploadFileRequestTN();
        }
        uploadTask = new UploadFileTask().setUploadData(document, "pdf", (this.requestAndProposal.getRefinancing() == null) || (!this.requestAndProposal.getRefinancing().booleanValue()) ? "CashLoanAneksUgovor" : "CashLoanRefinancingAneksUgovor", uploadRequest);
      }
      else
      {
        // Types that match none of the offer branches return here without uploading.
        if ((!this.annexType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())) && (!this.annexType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())))
          return;
        this.pdfName = "OverDraftAneksUgovor.pdf";
        if (this.isDocumentRequested)
        {
          uploadRequest = new UploadFileRequestTN();
          uploadRequest.setRepositoryId(this.productApp.getRequestId());
          uploadRequest.setPath(this.productApp.getRequestId() + "_" + this.pdfName);
          uploadRequest.setTypeId("5166");
          uploadRequest.setFolderKind("credit-individual");
          uploadRequest.setUploadContextName(this.productApp.getRequestId());
        }
        else
        {
          uploadRequest = new UploadFileRequestTN();
        }
        // The overdraft offer starts its task here and returns, instead of using the shared
        // execute call below.
        new UploadFileTask().setUploadData(annexContract, "pdf", "OverDraftAneksUgovor", uploadRequest).execute(getSupportFragmentManager());
        return;
      }
    }
    else
    {
      return;
    }
    // Every branch that falls through to here has set uploadTask. The branches that do
    // not set it return early, and so do annex types no branch recognises, which then upload
    // nothing.
    uploadTask.execute(getSupportFragmentManager());
  }

  /**
   * Handles rendered file data. While only viewing, it opens a download dialog named after
   * pdfName. During a submission it starts the next server step once all documents are in: after
   * the single offer for most types, and after the second rendering for limit changes.
   */
  @Override
  public final void onCommunicationRendered(String fileData)
  {
    if (!this.isDocumentRequested)
    {
      new FileDownloadFragment().setFileData(this.pdfName, fileData).show(getSupportFragmentManager(), "GenericTNExecutor");
      return;
    }
    // The counter moves only for limit changes, because || stops at !isLimitChange. The first
    // limit-change rendering gives 1 and waits, the second gives 2 and proceeds, and a third would
    // give 3 and do nothing.
    if ((!this.isLimitChange) || (++this.requestCount == 2))
    {
      if ((this.annexType.equals(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())) || (this.annexType.equals(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString())) || (this.annexType.equals(ProductApplicationType.OVERDRAFT_INCREASE.toString())) || (this.annexType.equals(ProductApplicationType.OVERDRAFT_DECREASE.toString())))
      {
        // Limit changes are accepted with AcceptAmountTask, which receives the request id and
        // acceptedAmount.
        new AcceptAmountTask().withArguments(this.productApp.getRequestId(), this.acceptedAmount).execute(getSupportFragmentManager());
        return;
      }
      if ((this.annexType.equals(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())) || (this.annexType.equals(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())))
      {
        // Proposals and requests load the product workitem with a product kind string, the request
        // id and the id of the current session's profile.
        new ProductWorkitemLoader().setParameters("credit-limit", this.productApp.getRequestId(), UserSession.requireSession().getProfile().getId()).execute(getSupportFragmentManager());
        return;
      }
      if ((this.annexType.equals(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())) || (this.annexType.equals(ProductApplicationType.CASH_LOAN_REQUEST.toString())))
      {
        new ProductWorkitemLoader().setParameters("cash-loan", this.productApp.getRequestId(), UserSession.requireSession().getProfile().getId()).execute(getSupportFragmentManager());
        return;
      }
      // Types not listed above get no follow-up step after rendering.
      if ((this.annexType.equals(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())) || (this.annexType.equals(ProductApplicationType.OVERDRAFT_REQUEST.toString())))
        new ProductWorkitemLoader().setParameters("overdraft", this.productApp.getRequestId(), UserSession.requireSession().getProfile().getId()).execute(getSupportFragmentManager());
    }
  }

  @Override
  public final void onResult20(CommandResultTN result)
  {
    showConfirmDialog();
  }

  /**
   * Shows the generic service error dialog only for codes that ErrorCodes.isServerError accepts,
   * and returns true in that case; every other error returns false with nothing shown here.
   */
  @Override
  public final boolean handleError(ClientException error)
  {
    if (ErrorCodes.isServerError(error.getErrorCode()))
    {
      MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
      return true;
    }
    return false;
  }

  /**
   * Choice 1 opens ProductApplicationStatusActivity with FLAG_ACTIVITY_CLEAR_TOP. If the status
   * screen is already in the task, the activities above it are closed, and finish() ends this
   * screen in any case. Every other choice goes to the base class.
   */
  @Override
  public final void onChoice(int choice)
  {
    if (choice != 1)
    {
      super.onChoice(choice);
      return;
    }
    Intent intent = new Intent(this, ProductApplicationStatusActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  /**
   * Returns false for every render error and shows nothing for it.
   */
  @Override
  public final boolean onRenderCommunicationError(ClientException error)
  {
    return false;
  }

  @Override
  protected final int getLayoutId()
  {
    return R.layout.product_app_annex_acceptance_activity;
  }

  /**
   * The cancel button opens the cancel-request screen with "annexreject" set to true and leaves
   * this screen open beneath it. The confirm button submits.
   */
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.cancel_button_3:
      Intent intent = new Intent(this, ProductAppCancelRequestActivity.class);
      intent.putExtra("annexreject", true);
      intent.putExtra("productapp", this.productApp);
      startActivity(intent);
      return;
    case R.id.confirm_button_2:
      // Limit changes require the acceptance switch to be on; otherwise a dialog explains this and
      // nothing is sent.
      if ((this.isLimitChange) && (!this.acceptSwitch.isChecked()))
      {
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_title), getString(R.string.product_app_annex_acceptance_activity_text_15));
        return;
      }
      submitAcceptance();
      return;
    default:
      return;
    }
  }

  /**
   * Clearing isDocumentRequested first marks the coming document as a view. handleResult then
   * keeps the flags openAnnexItem sets, and onCommunicationRendered offers a download.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.isDocumentRequested = false;
    ProductAppAnnexTask task = (ProductAppAnnexTask)this.annexAdapter.getItemAt(position);
    // From API 23, writing to external storage needs a runtime grant. Without it the permission is
    // requested with code 100 and the tap is dropped, and onRequestPermissionsResult does not
    // reopen the item, so the row must be tapped again. The check runs for every row, including
    // those openAnnexItem ignores.
    if (Build.VERSION.SDK_INT >= 23)
    {
      if (ActivityCompat.checkSelfPermission(getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
      {
        requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 100);
        return;
      }
      openAnnexItem(task);
      return;
    }
    openAnnexItem(task);
  }

  /**
   * Stores the results for onResume. When no rationale is to be shown, which is always the case
   * before API 23, a denial is reported at once; otherwise the report waits for onResume.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    this.grantResults = grantResults;
    // an interrupted request delivers empty arrays
    if (permissions.length == 0 || grantResults.length == 0) {
      return;
    }
    // shouldShowRequestPermissionRationale returns false when the permission is granted or denied
    // for good, and true after an ordinary denial. Only the false case is reported here, and only
    // when the first result is a denial.
    if (Build.VERSION.SDK_INT >= 23 ? !shouldShowRequestPermissionRationale(permissions[0]) : true)
    {
      this.permissionRationaleShown = false;
      if (grantResults[0] == PackageManager.PERMISSION_DENIED)
      {
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_title), getString(R.string.offer_contract_fragment_text_3), getString(R.string.permission_ok), 0, "TelenorMenuActivity", 0);
      }
    }
    else
    {
      // An ordinary denial sets the flag so that onResume shows the other message once the screen
      // is back.
      this.permissionRationaleShown = true;
    }
  }

  /**
   * Shows the pending denial message at most once, for the first denied result found; the flag is
   * cleared even when every result was a grant.
   */
  @Override
  public void onResume()
  {
    super.onResume();
    if (this.permissionRationaleShown)
    {
      for (int result : this.grantResults)
      {
        if (result == PackageManager.PERMISSION_DENIED)
        {
          MessageDialog.show(getSupportFragmentManager(), getString(R.string.permission_title), getString(R.string.offer_contract_fragment_text_4), getString(R.string.permission_ok), 0, "TelenorMenuActivity", 0);
          break;
        }
      }
      this.permissionRationaleShown = false;
    }
  }
}
