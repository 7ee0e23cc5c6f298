// Stand-in for Google Mobile Ads' internal mediation adapter creator (obfuscated c.f.b.c.h.a.za); it holds nothing here.
package c.f.b.c.h.a;

public class za {
}
