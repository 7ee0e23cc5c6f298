// Stand-in for Google Mobile Ads' internal video-options parcel (obfuscated c.f.b.c.h.a.r); nothing reads it here.
package c.f.b.c.h.a;

import c.f.b.c.a.s;

public class r {
    public r(s options) {
    }
}
