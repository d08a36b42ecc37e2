/*
 * Non-cancelable dialog for entering a verification code. The code field is pre-filled from the
 * registration data's street field, and submit is enabled only once the field holds at least six
 * characters. In porting mode, submit stores the code, notifies the nearest
 * RegistrationCompleteListener and dismisses. Otherwise it sends a LoginLoader with the email,
 * code and house number, and onSuccess then completes in the same way. Login errors pass through
 * handleError, which handles one specific code and server errors and lets the rest fall through.
 */
package hr.telleza.android.jimba.telenor.registration;

import hr.telleza.android.jimba.telenor.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ValidateLoginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ValidateLoginResultHandler;

public final class VerificationCodeFragment extends TelenorDialogFragment
        implements TextWatcher, View.OnClickListener, ValidateLoginErrorHandler, ValidateLoginResultHandler {

    /**
     * Supplied by newInstance and saved across recreation under the "registratonData" key.
     */
    private RegistrationData registrationData;
    private TextView messageView;
    private TextView codeField;
    private View submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verification_code;
    }

    @Override
    protected void bindViews(View view) {
        messageView = view.findViewById(R.id.message);
        codeField = view.findViewById(R.id.otp);
        // The listener and submitButton are both set before the setText call below. That call
        // fires afterTextChanged, which needs submitButton to decide whether submit starts
        // enabled.
        codeField.addTextChangedListener(this);
        submitButton = view.findViewById(R.id.registration_method_continue_button);
        submitButton.setOnClickListener(this);
        // A prefilled code of six or more characters leaves submit enabled at once; a shorter one
        // leaves it disabled.
        codeField.setText(registrationData.getStreet());

        showInstructions(registrationData.getStreet());
    }

    private void showInstructions(String code) {
        // The message reads: the success text, a blank line, the "message sent" line, then the
        // code on its own line.
        messageView.setText(new StringBuilder(getString(R.string.registration_success_message))
            .append("\n\n")
            .append(getString(R.string.text_message_sent))
            .append('\n')
            .append(code));
    }

    @Override
    public void onClick(View view) {
        // Porting mode completes locally without the login request; the typed code is written into
        // the street field first.
        if (registrationData.getPorting()) {
            registrationData.setStreet(codeField.getText().toString());
            RegistrationCompleteListener listener =
                TelenorUtils.findFragmentOfType(null, this, RegistrationCompleteListener.class);
            // With no listener found, completion is skipped, but the dialog still dismisses.
            if (listener != null) {
                listener.onRegistrationComplete(registrationData);
            }
            dismiss();
            return;
        }

        LoginLoader loginLoader = new LoginLoader();
        // The arguments, in order, are the email, the typed code and the house number.
        loginLoader.setArguments(
            registrationData.getEmail(),
            codeField.getText().toString(),
            registrationData.getHouseNumber());
        loginLoader.execute(getChildFragmentManager());
    }

    @Override
    public void onSuccess() {
        // Same completion steps as the porting branch, run once the login request succeeds.
        registrationData.setStreet(codeField.getText().toString());
        RegistrationCompleteListener listener =
            TelenorUtils.findFragmentOfType(null, this, RegistrationCompleteListener.class);
        if (listener != null) {
            listener.onRegistrationComplete(registrationData);
        }
        dismiss();
    }

    public static VerificationCodeFragment newInstance(RegistrationData location) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        fragment.registrationData = location;
        // Not cancelable, so Back and outside taps do not dismiss it; only completion does.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // This key must stay identical to the one used in onSaveInstanceState.
            registrationData = savedInstanceState.getParcelable("registratonData");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("registratonData", registrationData);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, five characters keep submit disabled and six enable it.
        submitButton.setEnabled(codeField.length() >= 6);
    }

    @Override
    public boolean handleError(ClientException ex) {
        Integer error = ex.getErrorCode();
        String message;
        // For error code 1483, a short toast is shown and the instructions are shown again with
        // the currently typed code; true marks the error as handled.
        if (error.intValue() == 1483) {
            Toast.makeText(getActivity(), R.string.registration_success_message, Toast.LENGTH_SHORT)
                    .show();
            showInstructions(codeField.getText().toString());
            return true;
        } else if (ErrorCodes.isServerError(error)) {
            message = getString(R.string.server_error);
        } else {
            // Returning false reports that this handler did not handle the error.
            return false;
        }

        MessageDialog.show(getChildFragmentManager(), getString(R.string.error), message);
        return true;
    }
}
