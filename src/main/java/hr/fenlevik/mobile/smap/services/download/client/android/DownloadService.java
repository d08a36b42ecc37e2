/*
 * Names the download client type; its only members come from KeyValueStore, including the getValue
 * and putValue that DownloadClient implements.
 */
package hr.fenlevik.mobile.smap.services.download.client.android;

import hr.telleza.android.stub.KeyValueStore;

public interface DownloadService extends KeyValueStore {
}
