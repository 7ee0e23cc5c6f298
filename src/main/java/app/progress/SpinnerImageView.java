/*
 * An ImageView that draws the spinner drawable rotated by its rotation field. A SpinnerTicker is
 * posted each time the view is attached to a window. setSpeed rescales frameDelay from a base of
 * 83.
 */
package app.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.jalsarel.radiosdeciudaddemexico.R;

public class SpinnerImageView extends ImageView implements ProgressScalable {
    public int frameDelay;
    public float rotation;
    public Runnable spinner;
    public boolean attached;

    public SpinnerImageView(Context context) {
        super(context);
        setImageResource(R.drawable.kprogresshud_spinner);
        frameDelay = 83;
        spinner = new SpinnerTicker(this);
    }

    @Override
    public void setSpeed(float speed) {
        // The delay is inversely proportional to speed and truncated: speed 2 gives 41 and speed
        // 0.5 gives 166.
        frameDelay = (int) (83.0F / speed);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        post(spinner);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The pivot is the view center with integer halving, so a 101-pixel width pivots at 50.
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }
}
