// Stand-in for Google Mobile Ads' AdSize (obfuscated c.f.b.c.a.f_2): o = INVALID, g = full width; field d marks an anchored adaptive size.
package c.f.b.c.a;

public class f_2 {
    public static final f_2 o = new f_2(0, 0);
    public static final f_2 g = new f_2(-1, -2);

    public final int width, height;
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
