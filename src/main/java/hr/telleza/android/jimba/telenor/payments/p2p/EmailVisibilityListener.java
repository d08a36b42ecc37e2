/*
 * Shows the activity's fee text while the bound switch is checked and sets it GONE otherwise, so
 * the hidden text takes no layout space.
 */
package hr.telleza.android.jimba.telenor.payments.p2p;

import android.view.View;
import android.widget.CompoundButton;

final class EmailVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final P2EmailActivity activity;

    EmailVisibilityListener(P2EmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.feeTextView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
