package hr.telleza.android.jimba.telenor.registration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.PinEditLayout;

/**
 * PIN entry screen. The PIN is typed twice, and an accepted PIN is handed on in the registration
 * data.
 */
public final class PinFragment extends RegistrationBaseFragment implements TextWatcher, View.OnClickListener
{
	private PinEditLayout firstPinView;
	private PinEditLayout confirmPinView;
	private View submitButton;
	
	@Override
	protected final void bindViews(View view)
	{
		firstPinView = ((PinEditLayout)(view.findViewById(2131296722)));
		confirmPinView = ((PinEditLayout)(view.findViewById(2131296706)));
		submitButton = view.findViewById(2131296544);

		// info buttons and close button
		view.findViewById(2131296589).setOnClickListener(this);
		view.findViewById(2131296540).setOnClickListener(this);
		view.findViewById(2131296533).setOnClickListener(this);
		submitButton.setOnClickListener(this);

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
		return 2131493085;
	}
	
	@Override
	public final void onClick(View v)
	{
		switch (v.getId())
		{
		// close button
		case 2131296533:
			getActivity().finish();
			break;
	
		case 2131296540:
		case 2131296589:
			MessageDialog.show(getFragmentManager(), getString(2131756905), getString(2131756904));
			break;
	
		// submit button
		case 2131296544:
		{
			final String pin;
			final String repin;
			boolean good;
			
			pin = firstPinView.getPin();
			repin = confirmPinView.getPin();
			good = false;
			
			// A matching PIN shorter than 4 characters gets its own message. A matching PIN that
			// isLinearString rejects, or a mismatch, gets the generic PIN message. Only a
			// matching, non-linear PIN of length 4 or more passes.
			if (pin.equals(repin) && pin.length() < 4)
			{
				Toast.makeText(getActivity(), 2131755321, Toast.LENGTH_LONG).show();
			}
			else if (pin.equals(repin) && !TelenorUtils.isLinearString(pin))
			{
				good = true;
			}
			else
			{
				Toast.makeText(getActivity(), 2131756904, Toast.LENGTH_LONG).show();
			}
	
			if (good)
			{
				final RegistrationData rd;
				final PersonalDataFragment frag;
				
				rd = getRegistrationData();
				// The nationality field carries the PIN. RegistrationFragment serializes it for
				// token activation.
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
