// Stand-in for Google Mobile Ads' NativeAd (obfuscated c.f.b.c.a.z.c_2): a() advertiser, b() body, c() call to action, d() headline.
package c.f.b.c.a.z;

public class c_2 {
    private final String headline, body, advertiser, callToAction;

    public c_2(String headline, String body, String advertiser, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.advertiser = advertiser;
        this.callToAction = callToAction;
    }

    public String a() {
        return advertiser;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(c_2 nativeAd);
    }
}
