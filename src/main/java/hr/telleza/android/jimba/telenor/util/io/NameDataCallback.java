/*
 * Receives the display name and Base64 image text that UriImageFragment produces.
 */
package hr.telleza.android.jimba.telenor.util.io;

public interface NameDataCallback {

    void onLoaded(String name, String data);
}
