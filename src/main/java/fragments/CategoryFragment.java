/*
 * Shows the station categories held by SharedData in a RecyclerView grid. Android calls
 * onCreateView to inflate fragment_category and then onViewCreated, which builds a CategoryAdapter
 * and configures rv_category through findCachedView; onDestroyView empties the view cache so that
 * the next view is looked up afresh.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.stations.list.CategoryAdapter;
import app.radio.main.model.StationCategory;
import app.radio.main.model.StationList;
import app.ui.SharedData;

import com.jalsarel.radiosdeciudaddemexico.R;

import e.f.b.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/* Funcionalidad asociada a la lista de categorías del Reproductor */
public final class CategoryFragment extends Fragment
{
    /**
     * Views cached by id: findCachedView fills it, onDestroyView empties it, and lookups start again from
     * scratch.
     */
    public HashMap _$_findViewCache;


    @Override
    public void onDestroyView() {
        // The cache is cleared after the view is destroyed, because its entries belong to the old
        // hierarchy and a later onCreateView inflates new views.
        super.onDestroyView();

        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a_2.e(view, "view");
        Context context;

        RecyclerView.Adapter categoryAdapter;
        GridLayoutManager gridLayoutManager;
        try {
            FragmentActivity fragmentActivity = this.getActivity();
            StationList radioStations;
            // Without an activity the adapter stays null, so the list is configured but shows
            // nothing.
            if (fragmentActivity != null) {
                FragmentActivity it = fragmentActivity;
                a_2.d(it, "it");
                SharedData sharedData = SharedData.instance;
                a_2.d(sharedData, "SharedData.getInstance()");
                // Categories come from the SharedData singleton, so it must be filled before this
                // view is created.
                radioStations = sharedData.radioStations;
                a_2.d(radioStations, "SharedData.getInstance().radioStations");
                ArrayList<StationCategory> categories = radioStations.getCategories();
                a_2.d(categories, "SharedData.getInstance().radioStations.categories");
                categoryAdapter = new CategoryAdapter(it, categories);
            } else {
                categoryAdapter = null;
            }

            //Categorias en tres columnas
            context = this.getContext();
            gridLayoutManager = new GridLayoutManager(context, 3);
            // Every findCachedView call after the first returns the cached RecyclerView instead of
            // searching the hierarchy again.
            RecyclerView rv_category = (RecyclerView)this.findCachedView(R.id.rv_category);
            a_2.c(rv_category);
            rv_category.setLayoutManager(gridLayoutManager);

            RecyclerView rv_category3 = (RecyclerView)this.findCachedView(R.id.rv_category);
            a_2.c(rv_category3);
            rv_category3.setItemAnimator(new DefaultItemAnimator());
            RecyclerView rv_category4 = (RecyclerView)this.findCachedView(R.id.rv_category);
            a_2.c(rv_category4);
            // With change animations off, an item change rebinds the row in place instead of
            // cross-fading old and new views.
            RecyclerView.ItemAnimator itemAnimator = rv_category4.getItemAnimator();

            // The item animator must exist and be a SimpleItemAnimator. It was set just above.
            Objects.requireNonNull(itemAnimator);
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            RecyclerView rv_category5 = (RecyclerView)this.findCachedView(R.id.rv_category);
            a_2.c(rv_category5);
            // The adapter is attached last, once the layout manager and animator are in place.
            rv_category5.setAdapter(categoryAdapter);

        } catch (Exception e) {
            // Any failure above is only logged, leaving the list partly configured or empty.
            e.printStackTrace();
        }
    }

    /**
     * Returns null while getView() is null. An id that is not found caches null, and because that
     * reads as a miss, the search is repeated on every call.
     */
    public View findCachedView (int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View  view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a_2.e(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_category, container, false);
    }


}
