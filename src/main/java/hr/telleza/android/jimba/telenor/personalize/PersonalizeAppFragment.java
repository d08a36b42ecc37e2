/*
 * First activation step: a username and password form that logs in and opens the next step based
 * on the response. Typing a username queues a delayed message to HintHandler, which opens a
 * DataLoaderDialog; loadData then fetches the hint picture for that username, and onResult shows
 * or hides it. Submit runs a LoginTask; handleResult routes to msisdn validation or to personal
 * data, and handleError turns known error codes into dialogs. lastUsername, the hint picture and
 * the campaign arguments survive recreation through the saved state.
 */
package hr.telleza.android.jimba.telenor.personalize;

import androidx.loader.content.Loader;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.prelogin.EmailChangeListener;
import hr.telleza.android.jimba.telenor.prelogin.EmailEditFragment;
import hr.telleza.android.jimba.telenor.registration.PersonalDataFragment;
import hr.telleza.android.jimba.telenor.registration.RegistrationBaseFragment;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthenticationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.GenericErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginTask;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public final class PersonalizeAppFragment extends RegistrationBaseFragment implements TextWatcher, View.OnClickListener, LoaderCallback, ChoiceListener, EmailChangeListener, GenericErrorHandler, AuthenticationResultHandler {

    /**
     * Holds the fragment arguments or, after recreation, their saved copy, and is handed unchanged
     * to whichever step handleResult opens.
     */
    private Bundle campaignArguments;

    /**
     * Package-private so HintHandler can read the typed username.
     */
    TextView usernameField;

    /**
     * Created in onAttach and dropped in onDestroy; message 1 means a hint lookup is due.
     */
    private HintHandler hintHandler;

    private TextView passwordField;

    private View submitButton;

    private ImageView hintImage;

    private TextView hintText;

    /**
     * The last hint picture loaded; it is saved with the state so bindViews can show it again
     * without a new lookup.
     */
    private Bitmap hintBitmap;

    /**
     * The username whose hint was last requested, set by HintHandler; afterTextChanged queues no
     * lookup for the same text.
     */
    String lastUsername;

    private void setActivityViewsVisible(boolean visible) {
        // If the lookup finds no ActivateApplicationActivity, the indicators stay as they are.
        ActivateApplicationActivity activity = (ActivateApplicationActivity) TelenorUtils.findFragmentOfType(null,
                this, ActivateApplicationActivity.class);
        if (activity != null) {
            activity.setViewsVisible(visible);
        }
    }

    private void updateSubmitEnabled() {
        FragmentActivity context = this.getActivity();
        boolean enabled = true;
        // Enabled only when both fields reach their minimum lengths; with minimums of 6 and 8, a
        // 6-character username and a 7-character password leave the button disabled.
        if (this.usernameField.getText().length() < ResourceDefaults.getMinUsernameLength(context) || this.passwordField.getText().length() < ResourceDefaults.getMinPasswordLength(context)) {
            enabled = false;
        }
        this.submitButton.setEnabled(enabled);
    }

    /**
     * Runs two lookups: first the picture name for the username, then the encoded picture stored
     * under that name, which is decoded and scaled to at most hint_picture_max_height pixels high.
     * A null at either step, or any exception, gives null, and onResult treats that as no hint.
     */
    private Bitmap loadHintPicture(Bundle bundle) {
        TelenorApp application = TelenorUtils.getTelenorApp(this.getActivity());
        String lastUsername = bundle.getString("lastUsername");
        try {
            TelenorClientService backend = (TelenorClientService) application.openStore(TelenorClientService.class, "getHintPictureNameTN");
            String hintPicture = backend.fetchRawText(lastUsername);
            if (hintPicture != null) {
                // Double quotes are removed from the raw text before it becomes the key of the
                // second lookup, so "pic" becomes pic.
                hintPicture = hintPicture.replace("\"", "");
                backend = (TelenorClientService) application.openStore(TelenorClientService.class, "getHintPictureTN");
                String encodedBitmap = backend.fetchRecordByKey(hintPicture);
                if (encodedBitmap != null) {
                    int maxHeight = this.getResources().getDimensionPixelSize(R.dimen.hint_picture_max_height);
                    return TelenorUtils.loadScaledBitmap(encodedBitmap, maxHeight);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        this.hintHandler = new HintHandler(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle;
        // Saved state takes priority, so the stored campaign bundle, username and picture come
        // back; on a fresh start only the arguments are used, which ActivateApplicationActivity
        // fills with campaign and logged_in.
        if (savedInstanceState != null) {
            this.lastUsername = savedInstanceState.getString("lastUsername");
            this.hintBitmap = savedInstanceState.getParcelable("lastImage");
            bundle = savedInstanceState.getBundle("campaign_arguments");
        } else {
            bundle = this.getArguments();
        }
        this.campaignArguments = bundle;
    }

    /**
     * A non-temporary response saves the customer id, phone and email, copies the response values
     * into the registration data, hides the step4 and step5 indicators and opens msisdn
     * validation. A temporary response marks porting, shows those indicators and opens
     * PersonalDataFragment.
     */
    @Override
    public final void handleResult(AuthenticationResponseTN data) {
        RegistrationData registrationData;
        if (!data.getTemporary()) {
            AppPreferences.setCustomerId(getActivity(), data.getCustomerId());
            registrationData = getRegistrationData();
            registrationData.setBirthDate(data.getMsisdn());
            registrationData.setOib(data.getEmail());
            registrationData.setPin(data.getCustomerId());

            AppPreferences.setPhone(getActivity(), data.getMsisdn());
            AppPreferences.setEmail(getActivity(), data.getEmail());

            registrationData.setMsisdn(data.getOtp());
            registrationData.setPorting(false);
            setActivityViewsVisible(false);
            PersonalizeValidateMsisdnFragment validateFragment = new PersonalizeValidateMsisdnFragment();
            validateFragment.setRegistrationData(registrationData);
            if (campaignArguments != null) {
                validateFragment.setArguments(campaignArguments);
            }
            showFragment(validateFragment, "PersonalizeValidateMSISDNFragment");
        } else {
            registrationData = getRegistrationData();
            registrationData.setBirthDate(data.getMsisdn());
            setActivityViewsVisible(true);
            registrationData.setPorting(true);
            AppPreferences.setPhone(getActivity(), data.getMsisdn());
            PersonalDataFragment personalDataFragment = new PersonalDataFragment();
            personalDataFragment.setRegistrationData(registrationData);
            if (campaignArguments != null) {
                personalDataFragment.setArguments(campaignArguments);
            }
            showFragment(personalDataFragment, "CreateYourPasswordFragment");
        }
    }

    /**
     * Receives the result of loadData, a Bitmap or null: null hides both the hint label and the
     * image, otherwise the image is set and both are shown. The value is kept for saving in either
     * case.
     */
    @Override
    public final void onResult(Object result) {
        Bitmap hintBitmap = (Bitmap) result;
        boolean hasHint = hintBitmap != null;
        if (hasHint) {
            hintImage.setImageBitmap(hintBitmap);
        }
        hintText.setVisibility(hasHint ? View.VISIBLE : View.GONE);
        hintImage.setVisibility(hasHint ? View.VISIBLE : View.GONE);
        this.hintBitmap = hintBitmap;
    }

    @Override
    public final boolean handleError(ClientException e) {
        // Server-error codes are checked first, whatever their number; returning true tells the
        // caller the error is handled, and an unlisted code returns false.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(),
                    getString(R.string.login_error_bold_part),
                    getString(R.string.generic_server_error_message));
            return true;
        }
        switch (e.getErrorCode()) {
            case 1478:
                MessageDialog.show(getChildFragmentManager(),
                        getString(R.string.login_error_bold_part),
                        getString(R.string.login_wrong_username));
                return true;

            // Unlike the other dialogs, this one goes to the parent fragment manager, with the
            // matcher_ok button, the value 0 and this fragment's tag.
            case 1479:
                MessageDialog.show(getFragmentManager(),
                        getString(R.string.login_error_bold_part),
                        getString(R.string.account_locked),
                        getString(R.string.matcher_ok),
                        0, getTag());
                return true;
            // Both codes show the same HTML-formatted short_password_le_text message.
            case 1000:
            case 1480:
                MessageDialog.show(getChildFragmentManager(),
                        getString(R.string.login_error_bold_part),
                        Html.fromHtml(getString(R.string.short_password_le_text)));
                return true;
            // Code 1527 opens the email edit dialog empty, while 1485 below prefills it with the
            // stored email; both pass the typed username.
            case 1527:
                EmailEditFragment.newInstanceWithUsername("", usernameField.getText().toString(), true)
                        .show(getFragmentManager(), "ValidateEmailDialog");
                return true;
            case 1485:
                EmailEditFragment.newInstanceWithUsername(AppPreferences.getEmail(getActivity()), usernameField.getText().toString(), true)
                        .show(getChildFragmentManager(), "ValidateEmailDialog");
                return true;

            case 1496:
                MessageDialog.show(getChildFragmentManager(),
                        getString(R.string.login_error_bold_part),
                        getString(R.string.login_error_failed_login_email_is_empty));
                return true;
        }
        return false;
    }

    /**
     * Runs for edits in either field. Removing message 1 first restarts the one-second wait, so a
     * lookup starts only after 1000 ms with no edits. For example, typing abcdef (6 characters,
     * over the limit of 5) queues a lookup, but abcde does not.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.updateSubmitEnabled();
        hintHandler.removeMessages(1);
        String username = usernameField.getText().toString();
        if (username.length() > 5 && !username.equals(lastUsername)) {
            hintHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Step 1 makes ActivateApplicationActivity check its first progress indicator.
     */
    @Override
    public final int getStepNumber() {
        return 1;
    }

    /**
     * A restored hint picture is put back into the image view, and the submit state is computed
     * once for the fields' current text.
     */
    @Override
    protected final void bindViews(View View) {
        usernameField = View.findViewById(R.id.edit_text_username);
        passwordField = View.findViewById(R.id.edit_text_password);
        hintText = View.findViewById(R.id.text_label);
        submitButton = View.findViewById(R.id.button_submit);
        usernameField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
        View.findViewById(R.id.button_help).setOnClickListener(this);
        this.hintImage = View.findViewById(R.id.hint_image);
        if (hintBitmap != null) {
            hintImage.setImageBitmap(hintBitmap);
        }
        this.updateSubmitEnabled();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.registration_personalize_app;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putString("lastUsername", lastUsername);
        outState.putParcelable("lastImage", this.hintBitmap);
        outState.putBundle("campaign_arguments", this.campaignArguments);
    }

    @Override
    public final void onDestroy() {
        // Clearing the handler's fragment reference means a message still in the queue does
        // nothing, because of HintHandler's null check.
        super.onDestroy();
        this.hintHandler.fragment = null;
        this.hintHandler = null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        return;
    }

    @Override
    public final void onClick(View v) {
        RegistrationData data;
        LoginTask loginTask;
        int viewId = v.getId();
        switch (viewId) {
            // The username and password go into a new RegistrationData through setStreet and
            // setCity, and then LoginTask runs with the same pair through the child fragment
            // manager.
            case R.id.button_submit:
                data = new RegistrationData();
                data.setStreet(usernameField.getText().toString());
                data.setCity(passwordField.getText().toString());
                setRegistrationData(data);
                loginTask = new LoginTask();
                loginTask.setCredentials(usernameField.getText().toString(), passwordField.getText().toString());
                loginTask.execute(getChildFragmentManager());
                break;
            case R.id.button_help:
                // The yes button carries 0 and cancel carries 1; onReplacementRequested finishes
                // the activity only for 0.
                MessageChoiceDialog.show(getFragmentManager(), getString(R.string.prelogin_generic_help),
                        getString(R.string.prelogin_help_text), getString(R.string.btn_yes),
                        0,
                        getString(R.string.cancel),
                        1, "PersonalizeAppFragment");
                break;
        }
    }

    @Override
    public final void onReplacementRequested(int which) {
        if (which == 0) {
            getActivity().finish();
        }
    }

    @Override
    public final Object loadData(Bundle args) {
        // Reads the same lastUsername key that HintHandler puts in the dialog arguments.
        return loadHintPicture(args);
    }

    @Override
    public final Loader findExistingLoader(Bundle args) {
        return null;
    }

    @Override
    public final void onEmailSubmitted(String email) {
        // Case 1485 in handleError later prefills the email edit dialog with this stored email.
        AppPreferences.setEmail(getActivity(), email);
    }
}
