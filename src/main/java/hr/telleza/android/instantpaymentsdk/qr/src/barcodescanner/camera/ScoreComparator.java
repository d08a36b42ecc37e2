/*
 * Orders preview sizes from highest to lowest score, each computed by one strategy against one
 * fixed wanted size; PreviewStrategy.choosePreview sorts with it and takes the first.
 */
package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.camera;

import java.util.Comparator;

import com.journeyapps.barcodescanner.Size;

/**
 * Sort by descending score.
 */

final class ScoreComparator implements Comparator {
  final PreviewStrategy strategy;
  final Size desiredSize;

  ScoreComparator(PreviewStrategy strategy, Size rotated) {
    this.strategy = strategy;
    this.desiredSize = rotated;
  }

  @Override
  public final int compare(Object preview1, Object preview2) {
    float score1 = this.strategy.computeScore((Size)preview1, this.desiredSize);
    // Arguments are swapped in Float.compare so that higher scores come first.
    return Float.compare(this.strategy.computeScore((Size)preview2, this.desiredSize), score1);
  }
}
