package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.camera;

import android.graphics.Rect;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import com.journeyapps.barcodescanner.Size;

/**
 * Strategy for choosing a camera preview size and for positioning it on the screen.
 */

public abstract class PreviewStrategy {

  private static final String TAG = "m";

  protected abstract float computeScore(Size paramPreviewSize1, Size paramPreviewSize2);

  /**
   * Sorts the caller's list in place, best first. With a null viewfinder size the list keeps its
   * given order. An empty list throws on get(0).
   */
  public final Size choosePreview(List previews, Size rotated) {
    if (rotated != null) {
      Collections.sort(previews, new ScoreComparator(this, rotated));
    }
    Log.i(TAG, "Viewfinder size: " + rotated);
    Log.i(TAG, "Preview in order of preference: " + previews);

    // Elements are cast to Size, so the list must hold only that type.
    return (Size)previews.get(0);
  }

  public abstract Rect getPreviewRect(Size previewSize1, Size previewSize2);
}
