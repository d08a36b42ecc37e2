/*
 * Click handler that only calls validate on the edit activity's validator.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;

final class SaveClickListener implements View.OnClickListener
{
    final CardLimitEditActivity activity;

    SaveClickListener(CardLimitEditActivity card)
    {
        activity = card;
    }

    @Override
    public final void onClick(View v)
    {
        activity.validator.validate();
    }
}
