/*
 * Lists one category's stations. When the adapter is built, it takes at most one waiting native ad
 * from AdManager and shows it as view type 1 at position 0. Station rows are view type 0 and reuse
 * RecentAdapter's row holder, with every position after the ad shifted down by one.
 */
package app.stations.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalsarel.radiosdeciudaddemexico.R;

import java.util.ArrayList;

import ads.AdManager;
import app.callbacks.StationListener;
import app.radio.main.model.RadioStation;
import app.ui.AppLinks;
import c.f.b.c.a.z.c_2;

/**
 * The stations of one category. A native ad, when one is waiting, is shown as the first row.
 */
public final class StationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String title;
    public final ArrayList<RadioStation> stations;
    public final Activity activity;
    public final c_2 nativeAd;
    public StationListener listener;

    public StationAdapter(String title, ArrayList<RadioStation> stations, Activity activity) {
        this.title = title;
        this.stations = stations;
        this.activity = activity;
        // Polled only once, so the ad row stays for this adapter's lifetime; with native ads off,
        // there is no ad row.
        this.nativeAd = AdManager.nativeEnabled ? AdManager.pollNativeAd() : null;
    }

    @Override
    public int getItemCount() {
        // Three stations with an ad give 4 rows; without one, they give 3.
        return stations.size() + (nativeAd != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return nativeAd != null && position == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_native_ad, parent, false)) { };
        }
        return new RecentAdapter.ItemBinder(inflater.inflate(R.layout.item_station, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // The root of the ad layout must be a NativeAdView, as the cast requires.
            AdManager.populateNativeAdView(nativeAd, (NativeAdView) holder.itemView);
            return;
        }
        // With an ad, position 2 maps to stations[1]; without one, it maps to stations[2].
        RadioStation station = stations.get(nativeAd != null ? position - 1 : position);
        RecentAdapter.ItemBinder binder = (RecentAdapter.ItemBinder) holder;
        binder.titleText.setText(station.getName());
        // Shows the adapter's title, not the station's own category.
        binder.categoryText.setText(title);
        AppLinks.loadImage(station.getImageName(), binder.logoView, activity);
        binder.likeButton.setVisibility(View.GONE);
        binder.rowView.setOnClickListener(new RecentStationClickListener(this, station));
    }
}
