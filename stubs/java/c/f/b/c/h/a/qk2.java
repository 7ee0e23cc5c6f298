// Stand-in for Google Mobile Ads' internal client factory (obfuscated c.f.b.c.h.a.qk2); it holds nothing here.
package c.f.b.c.h.a;

public class qk2 {
}
