package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.view.View;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.SecurityQuestionsLoader;

/**
 * question holds a screen tag, not question text. "WelcomeActivity" starts a
 * SecurityQuestionsLoader for the session customer, "AuthenticationFragment" validates and sends the
 * chosen questions and answers, and any other value does nothing.
 */
final class SecurityQuestionsClickListener implements View.OnClickListener
{
    final String question;

    final SecurityQuestionsActivity activity;

    SecurityQuestionsClickListener(SecurityQuestionsActivity activity, String question)
    {
        this.activity = activity;
        this.question = question;
    }

    @Override
    public final void onClick(View view)
    {
        if ("WelcomeActivity".equals(question)) {
            new SecurityQuestionsLoader()
                            .withCustomerNumber(UserSession.requireSession().getProfile().getPartyId())
                            .execute(activity.getSupportFragmentManager());
            return;
        }
        if ("AuthenticationFragment".equals(question))
            activity.validator.validate();
    }
}
