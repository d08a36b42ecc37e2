/*
 * Scores preview sizes for PreviewStrategy and, for the chosen one, returns a rect that scales it
 * to cover the target at its own aspect ratio, centred, with the overflow cut evenly from both
 * sides.
 */
package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.camera;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

/**
 * A strategy that ensures the preview fully fills the viewfinder rectangle while
 * preserving its aspect ratio, cropping the
 * preview if needed.
 */
public final class CenterCropStrategy extends PreviewStrategy {
  private static final String TAG = "j";

  @Override
  protected final float computeScore(Size preview, Size rotated) {
    // Empty sizes score 0, so they sort after any positive score.
    if (preview.width <= 0 || preview.height <= 0) {
      return 0.0F;
    }
    Size scaledPreview = preview.scaleCrop(rotated);
    float scaleRatioX = scaledPreview.width * 1.0F / preview.width;
    // Upscaling is penalised: a 4x enlargement becomes (1/4)^1.1, about 0.22.
    if (scaleRatioX > 1.0F) {
      scaleRatioX = (float) Math.pow(1.0F/scaleRatioX, 1.1);
    }

    float scaleRatioFraction = rotated.width * 1.0F / scaledPreview.width
        * (rotated.height * 1.0F / scaledPreview.height);

    scaleRatioFraction = 1.0F / scaleRatioFraction / scaleRatioFraction / scaleRatioFraction;

    return scaleRatioX * scaleRatioFraction;
  }

  @Override
  public final Rect getPreviewRect(Size preview, Size rotated) {
    Size scaledPreview = preview.scaleCrop(rotated);

    Log.i(TAG, "Preview: " + preview + "; Scaled: " + scaledPreview + "; Want: " + rotated);

    // Example: a scaled 2560x1920 for a wanted 1080x1920 gives dx 740 and dy 0, so 740 px are cut
    // off each side.
    int dx = (scaledPreview.width - rotated.width) / 2;
    int dy = (scaledPreview.height - rotated.height) / 2;

    return new Rect(-dx, -dy, scaledPreview.width - dx, scaledPreview.height - dy);
  }
}
