/*
 * Dialog for entering an email address. It checks the format, then sends the address and a user
 * name through EmailConfirmationLoader. On success it passes the field text to an
 * EmailChangeListener found through TelenorUtils.findFragmentOfType, then dismisses itself. The
 * two factory methods pick the mode. In plain mode accept validates and submits and cancel
 * dismisses. In editing mode the roles swap: the accept button reads OK and dismisses, and the
 * cancel button reads set-email and submits. email, username and isEditing survive recreation only
 * through the saved-instance bundle.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.EmailConfirmationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.EmailConfirmationResultHandler;

import rs.brarilor.R;

public final class EmailEditFragment extends TelenorDialogFragment implements View.OnClickListener, EmailConfirmationResultHandler {

    private TextView titleView;
    TextView emailField;
    private FontButton confirmButton;
    private FontButton cancelButton;
    private String email;
    private String username;
    /**
     * Only newInstanceWithUsername sets this to true; bindViews reads it to choose which button
     * submits.
     */
    private boolean isEditing = false;

    public static EmailEditFragment newInstanceWithEmail(final String email) {
        final EmailEditFragment emailEditFragment = new EmailEditFragment();
        emailEditFragment.email = email;
        emailEditFragment.username = null;
        return emailEditFragment;
    }

    /**
     * Always turns on editing mode, whatever the third argument is.
     */
    public static EmailEditFragment newInstanceWithUsername(final String email, final String username, boolean ret) {
        final EmailEditFragment emailEditFragment = new EmailEditFragment();
        emailEditFragment.email = email;
        emailEditFragment.username = username;
        emailEditFragment.isEditing = true;
        return emailEditFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factories store values only in fields, not in arguments, so after recreation this
        // bundle is their only source.
        if (savedInstanceState != null) {
            email = savedInstanceState.getString("email");
            username = savedInstanceState.getString("username");
            isEditing = savedInstanceState.getBoolean("isEditing");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_email;
    }

    @Override
    public final void onSuccess() {
        // If no listener is found, the email is not delivered, but the dialog still dismisses.
        final EmailChangeListener listener = (EmailChangeListener) TelenorUtils.findFragmentOfType(null, this, EmailChangeListener.class);
        // Sends the field's text at success time, not the email member.
        if (listener != null)
            listener.onEmailSubmitted(emailField.getText().toString());

        dismiss();
    }

    @Override
    protected void bindViews(final View view) {
        titleView = (TextView) view.findViewById(R.id.school_forms_title);
        emailField = (TextView) view.findViewById(R.id.email_text);
        // Only an empty string switches the title to the hint; a null email keeps the layout's
        // title.
        if (email != null && email.length() == 0)
            titleView.setText(R.string.edit_email_hint);

        emailField.setText(email);
        confirmButton = (FontButton) view.findViewById(R.id.accept_button);
        cancelButton = (FontButton) view.findViewById(R.id.cancel_button);

        // Both buttons use separate listener objects here, so onClick below only serves plain
        // mode.
        if (isEditing) {
            confirmButton.setText(getString(R.string.ok));
            confirmButton.setOnClickListener(new CancelClickListener(this));

            cancelButton.setText(getString(R.string.set_email));
            cancelButton.setOnClickListener(new SubmitEmailClickListener(this));
        } else {
            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the field into email so the typed value, not the factory value, is what gets
        // restored.
        email = emailField.getText().toString();
        outState.putString("email", email);
        outState.putString("username", username);
        outState.putBoolean("isEditing", isEditing);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.accept_button:
                // The format check runs before any request; invalid input shows a toast and keeps
                // the dialog open.
                if (TelenorUtils.isValidEmail(emailField.getText().toString()))
                    submitEmail();
                else
                    Toast.makeText(getActivity(), R.string.email_invalid_format, Toast.LENGTH_LONG).show();
                break;

            case R.id.cancel_button:
                dismiss();
                break;
        }
    }

    final void submitEmail() {
        final EmailConfirmationLoader loader = new EmailConfirmationLoader();
        // A dialog made by newInstanceWithEmail has a null username, so the stored user name is
        // used.
        final String username = this.username == null ? AppPreferences.getUserName(getActivity()) : this.username;
        email = emailField.getText().toString();
        loader.setUserDetails(username, email);
        // Runs on the child fragment manager; success comes back through onSuccess of
        // EmailConfirmationResultHandler.
        loader.execute(getChildFragmentManager());
    }
}
