/*
 * Decodes an image from a file or a byte array at reduced memory cost and then resizes it to
 * requested bounds. Each decoder reads only the bounds first, asks SampleSizes for a subsampling
 * factor from those bounds, decodes the pixels with that factor, and hands the result to
 * scaleBitmap. scaleBitmap replaces AUTOMATIC or null with a mode chosen from the decoded bitmap's
 * orientation and recomputes one dimension to keep the aspect ratio. Both decoders return null
 * when the pixel decode fails.
 */
package hr.telleza.android.jimba.telenor.util.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Utility class for loading a bitmap from various sources.
 */
public final class BitmapLoader
{

    /**
     * Returns origX * reqX / origY, rounded up; used as the width for a given height, e.g. 300x400
     * with height 200 gives 300 / (400 / 200) = 150.
     */
    private static int scaleDimension(int origX, int origY, int reqX)
    {
        double ratioX = (double) origX / ((double) origY / (double) reqX);
        return (int) Math.ceil(ratioX);
    }

    /**
     * Returns origY * reqY / origX, rounded up; used as the height for a given width, e.g. 800x600
     * with width 400 gives 600 / (800 / 400) = 300.
     */
    private static int scaleOtherDimension(int origX, int origY, int reqY)
    {
        double ratioY = (double) origY / ((double) origX / (double) reqY);
        return (int) Math.ceil(ratioY);
    }

    /**
     * A square bitmap counts as landscape, so it is fitted to width.
     */
    private static ScaleMode pickScaleMode(int width, int height)
    {
        Orientation orientation = Orientation.fromSize(width, height);

        return (orientation == Orientation.LANDSCAPE)
            ? ScaleMode.FIT_TO_WIDTH
            : ScaleMode.FIT_TO_HEIGHT;
    }

    private static Bitmap scaleBitmap(Bitmap bmp, int reqWidth, int reqHeight, ScaleMode scaleMode)
    {
        int decodedWidth = bmp.getWidth();
        int decodedHeight = bmp.getHeight();

        // The ratio uses the decoded, already subsampled size, which keeps roughly the source
        // aspect ratio.
        if (scaleMode == null || scaleMode == ScaleMode.AUTOMATIC) {
            scaleMode = pickScaleMode(decodedWidth, decodedHeight);
        }

        // FIT_EXACT matches neither branch, so both requested sizes are used unchanged and the
        // image may be stretched.
        if (scaleMode == ScaleMode.FIT_TO_WIDTH) {
            reqHeight = scaleOtherDimension(decodedWidth, decodedHeight, reqWidth);
        }
        else if (scaleMode == ScaleMode.FIT_TO_HEIGHT) {
            reqWidth = scaleDimension(decodedWidth, decodedHeight, reqHeight);
        }

        return Bitmap.createScaledBitmap(bmp, reqWidth, reqHeight, true);
    }

    public static Bitmap decodeFile(
        File inputFile,
        int maxWidth, int maxHeight,
        ScaleMode scaleMode)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight without
        // allocating pixels, so this call's return value is not needed.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inputFile.getAbsolutePath(), options);

        // E.g. a 4000x3000 file with a 1000x800 limit is landscape, so SampleSizes gives
        // round(3000 / 800) = 4, the pixel decode yields 1000x750, and AUTOMATIC then fits width
        // 1000, giving height 750.
        options.inSampleSize = SampleSizes.calculateInSampleSize(options, maxWidth, maxHeight);
        // Must be reset, or the second decode would again return only bounds.
        options.inJustDecodeBounds = false;

        Bitmap bmp = BitmapFactory.decodeFile(inputFile.getAbsolutePath(), options);
        if (bmp == null) {
            return null;
        }

        return scaleBitmap(bmp, maxWidth, maxHeight, scaleMode);
    }

    public static Bitmap decodeByteArray(
        byte[] blob,
        int maxWidth, int maxHeight,
        ScaleMode scaleMode)
    {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Copies of the limits; the same values feed both the sample size and the final scaling.
        int reqWidth = maxWidth;
        int reqHeight = maxHeight;
        BitmapFactory.decodeByteArray(blob, 0, blob.length, options);

        options.inSampleSize = SampleSizes.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        Bitmap bmp = BitmapFactory.decodeByteArray(blob, 0, blob.length, options);
        if (bmp == null) {
            return null;
        }

        return scaleBitmap(bmp, reqWidth, reqHeight, scaleMode);
    }
}
