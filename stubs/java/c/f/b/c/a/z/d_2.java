// Stand-in for Google Mobile Ads' NativeAdOptions (obfuscated c.f.b.c.a.z.d_2) and its Builder (d_2.a_2, a() builds).
package c.f.b.c.a.z;

import c.f.b.c.a.s;

public class d_2 {
    public final boolean a;   // return image URLs only
    public final int b;       // media aspect ratio
    public final boolean c;   // request multiple images
    public final int d;       // AdChoices placement
    public final s e;         // video options
    public final boolean f;   // custom mute-this-ad

    d_2() {
        a = false;
        b = 0;
        c = false;
        d = 1;
        e = null;
        f = false;
    }

    public static class a_2 {
        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}
