/*
 * Opens StationsActivity for a tapped category card, passing the card's adapter position as the
 * category_id extra. A category with no stations shows a long toast instead.
 */
package app.stations.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalsarel.radiosdeciudaddemexico.R;
import com.jalsarel.radiosdeciudaddemexico.activities.StationsActivity;

import app.radio.main.model.StationCategory;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final StationCategory category;
    public final int position;

    public CategoryClickListener(CategoryAdapter categoryAdapter, StationCategory stationCategory, int i) {
        this.adapter = categoryAdapter;
        this.category = stationCategory;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (this.category.getStations().size() > 0) {
            Intent intent = new Intent(this.adapter.activity, StationsActivity.class);
            // The value is the adapter position captured at bind time, not a field read from the
            // category.
            intent.putExtra("category_id", this.position);
            this.adapter.activity.startActivity(intent);
            return;
        }
        Activity activity = this.adapter.activity;
        // No navigation happens for an empty category.
        Toast.makeText(activity, activity.getString(R.string.no_station_found), Toast.LENGTH_LONG).show();
    }
}
