// Stand-in for Google Mobile Ads' VideoOptions (obfuscated c.f.b.c.a.s); it carries no options here.
package c.f.b.c.a;

public class s {
}
