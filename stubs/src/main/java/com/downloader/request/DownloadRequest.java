// Stand-in for PRDownloader (com.downloader, not served by a registry): DownloadRequest. Fetches the URL on a background thread into dirPath/fileName and reports on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    /** Starts the download and returns its id. */
    public int start(final OnDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each request runs on its own plain thread, with no queue, progress, pause or cancel, all
        // of which PRDownloader has.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Error error = download();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            listener.onDownloadComplete();
                        } else {
                            listener.onError(error);
                        }
                    }
                });
            }
        }, "PRDownloader").start();
        // The id here is a running counter. PRDownloader derives it from the URL, dirPath and
        // fileName, so starting the same download again gives the same id.
        return NEXT_ID.getAndIncrement();
    }

    private Error download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return new Error(code + " " + connection.getResponseMessage());
            }
            File dir = new File(dirPath);
            dir.mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            return null;
        } catch (IOException e) {
            return new Error(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
