/*
 * Runs the confirmation step for a new savings product or term deposit. initViews reads the offer
 * from intent extras, and bindViews fills the form, sometimes after a mother-account lookup.
 * Confirm sends a saving-account request. The resulting application passes through an optional
 * campaign response capture into uploadDocuments, which either renders five term deposit
 * documents, counted in onCommunicationRendered, or uploads a picked photo; proceedToNext then
 * leaves the screen. Download links reuse the same render callback with multiDocumentMode off, so
 * one result is offered as a file named by draftFileName; storage permission gates them and the
 * photo picker.
 */
package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.ProductScope;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.OfferStatus;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductType;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;
import hr.telleza.android.jimba.telenor.util.io.NameDataCallback;
import hr.telleza.android.jimba.telenor.util.io.UriImageFragment;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.validation.ErrorMessages;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.IDataObject;
import hr.telleza.android.utils.StringUtils;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontCheckBox;
import hr.telleza.android.widget.FontTextView;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SavingAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SavingAccountErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SavingAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileErrorHandler2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UploadFileResultHandler2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerArrangementsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerArrangementsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ArrangementSummaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingAccountApplicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingCalculationExtendedTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermDepositProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.UploadFileRequestTN;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * One activity acts as click listener, dialog-choice target and callback receiver for every loader
 * it starts, so the callbacks share state only through the fields below. Their order matters:
 * uploadDocuments must store the application before onCommunicationRendered or the photo upload
 * reads it, and the form must be bound before any click arrives.
 */
public class NewSavingConfirmOfferActivity extends TelenorActivity
        implements View.OnClickListener, ChoiceListener, ButtonListener,
        NameDataCallback,
        SavingAccountErrorHandler, SavingAccountResultHandler,
        UploadFileResultHandler, UploadFileErrorHandler2,
        UploadFileResultHandler2, CaptureCampaignResponseErrorHandler,
        CaptureCampaignResponseResultHandler, AccountDetailsErrorHandler,
        AccountDetailsResultHandler, CustomerAccountResultHandler,
        CustomerArrangementsResultHandler {
    /**
     * Request code for the image picker started from the photo click; onActivityResult acts only
     * on a RESULT_OK result carrying this code.
     */
    private static final int REQUEST_SCREEN_CAPTURE = 0;

    /**
     * Kind code from the intent, compared with ProductType.TERM_DEPOSIT's code to choose between
     * the term deposit path and the path for other savings kinds in almost every method.
     */
    private String productKind;
    /**
     * URL set by onLoaded once the picked photo has been processed; while it is null no photo
     * upload happens and the flow goes straight to proceedToNext.
     */
    private String imageUrl;
    private ImageView photoView;
    /**
     * Amount and currency code of the offer; the code selects dinar or foreign-currency templates
     * and is appended after money values in rendered parameters.
     */
    private CurrencyTN amount;
    /**
     * Period count and unit of the offer. Confirm rewrites it: term deposits get the unit reduced
     * to a one-letter code in place, other kinds get the field replaced by a zero-day period.
     */
    private SimpleTimePeriodTN timePeriod;
    private SavingCalculationExtendedTN calculation;
    /**
     * File name offered for a single rendered document; every download click sets it before
     * starting the render so onCommunicationRendered can name the result.
     */
    private String draftFileName = "InstallmentPlan.pdf";
    /**
     * Product number from the intent, sent as ProductType in installment plan parameters and
     * passed to the saving account request.
     */
    private String productNumber;
    private AccountTN account;
    private LabelEditText labelField;
    /**
     * Intent flag, false when absent; it decides between catalogue and dashboard when leaving, and
     * whether the dashboard clears the stack.
     */
    private boolean loggedIn;
    /**
     * Only cast to TermDepositProductTN on term deposit paths, where its product number and status
     * are read.
     */
    private IDataObject product;
    /**
     * Application being completed; set at the start of uploadDocuments and read later by the photo
     * upload in onCommunicationRendered and by proceedToNext.
     */
    private SavingAccountApplicationTN application;
    /**
     * Holds the new application while a campaign response is captured;
     * handleResult(CommandResultTN) passes it on to uploadDocuments.
     */
    private SavingAccountApplicationTN pendingApplication = null;
    /**
     * Campaign id from the intent; when non-empty, confirmation first records a customer-accepted
     * campaign response, and with campaignOffer it decides where the user goes afterwards.
     */
    private String campaignId;
    private CampaignOfferInfoTN campaignOffer;
    /**
     * Agreement box that must be checked before confirm sends any request.
     */
    private FontCheckBox agreementCheckBox;
    /**
     * True while the five term deposit documents are rendered, so onCommunicationRendered counts
     * results instead of offering a download; each download click resets it to false.
     */
    private boolean multiDocumentMode = false;
    /**
     * Arrangement number of the first owned current account found in bindViews; it stays null when
     * none exists and is then concatenated into the contract parameters as the text "null".
     */
    private String currentAccountNumber;
    /**
     * Rendered term deposit documents received since uploadDocuments reset it to zero.
     */
    private int responseCount;

    /**
     * Last permission results, kept for onResume, which scans every entry when a deferred denial
     * check is pending.
     */
    private int[] grantResults;
    /**
     * Set when the system would show a rationale after a permission request; onResume then checks
     * the stored results once and clears it.
     */
    private boolean showPermissionRationale;

    /**
     * Template for the mandatory elements document: the term deposit template, or for other kinds
     * a dinar or foreign-currency variant chosen by a case-insensitive match against "rsd"; e.g.
     * code "EUR" selects the Dev variant and "RSD" the Din one.
     */
    private String getRequiredElementsTag() {
        if (productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())) {
            return "TermDepositObavezniElementi";
        } else {
            return amount.getCode().equalsIgnoreCase("rsd")
                    ? "FEPreContractAvistaSavingRequiredElementsDin"
                    : "FEPreContractAvistaSavingRequiredElementsDev";
        }
    }

    /**
     * Term deposits first reload the customer's arrangements and accounts. That chain ends in the
     * dialog from onResult(ResultHolderTN), and its choice id 1 navigates away. Every other kind goes
     * straight to the success screen with the application.
     */
    private void proceedToNext() {
        if (ProductType.TERM_DEPOSIT.getCode().equals(productKind)) {
            new CustomerArrangementsLoader()
                    .setPartyId(UserSession.requireSession().getProfile().getPartyId())
                    .execute(this.getSupportFragmentManager());
        } else {
            // Non-term-deposit kinds hand the stored application and kind to the success screen;
            // after error 1522 this application holds only a message and null fields.
            Intent intent = new Intent(this, NewSavingSuccessActivity.class);
            intent.putExtra("EXTRA_SAVINGS_APPLICATION", application);
            intent.putExtra("EXTRA_PRODUCT_KIND", productKind);
            startActivity(intent);
        }
    }

    // Maps a unit name (days/months/years, also in Serbian) to its one-letter code
    private static String toUnitCode(String unit) {
        // Values of one character or less pass through unchanged, so an existing code like "M"
        // stays "M"; any longer value not matching days or months, e.g. "godine", becomes "Y". A
        // null unit throws NullPointerException at length().
        if (unit.length() > 1) {
            if (unit.equalsIgnoreCase("days") || unit.equalsIgnoreCase("dani")) {
                unit = "D";
            } else if (unit.equalsIgnoreCase("months") || unit.equalsIgnoreCase("meseci")) {
                unit = "M";
            } else {
                unit = "Y";
            }
        }
        return unit;
    }

    /**
     * Stores the application, then either renders the five term deposit documents into the
     * arrangement folder or, for other kinds, uploads the picked photo if there is one. All five
     * renders are started here without waiting; onCommunicationRendered counts their results and
     * continues after the fifth, so the number of execute calls below must stay equal to that
     * count.
     */
    private void uploadDocuments(SavingAccountApplicationTN app) {
        this.application = app;

        if (productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())) {
            TermDepositProductTN term = (TermDepositProductTN) product;

            // Reset before any render starts, so no earlier count or single-download mode affects
            // this batch's results.
            responseCount = 0;
            multiDocumentMode = true;

            UploadFileRequestTN uft1 = new UploadFileRequestTN();
            UploadFileRequestTN uft2 = new UploadFileRequestTN();
            UploadFileRequestTN uft3 = new UploadFileRequestTN();
            UploadFileRequestTN uft4 = new UploadFileRequestTN();
            UploadFileRequestTN uft5 = new UploadFileRequestTN();

            IndividualProfileTN profile = UserSession.requireSession().getProfile();
            Postal_AddressTN addr = profile.getPostalLegalAddress();

            String customerName = profile.getFullName();
            // Parts are joined with single spaces; a missing street or house number is left out.
            String address = addr.getPostalCode() + " " + addr.getLocalityName() + " "
                    + FormatHelper.formatAddress(addr);
            String productName = term.getName();
            // These locals shadow the fields amount and timePeriod, which is why the field values
            // are reached through this. in the lines around them.
            String amount = String.valueOf(this.amount.getAmount());
            String currency = this.amount.getCode();
            String timePeriod = String.valueOf(this.timePeriod.getPeriod());
            String interestRate = String.valueOf(calculation.getInterestRate());
            String calculationMethod = calculation.getInterestCalculationMethod();
            String effectiveInterest = String.valueOf(calculation.getEffectiveInterestRate());
            // Money values get the currency code appended, e.g. a payout printed as 1050 with code
            // RSD becomes "1050 RSD".
            String principalAmount = calculation.getPayoutAmount() + " " + this.amount.getCode();
            String payoutAmount = calculation.getPayoutAmount() + " " + this.amount.getCode();
            String interestAmount = calculation.getInterestAmount() + " " + this.amount.getCode();
            String taxRate = String.valueOf(calculation.getTaxRate());
            String taxAmount = calculation.getTaxAmount() + " " + this.amount.getCode();

            // The indicative offer is the only document here rendered with customer, product and
            // calculation data; values are concatenated into the markup as their string forms.
            String p = "<parameters>";
            p += "<OrganizationFullName>Sample Finance</OrganizationFullName>";
            p += "<OrganizationLegalAddress>00000 Sampletown Example Street 1</OrganizationLegalAddress>";
            p += "<InvolvedPartyName>" + customerName + "</InvolvedPartyName>";
            p += "<CustomerAddressText>" + address + "</CustomerAddressText>";
            p += "<DisplayName>" + productName + "</DisplayName>";
            p += "<Amount>" + amount + "</Amount>";
            p += "<AmountCurrencyCode>" + currency + "</AmountCurrencyCode>";
            p += "<Period>" + timePeriod + "</Period>";
            p += "<NKS>" + interestRate + "</NKS>";
            p += "<CalculationMethod>" + calculationMethod + "</CalculationMethod>";
            p += "<EKS>" + effectiveInterest + "</EKS>";
            p += "<PrincipalAmount>" + principalAmount + "</PrincipalAmount>";
            p += "<PayoutAmount>" + payoutAmount + "</PayoutAmount>";
            p += "<InterestAmount>" + interestAmount + "</InterestAmount>";
            p += "<TaxRate>" + taxRate + "</TaxRate>";
            p += "<TaxAmount>" + taxAmount + "</TaxAmount>";
            p += "<FirstOffer></FirstOffer>";
            p += "<FeeRate></FeeRate>";
            p += "<CancellationConditions></CancellationConditions>";
            p += "<ProductCode>" + ((TermDepositProductTN) product).getProductNumber() + "</ProductCode>";
            // The stored unit may be a full name, so it is reduced with toUnitCode, e.g. "months"
            // to "M".
            p += "<UnitOfTime>" + toUnitCode(this.timePeriod.getUnitOfTime()) + "</UnitOfTime>";
            p += "<ArrangementNumber>" + app.getSavingAccountNumber() + "</ArrangementNumber>";
            p += "</parameters>";

            // Each request names the target folder, a file name prefixed with the product number,
            // the arrangement, a fixed type id and the party; setUploadData's third argument
            // selects the template to render.
            uft1.setFolderKind("savings-arrangement-folder");
            uft1.setFileName(term.getProductNumber() + "IndicativeOffer.pdf");
            uft1.setArrangementNumber(app.getSavingAccountNumber());
            uft1.setTypeId("5168");
            uft1.setPartyId(UserSession.requireSession().getProfile().getPartyId());
            new UploadFileTask().setUploadData(p, "pdf", "TermDepositIndikativnaPonuda", uft1)
                    .execute(this.getSupportFragmentManager());

            // The remaining four documents receive only the arrangement number as parameters.
            p = "<parameters>";
            p += "<ArrangementNumber>" + app.getSavingAccountNumber() + "</ArrangementNumber>";
            p += "</parameters>";

            uft2.setFolderKind("savings-arrangement-folder");
            String tag;
            // App language "en-US", compared case-insensitively, selects the English template and
            // its type id; any other language uses the local ones. The file name is the same in
            // both branches.
            if (TelenorUtils.getLanguage((Context) this).equalsIgnoreCase("en-US")) {
                uft2.setFileName(term.getProductNumber() + "DraftContract.pdf");
                uft2.setTypeId("5171");
                tag = "TermDepositNacrtUgovoraRSDENG";
            } else {
                uft2.setFileName(term.getProductNumber() + "DraftContract.pdf");
                uft2.setTypeId("5170");
                tag = "TermDepositNacrtUgovoraRSD";
            }
            uft2.setArrangementNumber(app.getSavingAccountNumber());
            uft2.setPartyId(UserSession.requireSession().getProfile().getPartyId());
            new UploadFileTask().setUploadData(p, "pdf", tag, uft2).execute(this.getSupportFragmentManager());

            p = "<parameters>";
            p += "<ArrangementNumber>" + app.getSavingAccountNumber() + "</ArrangementNumber>";
            p += "</parameters>";

            uft3.setFolderKind("savings-arrangement-folder");
            if (TelenorUtils.getLanguage((Context) this).equalsIgnoreCase("en-US")) {
                uft3.setFileName(term.getProductNumber() + "Contract.pdf");
                uft3.setTypeId("5173");
                tag = "TermDepositUgovorRSDENG";
            } else {
                uft3.setFileName(term.getProductNumber() + "Contract.pdf");
                uft3.setTypeId("5172");
                tag = "TermDepositUgovorRSD";
            }
            uft3.setArrangementNumber(app.getSavingAccountNumber());
            uft3.setPartyId(UserSession.requireSession().getProfile().getPartyId());
            new UploadFileTask().setUploadData(p, "pdf", tag, uft3).execute(this.getSupportFragmentManager());

            p = "<parameters>";
            p += "<ArrangementNumber>" + app.getSavingAccountNumber() + "</ArrangementNumber>";
            p += "</parameters>";

            uft4.setFolderKind("savings-arrangement-folder");
            uft4.setFileName(term.getProductNumber() + "MandatoryElements.pdf");
            uft4.setArrangementNumber(app.getSavingAccountNumber());
            uft4.setTypeId("5169");
            uft4.setPartyId(UserSession.requireSession().getProfile().getPartyId());
            new UploadFileTask().setUploadData(p, "pdf", "TermDepositObavezniElementi", uft4)
                    .execute(this.getSupportFragmentManager());

            p = "<parameters>";
            p += "<ArrangementNumber>" + app.getSavingAccountNumber() + "</ArrangementNumber>";
            p += "</parameters>";

            uft5.setFolderKind("savings-arrangement-folder");
            uft5.setFileName(term.getProductNumber() + "RepaymentPlan.pdf");
            uft5.setArrangementNumber(app.getSavingAccountNumber());
            uft5.setTypeId("5174");
            uft5.setPartyId(UserSession.requireSession().getProfile().getPartyId());
            new UploadFileTask().setUploadData(p, "pdf", "TermDepositPlanPlacanjaDepozita", uft5)
                    .execute(this.getSupportFragmentManager());
        } else {
            // Other kinds render no documents; without a picked photo the flow continues at once.
            if (this.imageUrl != null) {
                // Upload arguments: the normalized account number, the raw account number plus
                // ".png" as file name, the photo URL and fixed type, folder and further values;
                // onFileUploaded then calls proceedToNext.
                UploadFileLoader task = new UploadFileLoader();
                task.setParameters(AccountHelper.normalizeAccountNumber(this.application.getSavingAccountNumber()),
                        this.application.getSavingAccountNumber() + ".png", this.imageUrl, "5068",
                        "arrangement-folder", "2402468");
                task.execute(this.getSupportFragmentManager());
            } else {
                proceedToNext();
            }
        }
    }

    @Override
    protected final void initViews(Bundle bundle) {
        setTitle(R.string.app_menu_product_catalogue_new_savings);

        Intent intent = getIntent();
        productKind = intent.getStringExtra("EXTRA_PRODUCT_KIND");
        productNumber = intent.getStringExtra("EXTRA_SAVINGS_PRODUCT_NUMBER");
        loggedIn = intent.getBooleanExtra("logged_in", false);
        campaignOffer = intent.getParcelableExtra("campaign");
        campaignId = intent.getStringExtra("EXTRA_PRODUCT_CAMPAIGN_ID");
        product = intent.getParcelableExtra("EXTRA_PRODUCT");
        amount = intent.getParcelableExtra("EXTRA_SAVINGS_AMOUNT");
        timePeriod = intent.getParcelableExtra("EXTRA_SAVINGS_TIME_PERIOD");
        calculation = intent.getParcelableExtra("EXTRA_SAVINGS_CALCULATION");

        if (calculation.getMotherAccountNumber() != null && calculation.getMotherAccountNumber() != null) {
            new AccountDetailsLoader()
                    .setAccountQuery(calculation.getMotherAccountNumber(), new ArrayList<>(), new ArrayList<>())
                    .execute(this.getSupportFragmentManager());
        } else {
            bindViews();
        }

        View mainContent = findViewById(R.id.main_content);
        // Insets are applied whichever bind path was taken, since binding may happen later from a
        // callback.
        TelenorUtils.applyWindowInsets(mainContent, this);
    }

    /**
     * Contract draft parameters for term deposits only, as the product cast requires.
     * ArrangementNumber is sent empty, unlike the confirmed documents in uploadDocuments, which
     * carry the application's number.
     */
    private String buildSavingsRequestXml() {
        String p = "<parameters>";
        p += "<NKS>" + calculation.getInterestRate() + "</NKS>";
        p += "<EKS>" + calculation.getEffectiveInterestRate() + "</EKS>";
        p += "<ArrangementNumber></ArrangementNumber>";
        p += "<ProductCode>" + ((TermDepositProductTN) product).getProductNumber() + "</ProductCode>";
        p += "<Amount>" + amount.getAmount() + "</Amount>";
        p += "<AmountCurrencyCode>" + amount.getCode() + "</AmountCurrencyCode>";
        p += "<PayoutAmount>" + calculation.getPayoutAmount() + "</PayoutAmount>";
        p += "<Period>" + timePeriod.getPeriod() + "</Period>";
        p += "<UnitOfTime>" + toUnitCode(timePeriod.getUnitOfTime()) + "</UnitOfTime>";
        p += "</parameters>";
        return p;
    }

    /**
     * Installment plan parameters for non-term-deposit kinds: employee and unit ids empty, the
     * unit sent as stored without toUnitCode, the currency under Currency and the intent's product
     * number under ProductType.
     */
    private String buildEmployeeParametersXml() {
        String p = "<parameters>";
        p += "<EmployeeId></EmployeeId>";
        p += "<OrganizationUnitId></OrganizationUnitId>";
        p += "<Period>" + timePeriod.getPeriod() + "</Period>";
        p += "<UnitOfTime>" + timePeriod.getUnitOfTime() + "</UnitOfTime>";
        p += "<Amount>" + amount.getAmount() + "</Amount>";
        p += "<Currency>" + amount.getCode() + "</Currency>";
        p += "<ProductType>" + productNumber + "</ProductType>";
        p += "<CustomerNumber>" + UserSession.requireSession().getProfile().getPartyId() + "</CustomerNumber>";
        p += "</parameters>";
        return p;
    }

    /**
     * Term deposit installment plan parameters with a one-letter unit, e.g. period 12 and unit
     * "months" give <Period>12</Period><UnitOfTime>M</UnitOfTime>.
     */
    private String buildInstallmentPlanXml() {
        String p = "<parameters>";
        p += "<Period>" + timePeriod.getPeriod() + "</Period>";
        p += "<UnitOfTime>" + toUnitCode(timePeriod.getUnitOfTime()) + "</UnitOfTime>";
        p += "<Amount>" + amount.getAmount() + "</Amount>";
        p += "<AmountCurrencyCode>" + amount.getCode() + "</AmountCurrencyCode>";
        p += "<PayoutAmount>" + calculation.getPayoutAmount() + "</PayoutAmount>";
        p += "<ProductType>" + productNumber + "</ProductType>";
        p += "<NKS>" + calculation.getInterestRate() + "</NKS>";
        p += "<EKS>" + calculation.getEffectiveInterestRate() + "</EKS>";
        p += "<ArrangementNumber></ArrangementNumber>";
        p += "</parameters>";
        return p;
    }

    /**
     * Contract draft parameters for non-term-deposit kinds. Rates go through
     * FormatHelper.formatAmount, then commas become dots and spaces are removed, so a formatted
     * value such as "1 234,50" is sent as "1234.50".
     */
    private String buildCurrentAccountXml() {
        String nks = FormatHelper.formatAmount(calculation.getInterestRate()).toString()
                .replace(",", ".").replace(" ", "");
        String eks = FormatHelper.formatAmount(calculation.getEffectiveInterestRate()).toString()
                .replace(",", ".").replace(" ", "");
        String p = "<parameters>";
        p += "<CustomerNumber>" + UserSession.requireSession().getProfile().getPartyId() + "</CustomerNumber>";
        p += "<NKS>" + nks + "</NKS>";
        p += "<EKS>" + eks + "</EKS>";
        p += "<CurrentAccountNumber>" + currentAccountNumber + "</CurrentAccountNumber>";
        p += "</parameters>";
        return p;
    }

    /**
     * Picks the template from the kind and, for other kinds, the currency (case-insensitive "rsd"
     * means dinar); each has an English variant used when the app language is "en-US". E.g. EUR in
     * a non-English language gives FEPreContractAVistaSavingDev.
     */
    private String getContractTemplateName() {
        if (productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())) {
            return TelenorUtils.getLanguage((Context) this).equalsIgnoreCase("en-US")
                    ? "TermDepositUgovorRSDENG"
                    : "TermDepositUgovorRSD";
        } else if (amount.getCode().equalsIgnoreCase("rsd")) {
            return TelenorUtils.getLanguage((Context) this).equalsIgnoreCase("en-US")
                    ? "FEPreContractAVistaSavingDinENG"
                    : "FEPreContractAVistaSavingDin";
        } else {
            return TelenorUtils.getLanguage((Context) this).equalsIgnoreCase("en-US")
                    ? "FEPreContractAVistaSavingDevENG"
                    : "FEPreContractAVistaSavingDev";
        }
    }

    /**
     * Tag names and value formats differ by kind. Term deposits get AmountCurrencyCode, a bare
     * period, raw NKS and EKS, an unsuffixed payout, and a product code with a one-letter unit.
     * Other kinds get CurrencyCode, the period with its unit name, formatted NominalInterest and
     * EffectiveInterest, a currency-suffixed payout and the customer number.
     */
    private String buildMandatoryElementsXml() {
        IndividualProfileTN profile = UserSession.requireSession().getProfile();
        Postal_AddressTN addr = profile.getPostalLegalAddress();

        StringBuilder sb = new StringBuilder();
        sb.append("<parameters>");
        sb.append("<OrganizationFullName>Sample Finance</OrganizationFullName>");
        sb.append("<OrganizationLegalAddress>00000 Sampletown Example Street 1</OrganizationLegalAddress>");
        sb.append("<InvolvedPartyName>").append(profile.getFullName()).append("</InvolvedPartyName>");
        sb.append("<CustomerAddressText>")
                .append(addr.getPostalCode() + " " + addr.getLocalityName() + " "
                        + FormatHelper.formatAddress(addr))
                .append("</CustomerAddressText>");
        sb.append("<DisplayName></DisplayName>");
        sb.append("<Amount>").append(amount.getAmount()).append("</Amount>");
        if (productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())) {
            sb.append("<AmountCurrencyCode>").append(amount.getCode()).append("</AmountCurrencyCode>");
        } else {
            sb.append("<CurrencyCode>").append(amount.getCode()).append("</CurrencyCode>");
        }

        boolean isTermDeposit = productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode());
        sb.append("<Period>");
        if (isTermDeposit) {
            sb.append(timePeriod.getPeriod());
        } else {
            // Other kinds show count and unit together, e.g. period 3 with unit "months" becomes
            // "3 months".
            sb.append(timePeriod.getPeriod() + " " + timePeriod.getUnitOfTime());
        }
        sb.append("</Period>");

        if (productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())) {
            sb.append("<NKS>").append(calculation.getInterestRate()).append("</NKS>");
        } else {
            sb.append("<NominalInterest>")
                    .append(SavingCalculatorFragment.formatAmountLabel(this, calculation.getInterestRate(),
                            Boolean.valueOf(true)))
                    .append("</NominalInterest>");
        }

        sb.append("<CalculationMethod>").append(calculation.getInterestCalculationMethod()).append("</CalculationMethod>");

        if (productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())) {
            sb.append("<EKS>").append(calculation.getEffectiveInterestRate()).append("</EKS>");
        } else {
            // Same comma-to-dot and space removal as in buildCurrentAccountXml.
            sb.append("<EffectiveInterest>")
                    .append(FormatHelper.formatAmount(calculation.getEffectiveInterestRate()).toString().replace(",", ".")
                            .replace(" ", ""))
                    .append("</EffectiveInterest>");
        }

        sb.append("<PrincipalAmount>").append(calculation.getPayoutAmount() + " " + amount.getCode())
                .append("</PrincipalAmount>");

        boolean isTD = productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode());
        sb.append("<PayoutAmount>");
        if (isTD) {
            sb.append(calculation.getPayoutAmount());
        } else {
            sb.append(calculation.getPayoutAmount() + " " + amount.getCode());
        }
        sb.append("</PayoutAmount>");

        sb.append("<InterestAmount>").append(calculation.getInterestAmount() + " " + amount.getCode())
                .append("</InterestAmount>");
        sb.append("<TaxRate>").append(calculation.getTaxRate()).append("</TaxRate>");
        sb.append("<TaxAmount>").append(calculation.getTaxAmount() + " " + amount.getCode()).append("</TaxAmount>");
        sb.append("<FirstOffer></FirstOffer>");
        sb.append("<FeeRate></FeeRate>");
        sb.append("<CancellationConditions></CancellationConditions>");

        if (productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())) {
            sb.append("<ArrangementNumber></ArrangementNumber>");
            sb.append("<ProductCode>").append(((TermDepositProductTN) product).getProductNumber()).append("</ProductCode>");
            sb.append("<UnitOfTime>").append(toUnitCode(timePeriod.getUnitOfTime())).append("</UnitOfTime>");
        } else {
            sb.append("<CustomerNumber>").append(UserSession.requireSession().getProfile().getPartyId()).append("</CustomerNumber>");
        }
        sb.append("</parameters>");
        return sb.toString();
    }

    /**
     * Fills the form and attaches every click listener; it runs from initViews directly or after
     * the mother account lookup, and clicks cannot reach onClick before it. Term deposits also
     * show the maturity date, the savings location layout and the agreement box wrapper. The
     * closing loop picks the current account used by the contract draft and the saving request.
     */
    private void bindViews() {
        labelField = findViewById(R.id.label);
        labelField.setText(getString(R.string.saving_offer_label_glue));

        photoView = findViewById(R.id.photo);
        photoView.setOnClickListener(this);

        if (ProductType.TERM_DEPOSIT.getCode().equals(productKind)) {
            LabelEditText maturity = findViewById(R.id.frag_maturity);
            SimpleTimePeriodTN p = this.timePeriod;

            // Maturity date: today plus the chosen period
            Calendar cal = Calendar.getInstance();
            // Units are matched case-insensitively: "months" or "M" add months, "years" or "Y" add
            // years, and anything else, including "days" and "D", adds days. Calendar.add clamps
            // the day to the month's length, so one month from 31 January gives the last day of
            // February.
            int field = Calendar.DATE;
            if ("months".equalsIgnoreCase(p.getUnitOfTime()) || "M".equalsIgnoreCase(p.getUnitOfTime())) {
                field = Calendar.MONTH;
            } else if ("years".equalsIgnoreCase(p.getUnitOfTime()) || "Y".equalsIgnoreCase(p.getUnitOfTime())) {
                field = Calendar.YEAR;
            }
            cal.add(field, p.getPeriod());

            maturity.setText(FormatHelper.formatDate(cal.getTime()));
            maturity.setVisibility(View.VISIBLE);
            findViewById(R.id.frag_savings_location_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.agreement_checkbox_wrapper).setVisibility(View.VISIBLE);
        }

        FontTextView contractDownload = findViewById(R.id.contract_download);
        contractDownload.setOnClickListener(this);
        String amountCode = amount.getCode();
        // Exact, case-sensitive match on "RSD" selects the dinar contract label; any other code
        // uses the foreign-currency label.
        int contractTextRes = amountCode.equals("RSD")
                ? R.string.product_menu_term_deposit_contract_rsd
                : R.string.product_menu_term_deposit_contract_dev;
        contractDownload.setText(contractTextRes);

        FontTextView mandatoryElements = findViewById(R.id.mandatory_elements_download);
        mandatoryElements.setOnClickListener(this);

        FontTextView installmentDownload = findViewById(R.id.installment_download);
        installmentDownload.setOnClickListener(this);

        FontTextView agreementText = findViewById(R.id.agreement_text);
        agreementText.setOnClickListener(this);

        FontTextView infoText = findViewById(R.id.consent_checkbox_label);
        ProductType.TERM_DEPOSIT.getCode().equals(productKind);
        infoText.setText(R.string.confirm_one_contract_message);

        agreementCheckBox = findViewById(R.id.agreement_checkbox);
        ((FontButton) findViewById(R.id.cancel_button)).setOnClickListener(this);

        FontButton confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        // The create-account label is used only for term deposits whose calculation has no mother
        // account.
        if (ProductType.TERM_DEPOSIT.getCode().equals(productKind)
                && calculation.getMotherAccountNumber() == null) {
            confirmButton.setText(R.string.confirm_create_account);
        }

        // Finds the first non-null arrangement the user owns whose kind equals the current-account
        // kind, ignoring case; returning there ends the method, which has no further steps after
        // the loop.
        IndividualProfileTN profile = UserSession.requireSession().getProfile();
        ArrayList<PartyProfileArrangementInfoTN> arrangements = profile.getArrangements();
        Iterator<PartyProfileArrangementInfoTN> iter = arrangements.iterator();
        while (iter.hasNext()) {
            PartyProfileArrangementInfoTN info = iter.next();
            if (info != null && info.getIsOwner()) {
                String kind = info.getKind();
                if (kind != null && kind.equalsIgnoreCase(AccountKind.CURRENT_ACCOUNT.toString())) {
                    currentAccountNumber = info.getArrangementNumber();
                    return;
                }
            }
        }
    }

    private void openProductCatalogue() {
        Intent intent = new Intent(this, ProductCatalogueActivity.class);
        // If the catalogue is already in the task, the activities above it, this one included, are
        // finished instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openDashboard() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // The stack is cleared only when the user arrived logged in; otherwise a dashboard starts
        // on top of the existing stack.
        if (loggedIn) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_savings_confirm_offer;
    }

    @Override
    public final void handleResult(AccountTN result) {
        this.account = result;
        bindViews();
    }

    @Override
    public final void onResult(ArrangementSummaryTN result) {
        UserSession.requireSession().getProfile().setArrangements(result.getArrangements());

        ArrayList<String> kinds = new ArrayList<>();
        kinds.add(AccountKind.TRANSACTIONAL.toString());
        kinds.add(ProductScope.DEPOSIT_TERM.toString());
        kinds.add(ProductScope.DEPOSIT.toString());
        new CustomerAccountLoader()
                .configure(kinds, new ArrayList<>(), 50, 1, null, null)
                .execute(this.getSupportFragmentManager());
    }

    @Override
    public final void onResult(ResultHolderTN result) {
        ArrayList accounts = TelenorUtils.toArrayList(result.getItems());
        UserSession.requireSession().setAccounts(accounts);
        MessageDialog.show(this.getSupportFragmentManager(), getString(R.string.new_saving_confirm_offer_activity_text), getString(R.string.product_catalogue__new_term_deposit_success),
                getString(R.string.dialog_button_ok), 1, null);
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE. When it is missing, the clicks below request it with code 100
     * and return, and nothing resumes the interrupted action, so the user must tap again after
     * granting.
     */
    private boolean hasStoragePermission() {
        return ActivityCompat.checkSelfPermission(getBaseContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onClick(View view) {
        String label = labelField.getTextString().toString();
        switch (view.getId()) {
            case R.id.confirm_button:
                // A label of length zero blocks confirmation with a validation dialog before the
                // agreement check.
                if (StringUtils.length(labelField.getTextString().toString()) == 0) {
                    MessageDialog.show(this.getSupportFragmentManager(),
                            getString(R.string.dialog_title_validation_error),
                            getString(R.string.message_label_missing));
                    return;
                }
                // The agreement box must be checked for every kind before a request is sent.
                if (!agreementCheckBox.isChecked()) {
                    MessageDialog.show(this.getSupportFragmentManager(),
                            getString(R.string.dialog_title_information),
                            getString(R.string.message_please_check_approval_terms));
                    return;
                }
                if (ProductType.TERM_DEPOSIT.getCode().equals(productKind)) {
                    TermDepositProductTN product = (TermDepositProductTN) this.product;
                    String customerNumber = UserSession.requireSession().getProfile().getPartyId();
                    SimpleTimePeriodTN period = this.timePeriod;

                    // Rewrites the shared period in place to its one-letter unit, e.g. "months" to
                    // "M". toUnitCode leaves a one-letter code unchanged, so a repeated confirm or
                    // a later download sends the same code.
                    period.setUnitOfTime(toUnitCode(period.getUnitOfTime()));
                    if (OfferStatus.ALREADY_USED.toString().equalsIgnoreCase(product.getStatus())) {
                        new SavingAccountLoader()
                                .withParams(productKind, amount, customerNumber,
                                        timePeriod, productNumber, label,
                                        null, null, currentAccountNumber, 0, calculation.getEffectiveInterestRate())
                                .execute(this.getSupportFragmentManager());
                    } else {
                        new SavingAccountLoader()
                                .withParams(productKind, amount, customerNumber,
                                        timePeriod, productNumber, label,
                                        null, null, currentAccountNumber, 0, calculation.getEffectiveInterestRate())
                                .execute(this.getSupportFragmentManager());
                    }
                } else {
                    // Other kinds replace the period field with zero days before the request; any
                    // document rendered afterwards on this screen uses that zero period.
                    timePeriod = new SimpleTimePeriodTN(0, "D");
                    new SavingAccountLoader()
                            .withParams(productKind, amount,
                                    UserSession.requireSession().getProfile().getPartyId(),
                                    timePeriod, productNumber, label,
                                    null, null, currentAccountNumber, 0, calculation.getEffectiveInterestRate())
                            .execute(this.getSupportFragmentManager());
                }
                break;
            case R.id.cancel_button:
                // The yes button carries id 2, the one onReplacementRequested acts on by leaving
                // the screen; no carries -1, which nothing here handles.
                String message = getString(R.string.confirm_no_product_message);
                MessageChoiceDialog.show(this.getSupportFragmentManager(),
                        getString(R.string.dialog_title_information),
                        message,
                        getString(R.string.dialog_button_yes), 2,
                        getString(R.string.dialog_button_no), -1, null);
                break;
            case R.id.photo:
                // On Android 6.0 (M) and later, missing storage permission is requested with code
                // 100 and the click ends; below M the picker opens directly. Any failure to create
                // or start the picker is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasStoragePermission()) {
                        requestPermissions(
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                100);
                        return;
                    }
                    try {
                        Intent intent = TelenorUtils.createPickImageIntent(getString(R.string.telenor_paygate_folder));
                        // The picked image returns in onActivityResult under
                        // REQUEST_SCREEN_CAPTURE.
                        startActivityForResult(intent, REQUEST_SCREEN_CAPTURE);
                    } catch (Exception e) {
                        // noop
                    }
                } else {
                    try {
                        Intent intent = TelenorUtils.createPickImageIntent(getString(R.string.telenor_paygate_folder));
                        startActivityForResult(intent, REQUEST_SCREEN_CAPTURE);
                    } catch (Exception e) {
                        // noop
                    }
                }
                break;
            case R.id.installment_download:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasStoragePermission()) {
                        requestPermissions(
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                100);
                        return;
                    }
                    // Single-document mode: the rendered result opens a download of
                    // InstallmentPlan.pdf instead of counting toward the term deposit batch.
                    multiDocumentMode = false;
                    draftFileName = "InstallmentPlan.pdf";

                    // Term deposits use the full plan parameters and their own template; other
                    // kinds send the employee parameter set with DepositInstallmentPlan_FE. The
                    // new, empty UploadFileRequestTN sets no folder or arrangement.
                    String params = productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())
                            ? buildInstallmentPlanXml()
                            : buildEmployeeParametersXml();

                    String templateName = "DepositInstallmentPlan_FE";
                    if (productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())) {
                        templateName = "TermDepositPlanPlacanjaDepozita";
                    }

                    new UploadFileTask()
                            .setUploadData(params, "pdf", templateName, new UploadFileRequestTN())
                            .execute(this.getSupportFragmentManager());
                } else {
                    // Same render as the branch above, without the permission check, for versions
                    // below M.
                    multiDocumentMode = false;
                    draftFileName = "InstallmentPlan.pdf";

                    String params = productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())
                            ? buildInstallmentPlanXml()
                            : buildEmployeeParametersXml();

                    String templateName = "DepositInstallmentPlan_FE";
                    if (productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())) {
                        templateName = "TermDepositPlanPlacanjaDepozita";
                    }

                    new UploadFileTask()
                            .setUploadData(params, "pdf", templateName,
                                    new UploadFileRequestTN())
                            .execute(this.getSupportFragmentManager());
                }
                break;
            case R.id.mandatory_elements_download:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasStoragePermission()) {
                        requestPermissions(
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                100);
                        return;
                    }
                    // Renders the mandatory elements document with kind-specific parameters and
                    // template, offered for download as MandatoryElements.pdf.
                    multiDocumentMode = false;
                    draftFileName = "MandatoryElements.pdf";
                    new UploadFileTask()
                            .setUploadData(buildMandatoryElementsXml(), "pdf",
                                    getRequiredElementsTag(), new UploadFileRequestTN())
                            .execute(this.getSupportFragmentManager());
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!hasStoragePermission()) {
                            requestPermissions(
                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                    100);
                            return;
                        }
                        multiDocumentMode = false;
                        draftFileName = "MandatoryElements.pdf";
                        new UploadFileTask()
                                .setUploadData(buildMandatoryElementsXml(), "pdf",
                                        getRequiredElementsTag(), new UploadFileRequestTN())
                                .execute(this.getSupportFragmentManager());
                    } else {
                        multiDocumentMode = false;
                        draftFileName = "MandatoryElements.pdf";
                        new UploadFileTask()
                                .setUploadData(buildMandatoryElementsXml(), "pdf",
                                        getRequiredElementsTag(), new UploadFileRequestTN())
                                .execute(this.getSupportFragmentManager());
                    }
                }
                break;
            case R.id.agreement_text:
                // Opens the agreement URL from resources; no permission is requested for this.
                Intent webIntent = TelenorUtils.createWebIntent(getString(R.string.url_agreement_text));
                startActivity(webIntent);
                break;
            case R.id.contract_download:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasStoragePermission()) {
                        requestPermissions(
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                100);
                        return;
                    }
                    // Contract draft: term deposits send the savings request parameters, other
                    // kinds the current-account parameters; getContractTemplateName picks the
                    // matching template and language, and the result is offered as
                    // ContractDraft.pdf.
                    multiDocumentMode = false;
                    draftFileName = "ContractDraft.pdf";

                    String params = productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())
                            ? buildSavingsRequestXml()
                            : buildCurrentAccountXml();

                    new UploadFileTask()
                            .setUploadData(params, "pdf", getContractTemplateName(),
                                    new UploadFileRequestTN())
                            .execute(this.getSupportFragmentManager());
                } else {
                    multiDocumentMode = false;
                    draftFileName = "ContractDraft.pdf";

                    String params = productKind.equalsIgnoreCase(ProductType.TERM_DEPOSIT.getCode())
                            ? buildSavingsRequestXml()
                            : buildCurrentAccountXml();

                    new UploadFileTask()
                            .setUploadData(params, "pdf", getContractTemplateName(),
                                    new UploadFileRequestTN())
                            .execute(this.getSupportFragmentManager());
                }
                break;
        }
    }

    @Override
    public final void handleResult(CommandResultTN result) {
        uploadDocuments(pendingApplication);
    }

    @Override
    public final void handleResult(SavingAccountApplicationTN separate) {
        // Keeps the new application first, so the campaign result handler can find it later.
        this.pendingApplication = separate;

        // A non-empty campaign id records a customer-accepted campaign response, and the document
        // upload waits until that result comes back; without one, the documents go out at once.
        if (campaignId != null && !TextUtils.isEmpty(campaignId)) {
            new CaptureCampaignResponseTask()
                    .withArguments(null, null, "mobile", "customer-accepted", null,
                            AppPreferences.getCustomerId(this), campaignId, null, null,
                            null, false)
                    .execute(this.getSupportFragmentManager());
        } else {
            uploadDocuments(separate);
        }
    }

    @Override
    public final void onLoaded(String contentType, String url) {
        this.imageUrl = url;
    }

    @Override
    public final void onCommunicationRendered(String result) {
        if (!multiDocumentMode) {
            if (result != null) {
                new FileDownloadFragment()
                        .setFileData(draftFileName, result)
                        .show(this.getSupportFragmentManager(), "GenericTNExecutor");
            }
        } else {
            // All five term deposit documents are done once the fifth response arrives
            responseCount++;
            // Only the fifth result triggers the next step, so a later extra result does nothing;
            // then the photo is uploaded if one was picked, or proceedToNext runs at once.
            if (responseCount == 5) {
                if (imageUrl != null) {
                    UploadFileLoader task = new UploadFileLoader();
                    task.setParameters(AccountHelper.normalizeAccountNumber(application.getSavingAccountNumber()),
                            application.getSavingAccountNumber() + ".png",
                            imageUrl, "5068", "arrangement-folder", "2402468");
                    task.execute(this.getSupportFragmentManager());
                } else {
                    proceedToNext();
                }
            }
        }
    }

    @Override
    public final void onFileUploaded(String result) {
        proceedToNext();
    }

    @Override
    public final boolean handleSavingAccountError(ClientException error) {
        if (error.getErrorCode().intValue() == 1522) {
            String msg = ErrorMessages.getErrorMessage(this, error);
            uploadDocuments(new SavingAccountApplicationTN(null, null, null, null, msg));
            return true;
        }
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(this.getSupportFragmentManager(),
                    getString(R.string.dialog_title_service_error),
                    getString(R.string.message_service_unavailable));
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleAccountDetailsError(ClientException error) {
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(this.getSupportFragmentManager(),
                    getString(R.string.dialog_title_service_error),
                    getString(R.string.message_service_unavailable));
            return true;
        }
        bindViews();
        return false;
    }

    @Override
    public final boolean handleError(ClientException error) {
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(this.getSupportFragmentManager(),
                    getString(R.string.dialog_title_service_error),
                    getString(R.string.message_service_unavailable));
        }
        return true;
    }

    @Override
    public final boolean onUploadFileError(ClientException error) {
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(this.getSupportFragmentManager(),
                    getString(R.string.dialog_title_service_error),
                    getString(R.string.message_service_unavailable));
            return true;
        }
        proceedToNext();
        return true;
    }

    @Override
    public final void onChoice(int id) {
        switch (id) {
            case 1:
                if ((campaignId == null && campaignOffer == null) || loggedIn) {
                    openProductCatalogue();
                } else {
                    openDashboard();
                }
                break;
        }
    }

    @Override
    public final void onReplacementRequested(int id) {
        switch (id) {
            case 2:
                if ((campaignId == null && campaignOffer == null) || loggedIn) {
                    openProductCatalogue();
                } else {
                    openDashboard();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Stored before the empty check, so onResume scans the arrays of this very call.
        this.grantResults = grantResults;
        // an interrupted request delivers empty arrays
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // shouldShowRequestPermissionRationale exists only from API level M; below it the denial
        // dialog is shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean shouldShow = shouldShowRequestPermissionRationale(permissions[0]);
            if (shouldShow) {
                showPermissionRationale = true;
            } else {
                showPermissionRationale = false;
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    MessageDialog.show(this.getSupportFragmentManager(), getString(R.string.dialog_title_information),
                            getString(R.string.message_permission_not_granted_static),
                            getString(R.string.dialog_button_ok), 0, "TelenorMenuActivity", 0);
                }
            }
        } else {
            showPermissionRationale = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(this.getSupportFragmentManager(), getString(R.string.dialog_title_information),
                        getString(R.string.message_permission_not_granted_static),
                        getString(R.string.dialog_button_ok), 0, "TelenorMenuActivity", 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_SCREEN_CAPTURE) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {"_data"};
            Cursor cursor = getContentResolver().query(
                    selectedImage, filePathColumn, null, null, null);
            String filePath = null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0) {
                            filePath = cursor.getString(columnIndex);
                        }
                    }
                } finally {
                    // Closed in finally so the cursor is released even when reading throws.
                    cursor.close();
                }
            }
            if (filePath == null) {
                return;
            }
            Uri uri = TelenorUtils.loadScaledImage(this, photoView, filePath, 300);
            if (uri != null) {
                UriImageFragment resizeTask = new UriImageFragment();
                resizeTask.setUri(uri);
                resizeTask.show(this.getSupportFragmentManager(), "GenericTNExecutor");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showPermissionRationale) {
            int[] results = grantResults;
            int length = results.length;
            int i = 0;
            // Stops at the first denied entry, so one dialog is shown however many permissions
            // were denied.
            while (i < length) {
                if (results[i] == PackageManager.PERMISSION_DENIED) {
                    String message = getString(R.string.message_permission_not_granted_thumbnail);
                    MessageDialog.show(this.getSupportFragmentManager(), getString(R.string.dialog_title_information),
                            message, getString(R.string.dialog_button_ok), 0,
                            "TelenorMenuActivity", 0);
                    break;
                }
                i++;
            }
            showPermissionRationale = false;
        }
    }
}
