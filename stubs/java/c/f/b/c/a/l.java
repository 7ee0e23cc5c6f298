// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated c.f.b.c.a.l). A load answers "no fill" (onAdFailedToLoad,
// code 3) on the main looper and isLoaded stays false; with e_2.setTestFill(true) a load answers onAdLoaded,
// isLoaded becomes true, and show (e()) reports onAdOpened then onAdClosed at once.
package c.f.b.c.a;

import android.content.Context;
import android.util.Log;

import c.f.b.c.h.a.pk;
import c.f.b.c.h.a.pn2;

public class l {
    /** The delegate: a.e.s() answers isLoaded. */
    public final pn2 a = new pn2();
    private c_2 listener;

    public l(Context context) {
    }

    /**
     * Ignored here; the real loadAd throws while no unit id is set.
     */
    public void setAdUnitId(String id) {
    }

    /** setAdListener */
    public void b(c_2 l) {
        listener = l;
    }

    /** loadAd */
    public void a(e_2 request) {
        boolean fill = e_2.isTestFill();
        pk.post(() -> {
            a.e.loaded = fill;
            if (listener == null) return;
            if (fill) listener.y();
            else listener.s(pk.noFill());
        });
    }

    /** show */
    public void e() {
        if (!a.e.loaded) {
            Log.w("Ads", "The interstitial has not loaded.");
            return;
        }
        a.e.loaded = false;
        pk.post(() -> {
            if (listener == null) return;
            listener.C();
            listener.e();
        });
    }
}
