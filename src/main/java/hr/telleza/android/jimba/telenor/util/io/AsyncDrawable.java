/*
 * Placeholder drawable that shows the already cached bitmap for a file name and links the image
 * view back to the ContentImageTask fetching it, so that task can tell whether it is still
 * current.
 */
package hr.telleza.android.jimba.telenor.util.io;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import hr.telleza.android.jimba.telenor.util.AccountHelper;

import java.lang.ref.WeakReference;

public final class AsyncDrawable extends BitmapDrawable {

    /**
     * Held weakly so the drawable does not keep the task alive; getTask then returns null once the
     * task is collected.
     */
    private final WeakReference taskRef;

    public AsyncDrawable(final Context context,
                         final ContentImageTask task,
                         final String fileName) {

        super(context.getResources(),
                AccountHelper.loadCachedBitmap(context, fileName));

        this.taskRef = new WeakReference(task);
    }

    public final ContentImageTask getTask() {

        return (ContentImageTask) this.taskRef.get();
    }
}
