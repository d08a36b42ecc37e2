/*
 * Declares a factory that builds an RpcConnection from an Android context, a URL, a header list
 * and a password.
 */
package hr.fenlevik.mobile.smap.error;

import android.content.Context;

import java.util.List;

public interface ConnectionFactory {
    RpcConnection create (Context context, String url, List headers, String password);
}
