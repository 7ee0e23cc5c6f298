/*
 * Multiplies by the display density, so 8 dp at a density of 2.0 becomes 16 px.
 */
package app.common.ui.metrics;

import android.content.Context;

/**
 * Unit conversions for layout values.
 */
public final class Dimensions {

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
