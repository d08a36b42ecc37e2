/*
 * When the activity's number field gains focus while empty, appends "+381"; a field holding any
 * text is left as is, so repeated focus never adds the prefix twice.
 */
package hr.telleza.android.jimba.telenor.payments.p2p;

import android.view.View;

final class PhonePrefixFocusListener implements View.OnFocusChangeListener {

    final P2MobileActivity activity;

    PhonePrefixFocusListener(P2MobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && activity.msisdnField.length() == 0) {
            activity.msisdnField.append("+381");
        }
    }
}
