/*
 * Checks the Recent and Favourites tabs of MainActivity against the preference lists behind them.
 * Each test seeds the lists with put, builds the activity and opens a tab with tab, which lays out
 * the tab's RecyclerView and keeps it in the list field. It then acts on rows through row and play
 * and reads the lists back with get. Because of this, row and play only work after tab or titles
 * has laid out the wanted fragment.
 */
package com.jalsarel.radiosdeciudaddemexico;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.jalsarel.radiosdeciudaddemexico.activities.MainActivity;
import com.jalsarel.radiosdeciudaddemexico.player.RadioService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.progress.PreferencesHelper;
import app.ui.SharedData;
import fragments.FavoriteFragment;
import fragments.RecentFragment;
import swipe.SwipeToDeleteCallback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ListsTest extends AppTestCase {
    /**
     * Preference keys of the recent and favourite id lists, whose ids are stored as strings.
     */
    static final String REC = "recent_radio_stations", FAV = "favorite_radio_stations";
    Application app = ApplicationProvider.getApplicationContext();
    MainActivity main;
    RecyclerView list;

    static void put(String key, String... ids) {
        // Wrapped in an ArrayList rather than passing the fixed-size Arrays.asList view.
        PreferencesHelper.putList(key, new ArrayList<>(Arrays.asList(ids)));
    }

    static List<String> get(String key) {
        return PreferencesHelper.getList(key);
    }

    /** Opens the tab and returns the titles of its rows. */
    List<String> tab(int i) {
        main.getViewPager().setCurrentItem(i);
        // Idling lets the pager attach or refresh the fragment's view before its rows are read.
        idle();
        return titles(main.getTabsAdapter().getItem(i));
    }

    List<String> titles(Fragment tab) {
        list = tab.getView().findViewById(R.id.list_recycler_view);
        // A RecyclerView creates its child rows only during layout, so it is measured and laid out
        // by hand at a fixed 480x1600 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> titles = new ArrayList<>();
        for (int r = 0; r < list.getChildCount(); r++) {
            titles.add(((TextView) list.getChildAt(r).findViewById(R.id.station_title)).getText().toString());
        }
        return titles;
    }

    View row(int r, int id) {
        return list.getChildAt(r).findViewById(id);
    }

    /** Taps row r and checks that its station plays. */
    void play(int r, int id) {
        // The service must be registered before the tap, because the tap starts and binds it; idle
        // then delivers the connection and the player's prepare.
        RadioService s = bindableService();
        row(r, R.id.station_row).performClick();
        assertNotNull(shadowOf(app).getNextStartedService());
        idle();
        assertEquals(id, SharedData.getInstance().streamStation.getId());
        assertEquals(SharedData.getInstance().streamStation.getStreamUrl(), s.streamUrl);
        assertTrue(s.player.isPlaying());
    }

    // Recent rows in stored order; tap plays and moves to the end, swipe deletes, like toggles.
    @Test
    public void recentTab() throws Exception {
        loadStations();
        put(REC, "3", "1", "6");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("Ritmo FM", "Noticias 101", "Estadio Radio"), tab(0));
        // Row 0 is station 3, so playing it moves "3" from the front of 3,1,6 to the end, and the
        // tab re-reads that order.
        play(0, 3);
        assertEquals(Arrays.asList("1", "6", "3"), get(REC));
        assertEquals(Arrays.asList("Noticias 101", "Estadio Radio", "Ritmo FM"), tab(0));

        // The callback is called directly instead of through a swipe gesture; position 0 is now
        // station 1, so "1" leaves the list.
        new SwipeToDeleteCallback(((RecentFragment) main.getTabsAdapter().getItem(0)).recentAdapter)
                .onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(Arrays.asList("6", "3"), get(REC));
        assertEquals(Arrays.asList("Estadio Radio", "Ritmo FM"), tab(0));

        // Row 1 is Ritmo FM, station 3. The first tap adds it to favourites, and after tab(0)
        // redraws the rows, the second tap removes it, leaving recent unchanged.
        row(1, R.id.like_button).performClick();
        assertEquals(Arrays.asList("3"), get(FAV));
        tab(0);
        row(1, R.id.like_button).performClick();
        assertEquals(0, get(FAV).size());
        assertEquals(Arrays.asList("6", "3"), get(REC));
    }

    // Favourite rows; tap plays and records recent, un-like removes the row.
    @Test
    public void favoriteTab() throws Exception {
        loadStations();
        put(FAV, "5", "2");
        put(REC, "5", "4");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("Rock Central", "Capital Informa"), tab(2));
        // Tapping station 5 moves it behind 4 in recent; un-liking it then leaves only "2" in
        // favourites and one row in the tab.
        play(0, 5);
        assertEquals(Arrays.asList("4", "5"), get(REC));
        row(0, R.id.like_button).performClick();
        assertEquals(Arrays.asList("2"), get(FAV));
        assertEquals(Arrays.asList("Capital Informa"), tab(2));
    }

    // The tabs' fragments as the system restores them (no listener given) still play a tapped row.
    @Test
    public void restoredTabsPlay() throws Exception {
        loadStations();
        put(REC, "3");
        put(FAV, "5");
        Bundle state = new Bundle();
        // The state is saved from one activity and given to a second, so the fragment manager
        // recreates the tab fragments itself.
        Robolectric.buildActivity(MainActivity.class).setup().saveInstanceState(state);
        main = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        int played = 0;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof RecentFragment || tab instanceof FavoriteFragment)) continue;
            played++;
            // The restored fragments are not the ones the tabs adapter holds, yet tapping their
            // first row must still set the current station: 3 on Recent and 5 on Favourites. No
            // service is registered here, so only the current station is checked.
            assertFalse(main.getTabsAdapter().getItem(0) == tab || main.getTabsAdapter().getItem(2) == tab);
            titles(tab);
            row(0, R.id.station_row).performClick();
            assertEquals(tab instanceof RecentFragment ? 3 : 5, SharedData.getInstance().streamStation.getId());
        }
        // Both a Recent and a Favourites fragment must have been found.
        assertEquals(2, played);
    }
}
