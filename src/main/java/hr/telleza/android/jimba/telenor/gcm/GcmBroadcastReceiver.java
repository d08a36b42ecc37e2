/*
 * Builds and posts a notification from the broadcast's "msgTxt" and "title" extras. Its content
 * intent launches GCMDelegateActivity with no id extra, so tapping it routes into the app. Every
 * notification is posted under id 1, so a newer message replaces the one still shown.
 */
package hr.telleza.android.jimba.telenor.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import rs.brarilor.R;

public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        final String message = intent.getStringExtra("msgTxt");
        final String title = intent.getStringExtra("title");
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle((CharSequence) title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setDefaults(5)
                .setAutoCancel(true);

        // Constructing the style with the builder attaches it to that builder, replacing the style
        // set above with one that has the same text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle(builder);
            bigStyle.bigText(message);
        }
        else {
            builder.setContentText(message);
        }
        final Intent ni = new Intent(context, GCMDelegateActivity.class);
        // The intent has no id extra, so GCMDelegateActivity takes its app-entry path rather than
        // cancelling a notification.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, ni, 0));

        final NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 keeps at most one notification from this receiver visible at a time.
        nm.notify(1, builder.build());
    }
}
