// Stand-in for the Consent SDK's ConsentFormListener: c() = form loaded, d() = form opened.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {}

    public void onConsentFormError(String reason) {}

    public void c() {}

    public void d() {}
}
