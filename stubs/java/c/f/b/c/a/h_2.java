// Stand-in for Google Mobile Ads' AdView (obfuscated c.f.b.c.a.h_2): an empty view. A load answers "no fill"
// (onAdFailedToLoad, code 3) on the main looper; with e_2.setTestFill(true) it answers onAdLoaded.
package c.f.b.c.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.f.b.c.h.a.pk;

public class h_2 extends FrameLayout {
    private c_2 listener;
    /** The request of the latest load. */
    public e_2 request;

    public h_2(Context context) {
        super(context);
    }

    public h_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the real AdView's loadAd throws when size or unit id is unset.
     */
    public void setAdSize(f_2 size) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(c_2 l) {
        listener = l;
    }

    /** loadAd: the listener is read when the answer arrives, so one set after this call still hears it. */
    public void a(e_2 request) {
        this.request = request;
        boolean fill = e_2.isTestFill();
        pk.post(() -> {
            if (listener == null) return;
            if (fill) listener.y();
            else listener.s(pk.noFill());
        });
    }
}
