/*
 * Reads an image from the content URI set by setUri, encodes its bytes as Base64 in loadData, and
 * in onResult hands the file's display name and that text to a NameDataCallback found among
 * related fragments. The display name comes from the provider's DISPLAY_NAME column and falls back
 * to the URI's last path segment. The show overload that takes a FragmentTransaction always
 * throws, so this fragment has to be shown some other way.
 */
package hr.telleza.android.jimba.telenor.util.io;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;

import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;

import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.imaging.BitmapLoader;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class UriImageFragment
        extends DataLoaderDialog
        implements LoaderCallback {

    public UriImageFragment() {
        setArguments(new Bundle());
    }

    public final UriImageFragment setUri(final Uri uri) {
        getArguments().putParcelable(".uri", uri);
        return this;
    }

    @Override
    public final Object loadData(final Bundle params) {
        return readImageAsBase64(params);
    }

    @Override
    public final void onResult(final Object result) {
        // May be null when reading the image failed; it is passed on unchanged.
        String image = (String) result;
        NameDataCallback callback =
                (NameDataCallback) TelenorUtils.findFragmentOfType(
                        null, this, NameDataCallback.class
                );

        // Without a callback, the display name query is skipped and the result dropped.
        if (callback != null) {
            Uri uri = getArguments().getParcelable(".uri");
            String fileName = uri.getLastPathSegment();

            Cursor cursor = getActivity()
                    .getContentResolver()
                    .query(uri,
                            new String[]{OpenableColumns.DISPLAY_NAME},
                            null,
                            null,
                            null);

            // A null cursor or one with no rows leaves the last-segment name in place; a non-null
            // cursor is closed either way.
            if (cursor != null &&
                    cursor.moveToFirst()) {

                fileName = cursor.getString(0);
            }

            if (cursor != null) {
                cursor.close();
            }

            callback.onLoaded(fileName, image);
        }
    }

    @Override
    public final Loader findExistingLoader(final Bundle args) {
        return null;
    }

    @Override
    public final int show(final FragmentTransaction manager, final String tag) {
        throw new UnsupportedOperationException();
    }

    private String readImageAsBase64(final Bundle params) {
        // The params bundle is ignored; the URI comes from the arguments set by setUri.
        Uri uri = getArguments().getParcelable(".uri");
        String result = null;
        InputStream input = null;
        ByteArrayOutputStream out = null;

        // If opening or copying the stream throws, result stays null and null is returned; the
        // input stream is closed in finally whenever it was opened.
        try {

            input = getActivity()
                    .getContentResolver()
                    .openInputStream(uri);

            ByteArrayOutputStream bytes =
                    new ByteArrayOutputStream();

            // The whole stream is buffered in memory before decoding and encoding.
            TelenorUtils.copyStream(input, bytes);

            Bitmap b = BitmapLoader.decodeByteArray(bytes.toByteArray(),
                    300, 300, null);

            if (b != null) {
                out = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG,
                        100, out);

                result = out.toString();
            }

            // The original bytes are returned encoded, not the compressed image
            result = Base64.encodeToString(bytes.toByteArray(),
                    Base64.DEFAULT);

        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (input != null) {
                try {
                    input.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
