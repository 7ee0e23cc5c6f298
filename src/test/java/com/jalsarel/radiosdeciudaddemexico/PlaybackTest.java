/*
 * Tests the playback path from screen to service and back. A screen starts RadioService, which
 * plays through the shadowed MediaPlayer and keeps a foreground notification whose buttons send
 * actions back to it. The service also posts status strings on the default EventBus, which
 * MainActivity and StationsActivity turn into the loading HUD, a toast, the play icon and the mini
 * player. walk drives the screens' status handling by posting the strings directly, and buttons
 * drives the mini player's play and stop controls on either screen.
 */
package com.jalsarel.radiosdeciudaddemexico;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.jalsarel.radiosdeciudaddemexico.activities.MainActivity;
import com.jalsarel.radiosdeciudaddemexico.activities.StationsActivity;
import com.jalsarel.radiosdeciudaddemexico.player.RadioService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.progress.ProgressHud;
import app.radio.main.model.RadioStation;
import app.ui.SharedData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PlaybackTest extends AppTestCase {
    /**
     * Prefix of the service's intent actions; the tests append PLAY, PAUSE or STOP.
     */
    static final String P = "com.example.radiosdeciudaddemexico.player.ACTION_";
    Application app = ApplicationProvider.getApplicationContext();
    SharedData data = SharedData.getInstance();

    static int icon(Activity a) {
        // Compares by the resource id the drawable was created from, since the view holds a
        // drawable, not an id.
        return shadowOf(((ImageView) a.findViewById(R.id.playTrigger)).getDrawable()).getCreatedFromResId();
    }

    static int sub(Activity a) {
        return a.findViewById(R.id.sub_player).getVisibility();
    }

    static String act(Notification n, int i) {
        // Action of the intent wrapped by a notification button's pending intent.
        return shadowOf(n.actions[i].actionIntent).getSavedIntent().getAction();
    }

    String status(RadioService s, String action) {
        // Calls onStartCommand directly, as the notification buttons would through their intents,
        // then idles so that the status change and the notification update complete.
        s.onStartCommand(new Intent(app, RadioService.class).setAction(P + action), 0, 1);
        idle();
        return s.playbackStatus;
    }

    static RadioStation noUrl() {
        return new Gson().fromJson("{\"id\":9,\"name\":\"X\",\"stream_url\":\"\"}", RadioStation.class);
    }

    StationsActivity stations() {
        return Robolectric.buildActivity(StationsActivity.class,
                new Intent(app, StationsActivity.class).putExtra("category_id", 1)).setup().get();
    }

    // The service starts, plays, keeps the notification and obeys its actions.
    @Test
    public void serviceFollowsNotificationActions() throws Exception {
        RadioStation st = loadStations().getStationById(4);
        RadioService s = bindableService();
        StationsActivity a = stations();
        // The listener is called directly, and the mini player shows at once, before the service
        // has bound.
        a.onStationChanged(st);
        assertEquals(RadioService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, sub(a));
        assertEquals("Clásica 88", ((TextView) a.findViewById(R.id.channel_title)).getText().toString());
        assertEquals("Música", ((TextView) a.findViewById(R.id.category_name)).getText().toString());
        // Idling delivers the bind and the zero-delay prepare, after which the service is playing.
        idle();
        assertEquals(st.getStreamUrl(), s.streamUrl);
        assertEquals("PlaybackStatus_PLAYING", s.playbackStatus);
        assertTrue(s.player.isPlaying());
        assertTrue(data.sIsSubPlayerVisible);
        assertEquals(786, shadowOf(s).getLastForegroundNotificationId());
        Notification n = shadowOf(s).getLastForegroundNotification();
        // Button 0 follows the state, showing pause while playing and play while paused, and
        // button 1 stops.
        assertEquals(R.drawable.ic_action_pause, n.actions[0].icon);
        assertEquals(P + "PAUSE", act(n, 0));
        assertEquals(P + "STOP", act(n, 1));

        assertEquals("PlaybackStatus_PAUSED", status(s, "PAUSE"));
        assertFalse(s.player.isPlaying());
        n = shadowOf(s).getLastForegroundNotification();
        assertEquals(R.drawable.ic_action_play, n.actions[0].icon);
        assertEquals(P + "PLAY", act(n, 0));
        // The screen's play icon follows the paused status too.
        assertEquals(R.drawable.ic_action_play, icon(a));
        assertEquals("PlaybackStatus_PLAYING", status(s, "PLAY"));
        assertTrue(s.player.isPlaying());
        assertEquals(P + "PAUSE", act(shadowOf(s).getLastForegroundNotification(), 0));

        // Stop leaves the foreground state and, through the posted status, hides the mini player
        // and clears its flag.
        assertEquals("PlaybackStatus_STOPPED", status(s, "STOP"));
        assertTrue(shadowOf(s).isForegroundStopped());
        assertEquals(View.GONE, sub(a));
        assertFalse(data.sIsSubPlayerVisible);

        // play shows the loading dialog at once. A player error then sets the error status, shows
        // the no-stream toast and dismisses the dialog.
        s.play(st.getStreamUrl());
        assertTrue(a.loadingDialog.isShowing());
        shadowOf(s.player).invokeErrorListener(1, 0);
        assertEquals("PlaybackStatus_ERROR", s.playbackStatus);
        assertEquals(a.getString(R.string.no_stream), ShadowToast.getTextOfLatestToast());
        assertFalse(a.loadingDialog.isShowing());
    }

    // onEvent on both screens: HUD, toast, icon, mini player and flag per status.
    void walk(Activity a, ProgressHud hud) {
        // The mini player is forced visible first so that hiding it can be observed.
        a.findViewById(R.id.sub_player).setVisibility(View.VISIBLE);
        data.sIsSubPlayerVisible = true;
        EventBus bus = EventBus.getDefault();
        // No idle follows the posts, so each status reaches the screen before post returns.
        bus.post("PlaybackStatus_LOADING");
        assertTrue(hud.isShowing());
        assertEquals(R.drawable.ic_action_play, icon(a));
        bus.post("PlaybackStatus_PLAYING");
        assertFalse(hud.isShowing());
        assertEquals(R.drawable.ic_action_pause, icon(a));
        // Pause only swaps the icon; the mini player and its flag stay.
        bus.post("PlaybackStatus_PAUSED");
        assertEquals(R.drawable.ic_action_play, icon(a));
        assertEquals(View.VISIBLE, sub(a));
        assertTrue(data.sIsSubPlayerVisible);
        // Loading then error: the HUD shown by loading is dismissed and the no-stream toast
        // appears.
        bus.post("PlaybackStatus_LOADING");
        bus.post("PlaybackStatus_ERROR");
        assertFalse(hud.isShowing());
        assertEquals(a.getString(R.string.no_stream), ShadowToast.getTextOfLatestToast());
        // Stopped and idle each hide the mini player and clear the flag, each starting from a
        // visible mini player.
        for (String s : new String[]{"STOPPED", "IDLE"}) {
            a.findViewById(R.id.sub_player).setVisibility(View.VISIBLE);
            data.sIsSubPlayerVisible = true;
            bus.post("PlaybackStatus_" + s);
            assertEquals(View.GONE, sub(a));
            assertFalse(data.sIsSubPlayerVisible);
        }
    }

    @Test
    public void mainScreenFollowsStatus() throws Exception {
        loadStations();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        walk(a, a.getLoadingDialog());
    }

    @Test
    public void stationsScreenFollowsStatus() throws Exception {
        data.streamStation = loadStations().getStationById(3);
        StationsActivity a = stations();
        walk(a, a.loadingDialog);
        // On this screen the walk also clears the current station.
        assertNull(data.streamStation);
    }

    // Mini player buttons: skip without station or URL, replay, stop, and the return on resume.
    void buttons(ActivityController<? extends Activity> c) throws Exception {
        Activity a = c.get();
        View play = a.findViewById(R.id.playTrigger), stop = a.findViewById(R.id.stopTrigger);
        // The first tap has no current station and the second has the station from noUrl; neither
        // starts the service.
        play.performClick();
        data.streamStation = noUrl();
        play.performClick();
        idle();
        assertNull(shadowOf(app).getNextStartedService());
        a.findViewById(R.id.sub_player).setVisibility(View.VISIBLE);
        data.sIsSubPlayerVisible = true;
        // With that station still current, stop leaves the mini player and its flag as they were.
        stop.performClick();
        assertEquals(View.VISIBLE, sub(a));
        assertTrue(data.sIsSubPlayerVisible);

        RadioStation st = data.radioStations.getStationById(6);
        data.streamStation = st;
        data.sCategoryName = "Deportes";
        // The service is registered before the tap that starts and binds it.
        RadioService s = bindableService();
        play.performClick();
        assertNotNull(shadowOf(app).getNextStartedService());
        idle();
        assertEquals(st.getStreamUrl(), s.streamUrl);
        assertTrue(s.player.isPlaying());
        assertTrue(data.sIsSubPlayerVisible);
        a.findViewById(R.id.sub_player).setVisibility(View.GONE);
        // After pause and resume, the mini player is shown again with the current station's title,
        // although the test hid it.
        c.pause().resume();
        idle();
        assertEquals(View.VISIBLE, sub(a));
        assertEquals("Estadio Radio", ((TextView) a.findViewById(R.id.channel_title)).getText().toString());

        // Stop stops the player itself and hides the mini player, and a later resume does not
        // bring it back.
        stop.performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(s.player).getState());
        assertEquals(View.GONE, sub(a));
        assertFalse(data.sIsSubPlayerVisible);
        c.pause().resume();
        assertEquals(View.GONE, sub(a));

        // no station: stop still hides the mini player
        data.streamStation = null;
        data.sIsSubPlayerVisible = true;
        a.findViewById(R.id.sub_player).setVisibility(View.VISIBLE);
        stop.performClick();
        assertEquals(View.GONE, sub(a));
        assertFalse(data.sIsSubPlayerVisible);
    }

    @Test
    public void mainScreenMiniPlayer() throws Exception {
        loadStations();
        buttons(Robolectric.buildActivity(MainActivity.class).setup());
    }

    @Test
    public void stationsScreenMiniPlayer() throws Exception {
        loadStations();
        buttons(Robolectric.buildActivity(StationsActivity.class,
                new Intent(app, StationsActivity.class).putExtra("category_id", 2)).setup());
    }
}
