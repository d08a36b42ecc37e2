/*
 * Receives the CountriesTN that CountriesRequest delivers after a successful load.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CountriesTN;

public interface CountriesResultHandler {
    
    void onResult(final CountriesTN result);
}
