/*
 * Shows a message dialog on the screen's fragment manager when a limit row's action button is
 * clicked, using the screen's change-limit alert and change strings.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;

import hr.telleza.android.jimba.telenor.common.MessageDialog;

import rs.brarilor.R;

final class LimitClickListener implements View.OnClickListener {

    final UsageLimitViewHolder holder;

    LimitClickListener(UsageLimitViewHolder holder) {
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        MessageDialog.show(holder.item.screen.getFragmentManager(),
                holder.item.screen.getString(R.string.alert_limit_change),
                holder.item.screen.getString(R.string.change));
    }
}
