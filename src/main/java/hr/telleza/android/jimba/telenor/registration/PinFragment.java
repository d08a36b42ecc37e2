/*
 * Asks for a PIN twice and, when both entries match, are at least four characters long and are not
 * judged linear by TelenorUtils.isLinearString, stores the PIN in the registration data's
 * nationality field and opens PersonalDataFragment. Any other input shows a toast and stays on
 * this step. The text watcher methods are empty, so nothing is checked until submit.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.PinEditLayout;

public final class PinFragment extends RegistrationBaseFragment implements TextWatcher, View.OnClickListener
{
	private PinEditLayout firstPinView;
	private PinEditLayout confirmPinView;
	private View submitButton;
	
	@Override
	protected final void bindViews(View view)
	{
		firstPinView = ((PinEditLayout)(view.findViewById(R.id.first_pin_view)));
		confirmPinView = ((PinEditLayout)(view.findViewById(R.id.confirm_pin_view)));
		submitButton = view.findViewById(R.id.next_button_2);

		// info buttons and close button
		view.findViewById(R.id.pin_fragment_view_2).setOnClickListener(this);
		view.findViewById(R.id.pin_fragment_view).setOnClickListener(this);
		view.findViewById(R.id.account_number_fragment_view).setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Registered as the watcher of both PIN fields, though its watcher methods do nothing.
		firstPinView.setTextWatcher(this);
		confirmPinView.setTextWatcher(this);
	}

	@Override
	public final int getStepNumber()
	{
		return 3;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{}
	
	@Override
	protected final int getLayoutId()
	{
		return R.layout.pin_fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
		// close button
		case R.id.account_number_fragment_view:
			getActivity().finish();
			break;
	
		case R.id.pin_fragment_view:
		case R.id.pin_fragment_view_2:
			MessageDialog.show(getFragmentManager(), getString(R.string.registration__pin_info_title), getString(R.string.registration__pin_info_message));
			break;
	
		// submit button
		case R.id.next_button_2:
		{
			final String pin;
			final String repin;
			boolean good;
			
			pin = firstPinView.getPin();
			repin = confirmPinView.getPin();
			good = false;
			
			// Only matching PINs shorter than four get the simple-PIN toast; a mismatch of any
			// length falls through to the last branch. For example, "12"/"12" hits this branch,
			// "5831"/"5832" gets the PIN info toast, and "5831"/"5831" passes if it is not linear.
			if (pin.equals(repin) && pin.length() < 4)
			{
				Toast.makeText(getActivity(), R.string.card_pin_change_simple_pin, Toast.LENGTH_LONG).show();
			}
			else if (pin.equals(repin) && !TelenorUtils.isLinearString(pin))
			{
				good = true;
			}
			else
			{
				Toast.makeText(getActivity(), R.string.registration__pin_info_message, Toast.LENGTH_LONG).show();
			}
	
			if (good)
			{
				final RegistrationData rd;
				final PersonalDataFragment frag;
				
				rd = getRegistrationData();
				// The PIN is kept in the nationality field; RegistrationFragment later converts it
				// with ByteSerializable.fromString for token activation.
				rd.setNationality(firstPinView.getPin());
	
				frag = new PersonalDataFragment();
				frag.setRegistrationData(rd);
	
				showFragment(frag, "CreateYourPasswordFragment");
			}
	
			break;
		}
		}
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{}
}
