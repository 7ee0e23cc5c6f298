/*
 * Builds the media-style notification that keeps RadioService in the foreground. The constructor
 * caches the service's resources, two label strings and a NotificationManagerCompat. Each
 * updateNotification call builds fresh PendingIntents for play or pause, stop and opening
 * MainActivity, and cancels notification id 786. It then makes sure the low-importance channel
 * exists on Android 8.0 and later, and passes the result to startForeground under the same id 786.
 * The status string the caller passes is the only input that changes the result: it picks the play
 * or the pause action.
 */
package app.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.jalsarel.radiosdeciudaddemexico.R;
import com.jalsarel.radiosdeciudaddemexico.activities.MainActivity;
import com.jalsarel.radiosdeciudaddemexico.player.RadioService;

import java.util.Objects;

/**
 * Playback Notification
 */
public class PlaybackNotification {
    /**
     * Set once in the constructor from the service; updateNotification reads these instead of
     * resolving the strings again on each call.
     */
    public Resources resources;
    public RadioService service;
    public String appName;
    public String liveBroadcastLabel;
    public NotificationManagerCompat notificationCompat;


    public PlaybackNotification(RadioService service) {
        this.service = service;
        this.resources = service.getResources();
        appName = resources.getString(R.string.app_name);
        liveBroadcastLabel = resources.getString(com.jalsarel.radiosdeciudaddemexico.R.string.live_broadcast);
        notificationCompat = NotificationManagerCompat.from(service);
    }

    public void updateNotification(String status) {

        // Chosen below together with the play/pause PendingIntent, so the icon always matches the
        // action the button sends.
        int icon;
        Bitmap logo = BitmapFactory.decodeResource(resources, com.jalsarel.radiosdeciudaddemexico.R.mipmap.ic_launcher);

        // Notification Actions
        Intent actionPause = new Intent(service, RadioService.class);
        actionPause.setAction("com.example.radiosdeciudaddemexico.player.ACTION_PAUSE");
        // Request codes 1, 2 and 3 keep the pause, play and stop PendingIntents apart, and content
        // uses 0.
        PendingIntent pendingPauseIntent = PendingIntent.getService(service, 1, actionPause, 0);
        // Only the exact string "PlaybackStatus_PAUSED" turns the first button into play; any
        // other status, including an unknown one, shows pause.
        if (status.equals("PlaybackStatus_PAUSED")) {
            icon = com.jalsarel.radiosdeciudaddemexico.R.drawable.ic_action_play;
            actionPause.setAction("com.example.radiosdeciudaddemexico.player.ACTION_PLAY");
            // Replaces the code-1 pause intent, so a paused notification sends ACTION_PLAY under
            // request code 2.
            pendingPauseIntent = PendingIntent.getService(service, 2, actionPause, 0);
        } else {
            icon = com.jalsarel.radiosdeciudaddemexico.R.drawable.ic_action_pause;
        }

        Intent stopPendingIntentAction = new Intent(service, RadioService.class);
        stopPendingIntentAction.setAction("com.example.radiosdeciudaddemexico.player.ACTION_STOP");
        PendingIntent pendingStopIntent = PendingIntent.getService(service, 3, stopPendingIntentAction, 0);

        // Notification OnClick
        Intent notificationIntent = new Intent(service, MainActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Built as a launcher-style MAIN intent, so tapping the notification opens MainActivity
        // the same way the home screen does.
        PendingIntent pendingContentIntent = PendingIntent.getActivity(service, 0, notificationIntent, 0);

        // Removes the previously posted notification with the same id 786 before the new one is
        // posted by startForeground.
        notificationCompat.cancel(null, 786);

        // Create the notification channel on Android 8.0 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)service.getSystemService(service.NOTIFICATION_SERVICE);
            String channelIdPrimaryChannel = "PRIMARY_CHANNEL_ID";
            String channelNamePrimaryChannel = "PRIMARY";
            // Runs on every update; creating a channel whose id already exists does not change
            // that channel's importance, so LOW is fixed by the first creation.
            NotificationChannel notificationChannel = new NotificationChannel(channelIdPrimaryChannel, channelNamePrimaryChannel, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            Objects.requireNonNull(notificationManager);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The channel id here must equal the one created above, or the notification has no channel
        // on Android 8.0 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "PRIMARY_CHANNEL_ID");
        builder.setAutoCancel(false);
        builder.setContentTitle(liveBroadcastLabel);
        builder.setContentText(appName);
        builder.setLargeIcon(logo);
        builder.setContentIntent(pendingContentIntent);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setSmallIcon(android.R.drawable.stat_sys_headset);
        // The order of addAction calls sets the indices: 0 is play/pause and 1 is stop, which
        // setShowActionsInCompactView(0, 1) depends on.
        builder.addAction(icon, "pause", pendingPauseIntent);
        builder.addAction(com.jalsarel.radiosdeciudaddemexico.R.drawable.ic_action_stop, "stop", pendingStopIntent);
        builder.setPriority(4);
        builder.setWhen(System.currentTimeMillis());
        // use the MediaStyle template
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        // Needs service.mediaSession to be set before the first update, because its token is read
        // right here.
        mediaStyle.setMediaSession(service.mediaSession.getSessionToken());
        mediaStyle.setShowActionsInCompactView(0, 1);
        mediaStyle.setCancelButtonIntent(pendingStopIntent);
        builder.setStyle(mediaStyle);

        Notification notification = builder.build();
        // Uses the same id 786 that is cancelled above, so each update replaces the foreground
        // notification and does not stack a second one.
        service.startForeground(786, notification);
    }
}
