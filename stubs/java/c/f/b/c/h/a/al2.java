// Stand-in for Google Mobile Ads' internal client registry (obfuscated c.f.b.c.h.a.al2): j.b is the client factory.
package c.f.b.c.h.a;

public class al2 {
    public static final al2 j = new al2();

    public final qk2 b = new qk2();
}
