/*
 * Shows the favourite ids stored as a JSON list in preferences. The list is read afresh for the
 * count and for every bind, so the rows follow whatever was last saved. Each id is looked up in
 * the shared station list, and StationBindRunnable fills the row.
 */
package app.stations.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsarel.radiosdeciudaddemexico.R;

import app.callbacks.StationListener;
import app.progress.PreferencesHelper;
import app.radio.main.model.RadioStation;
import app.ui.SharedData;

/**
 * The favourite stations, in their stored order.
 */
public final class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ItemBinder> {
    public final Activity activity;
    public StationListener listener;

    public FavoriteAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return PreferencesHelper.getList("favorite_radio_stations").size();
    }

    @Override
    public ItemBinder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemBinder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemBinder holder, int position) {
        String id = PreferencesHelper.getList("favorite_radio_stations").get(position);
        // Ids are stored as strings and parsed here, so a non-numeric entry throws; an id that no
        // station has gives a null station.
        RadioStation[] station = {SharedData.getInstance().radioStations.getStationById(Integer.parseInt(id))};
        // On the UI thread, runOnUiThread runs the action at once, so the row is filled within
        // this bind.
        activity.runOnUiThread(new StationBindRunnable(this, station, position, holder));
    }

    /**
     * Takes the row out of the list on screen; the stored list is what the next bind shows.
     */
    public void removeItem(int position) {
        // The stored list must already be one entry shorter when this is called, since
        // getItemCount reads it again.
        notifyItemRemoved(position);
    }

    /**
     * The views of one station row.
     */
    public static class ItemBinder extends RecentAdapter.ItemBinder {
        public ItemBinder(View view) {
            super(view);
        }
    }
}
