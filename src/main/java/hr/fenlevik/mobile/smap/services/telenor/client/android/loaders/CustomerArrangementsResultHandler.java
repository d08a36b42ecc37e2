/*
 * Receives the arrangement summary fetched by CustomerArrangementsLoader.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ArrangementSummaryTN;

public interface CustomerArrangementsResultHandler {
	public void onResult(ArrangementSummaryTN result);
}
