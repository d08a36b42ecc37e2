/*
 * Adds a sliding side menu to TelenorActivity screens. TelenorActivity.onCreate drives the setup
 * in a fixed order: onBeforeContentView builds the SlidingActivityHelper and the menu pane,
 * setContentView registers the screen's layout as the content above the menu, and
 * onAfterContentView fills the menu grid and registers three broadcast receivers. The
 * package-private listener and receiver classes hold this activity and call back into it. The
 * package-scoped finishActivity and updateProfile broadcasts let every open menu activity close
 * together or redraw its background together. onCleanup unregisters the receivers when the
 * activity is destroyed.
 */
package hr.telleza.android.jimba.telenor.base.menu;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.BitmapCoverDrawable;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.exchange.CurrencyExchangeActivity;
import hr.telleza.android.jimba.telenor.prelogin.WelcomeActivity;
import hr.telleza.android.jimba.telenor.util.ActivityNavigator;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CurrencyRatesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LogoutErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LogoutResultHandler;

import java.util.Locale;

import rs.brarilor.R;

public abstract class TelenorMenuActivity extends TelenorActivity implements ViewTreeObserver.OnGlobalLayoutListener, SlidingMenu.OnClosedListener, LogoutResultHandler, LogoutErrorHandler, CurrencyRatesResultHandler{

	private SlidingActivityHelper slidingHelper;
	
	/**
	 * Both listeners are built during field initialisation, with this activity as their host,
	 * before onCreate runs.
	 */
	private AdapterView.OnItemClickListener gridItemClickListener = new MenuItemClickListener(this);
	private View.OnClickListener menuClickListener = new MenuButtonListener(this);
	FontTextView messagesLabel;
	FontTextView unreadCountView;
	public PiwikEventTN analyticsEvent;
	/**
	 * Set in onAfterContentView and read by MenuItemClickListener to decide whether the accounts
	 * and cards rows open anything.
	 */
	boolean restricted;
		
	private ImageView backgroundImage;
	private View backgroundView;
	
	private BroadcastReceiver unreadReceiver;
	private BroadcastReceiver profileReceiver;
	private BroadcastReceiver finishReceiver;
	
	/**
	 * Handles the logout result: records the active time, clears the session only in demo mode,
	 * then starts the welcome screen with NEW_TASK and CLEAR_TASK so the whole task is replaced
	 * before this activity finishes.
	 */
	@Override
	public final void handleResult() {
		AppPreferences.setCurrentActiveTime(this, System.currentTimeMillis());

		if (AppPreferences.isInDemo(this))
		{
			UserSession.requireSession().clear();
		}

		Intent intent = new Intent(this, WelcomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Asks the open menu activities to finish.
	 */
	private void sendFinishBroadcast() {
		// Every menu activity that registered a FinishActivityReceiver finishes when this arrives,
		// this one included.
		sendBroadcast(new Intent(getPackageName() + ".finishActivity"));
	}
	
	/**
	 * Opens the currency exchange screen with the loaded holder as an extra; a null holder does
	 * nothing. sendBroadcast returns without waiting for delivery, so the new screen starts while
	 * the old menu activities are closing.
	 */
	@Override
	public final void handleResult(CurrencyExchangeResultHolderTN currencyExchangeResultHolder) {
		
		if (currencyExchangeResultHolder != null)
		{
			Intent intent = new Intent(this, CurrencyExchangeActivity.class);
			intent.putExtra("rs.brarilor.EXTRA_CURRENCY_LIST", currencyExchangeResultHolder);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			sendFinishBroadcast();
			startActivity(intent);
		}
	}
	
	/**
	 * Shows the service error dialog only for server error codes, and returns true for every error
	 * whether or not a dialog was shown.
	 */
	@Override
	public final boolean handleSessionError(ClientException e) {
		
		if (ErrorCodes.isServerError(e.getErrorCode()))
		{
			MessageDialog.show(getSupportFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
		}

		return true;
	}
	
	/**
	 * Runs before the content view is set; the helper has to exist by then because the overridden
	 * setContentView registers the layout with it.
	 */
	@Override
	protected final void onBeforeContentView(Bundle savedInstanceState) {
		super.onBeforeContentView(savedInstanceState);

		slidingHelper = new SlidingActivityHelper(this);
		slidingHelper.onCreate(savedInstanceState);
		
		// Create menu pane
		setBehindContentView(getLayoutInflater().inflate(R.layout.menu_pane, null));
		SlidingMenu menu = slidingHelper.getSlidingMenu();
		
		menu.setOnClosedListener(this);
		// The offset is the screen width minus menu_behind_offset; for example, a 1080 px screen
		// and a 300 px dimension give 780.
		menu.setBehindOffset(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.menu_behind_offset));
		menu.setFadeEnabled(true);
		menu.setFadeDegree(0.35f);
		menu.setBehindScrollScale(1.0f);
		// The raw touch mode comes from showsHomeAsUp, which this class returns true for, so 2 is
		// used only when a subclass overrides it to return false.
		menu.setTouchModeAbove(showsHomeAsUp() ? 0 : 2);
		menu.setSlidingEnabled(true);
		
		// Add menu events.
		findViewById(R.id.avatar_button).setOnClickListener(menuClickListener);
		// No content view exists yet, so these lookups succeed only because the findViewById
		// override falls back to the menu pane.
		messagesLabel = (FontTextView) findViewById(R.id.messages_menu_label);		
		unreadCountView = (FontTextView) findViewById(R.id.messages_menu_counter);
		// The session index fills the menu_messages label and also drives the counter below.
		messagesLabel.setText(getString(R.string.menu_messages, UserSession.requireSession().getIndex()));
		
		if (UserSession.requireSession().getIndex() > 0) {
			unreadCountView.setVisibility(View.VISIBLE);
			// Locale.US keeps the count in ASCII digits whatever the app locale is; for a zero
			// count, INVISIBLE keeps the counter's space in the layout.
			unreadCountView.setText(String.format(Locale.US, "%d", UserSession.requireSession().getIndex()));
		}
		else {
			unreadCountView.setVisibility(View.INVISIBLE);
		}
		
		// For a session that is prospective with no accounts, tapping the label does nothing.
		if (!UserSession.requireSession().isProspectiveNoAccounts()) {
			messagesLabel.setOnClickListener(new MessagesClickListener(this));
		}
		
		TelenorUtils.applyWindowInsets(findViewById(R.id.menu_header), this);
	}
	
	@Override
	protected final void onAfterContentView(Bundle savedInstanceState) {
		super.onAfterContentView(savedInstanceState);

		restricted = !UserSession.requireSession().isProspectiveNoAccounts();
		MenuSection currentSection = getCurrentSection();
		ItemAdapter adapter = new ItemAdapter(this);
		// Each row's third argument is the code that MenuItemClickListener switches on, so rows
		// and cases have to stay in step. The row that matches getCurrentSection gets the selected
		// drawable.
		adapter.addItem(new MenuRowItem(R.string.menu_dashboard, (currentSection == MenuSection.DASHBOARD) ? R.drawable.menu_dashboard_selected : R.drawable.menu_dashboard, 0));
		adapter.addItem(new MenuRowItem(R.string.menu_accounts, (currentSection == MenuSection.ACCOUNTS) ? R.drawable.menu_accounts_selected : R.drawable.menu_accounts, 1));
		adapter.addItem(new MenuRowItem(R.string.menu_payments, (currentSection == MenuSection.PAYMENTS) ? R.drawable.menu_payments_selected : R.drawable.menu_payments, 2));
		adapter.addItem(new MenuRowItem(R.string.menu_cards, (currentSection == MenuSection.CARDS) ? R.drawable.menu_cards_selected : R.drawable.menu_cards, 3));
		adapter.addItem(new MenuRowItem(R.string.currency_exchange_fragment_text_5, (currentSection == MenuSection.EXCHANGE) ? R.drawable.menu_exchange_selected : R.drawable.menu_exchange, 4));
		adapter.addItem(new MenuRowItem(R.string.menu_catalogue, (currentSection == MenuSection.CATALOGUE) ? R.drawable.menu_catalogue_selected : R.drawable.menu_catalogue, 5));
		adapter.addItem(new MenuRowItem(R.string.menu_selfcare, (currentSection == MenuSection.SELFCARE) ? R.drawable.menu_selfcare_selected : R.drawable.menu_selfcare, 6));
		adapter.addItem(new MenuRowItem(R.string.menu_support, (currentSection == MenuSection.SUPPORT) ? R.drawable.menu_support_selected : R.drawable.menu_support, 7));
		GridView menuGrid = (GridView) findViewById(R.id.menu_grid);
		menuGrid.setAdapter(adapter);
		menuGrid.setOnItemClickListener(gridItemClickListener);
        ((TextView) findViewById(R.id.avatar_label)).setText(TelenorUtils.getUserName());
		backgroundImage = (ImageView) findViewById(R.id.menu_header_image);
		backgroundView = findViewById(R.id.menu_pane);
		// The background is drawn in onGlobalLayout, once the pane has been laid out.
		backgroundView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		
		// Each receiver registered here is unregistered in onCleanup. When onCreate finishes early
		// for a missing profile, this method is never reached and none of them is registered.
		registerReceiver(profileReceiver = new UpdateProfileReceiver(this), new IntentFilter(getPackageName() + ".updateProfile"));
		
		registerFinishReceiver();
		IntentFilter filter = new IntentFilter("android.intent.action.UNREAD_MESSAGES");
		registerReceiver(unreadReceiver = new MenuBadgeReceiver(this), filter);
	}

	/**
	 * Searches the activity's own views first, then the sliding helper's views, which hold the
	 * menu pane. It returns null when neither has the id or when the helper has not been created
	 * yet.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int id) {
		T v = super.findViewById(id);
		if (v != null) return v;
		
		if (slidingHelper != null) return (T) slidingHelper.findViewById(id);
		
		return null;
	}

	@Override
	protected boolean showsHomeAsUp() {
		return true;
	}

	/**
	 * All three receivers are unregistered only when profileReceiver is set, because
	 * onAfterContentView registers them together. Each call is guarded so that one failure does
	 * not skip the rest.
	 */
	@Override
	protected void onCleanup() {

		if (profileReceiver != null) {
			try {
				unregisterReceiver(profileReceiver);
			} catch (Exception ignore) {
			}
			profileReceiver = null;
			try {
				unregisterReceiver(unreadReceiver);
			} catch(Exception ignore) {
			}
			unreadReceiver = null;
			
			unregisterFinishReceiver();
		}
		super.onCleanup();
	}

	/**
	 * Draws the background once the layout is done.
	 */
	@Override
	public void onGlobalLayout() {
		// Removed on the first callback, so the background is drawn once per registration rather
		// than on every layout pass.
		ActivityNavigator.removeOnGlobalLayoutListener(backgroundView.getViewTreeObserver(), this);
		refreshBackground();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The sliding helper gets the key first; the superclass sees it only when the helper does
		// not handle it.
		boolean handled = slidingHelper.onKeyUp(keyCode, event);
		if (handled) return handled;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The superclass also returns true when a click comes within 1500 ms of the previous one,
		// which swallows repeated home taps.
		if (super.onOptionsItemSelected(item)) return true;

		int itemId = item.getItemId();

		// The home arrow toggles the menu instead of navigating up.
		if (itemId == android.R.id.home) {
			logoutAndReset();
			return true;
		}

		return false;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Forwarded after the superclass call, as onSaveInstanceState is below, so the helper
		// follows the same lifecycle steps as the activity.
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingHelper.onSaveInstanceState(outState);
	}

	public void setBehindContentView(View view) {
		ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		slidingHelper.setBehindContentView(view, ll);
	}

	@Override
	public void setContentView(int layoutResId) {
		// Inflates with no parent; the overload below supplies the MATCH_PARENT parameters.
		setContentView(getLayoutInflater().inflate(layoutResId, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Every content-view path ends here and registers the view as the content above the menu.
	 * slidingHelper must already exist, so content cannot be set before onBeforeContentView has
	 * run.
	 */
	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		slidingHelper.registerAboveContentView(v, params);
	}

	/**
	 * Returns the section the activity belongs to so that its corresponding button can be highlighted in the menu.
	 */
	protected abstract MenuSection getCurrentSection();

	/**
	 * Called when the menu closes and again from logoutAndReset, so it can run more than once for
	 * a single tap.
	 */
	protected abstract void onReset();
	
	/**
	 * Register receiver which will finish this activity on some occasions
	 */
	protected void registerFinishReceiver() {
		// Listens for the package-scoped action sent by sendFinishBroadcast and by
		// MenuItemClickListener.
		IntentFilter filter = new IntentFilter(getPackageName() + ".finishActivity");
		registerReceiver(finishReceiver = new FinishActivityReceiver(this), filter);
	}
	
	protected void unregisterFinishReceiver() {
		if (finishReceiver != null) {			
			try {
				unregisterReceiver(finishReceiver);
			} catch (Exception ignore) {
			}
			finishReceiver = null;
		}
	}
	
	/**
	 * Draws the dimmed background image.
	 */
	protected void refreshBackground() {
	    // The profile bitmap is fetched twice: once for the header image, and once wrapped in a
	    // BitmapCoverDrawable with the menu_background_cover colour as the pane background.
	    backgroundImage.setImageBitmap(TelenorUtils.getProfileBitmap(this));
		ActivityNavigator.setBackgroundDrawable(backgroundView, new BitmapCoverDrawable(TelenorUtils.getProfileBitmap(this), getResources().getColor(R.color.menu_background_cover)));
		backgroundView.invalidate();
		backgroundImage.invalidate();
	}

	@Override
	public final void onClosed() {
		// Closing the menu resets the screen through the subclass hook.
		onReset();
	}

	/**
	 * Opens the menu if it is closed and closes it if it is open, hides the keyboard, then resets
	 * the screen.
	 */
	public final void logoutAndReset() {
		slidingHelper.toggle();
		TelenorUtils.hideKeyboard(this, null);
		onReset();
	}
	
	public final void sendProfileUpdate() {
		// The UpdateProfileReceiver of each open menu activity redraws its background when this
		// arrives, the sender included.
		sendBroadcast(new Intent(getPackageName() + ".updateProfile"));
	}
	
}
