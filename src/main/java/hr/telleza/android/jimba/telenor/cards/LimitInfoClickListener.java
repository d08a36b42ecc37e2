/*
 * Click handler for a limit group's info button. It shows the limit header and message texts in a
 * dialog through the CardLimitsFragment's fragment manager.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;

final class LimitInfoClickListener implements View.OnClickListener
{
    final LimitCategoryHolder holder;

    LimitInfoClickListener(LimitCategoryHolder category)
    {
        holder = category;
    }

    @Override
    public final void onClick(View view)
    {
        MessageDialog.show(holder.group.fragment.getFragmentManager(), holder.group.fragment.getString(R.string.text_limit_header), holder.group.fragment.getString(R.string.text_limit_message));
    }
}
