/*
 * Prelogin screen for QR payments: it hosts the PIN fragment and, after login, fills the user
 * session and routes into the payment flow. onResult(Object) starts a LoginFragment, whose result
 * reaches handleResult. handleResult stores the profile, accounts, message count and initialized
 * flag, and sends the app language to the profile. It then opens QRCodePaymentStepOneActivity when
 * a Transaction came with the intent, and QRCodeScanningActivity otherwise. Login failures go
 * through handleSessionError, which shows a dialog or delegates to onError.
 */
package hr.telleza.android.jimba.telenor.qrCode;

import androidx.loader.content.Loader;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.validation.ErrorMessages;
import hr.telleza.android.token2.Token;
import hr.telleza.android.instantpaymentsdk.model.Transaction;
import hr.telleza.android.stub.ResultListener;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UpdateProfileLanguageLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public class QRCodePreloginActivity extends TelenorPreloginActivity implements LoaderCallback, ResultListener, LoginErrorHandler, LoginResultHandler {

    private TelenorApp app;
    private Token sessionHolder;
    /**
     * Set only when the launching intent carries extras. Whether it is non-null picks the
     * deep-link route in handleResult.
     */
    private Transaction paymentTransactions;
    private String callBackUrl;

    @Override
    protected final void initViews(Bundle data) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        QRCodePinFragment qrCodePinFragment = new QRCodePinFragment();
        // The PIN fragment is added to the container under its own tag.
        getSupportFragmentManager().beginTransaction().add(R.id.pinFragmentContainer, qrCodePinFragment, QRCodePinFragment.fragmentTag).commit();

        app = TelenorUtils.getTelenorApp(this);
        sessionHolder = app.getToken();

        if (getIntent().getExtras() != null) {
            paymentTransactions = (Transaction) getIntent().getSerializableExtra("paymentTransactions");
            callBackUrl = getIntent().getStringExtra("callBackURL");
        }
        TelenorUtils.applyWindowInsets(findViewById(R.id.pinFragmentContainer), this);

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_one_fragment;
    }

    @Override
    public void onResult(TaskResult checkResponse) {

    }

    @Override
    public void handleResult(LoginObjectTN resultObjectLoginObservadble) {
        // The session is filled before the language update and navigation, so the next screen
        // finds the profile and accounts already in place.
        UserSession.requireSession().setProfile(resultObjectLoginObservadble.getProfile());
        UserSession.requireSession()
                .setAccounts(resultObjectLoginObservadble.getAccount());
        // A missing message count is stored as 0.
        UserSession.requireSession().setIndex(resultObjectLoginObservadble.getMsgCount() != null
                ? resultObjectLoginObservadble.getMsgCount().intValue()
                : 0);
        UserSession.requireSession().setInitialized(resultObjectLoginObservadble.getInitialized());

        // When the app language is "en" the first label is sent to the profile; any other language
        // sends the second label.
        boolean en = "en".equals(
                TelenorUtils.getTelenorApp(this).getLang());

        UpdateProfileLanguageLoader loader = new UpdateProfileLanguageLoader();
        loader.setParameters(
                resultObjectLoginObservadble.getProfile().getPartyId(),
                en ? "Engleski" : "Srpski").execute(getSupportFragmentManager());

        // Either route starts a new activity without finishing this one. A Transaction from the
        // intent is forwarded with the deep-link flag set to true and the callback URL.
        if (paymentTransactions != null) {
            Intent intent = new Intent(getBaseContext(),
                    QRCodePaymentStepOneActivity.class);
            intent.putExtra("paymentTransactions", paymentTransactions);
            intent.putExtra("isDeepLinkPayment", true);
            intent.putExtra("callBackURL", callBackUrl);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this,
                    QRCodeScanningActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResult(Object loginResponse) {
        // Starts login with prehandling enabled. Success reaches handleResult and errors reach
        // handleSessionError.
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.enablePrehandle(true);
        loginFragment.execute(getSupportFragmentManager());
    }

    @Override
    public Object loadData(Bundle data) {
        // Clears the app cache and returns no data.
        TelenorUtils.clearCache(this);
        return null;
    }

    @Override
    public Loader findExistingLoader(Bundle data) {
        return null;
    }

    @Override
    public boolean handleSessionError(ClientException throwable) {
        // An expired token logs the user out and shows dialog id 1 tagged with this activity's
        // name. This is the one branch that returns false.
        if (ErrorCodes.isTokenExpired(throwable.getErrorCode())) {
            TelenorUtils.getTelenorApp(this).logout();
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.welcome), getString(R.string.token_expired), null,
                    1, "QRCodePreloginActivity");
            return false;
        } else if (ErrorCodes.isAccountLocked(throwable.getErrorCode())) {
            String message = getString(R.string.che_certificate_locked, ErrorMessages.getErrorMessage(this, throwable));
            if (AppPreferences.isUsesPattern(this)) {
                message = getString(R.string.che_certificate_locked_pattern, ErrorMessages.getErrorMessage(this, throwable));
            }
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.welcome), message);
            return true;
        } else {
            // The three listed codes are passed to onError and then fall through to return true.
            // Any other code shows the generic error message.
            switch (throwable.getErrorCode()) {
                case 1000:
                case 100000008:
                case 100000009:


                    onError(throwable);
                    break;
                default:
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.welcome),
                            ErrorMessages.getErrorMessage(this, throwable));
                    return true;
            }
        }
        return true;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }
}
