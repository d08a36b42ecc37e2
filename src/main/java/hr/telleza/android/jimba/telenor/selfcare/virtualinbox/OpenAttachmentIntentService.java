/*
 * Saves an attachment that arrives as a string extra into the public Downloads folder on the
 * IntentService worker thread, then posts a notification that opens the file when tapped. start()
 * packs the name, data and type into an Intent. onHandleIntent reads back only the name and data,
 * rejects names that resolve outside Downloads, and writes the file. On Android O and later it
 * creates a channel and posts notification 1 with a FileProvider URI. Earlier versions build a
 * NotificationCompat notification with id 0 that falls back to GCMDelegateActivity when no
 * installed app can view the file.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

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
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.gcm.GCMDelegateActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class OpenAttachmentIntentService extends IntentService {

    private NotificationManager notificationManager;
    private Notification notification;

    public OpenAttachmentIntentService() {
        super("TNExecutorAttachmentIntentService");
    }

    /**
     * The fileType extra is put here, but onHandleIntent takes the MIME type from the file
     * extension instead.
     */
    public static void start(Context context, String fileName, String fileData, String fileType) {

        Intent intent = new Intent(context, OpenAttachmentIntentService.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("fileData", fileData);
        intent.putExtra("fileType", fileType);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String fileName = intent.getStringExtra("fileName");
        String fileData = intent.getStringExtra("fileData");

        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(downloadsDir, fileName);
        // A name such as "../x.pdf" resolves outside Downloads, so nothing is written and no
        // notification is posted.
        if (!isInsideFolder(downloadsDir, file)) {
            return;
        }
        TelenorUtils.saveBase64ToFile(fileData, file);

        // For "Bill.PDF" this gives "pdf". With no dot, lastIndexOf returns -1, so the whole name,
        // lowercased, is used as the extension.
        String fileExtension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(Locale.US);
        int notificationIcon = R.drawable.notification_ib_logo_colored;


        String authority = "rs.brarilor";
        // MimeTypeMap returns null for an unknown extension, so the view intent then carries no
        // type.
        String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);


        boolean android7 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel("some_channel_id", "Some Channel", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);


            Intent intentForOpenAttachment = new Intent(Intent.ACTION_VIEW);
            // FileProvider throws IllegalArgumentException when the file is not under a path
            // configured for this authority.
            Uri uri = FileProvider.getUriForFile(this, authority, file);
            intentForOpenAttachment.setDataAndType(uri, fileType);
            grantUriPermission(authority, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The flag passes read access on the content URI to whichever viewer handles the
            // intent.
            intentForOpenAttachment.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentForOpenAttachment, 0);


            Notification.Builder builder = new Notification.Builder(OpenAttachmentIntentService.this)
                    .setContentTitle(getString(R.string.mailbox_attachment_loaded))
                    .setContentText(fileName)
                    .setSmallIcon(notificationIcon)
                    .setChannelId("some_channel_id")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            notification = builder.build();
            // Posting with a fixed id replaces any earlier attachment notification with the same
            // id rather than stacking them.
            notificationManager.notify(1, notification);

            // Returning here keeps the compat builder below from posting a second notification.
            return ;

        }


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(android7 ? notificationIcon : R.drawable.logo_ib_small)
                .setContentTitle(getString(R.string.mailbox_attachment_loaded)).setContentText(fileName).setAutoCancel(true);

        boolean isOpenable = false;
        // "report.pdf" gives index 6 and can be opened; "report" (-1) and "report." (last index)
        // skip the view intent.
        int lastDotIndex = fileName.lastIndexOf('.');
        if (lastDotIndex != -1 && lastDotIndex != fileName.length() - 1) {
            // Only a file name with an extension can be handed to a viewer
            Intent intentForOpenAttachment = new Intent(Intent.ACTION_VIEW);
            if (android7) {
                Uri uri = FileProvider.getUriForFile(this, authority, file);
                // On this path only the URI is set and no MIME type.
                intentForOpenAttachment.setData(uri);
                grantUriPermission(authority, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentForOpenAttachment.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intentForOpenAttachment.setDataAndType(Uri.fromFile(file), fileType);
            }
            // resolveActivity returns null when no installed app handles the intent; isOpenable
            // then stays false and the fallback below is used.
            if (intentForOpenAttachment.resolveActivity(getPackageManager()) != null) {
                notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intentForOpenAttachment, 0));
                isOpenable = true;
            }
        }

        if (!isOpenable) {
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, GCMDelegateActivity.createIntent(this, 0), 0);
            notificationBuilder.setContentIntent(pendingIntent);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }

        notificationManager.notify(0, notificationBuilder.build());
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The canonical path resolves ".." and symlinks. The trailing separator keeps a
            // sibling such as "Download2/x" from matching "Download". An IOException counts as
            // outside.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
