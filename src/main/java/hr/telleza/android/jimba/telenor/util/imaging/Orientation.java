package hr.telleza.android.jimba.telenor.util.imaging;

/**
 * Represents the orientation of a bitmap, derived from its width and height.
 */
public enum Orientation
{

    PORTRAIT, LANDSCAPE;

    public static Orientation fromSize(int width, int height)
    {
        // Equal sides count as LANDSCAPE, so AUTOMATIC fits square images to the width.
        return (width >= height) ? LANDSCAPE : PORTRAIT;
    }
}
