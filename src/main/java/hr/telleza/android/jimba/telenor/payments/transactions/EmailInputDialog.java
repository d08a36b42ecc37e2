/*
 * Dialog that asks for an e-mail address, prefilled from saved preferences, and checks it with a
 * Saripaar Validator against a regex rule before handing it on. Pressing ok runs validation. On
 * success the text goes to the EmailListener found by TelenorUtils.findFragmentOfType and the
 * dialog closes. On failure the field takes focus and shows an error, and pressing close dismisses
 * without validating.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.FieldRules;

/* Dijalog koji sluzi za unos mail adrese */
public final class EmailInputDialog extends TelenorDialogFragment
        implements View.OnClickListener, Validator.ValidationListener {
    private TextView emailView;
    private Validator validator;

    @Override
    protected int getLayoutId() {
        return R.layout.af_telenor_transactions_find_email_fragment;
    }

    @Override
    protected void bindViews(View sourceView) {
        emailView = (TextView) sourceView.findViewById(R.id.account_text);

        sourceView.findViewById(R.id.close).setOnClickListener(this);
        sourceView.findViewById(R.id.ok).setOnClickListener(this);

        // The field is prefilled only when a saved address exists; otherwise the layout's own text
        // stays.
        if (AppPreferences.getEmail(getActivity()) != null) {
            emailView.setText(AppPreferences.getEmail(getActivity()));
        }

        validator = new Validator(this);
        validator.setValidationListener(this);
        validator.put(
                emailView, FieldRules.regex(
                        getString(
                                R.string.email
                        ), "^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]{2,}+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", true
                )
        );

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok: {
                validator.validate();
                break;
            }
            case R.id.close: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        EmailListener listener = (EmailListener) TelenorUtils.findFragmentOfType(null, this,
                EmailListener.class);
        // If no listener is found, the address is dropped but the dialog still closes.
        if (listener != null)
            listener.setEmail(emailView.getText().toString());
        dismiss();
    }

    @Override
    public void onValidationFailed(View view, Rule error) {
        final EditText editText = (EditText) view;
        // Focus moves to the failing field so the error popup is shown next to it.
        editText.requestFocus();
        editText.setError(error.getFailureMessage(), TelenorUtils.getDefaultAvatarDrawable(getResources()));

    }
}
