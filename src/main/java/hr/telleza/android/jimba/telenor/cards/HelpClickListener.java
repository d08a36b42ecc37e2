/*
 * Click handler for the info icon of a card limit row. It shows the limit header and message texts
 * in a dialog through the owning card fragment's fragment manager.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;

final class HelpClickListener implements View.OnClickListener
{
    final CardLimitItemHolder holder;

    HelpClickListener(CardLimitItemHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        MessageDialog.show(holder.item.fragment.getFragmentManager(), holder.item.fragment.getString(R.string.text_limit_header), holder.item.fragment.getString(R.string.text_limit_message));
    }
}
