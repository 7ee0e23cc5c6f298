/*
 * On a station tap, moves the station's id to the end of the stored recent_radio_stations list. It
 * then saves the list and tells the adapter's StationListener that the station changed.
 */
package app.stations.list;

import android.view.View;

import java.util.ArrayList;

import app.callbacks.StationListener;
import app.radio.main.model.RadioStation;
import app.progress.PreferencesHelper;
import e.f.b.a_2;

public final class RecentStationClickListener implements View.OnClickListener {
    public final StationAdapter adapter;
    public final RadioStation station;

    public RecentStationClickListener(StationAdapter stationAdapter, RadioStation station) {
        this.adapter = stationAdapter;
        this.station = station;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> recentRadioStations = PreferencesHelper.getList("recent_radio_stations");
        // Removing before adding keeps each id only once and puts the newest at the end: for 3, 7,
        // 5, tapping 7 gives 3, 5, 7.
        recentRadioStations.remove(String.valueOf(this.station.getId()));
        recentRadioStations.add(String.valueOf(this.station.getId()));
        a_2.d(recentRadioStations, "recentRadioStations");
        PreferencesHelper.persist(recentRadioStations);
        PreferencesHelper.putList("recent_radio_stations", recentRadioStations);
        StationListener listener = this.adapter.listener;
        a_2.c(listener);
        listener.onStationChanged(this.station);
    }
}
