package hr.telleza.android.security;

import hr.telleza.android.utils.ByteSerializable;

/**
 * Returns bytes for a PIN action.
 */
public interface PinCallback {

    byte[] run(PinAction action, ByteSerializable old, String key, int retries);
}
