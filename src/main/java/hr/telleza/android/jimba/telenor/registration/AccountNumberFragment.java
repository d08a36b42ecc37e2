/*
 * Registration step in which the user picks how the new account number is formed and, when needed,
 * types it. The spinner has three modes: position 0 builds the number from the user's contact
 * digits, position 1 uses no number, and position 2 takes a typed number. onItemSelected sets up
 * the input and the formatting flag that AccountNumberTextWatcher reads. On Next the number is
 * checked and stored in the registration data. It then goes straight to a
 * RegistrationDataReceiver, or first through AccountNumberAvailabilityLoader, whose success
 * callback calls submitNumber. When an account is being opened, the views are built only after
 * IndividualsLoader returns the individual.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.PartyContactUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.PrefixedEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountNumberAvailabilityErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountNumberAvailabilityLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountNumberAvailabilityResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsResultHandler;

import java.math.BigInteger;

public final class AccountNumberFragment extends RegistrationBaseFragment
        implements View.OnClickListener, AdapterView.OnItemSelectedListener, AccountNumberAvailabilityErrorHandler,
                    AccountNumberAvailabilityResultHandler, IndividualsErrorHandler, IndividualsResultHandler {
    /**
     * Bank code shown as the input's leading affix and also put in front of the number in the
     * check-digit sum.
     */
    public String bankCode = "115";
    /**
     * Last text produced by AccountNumberTextWatcher, kept package-private so the watcher can
     * write it.
     */
    String formattedNumber;
    /**
     * True only in typed-entry mode (spinner position 2); the text watcher reformats input only
     * while this is set.
     */
    boolean formatting = false;
    PrefixedEditText numberInput;
    private Bundle arguments;
    private boolean caOpening;
    private View feeContainer;
    /**
     * Set in handleResult from IndividualsLoader, and read only on the account-opening path.
     */
    private IndividualTN individual;
    private View nextButton;
    private Spinner prefixSpinner;
    /**
     * Kept from bindViews so setupViews can run later, once the individual has loaded.
     */
    private View rootView;

    /**
     * onItemSelected uses numberInput and feeContainer, so both are found before the spinner gets
     * its adapter and listener.
     */
    private void setupViews(View view) {
        this.feeContainer = view.findViewById(R.id.fee_container);
        this.numberInput = (PrefixedEditText)view.findViewById(R.id.number_input);
        this.numberInput.setAffixes(this.bankCode, "");
        this.numberInput.addTextChangedListener(new AccountNumberTextWatcher(this));
        this.prefixSpinner = (Spinner)view.findViewById(R.id.prefix_spinner);
        this.prefixSpinner.setAdapter(ArrayAdapter.createFromResource(this.getActivity(), 2130903048, R.layout.account_number_fragment_2));
        this.prefixSpinner.setOnItemSelectedListener(this);
        this.nextButton = view.findViewById(R.id.next_button_2);
        this.nextButton.setOnClickListener(this);
        view.findViewById(R.id.account_number_fragment_view).setOnClickListener(this);
    }

    /**
     * Drops the last space and everything after it, which removes appended check digits: "123456
     * 94" gives "123456". Text with no space, or whose only space is at index 0, comes back
     * unchanged.
     */
    static String stripTrailingText(String text) {
        int lastSpace = text.lastIndexOf(" ");
        if (lastSpace > 0) {
            text = text.substring(0, lastSpace);
        }

        return text;
    }

    // Two control digits: 98 - (bank code + number) * 100 mod 97
    String computeCheckDigits(String number) {
        // The remainder is 0 to 96, so the result is always 2 to 98 and always two digits. With
        // number "12": 11512 × 100 = 1151200, mod 97 = 4, and 98 − 4 = 94, giving "94". A
        // remainder of 96 gives "02".
        BigInteger value = new BigInteger(this.bankCode + number);
        value = value.multiply(BigInteger.valueOf(100L)).remainder(BigInteger.valueOf(97L));
        return String.format("%02d", 98L - value.longValue());
    }

    /**
     * Left-pads with zeros to the length in the account_number_fragment_integer resource; a longer
     * number is kept whole. With length 5, "42" becomes "00042". The text goes through
     * Long.parseLong, so it must hold digits only, and any leading zeros are dropped before
     * padding.
     */
    private String padNumber(String number) {
        int length = this.getResources().getInteger(R.integer.account_number_fragment_integer);
        return String.format("%0" + length + "d", Long.parseLong(number));
    }

    /**
     * Hides the soft keyboard for the focused view, then hands the registration data to the
     * nearest RegistrationDataReceiver found by TelenorUtils. With no receiver, nothing is passed
     * on.
     */
    private void submitNumber() {
        View focused = this.getView().findFocus();
        if (focused != null) {
            InputMethodManager inputManager = (InputMethodManager)focused.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }

        RegistrationDataReceiver receiver = (RegistrationDataReceiver) TelenorUtils.findFragmentOfType(null, this, RegistrationDataReceiver.class);
        if (receiver != null) {
            RegistrationData registrationData;
            String[] names;
            // For an account opening, the fields come from the loaded individual. The full name is
            // split on spaces, and its first two parts are used; a name with no space leaves the
            // last name empty.
            if (this.arguments != null && this.caOpening) {
                registrationData = this.getRegistrationData();
                names = this.individual.getFullName().split(" ");
                registrationData.setFirstName(names[0]);
                registrationData.setLastName(names.length > 1 ? names[1] : "");
                registrationData.setBirthDate(PartyContactUtil.findPrimaryPhone(this.individual.getContacts()).getDetails());
                registrationData.setOib(PartyContactUtil.findPrimaryEmail(this.individual.getContacts()).getDetails());
            }

            receiver.onRegistrationDataReceived(this.getRegistrationData());
        }
    }

    /**
     * Reads the account-opening flag from the arguments; with no arguments the flag is false.
     * bindViews, submitNumber and onItemSelected all branch on it.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.arguments = new Bundle();
        this.arguments = this.getArguments();
        if (this.arguments != null) {
            this.caOpening = this.arguments.getBoolean("EXTRA_CA_OPENING");
        } else {
            this.caOpening = false;
        }
    }

    /**
     * Success callback of IndividualsLoader: keeps the individual, then builds the views that
     * bindViews put off.
     */
    public final void handleResult(IndividualTN response) {
        this.individual = response;
        this.setupViews(this.rootView);
    }

    /**
     * Returns true once it has shown its own message: a toast for error code 50112, or the
     * service-error dialog for server errors. Any other code returns false.
     */
    public final boolean onIndividualsError(ClientException e) {
        if (e.getErrorCode().intValue() == 50112) {
            Toast.makeText(this.getActivity(), this.getString(R.string.registration__account_number_exists), 1).show();
            return true;
        } else if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(this.getChildFragmentManager(), this.getString(R.string.service_error_title), this.getString(R.string.service_error_message));
            return true;
        } else {
            return false;
        }
    }

    protected final void bindViews(View view) {
        this.rootView = view;
        // For an account opening, setupViews waits for handleResult, because the number is
        // built from the individual's data.
        if (this.arguments != null && this.caOpening) {
            new IndividualsLoader().setPartyId(UserSession.requireSession().getProfile().getPartyId()).execute(this.getChildFragmentManager());
        } else {
            this.setupViews(view);
        }

    }

    public final int getStepNumber() {
        return 7;
    }

    /**
     * Success callback of AccountNumberAvailabilityLoader. The response text is not used; reaching
     * this callback is enough to submit.
     */
    public final void handleResult(String response) {
        this.submitNumber();
    }

    /**
     * Handles only server errors, showing the service-error dialog and returning true; every other
     * code returns false.
     */
    public final boolean onAccountNumberError(ClientException e) {
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(this.getChildFragmentManager(), this.getString(R.string.service_error_title), this.getString(R.string.service_error_message));
            return true;
        } else {
            return false;
        }
    }

    protected final int getLayoutId() {
        return R.layout.account_number_fragment;
    }

    public final void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.account_number_fragment_view:
                // Tapping the background view closes the whole activity.
                this.getActivity().finish();
                break;
            case R.id.next_button_2:
                // With this ArrayAdapter an item id equals its position, so id 2 is typed entry;
                // only a typed number is checked here.
                long selectedItem = this.prefixSpinner.getSelectedItemId();
                boolean valid = true;
                if (selectedItem == 2L) {
                    String cut = stripTrailingText(numberInput.getText().toString());
                    // Rejects empty input, more than 13 characters before the check digits, or a
                    // value of 50000 or less: "50000" fails, "50001" passes.
                    if (numberInput.length() <= 0 || cut.length() > 13 || Long.parseLong(cut) <= 50000L) {
                        Toast.makeText(this.getActivity(), R.string.account_number_fragment_text, 1).show();
                        valid = false;
                    } else {
                        // Formatting is on in this mode, so setting the padded text runs the text
                        // watcher, which appends fresh check digits.
                        numberInput.setText(this.padNumber(cut));
                    }
                }

                if (valid) {
                    String accountNumber;
                    // Position 1 means no number and stores null; the other modes strip the check
                    // digits off the shown text.
                    if (prefixSpinner.getSelectedItemPosition() == 1) {
                        accountNumber = null;
                    } else {
                        accountNumber = stripTrailingText(numberInput.getText().toString());
                    }

                    // The number is stored through setCountry and read back through getCountry for
                    // the availability request.
                    getRegistrationData().setCountry(accountNumber);
                    // No number needs no availability check. Both number modes go through the
                    // loader, whose success reaches handleResult(String).
                    switch (prefixSpinner.getSelectedItemPosition()) {
                        case 1:
                            submitNumber();
                            break;
                        case 2:
                        case 0:
                            AccountNumberAvailabilityLoader loader = new AccountNumberAvailabilityLoader();
                            accountNumber = getRegistrationData().getCountry();
                            loader.getArguments().putString("account_number", accountNumber);
                            loader.execute(this.getChildFragmentManager());
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;

        }

    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The input starts disabled; only typed entry enables it again.
        numberInput.setEnabled(false);
        switch (position) {
            // The derived number comes from the primary phone contact when an account is opened,
            // otherwise from the registration data's birth-date field with "+", "(" and ")"
            // removed.
            case 0:
                formatting = false;
                numberInput.setVisibility(View.VISIBLE);
                feeContainer.setVisibility(View.VISIBLE);
                String birthDate;
                if (this.arguments != null && this.caOpening) {
                    birthDate = PartyContactUtil.findPrimaryPhone(this.individual.getContacts()).getDetails();
                } else {
                    birthDate = getRegistrationData().getBirthDate().replace("+", "").replace("(", "").replace(")", "");
                }
                // Strips a leading "00", then removes spaces and slashes before padding: "385 91
                // 123/4567" has no "00" and pads from "385911234567".
                birthDate = birthDate.startsWith("00") ? birthDate.substring(2) : birthDate;
                String paddedNumber = this.padNumber(birthDate.replace(" ", "").replace("/", ""));
                // The trailing space separates the number from the check digits appended next.
                // Formatting is off, so the watcher leaves this text as set.
                numberInput.setText(paddedNumber + " ");
                numberInput.setAffixes(bankCode, null);
                numberInput.append(computeCheckDigits(paddedNumber));
                break;
            case 1:
                formatting = false;
                // No-number mode hides both the input and the fee row.
                numberInput.setVisibility(View.GONE);
                feeContainer.setVisibility(View.GONE);
                break;
            case 2:
                formatting = true;
                numberInput.setVisibility(View.VISIBLE);
                feeContainer.setVisibility(View.VISIBLE);
                numberInput.setEnabled(true);
                // Clearing the text also runs the watcher, which returns an empty string for input
                // shorter than four characters.
                numberInput.setText("");
                numberInput.setAffixes(bankCode, null);
                break;
            default:
                break;
        }

    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
