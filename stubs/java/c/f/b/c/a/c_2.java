// Stand-in for Google Mobile Ads' AdListener (obfuscated c.f.b.c.a.c_2). Every callback does nothing until overridden.
package c.f.b.c.a;

public abstract class c_2 {
    /** onAdFailedToLoad */
    public void s(m error) {}

    /** onAdLoaded */
    public void y() {}

    /** onAdClosed */
    public void e() {}

    /** onAdOpened */
    public void C() {}
}
