/*
 * Sends the user to the welcome screen when Back is pressed on the offer-contract view and
 * consumes the key-down event; key-up events and other keys pass through.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    private final OfferContractFragment fragment;

    BackKeyListener(OfferContractFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            this.fragment.openWelcomeScreen();
            return true;
        }
        return false;
    }
}
