/*
 * Handles interstitial ad events for a StationLoader and uses the loader's activity to move on to
 * MainActivity. Each of the three overridden methods checks AdManager.checkFirstTime before
 * navigating. e finishes the activity and resumes a bound service, s opens MainActivity, and y
 * opens MainActivity around a conditional interstitial.
 */
package app.ui;

import android.content.Intent;

import ads.AdManager;
import app.radio.main.model.StationList;
import app.playback.RadioServiceConnector;
import app.progress.PreferencesHelper;

import c.f.b.c.a.m;

import com.jalsarel.radiosdeciudaddemexico.activities.MainActivity;
import com.jalsarel.radiosdeciudaddemexico.player.RadioService;

/**
 * Interstitial ad listener that opens the main screen
 */
public final class InterstitialAdCallback extends c.f.b.c.a.c_2 {

    public final StationLoader owner;

    @Override
    public void e() {
        // The activity is finished only when checkFirstTime(true) allows it, but resuming playback
        // below does not depend on that check.
        if (AdManager.checkFirstTime(true)) {
            this.owner.activity.finish();
        }
        RadioService service = RadioServiceConnector.service;
        if (service != null && RadioServiceConnector.bound) {
            service.resume();
        }
    }

    @Override
    public void s(m loadAdError) {
        e.f.b.a_2.e(loadAdError, "loadAdError");
        if (AdManager.checkFirstTime(true)) {
            this.owner.activity.startActivity(new Intent(this.owner.activity, MainActivity.class));
            this.owner.activity.finish();
        }
    }

    @Override
    public void y() {
        if (AdManager.checkFirstTime(false)) {
            // "count" is 3 while showInterstitial may run and is reset to 0 right after, so the
            // order of these writes matters.
            PreferencesHelper.putInt("count", 3);
            this.owner.activity.startActivity(new Intent(this.owner.activity, MainActivity.class));
            SharedData sharedData = SharedData.instance;
            e.f.b.a_2.d(sharedData, "SharedData.getInstance()");
            StationList stationList = sharedData.radioStations;
            e.f.b.a_2.d(stationList, "SharedData.getInstance().radioStations");
            // With a single loaded station, for example, no interstitial is shown; two or more are
            // needed.
            if (stationList.getStations().size() > 1) {
                AdManager.showInterstitial();
            }

            PreferencesHelper.putInt("count", 0);
        }
    }

    public InterstitialAdCallback(StationLoader owner) {
        this.owner = owner;
    }
}
