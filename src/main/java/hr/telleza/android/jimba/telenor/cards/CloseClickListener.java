/*
 * Click handler that ends the limit edit activity by calling finish, with no other step.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
    final CardLimitEditActivity activity;

    CloseClickListener(CardLimitEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
