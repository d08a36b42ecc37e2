/*
 * Runs the login that comes before the mCash barcode screen, with the action bar hidden and
 * MCashPreloginFragment in the content area. When onResult(Object) is called, it starts a
 * LoginFragment with prehandle enabled. A successful login fills the shared UserSession, sends the
 * profile language update, and opens MCashBarcodeActivity. Session errors are sorted by code:
 * token expiry logs out, a locked account gets a locked message, a few listed codes go to onError,
 * and all others get a generic dialog.
 */
package hr.telleza.android.jimba.telenor.mcash;

import androidx.loader.content.Loader;
import android.content.Intent;
import android.os.Bundle;

import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.validation.ErrorMessages;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.ResultListener;
import hr.telleza.android.stub.TaskResult;
import hr.telleza.android.token2.Token;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UpdateProfileLanguageLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

/**
 * Prelogin screen that logs the user in before opening the mCash barcode screen.
 */
public class MCashPreloginActivity extends TelenorPreloginActivity implements LoaderCallback, ResultListener, LoginErrorHandler, LoginResultHandler {

    private Token session;
    private TelenorApp app;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        getSupportFragmentManager().beginTransaction().add(R.id.content, new MCashPreloginFragment(),
                MCashPreloginFragment.TAG).commit();
        
        this.app = TelenorUtils.getTelenorApp(this);
        this.session = app.getToken();
        
        TelenorUtils.applyWindowInsets(findViewById(R.id.content), this);
        
    }
    
    @Override
    public final void onResult(TaskResult result) {
    }

    @Override
    public final void handleResult(LoginObjectTN login) {
        // The barcode screen reads the profile and primary account from UserSession, so these must
        // be stored before it starts; a missing message count is stored as 0.
        UserSession.requireSession().setProfile(login.getProfile());
        UserSession.requireSession().setAccounts(login.getAccount());
        UserSession.requireSession().setIndex(login.getMsgCount()!=null?login.getMsgCount():0);
        UserSession.requireSession().setPending(login.getWidgets());
        // Sends the language name matching the app language: English when the app language is
        // "en", Serbian for anything else.
        new UpdateProfileLanguageLoader().setParameters(login.getProfile().getPartyId(),
                "en".equals(TelenorUtils.getTelenorApp(this).getLang()) ? "Engleski" : "Srpski")
                .execute(getSupportFragmentManager());
     
        // This activity is not finished here; the barcode screen's back handling clears the whole
        // task when it leaves.
        startActivity(new Intent(this, MCashBarcodeActivity.class));
        
    }

    @Override
    public final void onResult(Object result) {
        // Every call starts a new login, with prehandle enabled on the LoginFragment.
        LoginFragment fragment = new LoginFragment();
        fragment.enablePrehandle(true);
        fragment.execute(getSupportFragmentManager());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.telenor_activity_content_without_drawer;
    }

    
    @Override
    public final boolean handleSessionError(ClientException error) {

        // check tokens
        if (ErrorCodes.isTokenExpired(error.getErrorCode())) {
            TelenorApp app = TelenorUtils.getTelenorApp(this);
            app.logout();
            
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_header), getString(R.string.token_expire), null, 1, "MCashPreloginActivity");
            return false;

        } else if (ErrorCodes.isAccountLocked(error.getErrorCode())) {
            String message;
            // Pattern users get the locked-dialog text instead of the login-locked text, and both
            // are filled with the server's error message.
            message = getString(R.string.login_locked,
                    ErrorMessages.getErrorMessage(this, error));
            if (AppPreferences.isUsesPattern(this)) {
                message = getString(R.string.locked_dialog,
                        ErrorMessages.getErrorMessage(this, error));
            }

            MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_header), message);

            
            return true;
        }
        // These listed codes are passed to onError instead of showing a dialog here.
        switch (error.getErrorCode()) {
        case 1000:
        case 100000008:
        case 100000009:
            onError(error);
            return true;
        }
        
        // Any other code shows the localized error message in a generic error dialog.
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_header), ErrorMessages.getErrorMessage(this, error));
        return true;
    }

    @Override
    public final Object loadData(Bundle parameters) {
        // Loading only clears the cache and yields null.
        TelenorUtils.clearCache(this);
        return null;
    }

    @Override
    public final Loader findExistingLoader(Bundle parameters) {
        return null;
    }
    
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }


}
