/*
 * Reads the MediaStore DATA column from the cursor's current row and passes that path to
 * PersonalDataFragment.startImageLoad. The cursor must already sit on a valid row; run neither
 * moves nor closes it.
 */
package hr.telleza.android.jimba.telenor.selfcare.myprofile;

import android.database.Cursor;
import android.provider.MediaStore.MediaColumns;

/**
 * Reads the image path from the cursor and hands it to the fragment.
 */
final class ImagePathRunnable implements Runnable {

    final Cursor cursor;
    final PersonalDataFragment owner;

    ImagePathRunnable(final PersonalDataFragment owner, final Cursor cursor) {
        this.owner = owner;
        this.cursor = cursor;
    }

    @Override
    public final void run() {
        final int columnIndex = cursor.getColumnIndex(MediaColumns.DATA);
        String selectedImagePath = cursor.getString(columnIndex);
        owner.startImageLoad(selectedImagePath);
    }

}
