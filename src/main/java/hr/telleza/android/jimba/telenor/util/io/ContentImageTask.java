/*
 * Fetches an image by file name from the Telenor client service in the background, writes its
 * Base64 blob into the cache directory, and then shows the cached bitmap in the row's image view.
 * ImageLoader creates the task, installs an AsyncDrawable pointing at it, and then executes it.
 * onPostExecute compares that drawable's task with itself, so a view reused for another file
 * ignores stale results. The view, context and list item are held weakly, so each use first checks
 * whether its referent is still there.
 */
package hr.telleza.android.jimba.telenor.util.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountItem;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemsTN;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import rs.brarilor.R;
import rs.brarilor.TelenorApp;

public final class ContentImageTask extends AsyncTask<String, Void, ContentItemsTN> {
    private final WeakReference viewRef;
    private final WeakReference contextRef;
    private final WeakReference ownerRef;
    /**
     * Set in doInBackground and read only there; onPostExecute takes the name from the returned
     * content instead.
     */
    private String fileName;

    public ContentImageTask(final View view, final SavingsAccountItem icon, final Context context) {
        this.viewRef = new WeakReference(view);
        this.contextRef = new WeakReference(context);
        this.ownerRef = new WeakReference(icon);
    }

    protected final ContentItemsTN doInBackground(final String... params) {
        // params[0] is the file name, used both as the requested content name and as the cache
        // file name.
        fileName = params[0];

        // When the context has already been collected, null is returned without any request.
        if (contextRef.get() != null) {
            TelenorApp telenorApp = TelenorUtils.getTelenorApp((Context) contextRef.get());

            try {
                TelenorClientService clientService = (TelenorClientService) telenorApp.openStore(TelenorClientService.class, "getFileByParamsTN");
                ContentItemsTN content = clientService.fetchContentItems(fileName, "arrangement-folder", "5068", null, Boolean.FALSE);
                // The name is copied onto the result because onPostExecute reads it from there to
                // find the cache file.
                content.setName(fileName);

                return content;
            } catch (Exception ce) {
                // Any failure returns null. When the name resolves inside the cache directory and
                // no file exists there yet, an empty file is created first; if the file exists or
                // cannot be created, null is returned just the same.
                if (contextRef.get() != null) {
                    if (((Context) contextRef.get()).getCacheDir() != null) {
                        if (fileName != null) {
                            File file = resolveInDir(((Context) contextRef.get()).getCacheDir(), fileName);

                            if (file != null && !file.exists()) {
                                try {
                                    file.createNewFile();
                                } catch (IOException ioe) {
                                    ce.printStackTrace();
                                }

                                return null;
                            }
                        }
                    }
                }

                return null;
            }
        }

        return null;
    }

    protected final void onPostExecute(ContentItemsTN content) {
        if (viewRef.get() != null) {
            ImageView image = (ImageView)((View) viewRef.get()).findViewById(R.id.image);
            String name = null;

            // With null content the name stays null, nothing is written, and the bitmap lookup
            // below gets a null name.
            if (content != null) {
                String base64 = content.getBlob();
                name = content.getName();

                if (base64 != null) {
                    File icon = resolveInDir(((Context) contextRef.get()).getCacheDir(), name);
                    if (icon != null) {
                        TelenorUtils.saveBase64ToFile(base64, icon);
                    }
                }
            }

            // The bitmap is read back from the cache file rather than decoded from the Base64 text
            // in memory.
            Bitmap bitmap = AccountHelper.loadCachedBitmap((Context) contextRef.get(), name);
            ContentImageTask task = null;

            // task stays null unless the image view exists and holds an AsyncDrawable, so the
            // check below can only pass when image is non-null.
            if (image != null) {
                Drawable d = image.getDrawable();
                if (d instanceof AsyncDrawable) {
                    task = ((AsyncDrawable) d).getTask();
                }
            }

            // Only the task attached to the view's current AsyncDrawable sets the item's icon, shows
            // the bitmap and hides the progress. A task left over from a recycled view does not.
            if (this == task) {
                if (bitmap != null) {
                    if (ownerRef.get() != null) {
                        ((SavingsAccountItem) ownerRef.get()).icon = bitmap;
                    }
                }


                // Replaces the placeholder AsyncDrawable with the loaded bitmap, or with no image
                // when the lookup returned null.
                image.setImageBitmap(bitmap);
                View progress = ((View) viewRef.get()).findViewById(R.id.progressBar);

                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns the file for name inside dir only when its canonical path stays under dir's
     * canonical path. For example, "a.png" gives dir/a.png, while "../a.png", a null name or an
     * IOException gives null. The trailing separator matters: with dir /c, "../cx/a" resolves to
     * /cx/a, which starts with "/c" but not with "/c/", so it is rejected.
     */
    private static File resolveInDir(final File dir, final String name) {
        if (name == null) {
            return null;
        }
        try {
            File file = new File(dir, name);
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
