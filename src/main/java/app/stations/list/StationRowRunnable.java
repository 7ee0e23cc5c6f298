/*
 * Fills one recent-stations row from a station looked up into a one-element array, and removes the
 * row when the lookup gave null. Unlike the favorites variant, a row tap edits the recent list
 * passed in by the caller instead of rereading preferences. It also removes and refreshes the row
 * before notifying the adapter's StationListener. The like button is set from
 * favorite_radio_stations, and its handlers update that list and remove this row.
 */
package app.stations.list;

import android.view.View;
import android.widget.TextView;

import com.like.LikeButton;

import java.util.ArrayList;

import app.callbacks.StationListener;
import app.radio.main.model.RadioStation;
import app.radio.main.model.StationCategory;
import app.ui.AppLinks;
import app.progress.PreferencesHelper;
import e.f.b.a_2;

public final class StationRowRunnable implements Runnable {

    public final RecentAdapter adapter;
    public final RadioStation[] stations;
    public final int position;
    public final RecentAdapter.ItemBinder binder;
    /**
     * Recent id list shared with the caller; the row click changes it in place, so the caller's
     * list sees the reorder.
     */
    public final ArrayList recentStations;

    public StationRowRunnable(RecentAdapter recentAdapter, RadioStation[] radioStationArr, int i, RecentAdapter.ItemBinder itemBinder, ArrayList arrayList) {
        this.adapter = recentAdapter;
        this.stations = radioStationArr;
        this.position = i;
        this.binder = itemBinder;
        this.recentStations = arrayList;
    }

    public final void run() {
        // A null lookup result removes the row at position and refreshes the list.
        if (this.stations[0] == null) {
            this.adapter.removeItem(this.position);
            this.adapter.notifyDataSetChanged();
        } else {
            TextView textView = this.binder.titleText;
            RadioStation radioStation = stations[0];
            a_2.c(radioStation);
            textView.setText(radioStation.getName());
            RadioStation radioStation2 = stations[0];
            a_2.c(radioStation2);
            String name = radioStation2.getImageName();
            a_2.d(name, "name");
            AppLinks.loadImage(name, binder.logoView, adapter.activity);
            TextView textView2 = binder.categoryText;
            RadioStation radioStation3 = stations[0];
            a_2.c(radioStation3);
            StationCategory category = radioStation3.getCategory();
            a_2.d(category, "modelStation[0]!!.category");
            textView2.setText(category.getName());

            // Captured once so the click and like handlers all refer to the same station.
            final RadioStation station = this.stations[0];
            binder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    a_2.c(station);
                    // Moves the id to the end of the shared list, so 1, 8, 6 with 8 tapped becomes
                    // 1, 6, 8, which is then saved under recent_radio_stations.
                    recentStations.remove(String.valueOf(station.getId()));
                    recentStations.add(String.valueOf(station.getId()));
                    ArrayList recentRadioStations = recentStations;
                    a_2.d(recentRadioStations, "recentRadioStations");
                    PreferencesHelper.persist(recentRadioStations);
                    PreferencesHelper.putList("recent_radio_stations", recentStations);
                    // The row is removed and the list refreshed before the listener is called, so
                    // the listener runs after the adapter has changed.
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                    StationListener listener = adapter.listener;
                    a_2.c(listener);
                    listener.onStationChanged(station);
                }
            });
            LikeButton likeButton = binder.likeButton;
            ArrayList<String> favoriteStations = PreferencesHelper.getList("favorite_radio_stations");
            RadioStation radioStation4 = stations[0];
            a_2.c(radioStation4);
            // The like button starts liked only if this id is already in favorites.
            likeButton.setLiked(favoriteStations.contains(String.valueOf(radioStation4.getId())));
            likeButton.setOnLikeListener(new c.h.d_2() {
                // Removes the id from the reread favorites list, stores the list and drops this
                // row.
                public void a(LikeButton likeButton) {
                    a_2.e(likeButton, "likeButton");
                    ArrayList<String> favoriteStations = PreferencesHelper.getList("favorite_radio_stations");
                    a_2.c(station);
                    favoriteStations.remove(String.valueOf(station.getId()));
                    PreferencesHelper.putList("favorite_radio_stations", favoriteStations);
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                }

                // Appends the id to the reread favorites list, stores the list and drops this row
                // as well.
                public void b(LikeButton likeButton) {
                    a_2.e(likeButton, "likeButton");
                    ArrayList<String> favoriteStations = PreferencesHelper.getList("favorite_radio_stations");
                    a_2.c(station);
                    favoriteStations.add(String.valueOf(station.getId()));
                    PreferencesHelper.putList("favorite_radio_stations", favoriteStations);
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
