/*
 * Submit stays disabled unless the name validator passes and the agreements switch is on. After an
 * account result, onResult(AccountTN) loads the customer's arrangements.
 * onResult(ArrangementSummaryTN) then stores them in the session and shows the success dialog with
 * id 1, and onChoice finishes with RESULT_OK. An image result that returns to onActivityResult is
 * kept as Base64 text and shown as a preview bitmap.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Rule;

import hr.telleza.android.jimba.telenor.ImageData;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ArrangementSummaryTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AccountResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerArrangementsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CustomerArrangementsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionalEnvelopeErrorHandler;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * Last step: enter a name, optionally pick a photo, accept the agreements switch, then submit. The
 * customer's arrangements are reloaded (the new envelope's name and owner), then the success
 * dialog's choice closes the screen with RESULT_OK.
 */
public class NewEnvelopeConfirmationActivity extends TelenorActivity implements Validator.ValidationListener, ButtonListener ,TransactionalEnvelopeErrorHandler,AccountResultHandler, CustomerArrangementsResultHandler {

    /**
     * Passed as the success dialog's tag.
     */
    public static final String TAG = NewEnvelopeConfirmationActivity.class.getSimpleName();
    Button submitButton;
    Validator fieldValidator;
    /**
     * Built at construction, so it exists before initViews attaches it to the name field.
     */
    TextWatcher textWatcher = new NewEnvelopeConfirmationTextWatcher(NewEnvelopeConfirmationActivity.this);
    Switch switchControl;
    private ImageView imageView;
    AccountTN account;
    /**
     * Holds the Base64 text of the last picked image and is replaced on each successful image
     * result.
     */
    String imagePath = "";
    String customerNumber;
    TextView nameView;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_new_envelope_confirmation;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        account = bundle.getParcelable("rs.brarilor.ACCOUNT");
        // Read with getString, which yields null when the intent lacks this key.
        customerNumber = bundle.getString("rs.brarilor.CUSTOMER_NUMBER");

        ((Button) findViewById(R.id.envelopeSelectNew)).setOnClickListener(new NewEnvelopeConfirmationCloseListener(NewEnvelopeConfirmationActivity.this));


        nameView = (TextView) findViewById(R.id.newEnvelopeFullNameInput);
        nameView.addTextChangedListener(textWatcher);
        imageView = (ImageView) findViewById(R.id.newEnvelopeIdReader);
        findViewById(R.id.newEnvelopeAddPhotoTextView);
        submitButton = (Button) findViewById(R.id.submit_button_3);
        // Disabled at start; only onValidationSucceeded with the switch on can enable it.
        submitButton.setEnabled(false);
        imageView.setOnClickListener(new NewEnvelopeConfirmationPickerListener(NewEnvelopeConfirmationActivity.this));
        submitButton.setOnClickListener(new NewEnvelopeConfirmationSubmitListener(NewEnvelopeConfirmationActivity.this));
        switchControl = (Switch) findViewById(R.id.newEnvelopeAgreements);

        switchControl.setOnCheckedChangeListener(new NewEnvelopeConfirmationCheckListener(NewEnvelopeConfirmationActivity.this));
        if(switchControl != null){
            // Starting with the agreements switch off means that a passing name alone never
            // enables submit.
            switchControl.setChecked(false);
        }


        fieldValidator = new Validator(this);

        fieldValidator.setValidationListener(this);

        // The name may have at most ResourceDefaults.getMaxLength characters, and that limit is
        // also formatted into the failure message.
        fieldValidator.put(nameView, com.mobsandgeeks.saripaar.Rules.maxLength(getString(R.string.validation_first_name_mandatory,
                Integer.valueOf(ResourceDefaults.getMaxLength(this))),
                ResourceDefaults.getMaxLength(this),true));

        TelenorUtils.applyWindowInsets(findViewById(R.id.insets), this);
    }

    @Override
    public final void onValidationSucceeded() {

        // Both conditions are needed: a validation pass with the switch off leaves the button as
        // it was.
        if(switchControl.isChecked()){
            submitButton.setEnabled(true);
        }
    }

    @Override
    public final void onValidationFailed(View view, Rule error) {
        submitButton.setEnabled(false);
    }

    @Override
    public final void onChoice(int id) {
        // The chosen button id is ignored, so every choice ends the flow. Example: when
        // ContinueClickListener launched this screen with request code 2, this RESULT_OK makes
        // CreateNewEnvelopeActivity close as well.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public final boolean handleError(ClientException e) {

        // Server error codes get a dialog and return true; other errors show a long toast and
        // return false.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.unexpected_error), getString(R.string.unexpected_error_message));
            return true;
        }
        Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public final void onResult(AccountTN account) {
        // The returned account is not read. Arrangements are reloaded for the session profile's
        // party, and their result lands in onResult(ArrangementSummaryTN).
        new CustomerArrangementsLoader().setPartyId(UserSession.requireSession().getProfile().getPartyId())
                .execute(getSupportFragmentManager());
    }

    @Override
    public final void onResult(ArrangementSummaryTN result) {
        // The session accounts are updated before the dialog is shown, so the update is done
        // before onChoice can close the screen.
        UserSession.requireSession().updateAccounts(result.getArrangements());
        MessageDialog.show(getSupportFragmentManager(),
                getString(R.string.critical),
                "You have successfully initiated the creation of the transaction " +
                        "envelope. To finish the process, authorized person should visit " +
                        "the nearest Contoso Shop and sign the contract.",
                getString(R.string.ok), 1, TAG);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // Any RESULT_OK is read as an image URI from data and converted twice: to Base64 text
            // kept in imagePath and to a bitmap shown in the image view.
            imagePath = TelenorUtils.getImageBase64FromUri(this, data.getData());
            ImageData imageData = TelenorUtils.getImageDataFromUri(data.getData(), this);
            imageView.setImageBitmap(imageData.bitmap);

        }
    }
}
