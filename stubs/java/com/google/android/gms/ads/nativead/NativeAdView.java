// Stand-in for Google Mobile Ads' NativeAdView: a FrameLayout; registering asset views and the ad does nothing.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import c.f.b.c.a.z.c_2;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) {
    }

    public void setBodyView(View v) {
    }

    public void setAdvertiserView(View v) {
    }

    public void setCallToActionView(View v) {
    }

    public void setNativeAd(c_2 ad) {
    }
}
