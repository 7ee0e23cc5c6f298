/*
 * Finishes the splash consent step. When the consent form closes or fails, it records in
 * AdManager.personalizedAds whether ads may be personalized. It then continues startup by calling
 * loadRadioStations on the SplashActivity it was built with.
 */
package app.consent;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.jalsarel.radiosdeciudaddemexico.SplashActivity;

import ads.AdManager;
import e.f.b.a_2;

public final class SplashConsentFormListener extends ConsentFormListener {

    public final SplashActivity activity;

    public SplashConsentFormListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean bool) {

        a_2.e(consentStatus, "consentStatus");

        // Any closing status other than PERSONALIZED turns personalization off, and startup
        // continues either way.
        AdManager.personalizedAds = consentStatus == ConsentStatus.PERSONALIZED;

        activity.loadRadioStations();
    }

    @Override
    public void onConsentFormError(String str) {
        a_2.e(str, "errorDescription");

        // After a form error there is no consent, so personalized ads are off and startup continues.
        AdManager.personalizedAds = false;

        activity.loadRadioStations();
    }

    @Override    // Consent Form Loaded
    public void c() {
        ConsentForm consentForm = activity.consentForm;
        // With no form stored on the activity, this callback does nothing.
        if (consentForm != null) {
            consentForm.h();
        }
    }

    @Override
    public void d() {
    }

}
