/*
 * Builds a spinner progress dialog. The constructor creates a HudDialog and installs a
 * SpinnerImageView as its custom view before the dialog is shown, and setLabel works both before
 * and after showing. The dialog's onCreate inflates the layout and applies the color, corner
 * radius, spin speed and labels stored on the outer object and on the dialog. cancel and isShowing
 * tolerate a missing dialog, and cancel also skips a finishing activity.
 */
package app.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kaopiz.kprogresshud.BackgroundLayout;
import com.jalsarel.radiosdeciudaddemexico.R;

import java.util.Objects;

import app.common.ui.metrics.Dimensions;

public class ProgressHud {
    public Context context;
    public HudDialog dialog;
    /**
     * hudStyle is handed to the spinner as its speed in onCreate; at 1 the spinner keeps its base
     * frame delay of 83.
     */
    public int color, hudStyle;
    /**
     * Radius in dp, converted through Dimensions.dpToPx when the dialog is created.
     */
    public float cornerRadius;
    /**
     * Set by cancel whether or not a dismiss actually happened.
     */
    public boolean cancelled;

    public ProgressHud(Context context) {
        this.context = context;
        this.dialog = new HudDialog(context);
        this.color = context.getResources().getColor(R.color.kprogresshud_default_color);
        this.hudStyle = 1;
        this.cornerRadius = 10;
        cancelled = false;
        SpinnerImageView spinnerImageView = new SpinnerImageView(this.context);
        HudDialog hudDialog = this.dialog;
        Objects.requireNonNull(hudDialog);
        if (spinnerImageView instanceof ProgressCallback) {
            hudDialog.callback = (ProgressCallback) spinnerImageView;
        }
        hudDialog.progressView = spinnerImageView;
        hudDialog.customView = spinnerImageView;
        // container only exists after onCreate has run, so the spinner is swapped in directly only
        // for a dialog that is already showing. Otherwise onCreate adds customView later.
        if (hudDialog.isShowing()) {
            hudDialog.container.removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
            hudDialog.container.addView(spinnerImageView, layoutParams);
        }
    }

    public ProgressHud setLabel(String str) {
        HudDialog hudDialog = this.dialog;
        // The label is kept on the dialog so onCreate applies it if the label view isn't inflated
        // yet. A null label hides the view rather than clearing its text.
        hudDialog.label = str;
        TextView textView = hudDialog.labelView;
        if (textView != null) {
            if (str != null) {
                textView.setText(str);
                hudDialog.labelView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        // Returns this so calls can be chained.
        return this;
    }

    public void cancel() {
        cancelled = true;
        Context context = this.context;
        // The context is cast to Activity, so it must be one. Dismissing is skipped while the
        // activity is finishing or when the dialog isn't showing.
        if (context != null && !((Activity) context).isFinishing() && this.dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public boolean isShowing() {
        HudDialog hudDialog = this.dialog;
        if (hudDialog != null && hudDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Its fields are filled from the outer ProgressHud and from setLabel before the window is
     * created; onCreate reads them once at that point.
     */
    public class HudDialog extends Dialog {
        public BackgroundLayout background;
        public ProgressCallback callback;
        public View customView;
        public String detailsLabel, label;
        public TextView detailsView, labelView;
        public FrameLayout container;
        public ProgressScalable progressView;
        public int labelColor = Color.WHITE;
        public int detailsColor = Color.WHITE;

        public HudDialog(Context context) {
            super(context);
        }

        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            requestWindowFeature(1);
            setContentView(R.layout.kprogresshud_hud);
            Window window = getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            Objects.requireNonNull(ProgressHud.this);
            // FLAG_DIM_BEHIND combined with a dimAmount of 0 leaves the content behind the HUD
            // undimmed.
            attributes.dimAmount = 0.0f;
            attributes.gravity = 17;
            window.setAttributes(attributes);
            setCanceledOnTouchOutside(false);
            BackgroundLayout backgroundLayout = findViewById(R.id.background);
            this.background = backgroundLayout;
            // The background is first given the HUD color with its current radius. It is then
            // given the radius from cornerRadius after dpToPx conversion.
            int color = ProgressHud.this.color;
            float corner = this.background.c;
            backgroundLayout.d = color;
            backgroundLayout.a(backgroundLayout.d, corner);
            BackgroundLayout backgroundLayout2 = this.background;
            float cornerRadius = ProgressHud.this.cornerRadius;
            float radius = Dimensions.dpToPx(cornerRadius, backgroundLayout2.getContext());
            backgroundLayout2.c = radius;
            backgroundLayout2.a(backgroundLayout2.d, radius);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.container);
            this.container = frameLayout;
            // The spinner set in the constructor is added here the first time the dialog is shown.
            View view = this.customView;
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
                frameLayout.addView(view, layoutParams);
            }
            ProgressCallback progressCallback = this.callback;
            if (progressCallback != null) {
                Objects.requireNonNull(ProgressHud.this);
                progressCallback.setMax(0);
            }
            ProgressScalable progressScalable = this.progressView;
            if (progressScalable != null) {
                // Speed 1 keeps the spinner's frame delay at 83; a hudStyle of 2 would halve it to
                // 41.
                progressScalable.setSpeed(ProgressHud.this.hudStyle);
            }
            TextView textView = (TextView) findViewById(R.id.label);
            this.labelView = textView;
            String str = this.label;
            int labelColor = this.labelColor;
            this.label = str;
            this.labelColor = labelColor;
            // A null label hides the view; otherwise the text and color are applied and the view
            // is made visible.
            if (textView != null) {
                if (str != null) {
                    textView.setText(str);
                    this.labelView.setTextColor(labelColor);
                    this.labelView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
            TextView textView2 = (TextView) findViewById(R.id.details_label);
            this.detailsView = textView2;
            String str2 = this.detailsLabel;
            int detailsColor = this.detailsColor;
            this.detailsLabel = str2;
            this.detailsColor = detailsColor;
            // The details label follows the same rule, with the early return ending onCreate once
            // it is shown.
            if (textView2 != null) {
                if (str2 != null) {
                    textView2.setText(str2);
                    this.detailsView.setTextColor(detailsColor);
                    this.detailsView.setVisibility(View.VISIBLE);
                    return;
                }
                textView2.setVisibility(View.GONE);
            }
        }
    }
}
