// Stand-in for Google Mobile Ads' internal interstitial delegate (obfuscated c.f.b.c.h.a.pn2): e answers isLoaded.
package c.f.b.c.h.a;

public class pn2 {
    public final rl2 e = new rl2();
}
