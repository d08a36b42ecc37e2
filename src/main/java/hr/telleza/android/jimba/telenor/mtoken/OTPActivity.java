/*
 * One-time password screen. onStart reads the application's token each time the activity starts
 * and calls requestOtp with the token's active pin. requestOtp shows that value in the
 * SecureTextView and runs an OtpCommand with it, the token label and the session label. A string
 * delivered to handleResult goes through requestOtp the same way, and handleResult, onResult and
 * the refresh button update the five-minute expiry line. Closing or going back starts a LogoutTask
 * loader and returns to WelcomeActivity; onStop and finish wipe the shown value.
 */
package hr.telleza.android.jimba.telenor.mtoken;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.tipsandtricks.TipsAndTricksActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.token2.Token;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.FontTextView;
import hr.telleza.android.widget.SecureTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LogoutTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SxsChallengeErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SxsChallengeResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.OtpCommand;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TokenTraceErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TokenTraceResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public class OTPActivity extends TelenorActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks,
		ButtonListener, SxsChallengeErrorHandler, SxsChallengeResultHandler,
		TokenTraceErrorHandler, TokenTraceResultHandler {

	private boolean showTips = false;
	private TelenorApp app;
	private Token token;
	private SecureTextView secureView;
	FontTextView expiryText;
	/**
	 * Only assigned when there is an action bar, since the close button is looked up after its
	 * custom view is set.
	 */
	private ImageButton closeButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_otp;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

		ActionBar ab = getSupportActionBar();

		if (ab != null) {
			ab.setDisplayShowHomeEnabled(false);
			ab.setDisplayShowTitleEnabled(false);
			ab.setDisplayShowCustomEnabled(true);
			ab.setCustomView(R.layout.close_action_bar_layout);

			closeButton = findViewById(R.id.close_button);
			closeButton.setOnClickListener(this);

			FontTextView titleView = findViewById(R.id.title_text);
			titleView.setText(R.string.none_option);
		}

		app = (TelenorApp) getApplication();
		
		secureView = findViewById(R.id.otp_value);

		View refreshOtpButton = findViewById(R.id.refresh_otp);
		refreshOtpButton.setOnClickListener(this);
		
		expiryText = findViewById(R.id.expiry_time_otp);

		Intent intent = getIntent();
		// Tips are off unless the starting Intent sets this extra to true.
		showTips = intent.getBooleanExtra("rs.brarilor.EXTRA_SHOW_TIPS_AND_TRICKS", false);

		if (showTips) {
			View tipsView = findViewById(R.id.open_tips_and_tricks);
			// The tips view only gets a listener when the extra is set; otherwise tapping it does
			// nothing.
			tipsView.setOnClickListener(this);

			TipsAndTricksActivity.showOnce(this, 9);
		}

		View containerView = findViewById(R.id.container);
		TelenorUtils.applyWindowInsets(containerView, this);
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();

		if (id == R.id.refresh_otp) {
			// Refresh is ignored until onStart has found a token.
			if (token != null) {
				ByteSerializable pinBytes = token.getActivePin();
				requestOtp(pinBytes);
				showExpiryTime();
			}
		} else if (id == R.id.close_button) {
			// Loader id 0 with no arguments; onCreateLoader builds the LogoutTask for the stored
			// user name, and initLoader reuses an existing id-0 loader instead of creating a
			// second one.
			LoaderManager.getInstance(this).initLoader(0, null, this);
			Intent closeIntent = new Intent(this, WelcomeActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing WelcomeActivity
			// before it is shown.
			closeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(closeIntent);
			finish();
		} else if (id == R.id.open_tips_and_tricks) {
			startActivity(TipsAndTricksActivity.createIntent(this, 9));
		}
	}

	@Override
	public void onBackPressed() {
		// Back follows the same logout-and-return path as the close button instead of the default
		// back behavior.
		LoaderManager.getInstance(this).initLoader(0, null, this);
		Intent backIntent = new Intent(this, WelcomeActivity.class);
		backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(backIntent);
		finish();
	}

	@Override
	public void onLoadFinished(Loader loader, Object result) {
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {
		String username = AppPreferences.getUserName(this);
		return new LogoutTask(this, username);
	}

	@Override
	public void onResult(CommandResultTN result) {
		showExpiryTime();
	}

	@Override
	public void onChoice(int which) {
        // A positive choice finishes the activity before the base class handles the same choice.
        if (which == AlertDialog.BUTTON_POSITIVE)
            finish();
        super.onChoice(which);
	}

	@Override
	public boolean onRequestError(ClientException exception) {
		secureView.setSecret(null);
		// Clearing the value means a failed request shows nothing; the returned false contrasts
		// with handleError, which shows its own dialog and returns true.
		return false;
	}

	@Override
	public void handleResult(String result) {
		// Uses the token field for its label, so this relies on onStart having set a non-null
		// token.
		requestOtp(ByteSerializable.fromString(result));
		showExpiryTime();
	}

	@Override
	public boolean handleError(ClientException exception) {
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.error_title), exception.getMessage());
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();

		app = (TelenorApp) getApplication();

		// The token is re-read on every start, and a fresh request is made, because onStop wiped
		// the previously shown value.
		token = app.getToken();

		if (token != null) {
			ByteSerializable pinBytes = token.getActivePin();
			requestOtp(pinBytes);
		}
	}

	@Override
	protected void onStop() {
		secureView.clearSecret();
		super.onStop();
	}

	@Override
	public void finish() {
		secureView.clearSecret();
		super.finish();
	}

	private void requestOtp(ByteSerializable pinBytes) {

		secureView.setSecret(pinBytes);

		// The pin becomes a plain String password for OtpCommand, passed along with the token
		// label and the session label.
		String password = String.valueOf(pinBytes.toString());

		OtpCommand command = new OtpCommand();
		command.withArguments(password, token.getLabel(), UserSession.requireSession().getLabel());
		command.execute(getSupportFragmentManager());
	}

	private void showExpiryTime() {

		// the shown code expires five minutes from now
		Calendar c = Calendar.getInstance();
		// "HH" is the 0 to 23 hour field, so midnight shows as 00.
		c.add(Calendar.MINUTE, 5);
		SimpleDateFormat dateFormat =
				new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

		String expiredAt = dateFormat.format(c.getTime());
		String expiryText = String.format(getString(R.string.otp_expires_at), expiredAt);

		SpannableString spannableString = new SpannableString(expiryText);
		ForegroundColorSpan foregroundColorSpan;
		Resources res = getResources();


		// getColor with a Theme argument exists from API 23 (M); older versions fall back to the
		// one-argument form.
		foregroundColorSpan = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
				new ForegroundColorSpan(res.getColor(R.color.expiry_color, null)) :
				new ForegroundColorSpan(res.getColor(R.color.expiry_color));

		// Only the trailing time is colored, which assumes otp_expires_at ends with the time;
		// "HH:mm:ss" is always 8 characters, so for "Expires at 14:05:00" the last 8 characters
		// are colored.
		spannableString.setSpan(foregroundColorSpan, spannableString.length()
				- expiredAt.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// this. selects the field, which the local String expiryText above shadows.
		this.expiryText.setText(spannableString);
	}
}
