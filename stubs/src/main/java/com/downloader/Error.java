// Stand-in for PRDownloader (com.downloader, not served by a registry): Error, why a download failed.
package com.downloader;

public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
