// Stand-in for Google Mobile Ads' internal wrapper of the native-ad listener (obfuscated c.f.b.c.h.a.de).
package c.f.b.c.h.a;

import c.f.b.c.a.z.c_2;

public class de {
    public final c_2.OnNativeAdLoadedListener a;

    public de(c_2.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}
