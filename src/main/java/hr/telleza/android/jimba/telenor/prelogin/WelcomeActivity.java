/*
 * Runs the entry screen before login and chains the server calls that follow a successful login.
 * initViews shows PreloginFragment when the app name is not null and WelcomeFragment otherwise,
 * and campaign selections are forwarded to whichever fragment is present. loadCampaign and
 * showMtokenExecutor open a DataLoaderDialog, and the login result handled in handleResult fills
 * UserSession and the preferences. The result and error callbacks then step through push
 * registration, analytics setup and security questions to openNextScreen. The fields carry state
 * between these callbacks, and only campaign and loggedIn survive recreation.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.LinkDispacherActivity;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.mtoken.OTPActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.CampaignsProvisioningFormActivity;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductCatalogueActivity;
import hr.telleza.android.jimba.telenor.registration.CampaignOfferCallback;
import hr.telleza.android.jimba.telenor.registration.RegistrationDataReceiver;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.selfcare.authentication.SecurityQuestionsActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.validation.ErrorMessages;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.ResultListener;
import hr.telleza.android.stub.TaskResult;
import hr.telleza.android.utils.Prefs;
import hr.fenlevik.mobile.smap.services.msgs.client.android.data.KeyValue;
import hr.fenlevik.mobile.smap.services.msgs.client.android.loader.ErrorHandler;
import hr.fenlevik.mobile.smap.services.msgs.client.android.loader.ResultHandler;
import hr.fenlevik.mobile.smap.services.msgs.client.android.loader.UserPropsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LoginObjectTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ProductMatchingProductInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerSecurityQuestionsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerSecurityQuestionsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PiwikConfigErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PiwikConfigRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.PiwikConfigResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ProductMatchingResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SecurityQuestionsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SecurityQuestionsPostponedErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SecurityQuestionsPostponedLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SecurityQuestionsPostponedResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SecurityQuestionsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UpdateProfileLanguageLoader;

import java.util.ArrayList;
import java.util.Objects;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

/**
 * Welcome screen.
 * Displays either a {@link WelcomeFragment} or {@link PreloginFragment}, or forwards to {@link DashboardActivity}.
 */
public class WelcomeActivity extends TelenorPreloginActivity
		implements LoaderCallback, ButtonListener, CampaignSelectionListener,
		EmailChangeListener, CampaignOfferCallback, RegistrationDataReceiver, ResultListener, ErrorHandler, ResultHandler, LoginErrorHandler,
		LoginResultHandler, PiwikConfigErrorHandler, PiwikConfigResultHandler, ProductMatchingErrorHandler,
		ProductMatchingResultHandler, CustomerSecurityQuestionsResultHandler, SecurityQuestionsPostponedErrorHandler,
		SecurityQuestionsPostponedResultHandler, SecurityQuestionsResultHandler {

	/**
	 * The campaign chosen before login. When it is set, openNextScreen routes to the provisioning
	 * form or to product matching instead of a deep link or the dashboard, and it is saved across
	 * recreation under the key campaign.
	 */
	private CampaignOfferInfoTN campaign;
	/**
	 * Passed to ProductCatalogueActivity as logged_in. It is set by onCampaignOfferSelected and
	 * restored from the saved state.
	 */
	private boolean loggedIn;
	/**
	 * True only when the postponed-status request returned a count above zero. It is forwarded to
	 * SecurityQuestionsActivity as PostponedStatus and is not kept across recreation.
	 */
	private boolean postponed;
	/**
	 * Once showMtokenExecutor sets this, handleResult opens OTPActivity and returns before the
	 * post-login chain. No code in this class sets it back to false.
	 */
	private boolean mtokenFlow = false;

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_content;
	}

	@Override
	protected final boolean hasActionBar() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is used for each DashboardActivity launch. When the dashboard comes back
		// with RESULT_CANCELED, this screen closes as well instead of showing the welcome content
		// again.
		if (requestCode == 1 && resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
        // Back finishes the activity instead of popping the back stack. Popping would remove the
        // fragment that initViews added with addToBackStack and leave the container empty.
        finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TelenorUtils.getTelenorApp(this);
        TelenorApp.initCore(this);

        // Only campaign and loggedIn are restored. postponed and mtokenFlow start at their
        // defaults after recreation.
        if (savedInstanceState != null) {
            campaign = savedInstanceState.getParcelable("campaign");
            loggedIn = savedInstanceState.getBoolean("logged_in");
        }
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning from the stopped state always rebuilds the screen: this instance finishes and
		// a new one starts from the same intent object. Extras written into it, such as
		// languageChanged or the reset SHOW_LOCKED_PIN_MESSAGE, therefore carry over.
		finish();
		startActivity(getIntent());
	}

	@Override
	protected void onResume() {
		super.onResume();
        // This runs on every resume, so a session that was initialized earlier is flagged
        // uninitialized again whenever the user is back on this screen.
        UserSession.requireSession().setInitialized(false);
		AppPreferences.setInDemo(this, false);
		// A null list and an empty list are treated alike, and places are loaded with the
		// application context only in those cases.
		if (UserSession.requireSession().getPlaces() == null || UserSession.requireSession().getPlaces().isEmpty()) {
            UserSession.requireSession().loadPlaces(getApplicationContext());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("campaign", campaign);
		outState.putBoolean("logged_in", loggedIn);
	}

	@Override
	protected final void initViews(Bundle savedInstance) {
		// A deep link whose path contains /ips/ek/fl goes straight to the dashboard, but only
		// while the session is still flagged initialized. The dashboard is started with request
		// code 1 and this activity finishes.
		if (getIntent() != null && getIntent().getData() != null
                && getIntent().getData().getPath().contains("/ips/ek/fl")) {
            if (UserSession.requireSession().isInitialized()) {
				startActivityForResult(new Intent(this, DashboardActivity.class), 1);
				finish();
			}
		}
        // Fragments are added only on first creation. After recreation the fragment manager
        // restores them under the same tags that onCampaignSelected looks up.
        if (savedInstance == null) {
			String fragmentId;
			// The assignment inside each call makes the tag and the back-stack name the same
			// string.
			if (TelenorUtils.getTelenorApp(this).getName() != null) {
                getSupportFragmentManager().beginTransaction().add(R.id.activity_content, new PreloginFragment(),
                        fragmentId = "PreloginFragment").addToBackStack(fragmentId).commit();
			} else {
                getSupportFragmentManager().beginTransaction().add(R.id.activity_content, new WelcomeFragment(),
                        fragmentId = "WelcomeFragment").addToBackStack(fragmentId).commit();
			}

			// The extra is reset on the intent before the dialog opens. A rebuild through
			// onRestart reuses this intent, so it does not show the locked-account message a
			// second time.
			if (getIntent().getBooleanExtra("SHOW_LOCKED_PIN_MESSAGE", false)) {
				getIntent().putExtra("SHOW_LOCKED_PIN_MESSAGE", false);
				MessageDialog.show(getSupportFragmentManager(),
						getString(R.string.title_locked_account),
						getString(R.string.msg_locked_account),
						null, -1, "WelcomeActivity");
			}
		}
	}

	@Override
	public final Object loadData(Bundle arguments) {
		// Loader work for this callback: it clears the app cache and returns no data.
		// onResult(Object) ignores its argument, so the null is never read there.
		TelenorUtils.clearCache(this);
		return null;
	}

	@Override
	public final void onRegistrationDataReceived(RegistrationData data) {
		// Replaces whatever content fragment is showing with a PreloginFragment that has no
		// back-stack entry. It marks the intent with languageChanged, so the next handleResult
		// sends the profile language update, and then reloads the stored campaign, which may be
		// null.
		getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_content, new PreloginFragment(), "PreloginFragment")
                .commit();
		getIntent().putExtra("languageChanged", true);
		loadCampaign(campaign);
	}

	@Override
	public final void onResult(TaskResult result) {
		// Only a non-null value is read, and it must be a LoginObjectTN or the cast throws. The
		// profile picture is saved only when the profile is present.
		if (result != null && result.getValue() != null) {
			IndividualProfileTN profile = ((LoginObjectTN) result.getValue()).getProfile();
			if (profile != null) {
				TelenorUtils.saveProfilePicture(this, profile.getProfilePicture());
			}
		}
	}

	@Override
	public final void onCampaignSelected(CampaignOfferInfoTN campaign) {

		// Looks up both tags used by initViews and by the replace calls. PreloginFragment wins
		// when both exist, and when neither exists the selection is only logged.
		PreloginFragment preloginFragment = ((PreloginFragment) getSupportFragmentManager().findFragmentByTag("PreloginFragment"));
		WelcomeFragment welcomeFragment = ((WelcomeFragment) getSupportFragmentManager().findFragmentByTag("WelcomeFragment"));
		if (preloginFragment != null) {
			preloginFragment.onCampaignSelected(campaign);
		} else if (welcomeFragment != null) {
			welcomeFragment.onCampaignSelected(campaign);
		} else {
			Log.d("WelcomeActivity", "no fragment found");
		}
	}

	@Override
	public final void onCampaignOfferSelected(CampaignOfferInfoTN campaign, boolean loggedIn) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("KEY_IS_PROCESS_OF_PERSONALIZATION", true);

		// The new PreloginFragment gets KEY_IS_PROCESS_OF_PERSONALIZATION set to true and replaces
		// the content without a back-stack entry. loggedIn is stored before loadCampaign so that
		// ProductCatalogueActivity receives it later.
		PreloginFragment fragment = new PreloginFragment();
		fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_content, fragment, "PreloginFragment").commit();
		this.loggedIn = loggedIn;
		loadCampaign(campaign);
	}

	@Override
	public final boolean handleSessionError(ClientException e) {

		// Codes are tested in a fixed order (expired token, locked account, server error, then
		// single codes) and the first match wins. Only the expired-token case returns false, after
		// logging out. Every other path returns true.
		if (ErrorCodes.isTokenExpired(e.getErrorCode())) {
			TelenorUtils.getTelenorApp(this).logout();
			MessageDialog.show(getSupportFragmentManager(),
					getString(R.string.title_locked_account),
					getString(R.string.msg_locked_account),
					null, 1, "WelcomeActivity");
			return false;
		}
		if (ErrorCodes.isAccountLocked(e.getErrorCode())) {
			// Pattern and PIN users get different locked-account messages. In both, the localized
			// server error text fills the format argument.
			String attemptsLeft = getString(AppPreferences.isUsesPattern(this) ?
							R.string.msg_account_locked_pattern : R.string.msg_account_locked_pin,
					ErrorMessages.getErrorMessage(this, e)
			);
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.title_account_blocked), attemptsLeft);
			return true;
		}
		if (ErrorCodes.isServerError(e.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.title_service_error), getString(R.string.msg_service_error));
			return true;
		}
		// 1000, 100000008 and 100000009 go to onError. 1485 opens the email editor filled with the
		// stored address, and 1527 opens it empty; both use the tag ValidateEmailDialog. Any other
		// code shows the generic error dialog with the localized server message.
		switch (e.getErrorCode()) {
			case 1000:
			case 100000008:
			case 100000009:
				onError(e);
				break;

			case 1485:
				EmailEditFragment.newInstanceWithEmail(AppPreferences.getEmail(this))
						.show(getSupportFragmentManager(), "ValidateEmailDialog");
				break;

			case 1527:
				EmailEditFragment.newInstanceWithEmail("").show(getSupportFragmentManager(), "ValidateEmailDialog");
				break;

			default:
				MessageDialog.show(getSupportFragmentManager(), getString(R.string.generic_error_title), ErrorMessages.getErrorMessage(this, e));
				break;
		}
		return true;
	}

	@Override
	public final boolean onPushRegistrationError(ClientException e) {
		// A failed push registration does not stop the login. It goes on exactly as onSuccess
		// does, except that isRegIdUpdated is not written, and it always returns true.
		if (!AppPreferences.isInDemo(this)) {
			PiwikConfigRequest piwikConfigRequest = new PiwikConfigRequest();
			piwikConfigRequest.setCancelable(false);
			piwikConfigRequest.execute(getSupportFragmentManager());
		} else if (AppPreferences.isInDemo(this)) {
			openNextScreen();
		} else {
			CustomerSecurityQuestionsLoader customerSecurityQuestionsLoader = new CustomerSecurityQuestionsLoader();
			customerSecurityQuestionsLoader.setCustomerNumber(UserSession.requireSession().getProfile().getPartyId());
			customerSecurityQuestionsLoader.setCancelable(false);
			customerSecurityQuestionsLoader.execute(getSupportFragmentManager());
		}
		return true;
	}

	@Override
	public final void onSuccess() {
		// Records synchronously that the push registration was accepted, and only then moves on to
		// analytics setup outside demo mode, or straight to openNextScreen in demo mode.
		Prefs.getPreferences(TelenorUtils.getTelenorApp(this)).edit().putBoolean("isRegIdUpdated", true).commit();

		if (!AppPreferences.isInDemo(this)) {
			PiwikConfigRequest piwikConfigRequest = new PiwikConfigRequest();
			piwikConfigRequest.setCancelable(false);
			piwikConfigRequest.execute(getSupportFragmentManager());
		} else if (AppPreferences.isInDemo(this)) {
			openNextScreen();
		} else {
			CustomerSecurityQuestionsLoader customerSecurityQuestionsLoader = new CustomerSecurityQuestionsLoader();
			customerSecurityQuestionsLoader.setCustomerNumber(UserSession.requireSession().getProfile().getPartyId());
			customerSecurityQuestionsLoader.setCancelable(false);
			customerSecurityQuestionsLoader.execute(getSupportFragmentManager());
		}
	}

	@Override
	public final void onTimeout() {
	}

	@Override
	public final Loader findExistingLoader(Bundle extras) {
		return null;
	}

	@Override
	public final void onEmailSubmitted(String email) {
		AppPreferences.setEmail(this, email);
	}

	@Override
	public final void onResult(Object resultData) {
		// The result argument is ignored. It resets the session's defaultFlag and starts a
		// LoginFragment with prehandling enabled. The fragment cannot be cancelled, both through
		// its arguments and through setCancelable.
		UserSession.requireSession().defaultFlag = Boolean.FALSE;
		LoginFragment lf = new LoginFragment();
		lf.enablePrehandle(true);
		lf.getArguments().putBoolean("cancelable", false);
		lf.setCancelable(false);
		lf.execute(getSupportFragmentManager());
	}

	@Override
	public final boolean onPostponedStatusError(ClientException e) {
        // A failed postponed-status request counts as not postponed, and the security questions
        // are still fetched, so the chain carries on.
        postponed = false;
        SecurityQuestionsLoader securityQuestionsLoader = new SecurityQuestionsLoader();
        securityQuestionsLoader.setCancelable(false);
        securityQuestionsLoader.execute(getSupportFragmentManager());
		return false;

	}

	@Override
	public final void handleResult(LoginObjectTN tn) {
		// Copies the profile, accounts, widgets and message count into the session. A null message
		// count becomes 0.
		UserSession.requireSession().setProfile(tn.getProfile());

        UserSession.requireSession().setAccounts(tn.getAccount());
        UserSession.requireSession().setPending(tn.getWidgets());
        UserSession.requireSession().setIndex(tn.getMsgCount() != null ? tn.getMsgCount() : 0);
        // The current account status is kept in preferences only when the session has a current
        // account.
        if (UserSession.requireSession().getCurrentAccount() != null) {
            String currentAccountStatus = UserSession.requireSession().getCurrentAccount().getStatus();
			Prefs.getPreferences(this).edit().putString("currentAccountStatus",
                    currentAccountStatus).commit();
		}

		// Missing flags get defaults: active becomes true and blocked becomes false. Card requests
		// and busy, which is taken from topupEnabled, are true only when the server sent TRUE, so
		// null counts as false.
		if (tn.getActive() != null) {
            UserSession.requireSession().setActive(tn.getActive());
		} else {
            UserSession.requireSession().setActive(true);
        }

        UserSession.requireSession().setBlocked(tn.getBlocked() != null ? tn.getBlocked() : false);
        UserSession.requireSession().setCardRequestAllowed(Boolean.TRUE.equals(tn.getIsEnabledNewCard()));
        UserSession.requireSession().setBusy(Boolean.TRUE.equals(tn.getTopupEnabled()));

		// Outside demo mode any stored user token is removed first and then replaced by the token
		// from this login response.
		if (!AppPreferences.isInDemo(this)) {
			if (AppPreferences.getUserToken(this) != null) {
				Prefs.getPreferences(this).edit().remove("userToken").commit();
			}
			AppPreferences.setUserToken(this, tn.getLoginResponse().getTokenValue());
		}

		// After a language change the profile language is sent to the server: app language en maps
		// to one fixed name and any other language to the other. If there was no change, then
		// outside demo mode the profile's language code sets the app language instead.
		if (getIntent().getBooleanExtra("languageChanged", false) ||
                getIntent().getBooleanExtra("languageChangedMCash", false)) {
			UpdateProfileLanguageLoader updateProfileLanguageLoader = new UpdateProfileLanguageLoader();
			updateProfileLanguageLoader.setParameters(tn.getProfile().getPartyId(),
					"en".equals(TelenorUtils.getTelenorApp(this).getLang()) ?
							"Engleski" : "Srpski");
			updateProfileLanguageLoader.getArguments().putBoolean("cancelable", false);
			updateProfileLanguageLoader.setCancelable(false);
			updateProfileLanguageLoader.execute(getSupportFragmentManager());
		} else if (!AppPreferences.isInDemo(this)) {
			String module = null;
            IndividualProfileTN profile = UserSession.requireSession().getProfile();
			if (profile != null && profile.getLanguage() != null) {
				module = profile.getLanguage().getCode();
			}

			// Only the first two characters count, and only en or sr are applied. For example, the
			// code en-GB becomes en and switches the app only if it is not in English already.
			// Null and one-character codes are ignored.
			if (module != null && module.length() > 1) {
				module = module.substring(0, 2);
				if (module.equals("en") || module.equals("sr")) {
					TelenorApp app = TelenorUtils.getTelenorApp(this);
					if (!module.equals(app.getLang()))
						app.setLanguage(module);
				}
			}
		}


		// Login times rotate: the previous currentLogin becomes lastLogin and currentActiveTime
		// becomes lastActiveTime, each defaulting to now when absent. Then currentLogin is set to
		// this login. For example, with 1000 stored and now 5000, lastLogin becomes 1000 and
		// currentLogin 5000.
		long currentLogin = System.currentTimeMillis();

		long lastLogin = Prefs.getPreferences(this).getLong("currentLogin", System.currentTimeMillis());
		Prefs.getPreferences(this).edit().putLong("lastLogin", lastLogin).commit();

		long lastActiveTime = Prefs.getPreferences(this).getLong("currentActiveTime", System.currentTimeMillis());
		Prefs.getPreferences(this).edit().putLong("lastActiveTime", lastActiveTime).commit();

		Prefs.getPreferences(this).edit().putLong("currentLogin", currentLogin).commit();

		// The mtoken data is stored and OTPActivity opened only if the fragment tagged
		// MtokenPreloginFragment is a PinEntryFragment. The chain below is skipped either way.
		if (mtokenFlow) {
			Fragment f = getSupportFragmentManager().findFragmentByTag("MtokenPreloginFragment");
			if (f instanceof PinEntryFragment) {
                UserSession.requireSession().setMtokenData(tn.getLoginResponse().getMtokenData());
				PinEntryFragment fragment = (PinEntryFragment) f;
				Intent intent = new Intent(fragment.getActivity(), OTPActivity.class);
				intent.putExtra("rs.brarilor.EXTRA_SHOW_TIPS_AND_TRICKS", true);
				fragment.startActivity(intent);
			}

			return;
		}

		// The chain after login runs in order: push registration when an FCM token is stored, then
		// analytics configuration, then customer security questions, then the next screen.
		// onSuccess and onPushRegistrationError resume this same chain.
		if (!TextUtils.isEmpty(AppPreferences.getFirebaseToken(this))) {
			// The stored Firebase token is sent as the PushHandle user property, with an empty
			// second list. The loader cannot be cancelled, so the chain cannot be dropped halfway.
			ArrayList<KeyValue> extValues = new ArrayList<>();
			extValues.add(new KeyValue("PushHandle", AppPreferences.getFirebaseToken(this)));
            UserPropsLoader loader = new UserPropsLoader();
            loader.setUserProps(extValues, new ArrayList());
            loader.getArguments().putBoolean("cancelable", false);
            loader.setCancelable(false);
            loader.execute(getSupportFragmentManager());
		} else if (!AppPreferences.isInDemo(this)) {
			PiwikConfigRequest piwikConfigRequest = new PiwikConfigRequest();
			piwikConfigRequest.setCancelable(false);
			piwikConfigRequest.execute(getSupportFragmentManager());
		} else if (AppPreferences.isInDemo(this)) {
			openNextScreen();
		} else {
			CustomerSecurityQuestionsLoader customerSecurityQuestionsLoader = new CustomerSecurityQuestionsLoader();
            customerSecurityQuestionsLoader.setCustomerNumber(UserSession.requireSession().getProfile().getPartyId());
			customerSecurityQuestionsLoader.setCancelable(false);
			customerSecurityQuestionsLoader.execute(getSupportFragmentManager());
		}
	}

	@Override
	public final void onResult(ProductMatchingProductInfoTN tn) {
		// Product matching for a campaign that has a product code ends here. Demo mode is cleared
		// and the catalogue opens with the campaign, the loggedIn flag and the matched product.
		AppPreferences.setInDemo(this, false);
		startActivity(new Intent(this, ProductCatalogueActivity.class).putExtra("campaign", campaign)
				.putExtra("logged_in", loggedIn)
				.putExtra("EXTRA_PRODUCT", tn));
	}

	private void openNextScreen() {
		// Without intent data, the link that LinkDispacherActivity stored before the PIN (empty once
		// routed); with neither, the dashboard branch is taken.
		String path = Prefs.getPreferences(this).getString("DeepLinkUrl", "");

		if (getIntent().getData() != null) {
			path = getIntent().getData().getPath();
		}
		// A stored campaign takes priority over any deep link. Without a product code the
		// provisioning form opens directly, with loggedin false. With a product code, product
		// matching is requested first and its result opens the catalogue in
		// onResult(ProductMatchingProductInfoTN).
		if (campaign != null) {
			if (TextUtils.isEmpty(campaign.getProductCode())) {
				AppPreferences.setInDemo(this, false);
				Intent intent = new Intent(this, CampaignsProvisioningFormActivity.class);
				intent.putExtra("Campaing", campaign);
				intent.putExtra("loggedin", false);
				startActivity(intent);
			} else {
				ProductMatchingRequest productMatchingRequest = new ProductMatchingRequest();
				// Matching runs with no dialog of its own and cannot be cancelled. The channel is
				// fixed to mobile, and the report language comes from the app settings.
				productMatchingRequest.setShowsDialog(false);
				productMatchingRequest.setCancelable(false);
				productMatchingRequest.setParameters(campaign.getCampaignId(), TelenorUtils.getReportLanguage(this), "mobile", campaign.getProductCode())
						.execute(getSupportFragmentManager());
			}


		} else if (!Objects.requireNonNull(path).isEmpty()) {
			startActivity(new Intent(this, LinkDispacherActivity.class).
					putExtra("typedPin", true)
					.putExtra("DeepLinkUrl", path));
		} else {
			// Request code 1 lets onActivityResult close this screen when the dashboard is
			// cancelled.
			startActivityForResult(new Intent(this, DashboardActivity.class), 1);
		}
	}

	@Override
	public final void onResult(ArrayList resultData) {
		// The analytics event list is set before tracking starts. Then, in demo mode, the security
		// questions are skipped and the next screen opens at once.
		PiwikTracker.getInstance().setEventList(resultData);
		PiwikTracker.getInstance().initTracking(getApplication());

		if (AppPreferences.isInDemo(this)) {
			openNextScreen();
		} else {
			CustomerSecurityQuestionsLoader customerSecurityQuestionsLoader = new CustomerSecurityQuestionsLoader();
			customerSecurityQuestionsLoader.setCustomerNumber(UserSession.requireSession().getProfile().getPartyId());
			customerSecurityQuestionsLoader.setCancelable(false);
			customerSecurityQuestionsLoader.execute(getSupportFragmentManager());
		}
	}

	@Override
	public final boolean onPiwikConfigError(ClientException customException) {
		// Only server errors show a dialog, and no next request is started in either case, so the
		// post-login chain stops here.
		if (ErrorCodes.isServerError(customException.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.title_service_error), getString(R.string.msg_service_error));
		}
		return true;
	}

	@Override
	public final boolean onProductMatchingError(ClientException customException) {
		// Server errors show the service dialog and return true. Any other code returns false
		// without showing anything here.
		if (ErrorCodes.isServerError(customException.getErrorCode())) {
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.title_service_error), getString(R.string.msg_service_error));
			return true;
		}
		return false;
	}

	@Override
	public final void onCustomerSecurityQuestions(QuestionsTN tn) {
		// With zero questions the postponed status is requested next. A non-empty list goes
		// straight to openNextScreen, and a null result starts nothing.
		if (tn != null && tn.getQuestions().size() == 0) {
			SecurityQuestionsPostponedLoader securityQuestionsPostponedLoader = new SecurityQuestionsPostponedLoader();
			securityQuestionsPostponedLoader.setCancelable(false);
			securityQuestionsPostponedLoader.setCustomerNumber(UserSession.requireSession().getProfile().getPartyId())
					.execute(getSupportFragmentManager());

		} else {
			if (tn != null) {
				openNextScreen();
			}
		}
	}

	@Override
	public final void onResult(Integer resultData) {
		// Any count above zero marks the questions as postponed; zero or below does not. The
		// questions are then loaded, and onResult(QuestionsTN) shows them.
		if (resultData > 0) {
			postponed = true;
		} else {
			postponed = false;
		}
        SecurityQuestionsLoader securityQuestionsLoader = new SecurityQuestionsLoader();
        securityQuestionsLoader.setCancelable(false);
        securityQuestionsLoader.execute(getSupportFragmentManager());
	}

	@Override
	public final void onResult(QuestionsTN resultData) {
		// Opens the security questions screen with the postponed flag, the fixed FromTag
		// WelcomeActivity and the loaded questions.
		Intent intent = new Intent(this, SecurityQuestionsActivity.class);
		intent.putExtra("PostponedStatus", postponed);
		intent.putExtra("FromTag", "WelcomeActivity");
		intent.putExtra("Questions", resultData.getQuestions());
		startActivity(intent);
	}

	final void loadCampaign(CampaignOfferInfoTN campaign) {
		// The campaign is stored before the dialog opens, because openNextScreen and the catalogue
		// launch read it later. A null argument clears it. The dialog uses the tag
		// GenericTNExecutor.
		this.campaign = campaign;
		new DataLoaderDialog().show(getSupportFragmentManager(), "GenericTNExecutor");
	}

	final void showMtokenExecutor(boolean isMtokenFlow) {
        // Switches handleResult onto its mtoken branch and shows the same loader dialog under the
        // same tag as loadCampaign.
        mtokenFlow = true;
        new DataLoaderDialog().show(getSupportFragmentManager(), "GenericTNExecutor");
    }
}
