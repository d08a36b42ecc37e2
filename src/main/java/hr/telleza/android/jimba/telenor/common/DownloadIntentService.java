/*
 * Fetches a named file from a remote content store on the service's worker thread and saves its
 * base64 body into the public Downloads folder. It then posts a notification that opens the file.
 * startDownload packs the file key into an intent. onHandleIntent opens the store and task runner,
 * retries the fetch while the runner allows it, checks that the stored name stays inside Downloads
 * and writes the file. It then builds a channel notification on Android O and later, or a compat
 * notification on older versions. Nothing is posted when the store cannot be opened, no attempt
 * succeeds, or the name leaves the folder.
 */
package hr.telleza.android.jimba.telenor.common;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.gcm.GCMDelegateActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.ClientTask;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ContentItemsTN;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class DownloadIntentService extends IntentService {

    private Notification notification;
    private NotificationManager notificationManager;

    public DownloadIntentService() {
        super("TNExecutorIntentService");
    }

    /**
     * The extras are read back under these same keys in onHandleIntent; the receiver travels as a
     * parcelable.
     */
    public static void startDownload(Context context, String key, DownloadReceiver receiver) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.putExtra("fileName", key);
        intent.putExtra("downaloadReceiver", receiver);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        intent.getParcelableExtra("downaloadReceiver");
        ContentItemsTN contentItemsTN = null;

        TelenorClientService contentService = null;
        try {
            // If the store cannot be opened, the request ends here; it is logged but no
            // notification is posted.
            contentService = (TelenorClientService) TelenorUtils.getTelenorApp(this).openStore(TelenorClientService.class, "getFileTN");
        } catch (Exception e) {
            Log.e("DownloadIntentService", "Could not open content store", e);
            return;
        }
        ClientTask contentTask = TelenorUtils.getTelenorApp(this).openRunner("getFileTN");

        boolean retry;
        int retryCount = 5;

        // retries the download while the task allows it, at most five times
        do {
            retry = false;
            try {
                contentItemsTN = contentService.fetchContentItemsByType(
                        intent.getStringExtra("fileName"));

            } catch (Exception e) {
                // The runner's validate decides from the failure whether another attempt is worth
                // making. With retryCount starting at 5, a run of failures stops after the fifth
                // attempt at most. A success leaves retry false and ends the loop at once.
                retry = contentTask.validate(new TaskResult(e));
                retryCount--;

            }
        } while (retry && retryCount > 0);

        // Stays null when every attempt failed or validate refused a retry.
        if (contentItemsTN != null) {

            String titleAttachmentResponse = contentItemsTN.getName();
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File destAttachmentFile = new File(downloadsDir, titleAttachmentResponse);
            // Canonical paths resolve segments such as '..' in the server-supplied name, so a name
            // that lands outside Downloads is dropped before anything is written.
            if (!isInsideFolder(downloadsDir, destAttachmentFile)) {
                return;
            }
            TelenorUtils.saveBase64ToFile(contentItemsTN.getBlob(), destAttachmentFile);

            // Takes the text after the last dot, lowercased: 'Report.PDF' gives 'pdf'. With no
            // dot, lastIndexOf is -1 and the whole name is used; the MIME lookup can then return
            // null.
            String extension = destAttachmentFile.getName().substring(destAttachmentFile.getName().lastIndexOf('.') + 1).toLowerCase(Locale.US);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

            boolean attachementNotificationOk;
            boolean useFileProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // On O and later a notification channel is required. This branch always uses a
            // FileProvider content URI with the MIME type and then returns, so the code below runs
            // only on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "some_channel_id";
                final int MY_NOTIFICATION_ID = 1;
                NotificationChannel mChannel = new NotificationChannel(
                        channelId, "Some Channel", NotificationManager.IMPORTANCE_LOW);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(false);

                notificationManager.createNotificationChannel(mChannel);

                Intent notIntent = new Intent(Intent.ACTION_VIEW);
                Uri fileUri = FileProvider.getUriForFile(this, "rs.brarilor",
                        destAttachmentFile);
                notIntent.setDataAndType(fileUri, mimeType);
                grantUriPermission("rs.brarilor", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                notIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notIntent, 0);
                notification = new Notification.Builder(this)
                        .setContentTitle(getString(R.string.downloaded_to_download_title))
                        .setContentText(titleAttachmentResponse)
                        .setSmallIcon(R.drawable.download)
                        .setChannelId(channelId)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent)
                        .build();

                // Posted under id 1, while the older-version path below uses id 0.
                notificationManager.notify(MY_NOTIFICATION_ID, notification);
                return;
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(useFileProvider ? R.drawable.download : R.drawable.cross)
                    .setContentTitle((CharSequence) getString(R.string.downloaded_to_download_title))
                    .setContentText(titleAttachmentResponse)
                    .setAutoCancel(true);
            int index = titleAttachmentResponse.lastIndexOf('.');

            // A viewer intent is built only when the name has an extension. 'notes' (no dot) and
            // 'notes.' (dot at the end) both fall back to the default intent.
            if (index == -1 || index == (titleAttachmentResponse.length() - 1)) {
                attachementNotificationOk = false;
            } else {
                Intent notIntent = new Intent(Intent.ACTION_VIEW);

                if (useFileProvider) {
                    Uri fileUri = FileProvider.getUriForFile(this, "rs.brarilor",
                            destAttachmentFile);
                    notIntent.setData(fileUri);
                    grantUriPermission("rs.brarilor", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    notIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    Uri uri = Uri.fromFile(destAttachmentFile);
                    notIntent.setDataAndType(uri, mimeType);
                }

                // The viewer is attached only if some activity can handle it; otherwise the
                // default intent below is used.
                if (notIntent.resolveActivity(getPackageManager()) != null) {
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notIntent, 0);
                    builder.setContentIntent(contentIntent);
                    attachementNotificationOk = true;
                } else {
                    attachementNotificationOk = false;
                }
            }

            if (!attachementNotificationOk) {
                // Tapping the notification then opens the activity built by
                // GCMDelegateActivity.createIntent instead of the file.
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, GCMDelegateActivity.createIntent(this, 0), 0);
                builder.setContentIntent(contentIntent);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                notificationManager.notify(0, builder.build());

            }
        }
    }

    /**
     * Appending the separator keeps a sibling such as /a/Download2 from matching /a/Download by
     * prefix. The folder itself also fails, because its path lacks the trailing separator. Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
