package hr.telleza.android.jimba.telenor.util.imaging;

/**
 * Represents scaling mode used when scaling down the resolution of a bitmap.
 */
public enum ScaleMode
{
    /**
     * We preserve the aspect ratio of the input bitmap and pick
     * {@link #FIT_TO_WIDTH} or {@link #FIT_TO_HEIGHT} based on its orientation.
     */
    AUTOMATIC,

    /**
     * We consider only the width as important while scaling, leaving the height
     * to be determined based on the input bitmap aspect ratio and the given
     * width.
     */
    FIT_TO_WIDTH,

    /**
     * We consider only the height as important while scaling, leaving the width
     * to be determined based on the input bitmap aspect ratio and the given
     * height.
     */
    FIT_TO_HEIGHT,

    /**
     * We consider the given width and height equally important, which may
     * distort the aspect ratio in comparison with the input bitmap. The output
     * bitmap will be exactly the given width and height.
     */
    FIT_EXACT
}
