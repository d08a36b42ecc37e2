/*
 * Screen where the user picks between the existing and the create-new option before continuing.
 * Each radio and its text label share one click listener that checks that radio and unchecks the
 * other. ContinueClickListener later reads createNewRadio to choose the next screen. The account
 * from the launching intent is kept in a field so that listener can forward it. A successful
 * result for request code 2 from the next screen closes this one with the same result.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.GroupLabel;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

public class CreateNewEnvelopeActivity extends TelenorActivity {

    View optionsContainer;
    View bottomBar;
    RadioButton existingRadio;
    RadioButton createNewRadio;
    TextView existingLabel;
    TextView createNewLabel;
    AccountTN account;
    GroupLabel feesLabel;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_new_envelope;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras() returns null without them
        // and this line would then throw.
        account = bundle.getParcelable("rs.brarilor.ACCOUNT");

        ((Button) findViewById(R.id.envelopeSelectNew)).setOnClickListener(new FinishClickListener(CreateNewEnvelopeActivity.this));

        optionsContainer = findViewById(R.id.options_container);
        bottomBar = findViewById(R.id.buttonSubBar1);
        existingRadio = (RadioButton) findViewById(R.id.existingRadio);
        createNewRadio = (RadioButton) findViewById(R.id.createNewRadio);

        feesLabel = (GroupLabel) findViewById(R.id.envelopeFeesLabel);
        existingLabel = (TextView) findViewById(R.id.existingLabel);
        createNewLabel = (TextView) findViewById(R.id.newLabel);


        feesLabel.setLabelText("Fees");

        // Wiring the label as well lets a tap on the text select the option, not only a tap on the
        // radio itself.
        existingRadio.setOnClickListener(selectExistingListener);
        existingLabel.setOnClickListener(selectExistingListener);

        createNewRadio.setOnClickListener(selectCreateNewListener);
        createNewLabel.setOnClickListener(selectCreateNewListener);


        ((Button) findViewById(R.id.envelopeBtnNext)).setOnClickListener(new ContinueClickListener(CreateNewEnvelopeActivity.this));


        TelenorUtils.applyWindowInsets(findViewById(R.id.insets), this);

    }

    /**
     * Field initializers run at construction, so both listeners exist before initViews attaches
     * them.
     */
    private View.OnClickListener selectExistingListener = new SelectExistingRadioListener(this);

    private View.OnClickListener selectCreateNewListener = new SelectCreateNewRadioListener(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the confirmation screen finishes with RESULT_OK and the result arrives here
        // with request code 2, so this screen sets RESULT_OK and closes too. A cancel leaves it
        // open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                setResult(resultCode);
                finish();
            }
        }
    }
}
