/*
 * Turns an incoming FCM data message into a system notification, taking the title from the "title"
 * key and the body from "msgTxt". Either value is null when its key is absent. On Android O and
 * later, the handler first creates a low-importance channel and posts under an incrementing
 * per-instance id. On older versions it posts without a channel under a random id. Neither branch
 * sets a content intent, so tapping a notification only dismisses it through auto-cancel.
 */
package hr.telleza.android.jimba.telenor.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import rs.brarilor.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Notification id for the O-and-later branch; it starts at 1 and increments once per message,
     * so successive messages from the same service instance get distinct ids and don't replace
     * each other.
     */
    private int notificationId = 1;

    @Override
    public final void onMessageReceived(RemoteMessage message) {

        // Logs only the data keys, never their values.
        Log.d("PUSH", message.getData().keySet().toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context myContext = getApplicationContext();
            String title = message.getData().get("title");
            String messageBody = message.getData().get("msgTxt");

            NotificationManager notificationManager =
                    (NotificationManager) myContext.getSystemService(NOTIFICATION_SERVICE);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                int importance1 = NotificationManager.IMPORTANCE_LOW;

                // Creating a channel whose id already exists does not add a second one, so
                // repeating this for every message still leaves a single channel.
                NotificationChannel mChannel = new NotificationChannel("some_channel_id", "Some Channel", importance1);

                mChannel.enableLights(true);
                mChannel.setLightColor(Color.BLUE);
                mChannel.enableVibration(false);
                mChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(mChannel);

                Notification noti = new NotificationCompat.Builder(myContext)
                        .setContentTitle((CharSequence) title)
                        .setContentText(messageBody)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setDefaults(5)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setChannelId("some_channel_id")
                        .setAutoCancel(true)
                        .build();
                // Post-increment: the first message uses id 1 and the next uses 2. A new service
                // instance starts again at 1, replacing a still-visible notification with that id.
                notificationManager.notify(notificationId++, noti);

            }
        } else {
            Context myContext = getApplicationContext();

            String title = message.getData().get("title");
            String messageBody = message.getData().get("msgTxt");

            NotificationCompat.Builder builder = new NotificationCompat.Builder(myContext)
                    .setContentTitle((CharSequence) title)
                    .setContentText(messageBody)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setDefaults(5)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setAutoCancel(true);

            NotificationManager notificationManager =
                    (NotificationManager) myContext.getSystemService(NOTIFICATION_SERVICE);
                // A random id means each message normally gets its own notification instead of
                // replacing an earlier one.
                notificationManager.notify(new Random().nextInt(), builder.build());
            }
    }
}
