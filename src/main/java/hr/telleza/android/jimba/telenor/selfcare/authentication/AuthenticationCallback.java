/*
 * Receives the secrets and the method choice gathered by the change-authentication steps, each
 * secret passed as a ByteSerializable.
 */
package hr.telleza.android.jimba.telenor.selfcare.authentication;

import hr.telleza.android.utils.ByteSerializable;

public interface AuthenticationCallback
{
    void setCurrentSecret(ByteSerializable secret);

    void changeMethod(boolean usePattern);

    void setNewSecret(ByteSerializable secret);

    void setRepeatedSecret(ByteSerializable secret);
}
