/*
 * Drives the side menu of MainActivity, StationsActivity and AboutUsActivity by calling each
 * screen's item-selected listener with a menu item. It then reads back, through Robolectric, the
 * activity intent that was started, the pager page, the checked item and the one-shot pager flags
 * in SharedData. links covers the share, more-apps and rate items common to the screens.
 * aboutScreen covers the about screen's own links and its ad-consent form.
 */
package com.jalsarel.radiosdeciudaddemexico;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.navigation.NavigationView;
import com.jalsarel.radiosdeciudaddemexico.activities.AboutUsActivity;
import com.jalsarel.radiosdeciudaddemexico.activities.MainActivity;
import com.jalsarel.radiosdeciudaddemexico.activities.StationsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;
import app.ui.SharedData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTestCase {
    static final String DEV = "https://developer.example/apps";

    /** Selects a side-menu item of the screen; returns the activity it started, if any. */
    static Intent tap(Activity a, int id) {
        NavigationView nav = a.findViewById(R.id.nav_view);
        ((NavigationView.OnNavigationItemSelectedListener) a).onNavigationItemSelected(nav.getMenu().findItem(id));
        // Returns and removes the oldest started intent, or null when the item started none.
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertOpens(Class<?> type, Intent i) {
        assertEquals(type.getName(), i.getComponent().getClassName());
    }

    /** Share, more apps, rate (and about) open their intents. */
    static void links(Activity a, boolean about) {
        Intent share = tap(a, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share goes through a chooser that wraps the actual send intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Intent more = tap(a, R.id.more_apps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(DEV, more.getDataString());
        Intent rate = tap(a, R.id.rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Only the store prefix is checked, not the package id that follows.
        assertTrue(rate.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        if (about) {
            assertOpens(AboutUsActivity.class, tap(a, R.id.about_us));
        }
    }

    static MainActivity main(Intent i) {
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    static int page(Activity a) {
        return ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem();
    }

    static int checked(Activity a) {
        return ((NavigationView) a.findViewById(R.id.nav_view)).getCheckedItem().getItemId();
    }

    // MainActivity: pages, links, and the not-found toast when no app opens a link.
    @Test
    public void mainMenu() throws Exception {
        loadStations();
        MainActivity a = main(null);
        // Pages are 0 Recent, 1 Categories, 2 Favourites; on MainActivity the favourites item only
        // moves the pager and starts nothing.
        assertNull(tap(a, R.id.nav_favorite));
        assertEquals(2, page(a));
        tap(a, R.id.nav_recent);
        assertEquals(0, page(a));
        tap(a, R.id.nav_home);
        assertEquals(1, page(a));
        links(a, true);

        // With activity checking on, an intent that no activity resolves is not recorded. Rate and
        // more apps then start nothing, rate shows the not-found toast, and two toasts have been
        // shown in all.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).checkActivities(true);
        assertNull(tap(a, R.id.rate_app));
        assertEquals(a.getString(R.string.app_not_found_store), ShadowToast.getTextOfLatestToast());
        tap(a, R.id.more_apps);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    // StationsActivity: recent/favourites set the one-shot flags that MainActivity's
    // onResume consumes.
    @Test
    public void stationsMenu() throws Exception {
        loadStations();
        StationsActivity a = Robolectric.buildActivity(StationsActivity.class,
                new Intent().putExtra("category_id", 1)).setup().get();
        links(a, true);
        // Home starts MainActivity and finishes this screen; the later taps still run because the
        // finishing activity is not destroyed.
        assertOpens(MainActivity.class, tap(a, R.id.nav_home));
        assertTrue(a.isFinishing());

        // Favourites sets the one-shot flag and starts MainActivity. A MainActivity built from
        // that intent opens page 2, checks the item and clears the flag.
        Intent fav = tap(a, R.id.nav_favorite);
        assertTrue(SharedData.getInstance().sFavoritePagerState);
        MainActivity m = main(fav);
        assertEquals(2, page(m));
        assertEquals(R.id.nav_favorite, checked(m));
        assertFalse(SharedData.getInstance().sFavoritePagerState);

        // Recent works the same way, with page 0 and its own flag.
        Intent recent = tap(a, R.id.nav_recent);
        assertTrue(SharedData.getInstance().sRecentPagerState);
        m = main(recent);
        assertEquals(0, page(m));
        assertEquals(R.id.nav_recent, checked(m));
        assertFalse(SharedData.getInstance().sRecentPagerState);
    }

    // AboutUsActivity: home, favourites and recent lead back to MainActivity.
    @Test
    public void aboutMenu() throws Exception {
        loadStations();
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about item is skipped on the about screen itself.
        links(a, false);
        assertOpens(MainActivity.class, tap(a, R.id.nav_home));
        assertOpens(MainActivity.class, tap(a, R.id.nav_favorite));
        assertTrue(SharedData.getInstance().sFavoritePagerState);
        assertTrue(a.isFinishing());
        // Cleared so that the recent check below sees only the flag its own tap sets.
        SharedData.getInstance().sFavoritePagerState = false;
        // Recent works on all three screens.
        Intent recent = tap(a, R.id.nav_recent);
        assertTrue("About ignores nav_recent", SharedData.getInstance().sRecentPagerState);
        assertOpens(MainActivity.class, recent);
    }

    // Website and privacy links; the consent card hidden without interstitials, and with
    // them the consent form whose choice rebuilds the ad request.
    @Test
    public void aboutScreen() throws Exception {
        AboutUsActivity hidden = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // interstitialReady is false after the reset in resetState, so the consent card is hidden.
        assertEquals(View.GONE, hidden.findViewById(R.id.cv_consent).getVisibility());

        AdManager.interstitialReady = true;
        AdManager.personalizedAds = true;
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.cv_consent).getVisibility());
        a.findViewById(R.id.website).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(DEV, i.getDataString());
        a.findViewById(R.id.tos_title).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://policies.example/privacy", i.getDataString());

        // Tapping the consent title shows the form after an idle; no ad request exists yet,
        // because the reset cleared it.
        a.findViewById(R.id.consent_title).performClick();
        idle();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertNull(AdManager.adRequest);
        // The negative button turns personalized ads off and rebuilds the request with the AdMob
        // extra npa set to "1", which marks non-personalized ads.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(AdManager.personalizedAds);
        assertEquals("1", AdManager.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
