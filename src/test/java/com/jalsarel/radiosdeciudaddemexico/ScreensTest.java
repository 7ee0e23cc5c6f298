/*
 * Covers MainActivity's tab bar and category grid, the one-category layout, StationsActivity's
 * station list and AppLinks.loadImage. Tests load the sample stations and build the screen. They
 * lay out any RecyclerView by hand so that its rows exist, and read texts through text. Image
 * checks use await, because Glide decodes off the main thread and its result only arrives after
 * the main looper runs.
 */
package com.jalsarel.radiosdeciudaddemexico;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jalsarel.radiosdeciudaddemexico.activities.MainActivity;
import com.jalsarel.radiosdeciudaddemexico.activities.StationsActivity;
import com.jalsarel.radiosdeciudaddemexico.player.RadioService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.progress.PreferencesHelper;
import app.radio.main.model.StationList;
import app.ui.AppLinks;
import app.ui.SharedData;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTestCase {

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until cond holds; Glide decodes on its own threads. */
    static void await(BooleanSupplier cond) throws Exception {
        // Runs up to 100 rounds of idle and a 50 ms sleep, about five seconds, before the final
        // assertion fails the test.
        for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(cond.getAsBoolean());
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // Three tabs, blanked titles, Categories first with nothing recent; tab selection
    // moves the pager and checks the drawer item.
    @Test
    public void mainScreenTabs() throws Exception {
        loadStations();
        MainActivity a = main();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        ViewPager pager = a.findViewById(R.id.viewPager);
        NavigationView nav = a.findViewById(R.id.nav_view);
        String[] titles = {a.getString(R.string.recent_tab_title),
                a.getString(R.string.categories_tab_title), a.getString(R.string.favourite_tab_title)};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            // Each tab keeps its title in the tag, but only the selected tab shows it as text.
            // Categories, index 1, is selected first and checks the home item.
            assertEquals(titles[i], tabs.getTabAt(i).getTag());
            assertEquals(i == 1 ? titles[1] : "", tabs.getTabAt(i).getText().toString());
        }
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.nav_home, nav.getCheckedItem().getItemId());

        // Selecting a tab moves the pager, moves the shown title to that tab and checks the
        // matching drawer item.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(titles[2], tabs.getTabAt(2).getText().toString());
        assertEquals("", tabs.getTabAt(1).getText().toString());
        assertEquals(R.id.nav_favorite, nav.getCheckedItem().getItemId());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.nav_recent, nav.getCheckedItem().getItemId());

        // Something recent: onCreate opens on Recent (onResume then shows its default, Categories).
        PreferencesHelper.putList("recent_radio_stations", new java.util.ArrayList<>(Arrays.asList("3")));
        MainActivity b = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(0, ((ViewPager) b.findViewById(R.id.viewPager)).getCurrentItem());
    }

    // One category gives two tabs and opens its station list at once.
    @Test
    public void oneCategory() {
        // A list with one category holding one station, parsed and prepared the same way as in
        // loadStations.
        StationList list = new Gson().fromJson("{categories:[{name:'Solo',letter:true,bg:false,"
                + "stations:[{id:9,name:'Uno',image_name:'logo1.png',stream_url:'http://x/1'}]}]}", StationList.class);
        list.prepare();
        SharedData.getInstance().radioStations = list;
        MainActivity a = main();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // With one category the Categories tab is left out, so favourites moves to index 1. The
        // activity also goes straight to that category's stations with id 0.
        assertEquals(2, tabs.getTabCount());
        assertEquals(a.getString(R.string.favourite_tab_title), tabs.getTabAt(1).getTag());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StationsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("category_id", -1));
    }

    // The category grid, its cards (letter, background, name, count) and taps.
    @Test
    public void categoryGrid() throws Exception {
        loadStations();
        MainActivity a = main();
        idle();
        RecyclerView rv = a.findViewById(R.id.rv_category);
        // Three columns; laid out at 1080x1920, the grid shows four cards.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(4, rv.getChildCount());
        View news = rv.getChildAt(0), music = rv.getChildAt(1), sport = rv.getChildAt(2);
        // The news card shows its letter on an opaque colour and a count of 2, while the sport
        // card shows no letter.
        assertEquals("N", text(news, R.id.tv_name_word));
        assertEquals("Noticias", text(news, R.id.category_name));
        assertEquals("2 " + a.getString(R.string.stations_card_text), text(news, R.id.tv_stations));
        assertEquals("", text(sport, R.id.tv_name_word));
        ColorDrawable colour = (ColorDrawable) news.findViewById(R.id.tv_name_word).getBackground();
        assertEquals(255, colour.getAlpha());
        assertEquals("M", text(music, R.id.tv_name_word));
        // The music card's letter background is an image that Glide delivers later, so the test
        // waits for a bitmap.
        await(() -> music.findViewById(R.id.tv_name_word).getBackground() instanceof BitmapDrawable);

        // The music card at position 1 opens category 1. The fourth card starts nothing and shows
        // the no-station toast instead.
        music.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StationsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("category_id", -1));
        rv.getChildAt(3).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.no_station_found), ShadowToast.getTextOfLatestToast());
    }

    // A category's station list; a tap moves the id to the end of recent and plays it.
    @Test
    public void stationListPlays() throws Exception {
        // Registered before the activity is built, so the bind made by the tap reaches this
        // service.
        RadioService service = bindableService();
        loadStations();
        PreferencesHelper.putList("recent_radio_stations", new java.util.ArrayList<>(Arrays.asList("3", "5", "1")));
        Activity a = Robolectric.buildActivity(StationsActivity.class,
                new Intent().putExtra("category_id", 1)).setup().get();
        RecyclerView rv = a.findViewById(R.id.list_recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertEquals(3, rv.getChildCount());
        assertEquals("Ritmo FM", text(rv.getChildAt(0), R.id.station_title));
        assertEquals("Música", text(rv.getChildAt(0), R.id.station_category));
        // Row 2 is Rock Central, station 5. The tap moves it from the middle of 3,5,1 to the end,
        // plays it, makes it the current station with its category, and fills the mini player.
        rv.getChildAt(2).performClick();
        idle();
        assertEquals(Arrays.asList("3", "1", "5"), PreferencesHelper.getList("recent_radio_stations"));
        assertEquals("PlaybackStatus_PLAYING", service.playbackStatus);
        assertEquals(5, SharedData.getInstance().streamStation.getId());
        assertEquals("Música", SharedData.getInstance().sCategoryName);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sub_player).getVisibility());
        assertEquals("Rock Central", text(a.getWindow().getDecorView(), R.id.channel_title));
        assertEquals("Música", text(a.getWindow().getDecorView(), R.id.category_name));

        // Without the category extra: the no-station toast, and the screen closes.
        Activity none = Robolectric.buildActivity(StationsActivity.class).create().get();
        assertEquals(a.getString(R.string.no_station_found), ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    // A storage name loads through the storage stand-in and Glide into an ImageView;
    // an https URL goes to Glide directly (nothing served: no image, no exception).
    @Test
    public void loadImage() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView logo = new ImageView(a), web = new ImageView(a);
        // A bare file name goes through storage before Glide; the test waits for the decoded
        // bitmap and checks that it has a width.
        AppLinks.loadImage("logo1.png", logo, a);
        await(() -> logo.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() > 0);
        // Nothing serves this URL, so after about half a second of idling the view still has no
        // drawable and no exception has surfaced.
        AppLinks.loadImage("https://localhost:1/logo1.png", web, a);
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(50);
        }
        assertNull(web.getDrawable());
    }
}
