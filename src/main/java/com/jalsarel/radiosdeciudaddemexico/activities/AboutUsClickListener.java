/*
 * Handles clicks on the About screen's links with one listener class: the constructor's type code
 * picks the action, and host is cast to AboutUsActivity on each click. Type 0 opens the developer
 * site, type 1 opens the privacy policy page with an ACTION_VIEW intent, and type 2 builds a
 * consent form and stores it on the activity.
 */
package com.jalsarel.radiosdeciudaddemexico.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.consent.about.AboutConsentFormListener;
import app.ui.AppLinks;

import com.google.ads.consent.ConsentForm;

import java.net.MalformedURLException;
import java.net.URL;

public final class AboutUsClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Held as Object and cast on every click, so it must be an AboutUsActivity or the click throws
     * ClassCastException.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AppLinks.openDeveloperSite((AboutUsActivity) host);
                break;
            case 1:
                Context context = (AboutUsActivity) host;
                Uri uri = Uri.parse("https://policies.example/privacy");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no installed app can open the link, the exception is only printed and the
                // click does nothing more.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) host;
                int defaultCode = AboutUsActivity.defaultCode;
                URL url = null;
                try {
                    url = new URL("https://policies.example/privacy");
                } catch (MalformedURLException ignore) {
                }
                ConsentForm.Builder builder = new ConsentForm.Builder(aboutUsActivity, url);
                builder.withListener(new AboutConsentFormListener(aboutUsActivity));
                builder.i();
                builder.h();
                // Kept in the activity's consentForm field, replacing any form built by an earlier
                // click.
                aboutUsActivity.consentForm = new ConsentForm(builder, null);
                aboutUsActivity.consentForm.g();
                break;
            default:
                throw null;
        }
    }

    public AboutUsClickListener(int type, Object host) {
        this.type = type;
        this.host = host;
    }
}
