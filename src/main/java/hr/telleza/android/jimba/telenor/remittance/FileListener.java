/*
 * Receives the file that FileCallback reports once it is ready.
 */
package hr.telleza.android.jimba.telenor.remittance;

import java.io.File;

public interface FileListener {

    void onFileSelected(File file);
}
