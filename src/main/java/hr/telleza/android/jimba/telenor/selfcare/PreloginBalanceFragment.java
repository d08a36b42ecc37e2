/*
 * Keeps two shared-preference flags, the prelogin balance switch and the sensor switch, in step
 * with their switches. Turning the balance switch on opens a PIN dialog, and confirming it starts
 * a PinFragment with the entered PIN. The flag is committed as true only in onFallback, which also
 * enables the sensor switch. Turning the balance switch off clears both flags and disables the
 * sensor switch. An error dialog's -2 choice reopens the PIN dialog.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.PinDialog;
import hr.telleza.android.jimba.telenor.common.PinListener;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FallbackListener;
import hr.telleza.android.jimba.telenor.util.io.PinResultListener;
import hr.telleza.android.jimba.telenor.util.io.PinFragment;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.utils.Prefs;

public class PreloginBalanceFragment extends TelenorFragment implements CompoundButton.OnCheckedChangeListener,
		PinListener, ButtonListener, FallbackListener, PinResultListener {

	/**
	 * Obtained in onCreate and possibly null there; the handlers use it without a check.
	 */
	private SharedPreferences preferences;
	private CompoundButton preloginBalanceSwitch;
	private CompoundButton sensorSwitch;
	/**
	 * Snapshots read once in onCreate, defaulting to false when a key is absent, and used only by
	 * bindViews.
	 */
	private boolean preloginBalanceEnabled;
	private boolean sensorEnabled;
	private boolean hasSensor;

	private void showConfirmDialog() {
		PinDialog.show(getChildFragmentManager(), getString(R.string.prelogin__auth_dialog_title), getString(R.string.prelogin__auth_dialog_message), getString(R.string.button_confirm), 1, getString(R.string.card_transaction_details_activity_text),
				-1, "PreloginBalanceFragment");
	}

	@Override
	public final void onFallback() {
		// commit writes synchronously, so the flag is stored before the sensor switch becomes
		// usable.
		preferences.edit().putBoolean("KEY_SWITCH_PRELOGIN_BALANCE", true).commit();
		sensorSwitch.setEnabled(true);
	}

	@Override
	public final void onResult(int which, String input) {
		if (!AppPreferences.isInDemo(getActivity())) {
			// Any result other than 1 unchecks the balance switch. Outside demo mode that
			// re-enters onCheckedChanged with false, which disables the sensor switch and clears
			// both flags.
			if (which != 1) {
				preloginBalanceSwitch.setChecked(false);
			} else {
				new PinFragment().setPin(input).show(getChildFragmentManager(), "GenericTNExecutor");
			}
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		SharedPreferences sharedPreferences = Prefs.getPreferences(getActivity());
		preferences = sharedPreferences;
		if (sharedPreferences != null) {
			preloginBalanceEnabled = sharedPreferences.getBoolean("KEY_SWITCH_PRELOGIN_BALANCE", false);
			sensorEnabled = preferences.getBoolean("KEY_SENSOR_CHECK_BOX", false);
		}
		hasSensor = TelenorUtils.hasFingerprintSensor(getActivity().getPackageManager());
	}

	@Override
	public final void onError(TokenException exception) {
		// The exception message is formatted into the text. Request code -2 is the value onChoice
		// answers by reopening the PIN dialog.
		MessageDialog.show(getChildFragmentManager(), getString(R.string.session_error_title), getString(R.string.authentication__wrong_pin, new Object[]{exception.getMessage()}),
				getString(R.string.permission_ok), -2, "PreloginBalanceFragment");
	}

	@Override
	protected final void bindViews(View view) {
		preloginBalanceSwitch = (CompoundButton) view.findViewById(R.id.prelogin_balance_switch);
		// In demo mode the switch keeps its layout default rather than the stored flag.
		if (!AppPreferences.isInDemo(getActivity())) {
			preloginBalanceSwitch.setChecked(preloginBalanceEnabled);
		}
		// The listener is attached after restoring the checked state, so restoring it does not
		// open the PIN dialog.
		preloginBalanceSwitch.setOnCheckedChangeListener(this);
		sensorSwitch = (CompoundButton) view.findViewById(R.id.sensor_switch);
		if (!AppPreferences.isInDemo(getActivity())) {
			// The sensor switch is usable only on devices with a fingerprint sensor and only while
			// prelogin balance is on.
			if (hasSensor && preloginBalanceSwitch.isChecked()) {
				sensorSwitch.setEnabled(true);
				sensorSwitch.setChecked(sensorEnabled);
			} else {
				sensorSwitch.setEnabled(false);
			}
			// Attached after setChecked for the same reason: restoring state must not write the
			// flag back.
			sensorSwitch.setOnCheckedChangeListener(this);
			return;
		}
		// In demo mode the sensor switch is enabled but has no listener, so its changes are not
		// stored.
		sensorSwitch.setEnabled(true);
	}

	@Override
	public final void onChoice(int which) {
		if (which == -2) {
			showConfirmDialog();
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.prelogin_balance_fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		int id = button.getId();
		SharedPreferences.Editor editor;
		if (id != R.id.sensor_switch) {
			if (id != R.id.prelogin_balance_switch) {
				return;
			}
			if (AppPreferences.isInDemo(getActivity())) {
				if (checked) {
					showConfirmDialog();
					return;
				}
				return;
			}
			if (checked) {
				showConfirmDialog();
				return;
			}
			sensorSwitch.setEnabled(false);
			// If the sensor switch was checked, this fires its listener, which also commits the
			// sensor flag as false before the writes below.
			sensorSwitch.setChecked(false);
			preferences.edit().putBoolean("KEY_SWITCH_PRELOGIN_BALANCE", false).commit();
			editor = preferences.edit().putBoolean("KEY_SENSOR_CHECK_BOX", false);
		} else {
			SharedPreferences.Editor sensorEditor = preferences.edit();
			if (!checked) {
				sensorEditor.putBoolean("KEY_SENSOR_CHECK_BOX", false).commit();
				return;
			}
			editor = sensorEditor.putBoolean("KEY_SENSOR_CHECK_BOX", true);
		}
		editor.commit();
	}
}
