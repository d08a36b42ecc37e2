/*
 * Form for entering a new authorized person's details. The same textWatcher is attached to every
 * text field. The Validator reports each pass or failure to onValidationSucceeded or
 * onValidationFailed, which enable or disable the submit button. The button starts disabled, so it
 * turns on only after a validation pass. A relation spinner offers a prompt entry followed by six
 * relations.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Rule;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.ResourceDefaults;
import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.ArrayList;
import java.util.List;

public class EnvelopeUserSpecificationActivity extends TelenorPreloginActivity implements Validator.ValidationListener {

    Validator fieldValidator;
    private Button submitButton;
    /**
     * Created at construction with this activity, so it exists before initViews attaches it to the
     * fields.
     */
    TextWatcher textWatcher = new EnvelopeUserSpecificationTextWatcher(EnvelopeUserSpecificationActivity.this);
    AccountTN account;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_envelope_user_specification;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // Read from the extra key used across these envelope screens; the intent must carry
        // extras.
        account = bundle.getParcelable("rs.brarilor.ACCOUNT");

        ((Button) findViewById(R.id.envelopeSelectNew)).setOnClickListener(new EnvelopeUserSpecificationCloseListener(EnvelopeUserSpecificationActivity.this));

        submitButton = (Button) findViewById(R.id.envelopeBtnNext);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new EnvelopeUserSpecificationNextListener(EnvelopeUserSpecificationActivity.this));

        TextView firstName = (TextView) findViewById(R.id.first_name);
        firstName.addTextChangedListener(textWatcher);
        TextView lastName = (TextView) findViewById(R.id.last_name);
        lastName.addTextChangedListener(textWatcher);
        ((TextView) findViewById(R.id.envelope_user_specification_activity_view)).addTextChangedListener(textWatcher);
        ((TextView) findViewById(R.id.envelope_user_specification_activity_view_2)).addTextChangedListener(textWatcher);
        ((TextView) findViewById(R.id.envelope_user_specification_activity_view_3)).addTextChangedListener(textWatcher);
        TextView mothersName = (TextView) findViewById(R.id.mothers_name);
        mothersName.addTextChangedListener(textWatcher);
        ((TextView) findViewById(R.id.envelope_user_specification_activity_view_4)).addTextChangedListener(textWatcher);
        ((TextView) findViewById(R.id.envelope_user_specification_activity_view_5)).addTextChangedListener(textWatcher);
        TextView municipality = (TextView) findViewById(R.id.municipality);
        municipality.addTextChangedListener(textWatcher);
        TextView reEnterEmail = (TextView) findViewById(R.id.re_enter_email);
        reEnterEmail.addTextChangedListener(textWatcher);
        TextView email = (TextView) findViewById(R.id.email_2);
        email.addTextChangedListener(textWatcher);

        Spinner spinner = (Spinner) findViewById(R.id.envelopeSpinnerRelation);
        List<String> data = new ArrayList<String>();
        // Index 0 is the prompt text, so the real relations occupy positions 1 to 6.
        data.add(getResources().getString(R.string.select_relation_text));
        data.add("Father");
        data.add("Mother");
        data.add("Son");
        data.add("Daughter");
        data.add("Brother");
        data.add("Sister");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.sn_row_spinner,data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        fieldValidator = new Validator(this);
        fieldValidator.setValidationListener(this);

        // First name may have at most ResourceDefaults.getMaxLength characters, and that limit is
        // also inserted into the failure message.
        fieldValidator.put(firstName, com.mobsandgeeks.saripaar.Rules.maxLength(getString(R.string.validation_first_name_mandatory,
                Integer.valueOf(ResourceDefaults.getMaxLength(this))),
                ResourceDefaults.getMaxLength(this),true));

        // Last name uses the same limit, with its message formatted from the field's hint and the
        // limit; getHint() must be non-null or toString() throws.
        fieldValidator.put(lastName, com.mobsandgeeks.saripaar.Rules.maxLength(getString(R.string.validation_last_name_mandatory,
                lastName.getHint().toString(),
                Integer.valueOf(ResourceDefaults.getMaxLength(this))),
                ResourceDefaults.getMaxLength(this),true));

        // Mother's name must have at least one character.
        fieldValidator.put(mothersName,FieldRules.minLength(getString(R.string.validation_mothers_name_mandatory_mandatory),1,false));
        fieldValidator.put(municipality,com.mobsandgeeks.saripaar.Rules.eq(getString(R.string.validation_mothers_name_mandatory_mandatory),mothersName));

        fieldValidator.put(reEnterEmail,FieldRules.regex(getString(R.string.validation_mail_invalid),
                "^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]{2,}+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$",false));
        // The email field must match the re-entered one exactly.
        fieldValidator.put(email,com.mobsandgeeks.saripaar.Rules.eq(getString(R.string.validation_mail_invalid),reEnterEmail));

        TelenorUtils.applyWindowInsets(findViewById(R.id.insets), this);
    }

    @Override
    public final void onValidationSucceeded() {
        submitButton.setEnabled(true);
    }

    @Override
    public final void onValidationFailed(View view, Rule error) {
        // Enabling depends only on the latest validator callback, so one failing rule is enough to
        // turn the button off again.
        submitButton.setEnabled(false);
    }

}
