/*
 * Sends one changeUserProps JSON-RPC 2.0 request and reads its reply over streams opened from the
 * connection object. changeUserProps notifies the listener, writes the envelope with any stored
 * headers and the two KeyValue lists, and then parses the response, replacing the stored headers
 * with those the server returned. getValue and putValue expose that same headers map, so values
 * put before a call are sent with it and values read after it come from the reply. Failures in
 * request and response handling reach the caller as ClientException through sneakyThrow, because
 * the interface method declares no checked exceptions.
 */
package hr.fenlevik.mobile.smap.services.msgs.client.android;

import android.content.Context;

import hr.telleza.android.auth.protocol.AuthProtocolHandler;
import hr.telleza.android.auth.protocol.ResultCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.json.JsonStreamReader;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.http.header.ConnectionHandler;
import hr.fenlevik.mobile.smap.http.header.Header;
import hr.fenlevik.mobile.smap.error.RpcStreamException;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.services.msgs.client.android.data.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Client proxy for the MSGS "changeUserProps" JSON-RPC method.
 */
public final class UserPropsClient implements UserPropsCallback {

    /**
     * JSON-RPC id counter. It starts at 0 and is advanced only through nextId.
     */
    private Long requestId;
    /**
     * Reader and writer for the current call are kept in fields so that the catch block in
     * changeUserProps can close whichever one was opened.
     */
    private JsonStreamReader responseReader;
    private JsonStreamWriter requestWriter;
    /**
     * Headers sent with the next request. After a reply without an error object, this map is
     * replaced by a new one, so headers put before a call are dropped even if reading fails later.
     */
    private HashMap headers;
    /**
     * Supplies the streams; each call opens one request stream and then one response stream.
     */
    private RpcConnection serializerFactory;
    private Header writerFactory;
    private ConnectionHandler readerFactory;
    /**
     * Optional; every use of it is guarded by a null check.
     */
    private AuthProtocolHandler listener;
    private Context context;
    
    public UserPropsClient(Context context, RpcConnection serializerFactory, AuthProtocolHandler listener) {
        this.requestId = 0L;
        this.headers = new HashMap();
        this.serializerFactory = serializerFactory;
        this.writerFactory = null;
        this.readerFactory = null;
        this.listener = listener;
        this.context = context;
    }
    
    /**
     * Returns the value before the increment, so the first call yields 0 and the next yields 1.
     * The method is synchronized so that concurrent calls on one client get distinct ids.
     */
    private synchronized Long nextId() {
        requestId += 1L;

        return requestId - 1L;
    }
    
    /**
     * Writes one pair as {"key":..,"value":..}. A null key or value closes the writer and throws a
     * ClientException, which aborts the request. A null list element fails on getKey with a
     * NullPointerException, and changeUserProps wraps that into a ClientException.
     */
    private void writeKeyValue(KeyValue keyValue) throws ClientException, RpcStreamException {

        requestWriter.beginObject();

        if (keyValue.getKey() != null) {

            requestWriter.writeKey("key");
            requestWriter.writeValue(keyValue.getKey());
        } else {

            // Close errors are swallowed so that the ClientException below is the one that
            // propagates.
            try {
                requestWriter.close();
            } catch (Exception ex) {

            }
            throw new ClientException("Missing required response data filed: key");
        }
        if (keyValue.getValue() != null) {

            requestWriter.writeKey("value");
            requestWriter.writeValue(keyValue.getValue());
        } else {

            try {
                requestWriter.close();
            } catch (Exception ex) {

            }
            throw new ClientException("Missing required response data filed: value");
        }

        requestWriter.endObject();
    }
    
    @Override
    public final Object getValue(String key) {
        return headers.get(key);
    }

    @Override
    public final void putValue(String key, Object value) {
        headers.put(key, value);
    }

    @Override
    public final void changeUserProps(ArrayList addUpd, ArrayList del) {

        // The outer catch passes any throwable through sneakyThrow with its type unchanged.
        try {

            try {

                // startTask and then processChallenge run before any stream is opened.
                if (listener != null) {

                    listener.startTask(this, "changeUserProps");
                }

                if (listener != null) {

                    listener.processChallenge(this, "changeUserProps");
                }

                // Each call builds a new writer over a freshly opened request stream.
                requestWriter = new JsonStreamWriter(context, serializerFactory.openRequestStream());

                requestWriter.beginObject();

                requestWriter.writeKey("jsonrpc");
                requestWriter.writeString("2.0");

                // The headers object is left out entirely when the map is empty.
                if (headers != null && headers.size() != 0) {

                    requestWriter.writeKey("headers");
                    requestWriter.beginObject();

                    for (Object __entry: headers.entrySet()) {

                        Map.Entry entry = (Map.Entry) __entry;
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();

                        if (key != null) {

                            requestWriter.writeKey(key);
                            requestWriter.writeValue(value);
                        } else {

                            // This ClientException is caught by the handler below, which reports
                            // it to the listener and rethrows it unwrapped.
                            throw new ClientException("Header with null key found.");
                        }
                    }

                    requestWriter.endObject();
                }

                requestWriter.writeKey("method");
                requestWriter.writeString("changeUserProps");

                requestWriter.writeKey("params");
                requestWriter.beginObject();

                // A null list leaves its key out of params, while an empty list is written as [].
                if (addUpd != null) {

                    requestWriter.writeKey("addUpd");
                    
                    requestWriter.beginArray();
                    for (int      i = 0; i < addUpd.size(); i += 1) {

                        KeyValue   keyValue = (KeyValue) addUpd.get(i);

                        writeKeyValue(keyValue);
                    }
                    requestWriter.endArray();
                }

                if (del != null) {

                    requestWriter.writeKey("del");
                    
                    requestWriter.beginArray();
                    for (int      i = 0; i < del.size(); i += 1) {

                        KeyValue   keyValue = (KeyValue) del.get(i);

                        writeKeyValue(keyValue);
                    }
                    requestWriter.endArray();
                }

                requestWriter.endObject();

                // The id is taken only after params are written, so a failure while writing the
                // lists does not use up an id.
                Long id = nextId();

                requestWriter.writeKey("id");
                if (id != null) {

                    requestWriter.writeNumber(id.toString());
                }

                // The writer is closed before the response stream is opened, which ends the
                // request.
                requestWriter.endObject();
                requestWriter.close();

                responseReader = new JsonStreamReader(context, serializerFactory.openResponseStream());

                responseReader.beginObject();

                responseReader.readKey("jsonrpc");
                responseReader.readValueForKey("2.0");

                // A reply that carries an error object ends the call, and its code and message
                // become the ClientException.
                if (responseReader.isNextKey("error")) {

                    try {

                        responseReader.readKey("error");
                        responseReader.beginObject();

                        Integer code = null;
                        String errorMsg = null;

                        responseReader.readKey("code");
                        code = (Integer) responseReader.readValue(Integer.class);

                        responseReader.readKey("message");
                        // The message may be JSON null, in which case errorMsg stays null.
                        if (!responseReader.isNextNull()) {

                            errorMsg = responseReader.readStringValue();
                        } else {

                            responseReader.readNullValue();
                        }
                        responseReader.skipValue();

                        responseReader.readKey("id");
                        if (!responseReader.isNextNull()) {

                            responseReader.readNumberValue();
                        }
                        responseReader.skipValue();

                        try {
                            responseReader.close();
                        } catch (Exception ex) {

                        }
                        // Only RpcStreamException is caught just below, so this ClientException
                        // goes to the outer handler as is and can trigger the session reset there.
                        throw new ClientException(code, errorMsg);
                    } catch (RpcStreamException ex) {

                        try {
                            responseReader.close();
                        } catch (Exception ex1) {

                        }
                        // A stream error while reading the error object becomes a ClientException
                        // that keeps the stream error as its cause.
                        throw new ClientException("Error while parsing received error messasge.", ex);
                    }
                }

                headers = new HashMap();
                if (responseReader.isNextKey("headers")) {

                    responseReader.readKey("headers");
                    responseReader.beginObject();

                    // Header values are read as strings until the object ends.
                    while (!responseReader.isObjectEnd()) {

                        String key;
                        String value;

                        key = responseReader.readKeyName();
                        value = responseReader.readStringValue();

                        headers.put(key, value);
                    }

                    responseReader.skipValue();
                }
                // The result must be JSON null; nothing is returned to the caller.
                responseReader.readKey("result");
                responseReader.readNullValue();

                responseReader.readKey("id");
                responseReader.readNumberValue();

                responseReader.close();

                // On success the listener receives failTask with a null exception.
                if (listener != null) {

                    listener.failTask(this, "changeUserProps", null);
                }
            } catch (Exception ex) {

                if (listener != null) {

                    // The listener sees the original exception before any wrapping.
                    listener.failTask(this, "changeUserProps", ex);
                }

                try {
                    // responseReader may still be null or left over from an earlier call; any
                    // close error is ignored.
                    responseReader.close();
                } catch (Exception e) {

                    //Silently ignored
                }

                // Failures other than ClientException, such as stream, cast or null errors, are
                // wrapped with the prefix "Unable to execute method: ".
                if (!(ex instanceof ClientException)) {

                    try {
                        requestWriter.close();
                    } catch (Exception e) {

                        //Silently ignored
                    }

                    throw new ClientException("Unable to execute method: " + ex.getMessage(), ex);
                } else {

                    ClientException cex = (ClientException) ex;

                    // Result code CODE_100102 makes the listener reset its session before the
                    // exception is rethrown.
                    if (cex.getErrorCode() != null && cex.getErrorCode().equals(ResultCodes.CODE_100102)) {

                        if (listener != null) {

                            listener.resetSession(this, "changeUserProps");
                        }
                    }

                    throw cex;
                }
            }
        } catch (Throwable t) {

            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions that the interface method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the throwable is thrown with its real type
        // while the signature lets callers throw it undeclared; nothing is ever returned.
        throw (T) thrown;
    }
}
