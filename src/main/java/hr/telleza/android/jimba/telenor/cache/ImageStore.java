/*
 * Holds campaign images as compressed byte arrays in two maps keyed by image id, one for primary
 * and one for secondary images, chosen by the flag on each call. It is Serializable so
 * CampaignImageLoader can write the whole store as one object to its cache file and read it back.
 */
package hr.telleza.android.jimba.telenor.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.HashMap;

public final class ImageStore implements Serializable {

    private HashMap images = new HashMap();
    private HashMap secondaryImages = new HashMap();

    /**
     * Decodes the stored bytes anew on each call; the key must exist in the chosen map, which
     * CampaignImageLoader checks through isCached first.
     */
    public final Bitmap getBitmap(String key, boolean secondary) {
        if (secondary) {
            byte[] byteArray = (byte[]) secondaryImages.get(key);
            secondaryImages.get(key);
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } else {
            byte[] byteArray = (byte[]) images.get(key);
            images.get(key);
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
    }

    /**
     * Returns the live map, so changes made through it alter the store itself.
     */
    public final HashMap getImages() {
        return this.images;
    }

    public final void putImage(String key, byte[] imageBytes, boolean secondary) {
        if (secondary) {
            secondaryImages.put(key, imageBytes);
        } else {
            images.put(key, imageBytes);
        }
    }

    public final HashMap getSecondaryImages() {
        return this.secondaryImages;
    }

    public final void removeImage(String key, boolean secondary) {
        if (secondary) {
            secondaryImages.remove(key);
        } else {
            images.remove(key);
        }
    }
}
