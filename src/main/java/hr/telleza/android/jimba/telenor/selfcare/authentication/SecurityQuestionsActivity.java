/*
 * Lets the user choose two different security questions and answer each one. The intent extras
 * decide the flow: "FromTag" selects the title, header, submit text and where to go after success;
 * "PostponedStatus" can hide the submit button; and "Questions" fills both spinners after a hint
 * at position 0. Answers are checked by the validator, then onValidationSucceeded checks the
 * spinners and sends both answers, through ChooseSecurityQuestionsLoader when coming from
 * WelcomeActivity and CaptureSecurityQuestionsTask otherwise. The result handlers show dialogs,
 * and onChoice moves on after the confirmation.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.dashboard.DashboardActivity;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.CoolAmountLabelEdit;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AnswersTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.QuestionsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SecurityAnswerTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SecurityQuestionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChooseSecurityQuestionsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ChooseSecurityQuestionsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureSecurityQuestionsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CaptureSecurityQuestionsTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SecurityQuestionsResultHandler;

import java.util.ArrayList;
import java.util.List;

import rs.brarilor.R;

/**
 * Activity to activate security questions
 */
public class SecurityQuestionsActivity extends TelenorActivity implements ValidationListener, ButtonListener, SecurityQuestionsResultHandler , CaptureSecurityQuestionsResultHandler, ChooseSecurityQuestionsResultHandler {

    private Spinner questionSpinner;
    private Spinner confirmQuestionSpinner;
    EditText answerEdit;
    private EditText confirmAnswerEdit;

    Validator validator;
    /**
     * Replaced in initViews by the "Questions" extra; the answers are matched back to question ids
     * in this list.
     */
    ArrayList questions = new ArrayList<SecurityQuestionTN>();

    @Override
    protected final void initViews(Bundle savedInstanceState) {

        final String fromTag;
        // getExtras() returns null when the intent has no extras, so the activity must be started
        // with extras or this call throws; a missing FromTag becomes an empty string, which
        // matches neither known caller.
        if (getIntent().getExtras().getString("FromTag") != null)
        {
            fromTag = getIntent().getExtras().getString("FromTag");
        }
        else
        {
            fromTag = "";
        }

        // finds references to views
        questionSpinner = (Spinner) findViewById(R.id.spQuestion);
        confirmQuestionSpinner = (Spinner) findViewById(R.id.spConfirmQuestion);
        answerEdit = (EditText) findViewById(R.id.edtAnswer);
        confirmAnswerEdit = (EditText) findViewById(R.id.edtConfirmAnswer);
        Button pnSubmit = (Button) findViewById(R.id.pnSubmit);

        TextView pnTitle = (TextView) findViewById(R.id.pinTitle_text_view);
        // The submit and clear listeners receive this activity; the submit listener also gets
        // fromTag.
        pnSubmit.setOnClickListener(new SecurityQuestionsClickListener(this, fromTag));
        Button pnClear = (Button) findViewById(R.id.pnClear);
        pnClear.setOnClickListener(new PinClearClickListener(this));
        if ("WelcomeActivity".equals(fromTag))
        { 
            pnSubmit.setText(getString(R.string.security_questions_submit_button_text));
            pnTitle.setText(getString(R.string.activate_security_questions_header));
            // From WelcomeActivity with PostponedStatus true, the submit button is hidden and the
            // activation header stays; otherwise the button shows and the header switches to the
            // welcome text.
            if (getIntent().getExtras().getBoolean("PostponedStatus")) 
            {
                pnSubmit.setVisibility(View.GONE);
            } else {
                pnSubmit.setVisibility(View.VISIBLE);
                pnTitle.setText(getString(R.string.security_questions_welcome_header));
            }
        }
        else if ("AuthenticationFragment".equals(fromTag)) 
        {
            // When opened from the authentication screen only the header changes; the submit
            // button keeps its layout text.
            pnTitle.setText(getString(R.string.update_security_questions_header));
        }

        List<String> spinnerArray =  new ArrayList<String>();
        List<String> spinnerArray2 =  new ArrayList<String>();

        // A missing "Questions" extra gives null, and the loop below then throws.
        questions = getIntent().getExtras().getParcelableArrayList("Questions");

        // Position 0 of each spinner is a hint, so a question at index i in the list sits at
        // position i + 1; the checks elsewhere treat position 0 as nothing chosen.
        spinnerArray.add(getString(R.string.security_question_hint));
        spinnerArray2.add(0, getString(R.string.confirm_question));
        for (Object q : questions)
        {
            spinnerArray.add(((SecurityQuestionTN)q).getQuestion());
            spinnerArray2.add(((SecurityQuestionTN)q).getQuestion());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_item, spinnerArray);
        questionSpinner.setAdapter(adapter);
        
        // Each spinner gets its own adapter, so the two lists start with different hints.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,R.layout.spinner_item, spinnerArray2);
        confirmQuestionSpinner.setAdapter(adapter2);

        // setup validation
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Each answer field gets two rules: non-empty and, below, a character pattern.
        validator.put(answerEdit, FieldRules.required(this.getString(R.string.security_answer_required_message), true));
        validator.put(confirmAnswerEdit, FieldRules.required(this.getString(R.string.confirm_answer_required_message), true));
        // The pattern also matches an empty string, so an empty answer is caught only by the
        // required rule; besides ASCII letters, digits, underscore and whitespace, it accepts the
        // escaped letters listed.
        validator.put(answerEdit, FieldRules.regex(getString(R.string.error_alphanumeric), "[A-Za-z_0-9C\u0106\u010CS\u0160Z\u017D\u0110\u010D\u0107\u0111\u0161\u017E\\s]*", false));
        validator.put(confirmAnswerEdit, FieldRules.regex(getString(R.string.error_alphanumeric), "[A-Za-z_0-9C\u0106\u010CS\u0160Z\u017D\u0110\u010D\u0107\u0111\u0161\u017E\\s]*", false));
        TelenorUtils.applyWindowInsets(findViewById(R.id.toolbar), this);

    }

    @Override
    public final void onValidationFailed(View view, Rule<?> validationError) {
        // message of the rule that failed
        String errorMessage = validationError.getFailureMessage();

        // A missing first question is reported before any field error, whichever field failed.
        if (questionSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this, this.getString(R.string.select_security_question), Toast.LENGTH_LONG).show();
        } 
        else if (view.getId() == confirmAnswerEdit.getId() && confirmQuestionSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this, this.getString(R.string.select_confirm_question), Toast.LENGTH_LONG).show();
        }
        else {
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.requestFocus();
                // The error icon comes from TelenorUtils.getDefaultAvatarDrawable.
                editText.setError(errorMessage, TelenorUtils.getDefaultAvatarDrawable(getResources()));
            } else if (view instanceof CoolAmountLabelEdit) {
                CoolAmountLabelEdit cla = (CoolAmountLabelEdit) view;
                cla.showError(errorMessage);
            }
        }
    }

    @Override
    public void handleFirstSubmitResult(CommandResultTN commandResult)
    {
        if (commandResult != null) {
            // Passes -1, the value onChoice acts on, together with an OK button label.
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.security_questions_title), getString(R.string.security_questions_submit_first_success), getString(R.string.ok), -1, "SecurityQuestionActivity");
        }
    }

    @Override
    public void handleUpdateResult(CommandResultTN commandResult)
    {
        if (commandResult != null) {
            // Shown without an OK label or choice code, unlike the first-submit and generic
            // success dialogs.
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.security_questions_title), getString(R.string.update_security_questions_success));
        }
    }

    @Override
    public void onResult(QuestionsTN questionsResult) {
        List<String> spinnerArray =  new ArrayList<String>();
        // The empty first entry takes the place of the hint, so position 0 still means no question
        // chosen.
        spinnerArray.add("");

        for (Object q : questionsResult.getQuestions())
        {
            spinnerArray.add(((SecurityQuestionTN)q).getQuestion());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_item_top, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(adapter);
        // After a reload, both spinners share this single adapter.
        confirmQuestionSpinner.setAdapter(adapter);
    }
    @Override
    public void onChoice(int code)
    {
        if (code == -1) {
            // From WelcomeActivity the dashboard is started while this activity stays in place;
            // from the authentication screen the activity closes. Other tags do nothing.
            if ("WelcomeActivity".equals(getIntent().getExtras().getString("FromTag"))) {
                startActivity(new Intent(this, DashboardActivity.class));
            } else if ("AuthenticationFragment".equals(getIntent().getExtras().getString("FromTag"))) {
                finish();
            }
        }
    }

    @Override
    public void handleResult( CommandResultTN commandResult)
    {
        // Uses the same title, button and -1 code as the first-submit dialog, with the generic
        // success text.
        MessageDialog.show(getSupportFragmentManager(), getString(R.string.security_questions_title), getString(R.string.security_questions_submit_success), getString(R.string.ok), -1, "SecurityQuestionActivity");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.pin_security_questions_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String fromTag;
        if (getIntent().getExtras().getString("FromTag") != null)
        {
            fromTag = getIntent().getExtras().getString("FromTag");
        }
        else
        {
            fromTag = "";
        }

        if ("WelcomeActivity".equals(fromTag))
        {
            // Both known callers get the same title; any other tag keeps the default title.
            this.setTitle(getString(R.string.security_questions_title));
        } else if ("AuthenticationFragment".equals(fromTag)) 
        {
            this.setTitle(getString(R.string.security_questions_title));
        }
    }

    @Override
    public final void onValidationSucceeded() {

        final String fromTag;
        if (getIntent().getExtras().getString("FromTag") != null)
        {
            fromTag = getIntent().getExtras().getString("FromTag");
        }
        else
        {
            fromTag = "";
        }

        // The field rules have passed, but the questions still need checking. Example: picking the
        // same question in both spinners fails at the third test because the displayed texts are
        // equal.
        if (questionSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(this, this.getString(R.string.select_security_question), Toast.LENGTH_LONG).show();
        }
        else if (confirmQuestionSpinner.getSelectedItemPosition() == 0 ) {
            Toast.makeText(this, this.getString(R.string.select_confirm_question), Toast.LENGTH_LONG).show();
        }
        else if (questionSpinner.getSelectedItem().toString().equals(confirmQuestionSpinner.getSelectedItem().toString())) {
            Toast.makeText(this, this.getString(R.string.error_same_questions), Toast.LENGTH_LONG).show();
        }
        else {
            ArrayList answers = new ArrayList<SecurityAnswerTN>();
            // Each question id is looked up by the spinner's displayed text in questions, and the
            // answer text is sent as typed.
            SecurityAnswerTN answer1  = new SecurityAnswerTN(TelenorUtils.getSecurityQuestionId(questions, questionSpinner.getSelectedItem().toString()), answerEdit.getText().toString());
            SecurityAnswerTN answer2  = new SecurityAnswerTN(TelenorUtils.getSecurityQuestionId(questions, confirmQuestionSpinner.getSelectedItem().toString()), confirmAnswerEdit.getText().toString());
            answers.add(answer1);
            answers.add(answer2);

            AnswersTN answersTN = new AnswersTN();
            answersTN.setAnswers(answers);

            // Only WelcomeActivity uses the choose request; any other tag, including an empty one,
            // updates through CaptureSecurityQuestionsTask.
            if ("WelcomeActivity".equals(fromTag)) 
            {
                new ChooseSecurityQuestionsLoader()
                        .setParameters(UserSession.requireSession().getProfile().getPartyId(), answersTN)
                        .execute(getSupportFragmentManager());
            } 
            else 
            {
                new CaptureSecurityQuestionsTask()
                       .withArguments(UserSession.requireSession().getProfile().getPartyId(), answersTN)
                        .execute(getSupportFragmentManager());
            }
        }
    }
}
