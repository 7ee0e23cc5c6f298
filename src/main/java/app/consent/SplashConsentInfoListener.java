/*
 * Decides at splash time whether a consent form must be shown. When the consent info updates and
 * the check below selects the form case, a still-unknown status gets a form built and stored on
 * the activity. Every other outcome sets AdManager.personalizedAds and resumes startup through
 * loadRadioStations. The form path returns early and leaves resuming startup to
 * SplashConsentFormListener.
 */
package app.consent;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.jalsarel.radiosdeciudaddemexico.SplashActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import ads.AdManager;
import e.f.b.a_2;

public final class SplashConsentInfoListener implements ConsentInfoUpdateListener {

    public final SplashActivity activity;

    public SplashConsentInfoListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onFailedToUpdateConsentInfo(String str) {
        a_2.e(str, "errorDescription");

        // A failed update does not block startup; ads default to personalized.
        AdManager.personalizedAds = true;

        activity.loadRadioStations();
    }

    @Override    // After Consent Updated
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        a_2.e(consentStatus, "consentStatus");

        ConsentInformation information = ConsentInformation.getInstance(activity.getBaseContext());
        a_2.d(information, "ConsentInformation.getInstance(baseContext)");

        // Only in this case may a consent form be needed
        if (information.g().g()) {

            // Set only in this branch; the else branch leaves it unchanged.
            AdManager.interstitialReady = true;

            // If the consent status is still unknown, create and load the ConsentForm
            int ordinal = consentStatus.ordinal();

            // UNKNOWN
            if (ordinal == 0) {
                Objects.requireNonNull(activity);
                URL url = null;
                try {
                    url = new URL("https://privacy.example/politicas");
                } catch (MalformedURLException ignored) {
                    // the form is then built without a policy URL
                }
                // The form is stored on activity.consentForm before the call on it, so
                // SplashConsentFormListener.c, which reads that field, finds it. Returning
                // afterwards leaves loadRadioStations to that listener.
                ConsentForm.Builder builder = new ConsentForm.Builder(activity, url);
                builder.withListener(new SplashConsentFormListener(activity));
                builder.i();
                builder.h();
                (activity.consentForm = new ConsentForm(builder, null)).g();
                return;
            }

            // PERSONALIZED
            else if (ordinal != 1) {
                // Ordinal 2 turns personalization on. Any ordinal other than 0, 1 or 2 returns
                // here without resuming startup.
                if (ordinal != 2) {
                    return;
                }
                AdManager.personalizedAds = true;
            }

            else{
                // Ordinal 1 turns personalization off before startup resumes.
                AdManager.personalizedAds = false;
            }
        }

        // No ConsentForm is needed here
        else {
            AdManager.personalizedAds = true;
        }

        activity.loadRadioStations();
    }

}
