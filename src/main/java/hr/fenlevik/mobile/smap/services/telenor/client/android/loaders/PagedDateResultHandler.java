package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import java.util.Calendar;

/**
 * Receives the single Calendar date loaded by PagedDateRequest.
 */
public interface PagedDateResultHandler {
    public void onResult(Calendar result);
}
