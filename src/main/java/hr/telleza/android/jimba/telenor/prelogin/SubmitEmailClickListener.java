/*
 * Used on the submit button in EmailEditFragment's editing mode. It repeats the plain-mode accept
 * check: a valid format calls submitEmail, while an invalid one shows a toast and leaves the
 * dialog open.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.view.View;
import android.widget.Toast;

import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import rs.brarilor.R;

final class SubmitEmailClickListener implements View.OnClickListener {

    final EmailEditFragment owner;

    SubmitEmailClickListener(EmailEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (TelenorUtils.isValidEmail(owner.emailField.getText().toString())) {
            owner.submitEmail();
        } else {
            Toast.makeText(owner.getActivity(), R.string.email_invalid_format, Toast.LENGTH_LONG).show();
        }
    }
}
