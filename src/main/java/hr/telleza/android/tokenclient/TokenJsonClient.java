/*
 * Carries each token protocol step to remote JSON-RPC services, building a fresh MTS, Download or
 * Session client per call whose address joins the base URL, service path, service id and operation
 * name. A shared attribute map holds the state between calls. It is copied whole into each client
 * before the request, and getSerial, parseResponse and reset write the server's challenge back
 * into it for later calls and for getToken. A ClientException becomes a TokenException with the
 * client's error code, or 1000 when it has none; any other exception becomes a TokenException
 * carrying only its message.
 */
package hr.telleza.android.tokenclient;

import hr.telleza.android.utils.ByteSerializable;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.serial.OrderedEncoder;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.KeyValueStore;
import hr.telleza.android.token2.Token;
import hr.telleza.android.token2.TokenReader;
import hr.telleza.android.token2.TokenReaderImpl;
import hr.telleza.android.token.TokenChannel;
import hr.telleza.android.token.TokenException;
import hr.telleza.android.auth.protocol.ProtocolField;
import hr.telleza.android.tokenstore.FileTokenStore;
import hr.telleza.android.tokenstore.TokenStore;
import hr.telleza.android.utils.Base642;
import hr.telleza.android.utils.ByteArray;
import hr.fenlevik.mobile.smap.error.ConnectionFactory;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.services.download.client.android.DownloadClient;
import hr.fenlevik.mobile.smap.services.download.client.android.data.DownloadResult;
import hr.fenlevik.mobile.smap.services.jimba.session.client.android.SessionJsonRpcClient;
import hr.fenlevik.mobile.smap.services.mts.client.android.MtsJsonRpcClient;
import hr.fenlevik.mobile.smap.services.mts.client.android.data.TokenDataItem;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;

public final class TokenJsonClient implements TokenChannel {
	/**
	 * Attributes sent with every request, such as session id, download id, challenge, pin response
	 * and spv; every value put here is a string or null.
	 */
	private Map values = new HashMap(8);
	private String baseUrl;
	private String servicePath;
	private String appId;
	private String rsaModulus;
	private String rsaExponent;
	private String keyId;
	private Context context;
	private ConnectionFactory requestFactory;
	private TokenReader tokenFactory;
	private TokenStore tokenStorage;

	public TokenJsonClient(String baseUrl, String servicePath, String appId,
						   String rsaModulus, String rsaExponent,
						   String keyId, Context context,
						   ConnectionFactory requestFactory) {
		// Both parts are made to end in a slash so buildUrl can append without adding separators;
		// for example "api" becomes "api/" while "api/" is kept as is.
		this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
		this.servicePath = servicePath.endsWith("/") ? servicePath : servicePath
				+ "/";
		this.appId = appId;
		this.rsaModulus = rsaModulus;
		this.rsaExponent = rsaExponent;
		this.keyId = keyId;
		this.context = context;
		this.requestFactory = requestFactory;
	}

	/**
	 * Copies every entry, so the client sends the latest challenge and session id; it must run
	 * after the map is updated and before the request is made.
	 */
	private void copyValuesTo(KeyValueStore client) {
		Iterator iter = values.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			client.putValue((String) entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Unboxes each element; a null or non-Byte element throws, and the callers turn that into a
	 * TokenException.
	 */
	private static byte[] toByteArray(ArrayList data) {
		byte[] array = new byte[data.size()];
		int i = 0;
		for (Iterator it = data.iterator(); it.hasNext(); i++) {
			array[i] = (Byte) it.next();
		}
		return array;
	}

	/**
	 * The leading slash is dropped because baseUrl already ends in one: with baseUrl "x/" and
	 * service path "/svc/", ("MTS", "check2") gives "x/svc/MTS/check2". The operation name is also
	 * passed to the factory.
	 */
	private RpcConnection buildUrl(String serviceId, String op) {
		String localPath = servicePath.startsWith("/") ? servicePath
				.substring(1) : servicePath;
		return requestFactory.create(context, baseUrl + localPath + serviceId +
				'/' + op, null, op);
	}

	private static ArrayList toByteList(byte[] source) {
		ArrayList data = new ArrayList(source.length);
		for (byte b : source) {
			data.add(b);
		}
		return data;
	}

	@Override
	public final Object getValue(String name) {
		return values.get(name);
	}

	@Override
	public final void finish() {
		try {

			// Sends the current attributes to activateToken; nothing is read back.
			MtsJsonRpcClient client = new MtsJsonRpcClient(context, buildUrl("MTS",
					"activateToken"));
			copyValuesTo(client);
			client.activateToken();
		} catch (ClientException ex) {
			throw new TokenException(ex.getErrorCode() != null ? ex
					.getErrorCode() : 1000, ex.getMessage());
		} catch (Exception e) {
			throw new TokenException(e.getMessage());
		}

	}

	@Override
	public final void storeKey(String id, Token token) {
		// Sends the stored response of the pin with this id under the response field. The bytes
		// are decoded as ISO-8859-1, the inverse of serialize, so each character comes back as it was.
		values.put(ProtocolField.response.name(),
				new String(ByteSerializable.serialize(token.findPin(id)), StandardCharsets.ISO_8859_1));

	}

	@Override
	public final void putValue(String name, Object value) {
		// Stores the text form through setAttribute; null stays null instead of becoming the text
		// "null".
		setAttribute(name, value == null ? null : String.valueOf(value));

	}

	@Override
	public final byte[] buildPayload(String pin, String token) {
		try {

			// A non-empty token selects check1a, which also sends pin and token; otherwise check1
			// is called with neither.
			boolean apiV1 = !TextUtils.isEmpty(token);
			MtsJsonRpcClient client = new MtsJsonRpcClient(context, buildUrl("MTS",
					apiV1 ? "check1a" : "check1"));
			// Put into the map before copying, so it goes out with this request and stays for
			// every later one.
			values.put("spv", AppConstants.VERSION_CODE == 1 ? "1.0.3" :
					"1.0.2");
			copyValuesTo(client);
			ArrayList data = apiV1 ? client.check1a(pin, token) : client.check1();
			return toByteArray(data);

		} catch (ClientException ex) {
			throw new TokenException(ex.getErrorCode() != null ? ex
					.getErrorCode() : 1000, ex.getMessage());
		} catch (Exception e) {
			throw new TokenException(e.getMessage());
		}

	}

	@Override
	public final Object[] parseResponse(byte[] data) {
		try {
			MtsJsonRpcClient ws = new MtsJsonRpcClient(context, buildUrl("MTS", "check2"));
			copyValuesTo(ws);
			// This local list shadows the field, which is why the challenge is written through
			// this.values below.
			ArrayList values = ws.check2(toByteList(data));
			Object[] response = new Object[values.size()];
			int i = 0;
			// each item carries a type tag telling how its text value is converted
			for (Iterator iterator = values.iterator(); iterator.hasNext(); i++) {
				TokenDataItem item = (TokenDataItem) iterator.next();
				String type = item.getToken();
				// The bytes are decoded as UTF-8 and then converted by tag: "i" with text "42"
				// yields Integer 42, and "ba" yields the Base642-decoded bytes. Any other tag
				// keeps the text. "b" gives true only for "true" in any letter case, while a
				// number that fails to parse ends in a TokenException.
				String value = new String(toByteArray(item.getItems()), "UTF-8");
				if ("b".equals(type)) {
					response[i] = Boolean.parseBoolean(value);
				} else if ("i".equals(type)) {
					response[i] = Integer.parseInt(value);
				} else if ("l".equals(type)) {
					response[i] = Long.parseLong(value);
				} else if ("d".equals(type)) {
					response[i] = Double.parseDouble(value);
				} else if ("ba".equals(type)) {
					response[i] = new ByteArray(Base642.decode(value));
				} else {
					response[i] = value;
				}
			}

			// Keeps the challenge returned with check2 for later calls; String.valueOf turns a
			// missing value into the text "null".
			this.values.put(ProtocolField.challenge.name(),
					String.valueOf(ws
							.getValue(ProtocolField.challenge.name())));
			return response;

		} catch (ClientException ex) {
			throw new TokenException(ex.getErrorCode() != null ? ex
					.getErrorCode() : 1000, ex.getMessage());
		} catch (Exception e) {
			throw new TokenException(e.getMessage());
		}
	}

	@Override
	public final String getSerial() {
		try {
			// Asks the server for a challenge, keeps it in the map and returns it as the serial.
			MtsJsonRpcClient client = new MtsJsonRpcClient(context, buildUrl("MTS",
					"getChallenge"));
			copyValuesTo(client);
			client.getChallenge();
			String serial = String.valueOf(client
					.getValue(ProtocolField.challenge.name()));
			this.values.put(ProtocolField.challenge.name(), serial);
			return serial;
		} catch (ClientException ex) {
			throw new TokenException(ex.getErrorCode() != null ? ex
					.getErrorCode() : 1000, ex.getMessage());
		} catch (Exception e) {
			throw new TokenException(e.getMessage());
		}

	}

	@Override
	public final String createDeviceId(String downloadId) {
		try {
			RpcConnection rpc = buildUrl("Download", "download");
			DownloadClient client = new DownloadClient(rpc);
			copyValuesTo(client);
			DownloadResult result = client
					.download("/SMAP/AP/12345678901234567890123456789012" + downloadId + '/' +
							appId);
			// The body is read as name=value lines. The first line whose name is
			// Custom.TokenAppId, in any letter case, returns its trimmed value, so
			// "Custom.TokenAppId= abc" gives "abc". A matching line without '=' throws and ends in
			// a TokenException.
			String[] values = new String(toByteArray(result.getItems())).split("\n");

			for (String attribute : values) {
				String[] temp = attribute.split("=");
				if ("Custom.TokenAppId".equalsIgnoreCase(temp[0])) {
					return temp[1].trim();
				}
			}

			// Reached when no line carries that name.
			throw new TokenException(1005, "Invalid downloadId");

		} catch (TokenException te) {
			throw te;
		} catch (ClientException ex) {
			// Logged only when AppConstants.DEBUG is set.
			if (AppConstants.DEBUG) {
				Log.e("TokenJsonClient", "download error", ex);
			}
			throw new TokenException(ex.getErrorCode() != null ? ex
					.getErrorCode() : 1000, ex.getMessage());
		} catch (Exception e) {
			if (AppConstants.DEBUG) {
				Log.e("TokenJsonClient", "download error", e);
			}
			throw new TokenException(e.getMessage());
		}
	}

	@Override
	public final String encodeToString(byte[] data) {
		try {
			// Sends the RSA-encrypted download id and data to Session setup and returns the state
			// it replies with.
			SessionJsonRpcClient ws = new SessionJsonRpcClient(buildUrl("Session", "setup"));
			copyValuesTo(ws);
			BigInteger mod = new BigInteger(rsaModulus, 16);
			BigInteger exp = new BigInteger(rsaExponent, 16);
			RSAPublicKeySpec spec = new RSAPublicKeySpec(mod, exp);
			KeyFactory factory = KeyFactory.getInstance("RSA");
			RSAPublicKey pub = (RSAPublicKey) factory.generatePublic(spec);

			// the download id and the given data are encrypted with the server's public key
			byte[] content = OrderedEncoder.encode(new Object[]{
					values.get(ProtocolField.downloadID.name()),
					new ByteArray(data)
			}, true);
			// PKCS#1 v1.5 padding takes 11 bytes of the block, so with a 2048-bit key the encoded
			// content may be at most 245 bytes; anything longer makes doFinal throw and ends in a
			// TokenException. The download id comes from setDeviceId.
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, pub);
			content = cipher.doFinal(content);
			return ws.setup(keyId, toByteList(content)).getState();
		} catch (ClientException ex) {

			throw new TokenException(ex.getErrorCode() != null ? ex
					.getErrorCode() : 1000, ex.getMessage());
		} catch (Exception e) {
			throw new TokenException(e.getMessage());
		}
	}

	@Override
	public final void setAttribute(String name, String value) {
		values.put(name, value);
	}

	@Override
	public final void reset() {
		try {

			// Like getSerial, keeps the challenge returned by preparePinChange for the steps that
			// follow.
			MtsJsonRpcClient client = new MtsJsonRpcClient(context, buildUrl("MTS",
					"preparePinChange"));
			copyValuesTo(client);
			client.preparePinChange();
			String challenge = String.valueOf(client
					.getValue(ProtocolField.challenge.name()));
			this.values.put(ProtocolField.challenge.name(), challenge);

		} catch (ClientException ex) {

			throw new TokenException(ex.getErrorCode() != null ? ex
					.getErrorCode() : 1000, ex.getMessage());
		} catch (Exception e) {
			throw new TokenException(e.getMessage());
		}

	}

	@Override
	public final void setDeviceId(String id) {
		// Read by encodeToString and sent with every request.
		values.put(ProtocolField.downloadID.name(), id);
	}

	@Override
	public final String getToken() {
		// Latest challenge stored by getSerial, parseResponse or reset; null before any of them
		// has run.
		return (String) values.get(ProtocolField.challenge.name());

	}

	@Override
	public final void setSecret(String secret) {
		// Sent with each request under sessionID; getSecret reads it back.
		values.put(ProtocolField.sessionID.name(), secret);

	}

	@Override
	public final String getSecret() {
		return (String) values.get(ProtocolField.sessionID.name());
	}

	@Override
	public final TokenReader getProvider() {
		if (tokenFactory == null)
			tokenFactory = new TokenReaderImpl();
		return tokenFactory;
	}

	@Override
	public final TokenStore getListener() {
		// Created on first use with this client's context and reused afterwards.
		if (tokenStorage == null)
			tokenStorage = new FileTokenStore(context);
		return tokenStorage;
	}
}
