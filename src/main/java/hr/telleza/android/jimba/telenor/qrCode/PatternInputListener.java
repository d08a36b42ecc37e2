/*
 * Turns a finished lock pattern into a string and passes it to QRCodePinFragment.onPinEntered as
 * the PIN. The pattern data is wiped only after that string has been built.
 */
package hr.telleza.android.jimba.telenor.qrCode;

import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.ResultListener;

final class PatternInputListener implements ResultListener {
    final QRCodePinFragment fragment;

    PatternInputListener(QRCodePinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ByteSerializable data) {
        this.fragment.onPinEntered(new String(data.getChars()));
        data.wipe();
    }
}
