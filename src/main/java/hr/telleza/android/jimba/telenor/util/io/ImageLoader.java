/*
 * Starts an asynchronous image load for one list row. It puts an AsyncDrawable, holding the cached
 * bitmap and a new ContentImageTask, into the row's image view and then runs the task with the
 * file name.
 */
package hr.telleza.android.jimba.telenor.util.io;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import hr.telleza.android.jimba.telenor.selfcare.myprofile.SavingsAccountItem;

import rs.brarilor.R;

public final class ImageLoader {
    public static void load(final String fileName, final SavingsAccountItem icon, final View view, final Context context) {
        ImageView imageView = (ImageView)view.findViewById(R.id.image);
        ContentImageTask task = new ContentImageTask(view, icon, context);

        // Installing the drawable first lets onPostExecute recognise this task as current; a later
        // load on the same view replaces it, and this task's result is then ignored.
        AsyncDrawable drawable = new AsyncDrawable(context, task, fileName);
        imageView.setImageDrawable(drawable);
        task.execute(fileName);
    }
}
