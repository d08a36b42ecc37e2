/*
 * Scores preview sizes by how close their size and aspect ratio are to the target, and always
 * stretches the chosen one over the whole target rect.
 */
package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.camera;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

/**
 * A strategy that stretches the preview to exactly fill the viewfinder rectangle.
 */

public final class FitInsideStrategy extends PreviewStrategy {
  private static float inverseIfBelowOne(float value) {
    if (value < 1.0F) {
      value = 1.0F / value;
    }
    return value;
  }

  @Override
  protected final float computeScore(Size preview, Size rotated) {
    if (preview.width <= 0 || preview.height <= 0) {
      return 0.0F;
    }
    float scaleRatio = preview.width * 1.0F / rotated.width;
    float scaleRation2 = preview.height * 1.0F / rotated.height;
    // Each axis ratio is folded to 1 or more and then inverted, so 640x480 for a 1280x960 target
    // gives 0.5 x 0.5 = 0.25.
    float scoreScaling = 1.0F / inverseIfBelowOne(scaleRatio) / inverseIfBelowOne(scaleRation2);

    float aspectRatio = preview.width * 1.0F / preview.height;
    float aspectRatioWant = rotated.width * 1.0F / rotated.height;
    float diff = aspectRatio / aspectRatioWant;

    diff = inverseIfBelowOne(diff);
    // Aspect mismatch costs its inverse cube: a 2x difference cuts the score to one eighth.
    float score = scoreScaling * (1.0F / diff / diff / diff);

    return score;
  }

  @Override
  public final Rect getPreviewRect(Size preview, Size rotated) {
    return new Rect(0, 0, rotated.width, rotated.height);
  }
}
