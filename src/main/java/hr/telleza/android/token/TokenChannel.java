/*
 * Channel over a KeyValueStore used by both flows. TokenAuthProtocolHandler sets attributes on it
 * and encodes the nonce. ProtocolRunner calls createDeviceId, setDeviceId, the secret methods,
 * buildPayload, parseResponse, getListener, storeKey and finish, in that order.
 */
package hr.telleza.android.token;

import hr.telleza.android.stub.KeyValueStore;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenReader;
import hr.telleza.android.tokenstore.TokenStore;

public interface TokenChannel extends KeyValueStore {

	public String encodeToString(byte[] value);

	public void setAttribute(String name, String val);

	public void reset();

	public void setDeviceId(String deviceSerial);

	public String getToken();

	public void setSecret(String secret);

	public String getSecret();

	public TokenReader getProvider();

	public TokenStore getListener();

	public byte[] buildPayload(String dataType, String sessionID);

	public Object[] parseResponse(byte[] salt);

	public void storeKey(String deviceSerial, Token key);

	public String createDeviceId(String salt);

	public void finish();

	public String getSerial();
}
