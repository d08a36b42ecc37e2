/*
 * Collects the new envelope's data from the confirmation activity and runs a
 * CreateTransactionalEnvelopeTask on its support fragment manager. The task's arguments get the
 * account number, a zero RSD amount, a customer number, the picked image path and the nickname
 * typed in the name view, each under a fixed key.
 */
package hr.telleza.android.jimba.telenor.envelopes;

import android.view.View;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.CreateTransactionalEnvelopeTask;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

final class NewEnvelopeConfirmationSubmitListener implements View.OnClickListener {

    final NewEnvelopeConfirmationActivity activity;

    NewEnvelopeConfirmationSubmitListener(final NewEnvelopeConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        CreateTransactionalEnvelopeTask createTransactionalEnvelopeLoader = new CreateTransactionalEnvelopeTask();
        String accountnu = activity.account.getAccountNumber();
        // The envelope is created with an amount of 0.0 in RSD.
        CurrencyTN currency = new CurrencyTN("RSD", Double.valueOf(0.0));
        String customer_number;
        // When the activity holds no customer number, the logged-in profile's party id is used in
        // its place.
        if (activity.customerNumber != null) {
            customer_number = activity.customerNumber;
        } else {
            customer_number = UserSession.requireSession().getProfile().getPartyId();
        }
        String picture = activity.imagePath;
        String nickName = activity.nameView.getText().toString();

        createTransactionalEnvelopeLoader.getArguments().putString("transactional_account", accountnu);
        createTransactionalEnvelopeLoader.getArguments().putParcelable("amount", currency);
        createTransactionalEnvelopeLoader.getArguments().putString("customer_number", customer_number);
        createTransactionalEnvelopeLoader.getArguments().putString("picture", picture);
        createTransactionalEnvelopeLoader.getArguments().putString("nickname", nickName);
        // All arguments must be in place before execute, which hands the task to the activity's
        // support fragment manager.
        createTransactionalEnvelopeLoader.execute(activity.getSupportFragmentManager());
    }
}
