// Stand-in for kprogresshud's BackgroundLayout: a LinearLayout with a rounded background.
// Field c = corner radius (px), field d = background colour, a(color, radius) applies both.
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BackgroundLayout extends LinearLayout {
    public float c;
    public int d = 0xB0000000;

    public BackgroundLayout(Context context) {
        this(context, null);
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = 10 * context.getResources().getDisplayMetrics().density;
        a(d, c);
    }

    public void a(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        setBackground(drawable);
    }
}
