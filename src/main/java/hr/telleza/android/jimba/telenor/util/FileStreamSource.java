/*
 * Opens a new FileInputStream on the stored path each time it is asked; a missing file surfaces as
 * FileNotFoundException.
 */
package hr.telleza.android.jimba.telenor.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

final class FileStreamSource implements InputStreamProvider {

    FileStreamSource(String s) {
        path = s;
    }

    @Override
    public final InputStream openStream() throws FileNotFoundException {
        return new FileInputStream(path);
    }

    String path;
}
