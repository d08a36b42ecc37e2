/*
 * Lets camera preview setup report either a failure or the ready preview to its caller.
 */
package hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.camera;

import com.journeyapps.barcodescanner.CameraPreview;

public abstract interface PreviewCallback
{
  public abstract void onPreviewError(Exception paramException);

  public abstract void onPreviewReady(CameraPreview paramCameraPreview);
}
