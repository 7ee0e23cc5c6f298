package com.jalsarel.radiosdeciudaddemexico;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;

import java.io.File;

import ads.AdManager;
import app.consent.SplashConsentInfoListener;
import app.radio.core.model.AdConfig;
import app.ui.StationLoader;
import app.ui.ToastOnFailureListener;

/**
 * The launcher: asks for consent, sets up ads, then downloads the station list and opens the
 * main screen.
 */
public class SplashActivity extends AppCompatActivity {
    public ConsentForm consentForm;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        // The answer arrives asynchronously in SplashConsentInfoListener. Nothing else starts from
        // onCreate.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                new String[]{getString(R.string.admob_publisher_id)}, new SplashConsentInfoListener(this));
    }

    /**
     * Sets up ads once the consent choice is known, so that the ad request follows it. Then
     * downloads radio_stations.json into a local file. StationLoader reads it on success; a
     * failure shows the internet-required toast.
     */
    public void loadRadioStations() {
        // Ads are set up before the download starts, so ad state is ready when the main screen
        // builds its lists.
        AdManager.initialize(new AdConfig(getString(R.string.admob_banner_id),
                getString(R.string.admob_interstitial_id), getString(R.string.admob_native_id)),
                getApplicationContext());
        // Each launch overwrites the same cache file. The system may clear the cache directory
        // between launches.
        File localFile = new File(getCacheDir(), "radio_stations.json");
        String url = "gs://" + getString(R.string.google_storage_bucket) + "/" + getPackageName();
        c.f.d.f0.d_2.a().c(url).f("radio_stations.json").getFile(localFile)
                .addOnSuccessListener(new StationLoader(localFile, this))
                .addOnFailureListener(new ToastOnFailureListener(this));
    }
}
