package ads;

import c.f.b.c.a.z.c_2;

/**
 * Queues every native ad that the loader delivers, for pollNativeAd to hand out.
 */
public final class NativeAdListener implements c_2.OnNativeAdLoadedListener {
    /**
     * One shared listener, so every loaded ad lands in the same queue.
     */
    public static final NativeAdListener INSTANCE = new NativeAdListener();

    @Override
    public void onNativeAdLoaded(c_2 nativeAd) {
        // Appended in delivery order, even when no list is waiting for an ad.
        AdManager.nativeAdQueue.add(nativeAd);
    }
}
