package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.view.View;

/**
 * Clears the activity's pinInput on every click, so pinInput must be set before this listener is
 * attached.
 */
final class PinClearClickListener implements View.OnClickListener
{

    final SecurityQuestionsActivity activity;

    @Override
    public final void onClick(View paramView)
    {
        activity.pinInput.clear();
    }

    PinClearClickListener(SecurityQuestionsActivity activity)
    {
        this.activity = activity;
    }
}
