package hr.fenlevik.mobile.smap.services.extended.client.android.request;

import hr.fenlevik.mobile.smap.services.extended.client.android.data.ConfigurationItem;

/**
 * Interface to be implemented by listener which shall receive {@link ConfigurationItem} object returned by a request for configuration setting.
 */
public interface ConfigurationItemHandler {
    /**
     * Function executed when response is received from server.
     *
     * @param item Returned configuration setting.
     */
    void onConfigurationItem(ConfigurationItem item);

}
