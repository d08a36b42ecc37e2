/*
 * Drives the client side of token sign-in: startTask adds platform data and a download ID to each
 * request, processChallenge adds a session ID, and computeMac adds a MAC. Collaborators are looked
 * up once in the constructor through ServiceLocator, and any of them may be null. Session state
 * lives in instance fields. failTask records the challenge and the session ID read from the state,
 * processChallenge creates a session only when none is held, and resetSession clears it so the
 * next challenge builds a new one.
 */
package hr.telleza.android.auth.protocol;

import hr.telleza.android.utils.ByteSerializable;

import android.content.Context;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.R;
import hr.telleza.android.security.CryptoUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.ClientProvider;
import hr.telleza.android.stub.KeyValueStore;
import hr.telleza.android.stub.TaskResult;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenSession;
import hr.telleza.android.token.TokenChannel;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.utils.HashUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * {@link hr.telleza.android.auth.protocol.AuthProtocolHandler} za jednokratne
 * lozinke
 */
public class TokenAuthProtocolHandler implements AuthProtocolHandler {

	protected Context context;

	protected PlatformInfoProvider platformInfoProvider;

	protected ClientProvider serviceHandle;

	protected TokenSession tokenManager;

	protected SessionState sessionState;

	/**
	 * Cached after the first startTask that finds a token name; resetSession does not clear it.
	 */
	protected String downloadId;

	/**
	 * While set, processChallenge reuses it instead of opening a new session. failTask overwrites
	 * it with any session ID found in the state.
	 */
	protected String sessionId;

	/**
	 * Random bytes whose channel encoding became sessionId; cleared together with it in
	 * resetSession.
	 */
	protected byte[] nonce;

	/**
	 * zadnji izazov primljen u state-u
	 */
	protected String challenge;

	/**
	 * Each lookup returns null when neither the application context nor this context implements
	 * the interface, so every collaborator field may be null.
	 */
	public TokenAuthProtocolHandler(Context context) {
		this.context = context;
		platformInfoProvider = (PlatformInfoProvider) ServiceLocator.findService(
		    context, PlatformInfoProvider.class);
		serviceHandle = (ClientProvider) ServiceLocator.findService(
		    context, ClientProvider.class);
		tokenManager = (TokenSession) ServiceLocator.findService(context,
		    TokenSession.class);
		sessionState = (SessionState) ServiceLocator.findService(context,
		    SessionState.class);
	}

	@Override
	public void startTask(KeyValueStore state, String downloadId) {
		if (platformInfoProvider != null) {
			PlatformParam.writeTo(state, platformInfoProvider);
		}

		// The token name is read only once. After that the cached value is sent even if getName()
		// would now return something else.
		if (this.downloadId == null && tokenManager != null) {
			this.downloadId = tokenManager.getName();
		}
		if (this.downloadId != null)
			state.putValue(ProtocolField.downloadID.name(),
			    this.downloadId);
	}

	@Override
	public final void failTask(KeyValueStore state, String resultCode,
	    Exception ex) throws ClientException {
	    // The last challenge is always replaced, so a state without a challenge sets the field to
	    // null.
	    final Object exVal = state.getValue(ProtocolField.challenge.name());
		this.challenge = exVal == null ? null : String.valueOf(exVal);
		// the session the server answered in the headers goes out with the next calls
		final Object sid = state.getValue(ProtocolField.sessionID.name());
		// Only a present session ID replaces the held one; an absent value keeps the current
		// session.
		if (sid != null) {
			this.sessionId = String.valueOf(sid);
		}
		// check version info
		final Object attr = state.getValue("versionInfo");
		// Non-string values are ignored. For "2" the ClientException with 300001 escapes, because
		// the catch only handles NumberFormatException. "3" passes, and a non-numeric string such
		// as "v2" is only logged in debug builds.
		if (attr instanceof String) {
			try {
				int serverVersion = Integer.parseInt((String) attr);
				if (serverVersion == 2) {
					throw new ClientException(ResultCodes.VERSION_MISMATCH_CODE, null);
				}
			} catch (NumberFormatException e) {
				if (AppConstants.DEBUG) {
					Log.e("TokenAuthProtocolHandle", "error parsing version info", e);
				}
			}
		}
	}

	@Override
	public boolean validate(TaskResult result) {
		// Returns true only when the result carries an error whose code equals 100102. A result
		// with no error yields false.
		ClientException ex = result.getError();
		return ex != null && ResultCodes.CODE_100102.equals(ex.getErrorCode());
	}

	@Override
	public void processChallenge(KeyValueStore state, String challenge)
			throws ClientException {
		// A new session is created only when none is held and a token manager exists. Otherwise an
		// already held ID is just copied into the state below.
		if (sessionId == null && tokenManager != null) {
			final Token token = tokenManager.getToken();
			if (token != null) {
				// Continues only when isLocked() returns true; otherwise it fails with
				// TOKEN_LOCKED_CODE (300004) and the localized message.
				if (!token.isLocked()) {
					throw new ClientException(ResultCodes.TOKEN_LOCKED_CODE,
							context.getString(R.string.token_is_not_unlocked));
				}
				try {
					// Opens a setup channel and sends it the serialized active PIN as otp, the
					// cached download ID and the platform data.
					TokenChannel sp = (TokenChannel) serviceHandle.openStore(
					    TokenChannel.class,
					    ServiceMethod.setup.name());
					sp.setAttribute(ProtocolField.otp.name(),
					    new String(ByteSerializable.serialize(token.getActivePin())));
					sp.setAttribute(ProtocolField.downloadID.name(),
					    this.downloadId);
					if (this.platformInfoProvider != null) {
						PlatformParam.writeTo(sp, this.platformInfoProvider);
					}
					// The token manager is cleared only after the active PIN has been read into
					// the channel.
					tokenManager.clear();
					// The first generated random key becomes the nonce, and the channel's string
					// encoding of it becomes the session ID sent from now on.
					nonce = CryptoUtils.randomKeys()[0];
					sessionId = sp.encodeToString(nonce);
				} catch (Exception ex) {
					// A TokenException keeps its numeric code inside a ClientException; any other
					// exception is rethrown unchanged.
					if (ex instanceof TokenException) {
						throw new ClientException(Integer.valueOf(((TokenException) ex).getCode()),
								ex.getMessage());
					}
					throw ex;
				}
			}
		}
		// Whether newly created, taken from failTask or kept from before, the held ID goes into
		// the state. With no ID, the state is left without a sessionID.
		if (sessionId != null) {
			state.putValue(ProtocolField.sessionID.name(), sessionId);
		}
	}

	@Override
	@Deprecated
	public final void computeMac(KeyValueStore state, String data)
			throws ClientException {
		// Does nothing without a token manager or a token; when both exist, the same isLocked()
		// check as in processChallenge applies.
		if (tokenManager != null) {
			final Token token = tokenManager.getToken();
			if (token != null) {
				if (!token.isLocked()) {
					throw new ClientException(ResultCodes.TOKEN_LOCKED_CODE,
							context.getString(R.string.token_is_not_unlocked));
				}
				// Locale.US keeps digits and month format independent of the device locale. The
				// same string is both fed to the hash and stored as macts.
				final String mcts = new SimpleDateFormat(
						"dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US).format(new Date());
				// The token's block size sets the hash length and is also sent as maclen, as a
				// decimal string.
				final int macLen = token.getBlockSize();
				final String str = HashUtils.hash(macLen, mcts, new Object[] { data },
						"SHA-1", 'n');
				if (AppConstants.DEBUG) {
					Log.d("TokenAuthProtocolHandle", "macInput: " + str);
				}
				state.putValue(ProtocolField.mac.name(),
						new String(ByteSerializable.serialize(token.createPin(str))));
				state.putValue(ProtocolField.maclen.name(),
						String.valueOf(macLen));
				state.putValue(ProtocolField.macts.name(), mcts);
				tokenManager.clear();
			}
		}
	}

	/**
	 * brise sessionId i nonce
	 */
	@Override
	public final void resetSession(KeyValueStore state, String resultCode) {
		// Only the in-memory session is dropped; the state and result code are not used, and
		// downloadId stays cached.
		sessionId = null;
		nonce = null;
	}
}
