/*
 * Carries a JSON-RPC exchange over a single HTTP POST. openRequestStream first checks for an
 * active network. It then makes up to ten attempts to open and configure a connection and return
 * its output stream, running the optional certificate-pin check on each attempt.
 * openResponseStream checks the status and returns the body wrapped in a ProxyInputStream, so
 * closing the body also disconnects. Failures are reported as RpcStreamException with an integer
 * code for each kind of cause.
 */
package hr.fenlevik.mobile.smap.transport.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import hr.telleza.android.AppConstants;
import hr.telleza.android.utils.CertificateUtils;

import hr.fenlevik.mobile.smap.error.RpcStreamException;
import hr.fenlevik.mobile.smap.error.RpcConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Single-use HTTP POST transport. openRequestStream must succeed before openResponseStream, because
 * only it assigns connection.
 */
public final class HttpStreamProxy implements RpcConnection {
    /**
     * Holds the connection from the latest attempt; openResponseStream reads the status and body
     * from this same object.
     */
    protected HttpURLConnection connection;
    /**
     * Sends a JSON content type and asks the server to close the connection after the exchange;
     * Arrays.asList gives a fixed-size list.
     */
    public static final List defaultHeaders = Arrays.asList(
        new HttpHeader("Content-Type", "application/json"), new HttpHeader("Connection", "Close"));

    /**
     * Static, so once set it applies to every instance; while it is null, each HTTPS connection
     * keeps its default socket factory.
     */
    private static SSLSocketFactory sslSocketFactory = null;

    private Context context;
    private List headers;
    private String url;
    private int connectTimeout;
    private int readTimeout;


    /**
     * While this is null or empty, verifyPinning does nothing.
     */
    private Collection pinnedFingerprints = null;

    public HttpStreamProxy(Context context, String url) {
        this(context, url, defaultHeaders);
    }

    private HttpStreamProxy(Context context, String url, List headers) {
        this.context = context;
        this.headers = headers;
        this.url = url;
        // The connect timeout is 60000 ms (60 s); a read timeout of 0 means reads wait with no
        // limit.
        this.connectTimeout = 60000;
        this.readTimeout = 0;

    }

    /**
     * Runs only for HTTPS connections with a non-empty pin set, and passes when any certificate in
     * the server chain has a listed SHA-256 fingerprint.
     */
    private void verifyPinning() throws RpcStreamException {
        if(pinnedFingerprints != null && !pinnedFingerprints.isEmpty() && connection instanceof HttpsURLConnection) {
            Certificate[] certificates = null;
            try {
                // getServerCertificates needs an established connection, so the handshake is
                // forced here before the body stream is requested.
                connection.connect();
                certificates = ((HttpsURLConnection) connection).getServerCertificates();
                for(Certificate peerCert : certificates) {
                    String fingerprint = CertificateUtils.sha256Fingerprint(peerCert);
                    // One match anywhere in the chain is enough, whether it is the leaf or an
                    // issuing certificate.
                    if(pinnedFingerprints.contains(fingerprint)) {
                        if(AppConstants.DEBUG) {
                            Log.d("HTTPStreamProxyAlt", "Found fingerprint: " + fingerprint);
                        }
                        return;
                    }
                }

                StringBuilder message = new StringBuilder("Certificate pinning failure!");
                if(AppConstants.DEBUG) {
                    message.append("\n  Peer certificate chain:");
                    for(Certificate peerCert : certificates) {
                        String fingerprint = CertificateUtils.sha256Fingerprint(peerCert);
                        message.append("\n    ").append(fingerprint);
                        if(peerCert instanceof X509Certificate) {
                            X509Certificate x509cert = (X509Certificate) peerCert;
                            message.append(": ").append(x509cert.getSubjectDN().getName());
                        }
                    }
                }
                // Code 1 means that no fingerprint matched; in debug builds the message also lists
                // each peer fingerprint with its subject name.
                throw new RpcStreamException(1, message.toString());
            } catch (Exception ex) {
                if(AppConstants.DEBUG) {
                    ex.printStackTrace();
                }

                // The catch-all also catches the code-1 exception thrown above, so it is rethrown
                // as is; any other failure becomes code 2.
                if((ex instanceof RpcStreamException)) {
                    throw (RpcStreamException) ex;
                }
                throw new RpcStreamException(2, "Error while extracting certificate public key.");
            }
        }
    }

    @Override
    public final OutputStream openRequestStream() throws RpcStreamException {
        // Code 3 is thrown when there is no active network, or the active one is neither connected
        // nor connecting.
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        boolean isConnected = (netInfo != null && netInfo.isConnectedOrConnecting());
        if(!isConnected) {
            throw new RpcStreamException(3, "Please check your Internet connection.");
        }

        int numTry = 0;
        IOException saveException = null;
        // numTry++ < 10 passes for the values 0 through 9, so there are at most ten attempts.
        while(numTry++ < 10) {
            try {
                // On platform versions below 8, keep-alive is turned off for the whole process
                // through a system property.
                if(Integer.parseInt(Build.VERSION.SDK) < 8) {
                    System.setProperty("http.keepAlive", "false");
                }
                connection = (HttpURLConnection) new URL(this.url).openConnection();
                if (connection instanceof HttpsURLConnection && sslSocketFactory != null) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                }
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // A chunk length of 0 selects the default chunk size, so the body is streamed
                // without a known length.
                connection.setChunkedStreamingMode(0);
                connection.setUseCaches(false);
                connection.setConnectTimeout(this.connectTimeout);
                connection.setReadTimeout(this.readTimeout);

                if(this.headers != null) {
                    for(Object o2 : this.headers) {
                        HttpHeader header = (HttpHeader) o2;
                        connection.setRequestProperty(header.name, header.value);
                    }
                }
            } catch(Throwable e) {
                if(AppConstants.DEBUG) Log.e("HTTPStreamProxyAlt", "error opening connection", e);
                // Setup failures are not retried; they end the call at once with code 7.
                throw new RpcStreamException(7, "Unable to execute request-response exchange.", e);
            }

            // The pin check sits outside the retry handling, so a pinning failure ends the call
            // instead of starting another attempt.
            verifyPinning();

            try {
                return connection.getOutputStream();
            } catch(IOException e) {
                // Only IOExceptions from getOutputStream are retried; the connection is dropped
                // and the last exception is kept for the final error.
                saveException = e;
                if(AppConstants.DEBUG) {
                    Log.e("HTTPStreamProxyAlt", "error opening request stream", saveException);
                }

                if(connection != null) {
                    connection.disconnect();
                }
            }
        }

        // Code 4 is thrown after all ten attempts fail to open the output stream, with the last
        // IOException as its cause.
        throw new RpcStreamException(4, "Error opening output stream.", saveException);
    }

    @Override
    public final InputStream openResponseStream() throws RpcStreamException {
        try {
            // Any status other than 200, including other 2xx codes, disconnects and fails with
            // code 6 and a message such as "404 - Not Found".
            int httpResponse = connection.getResponseCode();
            if(httpResponse != 200) {
                String message = "" + httpResponse + " - " + connection.getResponseMessage();
                connection.disconnect();
                throw new RpcStreamException(6, message);
            }
        } catch(IOException e) {
            // An IOException while reading the status becomes code 5 and carries the original
            // message.
            throw new RpcStreamException(5, e.getMessage(), e);
        }

        try {
            // Wrapping the body ties disconnecting to the reader's close call.
            return new ProxyInputStream(connection, connection.getInputStream());
        } catch(Throwable e) {
            throw new RpcStreamException(5, "Error obtaining result stream.", e);
        }
    }
}
