/*
 * Client for the mcash service that sends each call as a JSON-RPC 2.0 request over the given
 * RpcConnection and decodes the reply. Every public call takes the same path: notify the listener,
 * open a request stream, then write the version, any stored headers, the method, the params and
 * the id, which closes the request. It then opens the response stream, reads the version, turns an
 * error member into a thrown ClientException, replaces the stored headers with the response's, and
 * reads the result and the id. The header map, the reader, the writer and the request counter are
 * shared by all calls on one instance.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android;

import android.content.Context;

import hr.telleza.android.auth.protocol.AuthProtocolHandler;
import hr.telleza.android.auth.protocol.ResultCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.error.RpcStreamException;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.http.header.ConnectionHandler;
import hr.fenlevik.mobile.smap.http.header.Header;
import hr.fenlevik.mobile.smap.json.JsonStreamReader;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.services.mcash.client.android.data.CAInfo;
import hr.fenlevik.mobile.smap.services.mcash.client.android.data.ResultHolderMcash;

import java.util.HashMap;
import java.util.Iterator;

public final class McashServiceImpl implements McashService
{
    /**
     * Holds the id the next request will carry, starting at 0; nextRequestId advances it even when
     * the call later fails.
     */
    private Long requestId = new Long(0);
    private Context context = null;
    /**
     * The reader and writer are replaced at the start of each call and shared by every call, so
     * calls on one instance must not overlap. The catch blocks close whatever these fields hold,
     * which may be a stream left from an earlier call.
     */
    private JsonStreamReader reader = null;
    private JsonStreamWriter writer = null;
    private RpcConnection connection = null;
    private ConnectionHandler resultHandler = null;
    private Header errorHandler = null;
    /**
     * Values stored through putValue are sent as the request's headers object by the next call.
     * After a reply without an error, the map is replaced by the headers the server returned, so
     * those are sent back on the following call.
     */
    private HashMap headers = new HashMap();
    /**
     * May be null; every use checks for that first.
     */
    private AuthProtocolHandler listener;

    /**
     * The context is handed to every stream reader and writer, and the connection supplies a new
     * request and response stream for each call.
     */
    public McashServiceImpl(Context context, RpcConnection connection, AuthProtocolHandler listener)
    {
        this.connection = connection;
        this.errorHandler = null;
        this.resultHandler = null;
        this.listener = listener;

        this.context = context;
    }

    /**
     * Writes the id of the current request
     */
    private void writeId(Long id) throws RpcStreamException {
        writer.writeKey("id");
        // With a null id only the key is written.
        if (id != null)
            writer.writeNumber(id.toString());
        // Ends the top-level request object and closes the writer, so the id must be the last
        // member written and nothing may be written after it.
        writer.endObject();

        writer.close();
    }

    /**
     * Reads the JsonRpc version from the stream
     */
    private void readJsonRpcVersion() throws RpcStreamException {
        // Opens the response object and expects its first member to be jsonrpc, passing the
        // expected value 2.0.
        reader.beginObject();
        reader.readKey("jsonrpc");
        reader.readValueForKey("2.0");
    }

    /**
     * Reads the id from the result stream
     */
    private void readId() throws RpcStreamException {
        reader.readKey("id");
        // The id is consumed without being compared to the id that was sent, and closing the
        // reader ends the exchange.
        reader.readNumberValue();
        reader.close();
    }

    /**
     * Reads the error from the result stream
     */
    private void readErrorResponse() throws ClientException
    {
        // Always ends by throwing: either a ClientException carrying the server's code and
        // message, or, if the error object cannot be parsed, one that wraps the stream exception.
        // Callers therefore never continue past it.
        String message = null;
        try {
            reader.readKey("error");
            reader.beginObject();

            reader.readKey("code");
            Integer code = (Integer) reader.readValue(Integer.class);

            reader.readKey("message");
            // A null message is consumed, and message stays null in the thrown exception.
            if (!reader.isNextNull())
                message = (String) reader.readStringValue();
            else
                reader.readNullValue();

            reader.skipValue();

            reader.readKey("id");
            // The response id may be null; it is only read to move through the stream and is never
            // checked.
            if (!reader.isNextNull())
                reader.readNumberValue();

            reader.skipValue();

            // The reader is closed before the throw, and a failure while closing is ignored so
            // that it cannot replace the server's error.
            try {
                reader.close();
            } catch (Exception e) {
            }
            throw new ClientException(code, message);

        } catch (RpcStreamException e) {
            try {
                reader.close();
            } catch (Exception ee) {
            }
            throw new ClientException("Error while parsing received error messasge.", e);
        }
    }

    /**
     * Writes the start of the JsonRpc request, i.e. "jsonrpc": "2.0".
     */
    private void writeJsonRpcHeader(String methodName) throws RpcStreamException
    {
        // Only opens the request object and writes the version; the caller writes the method
        // member after any headers.
        writer.beginObject();
        writer.writeKey("jsonrpc");
        writer.writeString("2.0");
    }

    private synchronized Long nextRequestId() {
        // Stores the incremented counter and returns the value it had before. With requestId 0,
        // the call sets it to 1 and returns 1 - 1 = 0, so ids run 0, 1, 2 in call order. Being
        // synchronized keeps two callers from getting the same id.
        return Long.valueOf(requestId = Long.valueOf(requestId.longValue() + 1L))
                .longValue()
                - 1L;
    }

    private ResultHolderMcash parseAuthenticationCode() throws ClientException, RpcStreamException {
        String name = null;
        ResultHolderMcash result = new ResultHolderMcash();

        // The fields must arrive in this order, mac_value then valid_to, because isNextKey only
        // looks at the next key. A missing field or a value of the wrong type closes the reader
        // and throws ClientException.
        reader.beginObject();

        // parsing mac_value
        name = "mac_value";
        if (!reader.isNextKey(name)) {
            try {
                reader.close();
            } catch (Exception e) {
            }
            throw new ClientException("Missing required response data filed: " + name);
        }
        reader.readKey(name);
        // Asks for a Long; any other result, including null, fails the instanceof check and is
        // rejected.
        Object o = reader.readValue(Long.class);
        if (o instanceof Long) {
            result.setMacValue((Long) o);
        } else {
            try {
                reader.close();
            } catch (Exception e) {
            }
            throw new ClientException("Received an invalid type while parsing parameter: " + name);
        }

        // parsing valid_to
        name = "valid_to";
        if (!reader.isNextKey(name)) {
            try {
                reader.close();
            } catch (Exception e) {
            }
            throw new ClientException("Missing required response data filed: " + name);
        }
        reader.readKey(name);
        o = reader.readValue(String.class);
        if (o instanceof String) {
            result.setValidTo((String) o);
        } else {
            try {
                reader.close();
            } catch (Exception e) {
            }
            throw new ClientException("Received an invalid type while parsing parameter: " + name);
        }

        // Moves the reader past the rest of the result object, so the caller's readId finds the id
        // key next.
        reader.skipValue();

        return result;
    }

    private CAInfo parseCaInfo() throws ClientException, RpcStreamException {
        String name = null;
        CAInfo result = new CAInfo();

        // hasCA is required and must be a Boolean; message is optional but, when present, must
        // come right after hasCA and be a String.
        reader.beginObject();

        // parsing hasCA
        name = "hasCA";
        if (!reader.isNextKey(name)) {
            try {
                reader.close();
            } catch (Exception e) {
            }
            throw new ClientException("Missing required response data filed: " + name);
        }
        reader.readKey(name);
        Object o = reader.readValue(Boolean.class);
        if (o instanceof Boolean) {
            result.setHasCA((Boolean) o);
        } else {
            try {
                reader.close();
            } catch (Exception e) {
            }
            throw new ClientException("Received an invalid type while parsing parameter: " + name);
        }

        // parsing message
        name = "message";
        // Without a message key the message is simply left unset on the returned CAInfo.
        if (reader.isNextKey(name)) {
            reader.readKey(name);
            o = reader.readValue(String.class);
            if (o instanceof String) {
                result.setMessage((String) o);
            } else {
                try {
                    reader.close();
                } catch (Exception e) {
                }
                throw new ClientException("Received an invalid type while parsing parameter: " + name);
            }
        }

        // Moves the reader past the rest of the result object, ready for readId.
        reader.skipValue();

        return result;
    }

    @Override
    public final ResultHolderMcash generateTransactionAuthenticationCode() throws ClientException
    {
        try {
            // set status to started
            if (listener != null)
                listener.startTask(this, "generateTransactionAuthenticationCodeTN");
            // Of all the calls, only this one runs processChallenge, after startTask and before
            // any request bytes are written.
            if (listener != null)
                listener.processChallenge(this, "generateTransactionAuthenticationCodeTN");

            // write JSON-RPC request
            writer = new JsonStreamWriter(this.context, connection.openRequestStream());
            writeJsonRpcHeader("generateTransactionAuthenticationCodeTN");
            // Headers are written only when the map is non-empty. A null key aborts the call with
            // ClientException after part of the request has already been written.
            if (headers != null && headers.size() != 0) {
                writer.writeKey("headers");
                writer.beginObject();

                for (Iterator iterator = headers.entrySet().iterator(); iterator.hasNext();) {
                    java.util.Map.Entry value = (java.util.Map.Entry) iterator.next();
                    String name = (String) value.getKey();
                    Object obj = value.getValue();

                    if (name == null)
                        throw new ClientException("Header with null key found.");
                    writer.writeKey(name);
                    writer.writeValue(obj);
                }

                writer.endObject();
            }
            writer.writeKey("method");
            writer.writeString("generateTransactionAuthenticationCodeTN");
            writer.writeKey("params");
            // This call takes no arguments, so params is sent as JSON null.
            writer.writeNull();

            // The id goes last because writeId ends and closes the request; the response stream is
            // opened only after that.
            writeId(nextRequestId());

            // read JSON-RPC response
            reader = new JsonStreamReader(this.context, connection.openResponseStream());
            readJsonRpcVersion();

            // readErrorResponse always throws, so an error reply leaves here with the header map
            // untouched and skips the result parsing below.
            if (reader.isNextKey("error"))
                readErrorResponse();

            // The outgoing headers are dropped. The map now holds only what the server sent back,
            // all read as strings, and this is what the next call will send.
            headers = new HashMap();
            if (reader.isNextKey("headers")) {
                reader.readKey("headers");
                reader.beginObject();
                while (!reader.isObjectEnd()) {
                    String key = (String) reader.readKeyName();
                    String value = (String) reader.readStringValue();
                    headers.put(key, value);
                }
                reader.skipValue();
            }
            // The result key is required; parseAuthenticationCode then reads its object value.
            reader.readKey("result");

            ResultHolderMcash result = parseAuthenticationCode();

            readId();

            // Success is reported through failTask with a null exception; this is the only
            // listener call on the success path.
            if (listener != null)
                listener.failTask(this, "generateTransactionAuthenticationCodeTN", null);

            return result;
        } catch (Exception e) {
            // Every failure reaches this block, including a server error reply, a stream failure
            // or a header with a null key. It reports the exception to the listener and then
            // closes both streams.
            if (listener != null)
                listener.failTask(this, "generateTransactionAuthenticationCodeTN", e);

            // Either stream may be null, already closed or left from an earlier call, so any
            // exception from closing is ignored.
            try {
                writer.close();
            } catch (Exception ee) {
            }
            try {
                reader.close();
            } catch (Exception ee) {
            }

            // Anything other than ClientException, such as a stream or cast failure, is wrapped
            // with its message, so callers only ever see ClientException.
            if (!(e instanceof ClientException)) {
                throw new ClientException("Unable to execute method: " + e.getMessage(), e);
            }

            ClientException ce = (ClientException) e;
            // When the error code equals ResultCodes.CODE_100102, the listener is asked to reset
            // the session before the exception is rethrown. Exceptions wrapped above are thrown
            // before this check and never reach it.
            if (ce.getErrorCode() != null && ce.getErrorCode().equals(ResultCodes.CODE_100102)
                    && listener != null) {
                listener.resetSession(this, "generateTransactionAuthenticationCodeTN");
            }
            throw ce;
        }
    }

    /**
     * Reads from the same map that is sent as request headers, so after a successful call it
     * returns values from that response's headers.
     */
    @Override
    public final Object getValue(String key) {
        return headers.get(key);
    }

    /**
     * Adds a header for the next call; it is replaced once that call gets a reply without an
     * error, and it stays if the call fails earlier.
     */
    @Override
    public final void putValue(String key, Object value) {
        headers.put(key, value);
    }

    /**
     * Follows the same request and response flow as generateTransactionAuthenticationCode, but
     * without processChallenge and with null params; the result is a bare Boolean.
     */
    @Override
    public final Boolean isIpsActive() throws ClientException
    {
        try {
            // set status to started
            if (listener != null)
                listener.startTask(this, "isIPSActive");

            // write JSON-RPC request
            writer = new JsonStreamWriter(this.context, connection.openRequestStream());
            writeJsonRpcHeader("isIPSActive");
            if (headers != null && headers.size() != 0) {
                writer.writeKey("headers");
                writer.beginObject();

                for (Iterator iterator = headers.entrySet().iterator(); iterator.hasNext();) {
                    java.util.Map.Entry value = (java.util.Map.Entry) iterator.next();
                    String name = (String) value.getKey();
                    Object obj = value.getValue();

                    if (name == null)
                        throw new ClientException("Header with null key found.");
                    writer.writeKey(name);
                    writer.writeValue(obj);
                }

                writer.endObject();
            }
            writer.writeKey("method");
            writer.writeString("isIPSActive");
            writer.writeKey("params");
            writer.writeNull();

            writeId(nextRequestId());

            // read JSON-RPC response
            reader = new JsonStreamReader(this.context, connection.openResponseStream());
            readJsonRpcVersion();

            if (reader.isNextKey("error"))
                readErrorResponse();

            headers = new HashMap();
            if (reader.isNextKey("headers")) {
                reader.readKey("headers");
                reader.beginObject();
                while (!reader.isObjectEnd()) {
                    String key = (String) reader.readKeyName();
                    String value = (String) reader.readStringValue();
                    headers.put(key, value);
                }
                reader.skipValue();
            }
            reader.readKey("result");
            // A value that is not a Boolean fails this cast with ClassCastException, which the
            // catch block wraps in ClientException.
            Boolean result = (Boolean) reader.readValue(Boolean.class);

            readId();

            // Success is signalled with failTask and a null exception, as in the other calls.
            if (listener != null)
                listener.failTask(this, "isIPSActive", null);

            return result;
        } catch (Exception e) {
            if (listener != null)
                listener.failTask(this, "isIPSActive", e);

            try {
                writer.close();
            } catch (Exception ee) {
            }
            try {
                reader.close();
            } catch (Exception ee) {
            }

            // Non-client failures are wrapped, so the reset check below only sees server or
            // protocol errors raised as ClientException.
            if (!(e instanceof ClientException)) {
                throw new ClientException("Unable to execute method: " + e.getMessage(), e);
            }

            ClientException ce = (ClientException) e;
            if (ce.getErrorCode() != null && ce.getErrorCode().equals(ResultCodes.CODE_100102)
                    && listener != null) {
                listener.resetSession(this, "isIPSActive");
            }
            throw ce;
        }
    }

    /**
     * Sends customerId as the only member of a params object; a null customerId is passed to
     * writeValue as it is.
     */
    @Override
    public final Boolean isNonResident(String customerId) throws ClientException
    {
        try {
            // set status to started
            if (listener != null)
                listener.startTask(this, "isNonResident");

            // write JSON-RPC request
            writer = new JsonStreamWriter(this.context, connection.openRequestStream());
            writeJsonRpcHeader("isNonResident");
            if (headers != null && headers.size() != 0) {
                writer.writeKey("headers");
                writer.beginObject();

                for (Iterator iterator = headers.entrySet().iterator(); iterator.hasNext();) {
                    java.util.Map.Entry value = (java.util.Map.Entry) iterator.next();
                    String name = (String) value.getKey();
                    Object obj = value.getValue();

                    if (name == null)
                        throw new ClientException("Header with null key found.");
                    writer.writeKey(name);
                    writer.writeValue(obj);
                }

                writer.endObject();
            }
            writer.writeKey("method");
            writer.writeString("isNonResident");
            writer.writeKey("params");
            // Unlike the calls without arguments, params here is an object, closed by endObject
            // before the id is written.
            writer.beginObject();
            {
                writer.writeKey("customerId");
                writer.writeValue((Object) customerId);
            }
            writer.endObject();

            writeId(nextRequestId());

            // read JSON-RPC response
            reader = new JsonStreamReader(this.context, connection.openResponseStream());
            readJsonRpcVersion();

            if (reader.isNextKey("error"))
                readErrorResponse();

            headers = new HashMap();
            if (reader.isNextKey("headers")) {
                reader.readKey("headers");
                reader.beginObject();
                while (!reader.isObjectEnd()) {
                    String key = (String) reader.readKeyName();
                    String value = (String) reader.readStringValue();
                    headers.put(key, value);
                }
                reader.skipValue();
            }
            reader.readKey("result");
            // The same Boolean cast rule applies: any other value type ends in a wrapped
            // ClassCastException.
            Boolean result = (Boolean) reader.readValue(Boolean.class);

            readId();

            if (listener != null)
                listener.failTask(this, "isNonResident", null);

            return result;
        } catch (Exception e) {
            if (listener != null)
                listener.failTask(this, "isNonResident", e);

            try {
                writer.close();
            } catch (Exception ee) {
            }
            try {
                reader.close();
            } catch (Exception ee) {
            }

            if (!(e instanceof ClientException)) {
                throw new ClientException("Unable to execute method: " + e.getMessage(), e);
            }

            ClientException ce = (ClientException) e;
            // Only this error code triggers resetSession, and only when a listener is set.
            if (ce.getErrorCode() != null && ce.getErrorCode().equals(ResultCodes.CODE_100102)
                    && listener != null) {
                listener.resetSession(this, "isNonResident");
            }
            throw ce;
        }
    }

    /**
     * Follows the same flow as isNonResident, but the single params member is named username.
     */
    @Override
    public final Boolean isMcashUserActive(String username) throws ClientException
    {
        try {
            // set status to started
            if (listener != null)
                listener.startTask(this, "isMcashUserActive");

            // write JSON-RPC request
            writer = new JsonStreamWriter(this.context, connection.openRequestStream());
            writeJsonRpcHeader("isMcashUserActive");
            if (headers != null && headers.size() != 0) {
                writer.writeKey("headers");
                writer.beginObject();

                for (Iterator iterator = headers.entrySet().iterator(); iterator.hasNext();) {
                    java.util.Map.Entry value = (java.util.Map.Entry) iterator.next();
                    String name = (String) value.getKey();
                    Object obj = value.getValue();

                    if (name == null)
                        throw new ClientException("Header with null key found.");
                    writer.writeKey(name);
                    writer.writeValue(obj);
                }

                writer.endObject();
            }
            writer.writeKey("method");
            writer.writeString("isMcashUserActive");
            writer.writeKey("params");
            // params holds exactly one member, username, passed as written, including null.
            writer.beginObject();
            {
                writer.writeKey("username");
                writer.writeValue((Object) username);
            }
            writer.endObject();

            writeId(nextRequestId());

            // read JSON-RPC response
            reader = new JsonStreamReader(this.context, connection.openResponseStream());
            readJsonRpcVersion();

            if (reader.isNextKey("error"))
                readErrorResponse();

            headers = new HashMap();
            if (reader.isNextKey("headers")) {
                reader.readKey("headers");
                reader.beginObject();
                while (!reader.isObjectEnd()) {
                    String key = (String) reader.readKeyName();
                    String value = (String) reader.readStringValue();
                    headers.put(key, value);
                }
                reader.skipValue();
            }
            reader.readKey("result");
            // Only a Boolean result passes the cast; anything else fails and is wrapped by the
            // catch block.
            Boolean result = (Boolean) reader.readValue(Boolean.class);

            readId();

            if (listener != null)
                listener.failTask(this, "isMcashUserActive", null);

            return result;
        } catch (Exception e) {
            if (listener != null)
                listener.failTask(this, "isMcashUserActive", e);

            try {
                writer.close();
            } catch (Exception ee) {
            }
            try {
                reader.close();
            } catch (Exception ee) {
            }

            if (!(e instanceof ClientException)) {
                throw new ClientException("Unable to execute method: " + e.getMessage(), e);
            }

            ClientException ce = (ClientException) e;
            // Only this error code triggers resetSession, and only when a listener is set.
            if (ce.getErrorCode() != null && ce.getErrorCode().equals(ResultCodes.CODE_100102)
                    && listener != null) {
                listener.resetSession(this, "isMcashUserActive");
            }
            throw ce;
        }
    }

    /**
     * Sends customerId like isNonResident but decodes an object result through parseCaInfo instead
     * of a Boolean.
     */
    @Override
    public final CAInfo isUserCaActive(String customerId) throws ClientException
    {
        try {
            // set status to started
            if (listener != null)
                listener.startTask(this, "isUserCaActive");

            // write JSON-RPC request
            writer = new JsonStreamWriter(this.context, connection.openRequestStream());
            writeJsonRpcHeader("isUserCaActive");
            if (headers != null && headers.size() != 0) {
                writer.writeKey("headers");
                writer.beginObject();

                for (Iterator iterator = headers.entrySet().iterator(); iterator.hasNext();) {
                    java.util.Map.Entry value = (java.util.Map.Entry) iterator.next();
                    String name = (String) value.getKey();
                    Object obj = value.getValue();

                    if (name == null)
                        throw new ClientException("Header with null key found.");
                    writer.writeKey(name);
                    writer.writeValue(obj);
                }

                writer.endObject();
            }
            writer.writeKey("method");
            writer.writeString("isUserCaActive");
            writer.writeKey("params");
            writer.beginObject();
            {
                writer.writeKey("customerId");
                writer.writeValue((Object) customerId);
            }
            writer.endObject();

            writeId(nextRequestId());

            // read JSON-RPC response
            reader = new JsonStreamReader(this.context, connection.openResponseStream());
            readJsonRpcVersion();

            if (reader.isNextKey("error"))
                readErrorResponse();

            headers = new HashMap();
            if (reader.isNextKey("headers")) {
                reader.readKey("headers");
                reader.beginObject();
                while (!reader.isObjectEnd()) {
                    String key = (String) reader.readKeyName();
                    String value = (String) reader.readStringValue();
                    headers.put(key, value);
                }
                reader.skipValue();
            }
            reader.readKey("result");

            // parseCaInfo requires hasCA, accepts an optional message and leaves the reader ready
            // for readId.
            CAInfo result = parseCaInfo();

            readId();

            if (listener != null)
                listener.failTask(this, "isUserCaActive", null);

            return result;
        } catch (Exception e) {
            if (listener != null)
                listener.failTask(this, "isUserCaActive", e);

            try {
                writer.close();
            } catch (Exception ee) {
            }
            try {
                reader.close();
            } catch (Exception ee) {
            }

            if (!(e instanceof ClientException)) {
                throw new ClientException("Unable to execute method: " + e.getMessage(), e);
            }

            ClientException ce = (ClientException) e;
            // As in every call, only this error code triggers resetSession, and only when a
            // listener is set.
            if (ce.getErrorCode() != null && ce.getErrorCode().equals(ResultCodes.CODE_100102)
                    && listener != null) {
                listener.resetSession(this, "isUserCaActive");
            }
            throw ce;
        }
    }

}
