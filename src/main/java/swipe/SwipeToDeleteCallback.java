/*
 * Handles swipes on the rows of a RecyclerView it is attached to through ItemTouchHelper. A swiped
 * row of a RecentAdapter is dropped from the stored recent_radio_stations list and the adapter is
 * notified, while a row moving sideways gets a colorPrimary strip with the delete icon painted on
 * the side it uncovers.
 */
package swipe;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.stations.list.RecentAdapter;
import app.progress.PreferencesHelper;

import com.jalsarel.radiosdeciudaddemexico.R;
import com.jalsarel.radiosdeciudaddemexico.application.ApplicationManager;

import java.util.ArrayList;

public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    public Drawable deleteIcon ;
    public final ColorDrawable background;

    /**
     * Typed as Object; onSwiped acts only when it is a RecentAdapter.
     */
    public Object adapter;

    public SwipeToDeleteCallback(Object adapter) {
        // A drag mask of 0 plus onMove returning false means items cannot be reordered. Only swiping is
        // handled.
        super(0, 12);
        this.adapter = adapter;
        // Both drawables are loaded once, from the application context, and reused for every frame
        // drawn.
        deleteIcon = ApplicationManager.appContext.getDrawable(R.drawable.ic_action_delete);
        background = new ColorDrawable(ApplicationManager.appContext.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position indexes the stored list directly, so row order must match the order of
        // recent_radio_stations.
        int position = viewHolder.getAdapterPosition();

        if (adapter instanceof RecentAdapter) {
            RecyclerView.Adapter recentAdapter = (RecentAdapter) adapter;
            // The list is read, shortened and written back in full before the adapter is told; for
            // any other adapter type a swipe changes no data.
            ArrayList<String> stations = PreferencesHelper.getList("recent_radio_stations");
            stations.remove(position);
            PreferencesHelper.putList("recent_radio_stations", stations);
            recentAdapter.notifyItemRangeRemoved(position, 1);
            recentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        // Centres the icon vertically and uses the same gap as its inset from the side edge.
        // Example: a 200 px row with a 48 px icon gives (200 - 48) / 2 = 76.
        int iconMarginVertical = (itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2;

        // On a right swipe the background reaches 20 px past the moved edge. With left 0, top 400
        // and dX 150, the icon sits at (76, 476, 124, 524) and the background at (0, 400, 170,
        // 600).
        if (dX > 0){
            deleteIcon.setBounds(itemView.getLeft() + iconMarginVertical,
                    itemView.getTop() + ((itemView.getHeight() - deleteIcon.getIntrinsicHeight())/2),
                    itemView.getLeft() + iconMarginVertical + deleteIcon.getIntrinsicWidth(),
                    itemView.getTop() + ((itemView.getHeight() - deleteIcon.getIntrinsicHeight())/2) + deleteIcon.getIntrinsicHeight());
            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX) + 20,
                    itemView.getBottom());
        } else if (dX < 0) {
            deleteIcon.setBounds(itemView.getRight() - iconMarginVertical - deleteIcon.getIntrinsicWidth(),
                    itemView.getTop() + ((itemView.getHeight() - deleteIcon.getIntrinsicHeight())/2),
                    itemView.getRight() - iconMarginVertical,
                    itemView.getTop() + ((itemView.getHeight() - deleteIcon.getIntrinsicHeight())/2) + deleteIcon.getIntrinsicHeight());
            background.setBounds(itemView.getRight() + ((int) dX) - 20, itemView.getTop(), itemView.getRight(),
                    itemView.getBottom());
        } else {
            // A zero offset empties the background bounds, so no strip shows.
            background.setBounds(0, 0, 0, 0);
        }

        background.draw(c);
        deleteIcon.draw(c);
    }
}
