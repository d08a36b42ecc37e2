/*
 * Shows the activity's QR help container while the bound switch is checked and sets it GONE
 * otherwise, so the hidden container takes no layout space.
 */
package hr.telleza.android.jimba.telenor.payments.p2p;

import android.view.View;
import android.widget.CompoundButton;

final class PhoneVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final P2MobileActivity activity;

    PhoneVisibilityListener(P2MobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.qrHelpContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
