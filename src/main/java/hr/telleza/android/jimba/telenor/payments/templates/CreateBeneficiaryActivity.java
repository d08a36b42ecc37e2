/*
 * Collects beneficiary data, validates it and sends it to the server, creating a new record or
 * updating one passed in. Tapping Save reformats the account number and runs the Saripaar
 * validator. On success the account is checked again, as an IBAN or as a domestic number. The data
 * is then submitted directly, or a PIN keypad is shown first when the add-to-mine box is checked.
 * submitBeneficiary creates when beneficiaryId is null and updates otherwise. The server callbacks
 * show dialogs whose code-0 button closes the screen with RESULT_OK, unless a storage permission
 * refusal has set permissionDenied.
 */
package hr.telleza.android.jimba.telenor.payments.templates;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.mobsandgeeks.saripaar.Rule;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.PinKeypad;
import hr.telleza.android.jimba.telenor.common.PinEnteredListener;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.IbanValidator;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.Validator;
import hr.telleza.android.jimba.telenor.util.io.FallbackListener;
import hr.telleza.android.jimba.telenor.util.io.PinFragment;
import hr.telleza.android.jimba.telenor.util.io.PinResultListener;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyIdentifierTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PaymentAccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryIdResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreatePersonalBeneficiaryTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UpdateBeneficiaryLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * Form that creates a personal beneficiary, or edits one when a "rs.brarilor.PickedItem" extra
 * is passed in.
 */
public class CreateBeneficiaryActivity extends TelenorMenuActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, com.mobsandgeeks.saripaar.Validator.ValidationListener, ButtonListener, PinEnteredListener, PinResultListener, FallbackListener, BeneficiaryResultHandler, BeneficiaryIdResultHandler
{
    private PinKeypad popup;
    private com.mobsandgeeks.saripaar.Validator validator;
    /**
     * Set when Android asked to show a permission rationale. onResume then checks the stored grant
     * flags.
     */
    private boolean rationaleShown;
    /**
     * Grant results kept from the last permission callback so onResume can read them.
     */
    private int[] mPermissionsResultFlags;
    private EditText phoneField;
    private ImageView photoView;
    private LabelEditText accountField;
    private LabelEditText emailField;
    private LabelEditText nameField;
    private LabelEditText surnameField;
    private LabelEditText noteField;
    private CompoundButton addToMineCheckBox;

    /**
     * Temporary image produced from the picked photo. When non-null it replaces photoUrl in
     * submitBeneficiary.
     */
    private Uri pickedPhotoUri;
    private Button saveButton;
    private BeneficiaryTN beneficiary;
    private String photoUrl;
    /**
     * Stays null for new beneficiaries and for add-to-mine copies, and that null is what makes
     * submitBeneficiary create instead of update.
     */
    private String beneficiaryId;
    /**
     * While true, onChoice ignores button code 0, so the permission dialog's button does not close
     * the form.
     */
    private boolean permissionDenied = false;

    /**
     * Scans the identifiers in order and returns the id of the first whose type equals str. It
     * returns "" when none match, including when the list is empty.
     */
    public static String findPartyIdentifier(String str, BeneficiaryTN beneficiary) {
        ArrayList<PartyIdentifierTN> identifiers = (ArrayList<PartyIdentifierTN>) beneficiary.getIdentifiers();
        for (PartyIdentifierTN identifier : identifiers) {
            if (str.equals(identifier.getType())) {
                return identifier.getId();
            }
        }
        return "";
    }

	@Override
	public final void onBeneficiaryUpdated(String str) {
		// Clears any earlier permission refusal so this dialog's code-0 button can close the
		// screen.
		this.permissionDenied = false;
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.changes_saved), getString(R.string.beneficiary_updated, nameField.getEditText().getText()), (String)null, 0, (String)null);
	}
	
	@Override
	public final void onResult(String str) {
		this.permissionDenied = false;
		// Same flow as an update, but with the saving title and the name typed in the form.
		MessageDialog.show(getSupportFragmentManager(), getString(R.string.saving), getString(R.string.beneficiary_saved, nameField.getEditText().getText()), (String)null, 0, (String)null);
	}

	@Override // hr.telleza.android.jimba.telenor.common.ButtonListener
	public final void onChoice(int i) {
		// Example: after a refused storage permission, permissionDenied is true and tapping the
		// dialog button leaves the form open. After a successful save it is false and the form
		// closes.
		if (!this.permissionDenied && i == 0) {
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}
	
	@Override
	public final void onFallback() {
		// Submits without the PIN step.
		submitBeneficiary();
    }
	
	@Override
	protected final MenuSection getCurrentSection() {
		return MenuSection.PAYMENTS;
	}

	// Results of the photo and contact pickers
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			Uri data = intent.getData();
			// Request codes: 0 is the photo picker, 1 the email contact picker and 2 the phone
			// contact picker.
			if (requestCode != 0) {
				Cursor query = null;
				if (requestCode != 1) {
					if (requestCode == 2 && data != null) {
						try {
							// Column data1 holds the phone number for Phone rows and the address
							// for Email rows in the contacts provider.
							query = getContentResolver().query(data, new String[] { "data1" }, null, null, null);
							if (query != null && query.moveToFirst()) {
								String string = query.getString(0);
								// A null value or the string "1" leaves the phone field unchanged.
								if (string != null && !"1".equals(string)) {
									this.phoneField.setText(FormatHelper.normalizePhone(string, "00"));
								}
							}
						}
						finally {
							// The cursor is closed in finally, so a failed read does not leak it.
							if (query != null) {
								query.close();
							}
						}
					}
				}
				else if (data != null) {
                    try {
                        query = getContentResolver().query(data, new String[] { "data1" }, null, null, null);
                        if (query != null && query.moveToFirst()) {
							String string = query.getString(0);
							if (string != null) {
								this.emailField.setText(string);
							}
						}
                    }
                    finally {
                        if (query != null) {
                            query.close();
                        }
                    }
                }
			}
			else {
				Uri img_data = intent.getData();
				// Column _data holds a file path for media rows. A null cursor ends handling
				// without changing the photo.
				Cursor query = this.getContentResolver().query(img_data, new String[] { "_data" }, null, null, null);
				if (query == null) {
					return;
				}
				int columnIndex = query.getColumnIndex("_data");
				// The path is null when the cursor has no row or no _data column, and then nothing
				// changes.
				String imagePath = (query.moveToFirst() && columnIndex >= 0) ? query.getString(columnIndex) : null;
				query.close();
				if (imagePath == null) {
					return;
				}
				final Uri resizeImageToTempFile = TelenorUtils.loadScaledImage(this, this.photoView, imagePath, 300);
				// A failed load keeps the previously picked photo rather than clearing it.
				if (resizeImageToTempFile != null) {
					this.pickedPhotoUri = resizeImageToTempFile;
				}
			}
		}
	}
	
	// Overide to handle UI clicks
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
			// Start add contact for email
			case R.id.emailFromContactsBtn:
				// If no app can handle the pick intent, the exception is swallowed and the tap
				// does nothing.
				try {
					intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE);
					startActivityForResult(intent, 1);
					return;
				}
				catch (Exception ex) {}
				break;
			// Start add contact for phone number
			case R.id.phoneFromContactsBtn:
				try {
					intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
					startActivityForResult(intent, 2);
					return;
				}
				catch (Exception ex2) {}
				break;
			// User clicked on photo icon
			case R.id.photoIcon:
				// On API 23 and later, a missing storage permission is requested with code 100 and
				// the picker is not opened on that tap. The user must tap the photo again after
				// granting.
				if (Build.VERSION.SDK_INT >= 23) {
					if (ActivityCompat.checkSelfPermission(this.getBaseContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
						requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 100);
						return;
					}
					try {
						startActivityForResult(TelenorUtils.createPickImageIntent(getString(R.string.create_beneficiary_photo_title)), 0);
						return;
					}
					catch (Exception ex3) {
						return;
					}
				}
				// Below API 23 the permission is granted at install time, so the picker opens
				// directly.
				try {
					startActivityForResult(TelenorUtils.createPickImageIntent(getString(R.string.create_beneficiary_photo_title)), 0);
				}
				catch (Exception ex4) {
					break;
				}
				break;
			case R.id.saveBtn:
                // The account number is reformatted before validator.validate() is called, so it sees the
                // formatted value.
                this.accountField.getEditText().setText(FormatHelper.formatAccountNumber(getApplicationContext(), this.accountField.getEditText().getText().toString()));
                // Hiding the keyboard here uses the save button as the view to hide it from.
                TelenorUtils.hideKeyboard((Context)this, (View)this.saveButton);
                // Saripaar reports back through onValidationSucceeded or onValidationFailed.
                this.validator.validate();
				break;
			default:
				break;
		}
	}

	// Create beneficiary in server side
	private void submitBeneficiary()
	{
		// Exactly one account is sent, built from the account field text. The other account
		// properties are left null.
		final ArrayList<PaymentAccountTN> accounts = new ArrayList<>();
        accounts.add(new PaymentAccountTN(this.accountField.getEditText().getText().toString(), (String)null, (String)null, (String)null, (String)null, (String)null));
        PartyIdentifierTN emailIdentifier = new PartyIdentifierTN(this.emailField.getEditText().getText().toString(), "email");
        PartyIdentifierTN phoneIdentifier = new PartyIdentifierTN(this.phoneField.getText().toString(), "phone-number");
        // The facebook identifier is built from the phone field text as well.
        PartyIdentifierTN facebookIdentifier = new PartyIdentifierTN(this.phoneField.getText().toString(), "facebook");
        // All three identifiers are always sent, even when their fields are empty.
        final ArrayList<PartyIdentifierTN> identifiers = new ArrayList<>(Arrays.asList(emailIdentifier, phoneIdentifier, facebookIdentifier));
        if (this.beneficiaryId == null) {
			final CreatePersonalBeneficiaryTask createTask = new CreatePersonalBeneficiaryTask();
			// A fresh random request id is made on every create submission.
			String requestId = UUID.randomUUID().toString();
			String name = this.nameField.getEditText().getText().toString();
			String surname = this.surnameField.getEditText().getText().toString();
			String note = this.noteField.getEditText().getText().toString();
			String fileReference = this.photoUrl;
			Uri pickedPhotoUri = this.pickedPhotoUri;
			// A newly picked photo overrides the stored picture URL. Without one, the create call
			// gets photoUrl, which stays null unless the form was filled from a passed
			// beneficiary.
			if (pickedPhotoUri != null)
				fileReference = JsonStreamWriter.toFileReference(pickedPhotoUri);
			createTask.withArguments(requestId, name, "", surname, note, "", fileReference, Boolean.valueOf(this.addToMineCheckBox.isChecked()), accounts, identifiers, new ArrayList(), new ArrayList(), (String)null).execute(getSupportFragmentManager());
			return;
		}
		final UpdateBeneficiaryLoader updateLoader = new UpdateBeneficiaryLoader();
		String beneficiaryId = this.beneficiaryId;
		String name = this.nameField.getEditText().getText().toString();
		// The update keeps the nickname, country code, navigations, commands and uri of the loaded
		// beneficiary, so only the form fields change.
		String nickname = this.beneficiary.getNickname();
		String surname = this.surnameField.getEditText().getText().toString();
		String note = this.noteField.getEditText().getText().toString();
		String countryCode = this.beneficiary.getCountryCode();
		String fileReference = this.photoUrl;
		Uri pickedPhotoUri = this.pickedPhotoUri;
		if (pickedPhotoUri != null)
			fileReference = JsonStreamWriter.toFileReference(pickedPhotoUri);
		// Uses the same photo rule as the create path: a newly picked photo wins, otherwise the
		// existing picture URL is sent.
		updateLoader.setParameters(beneficiaryId, name, nickname, surname, note, countryCode, fileReference, Boolean.valueOf(this.addToMineCheckBox.isChecked()), accounts, identifiers, this.beneficiary.getNavigations(), this.beneficiary.getCommands(), this.beneficiary.getUri()).execute(getSupportFragmentManager());
	}

	// Reformat the account number when its field loses focus
	@Override
	public void onFocusChange(View view, boolean b)
	{
		// Only losing focus reformats; gaining focus does nothing.
		if (!b)
		{
            this.accountField.getEditText().setText(FormatHelper.formatAccountNumber(getApplicationContext(), this.accountField.getEditText().getText().toString()));
		}
	}

	@Override
	public final void onPinEntered(String s)
	{
		// Input shorter or longer than the pin_size integer is ignored, so the PIN fragment starts
		// only on a complete PIN.
		if (s.length() == ((TelenorMenuActivity)this).getResources().getInteger(R.integer.pin_size))
		{
			new PinFragment().setPin(s).show(getSupportFragmentManager(), "GenericTNExecutor");
		}
	}

    private void showLoadingPopup() {
        // The keypad is created once and reused. Its text is cleared on every show so an old entry
        // is not left behind.
        if (popup == null) {
            popup = TelenorUtils.createPinPadView(this, this);
        }
        popup.setText("");
        // Anchored to the save button at the bottom of the window.
        popup.showAtLocation(saveButton, Gravity.BOTTOM, 0, 0);
    }
	
    // Timeout or general error on pin check
	@Override
	public final void onError(TokenException n)
	{
		// The token error message is appended to the generic text. The keypad is then shown again
		// so the user can retry.
		Toast.makeText((Context)this, (CharSequence)(this.getResources().getString(R.string.generic_error_message) + n.getMessage()), Toast.LENGTH_LONG).show();
		showLoadingPopup();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, final String[] array, final int[] mPermissionsResultFlags) {
		// Stored before the empty check, so onResume sees this call's flags even when they are
		// empty.
		this.mPermissionsResultFlags = mPermissionsResultFlags;
		// an interrupted request delivers empty arrays
		if (array.length == 0 || mPermissionsResultFlags.length == 0) {
			return;
		}
		// Only the first permission is checked. No rationale means either the first request or a
		// refusal with "don't ask again".
		if (Build.VERSION.SDK_INT < 23 || !shouldShowRequestPermissionRationale(array[0])) {
			this.rationaleShown = false;
			// -1 is PackageManager.PERMISSION_DENIED.
			if (mPermissionsResultFlags[0] == -1) {
				this.permissionDenied = true;
				// permissionDenied was set just before, so this dialog's code-0 button leaves the
				// form open.
				MessageDialog.show(getSupportFragmentManager(), getString(R.string.menu_explanation_title), getString(R.string.menu_explanation_message), getString(R.string.menu_explanation_message_button), 0, "TelenorMenuActivity", 0);
			}
		}
		else {
			// The rationale case is handled in onResume, using the stored grant flags.
			this.rationaleShown = true;
		}
	}

	@Override
    public void onResume()
    {
        super.onResume();
        // If any stored flag is denied, the dismissed message is shown once. rationaleShown is
        // then cleared, so the next resume does not repeat it.
        if (this.rationaleShown)
        {
            final int[] mPermissionsResultFlags = this.mPermissionsResultFlags;
            for (int length = mPermissionsResultFlags.length, i = 0; i < length; ++i)
			{
                if (mPermissionsResultFlags[i] == -1)
                {
                    this.permissionDenied = true;
                    MessageDialog.show(getSupportFragmentManager(), getString(R.string.menu_explanation_title), getString(R.string.menu_explanation_message_dismissed), getString(R.string.menu_explanation_message_button), 0, "TelenorMenuActivity", 0);
                    break;
                }
            }
            this.rationaleShown = false;
        }
    }

	@Override
	protected void onStart() {
		PiwikTracker.getInstance();
		PiwikTracker.trackActivity(this.getApplication(), this);
		super.onStart();
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int n, int n2, int n3)
	{
		TextView currentFocusedView;
		// Clears the focused view's error as soon as it has text. Emptying the field keeps the
		// error.
		if ((currentFocusedView = (TextView)this.getCurrentFocus()) != null && charSequence.length() != 0) {
			currentFocusedView.setError((CharSequence)null);
		}
	}

	// Overide to reset form for inputing errors
	@Override
	protected final void onReset() {
		// rootView is the field last flagged by onValidationFailed() or onValidationSucceeded(), so only that field's error is
		// cleared.
		if (this.rootView instanceof EditText) {
			((EditText)this.rootView).setError((CharSequence)null);
		}
		else if (this.rootView instanceof LabelEditText) {
			((LabelEditText)this.rootView).showError(null);
		}
	}

    // Called on success form input
	@Override
	public final void onValidationSucceeded() {
		// Reads the account after Save has already reformatted it.
		String string = accountField.getEditText().getText().toString();
		// A string in IBAN format must pass the IBAN check and never falls back to the domestic
		// rule. Anything else must pass the domestic check with 97.
		if ((IbanValidator.matchesIbanFormat(string) && !IbanValidator.isValidIban(string)) || (!IbanValidator.matchesIbanFormat(string) && !Validator.isValidAccountNumber(97, accountField.getEditText().getText().toString()))) {
			// rootView is set so onReset clears the error on this field.
			this.rootView = (View)this.accountField;
			this.accountField.requestFocus();
			this.accountField.getEditText().setError(this.getString(R.string.payments_account_number_not_valid), TelenorUtils.getDefaultAvatarDrawable(this.getResources()));
			return;
		}
		// When checked, the PIN keypad comes first and the submit waits for it. When unchecked,
		// the data is sent at once.
		if (this.addToMineCheckBox.isChecked()) {
			this.showLoadingPopup();
		}
		else {
			this.submitBeneficiary();
		}
	}

	// Validation errors fore submiting form
	@Override
	public final void onValidationFailed(View v, Rule validationError) {
		// Remembered so onReset can clear this field's error later.
		this.rootView = v;
		if (v instanceof EditText) {
			final String a = validationError.getFailureMessage();
			final EditText editText = (EditText)v;
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			// Example: a required field left empty has no failure message and gets required_field
			// filled with the field's hint. The "invalid" marker gets invalid_field with the hint,
			// and any other message is shown as is.
			if (a == null) {
				editText.setError(this.getString(R.string.required_field, new Object[] { editText.getHint().toString() }), TelenorUtils.getDefaultAvatarDrawable(this.getResources()));
			}
			else if ("invalid".equals(a)) {
				editText.setError(this.getString(R.string.invalid_field, new Object[] { editText.getHint().toString() }), TelenorUtils.getDefaultAvatarDrawable(this.getResources()));
			}
			else {
				editText.setError(a, TelenorUtils.getDefaultAvatarDrawable(this.getResources()));
			}
		}
		else if (v instanceof LabelEditText) {
			final String a2 = validationError.getFailureMessage();
			final LabelEditText e = (LabelEditText)v;
			e.setFocusableInTouchMode(true);
			e.requestFocus();
			if (a2 == null) {
				// The LabelEditText branch uses required_field without the hint argument.
				e.showError(this.getString(R.string.required_field));
			}
			else if ("invalid".equals(a2)) {
				// Here the word "invalid" itself, not a hint, fills the invalid_field text.
				e.showError(this.getString(R.string.invalid_field, new Object[] { a2 }));
			}
			else {
				e.showError(a2);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
	}
	
	// Overide to get Layout resource ID
	@Override
	protected final int getLayoutId() {
		return R.layout.activity_create_beneficiary;
	}
	
	// Initiate objects for UI present
	@Override
	protected final void initViews(Bundle bundle) {
		this.setTitle(R.string.beneficiary_data_title);
		this.nameField = (LabelEditText)findViewById(R.id.nameField);
		this.accountField = (LabelEditText)findViewById(R.id.accountField);
		this.emailField = (LabelEditText)findViewById(R.id.emailField);
		this.phoneField = (EditText)findViewById(R.id.phoneField);
		this.surnameField = (LabelEditText)findViewById(R.id.surnameField);
		this.noteField = (LabelEditText)findViewById(R.id.noteField);
		this.photoView = (ImageView)findViewById(R.id.photoIcon);
		this.photoView.setOnClickListener((View.OnClickListener)this);
		((Button)findViewById(R.id.emailFromContactsBtn)).setOnClickListener((View.OnClickListener)this);
		((Button)findViewById(R.id.phoneFromContactsBtn)).setOnClickListener((View.OnClickListener)this);
		((Button)findViewById(R.id.backBtn)).setOnClickListener((View.OnClickListener)this);
		this.addToMineCheckBox = (CompoundButton)findViewById(R.id.addToMineCheckBox);
		this.nameField.addTextWatcher((TextWatcher)this);
		this.surnameField.addTextWatcher((TextWatcher)this);
		this.accountField.addTextWatcher((TextWatcher)this);
		this.accountField.setOnFocusChangeListener((View.OnFocusChangeListener)this);
		this.emailField.addTextWatcher((TextWatcher)this);
		this.phoneField.addTextChangedListener((TextWatcher)this);
		(this.saveButton = (Button)findViewById(R.id.saveBtn)).setOnClickListener((View.OnClickListener)this);
		// A beneficiary extra switches the form to edit mode and fills it in.
		if ((this.beneficiary = (BeneficiaryTN)this.getIntent().getParcelableExtra("rs.brarilor.PickedItem")) != null) {
			this.setTitle(R.string.beneficiary_data_title_edit);
			this.nameField.setText(this.beneficiary.getName());
			// surnameField is filled from the address and noteField from the city. Submit sends
			// them back as surname and note.
			this.surnameField.setText(this.beneficiary.getAddress());
			this.noteField.setText(this.beneficiary.getCity());
			// Only the first account is loaded, or "" when there are none.
			this.accountField.getEditText().setText((this.beneficiary.getAccounts().size() > 0) ? ((PaymentAccountTN) this.beneficiary.getAccounts().get(0)).getAccountNumber() : "");
			// getTrusted() is unboxed, so it must not return null here.
			this.addToMineCheckBox.setChecked(this.beneficiary.getTrusted());
			this.emailField.setText(findPartyIdentifier("email", this.beneficiary));
			this.phoneField.setText((CharSequence)findPartyIdentifier("phone-number", this.beneficiary));
			// Kept as the picture to send when no new photo is picked.
			this.photoUrl = this.beneficiary.getPicture();
			// With EXTRA_ADD_TO_MINE set, beneficiaryId stays null and Save creates a new
			// beneficiary from the filled-in data instead of updating it.
			if (!this.getIntent().getBooleanExtra("rs.brarilor.EXTRA_ADD_TO_MINE", false)) {
				this.beneficiaryId = this.beneficiary.getBeneficiaryId();
			}
		}
		(this.validator = new com.mobsandgeeks.saripaar.Validator(this)).setValidationListener(this);
		// Rules are registered on the inner EditText of each LabelEditText, so failures arrive in
		// the EditText branch of onValidationFailed.
		this.validator.put(this.nameField.getEditText(), FieldRules.required(null, true));
        this.validator.put(this.surnameField.getEditText(), FieldRules.required(null, true));
        this.validator.put(this.noteField.getEditText(), FieldRules.required(null, true));
        this.validator.put(this.accountField.getEditText(), FieldRules.required(null, true));
        this.validator.put(this.emailField.getEditText(), FieldRules.regex(this.getString(R.string.invalid_email_format), "^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]{2,}+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", true));
        // The phone field needs at least 6 characters.
        this.validator.put((View)this.phoneField, FieldRules.minLength(this.getString(R.string.min_digits_input), 6, true));
        // The phone must start with "00" or "+" followed by 11 to 18 digits. "+" plus 12 digits
        // passes, while a 10-digit number with no prefix fails.
        this.validator.put((View)this.phoneField, FieldRules.anyOf(this.getString(R.string.invalid_phone_format), new Rule[] { FieldRules.regex(null, "^([0]{2}|\\+)\\d{11,18}$", false) }));
		TelenorUtils.applyWindowInsets(this.findViewById(R.id.activityRoot), this);
	}
}
