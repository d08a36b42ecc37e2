/*
 * Changes a token's PIN on a channel in one pass. It loads the token from the channel's store,
 * unlocks it with the old PIN, and creates a secret if the channel has none. It then stores the
 * key under the device serial, resets the channel, locks with the new PIN, saves twice and unlocks
 * with the new PIN. TokenException passes through unchanged, and any other exception becomes
 * TokenException code 1010.
 */
package hr.telleza.android.token.pin;

import android.content.Context;

import hr.telleza.android.auth.protocol.PlatformInfoProvider;
import hr.telleza.android.auth.protocol.PlatformParam;
import hr.telleza.android.auth.protocol.ProtocolField;
import hr.telleza.android.auth.protocol.ServiceLocator;
import hr.telleza.android.token2.Token;
import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.security.PinCallback;
import hr.telleza.android.tokenstore.TokenStore;
import hr.telleza.android.token.TokenChannel;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.utils.ByteSerializable;

final class PinChangeHelper {

    static Token createSession(Context context, int token, ByteSerializable oldPinCode, ByteSerializable newPinCode, TokenChannel device) throws TokenException {
        try {
            TokenStore store = device.getListener();
            PinCallback callback = (PinCallback) ServiceLocator.findService(context, PinCallback.class);
            PlatformInfoProvider provider = (PlatformInfoProvider) ServiceLocator.findService(context, PlatformInfoProvider.class);
            // Platform data is written only when that service is found; a missing provider is
            // skipped.
            if (provider != null) {
                PlatformParam.writeTo(device, provider);
            }
            Token credential = store.loadToken(token, device.getProvider());
            // If unlocking with the old PIN throws, none of the later steps run, so nothing is
            // stored or saved.
            credential.unlock(oldPinCode, callback);
            if (device.getSecret() == null) {
                byte[] secret = CryptoUtils.randomKeys()[0];

                // The credential's current PIN is written as an attribute before the new secret is
                // encoded and set.
                device.setAttribute(ProtocolField.otp.name(), new String(ByteSerializable.serialize(credential.getActivePin())));

                String encodedSecret = device.encodeToString(secret);
                device.setSecret(encodedSecret);
            }
            device.storeKey(device.getSerial(), credential);

            device.reset();

            credential.lock(newPinCode, callback);

            store.saveToken(credential, token, true);
            store.saveToken(credential, token, false);

            // Unlocking again with the new PIN means the caller gets back an opened credential.
            credential.unlock(newPinCode, callback);
            return credential;
        } catch (TokenException e) {
            throw e;
        } catch (Exception ex) {
            throw new TokenException(1010, ex.toString());
        }
    }
}
