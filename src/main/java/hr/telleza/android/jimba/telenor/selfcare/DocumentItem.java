/*
 * Represents one downloadable document in a searchable list. createHolder builds a
 * DownloadReceiver whose listener is this item, so a finished download reaches onResult and shows
 * a toast. A click logs the activity's tracking event, if one is set, then starts
 * DownloadIntentService for the document path. On API 23 and later the download starts only if
 * write-storage permission is already granted. Filtering matches the constraint against the
 * document name.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import hr.telleza.android.adapter.FilterableAdapter;
import hr.telleza.android.adapter.FilterableItem;
import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.common.DownloadIntentService;
import hr.telleza.android.jimba.telenor.common.DownloadReceiver;
import hr.telleza.android.jimba.telenor.common.ResultCallback;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemTN;

import java.util.List;

import rs.brarilor.R;

final class DocumentItem extends InflatingItem implements View.OnClickListener,
        FilterableItem, ResultCallback{

    final MyDocumentsAcitivty activity;
    final ContentItemTN content;
    /**
     * Created in createHolder, so it exists only after the row has been inflated; onClick hands it
     * to the download service as the result target.
     */
    DownloadReceiver receiver;

    DocumentItem(MyDocumentsAcitivty activity, ContentItemTN content) {
        super();
        this.activity = activity;
        this.content = content;
    }

    @Override
    protected ItemViewHolder createHolder() {
        // A new receiver is built for each holder and replaces any earlier one; new Handler()
        // binds it to the looper of the thread that creates the holder.
        receiver= new DownloadReceiver(new Handler());
        receiver.setListener(this);
        return new DocumentViewHolder(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.document_inflatable;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean matches(CharSequence constraint, List objects) {
        // Only the document name is searched; the objects list is not read.
        return FilterableAdapter.containsAny(constraint, content.getName());
    }

    @Override
    public void onClick(View v) {
        if (activity.mPiwikEvent != null) {
            PiwikTracker.getInstance().trackEvent(activity.getApplication(),
                    activity.mPiwikEvent.getLevel1(),
                    activity.mPiwikEvent.getLevel3());
        }
        // Runtime permissions exist only from API 23 (M); older versions grant the permission at
        // install, so they go straight to the download.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            final int writeStorageCheck = androidx.core.content.ContextCompat.checkSelfPermission(activity.getBaseContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean permissionGranted = (writeStorageCheck == PackageManager.PERMISSION_GRANTED);

            // Without the permission, this click only requests it under request code 104 and
            // starts no download.
            if(!permissionGranted){
                activity.requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        104);
            }else {
                DownloadIntentService.startDownload(activity, content.getPath(), receiver);
                Toast.makeText(activity, R.string.downloading, Toast.LENGTH_SHORT)
                        .show();
            }
        }else{
            DownloadIntentService.startDownload(activity, content.getPath(), receiver);
            Toast.makeText(activity, R.string.downloading, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) {
        // Shows the same message for every result code; resultData is not read.
        Toast.makeText(activity, activity.getString(R.string.document_downloaded), Toast.LENGTH_LONG)
                .show();
    }
}
