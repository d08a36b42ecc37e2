/*
 * Wraps an HTTP response body so that closing it also disconnects the HttpURLConnection it came
 * from. All the other overridden methods pass straight through to the wrapped stream.
 */
package hr.fenlevik.mobile.smap.transport.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

final class ProxyInputStream extends InputStream {
    InputStream stream;
    HttpURLConnection connection;

    /**
     * HttpStreamProxy.openResponseStream passes in the connection together with that connection's
     * own input stream, so close releases both.
     */
    ProxyInputStream(HttpURLConnection connection, InputStream stream) {
        this.connection = connection;
        this.stream = stream;
    }

    @Override
    public final int available() throws IOException {
        return this.stream.available();
    }

    @Override
    public final void close() throws IOException {
        // Disconnect is reached even if closing the stream throws.
        try {
            this.stream.close();
        } finally {
            this.connection.disconnect();
        }
    }

    @Override
    public final void mark(int readlimit) {
        this.stream.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override
    public final int read() throws IOException {
        return this.stream.read();
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return this.stream.read(buffer);
    }

    @Override
    public final int read(byte[] buffer, int offset, int byteCount) throws IOException {
        return this.stream.read(buffer, offset, byteCount);
    }

    @Override
    public final synchronized void reset() throws IOException {
        // reset is the only delegating method that is synchronized.
        this.stream.reset();
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        return this.stream.skip(byteCount);
    }
}
