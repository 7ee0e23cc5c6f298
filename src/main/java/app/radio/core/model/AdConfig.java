package app.radio.core.model;

/**
 * The ad unit ids. An id that is null or "error" switches that ad type off.
 */
public class AdConfig {
    /**
     * The ids are final, so changing one means passing a new AdConfig to AdManager.initialize.
     */
    private final String bannerId;
    private final String interstitialId;
    private final String nativeId;

    public AdConfig(String bannerId, String interstitialId, String nativeId) {
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
        this.nativeId = nativeId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getNativeId() {
        return nativeId;
    }
}
