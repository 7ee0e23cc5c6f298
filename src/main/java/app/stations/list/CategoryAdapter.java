/*
 * Shows station categories as cards. Each row gets a letter tile, the category's background image
 * or a random color, the name and a station count. Tapping the card opens the category through
 * CategoryClickListener. The adapter keeps the list it was given, so later size changes show up in
 * getItemCount.
 */
package app.stations.list;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsarel.radiosdeciudaddemexico.R;

import java.util.List;
import java.util.Random;

import app.radio.main.model.StationCategory;
import app.ui.AppLinks;
import e.f.b.a_2;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final List<StationCategory> categories;

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position makes every row its own view type, so a holder is only ever
        // rebound at the position it was created for. A letter left over from a previous bind can
        // therefore only come from the same row.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        a_2.e(holder, "holder");
        StationCategory category = categories.get(i);
        // The letter is set only when the name is non-null and the letter flag is on; an empty
        // name with the flag on would throw at charAt(0).
        if (category.getName() != null) {
            Boolean letter = category.hasLetter();
            a_2.d(letter, "modelStationCategory.letter");
            if (letter) {
                char charAt = category.getName().charAt(0);
                TextView textView = holder.letterText;
                textView.setText(String.valueOf(charAt));
            }
        }

        Boolean background = category.hasBackground();
        a_2.d(background, "modelStationCategory.bg");
        if (background) {
            String bgName = category.getBgName();
            a_2.d(bgName, "modelStationCategory.bg_name");
            AppLinks.loadImage(bgName, holder.letterText, activity);
        } else {
            // A new opaque color is drawn on every bind, with each channel from 0 to 255, so
            // rebinding the same row changes its tile color.
            Random random = new Random();
            int rgb = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            holder.letterText.setBackgroundColor(rgb);
        }

        holder.titleText.setText(category.getName());
        // A category with 12 stations shows as 12, a space, and the stations_card_text string.
        holder.stationCount.setText(category.getStations().size() + " " + activity.getString(R.string.stations_card_text));
        // Each bind creates a fresh listener that captures this category and its position.
        holder.card.setOnClickListener(new CategoryClickListener(this, category, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        a_2.e(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_layout, parent, false);
        a_2.d(itemView, "itemView");
        return new CategoryViewHolder(itemView);
    }

    public CategoryAdapter(Activity activity, List<? extends StationCategory> modelStationCategories) {
        a_2.e(activity, "activity");
        a_2.e(modelStationCategories, "modelStationCategories");
        this.activity = activity;
        // The caller's list is stored as is, not copied.
        this.categories = (List<StationCategory>) modelStationCategories;
    }

    /**
     * Looks up the four item views once per holder.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView letterText, stationCount, titleText;

        public CategoryViewHolder(View view) {
            super(view);
            a_2.e(view, "view");
            View findViewById = view.findViewById(R.id.category_name);
            a_2.d(findViewById, "view.findViewById(R.id.category_name)");
            this.titleText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_name_word);
            a_2.d(findViewById2, "view.findViewById(R.id.tv_name_word)");
            this.letterText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_stations);
            a_2.d(findViewById3, "view.findViewById(R.id.tv_stations)");
            this.stationCount = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.parent_layout);
            a_2.d(findViewById4, "view.findViewById(R.id.parent_layout)");
            this.card = (CardView) findViewById4;
        }
    }
}
