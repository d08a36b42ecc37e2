/*
 * First step of changing the authentication method: it collects the user's current secret and
 * hands it to an AuthenticationCallback found through TelenorUtils. The stored preference decides
 * whether the secret is a four-character PIN or a pattern. A PIN goes to step 2 from the next
 * button. A pattern of more than four points is first shown in a PinFragment targeted at this
 * fragment, and onFallback also opens step 2. Shorter patterns are wiped and rejected with a
 * toast.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.io.FallbackListener;
import hr.telleza.android.jimba.telenor.util.io.PinFragment;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.LockPatternView;
import hr.telleza.android.widget.PinEditLayout;
import hr.telleza.android.widget.ResultListener;

import rs.brarilor.R;

public final class ChangeAuthenticationMethodStep1Fragment extends TelenorFragment implements View.OnClickListener, FallbackListener, ResultListener
{
	private PinEditLayout pinLayout;
	/**
	 * Read once in bindViews, it decides which half of the layout is shown and which listeners are
	 * wired.
	 */
	private boolean patternEnabled;

	@Override
	protected final int getLayoutId()
	{
		return R.layout.fragment_pattern_change_step_1_layout;
	}

	@Override
	protected void bindViews(View root)
	{
		patternEnabled = AppPreferences.isUsesPattern(getActivity());
		if(patternEnabled)
		{
			root.findViewById(R.id.pinViewPattern).setVisibility(View.GONE);
			root.findViewById(R.id.patternViewPattern).setVisibility(View.VISIBLE);
			LockPatternView patternView = (LockPatternView) root.findViewById(R.id.lockPatternView);
			patternView.setPatternListener(this);
			patternView.setResetOnComplete(true);
		}
		else
		{
			// pinLayout is assigned only on the PIN branch, and only that branch wires
			// pinNextButton, so onClick never reads it on the pattern path.
			pinLayout = (PinEditLayout) root.findViewById(R.id.pinLayoutCurrent);
			root.findViewById(R.id.cancelButton).setOnClickListener(this);
			root.findViewById(R.id.backButton).setOnClickListener(this);
			root.findViewById(R.id.pinNextButton).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.cancelButton:
				MessageDialog.show(getFragmentManager(), getString(R.string.popup_message_cancel_title), getString(R.string.popup_message_cancel_description));
				break;
			case R.id.backButton:
				getActivity().finish();
				break;
			case R.id.pinNextButton:
				// Exactly four characters are required. Any other length leaves the screen
				// unchanged, with no feedback.
				if(pinLayout.getPin().length() == 4)
				{
					// The callback receives the secret before the step 2 transaction is committed.
					notifyAuthenticationCallback(ByteSerializable.fromString(pinLayout.getPin()));
					openMethodStep2();
				}
				break;
		}
	}

	@Override
	public void onResult(ByteSerializable pattern)
	{
		// a pattern has to connect more than four points
		if(pattern.length() > 4)
		{
			notifyAuthenticationCallback(pattern);
			// The target link gives the PinFragment a reference back to this fragment, which
			// implements FallbackListener.
			PinFragment pinFragment = new PinFragment();
			pinFragment.setTargetFragment(this, 0);
			pinFragment.setPin(new String(pattern.getChars())).show(getFragmentManager(), "GenericTNExecutor");
		}
		else
		{
			Toast.makeText(getActivity(), R.string.toast_user_error_11, Toast.LENGTH_LONG).show();
			pattern.wipe();
		}
	}

	@Override
	public void onFallback()
	{
		openMethodStep2();
	}

	private void notifyAuthenticationCallback(ByteSerializable secret)
	{
		// When no AuthenticationCallback is found, the secret is dropped and the flow still
		// continues to step 2.
		AuthenticationCallback callback = (AuthenticationCallback) TelenorUtils.findFragmentOfType(null, this,
						AuthenticationCallback.class);
		if(callback != null)
			callback.setCurrentSecret(secret);
	}

	private void openMethodStep2()
	{
		// The main container is replaced and the change is added to the back stack, so Back
		// returns to this step.
		getFragmentManager().beginTransaction().replace(R.id.containerMain, new ChangeAuthenticationMethodStep2Fragment(),
						"ChangeAuthenticationMethodStep2Fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack((String) null).commit();
	}
}
