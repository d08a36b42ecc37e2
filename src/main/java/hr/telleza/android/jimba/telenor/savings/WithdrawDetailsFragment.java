/*
 * Withdrawal entry screen that shows an account's nickname, status and available balance and lets
 * the user pick one of its available currencies. It then validates an amount and asks for a
 * redemption calculation. bindViews reports this fragment to a FragmentSelectionListener, reads
 * the account set on the base class and sets up the validator. The confirm button only starts
 * validation. Success sends the calculation request, and its result arrives in onResult, which
 * opens WithdrawalConfirmFragment with the entered values.
 */
package hr.telleza.android.jimba.telenor.savings;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.account.fields.AccountStatus;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.GroupLabel;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalancesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositRedemptionCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DepositRedemptionRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.DepositRedemptionResultHandler;

import java.util.ArrayList;

public final class WithdrawDetailsFragment extends SavingsBaseFragment implements View.OnClickListener,
        Validator.ValidationListener, DepositRedemptionResultHandler {
    private View groupLabel;
    private Spinner currencySpinner;
    private Drawable spinnerBackground;
    private CoolAmountEdit amountEdit;
    private Button confirmButton, cancelButton;
    private View detailsView;
    private ImageView icon;
    private TextView balanceLabel, statusLabel, balanceText, currencyText;
    private BalancesTN balances;
    private Validator validator;
    private PartyProfileArrangementInfoTN profile;
    /**
     * Copy of the base class account taken in bindViews; every later step here reads this field.
     */
    private AccountTN account;
    private FragmentSelectionListener listener;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_withdraw_details;
    }

    @Override
    protected final void bindViews(View view) {
        // The listener is looked up by type and given this fragment's name. If none is found,
        // nothing is reported.
        listener = (FragmentSelectionListener) TelenorUtils.findFragmentOfType(
                "WithdrawDetailsFragment", this, FragmentSelectionListener.class);
        if (listener != null)
            listener.onFragmentSelected("WithdrawDetailsFragment");

        groupLabel = view.findViewById(R.id.groupLabel);
        ((GroupLabel) groupLabel).setLabelTextRes(R.string.initiate_withdraw);

        amountEdit = (CoolAmountEdit) view.findViewById(R.id.amountEdit);
        currencySpinner = (Spinner) view.findViewById(R.id.currencySpinner);
        spinnerBackground = currencySpinner.getBackground();
        cancelButton = (Button) view.findViewById(R.id.buttonNegative);
        cancelButton.setOnClickListener(this);
        confirmButton = (Button) view.findViewById(R.id.buttonPositive);
        confirmButton.setOnClickListener(this);

        // account details stuff
        account = getAccount();
        detailsView = view.findViewById(R.id.accountDetailsView);
        icon = (ImageView) detailsView.findViewById(R.id.icon);
        balanceLabel = (TextView) detailsView.findViewById(R.id.account_label);
        statusLabel = (TextView) detailsView.findViewById(R.id.status);
        balanceText = (TextView) detailsView.findViewById(R.id.balance_textview);
        currencyText = (TextView) detailsView
                .findViewById(R.id.accountCurrencyTextViewAccountDetails);
        // The account must have been set before the view is bound, since its balances, arrangement
        // and status fill the header.
        balances = account.getBalances();
        profile = AccountHelper.findArrangementByAccountNumber(account
                .getAccountNumber());
        icon.setImageBitmap(AccountHelper.loadCachedBitmap(getActivity(), account
                .getAccountNumber()));

        if (profile != null)
            balanceLabel.setText(profile.getNickname());

        // Status text compares with ACTIVE ignoring case.
        statusLabel
                .setText(account.getStatus().equalsIgnoreCase(
                        AccountStatus.ACTIVE.toString()) ? R.string.active
                        : R.string.not_active);

        if (balances != null) {
            // The first available-balance entry that has a currency sets the shown amount and
            // code, and the loop stops there. Entries without a currency are skipped. With no
            // balances both texts keep their layout values.
            for (BalanceTN balance : (ArrayList<BalanceTN>) balances.getBalances()) {
                if (BalanceType.AVAILABLE_BALANCE.toString()
                        .equalsIgnoreCase(balance.getKind())) {
                    CurrencyTN price = balance.getCurrency();

                    if (price != null) {
                        balanceText.setText(FormatHelper.formatAmount((Number) price
                                .getAmount()));
                        currencyText.setText(price.getCode());
                        break;
                    }
                }
            }
        }

        // The spinner offers only the currencies that AccountHelper finds among the available
        // balances.
        ArrayList<String> currencies = AccountHelper.getAvailableCurrencies(
                balances, BalanceType.AVAILABLE_BALANCE.toString());

        // currency spinner
        ArrayAdapter<String> currencySpinnerAdapter = new ArrayAdapter<String>(
                getActivity(), R.layout.spinner_text_view, currencies);
        currencySpinnerAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown_item);
        currencySpinner.setAdapter(currencySpinnerAdapter);

        // add validation rules
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The amount field carries two rules: a minimum of 0.0 and a required value. Failures are
        // reported to onValidationFailed.
        validator.put(amountEdit, FieldRules.minValue(getString(R.string.amount_must_be_positive), 0.0));
        validator
                .put(amountEdit, FieldRules.required(getString(R.string.please_enter_value),
                        true));
    }

    @Override
    public final int getDetailsType() {
        return 2;
    }

    @Override
    public final void onClick(View v) {

        // Cancel finishes the whole activity. Confirm only starts validation, and the outcome
        // arrives in the validation callbacks.
        switch (v.getId()) {
            case R.id.buttonNegative:
                getActivity().finish();

                break;
            case R.id.buttonPositive:
                validator.validate();
        }
    }

    // validation failed for a field
    @Override
    public final void onValidationFailed(View field, Rule validationError) {
        final String errMsgToShow = validationError.getFailureMessage();

        // The amount edit is the only field with rules, so the failure message is shown only on a
        // CoolAmountEdit.
        if (field instanceof CoolAmountEdit) {
            final CoolAmountEdit f = (CoolAmountEdit) field;

            f.requestFocus();
            f.setError(errMsgToShow);
        }
    }

    // all validation rules passed
    @Override
    public final void onValidationSucceeded() {
        // Dots are removed as grouping separators, then the comma becomes the decimal point and
        // spaces are removed. For example, "1.234,50" becomes "1234,50" and then 1234.5. Text that
        // still does not parse makes parseDouble throw NumberFormatException.
        String amountStr = amountEdit.getText().toString().replace(".", "");
        if (!TextUtils.isEmpty(amountStr)) {

            double amountTmp = Double.parseDouble(amountStr.replace(",", ".").replace(" ", ""));

            //dont allow zero amount
            if (amountTmp != 0) {
                // The parsed value is used only to rule out zero. The amount sent comes from
                // getAmountAsDouble with 0.0 as the default, together with the currency code
                // selected in the spinner. The return skips the error below.
                new DepositRedemptionRequest()
                        .setParams(
                                account.getAccountNumber(),
                                new CurrencyTN(currencySpinner
                                        .getSelectedItem().toString(),
                                        amountEdit.getAmountAsDouble(Double.valueOf(0.0)))
                        ).execute(getChildFragmentManager());
                return;
            }

        }

        // Reached for empty text or a zero amount. The amount field takes focus and shows the
        // please-enter-value error with the default avatar drawable as its icon.
        final TextView field = amountEdit;
        final String errMsgToShow = getString(R.string.please_enter_value);

        field.requestFocus();
        field.setError(errMsgToShow, TelenorUtils.getDefaultAvatarDrawable(getResources()));
    }

    @Override
    public final void onResult(DepositRedemptionCalculationTN redemptionCalc) {
        // show confirmation with the calculated redemption

        Bundle args = new Bundle();
        // The confirmation gets the amount as typed rather than as parsed, the selected currency
        // and the calculation under "fee". The account is passed through setAccount.
        args.putString("amount", amountEdit.getText().toString());
        args.putString("currency", currencySpinner.getSelectedItem()
                .toString());
        args.putParcelable("fee", redemptionCalc);

        WithdrawalConfirmFragment confirmFragment = new WithdrawalConfirmFragment();
        confirmFragment.setAccount(account);
        confirmFragment.setArguments(args);

        // showFragment adds this replacement to the back stack, so Back returns to this entry
        // form.
        showFragment(confirmFragment, "WithdrawalConfirmFragment");
    }
}
