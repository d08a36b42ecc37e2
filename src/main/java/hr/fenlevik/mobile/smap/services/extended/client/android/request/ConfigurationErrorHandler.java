/*
 * Empty interface; ConfigurationController passes its class to findInstance when a request fails.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.request;

public interface ConfigurationErrorHandler
{
}
