package hr.fenlevik.mobile.smap.error;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * One request-response exchange: the client writes its request to the request stream, then reads
 * the response from the response stream.
 */
public interface RpcConnection {
    OutputStream openRequestStream() throws RpcStreamException;

    InputStream openResponseStream() throws RpcStreamException;
}
