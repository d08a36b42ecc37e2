/*
 * A source of input streams that are opened on demand.
 */
package hr.telleza.android.jimba.telenor.util;

import java.io.FileNotFoundException;
import java.io.InputStream;

interface InputStreamProvider {

    public abstract InputStream openStream() throws FileNotFoundException;
}
