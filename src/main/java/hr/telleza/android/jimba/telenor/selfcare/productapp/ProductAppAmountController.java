/*
 * Runs the amount step of a product application modification row. initView wires the amount field,
 * its keypad, the slider and the buttons. bindItem then fills them from the bound item and from
 * the host activity's request, proposal and product data. bindItem also writes shared fields on
 * host.activity (creditAmount, overdraftAmount, limitAmount, calcDone, pendingRequest) that
 * onValidationSucceeded reads later, so a bind must happen before the amount is confirmed.
 * Pressing accept either runs the Validator, whose success callback range-checks the amount and
 * calls submitRequest, or goes straight to dialogs, a refresh or submitRequest; cancel opens a
 * separate cancel screen.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.custom.DottedSeekBar;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountDetailsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.InstallmentPlanLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.WorkitemAcceptLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CreditFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ModificationRequestTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.OverdraftFacilityProductTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TermLoanProductTN;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

import org.jraf.android.backport.switchwidget.Switch;

final class ProductAppAmountController implements View.OnClickListener, ValidationListener, ItemViewHolder {
    private LinearLayout inputLayout;
    private RelativeLayout sliderContainer;
    private TextView availableLimitText;
    private TextView maxLimitText;
    private FontButton cancelButton;
    private FontButton confirmButton;
    private FontTextView titleText;

    /**
     * Package-private so ProductAppAmountDismissListener can read the typed amount and write a
     * clamped one back.
     */
    CoolAmountEdit amountEdit;
    DottedSeekBar dottedSeekBar;
    FontTextView currencyText;
    private TextView sliderLabel;

    /**
     * Row item this controller serves. Its activity holds the shared application state. Its
     * request, when not null, is the modification request whose current and new amounts bound the
     * input.
     */
    final ProductAppModificationItem host;

    private Validator amountValidator;

    /**
     * Loaded once in the constructor by loadAcceptedAmount for the application's customer id;
     * onClick compares it with maxAmount for decrease types.
     */
    CurrencyTN currency;
    /**
     * New amount of the host's request, or 0 when there is no request or no new amount object;
     * used only as the ceiling in onClick's decrease check.
     */
    Double maxAmount;

    /**
     * Created once here but attached to the slider only in bindItem's cancelable branch.
     */
    SeekBar.OnSeekBarChangeListener seekListener;

    ProductAppAmountController(ProductAppModificationItem host) {
        this.host = host;
        currency = ProductAppContinueProcessActivity.loadAcceptedAmount(host.activity, host.activity.productApp.getCustomerId());
        maxAmount = (host.request != null && host.request.getNewAmount() != null) ? host.request.getNewAmount().getAmount() : 0;
        seekListener = new AmountSeekBarListener(this);
    }

    /**
     * Runs once per inflated view, before any bindItem call, because bindItem and onClick use the
     * views found here.
     */
    @Override
    public final void initView(View v) {
        inputLayout = (LinearLayout) v.findViewById(R.id.app_modification_amount_container);
        titleText = (FontTextView) v.findViewById(R.id.amount_title);
        amountEdit = (CoolAmountEdit) v.findViewById(R.id.app_modification_input_amount);
        // Closing the amount keypad clamps the typed amount and requests a fresh installment plan
        // for it.
        amountEdit.getKeypadPopup().setOnDismissListener(new ProductAppAmountDismissListener(this));
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));

        currencyText = (FontTextView) v.findViewById(R.id.app_modification_input_currency);

        dottedSeekBar = (DottedSeekBar) v.findViewById(R.id.app_modification_amount_seek_bar);
        // Dot radius is a fixed pixel-independent setting of the custom DottedSeekBar, applied
        // before any bind sets max or progress.
        dottedSeekBar.setDotRadius(25);
        sliderContainer = (RelativeLayout) v.findViewById(R.id.app_modification_slider_container);
        availableLimitText = (TextView) v.findViewById(R.id.app_modification_label_credit);
        maxLimitText = (TextView) v.findViewById(R.id.app_modification_label_overdraft);
        sliderLabel = (TextView) v.findViewById(R.id.app_modification_label_amount_selection_status);
        cancelButton = (FontButton) v.findViewById(R.id.app_modification_input_cancel_button);
        cancelButton.setOnClickListener(this);
        confirmButton = (FontButton) v.findViewById(R.id.app_modification_input_accept_button);
        confirmButton.setOnClickListener(this);

        // The lower section is handed to the activity. The switch is looked up only when the
        // application requires a default account, so activity.toggle is not set here otherwise,
        // yet onClick reads it in exactly that case.
        host.activity.contentLayout = (LinearLayout) v.findViewById(R.id.app_modification_low_layout);

        if (host.activity.productApp.getDefaultAccountRequired() != null && host.activity.productApp.getDefaultAccountRequired()) {
            host.activity.toggle = (Switch) v.findViewById(R.id.switch_btn);
            host.activity.contentLayout.setVisibility(View.VISIBLE);
        }

        // This first validator only checks that an amount is present; bindItem replaces it with
        // one that also enforces minimum and maximum bounds.
        amountValidator = new Validator(this);
        amountValidator.setValidationListener(this);
        // The colon is stripped so the field name reads cleanly inside the required-field message.
        String label = host.activity.getString(R.string.label_amount).replace(":", "");
        amountValidator.put(amountEdit, FieldRules.required(host.activity.getString(R.string.validation_field_required, label), true));
    }

    /**
     * Only amount fields get focus and the failure message; failures reported for any other view
     * are ignored.
     */
    @Override
    public void onValidationFailed(View view, Rule<?> validationError) {
        String message = validationError.getFailureMessage();
        if (view instanceof CoolAmountEdit) {
            CoolAmountEdit edit = (CoolAmountEdit) view;
            edit.requestFocus();
            edit.setError(message);
        }
    }

    /**
     * Used for the range checks done after validation passes; unlike onValidationFailed it also
     * sets a drawable from TelenorUtils as the error icon.
     */
    private void showAmountError(CoolAmountEdit edit, String message) {
        edit.requestFocus();
        edit.setError(message, TelenorUtils.getDefaultAvatarDrawable(host.activity.getResources()));
    }

    /**
     * Stores the amount the user accepts on host.activity.acceptedAmount, then starts the backend
     * call that fits the application type named by productApp.getCustomerId(). A type matching no
     * branch and needing no default account only gets acceptedAmount set.
     */
    private void submitRequest() {
        String productType = host.activity.productApp.getCustomerId().toLowerCase();
        // With the input row visible, the typed amount is used, with BigDecimal.ZERO passed as its
        // fallback. Its code comes from the currency label that bindItem fills. With the row
        // hidden (item.selected), the request's new amount or the proposal's approved amount is
        // taken as it is.
        if (inputLayout.getVisibility() == View.VISIBLE) {
            host.activity.acceptedAmount = new CurrencyTN();
            host.activity.acceptedAmount.setAmount(amountEdit.getAmountAsDecimal(BigDecimal.ZERO).doubleValue());
            host.activity.acceptedAmount.setCode(currencyText.getText().toString());
        } else {
            host.activity.acceptedAmount = host.request != null ? host.request.getNewAmount() : host.activity.requestAndProposal.getApprovedAmount();
        }
        // Proposals and requests of the same product share one workitem acceptance call, differing
        // only in the product key sent with the request id and accepted amount.
        if (productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())
                || productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())) {
            new WorkitemAcceptLoader().withAcceptanceArguments(
                    "credit-limit",
                    host.activity.productApp.getRequestId(),
                    host.activity.acceptedAmount).execute(host.activity.getSupportFragmentManager());
        } else if (productType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())
                || productType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
            new WorkitemAcceptLoader().withAcceptanceArguments(
                    "cash-loan",
                    host.activity.productApp.getRequestId(),
                    host.activity.acceptedAmount).execute(host.activity.getSupportFragmentManager());
        } else if (productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())
                || productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())) {
            new WorkitemAcceptLoader().withAcceptanceArguments(
                    "overdraft",
                    host.activity.productApp.getRequestId(),
                    host.activity.acceptedAmount).execute(host.activity.getSupportFragmentManager());
        } else if (productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString())
                || productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString())) {
            // Overdraft increase or decrease accepts no workitem here. It reloads the default
            // account's details instead, with dashes removed from the account number and empty
            // lists as the other two query arguments.
            new AccountDetailsLoader().setAccountQuery(AccountHelper.stripDashes(AccountHelper.getDefaultAccount().getAccountNumber()), new ArrayList(), new ArrayList())
                    .execute(host.activity.getSupportFragmentManager());
        } else if (host.activity.productApp.getDefaultAccountRequired() != null && host.activity.productApp.getDefaultAccountRequired()) {
            // This check comes before the credit-limit branch. A credit-limit increase or decrease
            // that needs a default account therefore refreshes the activity instead of loading an
            // installment plan.
            host.activity.refresh();
            return;
        } else if (productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString())
                || productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())) {
            // A credit-limit change asks for an installment plan. The call passes the accepted
            // amount, the product's maximal term with its unit localized, the current time and the
            // campaign code, with a zero-day period as the last argument. productDetails must be a
            // CreditFacilityProductTN here, or the cast throws.
            Calendar cal = Calendar.getInstance();
            CreditFacilityProductTN cfp = (CreditFacilityProductTN) host.activity.productDetails;
            SimpleTimePeriodTN zeroDays;
            zeroDays = new SimpleTimePeriodTN(0, "D");
            SimpleTimePeriodTN term = new SimpleTimePeriodTN(cfp.getMaximalTermPeriod().getPeriod(), ProductAppContinueProcessActivity.localizeTimeUnit(host.activity, cfp.getMaximalTermPeriod().getUnitOfTime()));
            new InstallmentPlanLoader().setParameters(host.activity.acceptedAmount, term, host.activity.acceptedAmount.getCode(), cal, host.activity.productApp.getCustomerId(), host.activity.productApp.getCustomerId(), cfp.getCampaignCode(), zeroDays)
                    .execute(host.activity.getSupportFragmentManager());
        }
    }

    @Override
    public final void bindItem(InflatingItem inflatingItem) {
        // Flags are read from the item passed in, while product limits and proposal amounts come
        // from host.activity.
        ProductAppModificationItem item = (ProductAppModificationItem) inflatingItem;
        String appType = host.activity.productApp.getCustomerId();
        inputLayout.setVisibility(View.VISIBLE);
        if (appType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) || appType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString()))
            titleText.setText(R.string.product_application_increase_title);
        else
            titleText.setText(R.string.product_application_input_title);
        // The field starts at a formatted zero and shows the request's current amount when that is
        // known; the cancelable branch below may overwrite it with an approved or calculated
        // amount.
        String amount = String.format("%s", FormatHelper.formatAmount(Double.valueOf(0.0)));
        if (item.request != null && item.request.getCurrentAmount() != null && item.request.getCurrentAmount().getAmount() != null) {
            Double currentAmount = item.request.getCurrentAmount().getAmount();
            amount = String.format("%s", FormatHelper.formatAmount(currentAmount));
        }
        amountEdit.setText(amount);
        currencyText.setText("RSD");
        // Hiding the row for a selected item also makes submitRequest take the request or approved
        // amount instead of the typed one.
        if (item.selected) {
            inputLayout.setVisibility(View.GONE);
        } else inputLayout.setVisibility(View.VISIBLE);
        if (item.required) {
            confirmButton.setText(host.activity.getString(R.string.app_modification_input_accept_button_required));
            confirmButton.setBackgroundResource(R.drawable.background_button_rectangle_red);
        }
        // A changed item shows no slider and returns early. The validator from initView or an
        // earlier bind stays in place, and accept skips validation because the slider container is
        // hidden.
        if (item.changed) {
            sliderContainer.setVisibility(View.GONE);
            return;
        }
        sliderContainer.setVisibility(View.VISIBLE);
        String status = "";
        boolean cancelable = item.cancelable;
        // completed comes from item.visible and selected from item.enabled; the branches below use
        // these local names.
        boolean completed = item.visible;
        boolean selected = item.enabled;
        Object product = item.payload;
        ModificationRequestTN request = item.request;
        // lastClickPointPosition is the slider value the floating label is placed over.
        // sliderOffset is subtracted from that value when the slider range starts at creditAmount
        // instead of zero.
        int lastClickPointPosition = 0;
        int sliderOffset = 0;
        // The product's minimal and maximal amounts become creditAmount and overdraftAmount, or 0
        // when absent. They feed the limit labels, the slider ranges, the validator bounds and
        // onValidationSucceeded. Any payload that is neither facility type is cast to
        // TermLoanProductTN.
        if (product instanceof CreditFacilityProductTN) {
            CreditFacilityProductTN creditFacility = (CreditFacilityProductTN) product;
            host.activity.creditAmount = creditFacility.getMinimalAmount() != null ? creditFacility.getMinimalAmount().doubleValue() : 0;
            host.activity.overdraftAmount = creditFacility.getMaximalAmount() != null ? creditFacility.getMaximalAmount().doubleValue() : 0;
        } else if (product instanceof OverdraftFacilityProductTN) {
            OverdraftFacilityProductTN overdraftFacility = (OverdraftFacilityProductTN) product;
            host.activity.creditAmount = overdraftFacility.getMinimalAmount() != null && overdraftFacility.getMinimalAmount().getAmount() != null ? overdraftFacility.getMinimalAmount().getAmount().doubleValue() : 0;
            host.activity.overdraftAmount = overdraftFacility.getMaximalAmount() != null && overdraftFacility.getMaximalAmount().getAmount() != null ? overdraftFacility.getMaximalAmount().getAmount().doubleValue() : 0;
        } else {
            TermLoanProductTN termLoanProduct = (TermLoanProductTN) product;
            host.activity.creditAmount = termLoanProduct.getMinimalAmount() != null ? termLoanProduct.getMinimalAmount().doubleValue() : 0;
            host.activity.overdraftAmount = termLoanProduct.getMaximalAmount() != null ? termLoanProduct.getMaximalAmount().doubleValue() : 0;
        }
        // A modification request overrides the maximum with its new amount.
        if (request != null) {
            host.activity.overdraftAmount = request.getNewAmount() != null ? request.getNewAmount().getAmount().doubleValue() : 0;
        }
        availableLimitText.setText(String.format("%s\n%s", host.activity.getString(R.string.product_application_available_title), FormatHelper.formatAmount(host.activity.creditAmount)));
        maxLimitText.setText(String.format("%s\n%s", host.activity.getString(R.string.product_application_max_title), FormatHelper.formatAmount(host.activity.overdraftAmount)));
        String sliderLabelText = host.activity.getString(R.string.product_application_status_title);
        Boolean hideSliderLabel = false;
        // A completed application gets a read-only slider from 0 to the requested amount, set at
        // the approved amount, and the label shows that position.
        if (completed) {
            dottedSeekBar.setMax(host.activity.requestAndProposal.getRequestedAmount().getAmount().intValue());
            dottedSeekBar.setProgress(host.activity.requestAndProposal.getApprovedAmount().getAmount().intValue());
            dottedSeekBar.setEnabled(false);
            maxLimitText.setText(String.format("%s\n%s", host.activity.getString(R.string.product_application_max_title), FormatHelper.formatAmount(host.activity.requestAndProposal.getRequestedAmount().getAmount())));
            status = String.format("%s", FormatHelper.formatAmount(Integer.valueOf(dottedSeekBar.getProgress())));
        } else {
            // Selected: a disabled slider filled to the approved amount, the max label showing the
            // approved amount, and the floating label hidden.
            if (selected) {
                dottedSeekBar.setMax(host.activity.requestAndProposal.getApprovedAmount().getAmount().intValue());
                dottedSeekBar.setProgress(host.activity.requestAndProposal.getApprovedAmount().getAmount().intValue());
                dottedSeekBar.setEnabled(false);
                hideSliderLabel = true;
                maxLimitText.setText(String.format("%s\n%s", host.activity.getString(R.string.product_application_approved_title), FormatHelper.formatAmount(host.activity.requestAndProposal.getApprovedAmount().getAmount())));
            } else {
                // Only cancelable items get an interactive setup and the seek listener; other
                // unselected, uncompleted items get no slider settings here.
                if (cancelable) {
                    Double amountAccepted;
                    CurrencyTN acceptedCurrency;
                    if (request != null) {
                        acceptedCurrency = request.getNewAmount();
                    } else acceptedCurrency = host.activity.requestAndProposal.getApprovedAmount();
                    amountAccepted = acceptedCurrency.getAmount();
                    // limitAmount on the activity records the request's new amount, or else the
                    // approved amount.
                    host.activity.limitAmount = amountAccepted;
                    sliderLabelText = host.activity.getString(R.string.product_application_slider_label_requested);
                    // Types other than the four overdraft and credit-limit proposal and request
                    // types land here. Only increases and cash loans change the slider; decreases
                    // leave it as it is.
                    if (!appType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())
                            && !appType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())
                            && !appType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())
                            && !appType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())) {
                        if (appType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_INCREASE.toString()) ||
                                appType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())) {
                            // pendingRequest makes onValidationSucceeded require an amount above
                            // the current one, and calcDone false selects its
                            // creditAmount-to-maximum check.
                            host.activity.pendingRequest = true;
                            host.activity.calcDone = false;
                            sliderLabelText = host.activity.getString(R.string.product_application_current_loan_limit);
                            maxLimitText.setText(String.format("%s\n%s", host.activity.getString(R.string.product_application_max_title), FormatHelper.formatAmount(request.getNewAmount().getAmount())));
                            // The slider runs from creditAmount instead of zero, so max and
                            // progress are both shifted down by it and sliderOffset keeps the
                            // shift. For example, minimum 10000, new amount 50000 and current
                            // amount 20000 give max 40000, progress 10000 and offset 10000. Both
                            // amounts of request are read here, so these types expect a
                            // modification request.
                            dottedSeekBar.setMax((int) (request.getNewAmount().getAmount() - host.activity.creditAmount));
                            dottedSeekBar.setProgress(request.getCurrentAmount().getAmount().intValue() - host.activity.creditAmount.intValue());
                            sliderOffset = host.activity.creditAmount.intValue();
                            status = String.format("%s", FormatHelper.formatAmount(request.getCurrentAmount().getAmount()));
                        } else if (appType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())
                                || appType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
                            // Cash loan: a disabled slider fixed at the approved amount, with the
                            // label showing the requested amount.
                            dottedSeekBar.setMax(host.activity.requestAndProposal.getApprovedAmount().getAmount().intValue());
                            dottedSeekBar.setProgress(host.activity.requestAndProposal.getApprovedAmount().getAmount().intValue());
                            dottedSeekBar.setEnabled(false);
                            hideSliderLabel = false;
                            maxLimitText.setText(String.format("%s\n%s", host.activity.getString(R.string.product_application_approved_title), FormatHelper.formatAmount(host.activity.requestAndProposal.getApprovedAmount().getAmount())));
                            status = String.format("%s", FormatHelper.formatAmount(host.activity.requestAndProposal.getRequestedAmount().getAmount()));
                        }
                    } else {
                        // Overdraft and credit-limit proposals and requests set calcDone, which
                        // switches onValidationSucceeded to its requested-to-maximum check. The
                        // slider spans creditAmount to the approved amount and starts at the
                        // requested amount, with the same offset as above.
                        host.activity.calcDone = true;
                        host.activity.pendingRequest = false;
                        maxLimitText.setText(String.format("%s\n%s", host.activity.getString(R.string.product_application_max_title), FormatHelper.formatAmount(host.activity.requestAndProposal.getApprovedAmount().getAmount())));
                        dottedSeekBar.setMax((int) (host.activity.requestAndProposal.getApprovedAmount().getAmount() - host.activity.creditAmount));
                        dottedSeekBar.setProgress(host.activity.requestAndProposal.getRequestedAmount().getAmount().intValue() - host.activity.creditAmount.intValue());
                        sliderOffset = host.activity.creditAmount.intValue();
                        status = String.format("%s", FormatHelper.formatAmount(host.activity.requestAndProposal.getRequestedAmount().getAmount()));
                    }

                    // The field is prefilled with the approved amount, except that an overdraft
                    // request uses the installment calculation's amount when one exists.
                    if (host.activity.requestAndProposal != null && host.activity.requestAndProposal.getApprovedAmount() != null) {
                        if (!appType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())) {
                            // In demo mode a credit-limit increase has its approved amount
                            // overwritten with a fixed value before it is displayed.
                            if (AppPreferences.isInDemo(host.activity) && appType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_INCREASE.toString())) {
                                CurrencyTN approvedAmount = host.activity.requestAndProposal.getApprovedAmount();
                                approvedAmount.setAmount(140000.00);
                                host.activity.requestAndProposal.setApprovedAmount(approvedAmount);
                            }
                            amount = String.format("%s", FormatHelper.formatAmount(host.activity.requestAndProposal.getApprovedAmount().getAmount()));
                        } else {
                            if (host.activity.installmentCalculation != null) {
                                amount = String.format("%s", FormatHelper.formatAmount(host.activity.installmentCalculation.getAmount().getAmount()));
                            } else {
                                amount = String.format("%s", FormatHelper.formatAmount(host.activity.requestAndProposal.getApprovedAmount().getAmount()));
                            }
                        }
                        amountEdit.setText(amount);
                        currencyText.setText("RSD");
                    }
                    dottedSeekBar.setOnSeekBarChangeListener(seekListener);
                }
            }
        }
        if (hideSliderLabel) {
            sliderLabel.setVisibility(View.GONE);
        } else {
            // The floating label is positioned only while activity.firstLaunch is set, and
            // clearFirstLaunch is called once it is placed.
            if (host.activity.firstLaunch) {
                // The slider value is parsed back from the formatted status by keeping the text
                // before the first comma and dropping dots. A status such as "20.000,00" gives
                // 20000, and then sliderOffset is subtracted. An empty status gives 0.
                String sliderValue = status.split(",")[0].replaceAll("\\.", "");
                lastClickPointPosition = sliderValue.isEmpty() ? 0 : Integer.valueOf(sliderValue) - sliderOffset;
                int width;
                // Before the first layout pass the slider reports width 0, so the screen width is
                // used instead.
                if (dottedSeekBar.getMeasuredWidth() == 0) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    host.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    width = metrics.widthPixels;
                } else {
                    width = dottedSeekBar.getMeasuredWidth();
                }

                String amountLabel = sliderLabelText + "\n";
                Spannable sliderLabelSpannable = new SpannableString(amountLabel + status);
                // Only the label text up to and including its first colon is grayed; without a
                // colon the span is empty and nothing is grayed.
                sliderLabelSpannable.setSpan(new ForegroundColorSpan(Color.GRAY), 0, amountLabel.indexOf(":") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                sliderLabel.setText(sliderLabelSpannable);
                // Measuring with unspecified specs yields the label's natural width for the margin
                // maths.
                sliderLabel.measure(0, 0);
                int labelWidth = sliderLabel.getMeasuredWidth();
                // Place the label over the slider position, kept inside the container bounds
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The margin puts the label's right edge at the slider position. For example,
                // position 10000, width 1000, max 40000 and label width 200 give 250 - 200 = 50.
                // Negative results pin the label left, and results past width - labelWidth align
                // it to the parent's right edge.
                int marginStart = (lastClickPointPosition * (width) / dottedSeekBar.getMax() - labelWidth);
                if (marginStart < 0) {
                    lp.setMargins(0, 0, 0, 0);
                } else if (marginStart > width - labelWidth) {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    lp.setMargins(marginStart, 0, 0, 0);
                }
                sliderLabel.setLayoutParams(lp);
                ProductAppContinueProcessActivity.clearFirstLaunch(host.activity, false);
            }
        }

        // Validator bounds run from a request's current amount to its new amount. Without a
        // request they run from the requested to the approved amount. creditAmount replaces a
        // missing requested amount, overdraftAmount replaces a missing approved one, and both are
        // used when neither exists.
        Double amountFromDouble, amountToDouble;
        if (request == null) {
            if (host.activity.requestAndProposal.getRequestedAmount() != null || host.activity.requestAndProposal.getApprovedAmount() != null) {
                Object currency;
                if (host.activity.requestAndProposal.getRequestedAmount() == null) {
                    amountFromDouble = host.activity.creditAmount;
                    currency = host.activity.requestAndProposal.getApprovedAmount();
                    amountToDouble = ((CurrencyTN) currency).getAmount();
                } else {
                    if (host.activity.requestAndProposal.getApprovedAmount() == null) {
                        amountFromDouble = host.activity.requestAndProposal.getRequestedAmount().getAmount();
                        amountToDouble = host.activity.overdraftAmount;
                    } else {
                        amountFromDouble = host.activity.requestAndProposal.getRequestedAmount().getAmount();
                        currency = host.activity.requestAndProposal.getApprovedAmount();
                        amountToDouble = ((CurrencyTN) currency).getAmount();
                    }
                }
            } else {
                amountFromDouble = host.activity.creditAmount;
                amountToDouble = host.activity.overdraftAmount;
            }
        } else {
            amountFromDouble = request.getCurrentAmount().getAmount();
            Object currency = request.getNewAmount();
            amountToDouble = ((CurrencyTN) currency).getAmount();
        }

        // Rebuilt on each bind that reaches here, so the rules match the bound item. The minimum
        // and maximum rules share one message quoting both bounds.
        amountValidator = new Validator(this);
        amountValidator.setValidationListener(this);
        String label = host.activity.getString(R.string.label_amount).replace(":", "");
        amountValidator.put(amountEdit, FieldRules.required(host.activity.getString(R.string.validation_field_required, label), true));
        amountValidator.put(amountEdit, FieldRules.minValue(host.activity.getString(R.string.validation_amount_from_to, amountFromDouble, amountToDouble), amountFromDouble.doubleValue()));
        amountValidator.put(amountEdit, FieldRules.maxValue(host.activity.getString(R.string.validation_amount_from_to, amountFromDouble, amountToDouble), amountToDouble.doubleValue()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_modification_input_accept_button:
                // While the slider is active, the amount goes through validation first
                if (dottedSeekBar.isEnabled() && sliderContainer.getVisibility() == View.VISIBLE && amountValidator != null) {
                    amountValidator.validate();
                    break;
                }

                // Without validation, a decrease type shows a not-completed dialog when the
                // constructor's loaded amount exceeds maxAmount, instead of submitting.
                if ((host.activity.productApp.getCustomerId().equalsIgnoreCase(ProductApplicationType.OVERDRAFT_DECREASE.toString()) || host.activity.productApp.getCustomerId().equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_DECREASE.toString())) && currency.getAmount() > maxAmount) {
                    MessageDialog.show(host.activity.getSupportFragmentManager(), host.activity.getString(R.string.dialog_yes),
                            host.activity.getString(R.string.service_order_not_completed));
                } else if (host.activity.productApp.getDefaultAccountRequired() != null && host.activity.productApp.getDefaultAccountRequired()) {
                    // When a default account is required, the switch from initView must be on; the
                    // activity is then refreshed rather than a request submitted.
                    if (!host.activity.toggle.isChecked()) {
                        MessageDialog.show(host.activity.getSupportFragmentManager(), host.activity.getString(R.string.product_application_title),
                                host.activity.getString(R.string.validation_is_default_account_selected));
                    } else {
                        host.activity.refresh();
                    }
                } else {
                    submitRequest();
                }
                break;
            case R.id.app_modification_input_cancel_button:
                // Cancel opens the cancel screen with productApplication set to true and the
                // application under "productapp".
                Intent intent = new Intent(host.activity, ProductAppCancelRequestActivity.class);
                intent.putExtra("productApplication", true);
                intent.putExtra("productapp", host.activity.productApp);
                host.activity.startActivity(intent);
                break;
        }
    }

    @Override
    public final void onValidationSucceeded() {
        // This is the callback of amountValidator.validate() from onClick. If the slider is no
        // longer active, no range check applies and the request is submitted directly.
        if (!dottedSeekBar.isEnabled() || sliderContainer.getVisibility() != View.VISIBLE) {
            submitRequest();
            return;
        }
        Double amountValue = amountEdit.getAmountAsDecimal(BigDecimal.ZERO).doubleValue();
        // The maximum is read back from the max label text, taking the part after its colon,
        // dropping thousands dots and turning the decimal comma into a point. For example,
        // "...:\n50.000,00" gives 50000.0. Without a colon it stays 0.0.
        String[] maxOverdraftString = maxLimitText.getText().toString().split(":");
        Double maxLimitAmount = 0.0;
        if (maxOverdraftString.length > 1) {
            maxLimitAmount = Double.parseDouble(maxOverdraftString[1].trim().replace(".", "").replace(",", "."));
        }
        // With calcDone, the amount must lie between the requested amount and the label maximum,
        // which is parsed again here. The error message quotes the requested and approved amounts.
        if (host.activity.calcDone) {
            if (amountValue < host.activity.requestAndProposal.getRequestedAmount().getAmount() || amountValue > Double.parseDouble(maxLimitText.getText().toString().split(":")[1].trim().replace(".", "").replace(",", "."))) {
                showAmountError(amountEdit, host.activity.getString(R.string.validation_amount_from_to, host.activity.requestAndProposal.getRequestedAmount().getAmount(), host.activity.requestAndProposal.getApprovedAmount().getAmount()));
            } else {
                submitRequest();
            }
        } else {
            // Otherwise the amount must lie between creditAmount and the label maximum, and for a
            // pending increase it must also exceed host.request's current amount.
            if (amountValue < host.activity.creditAmount || amountValue > maxLimitAmount || (host.activity.pendingRequest && amountValue <= host.request.getCurrentAmount().getAmount())) {
                showAmountError(amountEdit, host.activity.getString(R.string.validation_amount));
            } else {
                submitRequest();
            }
        }
    }
}
