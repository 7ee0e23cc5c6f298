// Stand-in for Google Mobile Ads' internal checks and logging (obfuscated c.f.b.c.c.a_2): m = checkNotNull, M2/E2/V2 log.
package c.f.b.c.c;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "Ads";

    private a_2() {}

    public static <T> T m(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void M2(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void E2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void V2(String message, Throwable t) {
        Log.v(TAG, message, t);
    }
}
