/*
 * Runs token activation on a background thread through the AndroidX loader framework and caches
 * the outcome as a TokenResult. The public constructor opens an activateToken channel from the
 * ClientProvider. loadInBackground runs a fresh ProtocolRunner once and turns a TokenException
 * into an error result. onStartLoading delivers the cached result or starts a load, onCanceled
 * forwards to the runner, and onReset drops the cache so the next start activates again.
 */
package hr.telleza.android.token.activation;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import hr.telleza.android.stub.ClientProvider;
import hr.telleza.android.auth.protocol.TokenConfig;
import hr.telleza.android.token.TokenChannel;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.token.TokenOperation;
import hr.telleza.android.token.TokenResult;
import hr.telleza.android.utils.ByteSerializable;

public final class TokenAuthLoader extends AsyncTaskLoader<Object> {

	private TokenChannel session;

	private int slot;

	private String pin;

	private ByteSerializable keyInfo;

	private String firstPart;

	private String secondPart;

	private TokenConfig config;

	private ProtocolRunner runner;

	private TokenResult result;

	private TokenAuthLoader(Context context, TokenChannel session, int slot,
			String pin, ByteSerializable keyInfo, String firstPart,
			String secondPart, TokenConfig config) {
		super(context);
		this.session = session;
		this.slot = slot;
		this.pin = pin;
		this.keyInfo = keyInfo;
		// These three are assigned null here, so execute always receives null for them.
		this.firstPart = null;
		this.secondPart = null;
		this.config = null;
	}

	public TokenAuthLoader(Context context, ClientProvider cp, int slot,
			String pin, ByteSerializable keyInfo) {
		this(context, cp, slot, pin, keyInfo, null, null);
	}

	private TokenAuthLoader(Context context, ClientProvider cp, int slot,
			String pin, ByteSerializable keyInfo, String firstPart,
			String secondPart) {
		this(context, (TokenChannel) cp.openStore(TokenChannel.class,
				TokenOperation.activateToken.toString()), slot, pin, keyInfo, null,
				null, null);
	}

	@Override
	public final Object loadInBackground() {
		return computeResult();
	}

	// aktivacija se izvrsava samo jednom, rezultat se pamti
	private TokenResult computeResult() {
		// A concurrent second load waits on the lock and then returns the cached result instead of
		// activating twice. Only TokenException becomes an error result; other exceptions leave
		// result null and propagate.
		synchronized (this) {
			if (result == null) {
				this.runner = new ProtocolRunner();
				try {
					ProtocolResult r = runner.execute(getContext(), session, slot, pin,
							keyInfo, firstPart, secondPart, config);
					result = new TokenResult(r.session, r.id, null);
				} catch (TokenException ex) {
					result = new TokenResult(null, null, ex);
				}
			}
		}
		return result;
	}

	@Override
	public final void onCanceled(Object data) {
		// Sets the runner's cancel flag, so a running activation stops at its next check. Before
		// any load, runner is null and nothing is stopped.
		super.onCanceled(result);
		if (runner != null) {
			runner.cancel();
		}
	}

	@Override
	protected final void onStartLoading() {
		if (result == null) {
			forceLoad();
		} else {
			deliverResult(result);
		}
	}

	@Override
	protected final void onReset() {
		// Clearing the cache makes the next onStartLoading call forceLoad and run activation anew.
		this.result = null;
		super.onReset();
	}
}
