// Stand-in for Google Mobile Ads' AdRequest (obfuscated c.f.b.c.a.e_2) and its Builder (e_2.a_2).
// Test switch: e_2.setTestFill(true) makes every later load (banner, interstitial, native) fill instead of
// answering "no fill" (error code 3). It is off by default; only a test may turn it on, and should turn it off again.
package c.f.b.c.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    private static volatile boolean testFill;

    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean isTestFill() {
        return testFill;
    }

    private final Map<Class<?>, Bundle> extras;

    public e_2(a_2 builder) {
        extras = new HashMap<>(builder.extras);
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapter) {
        return extras.get(adapter);
    }

    /** AdRequest.Builder */
    public static class a_2 {
        final Map<Class<?>, Bundle> extras = new HashMap<>();

        /** addNetworkExtrasBundle */
        public a_2 a(Class<?> adapter, Bundle bundle) {
            extras.put(adapter, bundle);
            return this;
        }
    }
}
