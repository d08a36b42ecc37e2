package hr.telleza.android.jimba.telenor.util.imaging;

import android.graphics.BitmapFactory;

public final class SampleSizes
{

    /**
     * Calculates sampling downscale for image.
     * @param options  => bounds previously decoded from the image.
     * @param reqWidth - required width, -1 for the image's own width
     * @param reqHeight - required height, -1 for the image's own height
     * @return integer for efficiently downsizing bitmap.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        if (reqWidth == -1)
            reqWidth = options.outWidth;
        if (reqHeight == -1)
            reqHeight = options.outHeight;

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Only ever shrinks: when the image already fits both requested sizes, the sample size
        // stays 1.
        if (height > reqHeight || width > reqWidth) {

            float dimensionX;
            float dimensionY;
            // Divides the shorter side by its requested size. For example, 4000x3000 with
            // reqHeight 750 gives 3000 / 750 = 4.
            if (width > height) {
                dimensionY = height;
                dimensionX = reqHeight;
            }
            else {
                dimensionY = width;
                dimensionX = reqWidth;
            }

            // The decoder treats any value below 1 the same as 1, so a result of 0 still decodes
            // at full size.
            inSampleSize = Math.round(dimensionY / dimensionX);
        }

        return inSampleSize;
    }
}
