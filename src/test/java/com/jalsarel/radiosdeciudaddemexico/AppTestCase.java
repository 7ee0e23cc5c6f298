/*
 * Base for the Robolectric tests. Before each test it puts the app's static state back to its
 * starting values and makes every media source playable: the ad manager, SharedData, the service
 * connector and the default EventBus. It also gives subclasses helpers that load the sample
 * stations into SharedData, register a RadioService for the app's bind call, and drain the main
 * looper. Subclasses call loadStations and bindableService before building the activity or tapping
 * the control that uses them.
 */
package com.jalsarel.radiosdeciudaddemexico;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.jalsarel.radiosdeciudaddemexico.player.RadioService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import ads.AdManager;
import app.playback.RadioServiceConnector;
import app.radio.main.model.StationList;
import app.ui.SharedData;

import static org.robolectric.Shadows.shadowOf;

/**
 * Resets the app's static state between tests and offers the host's part: the sample station
 * list, a bound RadioService and playable streams.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Relative path, so it resolves against the working directory the tests run in.
     */
    public static final File SAMPLE = new File("stubs/storage/radiosdeciudaddemexico.appspot.com/"
            + "com.jalsarel.radiosdeciudaddemexico/radio_stations.json");

    @Before
    public void resetState() throws Exception {
        // All of these are static, so values a previous test left behind would otherwise leak into
        // this one.
        AdManager.adLoader = null;
        AdManager.interstitialAd = null;
        AdManager.adRequest = null;
        AdManager.personalizedAds = false;
        AdManager.bannerEnabled = AdManager.showInterstitialAds = AdManager.nativeEnabled = false;
        AdManager.firstTime = true;
        AdManager.interstitialReady = false;
        AdManager.nativeAdQueue.clear();
        SharedData data = SharedData.getInstance();
        data.radioStations = null;
        data.streamStation = null;
        data.sCategoryName = null;
        data.sIsSubPlayerVisible = data.sFavoritePagerState = data.sRecentPagerState = false;
        RadioServiceConnector.instance = null;
        RadioServiceConnector.service = null;
        RadioServiceConnector.bound = false;
        // Clearing the private default instance makes EventBus.getDefault() build a fresh bus, so
        // subscribers registered by earlier tests' activities no longer receive posts.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        c.f.b.c.a.e_2.setTestFill(false);
        // Every data source is reported as a 600000 ms stream with no preparation delay, so
        // prepare completes on the next looper idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void noFill() {
        c.f.b.c.a.e_2.setTestFill(false);
    }

    /** Loads the sample station list the way StationLoader leaves it. */
    public static StationList loadStations() throws Exception {
        StationList list = new Gson().fromJson(new String(Files.readAllBytes(SAMPLE.toPath()), "UTF-8"), StationList.class);
        list.prepare();
        SharedData.getInstance().radioStations = list;
        return list;
    }

    /** Creates the service that the app's next bindService call connects to. */
    public static RadioService bindableService() {
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        Application app = ApplicationProvider.getApplicationContext();
        // Only binds to this exact component get the service's binder, and the connection callback
        // arrives when the main looper is idled.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.binder);
        return service;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
