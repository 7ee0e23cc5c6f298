/*
 * Checks AdManager against StationsActivity and RadioService: a banner and a native ad row in the
 * station list, ad types turned off by their ids, and the interstitial counter kept in
 * preferences. Each test calls initialize itself and runs idle() between steps, so that posted
 * work and loads finish before the assertions.
 */
package com.jalsarel.radiosdeciudaddemexico;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalsarel.radiosdeciudaddemexico.activities.StationsActivity;
import com.jalsarel.radiosdeciudaddemexico.player.RadioService;

import org.junit.Test;
import org.robolectric.Robolectric;

import ads.AdManager;
import app.playback.RadioServiceConnector;
import app.progress.PreferencesHelper;
import app.radio.core.model.AdConfig;
import com.google.ads.mediation.admob.AdMobAdapter;
import c.f.b.c.a.h_2;

import static org.junit.Assert.*;

public class AdsTest extends AppTestCase {
    final Context app = ApplicationProvider.getApplicationContext();
    final String nativeId = app.getString(R.string.admob_native_id);

    /**
     * Loads the station list, then builds and shows category 1; visible() lays the list out, which
     * the getChildAt calls below depend on.
     */
    StationsActivity stations() throws Exception {
        loadStations();
        StationsActivity screen = Robolectric.buildActivity(StationsActivity.class,
                new Intent(app, StationsActivity.class).putExtra("category_id", 1)).setup().visible().get();
        idle();
        return screen;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the same "count" key that PreferencesHelper.putInt writes, with 0 as the default.
     */
    int count() {
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("count", 0);
    }

    // Banner in the station list's ad container, a loaded native ad as the list's first row.
    @Test
    public void stationListShowsBannerAndNativeAd() throws Exception {
        c.f.b.c.a.e_2.setTestFill(true);
        AdManager.initialize(new AdConfig(app.getString(R.string.admob_banner_id), "error", nativeId), app);
        idle();
        // idle lets the native load finish, after which exactly one ad waits.
        assertEquals(1, AdManager.nativeAdQueue.size());
        StationsActivity screen = stations();
        // The banner loads the consent-built request (non-personalized here).
        assertEquals("1", ((h_2) screen.adContainer.getChildAt(0)).request
                .getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        RecyclerView list = screen.recyclerView;
        // Category 1's three stations plus the ad row; the next test sees 3 without an ad.
        assertEquals(4, list.getAdapter().getItemCount());
        View ad = list.getChildAt(0);
        assertTrue(ad instanceof NativeAdView);
        assertEquals("Test ad", text(ad, R.id.ad_headline));
        assertEquals("A native test ad from the stand-in.", text(ad, R.id.ad_body));
        assertEquals("Stand-in advertiser", text(ad, R.id.ad_advertiser));
        assertEquals("Open", text(ad, R.id.ad_call_to_action));
        // The first station moves down to the second child.
        assertEquals("Ritmo FM", text(list.getChildAt(1), R.id.station_title));
        // Polling asked for the next ad.
        assertEquals(1, AdManager.nativeAdQueue.size());
    }

    // Null or "error" ids switch that ad type off; without fill there is no ad row.
    @Test
    public void unusableIdsAndNoFillShowNoAds() throws Exception {
        AdManager.initialize(new AdConfig(null, "error", null), app);
        // A second initialize with only unusable ids also leaves every ad type off.
        AdManager.initialize(new AdConfig("error", null, "error"), app);
        assertFalse(AdManager.bannerEnabled || AdManager.showInterstitialAds || AdManager.nativeEnabled);
        assertNull(AdManager.interstitialAd);
        assertNull(AdManager.adLoader);

        AdManager.initialize(new AdConfig(null, null, nativeId), app);
        assertTrue(AdManager.nativeEnabled);
        idle();
        StationsActivity screen = stations();
        // No banner view was added to the container.
        assertEquals(0, screen.adContainer.getChildCount());
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("Ritmo FM", text(screen.recyclerView.getChildAt(0), R.id.station_title));
    }

    // Interstitial counter 0 -> load, 1, 2 -> +1, 3 -> show if loaded (pausing playing radio), back to 0.
    @Test
    public void interstitialCounterCycleAndFirstTime() {
        AdManager.initialize(new AdConfig(null, app.getString(R.string.admob_interstitial_id), null), app);
        assertNotNull(AdManager.interstitialAd);
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        service.play("http://localhost:8000/radio1");
        idle();
        assertEquals("PlaybackStatus_PLAYING", service.playbackStatus);
        RadioServiceConnector.service = service;
        // The pass without fill runs first; its fourth call shows nothing, so the connector stays
        // unbound and playback keeps going.
        for (boolean fill : new boolean[]{false, true}) {
            c.f.b.c.a.e_2.setTestFill(fill);
            PreferencesHelper.putInt("count", 0);
            // Calls one to three only raise the counter, giving 1, 2, 3.
            for (int i = 1; i <= 3; i++) {
                AdManager.showInterstitial();
                idle();
                assertEquals(i, count());
            }
            assertEquals(fill, AdManager.interstitialAd.a.e.loaded);
            AdManager.showInterstitial();
            idle();
            assertEquals(0, count());
            // After the fourth call no loaded ad remains, whether it was shown or never loaded.
            assertFalse(AdManager.interstitialAd.a.e.loaded);
            assertEquals(fill, RadioServiceConnector.bound);
            assertEquals(fill ? "PlaybackStatus_PAUSED" : "PlaybackStatus_PLAYING", service.playbackStatus);
        }

        // Calls with false keep answering true until a call with true; that call still answers
        // true and the ones after it answer false.
        assertTrue(AdManager.checkFirstTime(false));
        assertTrue(AdManager.checkFirstTime(false));
        assertTrue(AdManager.checkFirstTime(true));
        assertFalse(AdManager.checkFirstTime(true));
        assertFalse(AdManager.checkFirstTime(false));
    }
}
