/*
 * Takes two photos of a document with the device camera app, front first and then back. It returns
 * both file paths to the caller as the "frontPicture" and "backPicture" extras. Request code 1 is
 * the front and 2 the back, and each capture writes to a file whose path is recorded before the
 * camera starts. The paths survive recreation through the saved instance state, and any camera
 * result other than OK finishes the activity without setting a result.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakeDocumentPhotosActivity extends Activity {

    private String frontPicturePath;
    private String backPicturePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture at either step ends here, so the caller gets the default
        // canceled result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (frontPicturePath != null) {
                    startCapture(2);
                }
            } else if (requestCode == 2) {
                if (backPicturePath != null) {
                    final Intent result = new Intent()
                            .putExtra("frontPicture", frontPicturePath)
                            .putExtra("backPicture", backPicturePath);
                    setResult(RESULT_OK, result);
                    frontPicturePath = null;
                    backPicturePath = null;
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance only reloads the paths and waits for the pending camera result
        // instead of starting a new capture.
        if (savedInstanceState != null) {
            frontPicturePath = savedInstanceState.getString("frontPicturePath");
            backPicturePath = savedInstanceState.getString("backPicturePath");
        } else {
            startCapture(1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the paths lets onActivityResult still check and return them if the activity was
        // destroyed while the camera was open.
        outState.putString("frontPicturePath", frontPicturePath);
        outState.putString("backPicturePath", backPicturePath);
    }

    private void startCapture(int requestCode) {
        final Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        int textResource = 0;
        switch (requestCode) {
            case 1:
                // EXTRA_OUTPUT makes the camera app write the full image to the given file;
                // frontPictureUri records that file's path as a side effect.
                camera.putExtra(MediaStore.EXTRA_OUTPUT, frontPictureUri());
                textResource = R.string.virtual_card_message_take_front;
                Toast.makeText(this, textResource, Toast.LENGTH_LONG).show();
                break;
            case 2:
                camera.putExtra(MediaStore.EXTRA_OUTPUT, backPictureUri());
                textResource = R.string.virtual_card_message_take_back;
                Toast.makeText(this, textResource, Toast.LENGTH_LONG).show();
                break;
        }
        startActivityForResult(camera, requestCode);
    }

    private Uri frontPictureUri() {
        final boolean useFileProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        final File temp = createPhotoFile("document_front");
        // The path is set before the camera starts so onActivityResult and onSaveInstanceState can
        // see it.
        frontPicturePath = temp.getAbsolutePath();
        if (useFileProvider) {
            return FileProvider.getUriForFile(this, "rs.brarilor", temp);
        } else {
            return Uri.fromFile(temp);
        }
    }

    private Uri backPictureUri() {
        final boolean useFileProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        final File temp = createPhotoFile("document_back");
        backPicturePath = temp.getAbsolutePath();
        if (useFileProvider) {
            return FileProvider.getUriForFile(this, "rs.brarilor", temp);
        } else {
            return Uri.fromFile(temp);
        }
    }

    private File createPhotoFile(String name) {
        File file = null;

        try {
            // With external storage mounted, createTempFile makes the file in the helper's
            // pictures directory with a random part between the name and ".png". Otherwise an
            // empty file named exactly name + ".png" is created in the app's internal files
            // directory.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                file = File.createTempFile(name, ".png", TelenorUtils.getPicturesDirOrFiles(this));
            } else {
                final File tempFile = new File(name + ".png");
                // from Android N on the camera gets access through the FileProvider,
                // and world-writeable files are rejected by the system
                final int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? MODE_PRIVATE : MODE_WORLD_WRITEABLE;
                final FileOutputStream fos = openFileOutput(tempFile.getName(), mode);
                fos.close();
                file = new File(getFilesDir(), tempFile.getName());
            }
        } catch (IOException e) {
            // An IOException is only printed, and the method then returns null.
            e.printStackTrace();
        }
        return file;
    }
}
