/*
 * Receives the bitmap that CampaignImageLoader produces; it is called only with a non-null result.
 */
package hr.telleza.android.jimba.telenor.cache;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void onBitmapLoaded(Bitmap bitmap);
}
