/*
 * Lists authorized persons as radio options, followed by a final create-new option. initViews
 * starts AuthorizedPersonsLoader: its results arrive in handleResult, which builds the radio
 * buttons, and its failures arrive in handleError. Selection, close and next taps are handled by
 * separate listener classes that are given this activity. A RESULT_OK returning with request code
 * 2 closes this screen and passes RESULT_OK back to its own caller.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AuthorizedPersonTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AuthorizedPersonsResultHandler;

import java.util.ArrayList;

public class EnvelopeUserSelectionActivity extends TelenorActivity implements AuthorizedPersonsErrorHandler,AuthorizedPersonsResultHandler
{

    /**
     * Tag that marks the create-new option, setting it apart from the person buttons, which carry
     * person numbers as tags.
     */
    public static String createNewTag = "createnewradio";
    Intent intent;
    boolean createNewSelected = false;
    RadioGroup optionsGroup;
    String selectedTag;
    AccountTN account;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_envelope_user_selection;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // Arrives under the same extra key that ContinueClickListener uses; the intent must carry
        // extras.
        account = bundle.getParcelable("rs.brarilor.ACCOUNT");

        AuthorizedPersonsLoader loader = new AuthorizedPersonsLoader();
        loader.execute(getSupportFragmentManager());

        optionsGroup = (RadioGroup) findViewById(R.id.options_group);
        ((Button) findViewById(R.id.envelopeSelectNew)).setOnClickListener(new EnvelopeUserSelectionCloseListener(EnvelopeUserSelectionActivity.this));
        ((Button) findViewById(R.id.envelopeBtnNext)).setOnClickListener(new EnvelopeUserSelectionNextListener(EnvelopeUserSelectionActivity.this));

        optionsGroup.setOnCheckedChangeListener(new EnvelopeUserCheckedChangeListener(EnvelopeUserSelectionActivity.this));

        TelenorUtils.applyWindowInsets(findViewById(R.id.insets), this);
    }

    @Override
    public final void handleResult(ReducedResultHolderTN reducedResultHolderTN) {
        ArrayList<AuthorizedPersonTN> persons = TelenorUtils.toArrayList(reducedResultHolderTN.getItems());

        // One LayoutParams instance is shared by every radio added below, so all of them get
        // wrap-content size and the same bottom margin.
        RadioGroup.LayoutParams params =
                new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);

        params.bottomMargin = (int) getResources().getDimension(R.dimen.padding_normal);

        for (int i = 0; i < persons.size(); i ++){

            AuthorizedPersonTN person = persons.get(i);
            // Each radio shows the blue-border drawable as its button and an account icon at its
            // start, padded by padding_normal.
            RadioButton button = new RadioButton(this);
            button.setLayoutParams(params);
            button.setButtonDrawable(R.drawable.abs_list_selected_background_border_blue);
            button.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.ic_account_circle),
                    null, null, null);
            button.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.padding_normal));
            button.setText(person.getAuthorizedPersonName());
            button.setTextColor(getResources().getColor(R.color.dark_gray));
            button.setTag(person.getAuthorizedPersonNumber());
            // Each person's radio id is its list index. Example: three persons get ids 0, 1 and 2,
            // and the create-new radio then gets id 3.
            button.setId(i);

            optionsGroup.addView(button);
        }

        //add create new

        int size = persons.size();

        RadioButton button = new RadioButton(this);
        button.setLayoutParams(params);
        button.setButtonDrawable(R.drawable.abs_list_selected_background_border_blue);
        button.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.ic_account_circle),
                null, null, null);
        button.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.padding_normal));
        button.setText("Create new authorized person");
        button.setTextColor(getResources().getColor(R.color.dark_gray));
        button.setTag(createNewTag);
        // Using the person count as the id puts the create-new radio directly after the last
        // person; with an empty list it gets id 0 and is the only option.
        button.setId(size);

        optionsGroup.addView(button);

    }

    @Override
    public final boolean handleError(ClientException e) {

        // Server error codes get a dialog and return true; any other error shows a short toast and
        // returns false.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.unexpected_error), getString(R.string.unexpected_error_message));
            return true;
        }
        Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result for request code 2 closes this screen; any other result
            // leaves the selection open.
            if (requestCode == 2) {
                setResult(Activity.RESULT_OK);
                finish();

            }

        }
    }
}
