// Stand-in for PRDownloader (com.downloader, not served by a registry): OnDownloadListener. onError has an empty default here, as some callers only handle completion.
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    default void onError(Error error) {
    }
}
