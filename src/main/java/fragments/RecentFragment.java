package fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.i.k.d_2;
import b.n.a.e_2;
import b.u.b.c_2;
import b.u.b.k;
import b.u.b.u;

import app.stations.list.RecentAdapter;
import app.callbacks.StationListener;
import app.radio.core.model.RadioStation;
import swipe.SwipeToDeleteCallback;

import com.jalsarel.radiosdeciudaddemexico.R;

import e.f.b.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/* Funcionalidad asociada a la lista de últimas emisoras del Reproductor */

public final class RecentFragment extends Fragment implements StationListener {
    public RecentAdapter recentAdapter;
    public HashMap _$_findViewCache;
    public StationListener listener;

    @Override
    public void G() {
        super.G();
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void K() {
        super.K();
        // Acts only when O has already built the adapter.
        if (this.recentAdapter != null) {
            a_2.c(this.recentAdapter);
            ((RecyclerView.e_2) this.recentAdapter).a.a();
        }
    }

    @Override
    public void O(View view, Bundle savedInstanceState) {
        a_2.e(view, "view");

        e_2 fragementActivity = this.f();
        // With no activity the adapter stays null, and the listener assignment below then throws
        // NullPointerException.
        RecentAdapter recentAdapter = null;

        if (fragementActivity != null) {
           e_2 it = fragementActivity;
            a_2.d(it, "it");
            recentAdapter = new RecentAdapter(it);
        }
        this.recentAdapter = recentAdapter;
        Context context = this.l();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        a_2.c(this.recentAdapter);
        ((RecentAdapter) this.recentAdapter).listener = this;
        RecyclerView list_recycler_view = (RecyclerView)this.c0(R.id.list_recycler_view);
        a_2.c(list_recycler_view);
        list_recycler_view.setLayoutManager((LinearLayoutManager) layoutManager);

        //Al deslizar una tarjeta de una estación
        SwipeToDeleteCallback swipeHandler = new SwipeToDeleteCallback(this.recentAdapter);
        k itemTouchHelper = (k)(new k((k.g_2) swipeHandler));
        RecyclerView list_recycler_view2 = (RecyclerView)this.c0(R.id.list_recycler_view);

        //Enlazar el ItemTouchHelper con la lista
        RecyclerView attachedView = itemTouchHelper.r;
        // Nothing changes when the helper already points at this list. Otherwise it is first
        // unhooked from its previous list.
        if (attachedView != list_recycler_view2) {
            if (attachedView != null) {
                // Removes the helper's decoration, touch listener and attach listener from the old
                // list, so that list no longer reacts.
                attachedView.d0(itemTouchHelper);
                RecyclerView previousView = itemTouchHelper.r;
                RecyclerView.q touchListener = itemTouchHelper.A;
                previousView.r_2.remove(touchListener);
                if (previousView.s == touchListener) {
                    previousView.s = null;
                }
                List<RecyclerView.o> attachListeners = itemTouchHelper.r.E;
                if (attachListeners != null) {
                    attachListeners.remove(itemTouchHelper);
                }
                for (int index = itemTouchHelper.p.size() - 1; index >= 0; index--) {
                    k.f_2 recoverAnimation = itemTouchHelper.p.get(0);
                    itemTouchHelper.m.a(recoverAnimation.e);
                }
                // Pending entries and the per-gesture state are reset, so nothing carries over to
                // the new list.
                itemTouchHelper.p.clear();
                itemTouchHelper.w = null;
                itemTouchHelper.x = -1;
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.t = null;
                }
                k.e_2 gestureListener = itemTouchHelper.z;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    itemTouchHelper.z = null;
                }
                if (itemTouchHelper.y != null) {
                    itemTouchHelper.y = null;
                }
            }
            // The new list is recorded before its resources and context are read through r below.
            itemTouchHelper.r = list_recycler_view2;
            // A null list leaves the helper unattached.
            if (list_recycler_view2 != null) {
                Resources resources = list_recycler_view2.getResources();
                // Escape velocities come from the list's own dimension resources, so they follow
                // its density.
                itemTouchHelper.f = resources.getDimension(com.karumi.dexter.R.dimen.item_touch_helper_swipe_escape_velocity);
                itemTouchHelper.g = resources.getDimension(com.karumi.dexter.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                // Touch slop comes from the list's context.
                itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
                // Registered in three places: as a decoration, as a touch listener and in the
                // attach listeners.
                itemTouchHelper.r.h(itemTouchHelper);
                RecyclerView targetView = itemTouchHelper.r;
                RecyclerView.q touchListener = itemTouchHelper.A;
                targetView.r_2.add(touchListener);
                RecyclerView listenerView = itemTouchHelper.r;
                // The attach-listener list is created on first use.
                if (listenerView.E == null) {
                    listenerView.E = new ArrayList<>();
                }
                listenerView.E.add(itemTouchHelper);
                // z is created before d_2, because d_2 takes it.
                itemTouchHelper.z = itemTouchHelper.new e_2();
                Context gestureContext = itemTouchHelper.r.getContext();
                k.e_2 gestureListener = itemTouchHelper.z;
                itemTouchHelper.y = new d_2(gestureContext, gestureListener);
            }
        }

        RecyclerView list_recycler_view3 = (RecyclerView)this.c0(R.id.list_recycler_view);
        a_2.c(list_recycler_view3);
        list_recycler_view3.setItemAnimator(new c_2());
        RecyclerView list_recycler_view4 = (RecyclerView)this.c0(R.id.list_recycler_view);
        a_2.c(list_recycler_view4);
        RecyclerView.j itemAnimator = list_recycler_view4.getItemAnimator();

        // The item animator must exist and be of type u. It was set just above.
        Objects.requireNonNull(itemAnimator);
        ((u) itemAnimator).g = false;
        RecyclerView list_recycler_view5 = (RecyclerView)this.c0(R.id.list_recycler_view);
        a_2.c(list_recycler_view5);
        // The adapter is attached last, after the layout manager, the swipe helper and the
        // animator.
        list_recycler_view5.setAdapter(this.recentAdapter);
    }

    /**
     * Returns null while field G is null. An id that is not found caches null and is searched for
     * again on each call.
     */
    public View c0 (int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.G;
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a_2.e(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_recent, container, false);
    }

    @Override
    public void onStationChanged(RadioStation modelStation) {
        a_2.e(modelStation, "modelStation");
        // listener must be non-null. It is set only by the constructor.
        StationListener stationListener = this.listener;
        a_2.c(stationListener);
        stationListener.onStationChanged(modelStation);
    }

    public RecentFragment(StationListener listener) {
        super();
        this.listener = listener;
    }
}
