/*
 * Runs the PIN change off the main thread as an AndroidX loader and caches the outcome. The public
 * constructor opens a channel for the changePin operation from the client provider. The first load
 * sets the device id and calls PinChangeHelper, then wraps either the token or the TokenException
 * in a TokenResult. Later starts redeliver the cached result until a reset clears it.
 */
package hr.telleza.android.token.pin;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import hr.telleza.android.token2.Token;
import hr.telleza.android.stub.ClientProvider;
import hr.telleza.android.token.TokenChannel;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.token.TokenOperation;
import hr.telleza.android.token.TokenResult;
import hr.telleza.android.utils.ByteSerializable;

public final class PinChangeLoader extends AsyncTaskLoader<TokenResult> {

    private TokenResult result;

    private int type;

    private TokenChannel device;

    private ByteSerializable oldPin;

    private ByteSerializable newPin;

    private String deviceId;

    private PinChangeLoader(Context context, TokenChannel device, int type, ByteSerializable oldPin, ByteSerializable newPin, String deviceId) {
        super(context);
        this.device = device;
        this.type = type;
        this.oldPin = oldPin;
        this.newPin = newPin;
        this.deviceId = deviceId;
    }

    public PinChangeLoader(Context context, ClientProvider provider, int type, ByteSerializable oldPin, ByteSerializable newPin, String deviceId) {
        this(context, (TokenChannel) provider.openStore(TokenChannel.class, TokenOperation.changePin.toString()), type, oldPin, newPin, deviceId);
    }

    private TokenResult computeResult() {
        // The lock plus the null check mean repeated or concurrent loads run the PIN change at
        // most once per cached result.
        synchronized (this) {
            if (result == null) {
                PinChangeHelper helper = new PinChangeHelper();
                try {
                    // The device id is set on the channel before the helper uses it.
                    device.setDeviceId(deviceId);
                    Token token = PinChangeHelper.createSession(getContext(), type, oldPin, newPin, device);
                    result = new TokenResult(token, null, null);
                } catch (TokenException e) {
                    // Only TokenException needs catching here because the helper converts every
                    // other exception into one, so a failure arrives as a result with a null
                    // token.
                    result = new TokenResult(null, null, e);
                }
            }
        }
        return result;
    }

    @Override
    public TokenResult loadInBackground() {
        return computeResult();
    }

    @Override
    protected void onStartLoading() {
        if (result == null) {
            forceLoad();
        } else {
            deliverResult(result);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Clearing the cache makes the next start run the whole PIN change again with the same
        // inputs.
        result = null;
    }
}
