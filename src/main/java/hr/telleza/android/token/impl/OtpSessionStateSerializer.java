/*
 * Provides the Externalizable for a session's backup state, which keeps a reference to the session
 * while its read and write methods transfer no data.
 */
package hr.telleza.android.token.impl;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;

final class OtpSessionStateSerializer implements Externalizable {

    final OtpSession owner;

    OtpSessionStateSerializer(OtpSession owner) {
        this.owner = owner;
    }

    @Override
    public void readExternal(ObjectInput objectInput) {

    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) {

    }
}
