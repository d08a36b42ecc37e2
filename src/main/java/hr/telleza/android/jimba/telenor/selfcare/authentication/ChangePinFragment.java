/*
 * Changes the PIN using three PinEditLayouts. The layout watchers keep the submit button enabled
 * only while the first two fields hold four or more characters, and PinFirstWatcher and
 * PinSecondWatcher move the keypad forward from field to field. A valid submit shows a
 * DataLoaderDialog, and findExistingLoader builds a PinChangeLoader from the first two fields.
 * onResult handles an expired token, shows other errors, or stores the new session and runs the
 * credentials-changed event. A dialog choice pops the back stack and tracks an event when one was
 * found in onAttach.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.token.TokenResult;
import hr.telleza.android.token.pin.PinChangeLoader;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.FontEditText;
import hr.telleza.android.widget.PinEditLayout;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationResultListener;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public final class ChangePinFragment extends TelenorFragment implements TextWatcher, View.OnClickListener,
        LoaderCallback, ButtonListener, CommunicationErrorListener, CommunicationResultListener
{
    /**
     * Bound to pinLayoutCurrent. This first field must hold at least four characters.
     */
    private PinEditLayout newPinLayout;

    /**
     * Package-private so PinFirstWatcher can show its keypad. It holds the new PIN that is passed
     * to the loader.
     */
    PinEditLayout confirmPinLayout;

    /**
     * Package-private for PinSecondWatcher. It must equal confirmPinLayout on submit, but it is
     * not passed to the loader.
     */
    PinEditLayout repeatPinLayout;

    private View submitButton;

    private FontEditText newPinEdit;

    private FontEditText confirmPinEdit;

    /**
     * May be null, in which case onChoice tracks nothing.
     */
    private PiwikEventTN piwikEvent;

    private DataLoaderDialog taskRunner;

    private void updateSubmitEnabled()
    {
        View button = submitButton;
        int newPinLen = newPinLayout.getPin().length();
        boolean enabled = true;
        // Only the first two fields are checked. For example, lengths 4 and 3 disable the button,
        // while 4 and 4 enable it whatever the third field holds.
        if (newPinLen < 4 || confirmPinLayout.getPin().length() < 4)
        {
            enabled = false;
        }
        button.setEnabled(enabled);
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The tracking event is resolved here so that onChoice can use it later.
        piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.SELF_CARE.toString(), "ChangePINAction");
    }

    @Override
    public final void onResult(final Object result)
    {
        // The cast expects the loader result to be a TokenResult.
        TokenResult tokenResult = (TokenResult) result;
        TokenException error = tokenResult.getError();
        if (error != null)
        {
            // An expired token logs the user out and opens WelcomeActivity with CLEAR_TOP, which
            // removes the screens above it.
            if (ErrorCodes.isTokenExpired(error.getCode()))
            {
                Toast.makeText(getActivity(), R.string.toast_user_error_1, Toast.LENGTH_LONG).show();
                TelenorUtils.getTelenorApp(getActivity()).logout();
                startActivity(new Intent(getActivity(), WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                return;
            }
            // Other errors place the server's message inside the invalid credentials text.
            final String errorMessage = getString(R.string.popup_message_invalid_credentials_description,
                    new Object[]{error.getMessage()});
            MessageDialog.show(getFragmentManager(), getString(R.string.common_error), errorMessage);
            return;
        }
        // On success the returned session replaces the current one, and then the
        // credentials-changed event runs on the child fragment manager.
        TelenorUtils.getTelenorApp(getActivity()).setCurrentSession(tokenResult.getSession());
        ChangeAuthenticationMethodActivity.buildCredentialsChangedEvent(getActivity()).execute(getChildFragmentManager());
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        updateSubmitEnabled();
    }

    @Override
    protected final void bindViews(View view)
    {
        // Created here, but shown only on a valid submit.
        taskRunner = new DataLoaderDialog();
        newPinLayout = ((PinEditLayout) view.findViewById(R.id.pinLayoutCurrent));
        confirmPinLayout = ((PinEditLayout) view.findViewById(R.id.pinLayoutPattern));
        repeatPinLayout = ((PinEditLayout) view.findViewById(R.id.pinLayoutRepeatPin));
        submitButton = view.findViewById(R.id.pinNextButton);
        newPinEdit = ((FontEditText) view.findViewById(R.id.fontEditTextCurrent));
        confirmPinEdit = ((FontEditText) view.findViewById(R.id.fontEditTextPattern));
        view.findViewById(R.id.backButton).setOnClickListener(this);
        view.findViewById(R.id.buttonDontRememberPin).setOnClickListener(this);
        view.findViewById(R.id.buttonCancel).setOnClickListener(this);
        view.findViewById(R.id.cancelButton).setOnClickListener(this);
        view.findViewById(R.id.pinNextButton).setOnClickListener(this);
        // These watchers on the inner edit fields move the keypad forward, while the layout
        // watchers below refresh the submit button.
        newPinEdit.addTextChangedListener(new PinFirstWatcher(this));
        confirmPinEdit.addTextChangedListener(new PinSecondWatcher(this));
        newPinLayout.setTextWatcher(this);
        confirmPinLayout.setTextWatcher(this);
        repeatPinLayout.setTextWatcher(this);
        // Sets the initial state, so the button is disabled while the fields are empty.
        updateSubmitEnabled();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final Object loadData(Bundle args)
    {
        return null;
    }

    @Override
    public final void onChoice(int choice)
    {
        // Any choice value pops this screen.
        getFragmentManager().popBackStack();
        if (piwikEvent != null)
            PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), piwikEvent.getLevel1(),
                    piwikEvent.getLevel3());
    }

    @Override
    public final Loader findExistingLoader(Bundle args)
    {
        FragmentActivity activity = getActivity();
        TelenorApp telenorApp = TelenorUtils.getTelenorApp(activity);
        // Reads the first two fields at the moment it is called, so they must still hold the
        // entered PINs.
        PinChangeLoader temp = new PinChangeLoader(activity, telenorApp,
                0, ByteSerializable.fromString(newPinLayout.getPin()),
                ByteSerializable.fromString(confirmPinLayout.getPin()), telenorApp.getName());
        return temp;
    }

    @Override
    public final void onCommunicationInitiated(String paramString)
    {
        // The success dialog carries this fragment's tag and the done button.
        MessageDialog.show(getFragmentManager(), getString(R.string.information),
                getString(R.string.pin_change_success), null, 0,
                getTag(), R.drawable.btn_done);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_change_pin_layout;
    }

    @Override
    public final boolean onInitiateCommunicationError(ClientException e)
    {
        // Server errors show a generic dialog on the child manager, and every other error shows
        // the session expired dialog. Both branches return true.
        if (ErrorCodes.isServerError(e.getErrorCode()))
        {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.generic_error_title),
                    getString(R.string.forgot_creditials_server_ishod_desc));
            return true;
        }
        MessageDialog.show(getFragmentManager(), getString(R.string.pin_manager_error_title_empty),
                getString(R.string.error_session_expired), null, 0,
                getTag(), R.drawable.btn_done);
        return true;
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            case R.id.backButton:
                getFragmentManager().popBackStack();
                return;
            case R.id.cancelButton:
                MessageDialog.show(getFragmentManager(), getString(R.string.popup_message_cancel_title),
                        getString(R.string.popup_message_cancel_description));
                return;
            case R.id.buttonCancel:
            case R.id.buttonDontRememberPin:
                MessageDialog.show(getFragmentManager(), getString(R.string.popup_message_cancel_title),
                        getString(R.string.toast_user_error_8));
                return;
            case R.id.pinNextButton:
                {
                    // the current PIN must be complete and the new PIN repeated exactly and not too simple
                    boolean valid = false;
                    // A first field shorter than four characters fails without a toast.
                    if (newPinLayout.getPin().length() < 4)
                        valid = false;
                    else
                    {
                        String first = confirmPinLayout.getPin();
                        String second = repeatPinLayout.getPin();
                        // For example, 5821 entered twice passes unless TelenorUtils.isWeakPin
                        // flags it. Entries 5821 and 5820, or a three-character new PIN, show the
                        // toast instead.
                        if (first.length() >= 4 && first.equals(second) && !TelenorUtils.isWeakPin(first))
                        {
                            valid = true;
                        }
                        else
                        {
                            Toast.makeText(getActivity(), R.string.toast_user_error_8, Toast.LENGTH_LONG).show();
                            valid = false;
                        }
                    }
                    if (valid)
                        taskRunner.show(getChildFragmentManager(), "GenericTNExecutor");
                    return;
                }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count)
    {
    }
}
