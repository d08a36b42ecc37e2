/*
 * Dialog that shows one image file scaled to the screen width. It is opened through showPicture,
 * which sets the path on a new instance before showing it under the tag ShowPictureDialog.
 * bindViews loads the bitmap when a path is set and dismisses at once when it is null. It also
 * wires a close button that dismisses, and setCancelable(true) lets back or an outside tap cancel
 * the dialog too.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorDialogFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public final class PictureDialog extends TelenorDialogFragment implements View.OnClickListener {

    /**
     * Open picture dialog to show an image
     *
     * @param fragmentManager   visible fragment manager
     * @param receiptImagePath  path of the image to show
     */
    public static void showPicture(FragmentManager fragmentManager,
            final String receiptImagePath) {
        PictureDialog dialog = new PictureDialog();
        // The path is a plain field, not a fragment argument, so an instance the system recreates
        // starts with null, and bindViews then dismisses it.
        dialog.picturePath = receiptImagePath;
        dialog.show(fragmentManager, "ShowPictureDialog");
    }

    String picturePath;

    @Override
    protected int getLayoutId() {
        return R.layout.af_telenor_pictureresource_dialog_layout;
    }

    @Override
    protected void bindViews(View v) {
        ImageView imageView = (ImageView) v.findViewById(R.id.picture);

        if(picturePath != null) {
            // The bitmap is scaled against the display's width in pixels.
            Bitmap b = TelenorUtils.loadScaledBitmap(picturePath, getResources().getDisplayMetrics().widthPixels);
            imageView.setImageBitmap(b);
        }
        else {
            dismiss();
        }

        TextView closeButton = (TextView) v.findViewById(R.id.close_dialog);

        closeButton.setText(R.string.close_dialog);
        closeButton.setOnClickListener(this);

        setCancelable(true);
    }

    @Override
    public void onClick(View v) { dismiss(); }
}
