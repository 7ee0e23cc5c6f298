// Stand-in for Google Mobile Ads' AdLoader for native ads (obfuscated c.f.b.c.a.d_2). A load answers "no fill":
// nothing reaches the native listener (it has no failure callback). With e_2.setTestFill(true) each load delivers
// one NativeAd to the listener on the main looper.
package c.f.b.c.a;

import android.content.Context;
import android.util.Log;

import c.f.b.c.a.z.c_2;
import c.f.b.c.h.a.ol2;
import c.f.b.c.h.a.pk;

public class d_2 {
    private final ol2 built;

    public d_2(Context context, ol2 built) {
        this.built = built;
    }

    /** loadAd */
    public void a(e_2 request) {
        boolean fill = e_2.isTestFill();
        pk.post(() -> {
            // No fill only logs here; the real loader calls its AdListener.
            if (!fill) Log.i("Ads", "Native ad failed to load: " + pk.noFill());
            else if (built.listener != null) built.listener.a.onNativeAdLoaded(
                    new c_2("Test ad", "A native test ad from the stand-in.", "Stand-in advertiser", "Open"));
        });
    }
}
