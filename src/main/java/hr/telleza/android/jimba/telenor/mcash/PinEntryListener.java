/*
 * Passes a completed lock pattern, as a string, to the fragment's submitPin.
 */
package hr.telleza.android.jimba.telenor.mcash;

import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.ResultListener;

final class PinEntryListener implements ResultListener {

    final MCashPreloginFragment fragment;

    PinEntryListener(MCashPreloginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ByteSerializable result) {
        String pin = new String(result.toString());
        fragment.submitPin(pin);
        // Wiped only after submitPin returns, since the pin string was read from it first.
        result.wipe();
    }
}
