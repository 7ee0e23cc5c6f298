/*
 * Fills one favorites row once its station has been looked up into a one-element array. A missing
 * station drops the row. Otherwise the title, logo and category are shown, and a row tap records
 * the station as most recent and hands it to the adapter's StationListener. The like button
 * reflects favorite_radio_stations, and each of its handlers rereads that list from
 * PreferencesHelper, changes it, stores it and removes this row from the adapter.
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

public final class StationBindRunnable implements Runnable {

    public final FavoriteAdapter adapter;
    /**
     * Holder array whose slot 0 carries the looked-up station, or null if none was found; only
     * slot 0 is read.
     */
    public final RadioStation[] stations;
    /**
     * Adapter position of the row, fixed when the runnable is built and used for every removal.
     */
    public final int position;
    public final FavoriteAdapter.ItemBinder binder;

    public StationBindRunnable(FavoriteAdapter adapter, RadioStation[] stations, int position, FavoriteAdapter.ItemBinder binder) {
        this.adapter = adapter;
        this.stations = stations;
        this.position = position;
        this.binder = binder;
    }

    public final void run() {
        // A null station removes this row and refreshes the whole list instead of showing an empty
        // row.
        if (this.stations[0] == null) {
            this.adapter.removeItem(this.position);
            this.adapter.notifyDataSetChanged();
        } else {
            TextView textView = this.binder.titleText;
            RadioStation radioStation = this.stations[0];
            a_2.c(radioStation);
            textView.setText(radioStation.getName());
            RadioStation radioStation2 = this.stations[0];
            a_2.c(radioStation2);
            String name = radioStation2.getImageName();
            a_2.d(name, "name");
            AppLinks.loadImage(name, this.binder.logoView, this.adapter.activity);
            TextView textView2 = this.binder.categoryText;
            RadioStation radioStation3 = this.stations[0];
            a_2.c(radioStation3);
            StationCategory category = radioStation3.getCategory();
            a_2.d(category, "modelStation[0]!!.category");
            textView2.setText(category.getName());

            // Read once here, so the handlers below keep this station even if slot 0 changes
            // later.
            final RadioStation station = this.stations[0];

            this.binder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Same remove-then-add as RecentStationClickListener: ids 4, 9, 2 with 9
                    // tapped become 4, 2, 9.
                    ArrayList<String> recentRadioStations = PreferencesHelper.getList("recent_radio_stations");
                    a_2.c(station);
                    recentRadioStations.remove(String.valueOf(station.getId()));
                    recentRadioStations.add(String.valueOf(station.getId()));
                    a_2.d(recentRadioStations, "recentRadioStations");
                    PreferencesHelper.persist(recentRadioStations);
                    PreferencesHelper.putList("recent_radio_stations", recentRadioStations);
                    StationListener listener = adapter.listener;
                    a_2.c(listener);
                    listener.onStationChanged(station);
                }
            });
            LikeButton likeButton = this.binder.likeButton;
            ArrayList<String> favoriteStations = PreferencesHelper.getList("favorite_radio_stations");
            RadioStation radioStation4 = stations[0];
            a_2.c(radioStation4);
            // The initial state compares ids as strings, the form in which they are stored.
            likeButton.setLiked(favoriteStations.contains(String.valueOf(radioStation4.getId())));
            likeButton.setOnLikeListener(new c.h.d_2() {
                @Override
                public void a(LikeButton likeButton) {
                    a_2.e(likeButton, "likeButton");
                    ArrayList<String> favoriteStations = PreferencesHelper.getList("favorite_radio_stations");
                    a_2.c(station);
                    favoriteStations.remove(String.valueOf(station.getId()));
                    PreferencesHelper.putList("favorite_radio_stations", favoriteStations);
                    adapter.removeItem(position);
                    adapter.notifyDataSetChanged();
                }

                @Override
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
