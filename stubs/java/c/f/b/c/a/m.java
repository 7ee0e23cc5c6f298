// Stand-in for Google Mobile Ads' LoadAdError (obfuscated c.f.b.c.a.m).
package c.f.b.c.a;

public class m {
    private final int code;
    private final String message;

    public m(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
