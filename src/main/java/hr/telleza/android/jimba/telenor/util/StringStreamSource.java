/*
 * Supplies the Base64-decoded bytes of the stored string. A string that
 * JsonStreamReader.isCacheKey recognizes is read from its cache file and decoded while streaming.
 * Any other string is decoded whole, in memory.
 */
package hr.telleza.android.jimba.telenor.util;

import android.util.Base64;
import android.util.Base64InputStream;

import hr.fenlevik.mobile.smap.json.JsonStreamReader;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

final class StringStreamSource implements InputStreamProvider {

    StringStreamSource(String s) {
        path = s;
    }

    @Override
    public final InputStream openStream() throws FileNotFoundException {
        if (JsonStreamReader.isCacheKey(path))
            return new Base64InputStream(new FileInputStream(JsonStreamReader.toCacheFile(path)), Base64.DEFAULT);
        else
            return new ByteArrayInputStream(Base64.decode(path, Base64.DEFAULT));
    }

    String path;
}
