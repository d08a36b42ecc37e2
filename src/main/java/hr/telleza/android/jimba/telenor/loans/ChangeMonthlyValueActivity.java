/*
 * Lets the user change a loan account's monthly repayment in one of two ways: by amount or by
 * payment day. The integer change-type extra read in initViews picks the mode, and initViews
 * reveals only that mode's widgets. A click on the confirm button sends a loader with the account
 * number plus either the entered amount or the selected day. A result delivered to handleResult or
 * handleResult5 opens the success screen. The changeType field links setup to click handling, so
 * the click path assumes the widgets that initViews prepared.
 */
package hr.telleza.android.jimba.telenor.loans;

import hr.telleza.android.jimba.telenor.R;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardPaymentAmountLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardPaymentAmountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardPaymentDayLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CardPaymentDayResultHandler;

public class ChangeMonthlyValueActivity extends TelenorActivity implements View.OnClickListener, CardPaymentAmountResultHandler, CardPaymentDayResultHandler {
    /**
     * Read from the intent extra in initViews. Both requests send its account number, and the
     * amount request also sends its revolving percent.
     */
    private AccountTN account;
    private Spinner paymentDaySpinner;
    private CoolAmountLabelEdit amountEdit;
    private Drawable spinnerBackground;
    /**
     * Mode flag: 1 is amount mode and 2 is day mode. Any other value, including the 0 default when
     * the extra is missing, shows neither widget.
     */
    private int changeType;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        account = getIntent().getParcelableExtra(".ARGUMENT_ACCOUNT");

        final TextView title  = (TextView) findViewById(R.id.tv_descriptionTextView);
        changeType = getIntent().getIntExtra(".ARGUMENT_CHANGE_TYPE", 0);
        switch (changeType) {
            case 1:
                setTitle(R.string.Title_ChangeMonthlyValue);
                title.setText(R.string.PaymentMode_Label);
                amountEdit = (CoolAmountLabelEdit) findViewById(R.id.ccae_amountInputText);
                findViewById(R.id.al_geaCurrencyLabel).setVisibility(View.VISIBLE);
                amountEdit.setVisibility(View.VISIBLE);
                break;
            case 2:
                setTitle(R.string.Title_ChangeMonthlyValue);
                title.setText(R.string.PaymentMode_Label);
                findViewById(R.id.sl_standingOrderDateSpinnerLayout).setVisibility(View.VISIBLE);
                paymentDaySpinner = (Spinner) findViewById(R.id.sl_standingOrderDateSpinner);
                spinnerBackground = paymentDaySpinner.getBackground();
                // The payment-day choices are fixed at the five strings "10" to "14", and the
                // chosen string is sent unchanged as the payment day.
                String[] values = new String[5];
                values[0] = "10";
                values[1] = "11";
                values[2] = "12";
                values[3] = "13";
                values[4] = "14";
                ArrayAdapter<String> paymentsDayAdapter = new ArrayAdapter<>(this,
                        R.layout.custom_spinner_item, values);
                paymentsDayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                paymentDaySpinner.setAdapter(paymentsDayAdapter);
                break;
        }
        // The end icon and the confirm button share this activity as listener, so onClick tells
        // them apart by view id.
        findViewById(R.id.ab_abEndIconImageButton).setOnClickListener(this);
        Button button = (Button) findViewById(R.id.bl_confirmButton);
        button.setText(R.string.ConfirmButton_Text);
        button.setBackgroundResource(R.drawable.ec_btn_blue_bg);
        button.setOnClickListener(this);

        TelenorUtils.applyWindowInsets(findViewById(R.id.main_view), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_monthly_value;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bl_confirmButton:
                // Only changeType 1 sends the amount request; every other value takes the
                // payment-day branch.
                if (changeType == 1) {
                    CardPaymentAmountLoader loader = new CardPaymentAmountLoader();
                    String firstParameter = account.getAccountNumber();
                    Double secondParameter = this.amountEdit.getAmountAsDouble(0.00);
                    loader.getArguments().putString("account_number", firstParameter);
                    loader.getArguments().putSerializable("minimal_desired_payment", secondParameter);
                    // The currency is always sent as "RSD", whatever the account's own currency
                    // code is.
                    loader.getArguments().putString("currency", "RSD");
                    Double defaultAmount = account.getRevolvingPercent();
                    loader.getArguments().putSerializable("revolving_percent", defaultAmount);
                    loader.execute(getSupportFragmentManager());
                } else {
                    CardPaymentDayLoader dayLoader = new CardPaymentDayLoader();
                    String firstDayParameter = this.account.getAccountNumber();
                    // String.valueOf turns the selected item into its text, for example "12"; with
                    // no selection it yields the string "null".
                    String secondParameter = String.valueOf(this.paymentDaySpinner.getSelectedItem());
                    dayLoader.getArguments().putString("account_number", firstDayParameter);
                    dayLoader.getArguments().putString("payment_day", secondParameter);
                    dayLoader.execute(getSupportFragmentManager());
                }
                break;
            // The end icon closes the screen without sending any request.
            case R.id.ab_abEndIconImageButton:
                finish();
                break;
        }
    }

    @Override
    public final void handleResult(String uselessStringParam) {
        startActivity(new Intent(this, ChangeMonthlyValueSuccessActivity.class));
    }

    /**
     * Forwards to handleResult, so this callback also ends on the success screen.
     */
    public final void handleResult5(String uselessStringParam) {
        handleResult(uselessStringParam);
    }
}
