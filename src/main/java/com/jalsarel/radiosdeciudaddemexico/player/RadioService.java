/*
 * Keeps one MediaPlayer for the service's life and drives it through statuses. play resets it and
 * goes to LOADING, and onPrepared starts it as PLAYING. pause and resume move between PLAYING and
 * PAUSED, while stop, completion or errors end in STOPPED or ERROR. Clients reach the service
 * either through the binder, for direct calls, or through start intents carrying one of the three
 * actions. setStatus is the only place that records a new status and passes it on to the
 * notification, the shared mini-player flag and EventBus.
 */
package com.jalsarel.radiosdeciudaddemexico.player;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;

import app.playback.PlaybackNotification;
import app.ui.SharedData;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays one stream at a time with MediaPlayer, in the foreground with the playback notification.
 * Every status change is posted on EventBus as a PlaybackStatus_* string.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    /**
     * Compared with the start intent's action; any other or missing action only refreshes the
     * notification.
     */
    public static final String ACTION_PLAY = "com.example.radiosdeciudaddemexico.player.ACTION_PLAY";
    public static final String ACTION_PAUSE = "com.example.radiosdeciudaddemexico.player.ACTION_PAUSE";
    public static final String ACTION_STOP = "com.example.radiosdeciudaddemexico.player.ACTION_STOP";

    public final LocalBinder binder = new LocalBinder();
    public MediaPlayer player;
    public MediaSessionCompat mediaSession;
    public PlaybackNotification notification;
    public String playbackStatus = "PlaybackStatus_IDLE";
    public String streamUrl;

    public class LocalBinder extends Binder {
        /**
         * Gives a bound client the service instance itself, so it can call play and the other
         * methods directly.
         */
        public final RadioService service = RadioService.this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, "RadioService");
        notification = new PlaybackNotification(this);
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_PLAY.equals(action)) {
            resume();
        } else if (ACTION_PAUSE.equals(action)) {
            pause();
        } else if (ACTION_STOP.equals(action)) {
            stop();
        } else {
            notification.updateNotification(playbackStatus);
        }
        // After the process is killed, the system does not recreate the service on its own.
        return START_NOT_STICKY;
    }

    public void play(String url) {
        streamUrl = url;
        // reset returns the player to its idle state from any state, which setDataSource needs
        // before it accepts a new URL.
        player.reset();
        setStatus("PlaybackStatus_LOADING");
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            setStatus("PlaybackStatus_ERROR");
        }
    }

    public void pause() {
        // Only a playing player is paused, so PAUSED is never set while loading.
        if (player.isPlaying()) {
            player.pause();
            setStatus("PlaybackStatus_PAUSED");
        }
    }

    public void resume() {
        // Resumes only from PAUSED; in any other status the call does nothing.
        if ("PlaybackStatus_PAUSED".equals(playbackStatus)) {
            player.start();
            setStatus("PlaybackStatus_PLAYING");
        }
    }

    public void stop() {
        player.stop();
        setStatus("PlaybackStatus_STOPPED");
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        setStatus("PlaybackStatus_PLAYING");
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        setStatus("PlaybackStatus_ERROR");
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        setStatus("PlaybackStatus_STOPPED");
    }

    /**
     * Stores and posts the status, keeps the notification current, and sets the shared playing
     * flag when playback starts and clears it when it stops.
     */
    public void setStatus(String status) {
        playbackStatus = status;
        if (status.equals("PlaybackStatus_PLAYING")) {
            SharedData.getInstance().sIsSubPlayerVisible = true;
        }
        if (status.equals("PlaybackStatus_STOPPED")) {
            SharedData.getInstance().sIsSubPlayerVisible = false;
            // Drops the foreground state and removes the notification; other statuses redraw it
            // instead.
            stopForeground(true);
        } else {
            notification.updateNotification(status);
        }
        // Posted last, after the field and the shared flag are updated, so subscribers that read
        // them see the new status.
        EventBus.getDefault().post(status);
    }

    @Override
    public void onDestroy() {
        player.release();
        mediaSession.release();
        super.onDestroy();
    }
}
