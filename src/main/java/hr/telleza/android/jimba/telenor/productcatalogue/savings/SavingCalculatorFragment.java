/*
 * Runs the savings calculator screen for a term or demand deposit product. bindViews reads the
 * product from the arguments, puts the amount, currency and period inputs in a list header and
 * sets the amount limits. The quick-offer button checks the amount and starts a calculation
 * request. The result arrives in onResult, which fills the list with rate, tax and payout rows,
 * shows the footer and keeps the calculation; the amount watcher and currency listener clear those
 * rows again. From the footer the user either continues to a confirm-offer screen after account
 * and balance checks, or returns to the product catalogue. Dialog button ids come back through
 * onChoice and onReplacementRequested.
 */
package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.myaccounts.items.GroupLabelRow;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.PreloginProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.ResultListItem;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductType;
import hr.telleza.android.jimba.telenor.registration.CurrentAccountOpeningActivity;
import hr.telleza.android.jimba.telenor.selfcare.virtualinbox.NewMessageActivity;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.IDataObject;
import hr.telleza.android.utils.StringUtils;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.GroupLabel;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateSavingOfferFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CalculateSavingOfferResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SavingOfferTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SavingOfferResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductApplicationItemsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTypeTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DemandDepositProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductApplicationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SavingCalculationExtendedTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermDepositProductTN;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements every listener and result callback itself, so click, slider, dialog and loader events
 * all land on this one instance and share its fields.
 */
public final class SavingCalculatorFragment extends TelenorFragment
    implements View.OnClickListener, AdapterView.OnItemClickListener,
    SeekBar.OnSeekBarChangeListener, ChoiceListener, ButtonListener,
    CalculateSavingOfferResultHandler, SavingOfferResultHandler,
    ProductApplicationItemsErrorHandler, ProductApplicationItemsResultHandler {
  /**
   * Argument keys written by newInstance and read back in bindViews.
   */
  private static final String EXTRA_PRODUCT_KIND = "EXTRA_PRODUCT_KIND";
  private static final String EXTRA_PRODUCT = "EXTRA_PRODUCT";
  private static final String LOGGED_IN = "logged_in";
  private static final String CAMPAIGN = "campaign";
  private static final String EXTRA_PRODUCT_CAMPAIGN_ID = "EXTRA_PRODUCT_CAMPAIGN_ID";
  /**
   * Application kind matched, ignoring case, in handleResult when counting deposit applications.
   */
  private static final String applicationType = "depositapplication";

  private String productKind;
  /**
   * Campaign id from the arguments, sent with calculation requests only when campaign is null.
   */
  private String campaignId;
  private IDataObject product;
  private boolean loggedIn;
  private CampaignOfferInfoTN campaign;

  private ViewGroup headerView;
  /**
   * Package-visible so AmountTextWatcher and SpinnerItemSelectedListener can hide it; it holds the
   * prod_tap_calc and prod_tap_open buttons and stays hidden until onResult shows it.
   */
  ViewGroup footerView;
  private ListView listView;
  private CoolAmountLabelEdit amountEdit;
  private SeekBar amountSeekBar;
  private Spinner currencySpinner;
  private Spinner periodSpinner;
  private Drawable periodSpinnerBackground;
  private Drawable currencySpinnerBackground;

  /**
   * Amount and currency code of the latest quick-offer request, read again when rendering results,
   * checking the balance and opening the offer.
   */
  private CurrencyTN currency;
  /**
   * Period of the latest request; for demand deposits it stays at the default of 0 months.
   */
  private SimpleTimePeriodTN timePeriod;

  /**
   * Last rendered calculation; null until onResult stores it, and without it openIndicativeOffer
   * opens nothing unless the active-deposit warning applies.
   */
  private SavingCalculationExtendedTN calculation;
  private String productNumber;
  /**
   * Amount limits used by validation and the slider; setAmountRange always replaces the minimum
   * but replaces the maximum only when the product gives a non-zero one.
   */
  private Double minAmount = 0.00;
  private Double maxAmount = 20000000.00;

  /**
   * Workitem numbers of the deposit applications counted in handleResult.
   */
  private ArrayList applicationIds;
  /**
   * Set by handleResult when the application lookup finds a matching deposit application;
   * openIndicativeOffer then shows a warning instead of the confirm screen.
   */
  private boolean hasActiveDeposits = false;
  /**
   * Package-visible for the input listeners; holds the result rows built in onResult.
   */
  ItemAdapter adapter;
  private PiwikEventTN piwikEvent;

  /**
   * Packs the inputs into the fragment arguments so they are kept when the fragment is re-created;
   * bindViews reads them back.
   */
  public static SavingCalculatorFragment newInstance(String productKind,
      IDataObject product, boolean loggedIn, CampaignOfferInfoTN campaign,
      String productCampaignId) {
    final SavingCalculatorFragment f = new SavingCalculatorFragment();
    final Bundle args = new Bundle();
    args.putString(EXTRA_PRODUCT_KIND, productKind);
    args.putParcelable(EXTRA_PRODUCT, product);
    args.putBoolean(LOGGED_IN, loggedIn);
    args.putParcelable(CAMPAIGN, campaign);
    args.putString(EXTRA_PRODUCT_CAMPAIGN_ID, productCampaignId);
    f.setArguments(args);
    return f;
  }

  /**
   * Builds a rate label from the formatted percent followed by one of two pairs of string
   * resources, chosen by hasKS; onResult always passes false, which gives the interest pair.
   */
  public static String formatAmountLabel(Context context, Double from,
      Boolean hasKS) {
    if (!hasKS) {
      return FormatHelper.formatPercent(from) + " " +
          context.getString(R.string.prod_price_interest) + ", " +
          context.getString(R.string.zero_kamata);
    }
    return FormatHelper.formatPercent(from) + " "
        + context.getString(R.string.part_st_rate) + ", "
        + context.getString(R.string.prod_price_impact);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.sav_calculator;
  }

  @Override
  protected void bindViews(View v) {
    // Reset on every view creation so the flag from an earlier lookup does not carry over.
    hasActiveDeposits = false;
    Bundle args = getArguments();
    if (args != null) {
      productKind = args.getString(EXTRA_PRODUCT_KIND);
      product = args.getParcelable(EXTRA_PRODUCT);
      loggedIn = args.getBoolean(LOGGED_IN);
      campaign = args.getParcelable(CAMPAIGN);
      campaignId = args.getString(EXTRA_PRODUCT_CAMPAIGN_ID);
    }
    // Missing product arguments close the host activity.
    if (productKind == null || product == null) {
      getActivity().finish();
    }
    if (ProductType.TERM_DEPOSIT.equals(productKind)) {
      getActivity().setTitle(R.string.prod_term_savings_calc);
    } else {
      getActivity().setTitle(R.string.prod_saving_calculator);
    }
    listView = v.findViewById(R.id.prod_items);
    listView.setDividerHeight(0);
    listView.setDivider(null);
    listView.setOnItemClickListener(this);

    final LayoutInflater li = getActivity().getLayoutInflater();

    // The input form is the list header, so it scrolls together with the result rows.
    headerView = (ViewGroup) li.inflate(R.layout.sav_calculator_header,
        listView, false);
    listView.addHeaderView(headerView);

    footerView = (ViewGroup) li.inflate(R.layout.sav_calculator_footer,
        listView, false);
    // Stays hidden until onResult shows it, so the footer buttons can only be reached once a
    // calculation is on screen.
    footerView.setVisibility(View.GONE);
    listView.addFooterView(footerView);

    amountEdit = headerView.findViewById(R.id.prod_calc_amount);
    // Any edit of the amount drops the shown result, since it no longer matches the input.
    amountEdit.addTextChangedListener((new AmountTextWatcher(this)));

    currencySpinner = headerView.findViewById(R.id.prod_calc_currency);
    currencySpinnerBackground = currencySpinner.getBackground();
    // Picking another currency drops the shown result for the same reason.
    currencySpinner.setOnItemSelectedListener(
        new SpinnerItemSelectedListener(this));

    amountSeekBar = headerView.findViewById(R.id.prod_slider);
    // Default slider range, kept when the product gives no maximum; setAmountRange may replace it
    // below.
    amountSeekBar.setMax(100000);
    // Slider positions become amounts in onProgressChanged.
    amountSeekBar.setOnSeekBarChangeListener(this);

    periodSpinner = headerView.findViewById(R.id.prod_period);
    periodSpinnerBackground = periodSpinner.getBackground();

    adapter = new ItemAdapter(getActivity());
    adapter.setViewTypeCount(3);
    listView.setAdapter(adapter);

    // The header button starts a calculation; the footer buttons continue with it or go back to
    // the catalogue.
    Button button = headerView.findViewById(R.id.prod_quick_offer);
    button.setOnClickListener(this);

    button = footerView.findViewById(R.id.prod_tap_calc);
    button.setOnClickListener(this);

    button = footerView.findViewById(R.id.prod_tap_open);
    button.setOnClickListener(this);

    if (ProductType.TERM_DEPOSIT.equals(productKind)) {
      final GroupLabel labelAmount = v.findViewById(R.id.grp_label);
      labelAmount.setLabelTextRes(R.string.prod_term_savings_enter_data);

      // The cast relies on productKind matching the product's type.
      final TermDepositProductTN tdp = (TermDepositProductTN) product;
      productNumber = tdp.getProductNumber();

      // Currencies and amount limits come from the product itself.
      fillCurrencySpinner(tdp.getAllowedCurrencies(),
          tdp.getPrimaryCurrency());
      setAmountRange(tdp.getMinimalAmount(), tdp.getMaximalAmount());

      final List<SimpleTimePeriodTN> timePeriodsTN = new ArrayList<>();
      SimpleTimePeriodTN stp;
      // Equal minimal and maximal periods give a single choice, the maximal period object itself.
      if (tdp.getMinimalTermPeriod().getPeriod().intValue() ==
          tdp.getMaximalTermPeriod().getPeriod().intValue()) {
        timePeriodsTN.add(tdp.getMaximalTermPeriod());
      } else {
        // Otherwise there is one entry per whole period from minimum to maximum inclusive, all in
        // the maximal period's unit; e.g. 3 to 6 months gives 3, 4, 5 and 6 months.
        for (int i = tdp.getMinimalTermPeriod().getPeriod();
             i <= tdp.getMaximalTermPeriod().getPeriod().intValue(); i++) {
          stp = new SimpleTimePeriodTN();
          stp.setPeriod(i);
          stp.setUnitOfTime(tdp.getMaximalTermPeriod().getUnitOfTime());
          timePeriodsTN.add(stp);
        }
      }

      final TimePeriodAdapter timePeriodAdapter =
          new TimePeriodAdapter(this, getActivity(),
              R.layout.spinner_white, timePeriodsTN);
      periodSpinner.setAdapter(timePeriodAdapter);

      // In demo mode the slider starts at step 300, which onProgressChanged turns into minAmount
      // plus 30000 in the amount field.
      if (AppPreferences.isInDemo(getActivity())) {
        amountSeekBar.setProgress(300);
      }
    } else if (ProductType.DEMAND_DEPOSIT.equals(productKind)) {
      final GroupLabel labelAmount = v.findViewById(R.id.grp_label);
      labelAmount.setLabelTextRes(R.string.prod_term_savings_enter_data);
      // Demand deposits have no term, so the term label is hidden and the period spinner gets no
      // adapter; their requests use the default period.
      v.findViewById(R.id.lbl_termLabel).setVisibility(View.GONE);

      final DemandDepositProductTN ddp = (DemandDepositProductTN) product;
      productNumber = ddp.getProductNumber();
      fillCurrencySpinner(ddp.getAllowedCurrencies(),
          ddp.getPrimaryCurrency());
      setAmountRange(ddp.getMinimalAmount(), ddp.getMaximalAmount());
    }
  }

  /**
   * The slider moves in steps of 100, so its maximum is the amount maximum divided by 100, plus
   * one; e.g. a maximum of 50000 gives 501. A zero maximum keeps the current maxAmount and slider
   * range.
   */
  private void setAmountRange(final double from, final double to) {
    minAmount = from;
    if (to != 0.0) {
      maxAmount = to;
      amountSeekBar.setMax(maxAmount.intValue() / 100 + 1);
    }
  }

  /**
   * Puts the primary currency first, then each allowed code that differs from it, in list order; a
   * null list leaves only the primary. E.g. primary EUR with allowed RSD, EUR, USD gives EUR, RSD,
   * USD.
   */
  private void fillCurrencySpinner(final List currencies,
      final String primaryCurrency) {
    final List<String> currencyCodes = new ArrayList<>();
    currencyCodes.add(primaryCurrency);
    if (currencies != null) {
      for (Object aCurrency : currencies) {
        final String currencyCode = ((CurrencyTypeTN) aCurrency).getAlphanumericCode();
        if (!currencyCode.equals(primaryCurrency)) {
          currencyCodes.add(currencyCode);
        }
      }
    }

    final ArrayAdapter<String> currencyAdapter =
        new ArrayAdapter<>(getActivity(),
            R.layout.spinner_white, currencyCodes);
    currencyAdapter.setDropDownViewResource(
        R.layout.spinner_dropdown_white);
    currencySpinner.setAdapter(currencyAdapter);
  }

  /**
   * Request code 4 is the one used to start account opening in onReplacementRequested; coming back
   * from it goes to the product catalogue whatever the result code.
   */
  @Override
  public void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 4) {
      openProductCatalogue();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.prod_quick_offer:
        // The calculate action is tracked only if the tracker has an event configured for it.
        piwikEvent = PiwikTracker.getInstance().findEvent(
            TrackingCategory.PRODUCT_CATALOGUE.toString(), "CalculateAction");
        if (piwikEvent != null) {
          PiwikTracker.getInstance().trackEvent(getActivity().getApplication(),
              piwikEvent.getLevel1(), piwikEvent.getLevel2());
        }

        final Double amount = amountEdit.
            getAmountAsDouble(0.00);
        final String moneyCode = (String) currencySpinner.getSelectedItem();
        boolean dataOk = true;

        // Empty text or a zero amount stops here with an error dialog.
        if (StringUtils.length(amountEdit.getText().toString()) == 0 ||
            amount.equals(0.00)) {
          MessageDialog.show(getFragmentManager(), getString(R.string.dlg_title_error),
              getString(R.string.prod_warn_saving_offer));
          return;
        }

        // An amount out of range stops with a dialog that names the limit and the selected
        // currency. The one exception is product number AvistaEnvelopeFCY, which skips both limit
        // checks when it is above the maximum.
        if (amount > this.maxAmount) {
          if (!productNumber.equalsIgnoreCase("AvistaEnvelopeFCY")) {
            MessageDialog.show(getFragmentManager(), getString(R.string.dlg_title_error),
                getString(R.string.prod_warn_saving_offer_max, FormatHelper.
                    formatAmount((Number) this.maxAmount) + " " + moneyCode));
            return;
          }
        } else if (amount < this.minAmount) {
          MessageDialog.show(getFragmentManager(), getString(R.string.dlg_title_error),
              getString(R.string.prod_warn_saving_offer_min,
                  FormatHelper.formatAmount((Number) this.minAmount) + " " + moneyCode));
          return;
        }

        if (amountEdit.getText().toString().length() == 0) {
          amountEdit.showError(getString(R.string.prod_saving_calc_empty_amount));
          dataOk = false;
        } else {
          double taxAmount = amountEdit.getAmountAsDouble(0.0);
          if (taxAmount == 0.0) {
            amountEdit.showError(getString(R.string.prod_saving_calc_amnt_zero));
            dataOk = false;
          }
        }

        if (dataOk) {
          // Kept in fields so that onResult and the footer actions use this request's values.
          currency = new CurrencyTN(moneyCode, amount);
          // Default for demand deposits, which have no period choices.
          timePeriod = new SimpleTimePeriodTN(0, "M");//DEFAULT
          if (ProductType.TERM_DEPOSIT.equals(productKind)) {
            // The selected item is the adapter's own object, so setting its unit below also
            // changes that spinner entry. Either spelling of days, months or years becomes D, M or
            // Y; any other unit is left as it is.
            timePeriod = (SimpleTimePeriodTN) periodSpinner.getSelectedItem();
            if (timePeriod.getUnitOfTime().equalsIgnoreCase("days") ||
                timePeriod.getUnitOfTime().equalsIgnoreCase("dani")) {
              timePeriod.setUnitOfTime("D");
            } else if (timePeriod.getUnitOfTime().equalsIgnoreCase("months") ||
                timePeriod.getUnitOfTime().equalsIgnoreCase("meseci")) {
              timePeriod.setUnitOfTime("M");
            } else if (timePeriod.getUnitOfTime().equalsIgnoreCase("years") ||
                timePeriod.getUnitOfTime().equalsIgnoreCase("godina")) {
              timePeriod.setUnitOfTime("Y");
            }
          }
          // Logged-in users send their stored customer id, or an empty string when none is saved;
          // otherwise SavingOfferTask sends no id. Both use the campaign's id when a campaign was
          // passed, else campaignId.
          if (UserSession.requireSession().isInitialized()) {
            final String customerNumber = AppPreferences.getCustomerId(getActivity());
            (new CalculateSavingOfferFragment()).setParameters(currency,
                timePeriod, productNumber,
                customerNumber == null ? "" : customerNumber, productKind,
                campaign == null ? campaignId : campaign.getCampaignId()).execute(getChildFragmentManager());
          } else {
            new SavingOfferTask().setParameters(currency, timePeriod,
                productNumber, "", productKind,
                campaign == null ? campaignId : campaign.getCampaignId()).execute(getChildFragmentManager());
          }
        }
        break;
      case R.id.prod_tap_calc:
        // Continuing needs a session; without one, a register-or-login dialog is shown instead.
        if (UserSession.requireSession().isInitialized()) {
          // Look up the available RSD balance of the primary account
          final AccountTN primaryAccount = UserSession.requireSession().getPrimaryAccount();
          BalanceTN rsdBalance = null;
          if (primaryAccount != null) {
            final List<BalanceTN> balances =
                TelenorUtils.filterBalancesByCurrency(
                    primaryAccount.getBalances().getBalances(),
                    BalanceType.AVAILABLE_BALANCE.toString());
            // Takes the first RSD entry among the available balances. rsdBalance stays null when
            // there is none or no primary account, which skips the funds check below.
            for (BalanceTN balanceTN : balances) {
              if (balanceTN.getCurrency().getCode().equals("RSD")) {
                rsdBalance = balanceTN;
                break;
              }
            }
          }
          // Account checks run before the funds check: no account, and then an inactive primary
          // account, each end with an alert.
          if (UserSession.requireSession().isProspectiveNoAccounts()
              || UserSession.requireSession().hasNoPrimaryAccount()) {
            MessageDialog.show(getFragmentManager(), getString(R.string.dlg_title_alert),
                getString(R.string.prod_warn_no_account));
          } else if (!UserSession.requireSession().isPrimaryAccountActive()) {
            MessageDialog.show(getFragmentManager(), getString(R.string.dlg_title_alert),
                getString(R.string.prod_warn_blocked_account));
          } else {
            // Only products other than demand deposits check funds.
            if (!ProductType.DEMAND_DEPOSIT.getCode().equals(productKind)) {
              // currency was set by the quick-offer request whose result made this footer button
              // visible. Outside demo mode, an amount above the RSD available amount stops here;
              // e.g. 60000 requested against 50000 available is refused.
              if (!AppPreferences.isInDemo(getActivity()) && rsdBalance != null
                  && currency.getAmount() > rsdBalance.getCurrency().
                  getAmount()) {
                MessageDialog.show(getFragmentManager(), getString(R.string.dlg_title_alert),
                    getString(R.string.prod_warn_expected_dep));
                return;
              } else {
                openIndicativeOffer();
              }
            } else {
              openIndicativeOffer();
            }
          }
        } else {
          // The positive button label depends on whether an account opening is already stored;
          // button ids and getTag() go to the dialog so its answer can reach this fragment's
          // callbacks.
          if (TelenorUtils.getTelenorApp(getActivity()).getAccountOpening() == null) {
            MessageChoiceDialog.show(getFragmentManager(), getString(R.string.prod_saving_calc),
                getString(R.string.prod_msg_register_saving),
                getString(R.string.msgbtn_open_account), 1,
                getString(R.string.btn_login), -1, getTag());
          } else {
            MessageChoiceDialog.show(getFragmentManager(), getString(R.string.prod_saving_calc),
                getString(R.string.prod_msg_register_saving),
                getString(R.string.inopen_account), 1,
                getString(R.string.btn_login), -2, getTag());
          }
        }
        break;
      case R.id.prod_tap_open:
        openProductCatalogue();
        break;
    }
  }


  /**
   * Choice id 1 goes to the welcome screen with CLEAR_TOP; other ids are ignored here.
   */
  @Override
  public void onChoice(int chooserId) {
    if (chooserId == 1) {
      final Intent intent = new Intent(getActivity(), WelcomeActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }
  }

  /**
   * Routes dialog button ids: 1 goes to the welcome screen; 3, the OK of the active-deposit
   * warning, starts account opening with request code 4; 5 reloads the profile's product
   * applications, whose result arrives in handleResult; -1 returns to the catalogue.
   */
  @Override
  public void onReplacementRequested(int buttonId) {
    switch (buttonId) {
      case 1:
        final Intent welcomeIntent = new Intent(getActivity(), WelcomeActivity.class);
        welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(welcomeIntent);
        break;
      case 3:
        final Intent intent = new Intent(getActivity(),
            CurrentAccountOpeningActivity.class);
        intent.putExtra("EXTRA_CA_OPENING",
            true);
        startActivityForResult(intent, 4);
        break;
      case 5:
        // Cleared before the reload so that only the new lookup can set it.
        hasActiveDeposits = false;
        new ProductApplicationItemsLoader()
            .setFilters(UserSession.requireSession().
                getProfile().getId(), "",
                50, 0, "", "")
            .execute(getChildFragmentManager());
        break;
      case -1:
        openProductCatalogue();
        break;
    }
  }

  /**
   * Chooses the logged-in or pre-login catalogue by session state and clears the activities above
   * it.
   */
  private void openProductCatalogue() {
    final Class catalogueClass = UserSession.
        requireSession().isInitialized()
        ? ProductCatalogueActivity.class
        : PreloginProductCatalogueActivity.class;
    final Intent intent = new Intent(getActivity(), catalogueClass);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  /**
   * When deposit applications were found, shows a warning with OK id 3 and cancel id -3. Otherwise
   * it opens the confirm screen with the host activity's extras plus the amount, period, product
   * number and calculation. With no stored calculation nothing happens.
   */
  private void openIndicativeOffer() {
    if (hasActiveDeposits) {
      MessageChoiceDialog.show(getChildFragmentManager(),
          getString(R.string.prod_warn_saving_offer_title),
          getString(R.string.prod_warn_saving_offer_text),
          getString(R.string.msgbtn_ok), 3,
          getString(R.string.btn_cancel), -3, true,
          "NewSavingCalculatorFragment");
    } else {
      if (calculation != null) {
        final Intent intent = new Intent(getActivity(),
            NewSavingConfirmOfferActivity.class);
        intent.putExtras(getActivity().getIntent().getExtras());
        intent.putExtra("EXTRA_SAVINGS_AMOUNT", currency);
        intent.putExtra("EXTRA_SAVINGS_TIME_PERIOD", timePeriod);
        intent.putExtra("EXTRA_SAVINGS_PRODUCT_NUMBER", productNumber);
        intent.putExtra("EXTRA_SAVINGS_CALCULATION", calculation);
        startActivity(intent);
      }
    }
  }

  /**
   * Returns false for every error.
   */
  @Override
  public boolean handleProductApplicationError(ClientException ex) {
    return false;
  }

  /**
   * Counts the profile's deposit applications whose status is one of the listed values, compared
   * ignoring case, and keeps their workitem numbers. It then sets hasActiveDeposits from the count
   * and runs openIndicativeOffer again. E.g. one deposit application in AMLWaiting plus one of
   * another kind gives a count of 1, so the warning dialog appears.
   */
  @Override
  public void handleResult(final ProductApplicationItemsTN result) {
    ArrayList<ProductApplicationTN> list = result.getItems();
    applicationIds = new ArrayList<>();
    int size = 0;
    if (list.size() > 0) {
      for (ProductApplicationTN entry : list) {
        if (entry.getKind().equalsIgnoreCase(applicationType)) {
          String applicationState = entry.getStatus();
          if (applicationState.equalsIgnoreCase("AMLWaiting") ||
              applicationState.equalsIgnoreCase("AMLManual") ||
              applicationState.equalsIgnoreCase("Proposed") ||
              applicationState.equalsIgnoreCase("WaitingForDataCheck") ||
              applicationState.equalsIgnoreCase("WaitingShipment") ||
              applicationState.equalsIgnoreCase("ShipmentInitiated") ||
              applicationState.equalsIgnoreCase("Active") ||
              applicationState.equalsIgnoreCase("canceled") ||
              applicationState.equalsIgnoreCase("expired") ||
              applicationState.equalsIgnoreCase("rejected") ||
              applicationState.equalsIgnoreCase("accepted")) {
            size += 1;
            applicationIds.add(entry.getWorkitemNumber());
          }
        }
      }
    } else {
      hasActiveDeposits = false;
    }
    if (size > 0) {
      hasActiveDeposits = true;
    } else {
      hasActiveDeposits = false;
    }
    openIndicativeOffer();
  }

  /**
   * Forwards to onResult, so a calculation delivered through either result callback is rendered
   * the same way.
   */
  @Override
  public void handleResult(SavingCalculationExtendedTN result) {
    onResult(result);
  }

  /**
   * Rebuilds the list from scratch: a header, interest rate, effective rate, tax, net interest,
   * payout and product-specific info rows, then shows the footer. A null result changes nothing.
   */
  @Override
  public void onResult(SavingCalculationExtendedTN result) {
    if (result == null) {
      return;
    }
    // The payout row names a month count: 12 for demand deposits, or the selected period number
    // for term deposits, whatever its unit.
    int months = 12;
    if (ProductType.TERM_DEPOSIT.equals(productKind)) {
      months = timePeriod.getPeriod();
    }

    adapter.clear();
    adapter.addItem(new GroupLabelRow(R.string.term_and_conditions));
    adapter.addItem(new ResultListItem(getString(R.string.prod_saving_interest),
        formatAmountLabel(getActivity(), result.getInterestRate(), false), 0));

    adapter.addItem(new ResultListItem(getString(R.string.prod_saving_earned),
        formatAmountLabel(getActivity(), result.getEffectiveInterestRate(), false), 0));

    adapter.addItem(new ResultListItem(getString(R.string.prod_saving_tax),
        FormatHelper.formatCurrency(
            new CurrencyTN(currency.getCode(), result.getTaxAmount())).toString(), 0));
    // Net interest is interest minus tax, in the request's currency; e.g. 1000 interest with 150
    // tax shows 850.
    adapter.addItem(new ResultListItem(getString(R.string.zero_prod_net),
        FormatHelper.formatCurrency(
            new CurrencyTN(currency.getCode(), result.getInterestAmount() - result.getTaxAmount())).toString(), 0));
    adapter.addItem(new ResultListItem(String.format(
        getString(R.string.prod_saving_after_months),
        months),
        FormatHelper.formatCurrency(
            new CurrencyTN(currency.getCode(), result.getPayoutAmount())).toString(), 0));

    if (ProductType.DEMAND_DEPOSIT.equals(productKind)) {
      adapter.addItem(new ResultListItem(getString(R.string.first_third_party_saving),
          "", 0));
      adapter.addItem(new ResultListItem(getString(R.string.demand_deposit_info),
          "", 0));
    } else {
      String infoText = getString(AppPreferences.isInDemo(getActivity()) ?
          R.string.prod_saving_multiple_times :
          R.string.prod_saving_once);
      adapter.addItem(new ResultListItem(infoText, "", 0));
    }

    // The footer buttons become usable only now that a result is listed.
    footerView.setVisibility(View.VISIBLE);
    adapter.notifyDataSetChanged();

    // Stored last, so calculation is non-null only once its rows are on screen.
    calculation = result;
  }

  /**
   * Acts on the third ResultListItem argument: 1 opens a new message screen and 2 opens the
   * savings info web page. Every row built in onResult uses 0, so clicking those rows does
   * nothing.
   */
  @Override
  public void onItemClick(AdapterView<?> listView, View view, int position,
      long id) {
    final ResultListItem item = (ResultListItem) listView.getItemAtPosition(
        position);
    switch (item.getCount()) {
      case 1:
        startActivity(new Intent(getActivity(),
            NewMessageActivity.class));
        break;
      case 2:
        startActivity(TelenorUtils.createWebIntent(getString(R.string.url_savings_full_info)));
        break;
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
      boolean fromUser) {

    // Each slider step adds 100 to minAmount, capped at maxAmount. E.g. minAmount 500 at step 3
    // gives 800; with a maximum of 50000 the last step, 501, gives 50600, which is capped to
    // 50000.
    Double newVal = minAmount +
        progress * 100.0;

    if (newVal > maxAmount) {
      newVal = maxAmount;
    }
    this.amountEdit.setAmount(newVal);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    // do nothing, mandatory SeekBar listener
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    // do nothing, mandatory SeekBar listener
  }

}
