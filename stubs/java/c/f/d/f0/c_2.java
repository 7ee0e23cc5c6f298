// Stand-in for Firebase Storage's FileDownloadTask (obfuscated c.f.d.f0.c_2) and its TaskSnapshot (c_2.a_2).
package c.f.d.f0;

public class c_2 {
    public static class a_2 {
    }
}
