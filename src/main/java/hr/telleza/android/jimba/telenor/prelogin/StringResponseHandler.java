/*
 * Turns the PIN bytes into a String with the platform default charset, passes it to the owner's
 * submitPin, then wipes the source object.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import hr.telleza.android.utils.ByteSerializable;
import hr.telleza.android.widget.ResultListener;

final class StringResponseHandler implements ResultListener {

    final PreloginFragment owner;

    StringResponseHandler(PreloginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(ByteSerializable byteSerializable) {
        owner.submitPin(new String(ByteSerializable.serialize(byteSerializable)));
        // The wipe happens after submitPin, and only the byte source is cleared; the String passed
        // on is a separate copy.
        byteSerializable.wipe();
    }
}
