package hr.telleza.android.jimba.telenor.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.LocaleContextWrapper;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.validation.ErrorMessages;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.ErrorListener;
import hr.telleza.android.timeout.TimeoutAction;
import hr.telleza.android.timeout.TimeoutMonitor;
import hr.telleza.android.timeout.TopActivityCheck;

import rs.brarilor.TelenorApp;

/**
 * Common superclass for all activities in the app. 
 * Takes care of monitoring session timeout, showing error dialogs 
 * and setting the default action bar title.
 */
public abstract class TelenorActivity extends AppCompatActivity implements TimeoutAction, TopActivityCheck, ButtonListener, ErrorListener {

	/**
	 * -1 means no option item has been accepted yet, so the first click is never debounced.
	 */
	private long lastItemClickTime = -1;
	/**
	 * Starts true, so the activity counts as paused until the first onResume.
	 */
	private boolean paused = true;
	/**
	 * Set once the demo note is attached to this instance's decor view. A recreated activity has
	 * a new decor view, so it starts false and the note is attached again.
	 */
	private boolean imageAdded = false;
	/**
	 * Stays null for screens that do not require login; onDestroy checks for that.
	 */
	protected TimeoutMonitor lifecycleHelper;
	protected View rootView;


	protected abstract void initViews(Bundle savedInstanceState);

	@Override
	protected void attachBaseContext(Context newBase) {
		// Every activity context is wrapped with the app locale before any resource is resolved,
		// so later getString calls follow ResourceDefaults.getLocale().
		super.attachBaseContext(LocaleContextWrapper.wrapWithLocale(newBase, ResourceDefaults.getLocale()));
	}

	@Override
	public void onChoice(int code) {
		// Code 1 is the choice code passed by the session error dialogs in onError.
		// WelcomeActivity restarts itself instead of starting a copy on top.
		if (code == 1) {
			if (this instanceof WelcomeActivity) {
				ActivityNavigator.restartActivity(this, null);
			}
			else {
				startActivity(new Intent(this, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			}
		}
	}

	protected void onBeforeContentView(Bundle savedInstanceState) {
	}

	protected void onAfterContentView(Bundle savedInstanceState) {
	}

	/**
	 * Shows an error dialog or a toast depending on the error code.
	 */
	@Override
	public final void onError(ClientException e) {
		// Order matters: server errors first, then code 1000, then the two session codes. Any
		// other non-null code falls through to the toast.
		if (e.getErrorCode() != null)
		{
			if (ErrorCodes.isServerError(e.getErrorCode()))
			{
				MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
				return;
			}

			int errorCode = e.getErrorCode();

			if (errorCode == 1000)
			{
				MessageDialog.show(getSupportFragmentManager(), getString(R.string.session_error_title), getString(R.string.connection_error_message));
				return;
			}
			
			switch (e.getErrorCode())
			{
				case 100000008:
					MessageDialog.show(getSupportFragmentManager(), getString(R.string.session_error_title), getString(R.string.session_expired_message), null, 1, "TelenorActivity");
					return;
				case 100000009:
					// The dialog is shown before logout, and logout runs only when the app has a
					// non-null name.
					TelenorApp app = TelenorUtils.getTelenorApp(this);
					MessageDialog.show(getSupportFragmentManager(), getString(R.string.session_error_title), getString(R.string.session_ended_message), null, 1, "TelenorActivity");
					if(app.getName() != null)
					{
						app.logout();
					}
					return;
				default:
					break;
			}
		}

		// A null code always gives a toast; code 100000007 never does.
		if (e.getErrorCode() == null || e.getErrorCode().intValue() != 100000007)
			Toast.makeText(this, ErrorMessages.getErrorMessage(this, e), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Returns the layout resource id of the content view.
	 */
	protected abstract int getLayoutId();

	/**
	 * Returns <pre>true</pre> if the activity should have an action bar, <pre>false</pre> if not.
	 */
	protected boolean hasActionBar() {
		return true;
	}

	/**
	 * Returns <pre>true</pre> if the activity requires a login, <pre>false</pre> if not.
	 */
	protected boolean requiresLogin() {
		return true;
	}

	/**
	 * Returns <pre>true</pre> if a back arrow should be displayed in the left side of the action bar.
	 */
	protected boolean showsHomeAsUp() {
		return false;
	}

	/**
	 * Called from onDestroy to release resources.
	 */
	protected void onCleanup() {

	}

	/**
	 * Returns true while paused, as TaskExecutor's does: LoginRedirectAction opens the login only
	 * when this is false.
	 */
	@Override
	public final boolean isOnTop() {
		return paused;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A login screen without a profile finishes with result 2 before any monitor or view
		// exists. The rest of onCreate and the later hooks do not run then.
		if (requiresLogin() && UserSession.requireSession().getProfile() == null) {
			setResult(2);
			finish();

			return;
		}
		
		// Only screens that require login are watched for timeout.
		lifecycleHelper = requiresLogin() ? TimeoutMonitor.start(this, this) : null;
		
		// Re-apply the app's current language
		TelenorApp app = TelenorUtils.getTelenorApp(this);
		app.setLanguage(app.getLang());
		
		final ActionBar actionBar = getSupportActionBar();
		// When hasActionBar() is true the theme must supply an action bar; only the else branch
		// checks for null.
		if (hasActionBar()) {
			
			actionBar.setCustomView(R.layout.action_bar_title);
			actionBar.setTitle((CharSequence) null);
			
			// Goes through the overridden setTitle, so the title lands in the custom view: the screen's
			// label (the app's when it has none), read from this screen's resources (getTitle() holds
			// it in the device's language).
			setTitle(screenLabel());

			if (!showsHomeAsUp()) {
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			}
			else {
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setHomeAsUpIndicator(R.drawable.ic_home_up);
			}
		}
		else if (actionBar != null) {
			actionBar.hide();
		}
		
		// Hook order is onBeforeContentView, setContentView, onAfterContentView, then initViews.
		// TelenorMenuActivity builds its sliding helper in the first hook, and its setContentView
		// needs it.
		onBeforeContentView(savedInstanceState);

		setContentView(getLayoutId());

		onAfterContentView(savedInstanceState);

		// Any failure while building views finishes the activity instead of crashing.
		try {
			initViews(savedInstanceState);
		}
		catch (Throwable t) {
			finish();
			return;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (lifecycleHelper != null) {
			lifecycleHelper.stop();
		}
		onCleanup();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Option clicks within 1500 ms of the last accepted click are reported as handled and
		// dropped. Only accepted clicks move the timestamp. Accepted at 0 ms, dropped at 1200 ms,
		// accepted at 1600 ms.
		if (lastItemClickTime != -1 && System.currentTimeMillis() - lastItemClickTime <= 1500)
			return true;

		this.lastItemClickTime = System.currentTimeMillis();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Set before super so the flag is already true while the pause is handled.
		paused = true;
		super.onPause();

		// The last active time is stored only while a session is initialized.
		if (UserSession.requireSession().isInitialized()) {
			AppPreferences.setCurrentActiveTime(this, System.currentTimeMillis());
		}
	}

	@Override
	protected void onResume() {
		paused = false;
		super.onResume();

		// Add "demo mode" note.
		if (!imageAdded && requiresLogin() && AppPreferences.isInDemo(this))
		{
			// The demo note goes into the decor view at most once per instance, and only on login
			// screens in demo mode.
			View root = getWindow().getDecorView();
			if (root instanceof ViewGroup)
			{
				ViewGroup rootGroup = (ViewGroup) root;

				ImageView note = new ImageView(this);
				note.setImageResource(R.drawable.demo_note);
				Resources resources = getResources();

				FrameLayout.LayoutParams parameters = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
				// Top margin = first dimension + status bar height − second dimension. With 56, 24
				// and 8 px the note sits 72 px from the top.
				parameters.topMargin = resources.getDimensionPixelSize(R.dimen.demo_note_top) + TelenorUtils.getStatusBarHeight(resources) - resources.getDimensionPixelSize(R.dimen.demo_note_offset);
				note.setLayoutParams(parameters);

				rootGroup.addView(note);
				imageAdded = true;
			}
		}
	}

	/**
	 * Every touch or key event restarts the application-wide session timeout.
	 */
	@Override
	public void onUserInteraction() {
		((TelenorApp) getApplication()).resetTimeout();
		super.onUserInteraction();
	}

	@Override
	public void onTimeout() {
		// Failures while finishing are ignored so the navigation below still runs.
		try {
			setResult(2);
			finish();
		} catch (Exception e) {
			// Do nothing
		}
			
		// Go to login screen
		if (!paused) {
			// Only an activity in the foreground opens WelcomeActivity; a paused one just
			// finishes.
			Intent intent = new Intent(this, WelcomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/** The label of this screen in the manifest, or the app's when it has none. */
	private int screenLabel() {
		try {
			int label = getPackageManager().getActivityInfo(getComponentName(), 0).labelRes;
			return label != 0 ? label : getApplicationInfo().labelRes;
		} catch (PackageManager.NameNotFoundException e) {
			return getApplicationInfo().labelRes;
		}
	}

	@Override
	public void setTitle(int resId) {
		// The title is written only into a TextView custom view. With any other custom view, or
		// none, the call does nothing.
		final View view = getSupportActionBar().getCustomView();
		if (view instanceof TextView) {
			((TextView) view).setText(resId);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		final View view = getSupportActionBar().getCustomView();
		if (view instanceof TextView) {
			((TextView) view).setText(title);
		}
	}

}
