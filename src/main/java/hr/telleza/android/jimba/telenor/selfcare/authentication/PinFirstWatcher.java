/*
 * Text watcher on ChangePinFragment's first PIN edit field: once the text is non-empty after a
 * change, it shows the keypad of the second PIN layout, moving entry forward.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PinFirstWatcher implements TextWatcher
{
    final ChangePinFragment owner;

    @Override
    public final void afterTextChanged(Editable s)
    {
        // Empty text, such as after deleting the last digit, leaves the keypad alone.
        if (!TextUtils.isEmpty(s.toString()))
            owner.confirmPinLayout.showKeypad();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count)
    {
    }

    PinFirstWatcher(ChangePinFragment owner)
    {
        this.owner = owner;
    }
}
