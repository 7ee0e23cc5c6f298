// Stand-in for Google Mobile Ads' internal native-ad options parcel (obfuscated c.f.b.c.h.a.y2); nothing reads it here.
package c.f.b.c.h.a;

public class y2 {
    public y2(int version, boolean returnUrlsOnly, int imageOrientation, boolean multipleImages,
              int adChoicesPlacement, r video, boolean customMute, int mediaAspectRatio) {
    }
}
