// Stand-in for Google Mobile Ads' internal main-thread helper (obfuscated c.f.b.c.h.a.pk): b is a Handler on the main looper.
package c.f.b.c.h.a;

import android.os.Handler;
import android.os.Looper;

import c.f.b.c.a.m;

public class pk {
    public static final Handler b = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The answer every load gets while the test switch is off: error code 3, no fill. */
    public static m noFill() {
        return new m(3, "No fill.");
    }
}
