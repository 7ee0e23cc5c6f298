// Stand-in for the Consent SDK's ConsentInformation. There is no consent server: the status is the one stored on
// the device (SharedPreferences file "consent_information", UNKNOWN at first), an update answers it on the main
// looper, and the request location counts as unknown, so getInstance(ctx).g().g() (in EEA or unknown) is true.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String KEY = "consent_status";
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        prefs = (app != null ? app : context).getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // A new object on each call, unlike the real singleton; the status lives in shared
        // preferences.
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.values()[prefs.getInt(KEY, 0)];
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putInt(KEY, status.ordinal()).apply();
    }

    /** The consent data of this device. */
    public ConsentData g() {
        return new ConsentData();
    }

    public static class ConsentData {
        /** Is the request location in the EEA or unknown: with no server it is unknown. */
        public boolean g() {
            return true;
        }
    }
}
