package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.view.View;

/**
 * Clears the activity's answer field on every click, so answerEdit must be set before this listener is
 * attached.
 */
final class PinClearClickListener implements View.OnClickListener
{

    final SecurityQuestionsActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.answerEdit.getText().clear();
    }

    PinClearClickListener(SecurityQuestionsActivity activity)
    {
        this.activity = activity;
    }
}
