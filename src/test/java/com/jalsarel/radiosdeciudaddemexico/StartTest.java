/*
 * Robolectric tests that drive SplashActivity through consent, station download and the switch to
 * MainActivity, and check how the consent choice shapes the ad request. The tests share static
 * state: the SharedData singleton, the AdManager fields and SharedPreferences, including the
 * consent status that the ConsentInformation stub keeps there. Each test clears data.radioStations
 * or the AdManager fields before a step, so that a value seen afterwards can only come from that
 * step. The consent and ad stubs answer by posting to the main looper, so each step is followed by
 * idle() before anything is asserted.
 */
package com.jalsarel.radiosdeciudaddemexico;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.jalsarel.radiosdeciudaddemexico.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import ads.AdManager;
import app.consent.SplashConsentFormListener;
import app.consent.SplashConsentInfoListener;
import app.consent.about.AboutConsentFormListener;
import app.progress.PreferencesHelper;
import app.radio.main.model.StationList;
import app.ui.SharedData;
import app.ui.StationLoader;
import com.google.ads.mediation.admob.AdMobAdapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {
    /**
     * The application context is the same one the consent stub and default SharedPreferences read,
     * so statuses and cached lists set here are the ones the activity sees.
     */
    final Context app = ApplicationProvider.getApplicationContext();
    /**
     * The activity fills this shared instance, so the tests read radioStations from it and reset
     * it between starts.
     */
    final SharedData data = SharedData.getInstance();

    /**
     * setup() creates and resumes the activity, and idle() follows it because the consent stub
     * answers the info update through a post.
     */
    SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    /**
     * Arrays.asList is fixed-size, so the ids are copied into an ArrayList, and the order is kept
     * because stored lists are compared in order.
     */
    static ArrayList<String> list(String... ids) {
        return new ArrayList<>(Arrays.asList(ids));
    }

    // Consent asked once, list downloaded, parsed, cached, stale ids pruned, MainActivity opened.
    @Test
    public void splashAsksConsentLoadsStationsOpensMain() {
        // A duplicate and an unknown id are stored: after loading, ["99","1","99","6"] must become
        // ["1","6"] and ["3","42"] must become ["3"], so the survivors keep their order.
        PreferencesHelper.putList("favorite_radio_stations", list("99", "1", "99", "6"));
        PreferencesHelper.putList("recent_radio_stations", list("3", "42"));
        SplashActivity splash = start();
        // At first no status is stored, which reads as UNKNOWN, so the splash shows the dialog
        // before any station is loaded.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(splash.consentForm);
        assertNull(data.radioStations);
        assertEquals("Non-personalized ads", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // The stub's button stores NON_PERSONALIZED and then calls the app's form listener, and
        // the idle() that follows lets the station load finish.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        assertFalse(AdManager.personalizedAds);
        // An "npa" value of "1" in the AdMob extras marks the request as non-personalized.
        assertEquals("1", AdManager.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        StationList stations = data.radioStations;
        assertEquals(4, stations.getCategories().size());
        assertEquals("Deportes", stations.getStationById(6).getCategory().getName());
        // The downloaded list is also cached as a string under "radio_stations".
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(app).getString("radio_stations", null));
        assertEquals(list("1", "6"), PreferencesHelper.getList("favorite_radio_stations"));
        assertEquals(list("3"), PreferencesHelper.getList("recent_radio_stations"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Second start: stored NON_PERSONALIZED, no new dialog, stations loaded again.
        data.radioStations = null;
        // The flag is set to the wrong value on purpose, so the assertion below proves that the
        // second start reads it again from the stored status.
        AdManager.personalizedAds = true;
        SplashActivity again = start();
        // The same dialog object means the second start built no new form.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(again.consentForm);
        assertFalse(AdManager.personalizedAds);
        assertEquals(4, data.radioStations.getCategories().size());
    }

    // A failed download (PERSONALIZED stored: no dialog, personalized ads on); bad files.
    @Test
    public void failedDownloadOrBadFileShowsInternetToast() throws Exception {
        // With a stored choice the splash skips the dialog and loads at once.
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        File empty = Files.createTempDirectory("storage").toFile();
        System.setProperty("storage.dir", empty.getPath());
        SplashActivity splash;
        try {
            splash = start();
        } finally {
            // The property is cleared in finally so that later tests use the default storage
            // folder again.
            System.clearProperty("storage.dir");
        }
        String required = app.getString(R.string.internet_required);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(AdManager.personalizedAds);
        // A personalized request carries no AdMob extras bundle at all.
        assertNull(AdManager.adRequest.getNetworkExtrasBundle(AdMobAdapter.class));
        assertEquals(required, ShadowToast.getTextOfLatestToast());
        assertNull(data.radioStations);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Unreadable (missing) and broken files: toast, no list, nothing opened.
        File bad = new File(empty, "bad.json");
        // The null case runs first, so bad.json does not exist yet (a missing file); the second
        // case writes JSON that is cut short.
        for (String content : new String[]{null, "{\"categories\": ["}) {
            if (content != null) Files.write(bad.toPath(), content.getBytes("UTF-8"));
            ShadowToast.reset();
            // The loader is called directly with a null snapshot, which tests only the parsing of
            // the file, not the download.
            new StationLoader(bad, splash).onSuccess(null);
            // The content is used as the assertion message, so a failure shows which file case
            // broke.
            assertEquals(content, required, ShadowToast.getTextOfLatestToast());
            assertNull(content, data.radioStations);
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    // "Personalized ads" and a failed info update load stations with a personalized ad request, a
    // form error with a non-personalized one; AboutConsentFormListener rebuilds the request.
    @Test
    public void consentFallbacksAndAboutRequest() {
        SplashActivity splash = start();
        // The three ways past consent: the positive button, a failed info update and a form error.
        Runnable[] paths = {
                () -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(),
                () -> new SplashConsentInfoListener(splash).onFailedToUpdateConsentInfo("offline"),
                () -> new SplashConsentFormListener(splash).onConsentFormError("no form")};
        for (int i = 0; i < paths.length; i++) {
            // Paths 0 and 1 must give personalized ads and path 2 must give non-personalized ones.
            boolean personalized = i < 2;
            data.radioStations = null;
            AdManager.adRequest = null;
            // Starting from the opposite value proves that each path sets the flag itself.
            AdManager.personalizedAds = !personalized;
            paths[i].run();
            idle();
            assertEquals(personalized, AdManager.personalizedAds);
            // The extras bundle is null exactly when the request is personalized.
            assertEquals(personalized, AdManager.adRequest.getNetworkExtrasBundle(AdMobAdapter.class) == null);
            assertEquals(4, data.radioStations.getCategories().size());
        }

        // Closing the About form rebuilds the request with the new choice.
        new AboutConsentFormListener(null).onConsentFormClosed(ConsentStatus.PERSONALIZED, false);
        // The About listener is built with null, yet closing the form still updates the AdManager
        // flag, and getAdRequest returns a request built for the new choice.
        assertTrue(AdManager.personalizedAds);
        assertNull(AdManager.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        // Switching back adds the "npa" extras again.
        new AboutConsentFormListener(null).onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false);
        assertFalse(AdManager.personalizedAds);
        assertEquals("1", AdManager.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
