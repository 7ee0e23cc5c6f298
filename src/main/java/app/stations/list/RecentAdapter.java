/*
 * Works like FavoriteAdapter but for the recent list: the count and the rows come from the stored
 * recent_radio_stations list, and StationRowRunnable fills each row. Its ItemBinder holds the row
 * views that the favourite and category adapters also use.
 */
package app.stations.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsarel.radiosdeciudaddemexico.R;
import com.like.LikeButton;

import java.util.ArrayList;

import app.callbacks.StationListener;
import app.progress.PreferencesHelper;
import app.radio.main.model.RadioStation;
import app.ui.SharedData;

/**
 * The recent stations, in their stored order (the latest last).
 */
public final class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ItemBinder> {
    public final Activity activity;
    public StationListener listener;

    public RecentAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return PreferencesHelper.getList("recent_radio_stations").size();
    }

    @Override
    public ItemBinder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemBinder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemBinder holder, int position) {
        // Read once per bind and handed on with the row, so the runnable works on the same
        // snapshot the position was taken from.
        ArrayList<String> recentStations = PreferencesHelper.getList("recent_radio_stations");
        RadioStation[] station = {SharedData.getInstance().radioStations
                .getStationById(Integer.parseInt(recentStations.get(position)))};
        activity.runOnUiThread(new StationRowRunnable(this, station, position, holder, recentStations));
    }

    /**
     * Takes the row out of the list on screen; the stored list is what the next bind shows.
     */
    public void removeItem(int position) {
        // Call this only after the stored list has lost the entry, because the count is read
        // again.
        notifyItemRemoved(position);
    }

    /**
     * The views of one station row.
     */
    public static class ItemBinder extends RecyclerView.ViewHolder {
        public final View rowView;
        public final TextView titleText, categoryText;
        public final ImageView logoView;
        public final LikeButton likeButton;

        /**
         * Each id must exist in the inflated layout, or the matching field stays null.
         */
        public ItemBinder(View view) {
            super(view);
            rowView = view.findViewById(R.id.station_row);
            titleText = view.findViewById(R.id.station_title);
            categoryText = view.findViewById(R.id.station_category);
            logoView = view.findViewById(R.id.station_logo);
            likeButton = view.findViewById(R.id.like_button);
        }
    }
}
