/*
 * Lets the user change one limit, either of a card or of a daily-limits entry named by a key: a
 * transaction count when the limit item is 0, an amount when it is 1. initViews reads the target
 * and the current LimitTN from the intent, shows the matching editor and registers min and max
 * rules with the Saripaar validator. Once validation passes, refresh() builds the request and
 * SetCardLimitsTask sends it, unless the current value already exceeds its maximum, in which case
 * a choice dialog asks first. A successful set ends the activity with RESULT_OK.
 */
package hr.telleza.android.jimba.telenor.cards;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Rule;
import android.content.SharedPreferences;
import android.text.InputType;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.PinEnteredListener;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.PinFragment;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.telleza.android.widget.FontTextView;
import hr.telleza.android.widget.NumericLabelEdit;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CardTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderLimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SetCardLimitsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SetCardLimitsTask;

import java.util.ArrayList;
import java.util.Arrays;

public class CardLimitEditActivity extends TelenorMenuActivity implements Validator.ValidationListener,ChoiceListener,PinEnteredListener,SetCardLimitsResultHandler {

    /**
     * True when the intent sets DAILY_LIMITS; then dailyLimitsKey, not card, is the request's
     * target.
     */
    private boolean dailyLimitsMode;
    private String dailyLimitsKey;
    /**
     * True only for limit item 1; selects which editor is read, validated and given errors.
     */
    private boolean amountMode;
    private FontTextView titleLabel;
    private FontTextView valueLabel;
    private NumericLabelEdit numericEdit;
    private CoolAmountLabelEdit amountEdit;
    private CardTN card;
    private LimitTN currentLimit;
    private TextView summaryText;
    private SharedPreferences prefs;
    Validator validator;
    /**
     * Keys into MyPrefsFile whose stored texts are appended to the summary for mobi, webi and
     * pay_by_link amount limits.
     */
    private String mobiLimitKey = "RES_MB_DailyLimits_mobi";
    private String webiLimitKey = "RES_MB_DailyLimits_webi";
    private String payByLinkLimitKey = "RES_MB_DailyLimits_pay_by_link";
    private String maxLimitKey = "RES_MB_Maksimalni_limit";
    /**
     * Intent value 0 for a count limit, 1 for an amount limit; any other value shows the count
     * editor with no rules added.
     */
    private int limitItem;

    /**
     * Builds the single change request, copying channel, periodicity and kind from the current
     * limit. In amount mode the new amount comes from the editor in RSD, 0 when empty, with the
     * count kept. In count mode the stored amount is kept with its code set to RSD, and the count
     * is parsed from the editor, left unset when the text is not a number.
     */
    private CustomerOrderLimitTN refresh() {
        CustomerOrderLimitTN changeRequest = new CustomerOrderLimitTN();
        changeRequest.setChannel(this.currentLimit.getChannel());
        changeRequest.setPeriodicityType(this.currentLimit.getPeriodicityType());
        changeRequest.setKind(this.currentLimit.getKind());
        if (this.amountMode) {
            changeRequest.setAmount(new CurrencyTN("RSD",this.amountEdit.getAmountAsDouble(Double.valueOf(0))));
            changeRequest.setCount(this.currentLimit.getCount());
        } else {
            CurrencyTN maxAmount = this.currentLimit.getAmount();
            if (maxAmount != null) {
                maxAmount.setCode("RSD");
            }
            changeRequest.setAmount(maxAmount);
            try {
                changeRequest.setCount(Integer.valueOf(Integer.parseInt(this.numericEdit.getText().toString())));
            } catch (Exception e){}
        }
        // Every request is permanent and does not reset to the default.
        changeRequest.setTemporary(Boolean.FALSE);
        changeRequest.setResetDefault(Boolean.FALSE);
        return changeRequest;
    }

    private void submitLimit() {
        // The service takes a list, here always holding one request, addressed by the daily-limits
        // key or the card number.
        new SetCardLimitsTask()
                .setCardLimitData(this.dailyLimitsMode ? this.dailyLimitsKey : this.card.getNumber(),new ArrayList(Arrays.asList(refresh())))
                .execute(getSupportFragmentManager());
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.card_limit_change);
        this.dailyLimitsMode = getIntent().getBooleanExtra("DAILY_LIMITS",false);
        // The same extra holds a card parcel or a key string, depending on the mode.
        if (!this.dailyLimitsMode) {
            card = getIntent().getParcelableExtra("rs.brarilor.EXTRA_FRAGMENT_ARGS");
        } else {
            dailyLimitsKey = getIntent().getStringExtra("rs.brarilor.EXTRA_FRAGMENT_ARGS");
        }
        limitItem = getIntent().getIntExtra("rs.brarilor.EXTRA_LIMIT_ITEM",0);
        currentLimit = getIntent().getParcelableExtra("rs.brarilor.EXTRA_CURRENT_LIMIT_VALUE");
        this.numericEdit = findViewById(R.id.limitAmount);
        this.amountEdit = findViewById(R.id.amount);
        this.titleLabel = findViewById(R.id.cardLimitTitle);
        this.valueLabel = findViewById(R.id.cardLimitValue);

        // Amount mode swaps the numeric editor for the amount editor and prefills it only when
        // both the amount object and its value exist.
        if (limitItem == 1) {
            amountMode = true;
            numericEdit.setVisibility(View.GONE);
            amountEdit.setVisibility(View.VISIBLE);
            if (currentLimit.getAmount() != null) {
                if (currentLimit.getAmount().getAmount() != null) {
                    amountEdit.setAmount(currentLimit.getAmount().getAmount().doubleValue());
                }
            }
        } else {
            amountMode = false;
            // Count mode prefills the stored count, or nothing when it is null, and limits input
            // to digits.
            numericEdit.setText(currentLimit.getCount() != null ? String.valueOf(currentLimit.getCount()) : "");
            numericEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        this.summaryText = findViewById(R.id.cardLimitHeader);
        this.validator = new Validator(this);
        this.validator.setValidationListener(this);
        prefs = this.getSharedPreferences("MyPrefsFile",MODE_PRIVATE);

        switch (limitItem) {
            case 0:
                String maxCountText = currentLimit.getMaxCount() != null ? currentLimit.getMaxCount().toString() : "";
                // Any periodicity other than daily, compared ignoring case, gets the monthly text;
                // a null maximum leaves the count blank in it.
                String summary = "daily".equalsIgnoreCase(currentLimit.getPeriodicityType()) ? getString(R.string.card_limits_limit_number_daily_change,maxCountText) : getString(R.string.card_limits_limit_number_monthly_change,maxCountText);
                summaryText.setText(summary);
                numericEdit.setLabelResource(R.string.card_limit_transaction);
                // Counts below 0 fail; the upper rule is added only when a maximum count exists.
                validator.put(numericEdit,FieldRules.minValue(getString(R.string.card_limit_edit_activity_text_3),0L));
                if (currentLimit.getMaxCount() != null) {
                    validator.put(numericEdit,FieldRules.maxValue(getString(R.string.card_limit_edit_activity_text_4,currentLimit.getMaxCount().toString()),currentLimit.getMaxCount().intValue()));
                }
                break;
            case 1:
                String paymentChannel = "";
                // Channel names are matched ignoring case; a channel outside the six listed leaves
                // the summary empty.
                if (currentLimit.getChannel().equalsIgnoreCase("mobi")) {
                    paymentChannel = getString(R.string.card_limit_edit_activity_text_2) + " " + prefs.getString(mobiLimitKey, "");
                } else if (currentLimit.getChannel().equalsIgnoreCase("webi")) {
                    paymentChannel = getString(R.string.card_limit_edit_activity_text_2) + " " + prefs.getString(webiLimitKey, "");
                } else if (currentLimit.getChannel().equalsIgnoreCase("pay_by_link")) {
                    paymentChannel = getString(R.string.card_limit_edit_activity_text_2) + " " + prefs.getString(payByLinkLimitKey, "");
                } else if (currentLimit.getChannel().equalsIgnoreCase("atm")  || currentLimit.getChannel().equalsIgnoreCase("pos") ||
                           currentLimit.getChannel().equalsIgnoreCase("internet")) {
                    paymentChannel = getString(R.string.card_limits_limit_amount_change);
                }
                this.summaryText.setText(paymentChannel);
                if ("periodic".equalsIgnoreCase(currentLimit.getPeriodicityType())) {
                    amountEdit.setHint(R.string.card_limit_amount_periodic);
                } else {
                    amountEdit.setHint(R.string.card_limit_amount);
                }
                // Amounts below 0.0 fail; the maximum rule needs both the max amount object and
                // its value, and its message shows the formatted maximum.
                validator.put(amountEdit,FieldRules.minValue(getString(R.string.amount_geater_than_zero),0.0d));
                if (currentLimit.getMaxAmount() != null) {
                    if (currentLimit.getMaxAmount().getAmount() != null) {
                        validator.put(amountEdit,FieldRules.maxValue(getString(R.string.card_limit_edit_activity_text,FormatHelper.formatAmount((Number) currentLimit.getMaxAmount().getAmount())),currentLimit.getMaxAmount().getAmount().doubleValue()));
                    }
                }
                String s = "";
                // For a max of 50000 with code RSD the value label reads the formatted 50000, a
                // space and RSD; without a max it stays blank.
                if (currentLimit.getMaxAmount() != null && currentLimit.getMaxAmount().getAmount() != null) {
                    Double limit = currentLimit.getMaxAmount().getAmount();
                    String currency = currentLimit.getMaxAmount().getCode();
                    s = FormatHelper.formatAmount(limit).toString() + " " + currency;
                }
                // Periodic limits hide both title and value labels, so the value text set below is
                // not seen.
                if ("periodic".equalsIgnoreCase(currentLimit.getPeriodicityType())) {
                    this.titleLabel.setVisibility(View.GONE);
                    this.valueLabel.setVisibility(View.GONE);
                } else {
                    this.titleLabel.setText(getResources().getString(R.string.card_limit_amount_max));
                }
                this.valueLabel.setText(s);
                break;
        }
        findViewById(R.id.account_number_fragment_view).setOnClickListener(new CloseClickListener(this));
        (findViewById(R.id.next_button_2)).setOnClickListener(new SaveClickListener(this));
        TelenorUtils.applyWindowInsets(findViewById(R.id.bill_me_later_success_activity_view_2),this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.card_limit_edit_activity;
    }

    @Override
    public final void onValidationFailed(View fieldView,Rule error) {
        // Remembers the failing field so onReset can clear its error later.
        this.rootView = fieldView;
        if (this.amountMode) {
            this.amountEdit.setError(error.getFailureMessage());
        } else {
            this.numericEdit.setError(error.getFailureMessage());
        }
    }

    @Override
    protected final void onReset() {
        // Clears the error on whichever editor last failed; any other view is left alone.
        if (this.rootView instanceof CoolAmountLabelEdit) {
            ((CoolAmountLabelEdit)this.rootView).setError(null);
        } else if (this.rootView instanceof NumericLabelEdit) {
            ((NumericLabelEdit)this.rootView).setError(null);
        }
    }

    @Override
    public final void onValidationSucceeded() {
        // Compares the count or amount stored in the current limit against its maximum; any null
        // part makes the test false and submits directly. Example: count mode with count 12 and
        // max 10 opens the dialog, while count 8 submits.
        if (((!this.amountMode) && (this.currentLimit.getCount() != null) && (this.currentLimit.getMaxCount() != null) && (this.currentLimit.getCount().intValue() > this.currentLimit.getMaxCount().intValue())) || (this.amountMode) && (this.currentLimit.getAmount() != null) && (this.currentLimit.getAmount().getAmount() != null) && (this.currentLimit.getMaxAmount() != null) && (this.currentLimit.getMaxAmount().getAmount() != null) && (this.currentLimit.getAmount().getAmount() > this.currentLimit.getMaxAmount().getAmount())) {
            // Each mode names the maximum it was just compared with.
            MessageChoiceDialog.show(getSupportFragmentManager(),getString(R.string.permission_title),this.amountMode ? getString(R.string.card_limit_change_max_amount_message,currentLimit.getMaxAmount().getAmount().toString()) : getString(R.string.card_limit_change_max_transactions_message,this.currentLimit.getMaxCount().toString()));
        } else {
            submitLimit();
        }
    }

    @Override
    public final void onPinEntered(String pin) {
        // Only a PIN at least as long as the configured integer resource opens the PinFragment;
        // shorter input is ignored.
        if (pin.length() >= getResources().getInteger(R.integer.card_limit_edit_activity_integer)) {
            new PinFragment().setPin(pin).show(getSupportFragmentManager(),"GenericTNExecutor");
        }
    }

    @Override
    public final void onResult(String serviceCode) {
        // Any service result counts as success here; the caller receives RESULT_OK and the screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onReplacementRequested(int code) {
        // Choice code 0 copies a maximum into the current limit before resubmitting: in amount
        // mode the maximum count, in count mode the maximum amount, which refresh() then carries
        // into the request beside the edited value. Other codes do nothing.
        if (code == 0) {
            if (this.amountMode) {
                this.currentLimit.setCount(this.currentLimit.getMaxCount());
            } else {
                this.currentLimit.setAmount(this.currentLimit.getMaxAmount());
            }
            submitLimit();
        }
    }

    @Override
    protected final MenuSection getCurrentSection() {
        return MenuSection.CARDS;
    }

}
