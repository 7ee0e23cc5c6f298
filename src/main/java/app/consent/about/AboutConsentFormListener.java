/*
 * Handles the consent form opened from the About screen. Closing it stores whether the chosen
 * status allows personalized ads and then rebuilds the ad request. A form error leaves the setting
 * untouched.
 */
package app.consent.about;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.jalsarel.radiosdeciudaddemexico.activities.AboutUsActivity;

import ads.AdManager;
import e.f.b.a_2;

public final class AboutConsentFormListener extends ConsentFormListener {

    public final AboutUsActivity activity;

    public AboutConsentFormListener(AboutUsActivity aboutUsActivity) {
        this.activity = aboutUsActivity;
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean bool) {
        a_2.e(consentStatus, "consentStatus");

        AdManager.personalizedAds = consentStatus == ConsentStatus.PERSONALIZED;

        AdManager.createAdRequest();

    }

    @Override
    public void onConsentFormError(String str) {
        // Nothing changes on error, so the previous personalizedAds value stays in effect.
        a_2.e(str, "errorDescription");
    }

    @Override    // Consent Form Loaded
    public void c() {
        ConsentForm consentForm = activity.consentForm;
        a_2.c(consentForm);
        // Unlike the splash listener there is no null guard here, so the activity's consentForm
        // must already be set when this runs.
        consentForm.h();
    }

    @Override
    public void d() {
    }

}
