/*
 * Runs when a task succeeds and reads the station JSON from the file given at construction.
 * onSuccess reads the file as UTF-8, parses it into SharedData.radioStations and caches the raw
 * JSON under "radio_stations". Only if all of that works does it reload the list through
 * PreferencesHelper, call prepare, and drop favorite and recent ids that no longer match a
 * station. It then either gives control to an InterstitialAdCallback or opens MainActivity and
 * finishes the current activity at once. Any exception in the read, parse or cache step leaves
 * result at 0 and shows the internet_required toast instead.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import ads.AdManager;
import app.radio.main.model.StationList;
import app.progress.PreferencesHelper;

import c.f.b.c.a.l;

import com.jalsarel.radiosdeciudaddemexico.R;
import com.jalsarel.radiosdeciudaddemexico.activities.MainActivity;
import com.jalsarel.radiosdeciudaddemexico.application.ApplicationManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Loads the downloaded radio stations from storage
 */
public final class StationLoader<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final File file;

    public final Activity activity;

    @Override
    public void onSuccess(Object o) {
        c.f.d.f0.c_2.a_2 it = (c.f.d.f0.c_2.a_2) o;
        // Stays 0 unless the file read, the parse and the cache write all complete; it is the only
        // thing that decides the branch below.
        int result = 0;
        InputStream iStream;
        try {
            // Load downloaded radio stations
            File localFile = this.file;
            iStream = new FileInputStream(localFile);
            // The whole file is read in one call into a buffer sized from available().
            byte[] buffer = new byte[iStream.available()];
            iStream.read(buffer);
            iStream.close();
            Charset charset = StandardCharsets.UTF_8;
            e.f.b.a_2.d(charset, "StandardCharsets.UTF_8");
            String json = new String(buffer, charset);

            SharedData sharedData = SharedData.instance;
            e.f.b.a_2.d(sharedData, "SharedData.getInstance()");
            // This first parse is replaced by the reloaded, prepared list below, so prepare() only
            // runs on that second copy.
            sharedData.radioStations = new com.google.gson.Gson().fromJson(json, StationList.class);

            // Save radio_stations json for cache
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ApplicationManager.instance);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("radio_stations", json);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // read-back below can already see the new JSON.
            editor.apply();

            // Signal success
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the downloaded radio stations were loaded correctly
        if (result != 0) {
            // Reload stations from cache
            String json = PreferencesHelper.getString("radio_stations", null);
            StationList stationList = (new com.google.gson.Gson()).fromJson(json, StationList.class);
            stationList.prepare();
            SharedData sharedData = SharedData.instance;
            e.f.b.a_2.d(sharedData, "SharedData.getInstance()");
            sharedData.radioStations = stationList;

            // Remove obsolete favorite radio stations from cache
            ArrayList<String> favoriteRadioStations = PreferencesHelper.getList("favorite_radio_stations");
            // Obsolete ids are gathered first and removed in a second loop, because removing from
            // the list while the for-each walks it would throw ConcurrentModificationException.
            ArrayList<String> obsoleteFavorites = new ArrayList();
            String id;
            for (String value : favoriteRadioStations) {
                id = value;
                e.f.b.a_2.d(id, "radioId");
                // Every stored id must be a decimal integer string; parseInt runs outside the try,
                // so a non-numeric id throws out of onSuccess.
                if (stationList.getStationById(Integer.parseInt(id)) == null) {
                    obsoleteFavorites.add(id);
                }
            }
            for (String obsoleteId : obsoleteFavorites) {
                // remove deletes one equal entry per call, and a duplicated obsolete id is
                // gathered once per copy, so every copy goes; favorites ["3","17"] with station 17
                // missing become ["3"].
                favoriteRadioStations.remove(obsoleteId);
            }
            PreferencesHelper.putList("favorite_radio_stations", favoriteRadioStations);

            // Remove obsolete recent radio stations from cache
            ArrayList<String> recentRadioStations = PreferencesHelper.getList("recent_radio_stations");
            ArrayList<String> obsoleteRecents = new ArrayList<String>();
            for (String value : recentRadioStations) {
                id = value;
                e.f.b.a_2.d(id, "radioId");
                if (stationList.getStationById((Integer.parseInt(id))) == null) {
                    obsoleteRecents.add(id);
                }
            }
            for (String obsoleteId : obsoleteRecents) {
                recentRadioStations.remove(obsoleteId);
            }
            PreferencesHelper.putList("recent_radio_stations", recentRadioStations);

            // Open the main UI
            Boolean showInterstitialAds = AdManager.showInterstitialAds;
            e.f.b.a_2.d(showInterstitialAds, "AdManager.showInterstitialAds");
            // When interstitials are on, the activity is not finished here; InterstitialAdCallback
            // does the navigation later, using this loader's activity.
            if (showInterstitialAds) {
                l interstitial = AdManager.interstitialAd;
                e.f.b.a_2.d(interstitial, "interstitial");
                interstitial.b(new InterstitialAdCallback(this));
                AdManager.interstitialAd.a(AdManager.getAdRequest());
            } else {
                StationLoader<?> stationLoader = this;
                Activity activity = stationLoader.activity;
                activity.startActivity(new Intent(activity, MainActivity.class));
                stationLoader.activity.finish();
            }
        } else {
            // Tell the user an internet connection is required
            Activity activity = this.activity;
            String message = activity.getString(R.string.internet_required);
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    public StationLoader(File file, Activity activity) {
        this.file = file;
        this.activity = activity;
    }
}
