/*
 * Runs a dialog that proves control of a phone number with a typed one-time code, then registers
 * the new number on the user's profile. The dialog tag picks the mode:
 * "ValidateNewNumberDialogOldNumber" checks the typed code through the Sxs challenge/response
 * loaders, and "ValidateNewNumberDialogNewNumber" checks it through MsisdnValidationRequest and
 * OtpValidationRequest. After an Sxs response is accepted, a primary number gets a code for the
 * new number, and handleResult opens a second dialog in new-number mode. A non-primary number goes
 * straight to registration. A successful registration notifies a NumberCallback ancestor and then
 * pops the whole back stack.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RegisterTelecomNumberTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RegisterTelecomNumberResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MsisdnValidationRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MsisdnResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OtpValidationRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OtpErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OtpResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SxsResponseLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SxsResponseErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SxsResponseResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SxsChallengeLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SxsChallengeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;

import java.util.UUID;

/**
 * Fragment for new number validation (with OTP and old number check).
 */
public final class ValidateNewNumberFragment extends TelenorDialogFragment
                                             implements View.OnClickListener, ButtonListener, RegisterTelecomNumberResultHandler,
                                                        MsisdnResultHandler, OtpErrorHandler, OtpResultHandler,
                                                        SxsResponseErrorHandler, SxsResponseResultHandler,
                                                        SxsChallengeResultHandler
{
    /**
     * When false, the title becomes "add contact" and an accepted Sxs response skips straight to
     * registration. It is also the is_primary fallback when no contact is set.
     */
    private boolean primary;
    /**
     * When non-null, the description text and every code request use this number instead of
     * newNumber. The follow-up new-number dialog is created with null here, so it targets
     * newNumber.
     */
    private String oldNumber;
    private String newNumber;
    /**
     * Supplies the contact id and primary flag for registration when present; without it the id is
     * 0 and the primary field decides.
     */
    private PartyDataContactTN contact;
    /**
     * Read from resources in bindViews; the OK button acts only when the typed code has exactly
     * this length.
     */
    private int otpLength;
    private TextView otpInput,
                     otpView;
    /**
     * Holds the last received code. Null means the next handleResult refreshes this dialog rather
     * than opening a new one.
     */
    private String otp;

    /**
     * Values are assigned directly. onSaveInstanceState and onCreate carry primary, oldNumber,
     * newNumber, otp and contact across recreation.
     */
    public static ValidateNewNumberFragment newInstance(boolean primary, String oldNumber, String newNumber,
                                                        String otp, PartyDataContactTN contact)
    {
        final ValidateNewNumberFragment f = new ValidateNewNumberFragment();
        f.primary = primary;
        f.oldNumber = oldNumber;
        f.newNumber = newNumber;
        f.otp = otp;
        f.contact = contact;
        return f;
    }

    /*
     * Fragment lifecycle
     */

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Only the arguments from newInstance are restored; otpLength and the views are
            // rebuilt in bindViews.
            primary = savedInstanceState.getBoolean("primary");
            oldNumber = savedInstanceState.getString("oldNumber");
            newNumber = savedInstanceState.getString("newNumber");
            otp = savedInstanceState.getString("otp");
            contact = savedInstanceState.getParcelable("contact");
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.content_dialog_validate_new_number;
    }

    @Override
    protected void bindViews(final View view)
    {
        if (!primary)
            ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.contacts_add_contact);
        ((TextView) view.findViewById(R.id.validate_number_description)).setText(
            getString(R.string.contacts_validate_new_number_description, (oldNumber == null) ? newNumber : oldNumber));
        otpLength = getResources().getInteger(R.integer.contacts_new_number_otp_length);
        otpInput = (TextView) view.findViewById(R.id.validate_number_input);
        otpView = (TextView) view.findViewById(R.id.validate_number_you_otp);
        // The code is written into otpView and the view is hidden right away, so it is kept but
        // not shown.
        otpView.setText(otp);
        otpView.setVisibility(View.GONE);
        view.findViewById(R.id.validate_number_btn).setOnClickListener(this);
        view.findViewById(R.id.ok_btn).setOnClickListener(this);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("primary", primary);
        outState.putString("oldNumber", oldNumber);
        outState.putString("newNumber", newNumber);
        outState.putString("otp", otp);
        outState.putParcelable("contact", contact);
    }

    /*
     * Event handlers
     */

    @Override
    public boolean handleSxsResponseError(final ClientException e)
    {
        // Server-side errors get a generic message here; every other code goes through onError so
        // both error paths show the same PIN messages.
        if (ErrorCodes.isServerError(e.getErrorCode()))
        {
            MessageDialog.show(getFragmentManager(), getString(R.string.error_title), getString(R.string.error));
            return true;
        }
        return onError(e);
    }

    @Override
    public void onChoice(final int which)
    {
        switch (which)
        {

            // These are the same codes onError passes to MessageDialog for the attempts-exceeded
            // message; the other choices leave the dialog open.
            case 1479:
            case 1482:
                // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, closing
                // this dialog and any dialog it replaced.
                getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
        }
    }

    @Override
    public void handleResult(final String otp)
    {
        // With no code yet, for example after the validate button cleared it, the new code is
        // shown in this same dialog.
        if (this.otp == null)
        {
            this.otp = otp;
            otpView.setText(otp);
        }
        else
        {
            // With a code already held, this result starts the next stage: a new-number dialog
            // gets the fresh code and a null oldNumber.
            final ValidateNewNumberFragment f = newInstance(primary, null, newNumber, otp, contact);
            // The transaction removes this dialog and is added to the back stack, so popping it
            // would bring this dialog back. The tag string puts the new dialog in new-number mode.
            f.show(getFragmentManager().beginTransaction().remove(this).addToBackStack(null),
                "ValidateNewNumberDialogNewNumber");
        }
    }

    @Override
    public void onSxsResponseValidated(final String response)
    {
        // Only a primary number needs a second check on the new number; its code arrives in
        // handleResult.
        if (primary)
        {
            new MsisdnValidationRequest().setMsisdn(newNumber).execute(getChildFragmentManager());
            return;
        }
        onMsisdnValidated(null);
    }

    @Override
    public void onCommandResult(final CommandResultTN cr)
    {
        // Looks up a NumberCallback starting from this fragment; in demo mode the callback is not
        // told about the number.
        final NumberCallback c = (NumberCallback) TelenorUtils.findFragmentOfType(null, this,
            NumberCallback.class);
        if (c != null && !AppPreferences.isInDemo(getActivity()))
            c.onNumberSelected(newNumber);
        // The result can arrive after the fragment has been detached, when there is no fragment
        // manager to pop.
        if (getFragmentManager() != null)
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onResult(final String otp)
    {
        // Unlike handleResult, this always replaces the held code and never opens another dialog.
        this.otp = otp;
        otpView.setText(otp);
    }

    @Override
    public boolean onError(final ClientException e)
    {
        // Returns true when a message was shown. Codes other than the server error, 1481, 1479 and
        // 1482 return false and are left to the caller.
        if (ErrorCodes.isServerError(e.getErrorCode()))
        {
            MessageDialog.show(getFragmentManager(), getString(R.string.error_title), getString(R.string.error));
            return true;
        }
        final int errorCode = e.getErrorCode();
        switch (errorCode)
        {

            // The error code is also passed to MessageDialog, so the attempts-exceeded codes can
            // be matched again in onChoice.
            case 1481:
                MessageDialog.show(getFragmentManager(), getString(R.string.error_title),
                    getString(R.string.contacts_number_validation_pin_incorrect),
                    getString(R.string.contacts_number_validation_try_again), errorCode, null);
                return true;
            case 1479:
            case 1482:
                MessageDialog.show(getFragmentManager(), getString(R.string.error_title),
                    getString(R.string.contacts_number_validation_pin_attmp_exceeded),
                    getString(R.string.contacts_number_validation_try_again), errorCode, null);
                return true;
        }
        return false;
    }

    @Override
    public void onMsisdnValidated(final String msisdn)
    {
        final RegisterTelecomNumberTask task = new RegisterTelecomNumberTask();
        // Each registration call builds a fresh random id, so a retry never reuses an earlier one.
        final String id = UUID.randomUUID().toString();
        // A missing contact gives contact_id 0. A present contact also overrides the fragment's
        // primary flag with its own.
        final Integer contactId = (contact != null) ? contact.getContactId().intValue() : 0;
        final String partyId = UserSession.requireSession().getProfile().getPartyId();
        final boolean isPrimary = (contact != null) ? contact.getPrimary().booleanValue() : primary;
        task.getArguments().putString("id", id);
        task.getArguments().putSerializable("contact_id", contactId);
        task.getArguments().putString("party_id", partyId);
        task.getArguments().putString("usage", "default");
        task.getArguments().putBoolean("is_primary", isPrimary);
        task.getArguments().putString("kind", "mobile-phone");
        task.getArguments().putString("number", newNumber);
        task.getArguments().putSerializable("end_date", null);
        // The result arrives in onCommandResult.
        task.execute(getChildFragmentManager());
    }

    @Override
    public void onClick(final View v)
    {
        switch (v.getId())
        {

            case R.id.cancel_btn:
                MessageDialog.show(getFragmentManager(), getString(R.string.contacts_validate_cancel_title),
                    getString(R.string.contacts_validate_email_cancel));
                break;

            case R.id.ok_btn:
                // A code of the wrong length does nothing; a tag that matches neither mode also
                // falls through to the outer break.
                if (otpInput.length() == otpLength)
                    if ("ValidateNewNumberDialogOldNumber".equals(getTag()))
                    {
                        final SxsResponseLoader loader = new SxsResponseLoader();
                        final String response = otpInput.getText().toString();
                        loader.getArguments().putString("authentication_method_identifier", "sms-otp");
                        loader.getArguments().putString("client_response", response);
                        loader.execute(getChildFragmentManager());
                        break;
                    }
                    else if ("ValidateNewNumberDialogNewNumber".equals(getTag()))
                    {
                        // The code is checked against the same number the description shows:
                        // oldNumber if set, else newNumber.
                        new OtpValidationRequest().setOtpData((oldNumber == null) ? newNumber : oldNumber,
                            otpInput.getText().toString(), null).execute(getChildFragmentManager());
                        break;
                    }
                break;

            case R.id.validate_number_btn:
                // Clearing otp makes handleResult show the next code in this dialog instead
                // of opening another one.
                otp = null;
                if ("ValidateNewNumberDialogOldNumber".equals(getTag()))
                {
                    // In old-number mode a new code is requested as an Sxs challenge, and the
                    // typed answer goes to SxsResponseLoader.
                    new SxsChallengeLoader().setAuthenticationData("sms-otp", "").execute(getChildFragmentManager());
                    break;
                }
                else if ("ValidateNewNumberDialogNewNumber".equals(getTag()))
                    new MsisdnValidationRequest().setMsisdn((oldNumber == null) ? newNumber : oldNumber)
                        .execute(getChildFragmentManager());
                break;
        }
    }
}
