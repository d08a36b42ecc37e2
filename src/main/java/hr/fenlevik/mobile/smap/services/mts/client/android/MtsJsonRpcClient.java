/*
 * Sends JSON-RPC 2.0 calls over an RpcConnection, one request and one response per public remote
 * method. Each method opens the request stream and writes an object with jsonrpc, an optional
 * headers object, method, params and id, then closes it. It then opens the response stream and
 * reads the reply's keys in the same fixed order. The headers map is state shared across calls:
 * putValue fills it, each request sends it, and each response replaces it with the headers the
 * server returned, which getValue then reads. A reply with an error key becomes a ClientException
 * through readError, other failures are wrapped in one, and both paths close the streams before
 * rethrowing.
 */
package hr.fenlevik.mobile.smap.services.mts.client.android;

import android.content.Context;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.auth.protocol.AuthProtocolHandler;
import hr.telleza.android.auth.protocol.ResultCodes;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.json.JsonStreamReader;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.error.RpcStreamException;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.services.mts.client.android.data.TokenDataItem;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The JsonRpc MTS client implementation.
 * 
 * This client is NOT thread-safe! It must not be accessed from multiple threads at the same
 * time.
 */
public final class MtsJsonRpcClient implements MtsService
{
    /**
     * Passed to every JsonStreamWriter and JsonStreamReader created for a call.
     */
    private Context context;
    /** The ID that will be used for the next request. */
    private Long requestId = 0l;

    /** Notified at the start and at the end of each remote call. */
    private AuthProtocolHandler listener;

    /**
     * Source of a fresh request stream and response stream for each call; the request stream is
     * opened first, and the response stream only after the request object has been written and its
     * writer closed.
     */
    private RpcConnection connection;
    /**
     * Replaced by each call that reaches the response stage; the catch blocks and closeStreams
     * close whatever reader is stored here at that moment.
     */
    private JsonStreamReader reader;
    /**
     * Replaced at the start of each call; writeRequestBegin, writeRequestEnd and the header loop
     * all write through this field, so it must be set before any of them runs.
     */
    private JsonStreamWriter writer;

    /** Will be sent as "headers" parameter within JSON-RPC request. */
    private HashMap headers = new HashMap();

    /**
     * Constructs new MTS JsonRpc client.
     * 
     * @param context  the context to be used
     * @param connection  the connection to be used
     */
    public MtsJsonRpcClient(Context context, RpcConnection connection)
    {
        this.connection = connection;
        this.context = context;
    }

    /**
     * Opens the top-level request object and writes its jsonrpc member; the object is left open so
     * the caller can append headers, method and params before writeRequestEnd closes it.
     */
    private void writeRequestBegin(String methodName) throws RpcStreamException
    {
        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Serializing request beginning.");

        writer.beginObject();
        writer.writeKey("jsonrpc"); writer.writeString("2.0");

        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Serializing request begin sucessfully completed.");
    }

    /**
     * Writes the id member, closes the request object and then closes the writer, which finishes
     * the request; callers pass the value from nextRequestId, so each request gets the next number
     * in sequence.
     */
    private void writeRequestEnd(Long requestId) throws RpcStreamException
    {
        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Serializing request ending.");

        writer.writeKey("id");

        if (requestId != null) { writer.writeNumber(requestId.toString()); }

        writer.endObject();

        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Serializing request ending sucessfully completed.");
        // Closing must come after endObject, since nothing more can be written once the writer is
        // closed.
        writer.close();
        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Output stream sucessfully closed.");
    }

    /**
     * Consumes the opening of the response object and its jsonrpc member; keys are read in a fixed
     * order, so the server must put jsonrpc first.
     */
    private void readResponseBegin() throws RpcStreamException
    {
        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Parsing response beginning.");

        reader.beginObject();
        reader.readKey("jsonrpc"); reader.readValueForKey("2.0");

        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Parsing response beginning sucessfully completed.");
    }

    /**
     * Called after the result has been read; it consumes the id member and closes the reader.
     */
    private void readResponseEnd() throws RpcStreamException
    {
        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Parsing response ending.");

        reader.readKey("id");

        // The response id is skipped, not compared with the id sent in the request.
        reader.skipValue();
        
        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Parsing response beginning sucessfully completed.");

        reader.close();
        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Input reader sucessfully closed.");
    }

    /**
     * Parses the error member of a response and never returns normally. It throws a
     * ClientException with the server's code and message, or, when the error object itself cannot
     * be parsed, one wrapping the RpcStreamException. Callers invoke it right after
     * readResponseBegin, once isNextKey("error") is true.
     */
    private void readError() throws ClientException
    {
        if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Parsing response error message.");

        Integer errorCode = null;
        String errorMessage = null;

        try
        {
            reader.readKey("error");

            reader.beginObject();

            // The code is read as an Integer; the message may be JSON null, in which case
            // errorMessage stays null and the exception is built with a null message.
            reader.readKey("code"); errorCode = (Integer)reader.readValue(Integer.class);
            reader.readKey("message");
            if (!reader.isNextNull()) {
                errorMessage = reader.readStringValue();
            } else {
                reader.readNullValue();
            }

            reader.skipValue(); // end of error object

            // The rest of the response is consumed before the reader is closed.
            reader.readKey("id");
            if (!reader.isNextNull())
            {
                reader.skipValue();
            }
            
            reader.skipValue(); // end of response object

            // The exception built here is only attached to the debug log; the one thrown below is
            // a separate instance with the same code and message.
            if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "The remote server returned an error.", new ClientException(errorCode, errorMessage)); 

            // Close failures are swallowed so that the server's error, not a close error, is what
            // reaches the caller.
            try {
                reader.close();
            }
            catch (Exception e) {
                // closing errors are ignored
            }

            throw new ClientException(errorCode, errorMessage);
        }
        catch (RpcStreamException ex)
        {
            if (AppConstants.DEBUG) Log.d("MTS_JSONRPCClient", "Error while parsing received error messasge.", ex);

            try {
                reader.close();
            }
            catch (Exception e) {
                // closing errors are ignored
            }

            // Any code or message already parsed is not passed on; this exception carries only the
            // fixed message and the stream exception as cause.
            throw new ClientException("Error while parsing received error messasge.", ex);
        }
    }

    /** Synchronized method that increases request ID and returns previous ID */
    private synchronized Long nextRequestId()
    {
        // Increments under the object lock and returns the old value: with requestId at 0 the
        // field becomes 1 and 0 is returned, so requests are numbered 0, 1, 2 and so on. Only the
        // counter is guarded; the rest of the client still must not be shared between threads.
        return (requestId = requestId + 1l) - 1l;
    }

    /** Closes the current writer and reader, ignoring closing errors. */
    private void closeStreams()
    {
        // Each close has its own try, so a failure closing the writer does not stop the reader
        // from being closed.
        try {
            writer.close();
        }
        catch (Exception e) {
            // closing errors are ignored
        }
        try {
            reader.close();
        }
        catch (Exception e) {
            // closing errors are ignored
        }
    }

    /**
     * Reads one element of the check2 result array as an object whose first key must be type,
     * followed by an optional data array. The type string becomes the item's token, and each data
     * element must read as a Byte. A missing type or a value of the wrong type closes the reader
     * and throws ClientException.
     */
    private TokenDataItem readTokenDataItem() throws ClientException, RpcStreamException
    {
        TokenDataItem currentItem = new TokenDataItem();

        reader.beginObject();

        if (reader.isNextKey("type"))
        {
            reader.readKey("type");

            Object value = reader.readValue(String.class);

            // readValue is asked for a String, and anything it returns that is not a String is
            // treated as an invalid type.
            if (value instanceof String) currentItem.setToken((String)value);
            else
            {
                if (AppConstants.DEBUG) Log.e("MTS_JSONRPCClient", "Received an invalid type while parsing parameter: type");
                
                try {
                    reader.close();
                }
                catch (Exception e) {
                    // closing errors are ignored
                }
                
                throw new ClientException("Received an invalid type while parsing parameter: type");
            }
        }
        else
        {
            try {
                reader.close();
            }
            catch (Exception e) {
                // closing errors are ignored
            }
            
            // type is required; a response item that starts with any other key fails here.
            throw new ClientException("Missing required response data filed: type");
        }

        // data is optional; when it is absent, no bytes are added to the item.
        if (reader.isNextKey("data"))
        {
            reader.readKey("data");

            reader.beginArray();

            // Elements are added in arrival order, so a data array [1, 2, 3] adds 1, then 2, then
            // 3 to the item.
            while (!reader.isArrayEnd())
            {
                Object value = reader.readValue(Byte.class);

                if (value instanceof Byte) currentItem.getItems().add((Byte)value);
                else
                {
                    try {
                        reader.close();
                    }
                    catch (Exception e) {
                        // closing errors are ignored
                    }
                    
                    throw new ClientException("Received an invalid type while parsing parameter: data");
                }
            }

            // Consumes the closing of the data array so that the next read sees the end of the
            // item object.
            reader.endArray();
        }

        // end of item object
        reader.skipValue();

        return currentItem;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getValue(String key)
    {
        // After a call returns, this map holds the headers from that call's response, not the
        // values put before it, because every call replaces the map.
        return headers.get(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void putValue(String key, Object value)
    {
        // The value is sent in the headers object of the next request. A null key is accepted here
        // but makes the next call throw ClientException while it writes the headers.
        headers.put(key, value);
    }

    /**
     * Remote call with no parameters that expects a JSON null result. Like the other remote
     * methods, it writes the request, reads and replaces the headers, then consumes result and id;
     * any failure ends in the shared catch below.
     */
    public final void activateToken()
        throws Exception
    {
        final String methodName = "activateToken";

        try
        {
            // startTask is reported before the connection is touched, so a failure to open the
            // request stream is still reported through failTask in the catch.
            if (listener != null) listener.startTask(this, methodName);

            OutputStream outputStream = connection.openRequestStream();
            writer = new JsonStreamWriter(context, outputStream);

            writeRequestBegin(methodName);
            // An empty header map writes no headers member at all, rather than an empty object.
            if (this.headers != null && this.headers.size() != 0)
            {
                writer.writeKey("headers"); writer.beginObject();
                for(Map.Entry constant : (Set<Map.Entry>) this.headers.entrySet()) {
                    String key = (String)constant.getKey();
                    // Throwing here leaves the request object unfinished; the catch then closes
                    // the streams.
                    if (key == null) { throw new ClientException("Header with null key found."); }

                    writer.writeKey(key); writer.writeValue(constant.getValue());
                }
                writer.endObject();
            }
            // method and params follow the headers, so the request keys go out in the order
            // jsonrpc, headers, method, params, id.
            writer.writeKey("method"); writer.writeString(methodName);
            writer.writeKey("params"); writer.writeNull();

            // nextRequestId returns the current counter and advances it, so this request uses the
            // value from before the increment.
            writeRequestEnd(nextRequestId());

            // Opened only after writeRequestEnd has closed the writer, which completes the
            // request.
            reader = new JsonStreamReader(context, connection.openResponseStream());

            readResponseBegin();

            // readError always throws, so control moves to the catch and the headers below are
            // left unchanged.
            if (reader.isNextKey("error"))
            {
                readError();
            }

            // begin of headers analyse
            this.headers = new HashMap();
            // The map was already replaced above, so a response without a headers member clears
            // every header put before this call.
            if (reader.isNextKey("headers"))
            {
                reader.readKey("headers"); reader.beginObject();

                // Header values are read as strings; if the server repeats a key, the last value
                // wins in the map.
                while (!reader.isObjectEnd())
                {
                    String name = reader.readKeyName();
                    String value = reader.readStringValue();
                    this.headers.put(name, value);
                }

                // Consumes the end of the headers object.
                reader.skipValue();
            }
            // end of headers analyse

            reader.readKey("result"); reader.readNullValue();

            // Reads and skips the id, then closes the reader.
            readResponseEnd();

            if (listener != null) listener.failTask(this, methodName, null);
        }
        catch (Exception ex)
        {
            if (listener != null) listener.failTask(this, methodName, ex);

            // A ClientException, including one from readError, is rethrown unchanged; any other
            // exception is wrapped with the message "Unable to execute method: " plus the original
            // message.
            if (ex instanceof ClientException)
            {
                try {
                    reader.close();
                }
                catch (Exception e) {
                    // closing errors are ignored
                }
                
                ClientException cex = (ClientException)ex;
                // A server error code equal to CODE_100102 makes the listener reset its session
                // before the exception is rethrown.
                if (cex.getErrorCode() != null && cex.getErrorCode().equals(ResultCodes.CODE_100102))
                {
                    if (listener != null) listener.resetSession(this, methodName);
                }

                // Closes the writer too, which may still be open if the failure happened while the
                // request was being written.
                closeStreams();
                throw cex;
            }
            else
            {
                closeStreams();
                throw new ClientException("Unable to execute method: "+ex.getMessage(), ex);
            }
        }
    }

    /**
     * Same flow as activateToken: no parameters, a JSON null result, and the same header
     * replacement and error handling.
     */
    public final void preparePinChange()
        throws Exception
    {
        final String methodName = "preparePinChange";

        try
        {
            if (listener != null) listener.startTask(this, methodName);

            OutputStream outputStream = connection.openRequestStream();
            writer = new JsonStreamWriter(context, outputStream);

            writeRequestBegin(methodName);
            if (this.headers != null && this.headers.size() != 0)
            {
                writer.writeKey("headers"); writer.beginObject();
                for(Map.Entry constant : (Set<Map.Entry>) this.headers.entrySet()) {
                    String key = (String)constant.getKey();
                    if (key == null) { throw new ClientException("Header with null key found."); }

                    writer.writeKey(key); writer.writeValue(constant.getValue());
                }
                writer.endObject();
            }
            writer.writeKey("method"); writer.writeString(methodName);
            writer.writeKey("params"); writer.writeNull();

            writeRequestEnd(nextRequestId());

            reader = new JsonStreamReader(context, connection.openResponseStream());

            readResponseBegin();

            if (reader.isNextKey("error"))
            {
                readError();
            }

            // begin of headers analyse
            this.headers = new HashMap();
            // As in the other calls, a response without headers leaves the header map empty for
            // the next request.
            if (reader.isNextKey("headers"))
            {
                reader.readKey("headers"); reader.beginObject();

                while (!reader.isObjectEnd())
                {
                    String name = reader.readKeyName();
                    String value = reader.readStringValue();
                    this.headers.put(name, value);
                }

                reader.skipValue();
            }
            // end of headers analyse

            reader.readKey("result"); reader.readNullValue();

            readResponseEnd();

            if (listener != null) listener.failTask(this, methodName, null);
        }
        catch (Exception ex)
        {
            if (listener != null) listener.failTask(this, methodName, ex);

            if (ex instanceof ClientException)
            {
                try {
                    reader.close();
                }
                catch (Exception e) {
                    // closing errors are ignored
                }
                
                ClientException cex = (ClientException)ex;
                if (cex.getErrorCode() != null && cex.getErrorCode().equals(ResultCodes.CODE_100102))
                {
                    if (listener != null) listener.resetSession(this, methodName);
                }

                closeStreams();
                throw cex;
            }
            else
            {
                closeStreams();
                throw new ClientException("Unable to execute method: "+ex.getMessage(), ex);
            }
        }
    }

    /**
     * Sends tokenType and userId as members of a params object, in that order, and returns the
     * result array read element by element as Byte values.
     */
    public final ArrayList check1a(String tokenType, String userId)
        throws Exception
    {
        final String methodName = "check1a";

        try
        {
            if (listener != null) listener.startTask(this, methodName);

            OutputStream outputStream = connection.openRequestStream();
            writer = new JsonStreamWriter(context, outputStream);

            writeRequestBegin(methodName);
            if (this.headers != null && this.headers.size() != 0)
            {
                writer.writeKey("headers"); writer.beginObject();
                for(Map.Entry constant : (Set<Map.Entry>) this.headers.entrySet()) {
                    String key = (String)constant.getKey();
                    if (key == null) { throw new ClientException("Header with null key found."); }

                    writer.writeKey(key); writer.writeValue(constant.getValue());
                }
                writer.endObject();
            }
            writer.writeKey("method"); writer.writeString(methodName);
            writer.writeKey("params");
            writer.beginObject();

            writer.writeKey("tokenType");
            writer.writeValue((Object)tokenType);
            writer.writeKey("userId");
            writer.writeValue((Object)userId);
            writer.endObject();

            writeRequestEnd(nextRequestId());

            reader = new JsonStreamReader(context, connection.openResponseStream());

            readResponseBegin();

            if (reader.isNextKey("error"))
            {
                readError();
            }

            // begin of headers analyse
            this.headers = new HashMap();
            if (reader.isNextKey("headers"))
            {
                reader.readKey("headers"); reader.beginObject();

                while (!reader.isObjectEnd())
                {
                    String name = reader.readKeyName();
                    String value = reader.readStringValue();
                    this.headers.put(name, value);
                }

                reader.skipValue();
            }
            // end of headers analyse

            reader.readKey("result");
            ArrayList result1;
            // readArray yields a raw list; the caller receives an untyped ArrayList whose elements
            // come from Byte-typed reads.
            result1 = (ArrayList)reader.readArray(Byte.class);

            readResponseEnd();

            if (listener != null) listener.failTask(this, methodName, null);

            return result1;
        }
        catch (Exception ex)
        {
            if (listener != null) listener.failTask(this, methodName, ex);

            if (ex instanceof ClientException)
            {
                try {
                    reader.close();
                }
                catch (Exception e) {
                    // closing errors are ignored
                }
                
                ClientException cex = (ClientException)ex;
                if (cex.getErrorCode() != null && cex.getErrorCode().equals(ResultCodes.CODE_100102))
                {
                    if (listener != null) listener.resetSession(this, methodName);
                }

                closeStreams();
                throw cex;
            }
            else
            {
                closeStreams();
                throw new ClientException("Unable to execute method: "+ex.getMessage(), ex);
            }
        }
    }

    /**
     * Sends clientToken as the clientData parameter and parses result as an array of objects, each
     * decoded by readTokenDataItem. Unlike the other calls, the result member is optional here:
     * without it the method returns null.
     */
    public final ArrayList<TokenDataItem> check2(ArrayList<Byte> clientToken)
        throws Exception
    {
        final String methodName = "check2";

        try
        {
            if (listener != null) listener.startTask(this, methodName);

            OutputStream outputStream = connection.openRequestStream();
            writer = new JsonStreamWriter(context, outputStream);

            writeRequestBegin(methodName);
            if (this.headers != null && this.headers.size() != 0)
            {
                writer.writeKey("headers"); writer.beginObject();
                for(Map.Entry constant : (Set<Map.Entry>) this.headers.entrySet()) {
                    String key = (String)constant.getKey();
                    if (key == null) { throw new ClientException("Header with null key found."); }

                    writer.writeKey(key); writer.writeValue(constant.getValue());
                }
                writer.endObject();
            }
            writer.writeKey("method"); writer.writeString(methodName);
            writer.writeKey("params");
            writer.beginObject();

            writer.writeKey("clientData");
            // The whole byte list is handed to writeValue as one value.
            writer.writeValue(clientToken);
            writer.endObject();

            writeRequestEnd(nextRequestId());

            reader = new JsonStreamReader(context, connection.openResponseStream());

            readResponseBegin();

            if (reader.isNextKey("error"))
            {
                // Checked before headers, so an error reply must carry its error member right
                // after jsonrpc.
                readError();
            }

            // begin of headers analyse
            this.headers = new HashMap();
            if (reader.isNextKey("headers"))
            {
                reader.readKey("headers"); reader.beginObject();

                while (!reader.isObjectEnd())
                {
                    String name = reader.readKeyName();
                    String value = reader.readStringValue();
                    this.headers.put(name, value);
                }

                reader.skipValue();
            }
            // end of headers analyse

            if (reader.isNextKey("result"))
            {
                reader.readKey("result");

                ArrayList<TokenDataItem> items = new ArrayList<TokenDataItem>();

                reader.beginArray();

                // Each element is read as a full object by readTokenDataItem, which throws
                // ClientException on a malformed item; the catch then closes the streams and
                // rethrows it.
                while (!reader.isArrayEnd())
                {
                    TokenDataItem item = readTokenDataItem();
                    items.add(item);
                }

                reader.endArray();

                // Reached only when result was present; it consumes the id and closes the reader.
                readResponseEnd();

                if (listener != null) listener.failTask(this, methodName, null);

                return items;
            }
            // Without a result member, the reader is closed directly and the id is not read. The
            // caller gets null, which differs from the empty list returned when result is [].
            reader.close();

            if (listener != null) listener.failTask(this, methodName, null);

            return null;
        }
        catch (Exception ex)
        {
            if (listener != null) listener.failTask(this, methodName, ex);

            if (ex instanceof ClientException)
            {
                try {
                    reader.close();
                }
                catch (Exception e) {
                    // closing errors are ignored
                }
                
                ClientException cex = (ClientException)ex;
                if (cex.getErrorCode() != null && cex.getErrorCode().equals(ResultCodes.CODE_100102))
                {
                    if (listener != null) listener.resetSession(this, methodName);
                }

                closeStreams();
                throw cex;
            }
            else
            {
                closeStreams();
                throw new ClientException("Unable to execute method: "+ex.getMessage(), ex);
            }
        }
    }

    /**
     * No parameters; the result is read as an array of Byte values, as in check1a but with params
     * sent as null.
     */
    public final ArrayList<Byte> check1()
        throws Exception
    {
        final String methodName = "check1";

        try
        {
            if (listener != null) listener.startTask(this, methodName);

            OutputStream outputStream = connection.openRequestStream();
            writer = new JsonStreamWriter(context, outputStream);

            writeRequestBegin(methodName);
            if (this.headers != null && this.headers.size() != 0)
            {
                writer.writeKey("headers"); writer.beginObject();
                for(Map.Entry constant : (Set<Map.Entry>) this.headers.entrySet()) {
                    String key = (String)constant.getKey();
                    if (key == null) { throw new ClientException("Header with null key found."); }

                    writer.writeKey(key); writer.writeValue(constant.getValue());
                }
                writer.endObject();
            }
            writer.writeKey("method"); writer.writeString(methodName);
            writer.writeKey("params"); writer.writeNull();

            writeRequestEnd(nextRequestId());

            reader = new JsonStreamReader(context, connection.openResponseStream());

            readResponseBegin();

            if (reader.isNextKey("error"))
            {
                readError();
            }

            // begin of headers analyse
            this.headers = new HashMap();
            if (reader.isNextKey("headers"))
            {
                reader.readKey("headers"); reader.beginObject();

                while (!reader.isObjectEnd())
                {
                    String name = reader.readKeyName();
                    String value = reader.readStringValue();
                    this.headers.put(name, value);
                }

                reader.skipValue();
            }
            // end of headers analyse

            reader.readKey("result");
            ArrayList result1;
            result1 = (ArrayList)reader.readArray(Byte.class);

            // Runs only after the whole result array has been read, since the id member follows
            // it.
            readResponseEnd();

            if (listener != null) listener.failTask(this, methodName, null);

            return result1;
        }
        catch (Exception ex)
        {
            if (listener != null) listener.failTask(this, methodName, ex);

            if (ex instanceof ClientException)
            {
                try {
                    reader.close();
                }
                catch (Exception e) {
                    // closing errors are ignored
                }
                
                ClientException cex = (ClientException)ex;
                if (cex.getErrorCode() != null && cex.getErrorCode().equals(ResultCodes.CODE_100102))
                {
                    if (listener != null) listener.resetSession(this, methodName);
                }

                closeStreams();
                throw cex;
            }
            else
            {
                closeStreams();
                throw new ClientException("Unable to execute method: "+ex.getMessage(), ex);
            }
        }
    }

    /**
     * Same flow as activateToken, with no parameters and a JSON null result; nothing is returned,
     * so anything the server sends back reaches the caller only through the replaced header map
     * and getValue.
     */
    public final void getChallenge()
        throws Exception
    {
        final String methodName = "getChallenge";

        try
        {
            if (listener != null) listener.startTask(this, methodName);

            OutputStream outputStream = connection.openRequestStream();
            writer = new JsonStreamWriter(context, outputStream);

            writeRequestBegin(methodName);
            if (this.headers != null && this.headers.size() != 0)
            {
                writer.writeKey("headers"); writer.beginObject();
                for(Map.Entry constant : (Set<Map.Entry>) this.headers.entrySet()) {
                    String key = (String)constant.getKey();
                    if (key == null) { throw new ClientException("Header with null key found."); }

                    writer.writeKey(key); writer.writeValue(constant.getValue());
                }
                writer.endObject();
            }
            writer.writeKey("method"); writer.writeString(methodName);
            writer.writeKey("params"); writer.writeNull();

            writeRequestEnd(nextRequestId());

            reader = new JsonStreamReader(context, connection.openResponseStream());

            readResponseBegin();

            if (reader.isNextKey("error"))
            {
                readError();
            }

            // begin of headers analyse
            this.headers = new HashMap();
            if (reader.isNextKey("headers"))
            {
                reader.readKey("headers"); reader.beginObject();

                while (!reader.isObjectEnd())
                {
                    String name = reader.readKeyName();
                    String value = reader.readStringValue();
                    this.headers.put(name, value);
                }

                reader.skipValue();
            }
            // end of headers analyse

            reader.readKey("result"); reader.readNullValue();

            readResponseEnd();

            if (listener != null) listener.failTask(this, methodName, null);
        }
        catch (Exception ex)
        {
            if (listener != null) listener.failTask(this, methodName, ex);

            if (ex instanceof ClientException)
            {
                try {
                    reader.close();
                }
                catch (Exception e) {
                    // closing errors are ignored
                }
                
                ClientException cex = (ClientException)ex;
                // As in the other calls, the session reset is requested only for this code; other
                // server errors are rethrown without it.
                if (cex.getErrorCode() != null && cex.getErrorCode().equals(ResultCodes.CODE_100102))
                {
                    if (listener != null) listener.resetSession(this, methodName);
                }

                closeStreams();
                throw cex;
            }
            else
            {
                closeStreams();
                throw new ClientException("Unable to execute method: "+ex.getMessage(), ex);
            }
        }
    }

}
