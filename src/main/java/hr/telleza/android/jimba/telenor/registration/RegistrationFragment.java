/*
 * Asks for a device name, then runs three server calls one after another, chosen by nextStep.
 * onResult17 receives a customer id and starts service activation. Its String onResult receives an
 * activation code and starts token activation through a loader dialog. The Object onResult gets
 * the TokenResult, sets the session and opens the offers screen, after a push-handle update when
 * one is pending. Each callback advances nextStep before dispatching, and nextStep and the
 * activation code are saved in the instance state, so Continue resumes at the step that has not
 * yet succeeded.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.gcm.GcmRegistration;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token.TokenResult;
import hr.telleza.android.token.activation.TokenAuthLoader;
import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.utils.StringUtils;
import hr.fenlevik.mobile.smap.services.msgs.client.android.data.KeyValue;
import hr.fenlevik.mobile.smap.services.msgs.client.android.loader.ErrorHandler;
import hr.fenlevik.mobile.smap.services.msgs.client.android.loader.ResultHandler;
import hr.fenlevik.mobile.smap.services.msgs.client.android.loader.UserPropsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreateServiceActivationTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RegisterUserResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.RegisterUserTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ServiceActivationResultHandler;

import java.util.ArrayList;

import rs.brarilor.TelenorApp;

public final class RegistrationFragment extends RegistrationBaseFragment implements TextWatcher, View.OnClickListener,
LoaderCallback, ErrorHandler, ResultHandler, RegisterUserResultHandler, ServiceActivationResultHandler
{
	/**
	 * Activation code with spaces removed; saved in the instance state and handed to the loader
	 * dialog as its argument.
	 */
	private String activationCode;
	private View continueButton;
	private TextView deviceNameView;
	/**
	 * Step run by the Continue button and by the result callbacks; it starts at registerUser and
	 * only moves forward in the callbacks.
	 */
	private RegistrationStep nextStep;

	/**
	 * Starts the work for nextStep without changing it, so pressing Continue after a failed call
	 * repeats the same step.
	 */
	private void dispatchNextStep()
	{
		Bundle bc;
		
		switch (nextStep)
		{
		case registerUser:
		{
			final RegistrationData rd;
			final RegisterUserTask loader;
			
			rd = getRegistrationData();
			// The device name is stored as the city value and sent both to user registration and
			// to service activation.
			rd.setCity(deviceNameView.getText().toString());

			loader = new RegisterUserTask();
			
			// Username, password and hint name come from the street, house number and mobile
			// fields filled by PersonalDataFragment. Double quotes are stripped from the hint name
			// before trimming, and a null hint name stays null.
			loader.setRegistrationData(rd.getEmail(), rd.getCity(), rd.getFirstName(), rd.getLastName(),
					false, rd.getStreet(), rd.getHouseNumber(),
					rd.getOib(), rd.getBirthDate(),
					StringUtils.trimToNull(rd.getMobile() != null ? rd.getMobile().replace("\"", "") : null, true));
			// The result handler is named by this fragment's tag, and the task runs in the parent
			// fragment manager rather than the child one.
			loader.setResultHandler(getTag());
			loader.execute(getFragmentManager());
			break;
		}

		case createServiceActivation:
		{
			final RegistrationData rd;
			final CreateServiceActivationTask loader;

			rd = getRegistrationData();
			
			loader = new CreateServiceActivationTask();
			loader.withArguments(rd.getEmail(), rd.getCity());
			loader.setResultHandler(getTag());
			loader.execute(getFragmentManager());
			break;
		}
		
		case activateToken:
		{
			final DataLoaderDialog dialog;

			// The key matches the one findExistingLoader reads from cparams to build the
			// TokenAuthLoader.
			bc = new Bundle();
			bc.putString("activationCode", activationCode);

			dialog = new DataLoaderDialog();
			dialog.setArguments(bc);
			dialog.show(getChildFragmentManager(), "GenericTNExecutor");
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Sets the activity result to OK, pops every back stack entry so Back cannot return to the
	 * registration steps, then shows OfferContractFragment.
	 */
	private void openOffersScreen()
	{
		final FragmentActivity act;
		final OfferContractFragment frag;
		
		act = getActivity();
		act.setResult(Activity.RESULT_OK);
		getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		
		frag = new OfferContractFragment();
		frag.setRegistrationData(getRegistrationData());
		
		showFragment(frag, "AcceptIndicativeOffersF");
	}

	/**
	 * Continue is enabled only while the device name is non-empty; afterTextChanged calls this on
	 * every edit.
	 */
	private void updateContinueButton()
	{
		continueButton.setEnabled(deviceNameView.length() > 0);
	}

	@Override
	public final void onSuccess()
	{
		openOffersScreen();
	}

	@Override
	protected final void bindViews(View view)
	{
		deviceNameView = ((TextView)(view.findViewById(R.id.device_name_view)));
		continueButton = view.findViewById(R.id.next_button_2);

		deviceNameView.addTextChangedListener(this);
		
		// Pre-fills the capitalized device model only when the field is empty.
		if (deviceNameView.length() == 0)
		{
			deviceNameView.setText(TelenorUtils.capitalize(Build.MODEL));
		}

		// close button
		view.findViewById(R.id.account_number_fragment_view).setOnClickListener(this);

		continueButton.setOnClickListener(this);

		// Still needed when the field already had text, because then setText above did not run and
		// afterTextChanged did not fire.
		updateContinueButton();
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		updateContinueButton();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{}

	@Override
	public final int getStepNumber()
	{
		return 5;
	}

	@Override
	public final Object loadData(Bundle args)
	{
		return null;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		RegistrationStep step;
		
		super.onCreate(savedInstanceState);
		
		// A fresh fragment starts at registerUser; a recreated one resumes the saved step and
		// activation code.
		if (savedInstanceState != null)
		{
			activationCode = savedInstanceState.getString("activationCode");
			step = (RegistrationStep)(savedInstanceState.getSerializable("nextStep"));
		}
		else
		{
			step = RegistrationStep.registerUser;
		}
		
		nextStep = step;
	}

	@Override
	public final void onResult(String token)
	{
		// The code is kept without spaces, e.g. "12 34 56" becomes "123456", before token
		// activation is dispatched.
		activationCode = token;
		activationCode = token.replace(" ", "");
		nextStep = RegistrationStep.activateToken;
		dispatchNextStep();
	}

	/**
	 * Puts the customer id into the PIN field and the preferences, then runs service activation
	 * right away.
	 */
	@Override
	public final void onResult17(String customerId)
	{
		getRegistrationData().setPin(customerId);
		
		AppPreferences.setCustomerId(getActivity(),customerId);
		nextStep = RegistrationStep.createServiceActivation;
		dispatchNextStep();
	}
	
	@Override
	protected final int getLayoutId()
	{
		return R.layout.registration_fragment;
	}

	@Override
	public final androidx.loader.content.Loader findExistingLoader(Bundle cparams)
	{
		// Builds the token activation loader from the activation code in the dialog arguments and
		// the PIN kept in the nationality field.
		return new TokenAuthLoader(getActivity(), TelenorUtils.getTelenorApp(getActivity()), 0, cparams.getString("activationCode"), ByteSerializable.fromString(getRegistrationData().getNationality()));
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("activationCode", activationCode);
		outState.putSerializable("nextStep", nextStep);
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

		// continue button
		case R.id.next_button_2:
			dispatchNextStep();
			break;
		}
	}

	/**
	 * A session in the TokenResult means success; otherwise the error message is toasted and
	 * nextStep stays activateToken, so Continue retries activation.
	 */
	@Override
	public final void onResult(Object data)
	{
		final TokenResult tr;
		final FragmentActivity act;
		final Token token;

		tr = (TokenResult)data;
		act = getActivity();
		token = tr.getSession();
		
		if (token != null)
		{
			// The username typed in PersonalDataFragment, kept in the street field, is saved as
			// the user name.
			AppPreferences.setUserName(act, getRegistrationData().getStreet());
			
			TelenorApp tapp = TelenorUtils.getTelenorApp(act);
			tapp.setCurrentSession(token);
			tapp.setDownloadId(tr.getId());

			// The push handle is sent only when a registration id exists and is not yet marked
			// updated. onSuccess and onPushRegistrationError both open the offers screen, so a
			// failed push update still moves on.
			if(GcmRegistration.getRegId(act)!=null && !GcmRegistration.isRegIdUpdated(act))
			{
				ArrayList<KeyValue> pushHandle = new ArrayList<KeyValue>();
				pushHandle.add(new KeyValue("PushHandle", GcmRegistration.getRegId(act)));

				new UserPropsLoader().setUserProps(pushHandle, new ArrayList<>()).execute(getChildFragmentManager());
			}
			else
			{
				openOffersScreen();
			}
			// Migration is marked done on every successful activation, whether or not the push
			// update ran.
			AppPreferences.setMigrationDone(getActivity(),true);
		}
		else
		{
			Toast.makeText(act, tr.getError().getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final boolean onPushRegistrationError(ClientException e)
	{
		openOffersScreen();
		return true;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{}
}
