/*
 * Runs the change of the login PIN or pattern. Step fragments hand it the current, new and
 * repeated secret through the AuthenticationCallback setters and then call changeMethod, which
 * validates the new code and, if it passes, shows a DataLoaderDialog. As LoaderCallback,
 * findExistingLoader supplies a PinChangeLoader built from the current and new codes, and onResult
 * handles its TokenResult: errors end in logout or a lock dialog, while success stores the new
 * session and method and sends a credentials-changed event. The held codes are wiped when Back
 * leaves the activity or onChoice receives 10.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.token.TokenResult;
import hr.telleza.android.token.pin.PinChangeLoader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.utils.Prefs;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContactPreferenceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CorrespondenceContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CommunicationResultListener;

import androidx.loader.content.Loader;

import java.util.Calendar;
import java.util.UUID;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public class ChangeAuthenticationMethodActivity extends TelenorActivity implements LoaderCallback, ButtonListener, AuthenticationCallback, CommunicationErrorListener, CommunicationResultListener {

    /**
     * Keeps the method requested in changeMethod until onResult stores it in preferences after a
     * successful change.
     */
    private boolean usesPattern;

    private ByteSerializable oldCode;
    private ByteSerializable newCode;
    private ByteSerializable confirmCode;

    /**
     * Builds, without starting, a communication request for the session's customer. The contact
     * carries the report language for the context, and the payload is an XML event with the
     * customer's party id, a fresh random UUID as event id, the current time as an ISO date and
     * the action "change". The caller executes it, as onResult does.
     */
    public static CommunicationLoader buildCredentialsChangedEvent(Context context) {
        CorrespondenceContactTN contact = new CorrespondenceContactTN(null, "customer",
                UserSession.requireSession().getProfile().getPartyId(),
                new ContactPreferenceTN(TelenorUtils.getReportLanguage(context), null, null),
                null);
        
        return new CommunicationLoader().setCommunicationParams(contact, "client-credentials-changed",
                new StringBuilder().append("<client-credentials-changed>")
                        .append("<customer-id>").append(UserSession.requireSession().getProfile().getPartyId()).append("</customer-id>")
                        .append("<event-id>").append(UUID.randomUUID()).append("</event-id>")
                        .append("<occured-on>").append(FormatHelper.formatIsoDate(Calendar.getInstance().getTime())).append("</occured-on>")
                        .append("<action>change</action>")
                        .append("</client-credentials-changed>")
                        .toString(), "UserCredentialsChangedSms", "push", "mobile", "low", null);
    }

    /**
     * References stay in place after wiping; each setter wipes the previous value again before
     * replacing it.
     */
    private void clearCodes() {
        if (oldCode != null) {
            oldCode.wipe();
        }
        if (newCode != null) {
            newCode.wipe();
        }
        if (confirmCode != null) {
            confirmCode.wipe();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_change_authentication_method;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_autentication);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_fragment, new ChangeAuthenticationMethodStep1Fragment(), "ChangeAuthenticationMethodStep1Fragment")
                    .commit();
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.content_fragment), this);
    }

    @Override
    public void onBackPressed() {
        // An empty back stack means Back will leave the activity, so the codes are wiped only
        // then; stepping back between fragments keeps them for the next step.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            clearCodes();
        }
        super.onBackPressed();
    }

    @Override
    public final void setCurrentSecret(ByteSerializable oldCode) {
        // The previous code is cleared before it is replaced, so no earlier entry stays in memory.
        // The same rule applies to setNewSecret and setRepeatedSecret.
        if (this.oldCode != null) {
            this.oldCode.wipe();
        }
        this.oldCode = oldCode;
    }

    @Override
    public final void onResult(Object item) {
        // The result is cast to TokenResult, so any other type delivered here throws
        // ClassCastException.
        TokenResult result = (TokenResult) item;
        TokenException error = result.getError();
        if (error != null) {
            // An expired token logs the user out and opens WelcomeActivity with CLEAR_TOP, which
            // clears activities above it if it is already in the task; the error text is shown as
            // a toast.
            if (ErrorCodes.isTokenExpired(error.getCode())) {
                TelenorUtils.getTelenorApp(this).logout();
                startActivity(new Intent(this, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }

            if (ErrorCodes.isAccountLocked(error.getCode())) {
                // The message is chosen by the method stored in AppPreferences, the one in use
                // before the change, not by the requested usesPattern.
                String errorMessage = getString(R.string.pin_change_locked_account, error.getMessage());
                if (AppPreferences.isUsesPattern(this)) {
                    errorMessage = getString(R.string.pattern_change_locked_account, error.getMessage());
                }
                MessageDialog.show(getSupportFragmentManager(), getString(R.string.temporary_block), errorMessage);
            }
            // Errors other than an expired token or a locked account return without any message.
            return;
        }
        TelenorUtils.getTelenorApp(this).setCurrentSession(result.getSession());
        // commit writes the preference synchronously, so the new method is stored before the event
        // is sent.
        Prefs.getPreferences(this).edit().putBoolean("usesPattern", usesPattern).commit();
        // Its outcome comes back through onCommunicationInitiated or onInitiateCommunicationError.
        buildCredentialsChangedEvent(this).execute(getSupportFragmentManager());
    }

    @Override
    public final void changeMethod(boolean usesPattern) {
        this.usesPattern = usesPattern;
        boolean isOk = true;
        // validation
        if (newCode.length() < 4) {
            isOk = false;
        } else {
            // requires confirm code
            if (newCode.length() < 4 || !ByteSerializable.equal(newCode, confirmCode)) {
                isOk = false;
                if (usesPattern) {
                    Toast.makeText(this, R.string.pattern_must_match_and_be_set, Toast.LENGTH_LONG).show();
                    getSupportFragmentManager().popBackStack();
                } else {
                    Toast.makeText(this, R.string.pin_must_match_and_be_set, Toast.LENGTH_LONG).show();
                }
            } else {

                if (!usesPattern) {
                    // pin specific
                    if (TelenorUtils.isLinearCharArray(newCode)) {
                        isOk = false;
                        Toast.makeText(this, R.string.pin_must_match_and_be_set, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        if (isOk) {
            // This activity implements LoaderCallback, which provides the PinChangeLoader and
            // handles its result for the request started here.
            new DataLoaderDialog().show(getSupportFragmentManager(), "GenericTNExecutor");
        }
    }

    @Override
    public final void setNewSecret(ByteSerializable newCode) {
        if (this.newCode != null) {
            this.newCode.wipe();
        }
        this.newCode = newCode;
    }

    @Override
    public final Loader findExistingLoader(Bundle args) {
        TelenorApp app = TelenorUtils.getTelenorApp(this);
        // A new loader is built on each call from the codes held at that moment, so
        // setCurrentSecret and setNewSecret must have run before it is requested.
        return new PinChangeLoader(this, app, 0, oldCode, newCode, app.getName());
    }

    @Override
    public final Object loadData(Bundle args) {
        // No data is produced here; the work is done by the loader from findExistingLoader.
        return null;
    }

    @Override
    public final void onCommunicationInitiated(String correspondenceId) {
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.information), getString(R.string.save_successful), null, 10, null, R.drawable.ic_dialog_info);
    }

    @Override
    public final boolean onInitiateCommunicationError(ClientException e) {
        // Server errors get the alert. Every other error shows the same success dialog as
        // onCommunicationInitiated, since the credential change has already been stored by then.
        // Both paths report the error as handled.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.alert_label), getString(R.string.alert_server_error));
            return true;
        } else {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.information), getString(R.string.save_successful), null, 10, null, R.drawable.ic_dialog_info);
            return true;
        }
    }

    @Override
    public final void setRepeatedSecret(ByteSerializable confirmCode) {
        if (this.confirmCode != null) {
            this.confirmCode.wipe();
        }
        this.confirmCode = confirmCode;
    }

    @Override
    public final void onChoice(int item) {
        // 10 is the value passed to the success dialogs in onCommunicationInitiated and
        // onInitiateCommunicationError; the codes are wiped before the activity closes.
        if(item == 10) {
            clearCodes();
            finish();
        }
    }
}
