/*
 * Loads one catalogue product by its kind and shows its terms, rates and fees as rows of a single
 * list, with action rows to ask a question, open the FAQ or follow a product link. bindViews reads
 * the fragment arguments and starts the first request. For credit facilities, overdrafts and
 * non-invoice term loans an enable-link request runs before the product or fee request, so link
 * and enabled are set before the rows that read them are built. Each result callback appends rows
 * to the shared adapter and ends with populateList, which adds the common footer rows and attaches
 * the adapter. Clicks, dialog choices and activity results then navigate away, record a campaign
 * rejection or remove a cached campaign image.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.PaymentMethod;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.cache.ImageStore;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.registration.CurrentAccountOpeningActivity;
import hr.telleza.android.jimba.telenor.selfcare.productapp.ProductApplicationType;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.NewMessageActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.IDataObject;
import hr.telleza.android.utils.StringUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CalculatedInterestRateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTypeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrentAccountProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DemandDepositProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositAmendmentRequestListTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.EnableLinkTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FeeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FeesIntrestRatesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IntrestRateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LightLimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ParameterTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RateTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermDepositProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermLoanProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.VariationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AmendmentRequestsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureCampaignResponseTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CashLoanFeesErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CashLoanFeesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CashLoanFeesPreloginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CashLoanFeesPreloginLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CashLoanFeesPreloginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CashLoanFeesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditFacilityLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreditFacilityResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentAccountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrentAccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DemandDepositProductRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DemandDepositProductResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.EnableLinkErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.EnableLinkLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.EnableLinkResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OverdraftFacilityLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OverdraftResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TermDepositProductLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TermDepositProductResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TermLoanProductRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TermLoanResultHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Acts as the handler for every request it starts on the child fragment manager; the several
 * handleResult and onResult overloads are told apart only by the result type they receive.
 */
public final class ProductDetailFragment extends TelenorFragment
        implements
            AdapterView.OnItemClickListener,
            ChoiceListener,
            ButtonListener,
            CashLoanFeesPreloginErrorHandler,
            CashLoanFeesPreloginResultHandler,
            CashLoanFeesErrorHandler,
            CashLoanFeesResultHandler,
            CaptureCampaignResponseErrorHandler,
            CaptureCampaignResponseResultHandler,
            ProductApplicationItemsErrorHandler,
            ProductApplicationItemsResultHandler,
            EnableLinkErrorHandler,
            EnableLinkResultHandler,
            AmendmentRequestsResultHandler,
            CreditFacilityResultHandler,
            CurrentAccountResultHandler,
            DemandDepositProductResultHandler,
            OverdraftResultListener,
            TermDepositProductResultHandler,
            TermLoanResultHandler {
    @Override
    protected final int getLayoutId() {
        return R.layout.product_detail_fragment;
    }

    /**
     * Last product received by a result callback; showTermLoan casts it back to TermLoanProductTN
     * and openTariffPlan passes it on as an extra, so both must run only after a product result
     * has stored it.
     */
    IDataObject product;
    private ListView productListView;
    private String productType;
    private String productCode;
    /**
     * Campaign id from the arguments or, when none is given, from the campaign parcel;
     * populateList adds the FAQ row only when this is empty or null and campaign is null.
     */
    String campaignId;
    CampaignOfferInfoTN campaign;
    String productKind;
    /**
     * Shared row list; every result path appends to it in display order, and populateList attaches
     * it to the list view once the rows are complete.
     */
    private ItemAdapter adapter;
    private boolean isLoaded;
    private String productName;
    /**
     * Filled from the stored customer id in bindViews and replaced by an empty string when none is
     * stored, so the loaders never receive null for it.
     */
    String sessionToken;
    private String deviceId;
    boolean loggedIn;
    /**
     * Product link from the enable-link result, opened by the type-3 row; set to an empty string
     * when the enable-link request fails.
     */
    private String link;
    private final String screenId = "depositapplication";
    /**
     * Tracking event looked up for the current product kind or for the clicked row; kept in a
     * field and overwritten by onItemClick.
     */
    PiwikEventTN piwikEvent;

    /**
     * Whether the product-link row is shown; set by the enable-link callbacks and read by the
     * credit facility handler, the overdraft handler and showFeesAndRates, which is why the
     * enable-link request is sent before those product and fee requests.
     */
    private boolean enabled = false;
    /**
     * Set true by either fee result callback before showFeesAndRates and false by the fee error
     * callbacks. showTermLoan adds the rates title row only when it is false, while
     * showFeesAndRates adds it after the fee rows only when it is true, so on each path the title
     * row appears once, after the product rows.
     */
    private boolean feesLoaded = false;

    private String productId;

    @Override
    public final void handleResult(final CreditFacilityProductTN product) {

        if (product != null) {
            this.product = product;
            this.productName = product.getName();

            String productImage = product.getImage();

            // The image reference from the response is used when present; the one passed in the
            // fragment arguments is only the fallback.
            if (productImage == null) {
                productImage = getArguments().getString("EXTRA_PRODUCT_IMAGE");
            }

            adapter.addItem(new OfferListItem(this, product.getName(), product
                    .getFamilyName(), product.getBenefitsInfo(),
                    product.getStatus(), TelenorUtils.loadScaledBitmap(
                            productImage, 600), campaignId));

            final ArrayList<CurrencyTypeTN> currencyObjects = product
                    .getAllowedCurrencies();
            String currencies = "";

            // Joins the allowed currency codes with ", " and no trailing separator: for the codes
            // EUR and RSD the loop yields "EUR, RSD"; an empty list leaves the string empty.
            for (int i = 0; i < currencyObjects.size(); i++) {
                currencies = currencies
                        + (i == currencyObjects.size()
                                - 1 ? currencyObjects.get(i)
                                .getAlphanumericCode() : currencyObjects.get(i)
                                .getAlphanumericCode() + ", ");
            }

            // With no allowed currencies the row shows the primary currency instead of an empty
            // value.
            final String currencyList = StringUtils.length(currencies) != 0
                    ? currencies
                    : product.getPrimaryCurrency();
            final SimpleTimePeriodTN minPeriod = product.getMinimalTermPeriod();
            final SimpleTimePeriodTN maxPeriod = product.getMaximalTermPeriod();

            adapter.addItem(new TextResourceViewProvider(this,
                    R.string.property_info_title));

            adapter.addItem(new ResultListItem(getString(R.string.property_currencies),
                    currencyList, 0));
            adapter.addItem(new ResultListItem(getString(R.string.property_min_credit),
                    FormatHelper.formatAmount(product.getMinimalAmount()) + " "
                            + product.getPrimaryCurrency(),
                    0));
            adapter.addItem(new ResultListItem(getString(R.string.property_max_credit),
                    FormatHelper.formatAmount(product.getMaximalAmount()) + " "
                            + product.getPrimaryCurrency(),
                    0));
            // A period of 999 on either bound selects the property_term_indefinetly text instead
            // of numbers; the comparison unboxes the period value.
            if (maxPeriod.getPeriod() == 999 || minPeriod.getPeriod() == 999) {
                adapter.addItem(new ResultListItem(getString(R.string.property_term),
                                getString(R.string.property_term_indefinetly),
                                0));
            } else if (minPeriod.getPeriod().intValue() == maxPeriod.getPeriod().intValue()) {
                // Equal bounds show one value with its unit label, for example 12 and 12 with unit
                // "M" give "12" plus the months label; different bounds give "min label - max
                // label" with each bound's own unit.
                adapter.addItem(new ResultListItem(getString(R.string.property_term),
                        maxPeriod.getPeriod() + " "
                                + getPeriodUnitLabel(getActivity(),
                                        maxPeriod.getUnitOfTime()),
                        0));
            } else {
                adapter.addItem(new ResultListItem(getString(R.string.property_term),
                      minPeriod.getPeriod() + " "
                              + getPeriodUnitLabel(getActivity(),
                                minPeriod.getUnitOfTime())
                              + " - "
                              + maxPeriod.getPeriod()
                              + " "
                              + getPeriodUnitLabel(getActivity(),
                                maxPeriod.getUnitOfTime()),
                          0));
            }

            // The minimum repayment row shows the formatted percentage followed by the formatted
            // minimum amount and its currency code inside "(min. ...)"; its label is upper-cased
            // with the device's default locale.
            adapter.addItem(new ResultListItem(getString(R.string.property_min_rate)
                    .toUpperCase(Locale.getDefault()), FormatHelper
                    .formatPercent(product.getMinimalRepaymentPercentage())
                    + " (min. "
                    + FormatHelper.formatAmount(product
                            .getMinimalRepaymentAmount())
                    + " "
                    + product.getMinimalRepaymentCurrencyCode()
                    + ")", 0));

            // Passing the penalty rate as the second argument adds a penalty row; the other
            // product kinds pass null there and get only the customer rate.
            addInterestRates(product.getBasicInterestRate(),
                    product.getPenaltyInterestRate());

            // The link row carries type 3, which onItemClick opens with the stored link.
            if (enabled) {
                adapter.addItem(new ResultListItem("", getString(R.string.file_this_link), 3));
            }
            // The titled rates row closes the product rows before the footer; the deposit and
            // current account paths instead pass 0 as title and true.
            adapter.addItem(new OfferInfoItem(ProductDetailFragment.this,
                    R.string.property_rates_title, false));

            populateList();
        }
    }

    @Override
    public final void handleResult(final CurrentAccountProductTN product) {
        if (product != null) {
            this.product = product;
            this.productName = product.getName();
            String productImage = product.getImage();

            if (productImage == null) {
                productImage = getArguments().getString("EXTRA_PRODUCT_IMAGE");
            }

            adapter.addItem(new OfferListItem(this, product.getName(), product
                    .getFamilyName(), product.getBenefitsInfo(),
                    product.getStatus(), TelenorUtils.loadScaledBitmap(
                            productImage, 600), campaignId));
            // The offer row is added in demo mode, or outside demo when a session is initialized
            // and the status equals NOT_USED ignoring case; in every other case the header is
            // followed directly by the footer rows.
            if (!AppPreferences.isInDemo(getActivity())
                    && UserSession.requireSession().isInitialized()
                    && OfferStatus.NOT_USED.toString().equalsIgnoreCase(
                            product.getStatus())) {
                adapter.addItem(new OfferInfoItem(ProductDetailFragment.this,
                        0, true));
            } else if (AppPreferences.isInDemo(getActivity())) {
                adapter.addItem(new OfferInfoItem(ProductDetailFragment.this,
                        0, true));
            }
            populateList();
        }
    }

    @Override
    public final void onResult(DemandDepositProductTN product) {
        if (product != null) {
            this.product = product;
            this.productName = product.getName();

            String productImage = product.getImage();

            if (productImage == null) {
                productImage = getArguments().getString("EXTRA_PRODUCT_IMAGE");
            }

            adapter.addItem(new OfferListItem(this, product.getName(),
                    product.getFamilyName(),
                    product.getBenefitsInfo(), product.getStatus(),
                    TelenorUtils.loadScaledBitmap(productImage, 600),
                    campaignId));

            final ArrayList<CurrencyTypeTN> currencyObjects = product
                    .getAllowedCurrencies();
            String currencies = "";

            for (int i = 0; i < currencyObjects.size(); i++) {
                currencies = currencies
                        + (i == currencyObjects.size()
                                - 1 ? currencyObjects.get(i)
                                .getAlphanumericCode() : currencyObjects.get(i)
                                .getAlphanumericCode() + ", ");
            }

            adapter.addItem(new TextResourceViewProvider(this,
                    R.string.property_info_title));
            adapter.addItem(new ResultListItem(getString(R.string.property_term_type), getString(
                    R.string.property_term_undefined),
                    0));
            // Unlike the credit facility path there is no fallback to the primary currency here,
            // so an empty currency list leaves this value blank.
            adapter.addItem(new ResultListItem(
                    getString(R.string.property_currency_types), currencies,
                    0));
            adapter.addItem(new ResultListItem(getString(R.string.property_min_deposit),
                    FormatHelper.formatAmount(product.getMinimalAmount()) + " "
                            + product.getPrimaryCurrency(),
                    0));
            adapter.addItem(new ResultListItem(getString(R.string.property_max_deposit),
                    FormatHelper.formatAmount(product.getMaximalAmount()) + " "
                            + product.getPrimaryCurrency(),
                    0));

            addInterestRates(product.getInterestRate(), null);

            adapter.addItem(new OfferInfoItem(ProductDetailFragment.this,
                    0, true));
            populateList();
        }
    }

    /**
     * Builds term deposit rows with a fixed term type, currencies, amount bounds, an optional
     * deposit period, the customer rate, an untitled offer row and the footer; a null product adds
     * nothing.
     */
    @Override
    public final void onResult(
            final TermDepositProductTN product) {

        if (product != null) {
            this.product = product;
            this.productName = product.getName();

            String productImage = product.getImage();

            if (productImage == null) {
                productImage = getArguments().getString("EXTRA_PRODUCT_IMAGE");
            }

            adapter.addItem(new OfferListItem(this, product.getName(),
                    product.getFamilyName(),
                    product.getBenefitsInfo(), product.getStatus(),
                    TelenorUtils.loadScaledBitmap(productImage, 600),
                    campaignId));

            final ArrayList<CurrencyTypeTN> currencyObjects = product
                    .getAllowedCurrencies();
            String currencies = "";

            for (int i = 0; i < currencyObjects.size(); i++) {
                currencies = currencies
                        + (i == currencyObjects.size()
                                - 1 ? currencyObjects.get(i)
                                .getAlphanumericCode() : currencyObjects.get(i)
                                .getAlphanumericCode() + ", ");
            }

            final SimpleTimePeriodTN minPeriod = product.getMinimalTermPeriod();
            final SimpleTimePeriodTN maxPeriod = product.getMaximalTermPeriod();

            adapter.addItem(new TextResourceViewProvider(this,
                    R.string.property_info_title));
            adapter.addItem(new ResultListItem(
                    getString(R.string.property_term_type), getString(
                            R.string.property_term_fixed),
                    0));
            adapter.addItem(new ResultListItem(
                    getString(R.string.property_currencies), currencies,
                    0));
            adapter.addItem(new ResultListItem(getString(R.string.property_min_term_deposit),
                    FormatHelper.formatAmount(product.getMinimalAmount()) + " "
                            + product.getPrimaryCurrency(),
                    0));
            adapter.addItem(new ResultListItem(getString(R.string.property_max_term_deposit),
                    FormatHelper.formatAmount(product.getMaximalAmount()) + " "
                            + product.getPrimaryCurrency(),
                    0));

            // The deposit period row is skipped unless both bounds are present.
            if (minPeriod != null && maxPeriod != null) {
                String periodRange = "";
                // Same number and same unit ignoring case collapse to one value, so 12 "M" and 12
                // "m" give "12" plus the months label, while 6 "M" to 2 "Y" gives "6 <months
                // label> - 2 <years label>".
                if (minPeriod.getPeriod().intValue() == maxPeriod.getPeriod()
                        .intValue()
                        && minPeriod.getUnitOfTime().equalsIgnoreCase(
                                maxPeriod.getUnitOfTime())) {
                    periodRange = minPeriod.getPeriod()
                            + " "
                            + getPeriodUnitLabel(getActivity(),
                                    minPeriod.getUnitOfTime());
                } else {
                    periodRange = minPeriod.getPeriod()
                            + " "
                            + getPeriodUnitLabel(getActivity(),
                                    minPeriod.getUnitOfTime())
                            + " - "
                            + maxPeriod.getPeriod()
                            + " "
                            + getPeriodUnitLabel(getActivity(),
                                    maxPeriod.getUnitOfTime());
                }
                adapter.addItem(new ResultListItem(
                        getString(R.string.property_deposit_period), periodRange,
                        0));
            }

            addInterestRates(product.getInterestRate(), null);

            adapter.addItem(new OfferInfoItem(ProductDetailFragment.this,
                    0, true));

            populateList();

        }
    }

    @Override
    public final void onResult(TermLoanProductTN product) {
        if (product != null) {
            this.product = product;

            // Refinancing or cash funding, compared ignoring case, maps to the "cash-credit" link
            // type and every other funding type to "device-loan"; the initial productKind value is
            // always overwritten.
            String productWFF = productKind;
            if (PaymentMethod.REFINANCING_OB_PRODUCT.toString().equalsIgnoreCase(product.getTypeOfFunding()) || PaymentMethod.CASH.toString().equalsIgnoreCase(product.getTypeOfFunding())){
                productWFF = "cash-credit";
            } else {
                productWFF = "device-loan";
            }

            // Invoice-funded loans skip the link and fee requests and are shown at once. Other
            // loans wait for onEnableLinkResult or onEnableLinkError, which request the fees
            // because productKind is TERM_LOAN on this path.
            if (!product.getTypeOfFunding().equalsIgnoreCase(PaymentMethod.INVOICE.toString())) {
                EnableLinkLoader enableLinkLoader = new EnableLinkLoader();
                enableLinkLoader.setProductType(productWFF);
                enableLinkLoader.execute(getChildFragmentManager());
            } else {
                // feesLoaded is still false here, so showTermLoan adds the rates title row itself
                // before the footer.
                showTermLoan();
                populateList();
            }
        }
    }

    @Override
    public final void onCashLoanFeesPreloginResult(final FeesIntrestRatesTN product) {

        feesLoaded = true;
        showFeesAndRates(product);

    }

    /**
     * Second fee callback; handled the same way as onCashLoanFeesPreloginResult.
     */
    @Override
    public final void onResult(final FeesIntrestRatesTN product) {

        feesLoaded = true;
        showFeesAndRates(product);

    }

    /**
     * A server error only shows the synchronisation dialog and builds no rows, leaving the list
     * empty; any other error falls back to the term loan rows without fees and still finishes the
     * list.
     */
    @Override
    public final boolean onCashLoanFeesPreloginError(final ClientException error) {

        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(),
                    getString(R.string.dialog_popup_synchronisation_error_title),
                    getString(R.string.dialog_powerful_system));
            return true;
        }

        // Clearing the flag makes showTermLoan add the rates title row itself.
        feesLoaded = false;
        showTermLoan();
        populateList();

        return true;
    }

    @Override
    public final boolean onError(final ClientException error) {

        // Same handling as onCashLoanFeesPreloginError.
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(),
                    getString(R.string.dialog_popup_synchronisation_error_title),
                    getString(R.string.dialog_powerful_system));
            return true;
        }

        feesLoaded = false;
        showTermLoan();
        populateList();

        return true;
    }

    @Override
    public final boolean handleProductApplicationError(final ClientException error) {
        return false;
    }

    @Override
    public final void onActivityResult(final int requestCode,
            final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0x4 is the one used when current account opening is started from
        // onReplacementRequested; whatever the result code, the catalogue is reopened with
        // FLAG_ACTIVITY_CLEAR_TOP, the logged-in catalogue when a session is initialized and the
        // prelogin one otherwise.
        if (requestCode == 0x4) {

            Intent i = new Intent(
                    getActivity(), UserSession.requireSession().isInitialized()
                            ? ProductCatalogueActivity.class
                            : PreloginProductCatalogueActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }
    }

    /**
     * Maps a unit of time to its localized label, matching the full English word or its initial
     * without regard to case, so "M" and "months" give the months label and "y" the years label.
     * Any other value, including null, is returned unchanged.
     */
    public static String getPeriodUnitLabel(Context c, String unit) {

        if ("months".equalsIgnoreCase(unit) || "M".equalsIgnoreCase(unit))
            return c.getString(R.string.common_unit_of_time_m);
        if ("years".equalsIgnoreCase(unit) || "Y".equalsIgnoreCase(unit))
            return c.getString(R.string.common_unit_of_time_y);
        if ("days".equalsIgnoreCase(unit) || "D".equalsIgnoreCase(unit))
            return c.getString(R.string.common_unit_of_time_d);
        else
            return unit;

    }

    /**
     * Turns an interval text into an inclusive whole-number range followed by the currency. An
     * open lower bound adds 1 and an open upper bound subtracts 1, so "(1000,50000]" becomes 1001
     * to 50000 and "[0,1000)" becomes 0 to 999, each formatted by formatWholeNumber. Every "M" is
     * removed before parsing.
     */
    private static String formatRange(String period, String currency) {
        period = period.replace("M", "");
        String range = "";

        // The text is split on its comma; a value without one throws
        // ArrayIndexOutOfBoundsException, and bounds with spaces or other non-digits throw
        // NumberFormatException from parseInt.
        final String[] bounds = period.split(",");

        if (bounds[0].startsWith("(") && bounds[1].endsWith("]")) {

            final String lStr = bounds[0].replace("(", ""), hStr = bounds[1]
                    .replace("]", "");
            final int l = Integer.parseInt(lStr) + 1, h = Integer
                    .parseInt(hStr);
            final String min = String
                    .valueOf(FormatHelper.formatWholeNumber(l)), max = String
                    .valueOf(FormatHelper.formatWholeNumber(h));

            range = min + " - " + max;

        } else if (bounds[0].startsWith("[") && bounds[1].endsWith("]")) {

            final String lStr = bounds[0].replace("[", ""), hStr = bounds[1]
                    .replace("]", "");
            final int l = Integer.parseInt(lStr), h = Integer.parseInt(hStr);

            range += FormatHelper.formatWholeNumber(l) + " - "
                    + FormatHelper.formatWholeNumber(h);

        } else if (bounds[0].startsWith("[") && bounds[1].endsWith(")")) {

            final String lStr = bounds[0].replace("[", ""), hStr = bounds[1]
                    .replace(")", "");
            final int l = Integer.parseInt(lStr), h = Integer.parseInt(hStr) - 1;
            final String min = String
                    .valueOf(FormatHelper.formatWholeNumber(l)), max = String
                    .valueOf(FormatHelper.formatWholeNumber(h));

            range = min + " - " + max;

        } else {

            // The remaining case is treated as open on both ends, so "(0,100)" yields 1 to 99;
            // only "(" and ")" are stripped, so any other bracket pair fails in parseInt.
            final String lStr = bounds[0].replace("(", ""), hStr = bounds[1]
                    .replace(")", "");
            final int l = Integer.parseInt(lStr) + 1, h = Integer
                    .parseInt(hStr) - 1;
            final String min = String
                    .valueOf(FormatHelper.formatWholeNumber(l)), max = String
                    .valueOf(FormatHelper.formatWholeNumber(h));

            range = min + " - " + max;

        }

        range += " " + currency;
        return range;
    }

    /**
     * Adds up to two rate rows, the customer rate and the penalty rate, each only when the rate is
     * non-null and has a unit of time. Values keep two to four decimals, so 7 shows as "7.00" and
     * 3.125 as "3.125", and the point is swapped for a comma before the percent sign and period
     * label, giving for example "7,00% " plus the label.
     */
    private void addInterestRates(CalculatedInterestRateTN customerRate,
            CalculatedInterestRateTN amountAndDays) {

        final DecimalFormat df = new DecimalFormat("0.00##");

        if (customerRate != null
                && !TextUtils.isEmpty(customerRate
                        .getCalculatedRateUnitOfTime()))
            adapter.addItem(new ResultListItem(
                    getString(R.string.property_rates_customer), df.format(
                            customerRate.getCalculatedRateValue()).replace(".",
                            ",")
                            + "% "
                            + FormatHelper.getPeriodLabel(getActivity(), customerRate
                                    .getCalculatedRateUnitOfTime()),
                    0));

        if (amountAndDays != null
                && !TextUtils.isEmpty(amountAndDays
                        .getCalculatedRateUnitOfTime()))
            adapter.addItem(new ResultListItem(
                    getString(R.string.property_rates_penalty), df.format(
                            amountAndDays.getCalculatedRateValue()).replace(
                            ".", ",")
                            + "% "
                            + FormatHelper.getPeriodLabel(getActivity(), amountAndDays
                                    .getCalculatedRateUnitOfTime()),
                    0));
    }

    /**
     * Builds the term loan rows from the stored product, which must already be a TermLoanProductTN
     * set by onResult; it adds no footer, so callers follow it with populateList or with the rest
     * of showFeesAndRates.
     */
    private void showTermLoan() {
        final TermLoanProductTN product = (TermLoanProductTN) this.product;
        this.productName = product.getName();
        String productImage = product.getImage();

        if (productImage == null) {
            productImage = getArguments().getString("EXTRA_PRODUCT_IMAGE");
        }

        // Unlike the other kinds, the header takes the campaign code from the product rather than
        // the campaignId field.
        adapter.addItem(new OfferListItem(this, product.getName(), product
                .getFamilyName(), product.getBenefitsInfo(),
                product.getStatus(), TelenorUtils.loadScaledBitmap(productImage,
                        600), product.getCampaignCode()));

        final ArrayList<CurrencyTypeTN> currencyObjects = product
                .getAllowedCurrencies();
        String currencies = "";

        for (int i = 0; i < currencyObjects.size(); i++) {
            currencies = currencies
                    + (i == currencyObjects.size() - 1
                            ? currencyObjects.get(i).getAlphanumericCode()
                            : currencyObjects.get(i).getAlphanumericCode()
                                    + ", ");
        }

        final String currencyList = StringUtils.length(currencies) != 0
                ? currencies
                : product.getPrimaryCurrency();
        final SimpleTimePeriodTN minPeriod = product.getMinimalTermPeriod();
        final SimpleTimePeriodTN maxPeriod = product.getMaximalTermPeriod();

        adapter.addItem(new TextResourceViewProvider(this,
                R.string.property_info_title));
        adapter.addItem(new ResultListItem(getString(R.string.property_currencies),
                currencyList, 0));
        adapter.addItem(new ResultListItem(getString(R.string.property_min_loan_amount),
                FormatHelper.formatAmount(product.getMinimalAmount()) + " "
                        + product.getPrimaryCurrency(),
                0));
        adapter.addItem(new ResultListItem(getString(R.string.property_max_loan_amount),
                FormatHelper.formatAmount(product.getMaximalAmount()) + " "
                        + product.getPrimaryCurrency(),
                0));

        // Equal term bounds show one value; otherwise both numbers share only the maximum's unit
        // label, so 6 and 36 with unit "M" give "6 - 36" plus the months label.
        if (minPeriod.getPeriod().intValue() == maxPeriod.getPeriod().intValue()) {
            adapter.addItem(new ResultListItem(getString(R.string.property_term),
                    maxPeriod.getPeriod()
                            + " "
                            + getPeriodUnitLabel(getActivity(),
                                    maxPeriod.getUnitOfTime()),
                    0));
        } else {
            adapter.addItem(new ResultListItem(getString(R.string.property_term),
                    minPeriod.getPeriod()
                            + " - "
                            + maxPeriod.getPeriod()
                            + " "
                            + getPeriodUnitLabel(getActivity(),
                                    maxPeriod.getUnitOfTime()),
                    0));
        }

        addInterestRates(product.getBasicInterestRate(), null);

        // Grace period rows appear only when the flag is Boolean.TRUE, with null counting as no
        // grace period, and use the same single-value or range format as the term.
        if (product.getHasGracePeriod() != null
                && product.getHasGracePeriod()) {
            if (product.getMinimalGracePeriod().getPeriod().intValue() == product
                    .getMaximalGracePeriod().getPeriod().intValue()) {
                adapter.addItem(new ResultListItem(
                        getString(R.string.property_grace_period), product
                                .getMaximalGracePeriod().getPeriod()
                                + " "
                                + getPeriodUnitLabel(getActivity(), product
                                        .getMaximalGracePeriod()
                                        .getUnitOfTime()),
                        0));
            } else {
                adapter.addItem(new ResultListItem(
                        getString(R.string.property_grace_period), product
                                .getMinimalGracePeriod().getPeriod()
                                + " - "
                                + product.getMaximalGracePeriod().getPeriod()
                                + " "
                                + getPeriodUnitLabel(getActivity(), product
                                        .getMaximalGracePeriod()
                                        .getUnitOfTime()),
                        0));
            }
        }

        // Adds the rates title row here only on the path without fees; a productNumber of exactly
        // "DeviceLoan" selects the device variant of the title.
        if (!feesLoaded)
            if (product.getProductNumber().equals("DeviceLoan"))
                adapter.addItem(new OfferInfoItem(ProductDetailFragment.this,
                        R.string.property_rates_title_device, false));
            else
                adapter.addItem(new OfferInfoItem(ProductDetailFragment.this,
                        R.string.property_rates_title, false));

    }

    /**
     * Appends the footer rows shared by every kind and attaches the adapter; each result path
     * calls it once after its own rows, so the footer always ends the list. The ask-question row
     * carries type 1 and the FAQ row type 2.
     */
    private void populateList() {
        adapter.addItem(new TextResourceViewProvider(this,
                R.string.credit_orders_disclamer_text));

        adapter.addItem(new ResultListItem("", getString(R.string.btn_ask_question),
                1));
        // The FAQ row is left out when the product is shown for a campaign, whether given by id or
        // by parcel.
        if (TextUtils.isEmpty(campaignId) && campaign == null)
            adapter.addItem(new ResultListItem("", getString(R.string.see_faq),
                    2));
        if (adapter != null) {
            productListView.setAdapter(adapter);
        }
    }

    /**
     * Requests credit facility terms with the product code, customer id, report language, channel
     * "mobile" and the campaign id or an empty string; the result builds the rows in the
     * CreditFacilityProductTN handler.
     */
    private void requestProductPrice() {
        new CreditFacilityLoader()
                .withFacility(productCode, sessionToken, deviceId, "mobile",
                        campaignId == null ? "" : campaignId)
                .execute(getChildFragmentManager());
    }

    /**
     * Requests overdraft terms the same way but always with an empty campaign id; the rows are
     * built in the OverdraftFacilityProductTN handler.
     */
    private void requestProductInfo() {
        new OverdraftFacilityLoader().setArguments(productCode, sessionToken, deviceId, "mobile", "").execute(getChildFragmentManager());
    }

    /**
     * Adds the term loan rows first, then a customer rate details row from the basic interest
     * variations, a fee details row from the origination fees, the optional link row, the rates
     * title and the footer.
     */
    private void showFeesAndRates(final FeesIntrestRatesTN product) {

        showTermLoan();

        ArrayList<FeeTN> feeList = null;

        // An empty fee list is treated like a missing one, so no fee row is built.
        if (product.getFees() != null && product.getFees().size() > 0) {
            feeList = product.getFees();
        }

        ArrayList<IntrestRateTN> interestRateList = product.getInterestRates();

        final DecimalFormat df = new DecimalFormat("0.00##");

        if (interestRateList != null && interestRateList.size() > 0) {

            // Insertion-ordered map from term range to rate text; a repeated range key keeps its
            // first position but takes the last value.
            LinkedHashMap<String, String> customerRates = new LinkedHashMap<String, String>();

            for (IntrestRateTN rate : interestRateList) {
                // Only rates of kind "Basic interest", compared ignoring case, with at least one
                // variation count, and only their TermRange parameters become entries.
                if (rate.getKind().equalsIgnoreCase("Basic interest")) {
                    if (rate.getVariations().size() > 0) {
                        for (VariationTN variant : (java.util.List<VariationTN>) rate.getVariations()) {
                            for (ParameterTN param : (java.util.List<ParameterTN>) variant.getParameters()) {
                                if (param.getCategory().equalsIgnoreCase("TermRange")) {
                                    RateTN tempRate = variant.getRate();
                                    double tempSpread = tempRate
                                            .getSpreadRateValue();
                                    String tempBase = tempRate.getBaseRateId();
                                    // A spread unit of "Y" in any case selects the years label;
                                    // every other unit is shown as months.
                                    String tempPeriod = getString(tempRate
                                            .getSpreadRateUnitOfTime()
                                            .equalsIgnoreCase("Y")
                                                    ? R.string.years
                                                    : R.string.months);
                                    // The term range is rendered with the days label, so "[30,90)"
                                    // becomes "30 - 89" plus that label.
                                    String tempKey = formatTermRange(
                                            param.getValue(),
                                            getString(R.string.days));

                                    // Without a base rate id the text is the formatted spread, a
                                    // percent sign and the period label; with a base id it is
                                    // prefixed as "base + ", giving "base + spread% label".
                                    if (TextUtils.isEmpty(tempBase)) {
                                        customerRates.put(
                                                tempKey,
                                                String.format("%s%% %s",
                                                        FormatHelper
                                                                .formatAmount(tempSpread),
                                                        tempPeriod));
                                    } else {
                                        customerRates.put(
                                                tempKey,
                                                String.format(
                                                        "%s + %s%% %s",
                                                        tempBase,
                                                        FormatHelper
                                                                .formatAmount(tempSpread),
                                                        tempPeriod));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (customerRates.size() > 0)
                adapter.addItem(new DetailsListItem(
                        getString(R.string.property_customer_rates), customerRates, getActivity()));
        }

        // Fee texts keyed by amount range or, for fees without variations, by the fee text itself
        // with an empty value.
        LinkedHashMap<String, String> fees = new LinkedHashMap<String, String>();

        if (feeList != null) {
            for (FeeTN fee : feeList) {
                // Null entries are skipped, and only fees of kind "Origination Fee", compared
                // ignoring case, contribute.
                if (fee != null
                        && fee.getKind().equalsIgnoreCase("Origination Fee")) {

                    if (fee.getVariations().size() > 0) {

                        for (VariationTN variant : (java.util.List<VariationTN>) fee.getVariations()) {
                            for (ParameterTN param : (java.util.List<ParameterTN>) variant.getParameters()) {
                                // Each TransactionAmountRange parameter gives one entry keyed by
                                // its range in RSD, so "[0,1000)" gives "0 - 999 RSD".
                                if (param.getCategory().equalsIgnoreCase("TransactionAmountRange")) {

                                    double value = 0.00;

                                    if (variant.getPercentage() != null)
                                        value = variant.getPercentage();

                                    final String key = formatRange(param.getValue(), "RSD");
                                    final LightLimitTN fixedValue = variant.getFixedAmount();

                                    // A positive percentage wins and is shown with the "from"
                                    // label; otherwise the fixed amount is used with its own
                                    // currency, and with no fixed amount the entry shows zero with
                                    // two decimals and RSD.
                                    if (value > 0.00) {
                                        fees.put(
                                                key,
                                                String.format(
                                                        "%s%% %s",
                                                        FormatHelper
                                                                .formatAmount(value),
                                                        getString(R.string.property_fees_from)));
                                    } else {
                                        if (fixedValue == null) {
                                            fees.put(
                                                    key,
                                                    String.format(
                                                            "%s %s",
                                                            df.format(0),
                                                                        "RSD"));
                                        } else {
                                            fees.put(
                                                    key,
                                                    String.format(
                                                            "%s %s",
                                                            FormatHelper
                                                                    .formatAmount(fixedValue
                                                                            .getAmount()),
                                                            fixedValue.getCurrency()));
                                        }
                                    }
                                }
                            }
                        }
                    } else {

                        // Without variations the key is a positive percentage, else a positive
                        // fixed amount with its currency, else a zero RSD amount; the value stays
                        // empty.
                        double value = fee.getPercentage() == null
                                ? 0.00
                                : fee.getPercentage();

                        if (value > 0.00) {
                            fees.put(
                                    String.format("%s%%",
                                            FormatHelper.formatAmount(value)),
                                    "");
                        } else {
                            final LightLimitTN fixedValue = fee.getFixedAmount();

                            if (fixedValue != null
                                    && fixedValue.getAmount().doubleValue() > 0.00) {
                                fees.put(
                                        String.format("%s %s", FormatHelper
                                                .formatAmount(fixedValue.getAmount()),
                                                        fixedValue.getCurrency()),
                                        "");
                            } else {
                                fees.put(String.format("%s %s",
                                        FormatHelper.formatAmount(0.00), "RSD"),
                                        "");
                            }
                        }
                    }

                    final LightLimitTN amRangeLow = fee.getLowerLimit(), amRangeHigh = fee
                            .getUpperLimit();
                    final double ll = amRangeLow == null ? 0.00 : amRangeLow.getAmount(), hl = amRangeHigh == null
                            ? 0.00
                            : amRangeHigh.getAmount();

                    if (ll > 0.00) {
                        FormatHelper.formatAmount(ll).toString();
                    }
                    if (hl > 0.00) {
                        FormatHelper.formatAmount(hl).toString();
                    }
                }
            }
            // One fee details row is added for all matching fees.
            if (fees.size() > 0)
                adapter.addItem(new DetailsListItem(
                        getString(R.string.property_fees),
                        fees, getActivity()));
        }

        // Added after the details rows so the link row sits below the fees.
        if (enabled) {
        	adapter.addItem(new ResultListItem("", getString(R.string.file_this_link), 3));
        }

        // Both fee result callbacks set this flag before calling, so on this path the rates title
        // follows the link row and showTermLoan did not add it.
        if (feesLoaded)
            adapter.addItem(new OfferInfoItem(ProductDetailFragment.this,
                    R.string.property_rates_title, false));

        populateList();

    }

    /**
     * Dispatches on the row type stored in getCount; the clicked row is cast to ResultListItem,
     * and plain property rows of type 0 match no case and do nothing.
     */
    @Override
    public final void onItemClick(final AdapterView<?> adapterView,
            final View view,
            final int position,
            final long id) {
        final ResultListItem listItem = (ResultListItem) adapterView
                .getItemAtPosition(position);
        final Intent mailIntent;
        // item types: 1 - ask a question, 2 - FAQ, 3 - product link
        switch (listItem.getCount()) {
            case 1:
                PiwikTracker piwikTracker = PiwikTracker.getInstance();
                piwikEvent = piwikTracker.findEvent(
                        TrackingCategory.PRODUCT_CATALOGUE.toString(),
                        "AskUsAboutTheProductName");
                if (piwikEvent != null) {
                    PiwikTracker.getInstance().trackEvent(
                            getActivity().getApplication(),
                            piwikEvent.getLevel1(), piwikEvent.getLevel2());
                }
                // Inside the logged-in catalogue the question opens an in-app message with the
                // product name as subject; from any other activity an email intent to the support
                // address is built with the product name.
                if (getActivity() instanceof ProductCatalogueActivity) {
                    mailIntent = new Intent(getActivity(), NewMessageActivity.class)
                            .putExtra("MessageSubject", productName);
                } else {
                    mailIntent = TelenorUtils
                            .createEmailIntent("support@bank.example",
                                    productName);
                }
                startActivity(mailIntent);

                break;
            case 2:
                piwikTracker = PiwikTracker.getInstance();
                piwikEvent = piwikTracker.findEvent(
                        TrackingCategory.PRODUCT_CATALOGUE.toString(),
                        "FrequentlyAskedQuestionsName");
                if (piwikEvent != null) {
                    PiwikTracker.getInstance().trackEvent(
                            getActivity().getApplication(),
                            piwikEvent.getLevel1(), piwikEvent.getLevel2());
                }
                // The FAQ address follows the product kind: credit facility, overdraft and term
                // loan have their own, and every other kind, including deposits, uses the current
                // account FAQ.
                int faqLink = ProductType.CREDIT_FACILITY.equals(productKind)
                        ? R.string.faq_credit_facility_url
                        : ProductType.OVERDRAFT_FACILITY.equals(productKind)
                                ? R.string.faq_overdraft_url
                                : ProductType.TERM_LOAN.equals(productKind)
                                        ? R.string.faq_loan_url
                                        : R.string.faq_current_account_url;
                startActivity(TelenorUtils.createWebIntent(getString(faqLink)));

                break;
            case 3:
                piwikTracker = PiwikTracker.getInstance();
                piwikEvent = piwikTracker.findEvent(
                        TrackingCategory.PRODUCT_CATALOGUE.toString(),
                        "FrequentlyAskedQuestionsName");
                if (piwikEvent != null) {
                    PiwikTracker.getInstance().trackEvent(
                            getActivity().getApplication(),
                            piwikEvent.getLevel1(), piwikEvent.getLevel2());
                }
                // Opens the link stored from the enable-link result.
                startActivity(TelenorUtils.createWebIntent(link));
                break;
        }
    }


    /**
     * Sets up the list without dividers and with this fragment as click listener before any
     * request starts, so every result finds the list view and adapter ready.
     */
    @Override
    protected final void bindViews(final View v) {
        sessionToken = AppPreferences.getCustomerId(getActivity());
        sessionToken = sessionToken == null
                ? ""
                : sessionToken;
        // deviceId is filled with the report language and passed as such to every loader.
        deviceId = TelenorUtils.getReportLanguage(getActivity());

        productListView = (ListView) v
                .findViewById(R.id.journal_recycler_view);
        productListView.setDividerHeight(0);
        productListView.setDivider(null);
        productListView.setOnItemClickListener(this);
        productKind = getArguments().getString("EXTRA_PRODUCT_KIND");
        adapter = new ItemAdapter(getActivity());
        isLoaded = false;
        campaign = (CampaignOfferInfoTN) getArguments().getParcelable("campaign");
        campaignId = getArguments().getString("EXTRA_PRODUCT_CAMPAIGN_ID");
        // loggedIn comes from the arguments, not from the session, and is what openTariffPlan and
        // the cached image removal use.
        loggedIn = getArguments().getBoolean("logged_in");
        productId = getArguments().getString("productId");

        // A campaign parcel supplies both product code and campaign id only when no explicit
        // campaign id was passed; with an explicit id the product code comes from EXTRA_PRODUCT
        // even if a parcel is present.
        if (campaign != null && campaignId == null) {
            productCode = campaign.getProductCode();
            campaignId = campaign.getCampaignId();
        }
        else
            productCode = getArguments().getString("EXTRA_PRODUCT");

        // productId is the last fallback for the product code.
        if (productCode == null && productId != null)
            productCode = productId;

        // Deposits, term loans and current accounts are requested directly, while credit
        // facilities and overdrafts first ask for the enable link, whose callbacks request the
        // product. Any kind not matched, including null, is handled as a current account.
        if (ProductType.TERM_DEPOSIT.equals(productKind)) {
            PiwikTracker piwikTracker = PiwikTracker.getInstance();
            piwikEvent = piwikTracker.findEvent(
                    TrackingCategory.PRODUCT_CATALOGUE.toString(),
                    "TermDepositName");
            new TermDepositProductLoader()
                    .setParameters(productCode, sessionToken, deviceId,
                            "mobile",
                            campaignId == null ? "" : campaignId)
                    .execute(getChildFragmentManager());
        } else if (ProductType.DEMAND_DEPOSIT.equals(productKind)) {
            PiwikTracker piwikTracker = PiwikTracker.getInstance();
            piwikEvent = piwikTracker.findEvent(
                    TrackingCategory.PRODUCT_CATALOGUE.toString(),
                    "DemandDepositName");
            new DemandDepositProductRequest()
                    .setParams(productCode, sessionToken, deviceId,
                            "mobile",
                            campaignId == null ? "" : campaignId)
                    .execute(getChildFragmentManager());
        } else if (ProductType.CREDIT_FACILITY.equals(productKind)) {
            PiwikTracker piwikTracker = PiwikTracker.getInstance();
            piwikEvent = piwikTracker.findEvent(
                    TrackingCategory.PRODUCT_CATALOGUE.toString(),
                    "CreditLimitName");
            productType = String.valueOf(ProductType.CREDIT_FACILITY);

            EnableLinkLoader enableLinkLoader = new EnableLinkLoader();
            enableLinkLoader.setProductType(productKind);
            enableLinkLoader.execute(getChildFragmentManager());
        } else if (ProductType.TERM_LOAN.equals(productKind)) {
            PiwikTracker piwikTracker = PiwikTracker.getInstance();
            piwikEvent = piwikTracker.findEvent(
                    TrackingCategory.PRODUCT_CATALOGUE.toString(),
                    "DeviceLoanName");
            final TermLoanProductRequest req = new TermLoanProductRequest();
            req.setParameters(productCode, sessionToken,
                    deviceId, "mobile",
                    campaignId == null ? "" : campaignId).execute(getChildFragmentManager());
        } else if (ProductType.OVERDRAFT_FACILITY.equals(productKind)) {
            // The overdraft branch looks up no tracking event, so piwikEvent keeps its earlier
            // value, which is null on a first bind.
            productType = String.valueOf(ProductType.OVERDRAFT_FACILITY);
            Log.d("DEV", "product type: " + productType);
            EnableLinkLoader enableLinkLoader = new EnableLinkLoader();
            enableLinkLoader.setProductType(productKind);
            enableLinkLoader.execute(getChildFragmentManager());
        } else {
            PiwikTracker piwikTracker = PiwikTracker.getInstance();
            piwikEvent = piwikTracker.findEvent(
                    TrackingCategory.PRODUCT_CATALOGUE.toString(),
                    "CurrentAccountName");
            new CurrentAccountLoader()
                    .withAccount(productCode, sessionToken, deviceId, "mobile",
                            campaignId == null ? "" : campaignId)
                    .execute(getChildFragmentManager());
        }

        // One tracking call covers whichever event the chosen branch found.
        if (piwikEvent != null) {
            PiwikTracker.getInstance().trackEvent(getActivity().getApplication(),
                    piwikEvent.getLevel1(), piwikEvent.getLevel2());
        }
    }

    /**
     * Opens the tariff plan screen with the loaded product and campaign details; reached from the
     * product applications handler once no pending overdraft application blocks it.
     */
    private void openTariffPlan() {

        final Intent intent = new Intent(getActivity(),
                ChangeTariffPlanActivity.class)
                        .putExtra("EXTRA_PRODUCT", product)
                        .putExtra("campaign", campaign)
                        .putExtra("EXTRA_PRODUCT_CAMPAIGN_ID", campaignId)
                        .putExtra("logged_in", loggedIn);
        startActivity(intent);

    }

    /**
     * Clears the activities above the dashboard and finishes the current one.
     */
    private void openDashboard() {
        final Intent i = new Intent(getActivity(), DashboardActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        getActivity().finish();
    }


    /**
     * Decides whether the tariff plan can open: demo mode and an empty application list always
     * open it; otherwise any application whose kind equals an overdraft proposal or request,
     * ignoring case, shows the loan error dialog instead.
     */
    @Override
    public final void handleResult(
            ProductApplicationItemsTN productApplications) {

        if (!AppPreferences.isInDemo(getActivity())) {
            if (productApplications.getItems().size() > 0) {
                int exists = 0;
                for (ProductApplicationTN productApplication : (java.util.List<ProductApplicationTN>) productApplications
                        .getItems()) {
                    if (productApplication.getKind() != null
                            && (productApplication
                                            .getKind()
                                            .equalsIgnoreCase(
                                                            ProductApplicationType.OVERDRAFT_PROPOSAL
                                                                    .toString())
                                    || productApplication
                                            .getKind()
                                                .equalsIgnoreCase(
                                                        ProductApplicationType.OVERDRAFT_REQUEST
                                                                .toString()))) {
                        exists++;
                    }
                }
                if (exists > 0) {
                    MessageDialog.show(getFragmentManager(),
                            getString(R.string.dialog_popup_error_title),
                            getString(R.string.dialog_pop_up_loan));
                } else {
                    openTariffPlan();
                }
            } else {
                openTariffPlan();
            }
        } else {
            openTariffPlan();
        }
    }

    /**
     * With no pending amendment requests the customer's product applications are loaded next, with
     * filters 50 and 0, and arrive in the handler above; any pending amendment shows the
     * submit-order dialog instead.
     */
    @Override
    public final void handleResult(
            DepositAmendmentRequestListTN creditFacilityAmendments) {

        if (creditFacilityAmendments.getItems().size() == 0) {
            new ProductApplicationItemsLoader()
                    .setFilters(
                            UserSession.requireSession().getProfile().getId(),
                            "", 50, 0, "", "")
                    .execute(getChildFragmentManager());
        } else {
            MessageDialog.show(
                    getFragmentManager(),
                    getString(R.string.dialog_popup_submit_order_title),
                    getString(R.string.dialog_powerful_system_no_payment_pdf),
                    getString(R.string.dialog_ok), 2,
                    "ProductFragment");
        }
    }

    /**
     * Shows the offer error dialog with choice code -4, which onChoice answers by removing the
     * cached campaign image and opening the dashboard.
     */
    @Override
    public final void handleResult(CommandResultTN commandResult) {
        MessageDialog.show(getChildFragmentManager(),
                getString(R.string.dialog_popup_error_title),
                getString(R.string.offer_error_description),
                getString(R.string.btn_ok), -4, "ProductFragment");
    }

    /**
     * On failure the link is cleared and disabled, but the same follow-up request as on success is
     * made, so the product still loads without a link row; kinds other than the three listed do
     * nothing.
     */
    @Override
    public final boolean onEnableLinkError(ClientException error) {

        link = "";

        if (ProductType.TERM_LOAN.equals(productKind)) {

            enabled = false;

            if (!UserSession.requireSession().isInitialized()) {
    			new CashLoanFeesPreloginLoader().setProductCode(productCode).execute(this.getChildFragmentManager());
    		} else {
    			// Without an initialized session the prelogin fee loader is used, otherwise the
    			// regular one; each has its own result and error callback.
    			new CashLoanFeesLoader().setProductCode(productCode).execute(this.getChildFragmentManager());
    		}
        } else if (ProductType.OVERDRAFT_FACILITY.equals(productKind)) {

            enabled = false;

            requestProductInfo();
        } else if (ProductType.CREDIT_FACILITY.equals(productKind)) {

            enabled = false;

            requestProductPrice();
        }

        return true;
    }

    @Override
    public final void onEnableLinkResult(EnableLinkTN enableLink) {

        // The link is stored before any follow-up request so that the link row and the click
        // handler can use it.
        link = enableLink.getLinkValue();

        if (ProductType.TERM_LOAN.equals(productKind)) {
            this.enabled = enableLink.getEnabledLink();
            if (!UserSession.requireSession().isInitialized()) {
                new CashLoanFeesPreloginLoader().setProductCode(productCode)
                        .execute(getChildFragmentManager());
            } else {
                new CashLoanFeesLoader().setProductCode(productCode).execute(getChildFragmentManager());
            }
        } else if (ProductType.OVERDRAFT_FACILITY.equals(productKind)) {
            this.enabled = enableLink.getEnabledLink();
            requestProductInfo();
        } else {
            // Any other kind only records the flag; of those, only credit facilities request
            // product data.
            this.enabled = enableLink.getEnabledLink();
            if (ProductType.CREDIT_FACILITY.equals(productKind)) {
                requestProductPrice();
            }
        }
    }

    /**
     * Builds overdraft rows like the credit facility path, but reads amounts through getAmount and
     * the currency through the primary currency's code, adds only the customer rate and has no
     * currency fallback.
     */
    @Override
    public final void onResult(OverdraftFacilityProductTN product) {
        if (product != null) {
            this.product = product;
            this.productName = product.getName();

            String productImage = product.getImage();

            if (productImage == null) {
                productImage = getArguments().getString("EXTRA_PRODUCT_IMAGE");
            }

            adapter.addItem(new OfferListItem(this, product.getName(), product
                    .getFamilyName(), product.getBenefitsInfo(), product.getStatus(),
                    TelenorUtils.loadScaledBitmap(productImage, 600),
                    campaignId));

            final ArrayList<CurrencyTypeTN> currencyObjects = product.getAllowedCurrencies();
            String currencies = "";

            for (int i = 0; i < currencyObjects.size(); i++) {
                currencies = currencies
                        + (i == currencyObjects.size() - 1 ? currencyObjects
                                .get(i).getAlphanumericCode()
                                : currencyObjects.get(i).getAlphanumericCode()
                                        + ", ");
            }

            final SimpleTimePeriodTN minPeriod = product.getMinimalTermPeriod();
            final SimpleTimePeriodTN maxPeriod = product.getMaximalTermPeriod();

            adapter.addItem(new TextResourceViewProvider(this,
                    R.string.property_info_title));

            adapter.addItem(new ResultListItem(getString(R.string.property_currencies),
                    currencies, 0));
            adapter.addItem(new ResultListItem(
                    getString(R.string.property_overdraft_min_credit), FormatHelper
                            .formatAmount(product.getMinimalAmount().getAmount())
                            + " " + product.getPrimaryCurrency().getAlphanumericCode(),
                    0));
            adapter.addItem(new ResultListItem(
                    getString(R.string.property_overdraft_max_credit),
                    FormatHelper.formatAmount(product.getMaximalAmount().getAmount()) + " "
                            + product.getPrimaryCurrency().getAlphanumericCode(), 0));
            // The same 999 rule as for credit facilities selects the indefinite term text.
            if (maxPeriod.getPeriod() == 999 || minPeriod.getPeriod() == 999) {
                adapter.addItem(new ResultListItem(getString(R.string.property_term),
                                getString(R.string.property_term_indefinetly),
                                0));
            } else if (minPeriod.getPeriod().intValue() == maxPeriod.getPeriod().intValue()) {
                adapter.addItem(new ResultListItem(getString(R.string.property_term),
                        maxPeriod.getPeriod() + " "
                                + getPeriodUnitLabel(getActivity(),
                                        maxPeriod.getUnitOfTime()),
                        0));
            } else {
                adapter.addItem(new ResultListItem(getString(R.string.property_term),
                      minPeriod.getPeriod() + " "
                              + getPeriodUnitLabel(getActivity(),
                                minPeriod.getUnitOfTime())
                              + " - "
                              + maxPeriod.getPeriod()
                              + " "
                              + getPeriodUnitLabel(getActivity(),
                                maxPeriod.getUnitOfTime()),
                          0));
            }

            addInterestRates(product.getBasicInterestRate(), null);

            if (enabled) {
                adapter.addItem(new ResultListItem("", getString(R.string.file_this_link), 3));
            }
            adapter.addItem(new OfferInfoItem(ProductDetailFragment.this,
                    R.string.property_rates_title, false));

            populateList();

        }
    }

    /**
     * Handles dialog choices: -3 opens the product catalogue and -4 removes this campaign's cached
     * image before opening the dashboard.
     */
    @Override
    public final void onChoice(final int code) {
        switch (code) {

            case -3:

                final Intent i = new Intent(getActivity(), ProductCatalogueActivity.class);
                getActivity().startActivity(i);

                break;

            case -4:
                // The cache file holds one serialized ImageStore; it is read fully, the image for
                // this campaign and login state is removed, and the file is deleted and rewritten
                // with the updated store.
                File RCIFile = new File(getActivity().getCacheDir(), "campaign_images");

                if (RCIFile.exists()) {
                    ObjectInputStream ois = null;
                    FileInputStream fis = null;
                    FileOutputStream fos = null;
                    try {

                        fis = new FileInputStream(RCIFile);
                        ois = new ObjectInputStream(fis);

                        ImageStore imageStore = (ImageStore) ois
                                .readObject();

                        imageStore.removeImage(campaignId, loggedIn);
                        ois.close();
                        fis.close();

                        // The dashboard opens only after a successful rewrite; a failed delete
                        // shows a toast and stays on this screen, and any read or write exception
                        // is printed with no navigation.
                        if (RCIFile.delete()) {

                            File rawBitmapFile = new File(getActivity().getCacheDir(),
                                    "campaign_images");

                            rawBitmapFile.createNewFile();

                            fos = new FileOutputStream(
                                    rawBitmapFile);
                            ObjectOutputStream oos = new ObjectOutputStream(
                                    fos);
                            oos.writeObject(imageStore);
                            oos.close();
                            fos.close();
                            openDashboard();
                        } else {
                            Toast.makeText(getActivity(), "Not deleted", Toast.LENGTH_SHORT).show();
                        }

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // The streams may already be closed by the try block; closing them again
                        // covers the exception paths.
                        if (ois != null) {
                            try {
                                ois.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    // Without a cache file there is nothing to remove, so the dashboard opens
                    // directly.
                    openDashboard();
                }
                break;
        }
    }


    /**
     * Handles replacement requests by code: 1 returns to the welcome screen with
     * FLAG_ACTIVITY_CLEAR_TOP, 3 starts current account opening for request code 0x4, and 6
     * records a customer rejection for this campaign.
     */
    @Override
    public final void onReplacementRequested(final int code) {
        switch (code) {
            case 1: {
                final Intent intent = new Intent(
                        getActivity(), WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            }
            case 3: {
            	final Intent intent = new Intent(
                        getActivity(), CurrentAccountOpeningActivity.class)
                                .putExtra("EXTRA_CA_OPENING", true);
            	startActivityForResult(intent, 0x4);
            	break;
            }
            case 6: {

                // Only the channel, the "customer-rejection" response, the customer id and the
                // campaign id are set; a successful result reaches the CommandResultTN handler.
                new CaptureCampaignResponseTask()
                        .withArguments(null, null, "mobile",
                                "customer-rejection", null,
                                AppPreferences.getCustomerId(getActivity()), campaignId,
                                null,
                                null, null, false)
                        .execute(getChildFragmentManager());

                break;
            }

        }
    }


    /**
     * Errors routed here are always reported as handled; only server errors show the
     * synchronisation dialog, and no rows are built either way.
     */
    @Override
    public final boolean handleError(final ClientException exception) {
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.dialog_popup_synchronisation_error_title), getString(R.string.dialog_powerful_system));
            return true;
        }
        return true;
    }

    /**
     * Works like formatRange for term ranges but without number formatting and followed by the
     * given label: "(12,24]" gives "13 - 24", "[12,24)" gives "12 - 23" and "(0,12)" gives "1 -
     * 11". Every "M" is removed first, and a value without a comma throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String formatTermRange(String period, String label) {
        period = period.replace("M", "");
        String range = "";

        final String[] bounds = period.split(",");

        if (bounds[0].startsWith("(") && bounds[1].endsWith("]")) {

            final String lStr = bounds[0].replace("(", ""), hStr = bounds[1]
                    .replace("]", "");
            final int l = Integer.parseInt(lStr) + 1;
            // The upper bound is used as written, without parsing.
            final String min = String.valueOf(l), max = hStr;

            range = min + " - " + max;
        } else if (bounds[0].startsWith("[") && bounds[1].endsWith("]")) {

            final String lStr = bounds[0].replace("[", ""), hStr = bounds[1]
                    .replace("]", "");
            // Only this closed case strips spaces before parsing, so "[ 1, 12]" gives "1 - 12".
            final String newStrL = lStr.replace(" ", "");
            final String newStrH = hStr.replace(" ", "");
            final int l = Integer.parseInt(newStrL), h = Integer
                    .parseInt(newStrH);

            range += l + " - " + h;
        } else if (bounds[0].startsWith("[") && bounds[1].endsWith(")")) {

            final String lStr = bounds[0].replace("[", ""), hStr = bounds[1]
                    .replace(")", "");
            final int h = Integer.parseInt(hStr) - 1;
            // The lower bound is kept as text while the open upper bound is reduced by one.
            final String min = lStr, max = String.valueOf(h);

            range = min + " - " + max;

        } else {

            final String lStr = bounds[0].replace("(", ""), hStr = bounds[1]
                    .replace(")", "");
            final int l = Integer.parseInt(lStr) + 1, h = Integer
                    .parseInt(hStr) - 1;
            final String min = String.valueOf(l), max = String.valueOf(h);

            range = min + " - " + max;

        }

        range += " " + label;
        return range;
    }

}
