/*
 * Sends one JSON-RPC 2.0 "setup" call over an RpcConnection and turns the reply into a
 * SetupResult. setup writes the whole request to the connection's request stream and closes it
 * before it opens the response stream, so the request is complete before any reply is read.
 * Headers stored through putValue go out in a "headers" object, and the headers of any reply
 * without an error object replace them, so they carry state from one call to the next. Request ids
 * come from a synchronized counter, while the writer, reader and header table are instance fields
 * that each call reassigns. Stream and format failures reach the caller as ClientException, and
 * the open writer or reader is closed before it is rethrown.
 */
package hr.fenlevik.mobile.smap.services.jimba.session.client.android;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.json.JsonStreamReader;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.error.RpcStreamException;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.services.jimba.session.client.android.data.SetupResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class SessionJsonRpcClient implements SessionService {
	/**
	 * Source of the request and response streams; each setup call opens one of each.
	 */
	private RpcConnection connection;
	/**
	 * Id counter; it starts at 0 and changes only through nextRequestId.
	 */
	private Long requestId;
	/**
	 * Writer for the current request; each setup call replaces it and closes it once the request
	 * is written or has failed.
	 */
	private JsonStreamWriter writer;
	/**
	 * Reader for the current response; it is opened only after the request writer is closed, and
	 * parseSetupResult reads from it, so it must be set first.
	 */
	private JsonStreamReader reader;
	/**
	 * Headers for the next request. putValue adds to this table, and setup replaces the whole
	 * table with the reply's headers, so keys set before a call are gone after it unless the
	 * server sends them back.
	 */
	private Hashtable headers;

	/**
	 * Default constructor.
	 * 
	 * @param connection
	 *            Connection to server.
	 */
	public SessionJsonRpcClient(final RpcConnection connection) {
		requestId = Long.valueOf(0);
		headers = new Hashtable();

		this.connection = connection;
	}

	/**
	 * Returns the current counter value and then advances it, so the first request gets id 0 and
	 * the next gets 1; it is synchronized so two callers never receive the same id.
	 */
	private synchronized Long nextRequestId() {
		requestId = Long.valueOf(requestId.longValue() + 1);

		return Long.valueOf(requestId.longValue() - 1);
	}

	/**
	 * Reads a SetupResult at the reader's current position, which setup leaves just after the
	 * "result" key. sessionID must be the first key and is required; sessionKey is optional and
	 * must follow it, because isNextKey only looks at the next key.
	 */
	private SetupResult parseSetupResult() throws RpcStreamException,
			ClientException {
		if (AppConstants.DEBUG) {
			Log.d("Session_JSONRPCClient",
					"Parsing compound type for key: 'SetupResult'.");
		}

		Object field = null;
		SetupResult setupResult = new SetupResult();

		reader.beginObject();

		// Session ID.
		if (reader.isNextKey("sessionID")) {
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Parsing primitive type for key: 'sessionID'.");
			}

			reader.readKey("sessionID");
			field = reader.readValue(String.class);
			if (field instanceof String) {
				// The sessionID string is stored through setState; a value of any other type ends
				// parsing with a ClientException.
				setupResult.setState((String) field);
			} else {
				if (AppConstants.DEBUG) {
					Log
							.e("Session_JSONRPCClient",
									"Received an invalid type while parsing parameter: sessionID");
				}

				throw new ClientException(
						"Received an invalid type while parsing parameter: sessionID");
			}

			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Simple type sucessfully parsed.");
			}
		} else {
			// A result whose first key is not sessionID fails here, even if sessionID appears
			// later in the object.
			throw new ClientException(
					"Missing required response data filed: sessionID");
		}

		// Session key.
		if (reader.isNextKey("sessionKey")) {
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Parsing primitive array type for key: 'sessionKey'.");
			}

			reader.readKey("sessionKey");
			reader.beginArray();
			while (!reader.isArrayEnd()) {
				field = reader.readValue(Byte.class);
				if (field instanceof Byte) {
					// Each element is appended to the getOptions list in array order; an empty
					// array adds nothing, and the first non-byte element aborts the whole parse.
					setupResult.getOptions().add((Byte) field);
				} else {
					throw new ClientException(
							"Received an invalid type while parsing parameter: sessionKey");
				}
			}
			reader.endArray();

			if (AppConstants.DEBUG) {
				Log
						.d("Session_JSONRPCClient",
								"Parsing of primitive array type sucessfully completed.");
			}
		}

		// This is the same closing step that the headers and error blocks use after their last
		// key; setup then continues at the "id" key.
		reader.skipValue();

		if (AppConstants.DEBUG) {
			Log
					.d("Session_JSONRPCClient",
							"Parsing of compound type sucessfully completed.");
		}

		return setupResult;
	}

	// Session.

	public SetupResult setup(final String userKey, final ArrayList initData)
			throws ClientException {
		// The request is written in a fixed order: jsonrpc, optional headers, method, params with
		// userKey then initData, then id. The reply is read in the order jsonrpc, optional error,
		// optional headers, result, id.
		if (AppConstants.DEBUG) {
			Log.d("Session_JSONRPCClient", "Method 'setup' invoked.");
		}

		try {
			// If opening the request stream fails, nothing has been written, and the method stops
			// before the close handler that guards the later steps.
			writer = new JsonStreamWriter(connection.openRequestStream());
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Output stream writer sucessfully created.");
			}
		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Error while obtaining request stream.", e);
			}

			throw new ClientException("Error while obtaining request stream.",
					e);
		}

		Long id = null;

		// Any ClientException from here until the writer is closed reaches the catch below, which
		// closes the writer before it rethrows; unchecked exceptions, such as a header key that
		// fails its String cast, bypass it.
		try {
		// Serializing method.
		try {
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Serializing request beginning.");
			}

			// Method beginning.
			writer.beginObject();

			// Protocol version.
			writer.writeKey("jsonrpc");
			writer.writeString("2.0");

			if (AppConstants.DEBUG) {
				Log
						.d("Session_JSONRPCClient",
								"Serializing request begin sucessfully completed.");
			}
		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log
						.e("Session_JSONRPCClient",
								"Error while serializing bethod beginning.",
								e);
			}

			throw new ClientException(
					"Error while serializing bethod beginning.", e);
		}

		// Headers
		if (headers != null && headers.size() != 0) {
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient", "Reading headers.");
			}

			try {
				writer.writeKey("headers");
				writer.beginObject();
			} catch (RpcStreamException e) {
				if (AppConstants.DEBUG) {
					Log.e("Session_JSONRPCClient",
							"Error while serializing headers block.", e);
				}

				throw new ClientException(
						"Error while serializing headers block.", e);
			}

			for (Iterator iter = headers.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();

				String key = (String) entry.getKey();
				Object value = entry.getValue();

				if (AppConstants.DEBUG) {
					Log.d("Session_JSONRPCClient", "  Received a header: '"
							+ key + "' with value: '" + value + "'");
				}

				if (key == null) {
					throw new ClientException("Header with null key found.");
				}

				try {
					writer.writeKey(key);
					writer.writeValue(value);
				} catch (RpcStreamException e) {
					if (AppConstants.DEBUG) {
						Log.e("Session_JSONRPCClient",
								"Error while serializing header.", e);
					}

					throw new ClientException(
							"Error while serializing header.", e);
				}
			}

			try {
				writer.endObject();
			} catch (RpcStreamException e) {
				if (AppConstants.DEBUG) {
					Log.e("Session_JSONRPCClient",
							"Error while serializing headers end block.", e);
				}

				throw new ClientException(
						"Error while serializing headers end block.", e);
			}
		}

		try {
			// Method name.
			writer.writeKey("method");
			writer.writeString("setup");

			// Method parameters beginning.
			writer.writeKey("params");
		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.e("Session_JSONRPCClient",
						"Error while writing params key.", e);
			}

			throw new ClientException("Error while writing params key.", e);
		}

		try {
			writer.beginObject();
		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Error while writing param object beginning.", e);
			}

			throw new ClientException(
					"Error while writing param object beginning.", e);
		}

		try {

			// userKey parameter
			if (AppConstants.DEBUG) {
				Log
						.d("Session_JSONRPCClient",
								"Serializing primitive param type for key: 'userKey'.");
			}

			writer.writeKey("userKey");
			writer.writeValue(userKey);

		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Error while preparing request message.", e);
			}

			throw new ClientException("Error while preparing request message.",
					e);
		}

		try {

			// initData parameter
			if (AppConstants.DEBUG) {
				Log
						.d("Session_JSONRPCClient",
								"Serializing primitive param type for key: 'initData'.");
			}

			writer.writeKey("initData");
			writer.writeValue(initData);

		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Error while preparing request message.", e);
			}

			throw new ClientException("Error while preparing request message.",
					e);
		}

		try {
			writer.endObject();
		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Error while writing param object ending.", e);
			}

			throw new ClientException(
					"Error while writing param object ending.", e);
		}

		// Body ending.
		try {
			// The id is taken only after the params are written, so a call that fails earlier does
			// not advance the counter.
			id = nextRequestId();

			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient", "Serializing request ending.");
			}

			// ID ending.
			writer.writeKey("id");
			if (id != null) {
				writer.writeNumber(id.toString());
			}

			// Method ending.
			writer.endObject();

			if (AppConstants.DEBUG) {
				Log
						.d("Session_JSONRPCClient",
								"Serializing request ending sucessfully completed.");
			}

			// Closing the writer ends the request, and the response stream is opened only after
			// this.
			writer.close();
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Output stream sucessfully closed.");
			}

		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.e("Session_JSONRPCClient",
						"Error while serializing method ending.", e);
			}

			throw new ClientException(
					"Error while serializing method ending.", e);
		}
		} catch (ClientException e) {
			try {
				writer.close();
			} catch (Exception ignored) {
			}
			throw e;
		}

		try {
			// This step sits outside both close handlers, so a failure here is only wrapped; the
			// writer is already closed.
			reader = new JsonStreamReader(connection.openResponseStream());
		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.e("Session_JSONRPCClient",
						"Error while obtaining response stream.", e);
			}

			throw new ClientException("Error while obtaining response stream.",
					e);
		}

		try {
		// Parsing method.
		// Message beginning.
		try {
			if (AppConstants.DEBUG) {
				Log
						.d("Session_JSONRPCClient",
								"Parsing response beginning.");
			}

			reader.beginObject();

			// Protocol version.
			reader.readKey("jsonrpc");
			reader.readValueForKey("2.0");

			if (AppConstants.DEBUG) {
				Log
						.d("Session_JSONRPCClient",
								"Parsing response beginning sucessfully completed.");
			}
		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.e("Session_JSONRPCClient",
						"Error while parsing method response begining.", e);
			}

			throw new ClientException(
					"Error while parsing method response begining.", e);
		}

		// Error.
		try {
			// An error object must come directly after jsonrpc. Its keys are read in the order
			// code, message, id, and this branch always ends by throwing.
			if (reader.isNextKey("error")) {
				if (AppConstants.DEBUG) {
					Log.d("Session_JSONRPCClient",
							"Parsing response error message.");
				}

				String code = null;
				String message = null;

				try {
					reader.readKey("error");
					reader.beginObject();

					// Code.
					reader.readKey("code");
					code = reader.readNumberValue();

					// Message.
					reader.readKey("message");
					// A null message is consumed so the reader moves past it, and the exception is
					// then built with a null message.
					if (!reader.isNextNull()) {
						message = reader.readStringValue();
					} else {
						reader.readNullValue();
					}

					reader.skipValue();

					// Id.
					reader.readKey("id");
					if (!reader.isNextNull()) {
						reader.readNumberValue();
					}
					reader.skipValue();

					if (AppConstants.DEBUG) {
						Log.d("Session_JSONRPCClient",
								"The remote server returned an error.",
								new ClientException(
										Integer.valueOf(Integer.parseInt(code)),
										message));
					}

					// The code text is parsed into the exception's code, so "42" becomes 42; a
					// code that is not an int makes parseInt throw NumberFormatException, which
					// the generic catch below wraps.
					throw new ClientException(
							Integer.valueOf(Integer.parseInt(code)), message);

				} catch (RpcStreamException e) {
					if (AppConstants.DEBUG)
						Log
								.d("Session_JSONRPCClient",
										"Error while parsing received error messasge.",
										e);

					throw new ClientException(
							"Error while parsing received error messasge.", e);
				}
			}
		} catch (ClientException e) {
			// It is rethrown unchanged so the server's code and message are not wrapped by the
			// generic catch that follows.
			throw e;
		} catch (Exception e) {
			// isNextKey rethrows its RpcStreamException unchecked.
			if (AppConstants.DEBUG) {
				Log.e("Session_JSONRPCClient",
						"Error while parsing response message headers.", e);
			}

			throw new ClientException(
					"Error while parsing response message headers.", e);
		}

		// Headers.
		headers = new Hashtable();
		try {
			if (reader.isNextKey("headers")) {
				reader.readKey("headers");
				reader.beginObject();
				while (!(reader.isObjectEnd())) {
					String key = reader.readKeyName();
					// Reply header values are read as strings, whatever types were stored through
					// putValue before.
					String value = reader.readStringValue();
					headers.put(key, value);
				}
				reader.skipValue();
			}
		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.e("Session_JSONRPCClient",
						"Error while parsing response message headers.", e);
			}

			throw new ClientException(
					"Error while parsing response message headers.", e);
		}

		// Parsing result.
		// Return value
		SetupResult setupResult;

		try {

			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Parsing compound return type.");
			}

			reader.readKey("result");
			// Any failure here is wrapped again, including the ClientException for a missing
			// sessionID, so the caller sees it as the cause of "Error while parsing response
			// data.".
			setupResult = parseSetupResult();

			if (AppConstants.DEBUG) {
				Log
						.d("Session_JSONRPCClient",
								"Parsing of compound return type sucessfully completed.");
			}
		} catch (Throwable e) {
			if (AppConstants.DEBUG) {
				Log
						.e("Session_JSONRPCClient",
								"Error while parsing response data.", e);
			}

			throw new ClientException("Error while parsing response data.", e);
		}

		try {
			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient", "Parsing response ending.");
			}

			// Id.
			reader.readKey("id");
			// The reply id is read and discarded; it is not compared with the id that was sent.
			reader.readNumberValue();

			if (AppConstants.DEBUG) {
				Log
						.d(
								"Session_JSONRPCClient",
								"Parsing response beginning sucessfully completed.");
			}

			// Message ending.
			reader.close();

			if (AppConstants.DEBUG) {
				Log.d("Session_JSONRPCClient",
						"Input reader sucessfully closed.");
			}

		} catch (RpcStreamException e) {
			if (AppConstants.DEBUG) {
				Log.e("Session_JSONRPCClient",
						"Error while parsing method response ending.", e);
			}

			throw new ClientException(
					"Error while parsing method response ending.", e);
		}

		return setupResult;
		} catch (ClientException e) {
			// Closes the reader on any ClientException from the response phase before it rethrows;
			// a failure of close itself is ignored so the original error reaches the caller.
			try {
				reader.close();
			} catch (Exception ignored) {
			}
			throw e;
		}
	}

	/* KeyValueStore methods */

	@Override
	public Object getValue(String key) {
		// Reads from the same table that setup sends and refreshes; Hashtable throws
		// NullPointerException for a null key.
		return this.headers.get(key);
	}

	@Override
	public void putValue(String key, Object value) {
		// Stores a header for the next setup call; Hashtable rejects a null key or value with
		// NullPointerException, and the next reply's headers replace the whole table.
		this.headers.put(key, value);
	}

}
