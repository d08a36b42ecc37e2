/*
 * Performs one JSON-RPC 2.0 "download" call over an RpcConnection and turns the reply into a
 * DownloadResult. download writes the whole request through a JsonStreamWriter on the connection's
 * request stream and closes it. It then reads the reply through a JsonStreamReader on the response
 * stream, and readResult parses the "result" object. The headers table is state shared across
 * calls: values stored with putValue go out in the next request. After a reply without an error,
 * the table holds the headers the server returned, and getValue reads those. Every failure reaches
 * the caller as a ClientException.
 */
package hr.fenlevik.mobile.smap.services.download.client.android;

import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.json.JsonStreamReader;
import hr.fenlevik.mobile.smap.json.JsonStreamWriter;
import hr.fenlevik.mobile.smap.error.RpcStreamException;
import hr.fenlevik.mobile.smap.error.RpcConnection;
import hr.fenlevik.mobile.smap.services.download.client.android.data.DownloadResult;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;


public final class DownloadClient implements DownloadService {
    /**
     * Counter for the JSON-RPC envelope id; it starts at zero, so the first request is sent with
     * id 0.
     */
    private Long requestId = Long.valueOf(0);
    /**
     * Hashtable refuses null keys and null values, so putValue with a null value throws
     * NullPointerException instead of storing it.
     */
    private Hashtable headers;
    /**
     * Writer and reader are replaced on each download call; they are kept in fields so that
     * readResult and closeReaderQuietly can reach the current reader.
     */
    private JsonStreamWriter writer;
    private JsonStreamReader reader;
    private RpcConnection connection;

    public DownloadClient(RpcConnection connection) {
        this.headers = new Hashtable();
        this.connection = connection;
    }

    /**
     * Returns the current value and then increments it under the instance lock, giving 0, 1, 2 on
     * successive calls.
     */
    private synchronized Long nextRequestId() {
        long l = this.requestId.longValue();
        this.requestId = Long.valueOf(l + 1);
        return Long.valueOf(l);
    }

    /**
     * Swallows any failure from close, so the caller sees the exception that caused the cleanup
     * rather than one from closing.
     */
    private void closeReaderQuietly() {
        try {
            this.reader.close();
        } catch(Exception ignored) {
        }
    }

    /**
     * Expects the reader to sit at the value of "result"; reads an optional "contentType" string
     * and then a required "data" byte array, in that order, because isNextKey only looks at the
     * next key.
     */
    private DownloadResult readResult() throws ClientException, RpcStreamException {
        if(AppConstants.DEBUG) {
            Log.d("Download_JSONRPCClient", "Parsing compound type for key: \'DownloadResult\'.");
        }

        DownloadResult result = new DownloadResult();
        this.reader.beginObject();
        if(this.reader.isNextKey("contentType")) {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Parsing primitive type for key: \'contentType\'.");
            }

            this.reader.readKey("contentType");
            Object value = this.reader.readValue(String.class);
            // readValue can hand back a value of another type, so the type is checked before the
            // cast.
            if(!(value instanceof String)) {
                if(AppConstants.DEBUG) {
                    Log.e("Download_JSONRPCClient", "Received an invalid type while parsing parameter: contentType");
                }

                throw new ClientException("Received an invalid type while parsing parameter: contentType");
            }

            // The contentType string is stored through setFileName.
            result.setFileName((String)value);
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Simple type sucessfully parsed.");
            }
        }

        // A result without "data" is rejected even if "contentType" was read successfully.
        if(!this.reader.isNextKey("data")) {
            throw new ClientException("Missing required response data filed: data");
        } else {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Parsing primitive array type for key: \'data\'.");
            }

            this.reader.readKey("data");
            this.reader.beginArray();

            // An empty array ends the loop at once and leaves the item list empty.
            while(!this.reader.isArrayEnd()) {
                // Each element must come back as a Byte; for example, [1,2,3] adds three items,
                // and any other element type aborts the whole parse.
                Object value = this.reader.readValue(java.lang.Byte.class);
                if(!(value instanceof Byte)) {
                    throw new ClientException("Received an invalid type while parsing parameter: data");
                }

                result.getItems().add((Byte) value);
            }

            this.reader.endArray();
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Parsing of primitive array type sucessfully completed.");
            }

            this.reader.skipValue();
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Parsing of compound type sucessfully completed.");
            }

            return result;
        }
    }

    @Override
    public final Object getValue(String paramName) {
        return this.headers.get(paramName);
    }

    @Override
    public final void putValue(String paramName, Object paramValue) {
        this.headers.put(paramName, paramValue);
    }

    /**
     * Request and response are handled strictly in sequence: build and close the request, open the
     * response, check for an error, take the response headers, parse the result and read the
     * trailing id.
     */
    public final DownloadResult download(String id) throws ClientException {
        if(AppConstants.DEBUG) {
            Log.d("Download_JSONRPCClient", "Method \'download\' invoked.");
        }

        try {
            // Each call opens a fresh request stream; an RpcStreamException here is wrapped as the
            // cause of the ClientException.
            this.writer = new JsonStreamWriter(this.connection.openRequestStream());
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Output stream writer sucessfully created.");
            }
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Error while obtaining request stream.", e);
            }

            throw new ClientException("Error while obtaining request stream.", e);
        }

        try {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Serializing request beginning.");
            }

            // At this point the body reads {"jsonrpc":"2.0".
            this.writer.beginObject();
            this.writer.writeKey("jsonrpc");
            this.writer.writeString("2.0");
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Serializing request begin sucessfully completed.");
            }
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.e("Download_JSONRPCClient", "Error while serializing bethod beginning.", e);
            }

            throw new ClientException("Error while serializing bethod beginning.", e);
        }

        // The "headers" object is written only when the table is non-empty. After an earlier
        // successful call, the table holds the server's headers, so those are sent back unless
        // they were overwritten with putValue.
        if(this.headers != null && this.headers.size() != 0) {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Reading headers.");
            }

            try {
                this.writer.writeKey("headers");
                this.writer.beginObject();
            } catch(RpcStreamException e) {
                if(AppConstants.DEBUG) {
                    Log.e("Download_JSONRPCClient", "Error while serializing headers block.", e);
                }

                throw new ClientException("Error while serializing headers block.", e);
            }

            // Hashtable iteration order is not defined, so the header keys can appear in any order
            // inside the JSON object.
            for(Map.Entry next : (Set<Map.Entry>) this.headers.entrySet()) {
                String headerName = (String) next.getKey();
                Object headerValue = next.getValue();
                if(AppConstants.DEBUG) {
                    Log.d("Download_JSONRPCClient", "  Received a header: \'" + headerName + "\' with value: \'" + headerValue + "\'");
                }

                if(headerName == null) {
                    throw new ClientException("Header with null key found.");
                }

                try {
                    this.writer.writeKey(headerName);
                    // Header values are passed as plain Objects, so how each is encoded is left to
                    // writeValue.
                    this.writer.writeValue(headerValue);
                } catch(RpcStreamException e) {
                    if(AppConstants.DEBUG) {
                        Log.e("Download_JSONRPCClient", "Error while serializing header.", e);
                    }

                    throw new ClientException("Error while serializing header.", e);
                }
            }

            try {
                this.writer.endObject();
            } catch(RpcStreamException e) {
                if(AppConstants.DEBUG) {
                    Log.e("Download_JSONRPCClient", "Error while serializing headers end block.", e);
                }

                throw new ClientException("Error while serializing headers end block.", e);
            }
        }

        try {
            this.writer.writeKey("method");
            this.writer.writeString("download");
            this.writer.writeKey("params");
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.e("Download_JSONRPCClient", "Error while writing params key.", e);
            }

            throw new ClientException("Error while writing params key.", e);
        }

        try {
            this.writer.beginObject();
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Error while writing param object beginning.", e);
            }

            throw new ClientException("Error while writing param object beginning.", e);
        }

        try {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Serializing primitive param type for key: \'id\'.");
            }

            // The caller's id goes inside "params" and is separate from the numeric envelope id
            // written after it.
            this.writer.writeKey("id");
            this.writer.writeValue(id);
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Error while preparing request message.", e);
            }

            throw new ClientException("Error while preparing request message.", e);
        }

        try {
            this.writer.endObject();
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Error while writing param object ending.", e);
            }

            throw new ClientException("Error while writing param object ending.", e);
        }

        try {
            // For a first call with id "abc" and no headers, the finished request reads
            // {"jsonrpc":"2.0","method":"download","params":{"id":"abc"},"id":0}.
            Long requestId = this.nextRequestId();
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Serializing request ending.");
            }

            this.writer.writeKey("id");
            if(requestId != null) {
                this.writer.writeNumber(requestId.toString());
            }

            this.writer.endObject();
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Serializing request ending sucessfully completed.");
            }

            // The writer is closed before the response stream is requested, so the full request is
            // sent first.
            this.writer.close();
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Output stream sucessfully closed.");
            }
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.e("Download_JSONRPCClient", "Error while serializing method ending.", e);
            }

            throw new ClientException("Error while serializing method ending.", e);
        }

        try {
            this.reader = new JsonStreamReader(this.connection.openResponseStream());
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.e("Download_JSONRPCClient", "Error while obtaining response stream.", e);
            }

            throw new ClientException("Error while obtaining response stream.", e);
        }

        try {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Parsing response beginning.");
            }

            // The reply must open with the "jsonrpc" key; any other first key fails here, and the
            // reader is closed.
            this.reader.beginObject();
            this.reader.readKey("jsonrpc");
            this.reader.readValueForKey("2.0");
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Parsing response beginning sucessfully completed.");
            }
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.e("Download_JSONRPCClient", "Error while parsing method response begining.", e);
            }

            this.closeReaderQuietly();
            throw new ClientException("Error while parsing method response begining.", e);
        }

        try {
            // An "error" member, when present, must come directly after "jsonrpc"; in that case no
            // result is read and a ClientException carrying the server's code is thrown.
            if(this.reader.isNextKey("error")) {
                if(AppConstants.DEBUG) {
                    Log.d("Download_JSONRPCClient", "Parsing response error message.");
                }

                String message = null;

                try {
                    this.reader.readKey("error");
                    this.reader.beginObject();
                    this.reader.readKey("code");
                    // The code arrives as numeric text and is parsed later; for example, "-32601"
                    // gives ClientException(-32601, message). Text that is not an int makes
                    // parseInt throw NumberFormatException, which the outer catch reports as a
                    // header-parsing error.
                    String code = this.reader.readNumberValue();
                    this.reader.readKey("message");
                    // A JSON null message leaves message null, and it is passed on as null.
                    if(this.reader.isNextNull()) {
                        this.reader.readNullValue();
                    } else {
                        message = this.reader.readStringValue();
                    }

                    this.reader.skipValue();
                    this.reader.readKey("id");
                    // The id that follows an error may be null, so a number is read only when one
                    // is present.
                    if(!this.reader.isNextNull()) {
                        this.reader.readNumberValue();
                    }

                    this.reader.skipValue();
                    // throw the exception
                    if(AppConstants.DEBUG) {
                        Log.d("Download_JSONRPCClient", "The remote server returned an error.", new ClientException(Integer.parseInt(code), message));
                    }

                    // Thrown inside the outer try, this exception is caught by the ClientException
                    // clause, which closes the reader and rethrows it unchanged.
                    throw new ClientException(Integer.parseInt(code), message);
                } catch(RpcStreamException e) {
                    if(AppConstants.DEBUG) {
                        Log.d("Download_JSONRPCClient", "Error while parsing received error messasge.", e);
                    }

                    throw new ClientException("Error while parsing received error messasge.", e);
                }
            }
        } catch(ClientException e) {
            this.closeReaderQuietly();
            throw e;
        } catch(Exception e) {
            // isNextKey rethrows its RpcStreamException unchecked.
            if(AppConstants.DEBUG) {
                Log.e("Download_JSONRPCClient", "Error while parsing response message headers.", e);
            }

            this.closeReaderQuietly();
            throw new ClientException("Error while parsing response message headers.", e);
        }

        // The table is replaced only once the reply is known not to be an error; the request
        // headers are dropped even when the reply has no "headers" block, leaving the table empty.
        this.headers = new Hashtable();

        try {
            if(this.reader.isNextKey("headers")) {
                this.reader.readKey("headers");
                this.reader.beginObject();

                while(!this.reader.isObjectEnd()) {
                    String headerName = this.reader.readKeyName();
                    // Each response header value is read as a string, so a non-string value fails
                    // the call.
                    String headerValue = this.reader.readStringValue();
                    this.headers.put(headerName, headerValue);
                }

                this.reader.skipValue();
            }
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.e("Download_JSONRPCClient", "Error while parsing response message headers.", e);
            }

            this.closeReaderQuietly();
            throw new ClientException("Error while parsing response message headers.", e);
        }

        DownloadResult result;
        try {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Parsing compound return type.");
            }

            // "result" must follow the optional "error" and "headers" members, because the reader
            // consumes keys in sequence.
            this.reader.readKey("result");
            result = this.readResult();
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Parsing of compound return type sucessfully completed.");
            }
        } catch(Throwable e) {
            if(AppConstants.DEBUG) {
                Log.e("Download_JSONRPCClient", "Error while parsing response data.", e);
            }

            this.closeReaderQuietly();
            throw new ClientException("Error while parsing response data.", e);
        }

        try {
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Parsing response ending.");
            }

            // The trailing id is read only to move past it, and the reader is then closed on the
            // success path.
            this.reader.readKey("id");
            this.reader.readNumberValue();
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Parsing response beginning sucessfully completed.");
            }

            this.reader.close();
            if(AppConstants.DEBUG) {
                Log.d("Download_JSONRPCClient", "Input reader sucessfully closed.");
            }

            return result;
        } catch(RpcStreamException e) {
            if(AppConstants.DEBUG) {
                Log.e("Download_JSONRPCClient", "Error while parsing method response ending.", e);
            }

            this.closeReaderQuietly();
            throw new ClientException("Error while parsing method response ending.", e);
        }
    }
}
