// Stand-in for the Consent SDK's ConsentForm: a plain android.app.AlertDialog offering the options the builder
// enabled (i() personalized, h() non-personalized). g() loads (listener c() on the main looper), h() shows it
// (listener d()); the choice is stored (ConsentInformation.setConsentStatus) and reported through onConsentFormClosed.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Builder b;
    private boolean loaded;

    public ConsentForm(Builder builder, Object unused) {
        b = builder;
    }

    /** load */
    public void g() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!b.personalized && !b.nonPersonalized) {
                error("The consent form offers no option.");
            } else {
                loaded = true;
                if (b.listener != null) b.listener.c();
            }
        });
    }

    /** show */
    public void h() {
        if (!loaded) {
            error("The consent form is not loaded.");
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(b.context).setTitle("Ads and your data")
                .setMessage("May we use your data to show you personalized ads?"
                        + (b.privacyUrl != null ? "\n\nPrivacy policy: " + b.privacyUrl : ""))
                .setCancelable(false);
        if (b.personalized) dialog.setPositiveButton("Personalized ads", choice(ConsentStatus.PERSONALIZED));
        if (b.nonPersonalized) dialog.setNegativeButton("Non-personalized ads", choice(ConsentStatus.NON_PERSONALIZED));
        dialog.show();
        if (b.listener != null) b.listener.d();
    }

    private void error(String reason) {
        if (b.listener != null) b.listener.onConsentFormError(reason);
    }

    private DialogInterface.OnClickListener choice(ConsentStatus status) {
        return (d, which) -> {
            ConsentInformation.getInstance(b.context).setConsentStatus(status);
            // Always reports false for userPrefersAdFree, since this stub has no ad-free option,
            // unlike the Consent SDK form, which can offer one.
            if (b.listener != null) b.listener.onConsentFormClosed(status, Boolean.FALSE);
        };
    }

    public static class Builder {
        final Context context;
        final URL privacyUrl;
        ConsentFormListener listener;
        boolean personalized, nonPersonalized;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener l) {
            listener = l;
            return this;
        }

        /** withPersonalizedAdsOption */
        public Builder i() {
            personalized = true;
            return this;
        }

        /** withNonPersonalizedAdsOption */
        public Builder h() {
            nonPersonalized = true;
            return this;
        }
    }
}
