/*
 * File download fragment that, once a file is ready, runs the superclass handling and then passes
 * the file to a FileListener if one is set.
 */
package hr.telleza.android.jimba.telenor.remittance;

import hr.telleza.android.jimba.telenor.util.io.FileDownloadFragment;

import java.io.File;

public final class FileCallback extends FileDownloadFragment {
    private FileListener listener;

    public final FileCallback setFileListener(FileListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final void onFileReady(File file) {
        super.onFileReady(file);
        if (this.listener != null) {
            this.listener.onFileSelected(file);
        }
    }

    @Override
    public final void onResult(Object result) {
        // The result is cast to File, so a result of any other type throws ClassCastException.
        this.onFileReady((File) result);
    }
}
