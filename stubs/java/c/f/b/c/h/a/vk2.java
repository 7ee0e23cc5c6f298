// Stand-in for Google Mobile Ads' internal call that creates a native AdLoader builder (obfuscated c.f.b.c.h.a.vk2).
package c.f.b.c.h.a;

import android.content.Context;

public class vk2 {
    public vk2(qk2 factory, Context context, String adUnitId, za adapterCreator) {
    }

    /** Returns the loader builder, an ol2. */
    public Object b(Context context, boolean remote) {
        return new ol2();
    }
}
