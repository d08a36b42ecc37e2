/*
 * Collects a username and a password typed twice, checks them locally, then either changes
 * credentials (porting mode) or logs in and continues registration. In porting mode, submit runs
 * ChangeCredentialsTask with the MSISDN and nonce read from the registration data. Otherwise it
 * runs LoginLoader, and onAuthenticated fills the registration data and starts MSISDN validation,
 * whose result opens PersonalizeValidateMsisdnFragment. A hint picture is picked from a server
 * list, shown beside the fields and kept across recreation with its name, which is sent along with
 * the credentials. Error code 1483 retries the credentials change in porting mode and otherwise
 * opens a VerificationCodeFragment dialog.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.personalize.PersonalizeValidateMsisdnFragment;
import hr.telleza.android.jimba.telenor.registration.data.RegistrationData;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.jimba.telenor.validation.ErrorMessages;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthenticationResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChangeCredentialsTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ValidateLoginErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LoginLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ValidateLoginResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MsisdnResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.MsisdnValidationRequest;

import java.util.ArrayList;

import rs.brarilor.TelenorApp;

public final class PersonalDataFragment extends RegistrationBaseFragment implements TextWatcher, View.OnClickListener,
LoaderCallback, RegistrationCompleteListener, ChangeCredentialsErrorHandler, ChangeCredentialsResultHandler,
MsisdnResultHandler, ValidateLoginErrorHandler, ValidateLoginResultHandler

{
	/**
	 * Last hint image delivered by onResult; saved and restored through the instance state.
	 */
	private Bitmap hintBitmap;
	private ImageView hintImageView;
	/**
	 * Key of the chosen hint picture; it is set only when that picture was found and is passed to
	 * the server with the new credentials.
	 */
	private String hintName;
	private View hintContainer;
	/**
	 * Registration data cached in bindViews; onClick and the 1483 error paths write through this
	 * reference.
	 */
	private RegistrationData registrationData2;

	/**
	 * Holds the username: onClick checks it against the minimum username length and stores it as
	 * the street value.
	 */
	private TextView nicknameView;
	/**
	 * Password field; lastNameView holds its confirmation, and both must match and pass
	 * TelenorUtils.isValidPassword.
	 */
	private TextView firstNameView;
	private TextView lastNameView;
	private View nextButton;

	/**
	 * MSISDN and nonce for porting mode, copied once from the registration data on the first valid
	 * submit and reused by every later credentials change, including retries after error 1483.
	 */
	private String msisdn;
	private String phoneNumberNonce;

	/**
	 * Finishes this step: in porting mode it starts another credentials change with the current
	 * field values; otherwise it hands the registration data to RegistrationFragment.
	 */
	private void submitRegistration()
	{
		RegistrationData rd;

		rd = getRegistrationData();

		if(rd.getPorting())
		{
			ChangeCredentialsTask loader;
			loader = new ChangeCredentialsTask();
			loader.setNewCredentials(msisdn, phoneNumberNonce, nicknameView.getText().toString(),
					firstNameView.getText().toString(), hintName);
			loader.execute(getChildFragmentManager());
		}else
		{
			RegistrationFragment nextFragment = new RegistrationFragment();
			nextFragment.setRegistrationData(rd);
			showFragment(nextFragment, "PhoneNicknameFragment");
		}
	}

	/**
	 * Returns a scaled hint picture, or null when the name list is null or empty, the picture is
	 * missing, or any exception is thrown, since every exception is swallowed.
	 */
	private Bitmap loadHintPicture(Bundle cparams)
	{
		final String hint;

		final TelenorApp app;

		app = TelenorUtils.getTelenorApp(getActivity());

		try
		{
			ArrayList lst;
			String picture;

			TelenorClientService pictures;
			TelenorClientService hintPictures;

			// Two stores are opened by name: one lists every picture name, the other returns a
			// picture by its name.
			pictures = (TelenorClientService)(app.openStore(TelenorClientService.class, "getAllPictureNamesTN"));
			lst = pictures.fetchAllItems();

			if (lst != null && lst.size() > 0)
			{
				// the picture is chosen from the hash of this fragment's string form
				hint = (String)(lst.get(Math.abs(this.toString().hashCode()) % lst.size()));
				// With a hash of 1234 and five names the index is 1234 % 5 = 4, the last name in
				// the list.
				hintPictures = (TelenorClientService)(app.openStore(TelenorClientService.class, "getHintPictureTN"));
				picture = hintPictures.fetchRecordByKey(hint);

				if (picture != null)
				{
					// hintName is set only after the picture is found, so a failed lookup leaves
					// any earlier or restored name in place.
					final Bitmap bm = TelenorUtils.loadScaledBitmap(picture, getResources().getDimensionPixelSize(R.dimen.personal_data_fragment_dimen));
					hintName = hint;
					
					return bm;
				}
			}
		}
		catch (Exception e)
		{}

		return null;
	}

	/**
	 * Repeats submitRegistration, so in porting mode it issues another ChangeCredentialsTask and
	 * otherwise opens RegistrationFragment.
	 */
	@Override
	public final void onSuccess()
	{
		submitRegistration();
	}

	@Override
	public final void onAttach(Activity act)
	{
		super.onAttach(act);
		// The dialog is shown on every attach with no arguments, unlike the one
		// RegistrationFragment creates with an activation code.
		new DataLoaderDialog().show(getChildFragmentManager(), "GenericTNExecutor");
	}

	@Override
	protected final void bindViews(View view)
	{
		registrationData2 = getRegistrationData();

		// Porting mode only relabels the password prompt; the fields are the same.
		if(registrationData2.getPorting())
		{
			TextView passwordText = (TextView)view.findViewById(R.id.password_text);
			passwordText.setText(R.string.personal_data_fragment_text_2);
		}

		nicknameView = ((TextView)(view.findViewById(R.id.nickname_view)));
		firstNameView = ((TextView)(view.findViewById(R.id.first_name_view)));
		lastNameView = ((TextView)(view.findViewById(R.id.last_name_view)));
		hintContainer = view.findViewById(R.id.hint_container);
		hintImageView = ((ImageView)(view.findViewById(R.id.hint_image_view)));
		nextButton = view.findViewById(R.id.next_button_2);

		// All three fields share afterTextChanged, which clears the error on whichever view has
		// focus.
		nicknameView.addTextChangedListener(this);
		firstNameView.addTextChangedListener(this);
		lastNameView.addTextChangedListener(this);

		nextButton.setOnClickListener(this);

		// close button and info buttons
		view.findViewById(R.id.account_number_fragment_view).setOnClickListener(this);
		view.findViewById(R.id.personal_data_fragment_view_3).setOnClickListener(this);
		view.findViewById(R.id.personal_data_fragment_view_2).setOnClickListener(this);
		view.findViewById(R.id.personal_data_fragment_view).setOnClickListener(this);
	}

	/**
	 * Clears the error of the focused view once the edited text is non-empty; the focused view
	 * must be a TextView for the cast, and a field emptied again keeps its error.
	 */
	@Override
	public final void afterTextChanged(Editable s)
	{
		View focus;
		TextView view;

		focus = getActivity().getCurrentFocus();

		if (focus != null)
		{
			view = ((TextView)focus);

			if (s.length() != 0)
			{
				view.setError(null);
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{}

	/**
	 * Porting mode reports step 2 and normal registration step 4; PinFragment reports 3 and
	 * RegistrationFragment 5.
	 */
	@Override
	public final int getStepNumber()
	{
		RegistrationData rd;

		rd = getRegistrationData();

		if(rd.getPorting())
		{
			return 2;
		}else
		{
			return 4;
		}
	}

	/**
	 * Returns the hint picture, or null, as the loader's data.
	 */
	@Override
	public final Object loadData(Bundle cparams)
	{
		return loadHintPicture(cparams);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Restores the hint image and name saved by onSaveInstanceState; the image reaches the
		// ImageView only when onResult runs again.
		if (savedInstanceState != null)
		{
			hintBitmap = (Bitmap)(savedInstanceState.getParcelable("hintBitmap"));
			hintName = savedInstanceState.getString("hintName");
		}
	}

	/**
	 * The street value, which holds the username, is copied back into the username field before
	 * the data is stored and the step is resubmitted.
	 */
	@Override
	public final void onRegistrationComplete(RegistrationData rd)
	{
		nicknameView.setText(rd.getStreet());

		setRegistrationData(rd);
		submitRegistration();
	}

	/**
	 * Stores the customer id and fills the registration data from the response (MSISDN into the
	 * birth date field, email into the OIB field, customer id into the PIN field, typed username
	 * into street), saves phone and email preferences, then starts MSISDN validation.
	 */
	@Override
	public final void onAuthenticated(AuthenticationResponseTN response)
	{
		RegistrationData rd;
		MsisdnValidationRequest loader;

		AppPreferences.setCustomerId(getActivity(), response.getCustomerId());

		rd = getRegistrationData();
		rd.setBirthDate(response.getMsisdn());
		rd.setOib(response.getEmail());
		rd.setStreet(nicknameView.getText().toString());
		rd.setPin(response.getCustomerId());

		AppPreferences.setPhone(getActivity(), response.getMsisdn());
		AppPreferences.setEmail(getActivity(), response.getEmail());

		loader = new MsisdnValidationRequest();
		loader.setMsisdn(response.getMsisdn());
		loader.execute(getChildFragmentManager());
	}

	/**
	 * Shows the loaded hint picture and keeps it in hintBitmap so onSaveInstanceState can store
	 * it.
	 */
	@Override
	public final void onResult(Object data)
	{
		Bitmap bm;

		bm = ((Bitmap)data);
		hintBitmap = bm;
		hintImageView.setImageBitmap(bm);
		hintContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns true when it has dealt with the error. Code 1483 in porting mode retries the
	 * credentials change with the same MSISDN, nonce and field values; otherwise the error text
	 * goes into the street field and the VerificationCodeFragment dialog opens. Server errors show
	 * a generic dialog; other codes return false.
	 */
	@Override
	public final boolean handleError(ClientException e)
	{
		RegistrationData rgd;
		ChangeCredentialsTask loader;

		rgd = getRegistrationData();
		if (e.getErrorCode().intValue() == 1483)
		{
			if(rgd.getPorting())
			{
				loader = new ChangeCredentialsTask();
				loader.setNewCredentials(msisdn, phoneNumberNonce, nicknameView.getText().toString(),
						firstNameView.getText().toString(), hintName);
				loader.execute(getChildFragmentManager());
			}else
			{
				registrationData2.setStreet(ErrorMessages.getErrorMessage(getActivity(), e));

				VerificationCodeFragment.newInstance(getRegistrationData()).show(getChildFragmentManager(), "UsernameTakenDialog");
			}
			
			return true;
		} else if(ErrorCodes.isServerError(e.getErrorCode()))
		{
			MessageDialog.show(getChildFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
			return true;
		}
		return false;
	}
	
	/**
	 * Same pattern as handleError: 1480 shows the wrong username or password message, 1483 always
	 * opens the VerificationCodeFragment dialog with the error text in the street field, server
	 * errors show the generic dialog, and anything else returns false.
	 */
	@Override
	public final boolean onError(ClientException e)
	{
		if (e.getErrorCode().intValue() == 1480)
		{
			MessageDialog.show(getChildFragmentManager(), getString(R.string.service_error_title), Html.fromHtml(getString(R.string.personalize__wrong_username_password)));
			return true;
		} else if (e.getErrorCode().intValue() == 1483)
		{
			registrationData2.setStreet(ErrorMessages.getErrorMessage(getActivity(), e));

			VerificationCodeFragment.newInstance(getRegistrationData()).show(getChildFragmentManager(), "UsernameTakenDialog");
			return true;
		} else if(ErrorCodes.isServerError(e.getErrorCode()))
		{
			MessageDialog.show(getChildFragmentManager(), getString(R.string.service_error_title), getString(R.string.service_error_message));
			return true;
		}

		return false;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.personal_data_fragment;
	}

	@Override
	public final androidx.loader.content.Loader findExistingLoader(Bundle cparams)
	{
		return null;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putParcelable("hintBitmap", hintBitmap);
		outState.putString("hintName", hintName);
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

		// next button
		case R.id.next_button_2:
		{
			final FragmentActivity act;
			final String firstName;
			final String lastName;
			boolean good;
			TextView error;

			act = getActivity();
			firstName = firstNameView.getText().toString();
			lastName = lastNameView.getText().toString();
			good = true;
			{
				// Checks run in order and stop at the first failure: username length, both
				// password lengths, equality, then TelenorUtils.isValidPassword. For example, a
				// valid username with long enough passwords "abcd1234" and "abcd1235" fails
				// equality, marks both password fields and focuses the first.
				if (nicknameView.length() >= ResourceDefaults.getMinUsernameLength(getActivity()))
				{
					if (firstNameView.length() >= ResourceDefaults.getMinPasswordLength(act) &&
							lastNameView.length() >= ResourceDefaults.getMinPasswordLength(act))
					{
						if (!firstName.equals(lastName))
						{
							error = firstNameView;
							firstNameView.setError(getString(R.string.registration__passwords_not_equal));
							lastNameView.setError(getString(R.string.registration__passwords_not_equal));
							good = false;
						}
						else if (firstName.equals(lastName) && TelenorUtils.isValidPassword(firstName))
						{
							error = null;
							good = true;
						}
						else
						{
							error = firstNameView;
							firstNameView.setError(getString(R.string.registration__password_invalid));
							lastNameView.setError(getString(R.string.registration__password_invalid));
							good = false;
						}
					}
					else
					{
						error = firstNameView;
						firstNameView.setError(getString(R.string.registration__password_too_short));
						lastNameView.setError(getString(R.string.registration__password_too_short));
						good = false;
					}
				}
				else
				{
					error = nicknameView;
					nicknameView.setError(getString(R.string.personal_data_fragment_text_3));
					good = false;
				}

				// Only the first failing field receives focus; error stays null when all checks
				// pass.
				if (error != null)
				{
					error.requestFocus();
				}
			}

			if (good)
			{
				RegistrationData rgd;
				LoginLoader loader;
				ChangeCredentialsTask loader2;

				rgd = registrationData2;

				if(rgd.getPorting() && msisdn == null)
				{
					// In porting mode, street and house number hold the MSISDN and nonce from an
					// earlier step. They are read here on the first submit, before the lines below
					// overwrite them.
					msisdn = rgd.getStreet();
					phoneNumberNonce = rgd.getHouseNumber();
				}


				// Hint name, username and password go into the mobile, street and house number
				// fields; RegistrationFragment reads them back from there when it registers the
				// user.
				rgd.setMobile(hintName);
				rgd.setStreet(nicknameView.getText().toString());
				rgd.setHouseNumber(firstNameView.getText().toString());

				if(rgd.getPorting())
				{
					loader2 = new ChangeCredentialsTask();
					loader2.setNewCredentials(msisdn, phoneNumberNonce, nicknameView.getText().toString(),
							firstNameView.getText().toString(), hintName);
					loader2.execute(getChildFragmentManager());
				}else
				{
					// Non-porting mode logs in with the stored email plus the username and
					// password just written to the registration data.
					loader = new LoginLoader();
					loader.setArguments(rgd.getEmail(), rgd.getStreet(), rgd.getHouseNumber());
					loader.execute(getChildFragmentManager());
				}
			}

			break;
		}

		case R.id.personal_data_fragment_view_3:
			MessageDialog.show(getFragmentManager(), getString(R.string.personal_data_fragment_text_2), getString(R.string.personal_data_fragment_text));
			break;

		// Both password info buttons open the same dialog.
		case R.id.personal_data_fragment_view:
		case R.id.personal_data_fragment_view_2:
			MessageDialog.show(getFragmentManager(), getString(R.string.registration__password_info_title), getString(R.string.registration__password_info_message));
			break;
		}
	}

	/**
	 * Records the validated MSISDN and moves on to PersonalizeValidateMsisdnFragment, passing
	 * along this fragment's own arguments.
	 */
	@Override
	public final void onMsisdnValidated(String msisdn) 
	{
		RegistrationData rd;
		PersonalizeValidateMsisdnFragment pvmf;

		rd = getRegistrationData();
		rd.setMsisdn(msisdn);

		pvmf = new PersonalizeValidateMsisdnFragment();
		pvmf.setRegistrationData(rd);
		pvmf.setArguments(getArguments());
		showFragment(pvmf, "PersonalizeValidateMSISDNFragment");

	}
}
