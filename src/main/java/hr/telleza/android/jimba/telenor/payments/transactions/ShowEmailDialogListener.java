/*
 * Click listener that opens a new EmailInputDialog, tagged EnterEmailDialog, on the given
 * TransactionDetailsMainActivity's fragment manager; the entered address then goes to whichever
 * EmailListener that dialog finds.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.view.View;

final class ShowEmailDialogListener implements View.OnClickListener {
    final TransactionDetailsMainActivity activity;

    ShowEmailDialogListener(final TransactionDetailsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Show view for input of e-mail
        EmailInputDialog dialog = new EmailInputDialog();
        dialog.show(activity.getSupportFragmentManager(), "EnterEmailDialog");
    }
}
