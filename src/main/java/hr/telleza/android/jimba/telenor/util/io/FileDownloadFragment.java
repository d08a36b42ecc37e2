/*
 * Saves Base64 file content given through setFileData into the public Downloads directory and
 * posts a notification that opens the saved file when tapped. loadData does the writing and the
 * notifying and returns the File; onResult passes it on to onFileReady, an empty hook for
 * subclasses. From Android 8.0 a notification channel and a PDF viewer intent are used. Older
 * versions pick a viewer from the file extension and fall back to GCMDelegateActivity when none
 * can handle it.
 */
package hr.telleza.android.jimba.telenor.util.io;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.loader.content.Loader;

import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.gcm.GCMDelegateActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import java.io.File;

import rs.brarilor.R;

public class FileDownloadFragment
        extends DataLoaderDialog
        implements LoaderCallback {

    private Notification notification;
    private NotificationManager notificationManager;

    public FileDownloadFragment() {

        // The arguments bundle is created here so setFileData can write into it before loading
        // starts.
        setArguments(new Bundle());
    }

    /**
     * Returns this for chaining; the title becomes both the saved file's name and the notification
     * text.
     */
    public final FileDownloadFragment setFileData(final String title, final String data) {

        getArguments().putString(".fileName", title);
        getArguments().putString(".data", data);

        return this;
    }

    @Override
    public final Object loadData(final Bundle args) {

        final Context context = this.getActivity();
        // From Android 7.0 a FileProvider content URI replaces the file URI; below 8.0 this flag
        // also picks the small icon.
        boolean useNougatUri = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);

        String fileName = this.getArguments().getString(".fileName");

        // Only the last path element of the title is kept, so "docs/bill.pdf" is saved as bill.pdf
        // directly in Downloads.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                new File(fileName).getName());

        TelenorUtils.saveBase64ToFile(this.getArguments().getString(".data"), file);

        notificationManager = (NotificationManager) this.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "some_channel_id";
            String channelDescription = "Some Channel";
            int updateImportance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(channelId, channelDescription, updateImportance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri fileUri = FileProvider.getUriForFile(this.getContext(), "rs.brarilor", file);
            // On this branch the type is always application/pdf, whatever the saved file's
            // extension.
            intent.setDataAndType(fileUri, "application/pdf");
            this.getContext().grantUriPermission("rs.brarilor", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            PendingIntent pendingIntent2 = PendingIntent.getActivity(this.getActivity(), 0, intent, 16);

            notification = new Notification.Builder(this.getActivity())
                    .setContentTitle(this.getString(R.string.file_is_downloaded))
                    .setContentText(fileName)
                    .setSmallIcon(R.drawable.ic_stat_notification_logo_telenor_banka)
                    .setChannelId(channelId)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent2)
                    .build();

            // Posting again with the same id replaces the earlier notification, so only the latest
            // download stays listed (id 1 here, 0 on older versions).
            notificationManager.notify(1, notification);
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(useNougatUri ? R.drawable.ic_stat_notification_logo_telenor_banka : R.drawable.ic_ic_notification_logo_telenor_banka)
                    .setContentTitle((CharSequence) getString(R.string.file_is_downloaded))
                    .setContentText(fileName)
                    .setAutoCancel(true);

            // A viewer intent is built only when a dot exists and is not the last character.
            // "bill.pdf" has dotIndex 4, length 8, and passes; "bill." and "bill" leave the tap
            // target to the fallback.
            int dotIndex = fileName.lastIndexOf('.');
            boolean success = false;

            if (dotIndex != -1 && dotIndex != fileName.length() - 1) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // On Android 7.0 to 7.1 the intent carries the content URI with no MIME type.
                // Below 7.0 the type comes from the extension via MimeTypeMap and may be null for
                // an unknown extension.
                if (useNougatUri) {
                    Uri fileUri = FileProvider.getUriForFile(this.getContext(), "rs.brarilor", file);
                    intent.setData(fileUri);

                    this.getContext().grantUriPermission("rs.brarilor", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                } else {
                    String extension = fileName.substring(dotIndex + 1);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                    intent.setDataAndType(Uri.fromFile(file), mimeType);
                }

                // The viewer intent is attached only if some installed activity can handle it;
                // otherwise success stays false.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                    builder.setContentIntent(pendingIntent);
                    success = true;
                }
            }

            // Fallback: tapping the notification opens GCMDelegateActivity instead of the file.
            if (!success) {
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                        GCMDelegateActivity.createIntent(context, 0), 0);

                builder.setContentIntent(pendingIntent);
            }

            // Do not display the notification on Android 8.0
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                notificationManager.notify(0, builder.build());
            }
        }

        return file;
    }

    /**
     * Returns null because the work is done in loadData; PinFragment instead builds its loader
     * here.
     */
    @Override
    public final Loader findExistingLoader(final Bundle args) {

        return null;
    }

    @Override
    public void onResult(final Object result) {

        this.onFileReady((File) result);
    }

    /**
     * Empty by default; the class is not final, so subclasses can override this to use the saved
     * file.
     */
    public void onFileReady(final File file) {
    }
}
