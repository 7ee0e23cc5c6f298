/*
 * Shows the list backed by FavoriteAdapter and passes a chosen station on to a StationListener.
 * onViewCreated builds the adapter, sets this fragment as its listener and configures
 * list_recycler_view; onResume refreshes the rows, and onStationChanged forwards to the listener
 * given at construction, or else to the activity.
 */
package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.stations.list.FavoriteAdapter;
import app.callbacks.StationListener;
import app.radio.main.model.RadioStation;

import com.jalsarel.radiosdeciudaddemexico.R;

import e.f.b.a_2;

import java.util.HashMap;
import java.util.Objects;

/* Funcionalidad asociada a la lista de favoritos del reproductor */

public final class FavoriteFragment extends Fragment implements StationListener {
    /**
     * Rebuilt on every onViewCreated, so each new view gets a fresh adapter.
     */
    public FavoriteAdapter favoriteAdapter;
    public HashMap _$_findViewCache;
    public StationListener listener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when onViewCreated has already built the adapter.
        if (this.favoriteAdapter != null) {
            // notifyDataSetChanged rebinds every row, so the list shows the adapter's current data
            // on each return to this screen.
            a_2.c(this.favoriteAdapter);
            ((RecyclerView.Adapter) this.favoriteAdapter).notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a_2.e(view, "view");
        FragmentActivity fragmentActivity = this.getActivity();
        FavoriteAdapter favoriteAdapter = null;

        // Without an activity no adapter is built and favoriteAdapter becomes null.
        if (fragmentActivity != null) {
            FragmentActivity it = fragmentActivity;
            a_2.d(it, "it");
            favoriteAdapter = new FavoriteAdapter(it);
        }
        this.favoriteAdapter = favoriteAdapter;
        Context context = this.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The adapter's listener is this fragment, whose onStationChanged forwards each station
        // onward.
        a_2.c(this.favoriteAdapter);
        ((FavoriteAdapter) this.favoriteAdapter).listener = this;

        RecyclerView list_recycler_view = (RecyclerView)this.findCachedView(R.id.list_recycler_view);
        a_2.c(list_recycler_view);
        // A LinearLayoutManager with default settings lays rows out vertically.
        list_recycler_view.setLayoutManager((LinearLayoutManager) layoutManager);

        RecyclerView list_recycler_view2 = (RecyclerView)this.findCachedView(R.id.list_recycler_view);
        a_2.c(list_recycler_view2);
        list_recycler_view2.setItemAnimator(new DefaultItemAnimator());
        RecyclerView list_recycler_view3 = (RecyclerView)this.findCachedView(R.id.list_recycler_view);
        a_2.c(list_recycler_view3);
        // With change animations off, an item change rebinds the row in place instead of
        // cross-fading old and new views.
        RecyclerView.ItemAnimator itemAnimator = list_recycler_view3.getItemAnimator();

        // The item animator must exist and be a SimpleItemAnimator. It was set just above.
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        RecyclerView list_recycler_view4 = (RecyclerView)this.findCachedView(R.id.list_recycler_view);
        a_2.c(list_recycler_view4);
        // The adapter is attached last, once the layout manager and animator are in place.
        list_recycler_view4.setAdapter(this.favoriteAdapter);
    }

    /**
     * Returns null while getView() is null. An id that is not found caches null and is searched for
     * again on each call.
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
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        a_2.e(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onStationChanged( RadioStation modelStation) {
        a_2.e(modelStation, "modelStation");
        // The constructor sets listener. A fragment that the system restores has none, and hands
        // on to its activity.
        StationListener stationListener = this.listener != null ? this.listener : (StationListener) this.getActivity();
        // If the fallback activity does not implement StationListener the cast throws
        // ClassCastException, so any host without a listener must implement it.
        a_2.c(stationListener);
        stationListener.onStationChanged(modelStation);
    }

    /**
     * Android needs this public no-argument constructor to recreate the fragment after a
     * configuration change or process death.
     */
    public FavoriteFragment() {
        super();
    }

    /**
     * Used when the fragment is created in code, to route station changes to the given listener.
     */
    public FavoriteFragment(StationListener listener) {
        super();
        this.listener = listener;
    }
}
