/*
 * Edits notification settings for six service groups, each keyed by a string such as
 * "bank-offers". Every group has a master toggle and three channel switches (sms, email, push),
 * and the incoming and outgoing transaction groups also have an amount field. Preferences come
 * either from saved state or from a loader started in onAttach, whose result reaches onResult;
 * applyPreferences then copies them onto the switches, which bindViews must already have built. A
 * click on the save view copies the switches back into the same preferences object and hands its
 * list to a second loader. handleResult shows a confirmation dialog, and any choice in it finishes
 * the activity.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.widget.CoolAmountEdit;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.NotificationPreferencesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.NotificationPreferencesLoader2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.NotificationPreferencesResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.NotificationPreferencesResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.NotificationPreferencesLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.NotificationPreferenceChannelTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.NotificationPreferenceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.NotificationPreferencesTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NotificationSettingsFragment extends TelenorFragment
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ButtonListener, NotificationPreferencesResultHandler, NotificationPreferencesResultListener {

	/**
	 * Master switch per group key, using the same six keys as the channel and amount maps;
	 * applyPreferences uses it to skip groups the screen does not show.
	 */
	private Map<String, CompoundButton> toggles;
	private CompoundButton declinedTransactionsSwitch;
	private CompoundButton deviceManagementSwitch;
	private View bankOffersChannels;
	private View bankProductsChannels;
	private View incomingTransactionsChannels;
	private View outgoingTransactionsChannels;
	private View declinedTransactionsChannels;
	private View deviceManagementChannels;
	/**
	 * Holds the loaded data and is also the object that collectPreference changes in place and
	 * onSaveInstanceState stores.
	 */
	private NotificationPreferencesTN preferences;
	// true while the switches are being filled from loaded preferences
	private boolean initializing;
	/**
	 * Counts collectPreference calls that ran to the end since the last reset; onClick sends only
	 * when it reaches 6.
	 */
	private int savedCount;
	/**
	 * Stays null when the tracker has no matching event, and then onCheckedChanged tracks nothing.
	 */
	private PiwikEventTN piwikEvent;
	/**
	 * Channel switch maps are keyed by group; clearChannels and collectPreference expect every
	 * group key to be present in all three.
	 */
	private Map<String, CompoundButton> smsSwitches;
	private Map<String, CompoundButton> emailSwitches;
	private Map<String, CompoundButton> pushSwitches;
	/**
	 * Only the two transaction groups have an amount field, so lookups for the other four keys
	 * return null.
	 */
	private Map<String, CoolAmountEdit> amountEdits;
	private CompoundButton bankOffersSwitch;
	private CompoundButton bankProductsSwitch;
	private CompoundButton incomingTransactionsSwitch;
	private CompoundButton outgoingTransactionsSwitch;

	/**
	 * Linear search over a preference's channels by channel number, such as "sms"; returns null
	 * when none matches.
	 */
	private static NotificationPreferenceChannelTN findChannel(NotificationPreferenceTN preference, String type) {
		for (NotificationPreferenceChannelTN channel : preference.getChannels()) {
			if (type.equals(channel.getChannelNumber())) {
				return channel;
			}
		}
		return null;
	}

	/**
	 * Linear search by service group number; returns null when the group is absent from the loaded
	 * data.
	 */
	private static NotificationPreferenceTN findPreference(NotificationPreferencesTN preferences, String key) {
		for (NotificationPreferenceTN preference : preferences.getServicePreferences()) {
			if (key.equals(preference.getServiceGroupNumber())) {
				return preference;
			}
		}
		return null;
	}

	/**
	 * Groups without a toggle are skipped, and channel types other than sms, email and push are
	 * ignored. A null enabled flag counts as off. The master toggle is checked when at least one
	 * known channel is on, so sms off and email on gives a checked toggle with only email
	 * selected.
	 */
	private void applyPreferences() {
		for (NotificationPreferenceTN preference : preferences.getServicePreferences()) {
			String key = preference.getServiceGroupNumber();
			CompoundButton toggle = toggles.get(key);
			if (toggle != null) {
				boolean anyEnabled = false;
				for (NotificationPreferenceChannelTN channel : preference.getChannels()) {
					String type = channel.getChannelNumber();
					CompoundButton channelSwitch = null;
					if ("sms".equals(type)) {
						channelSwitch = smsSwitches.get(key);
					} else if ("email".equals(type)) {
						channelSwitch = emailSwitches.get(key);
					} else if ("push".equals(type)) {
						channelSwitch = pushSwitches.get(key);
					}
					if (channelSwitch != null) {
						boolean enabled = channel.getIsEnabled() != null && channel.getIsEnabled();
						channelSwitch.setChecked(enabled);
						anyEnabled |= enabled;
					}
				}
				// Changing the toggle fires onCheckedChanged. Because initializing is still true,
				// turning it on does not force SMS on, so a loaded email-only choice stays as it
				// is.
				toggle.setChecked(anyEnabled);
				CoolAmountEdit edit = amountEdits.get(key);
				if (edit != null) {
					// A null threshold leaves whatever the amount field already holds.
					Double amount = preference.getThreshold();
					if (amount != null) {
						edit.setAmount(amount.doubleValue());
					}
				}
			}
		}
		// From here on, a user turning a group on gets SMS selected automatically. Until
		// preferences have been applied, that does not happen.
		initializing = false;
	}

	/**
	 * Unchecks all three channels of a group. It relies on the key being in all three maps, which
	 * bindViews ensures for the six groups.
	 */
	private void clearChannels(String key) {
		smsSwitches.get(key).setChecked(false);
		emailSwitches.get(key).setChecked(false);
		pushSwitches.get(key).setChecked(false);
	}

	private void enableSmsChannel(String key) {
		smsSwitches.get(key).setChecked(true);
	}

	// Copies the state of the switches and the amount field for the given key into the preferences
	private void collectPreference(String key) {
		// A group missing from the loaded data is appended with a zero threshold and an empty
		// channel list, so the saved list always covers all six groups.
		NotificationPreferenceTN preference = findPreference(preferences, key);
		double amount = 0.0;
		if (preference == null) {
			preference = new NotificationPreferenceTN(key, key, Double.valueOf(0.0), new ArrayList<NotificationPreferenceChannelTN>());
			preferences.getServicePreferences().add(preference);
		}
		// Each missing channel is created with both flags false and then gets its enabled state
		// from the switch. The same pattern repeats for email and push.
		NotificationPreferenceChannelTN sms = findChannel(preference, "sms");
		if (sms == null) {
			sms = new NotificationPreferenceChannelTN("sms", Boolean.FALSE, Boolean.FALSE);
			preference.getChannels().add(sms);
		}
		sms.setIsEnabled(Boolean.valueOf(smsSwitches.get(key).isChecked()));
		NotificationPreferenceChannelTN email = findChannel(preference, "email");
		if (email == null) {
			email = new NotificationPreferenceChannelTN("email", Boolean.FALSE, Boolean.FALSE);
			preference.getChannels().add(email);
		}
		email.setIsEnabled(Boolean.valueOf(emailSwitches.get(key).isChecked()));
		NotificationPreferenceChannelTN push = findChannel(preference, "push");
		if (push == null) {
			push = new NotificationPreferenceChannelTN("push", Boolean.FALSE, Boolean.FALSE);
			preference.getChannels().add(push);
		}
		push.setIsEnabled(Boolean.valueOf(pushSwitches.get(key).isChecked()));
		// Groups with no amount field keep their existing threshold.
		CoolAmountEdit edit = amountEdits.get(key);
		if (edit != null) {
			// An empty field, or text that fails to parse, leaves the amount at 0.0.
			if (edit.length() > 0) {
				try {
					// Dots are removed as grouping marks and the comma becomes the decimal point.
					// For example, "1.234,56" becomes "1234,56", then "1234.56", which parses to
					// 1234.56.
					amount = Double.parseDouble(edit.getText().toString().replace(".", "").replace(",", "."));
				} catch (Exception ignored) {
				}
			}
			preference.setThreshold(Double.valueOf(amount));
		}
		// Only reached when nothing above threw, so the counter reflects groups that were fully
		// collected.
		savedCount++;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Loads only when no preferences are held yet. The customer id fills all three number
		// arguments, and the fragment tag goes under the key "resultHanlder".
		if (preferences == null) {
			String customerNumber = AppPreferences.getCustomerId(activity);
			NotificationPreferencesLoader2 loader = new NotificationPreferencesLoader2();
			loader.getArguments().putString("customer_number", customerNumber);
			loader.getArguments().putString("preference_customer_number", customerNumber);
			loader.getArguments().putString("preference_user_number", customerNumber);
			String tag = getTag();
			loader.getArguments().putString("resultHanlder", tag);
			loader.execute(getFragmentManager());
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (bundle != null) {
			// Restores the object written by onSaveInstanceState.
			preferences = (NotificationPreferencesTN) bundle.getParcelable("preferences");
		}
		piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.SELF_CARE.toString(), "NotificationsAction");
	}

	@Override
	public final void onResult(NotificationPreferencesTN preferences) {
		this.preferences = preferences;
		applyPreferences();
	}

	@Override
	protected final void bindViews(View view) {
		// Set before the listeners are attached and before any switch is filled, so loaded state
		// never triggers the SMS auto-select.
		initializing = true;
		savedCount = 0;
		CoolAmountEdit incomingAmountEdit = (CoolAmountEdit) view.findViewById(R.id.incoming_amount_edit);
		CoolAmountEdit outgoingAmountEdit = (CoolAmountEdit) view.findViewById(R.id.outgoing_amount_edit);
		amountEdits = new HashMap<>(2);
		amountEdits.put("incoming-transactions", incomingAmountEdit);
		amountEdits.put("outgoing-transactions", outgoingAmountEdit);
		// In demo mode the save view is hidden, so onClick can never send anything.
		if (AppPreferences.isInDemo(getActivity())) {
			view.findViewById(R.id.notification_settings_fragment_view).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.notification_settings_fragment_view).setOnClickListener(this);
		}
		bankOffersSwitch = (CompoundButton) view.findViewById(R.id.bank_offers_switch);
		bankProductsSwitch = (CompoundButton) view.findViewById(R.id.bank_products_switch);
		incomingTransactionsSwitch = (CompoundButton) view.findViewById(R.id.incoming_transactions_switch);
		outgoingTransactionsSwitch = (CompoundButton) view.findViewById(R.id.outgoing_transactions_switch);
		declinedTransactionsSwitch = (CompoundButton) view.findViewById(R.id.declined_transactions_switch);
		deviceManagementSwitch = (CompoundButton) view.findViewById(R.id.device_management_switch);
		bankOffersSwitch.setOnCheckedChangeListener(this);
		bankProductsSwitch.setOnCheckedChangeListener(this);
		incomingTransactionsSwitch.setOnCheckedChangeListener(this);
		outgoingTransactionsSwitch.setOnCheckedChangeListener(this);
		declinedTransactionsSwitch.setOnCheckedChangeListener(this);
		deviceManagementSwitch.setOnCheckedChangeListener(this);
		toggles = new HashMap<>(6);
		toggles.put("bank-offers", bankOffersSwitch);
		toggles.put("bank-products", bankProductsSwitch);
		toggles.put("incoming-transactions", incomingTransactionsSwitch);
		toggles.put("outgoing-transactions", outgoingTransactionsSwitch);
		toggles.put("declined-transactions", declinedTransactionsSwitch);
		toggles.put("device-and-channel-management", deviceManagementSwitch);
		bankOffersChannels = view.findViewById(R.id.bank_offers_channels);
		bankProductsChannels = view.findViewById(R.id.bank_products_channels);
		incomingTransactionsChannels = view.findViewById(R.id.incoming_transactions_channels);
		outgoingTransactionsChannels = view.findViewById(R.id.outgoing_transactions_channels);
		declinedTransactionsChannels = view.findViewById(R.id.declined_transactions_channels);
		deviceManagementChannels = view.findViewById(R.id.device_management_channels);
		incomingTransactionsSwitch.setChecked(incomingTransactionsSwitch.isChecked());
		smsSwitches = new HashMap<>(6);
		smsSwitches.put("bank-offers", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_13));
		smsSwitches.put("bank-products", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_19));
		smsSwitches.put("incoming-transactions", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_10));
		smsSwitches.put("outgoing-transactions", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_16));
		smsSwitches.put("declined-transactions", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_4));
		smsSwitches.put("device-and-channel-management", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_7));
		emailSwitches = new HashMap<>(6);
		emailSwitches.put("bank-offers", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_11));
		emailSwitches.put("bank-products", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_17));
		emailSwitches.put("incoming-transactions", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_8));
		emailSwitches.put("outgoing-transactions", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_14));
		emailSwitches.put("declined-transactions", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_2));
		emailSwitches.put("device-and-channel-management", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_5));
		pushSwitches = new HashMap<>(6);
		pushSwitches.put("bank-offers", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_12));
		pushSwitches.put("bank-products", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_18));
		pushSwitches.put("incoming-transactions", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_9));
		pushSwitches.put("outgoing-transactions", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_15));
		pushSwitches.put("declined-transactions", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_3));
		pushSwitches.put("device-and-channel-management", (CompoundButton) view.findViewById(R.id.notification_settings_fragment_view_6));
		// When preferences are already held, they are applied at once; otherwise the switches wait
		// for onResult.
		if (preferences != null) {
			applyPreferences();
		}
	}

	@Override
	public final void onChoice(int which) {
		getActivity().finish();
	}

	@Override
	public final void handleResult(String message) {
		MessageDialog.show(getFragmentManager(), getString(R.string.new_saving_confirm_offer_activity_text), getString(R.string.preferences__apply_success), getString(R.string.permission_ok), 1, getTag());
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.notification_settings_fragment;
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putParcelable("preferences", preferences);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (piwikEvent != null) {
			// The instance lookup result is discarded, because trackEvent is called statically.
			PiwikTracker.getInstance();
			PiwikTracker.trackEvent(getActivity().getApplication(), piwikEvent.getLevel1(), piwikEvent.getLevel2());
		}
		int id = button.getId();
		switch (id) {
			case R.id.bank_offers_switch:
				if (!checked) {
					clearChannels("bank-offers");
				} else if (!initializing) {
					enableSmsChannel("bank-offers");
				}
				bankOffersChannels.setVisibility(!checked ? View.GONE : View.VISIBLE);
				break;
			case R.id.bank_products_switch:
				bankProductsChannels.setVisibility(!checked ? View.GONE : View.VISIBLE);
				if (!checked) {
					clearChannels("bank-products");
					return;
				}
				if (!initializing) {
					enableSmsChannel("bank-products");
					return;
				}
				break;
			case R.id.declined_transactions_switch:
				declinedTransactionsChannels.setVisibility(!checked ? View.GONE : View.VISIBLE);
				if (!checked) {
					clearChannels("declined-transactions");
					return;
				}
				if (!initializing) {
					enableSmsChannel("declined-transactions");
					return;
				}
				break;
			case R.id.device_management_switch:
				deviceManagementChannels.setVisibility(!checked ? View.GONE : View.VISIBLE);
				if (!checked) {
					clearChannels("device-and-channel-management");
					return;
				}
				if (!initializing) {
					enableSmsChannel("device-and-channel-management");
				}
				break;
			case R.id.incoming_transactions_switch:
				incomingTransactionsChannels.setVisibility(!checked ? View.GONE : View.VISIBLE);
				if (!checked) {
					clearChannels("incoming-transactions");
					return;
				}
				if (!initializing) {
					enableSmsChannel("incoming-transactions");
					return;
				}
				break;
			case R.id.outgoing_transactions_switch:
				outgoingTransactionsChannels.setVisibility(!checked ? View.GONE : View.VISIBLE);
				if (!checked) {
					clearChannels("outgoing-transactions");
					return;
				}
				if (!initializing) {
					enableSmsChannel("outgoing-transactions");
					return;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {
		// Ignores clicks before preferences exist, so nothing is sent until data has loaded or
		// been restored.
		if (view.getId() == R.id.notification_settings_fragment_view && preferences != null) {
			// Reset so that counts from an earlier save click cannot reach 6 on their own.
			savedCount = 0;
			collectPreference("bank-offers");
			collectPreference("bank-products");
			collectPreference("incoming-transactions");
			collectPreference("outgoing-transactions");
			collectPreference("declined-transactions");
			collectPreference("device-and-channel-management");
			// Send only when all six preferences were collected
			if (savedCount == 6) {
				String customerNumber = AppPreferences.getCustomerId(getActivity());
				NotificationPreferencesLoader saver = new NotificationPreferencesLoader();
				// This is the same list that collectPreference appended to, so newly created
				// groups are included in what is sent.
				ArrayList<NotificationPreferenceTN> list = preferences.getServicePreferences();
				saver.getArguments().putString("customer_number", customerNumber);
				saver.getArguments().putString("preference_customer_number", customerNumber);
				saver.getArguments().putString("preference_user_number", customerNumber);
				saver.getArguments().putParcelableArrayList("service_preferences", list);
				String tag = getTag();
				saver.getArguments().putString("resultHanlder", tag);
				saver.execute(getFragmentManager());
			}
		}
	}
}
