/*
 * Keeps app-wide ad state in static fields and serves banner, interstitial and native ad units
 * from one shared request. initialize must run first: it records the context and AdConfig, turns
 * on each unit whose id is neither null nor "error", creates interstitialAd and adLoader for the
 * enabled ones, then calls loadNativeAd once. showBanner sizes a view to the screen width and adds
 * it to a layout, showInterstitial steps a counter kept in shared preferences, and pollNativeAd
 * hands out queued native ads while requesting another. Every request given to the ad objects
 * comes from getAdRequest, which builds it once from personalizedAds.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.f.b.c.a.d_2;
import c.f.b.c.a.e_2;
import c.f.b.c.a.f_2;
import c.f.b.c.a.h_2;
import c.f.b.c.a.l;
import c.f.b.c.a.m;
import c.f.b.c.a.s;
import c.f.b.c.a.z.c_2;
import c.f.b.c.h.a.al2;
import c.f.b.c.h.a.de;
import c.f.b.c.h.a.ol2;
import c.f.b.c.h.a.pk;
import c.f.b.c.h.a.pn2;
import c.f.b.c.h.a.qk2;
import c.f.b.c.h.a.r;
import c.f.b.c.h.a.rl2;
import c.f.b.c.h.a.vk2;
import c.f.b.c.h.a.y2;
import c.f.b.c.h.a.za;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalsarel.radiosdeciudaddemexico.R;
import com.jalsarel.radiosdeciudaddemexico.application.ApplicationManager;
import com.jalsarel.radiosdeciudaddemexico.player.RadioService;

import app.radio.core.model.AdConfig;
import app.playback.RadioServiceConnector;
import app.progress.PreferencesHelper;

import java.util.LinkedList;
import java.util.Queue;

@SuppressWarnings("deprecation")
public class AdManager {
    /**
     * Null until initialize runs with a native unit id; it also stays null if building the loader
     * throws, because the caught failure leaves loader unset.
     */
    public static d_2 adLoader;
    /**
     * Exists only when the interstitial unit id is enabled; showInterstitial checks that same flag
     * before touching it.
     */
    public static l interstitialAd;
    /**
     * Built lazily by getAdRequest and then reused for banner, interstitial and native requests
     * alike.
     */
    public static e_2 adRequest;
    public static Context context;
    public static AdConfig adConfig;
    /**
     * Read only by createAdRequest, which getAdRequest calls only while adRequest is null, so it
     * must be set before the first request to take effect; false, the default, adds the npa extra.
     */
    public static boolean personalizedAds;
    /**
     * initialize turns each one on only when its unit id is neither null nor the literal "error".
     */
    public static Boolean bannerEnabled = false, showInterstitialAds = false, nativeEnabled = false;
    /**
     * Flipped to false by the first checkFirstTime(true) call and never set back in this class.
     */
    public static boolean firstTime = true;
    /**
     * pollNativeAd removes from the head; an empty queue yields null.
     */
    public static final Queue<c_2> nativeAdQueue = new LinkedList<>();
    public static boolean interstitialReady = false;

    //GDPR para avisar que usarà anuncios no personalizables
    public static void createAdRequest(){
        // With personalization off, the AdMobAdapter extras carry npa=1, the Google Mobile Ads
        // flag for non-personalized ads; otherwise the builder gets no extras.
        if (personalizedAds){
            e_2.a_2 builder = new e_2.a_2();
            adRequest = new e_2(builder);
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            e_2.a_2 builder = new e_2.a_2();
            builder.a(AdMobAdapter.class, extras);
            adRequest = new e_2(builder);
        }
    }

    /**
     * Must run before the other methods, which read the flags, adConfig and ad objects it sets.
     */
    public static void initialize(final AdConfig adconfig, final Context appContext){
        context = appContext;
        adConfig = adconfig;
        bannerEnabled = !(adConfig.getBannerId() == null || adConfig.getBannerId().equals("error"));
        showInterstitialAds = !(adConfig.getInterstitialId() == null || adConfig.getInterstitialId().equals("error"));
        if (showInterstitialAds) {
            interstitialAd = new l(appContext);
            interstitialAd.setAdUnitId(adConfig.getInterstitialId());
        }
        // Each native builder step that throws RemoteException is logged and skipped, so building
        // goes on with whatever steps succeeded.
        if ((adconfig.getNativeId() != null) && !adconfig.getNativeId().equals("error")){
            nativeEnabled = true;
            Context loaderContext = context;
            String nativeAdUnitId = adConfig.getNativeId();
            //Construir el cargador de anuncios nativos
            c.f.b.c.c.a_2.m(loaderContext, "context cannot be null");
            qk2 clientFactory = al2.j.b;
            za adapterCreator = new za();
            ol2 loaderBuilder = (ol2) new vk2(clientFactory, loaderContext, nativeAdUnitId, adapterCreator).b(loaderContext, false);
            try {
                // Native ads the loader delivers go to NativeAdListener.INSTANCE.
                loaderBuilder.p6(new de(NativeAdListener.INSTANCE));
            } catch (RemoteException ex) {
                c.f.b.c.c.a_2.M2("Failed to add google native ad listener", ex);
            }
            c.f.b.c.a.z.d_2 options = new c.f.b.c.a.z.d_2.a_2().a();
            d_2 loader = null;
            try {
                s videoOptions = options.e;
                loaderBuilder.l4(new y2(4, options.a, -1, options.c, options.d,
                        videoOptions != null ? new r(videoOptions) : null, options.f, options.b));
            } catch (RemoteException ex) {
                c.f.b.c.c.a_2.M2("Failed to specify native ad options", ex);
            }
            try {
                loader = new d_2(loaderContext, loaderBuilder.d5());
            } catch (RemoteException ex) {
                c.f.b.c.c.a_2.E2("Failed to build AdLoader.", ex);
            }
            adLoader = loader;
            loadNativeAd();
        }
    }

    /**
     * appContext must be an Activity because it is cast to one to read the display; any other
     * Context throws ClassCastException. Does nothing when no banner unit id is enabled.
     */
    public static void showBanner (Context appContext, RelativeLayout container){
        if (bannerEnabled) {
            final h_2 mAdView = new h_2(appContext);
            Display display = ((Activity) appContext).getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Width in dp; for example 1080 px at density 2.625 gives 411.
            int adWidth = (int) (widthPixels / density);

            f_2 fullWidthSize = f_2.g;
            Handler uiHandler = pk.b;
            Resources resources = (appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext)
                    .getResources();
            DisplayMetrics displayMetrics;
            Configuration configuration;
            int screenHeight;
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && (configuration = resources.getConfiguration()) != null) {
                int orientation = configuration.orientation;
                // screenHeight is heightPixels divided by density, rounded, e.g. 2220 / 2.625 =
                // 845.7 gives 846.
                screenHeight = Math.round((orientation == orientation ? displayMetrics.heightPixels
                        : displayMetrics.widthPixels) / displayMetrics.density);
            } else {
                // -1 marks missing resources, metrics or configuration and selects the fallback
                // size f_2.o below.
                screenHeight = -1;
            }

            //Tamaño adaptable anclado según el ancho disponible
            f_2 adSize;
            if (screenHeight == -1) {
                adSize = f_2.o;
            } else {
                // Height is capped at 90 dp or 15% of the screen, whichever is smaller, and
                // floored at 50 dp. Example: width 411 and height 846 give a cap of min(90, 127) =
                // 90; 411 is at most 432, so 411 / 320 * 50 = 64.2 rounds to 64, and the size is
                // 411 x 64.
                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                float scale;
                float baseHeight;
                int scaledHeight;
                // Widths above 655 scale a 728 x 90 base, so 700 gives round(700 / 728 * 90) = 87;
                // widths in (632, 655] and (432, 526] get fixed heights of 81 and 68.
                if (adWidth > 655) {
                    scale = adWidth / 728.0F;
                    baseHeight = 90.0F;
                    scaledHeight = Math.round(scale * baseHeight);
                } else if (adWidth > 632) {
                    scaledHeight = 81;
                } else if (adWidth > 526) {
                    scale = adWidth / 468.0F;
                    baseHeight = 60.0F;
                    scaledHeight = Math.round(scale * baseHeight);
                } else if (adWidth > 432) {
                    scaledHeight = 68;
                } else {
                    scale = adWidth / 320.0F;
                    baseHeight = 50.0F;
                    scaledHeight = Math.round(scale * baseHeight);
                }
                int adHeight = Math.max(Math.min(scaledHeight, maxHeight), 50);
                adSize = new f_2(adWidth, adHeight);
            }
            adSize.d = true;
            mAdView.setAdSize(adSize);
            mAdView.setAdUnitId(adConfig.getBannerId());
            //Iniciar la carga del banner ya con el adRequest configurado
            mAdView.a(getAdRequest());

            container.addView(mAdView);

            // Every callback is empty, so success or failure of the banner changes nothing here.
            mAdView.setAdListener(new c.f.b.c.a.c_2() {
                @Override
                public void s(m errorCode) {
                }

                @Override
                public void y() {
                }

                @Override
                public void e() {
                }

                @Override
                public void C() {
                }
            });
        }
    }

    /**
     * Does nothing unless interstitials are on. The stored count cycles 0, 1, 2, 3, 0: at 0 the
     * shared request goes to interstitialAd, at 1 and 2 it only counts, and at 3
     * interstitialAd.e() runs if loaded is true, so that happens at most once every four calls.
     */
    public static void showInterstitial () {
        if (showInterstitialAds) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationManager.appContext);
            int counter = preferences.getInt("count",0);

            // At 3 the count resets whether or not loaded was true, so the next call, at 0, passes
            // a new request.
            if (counter == 3) {
                pn2 interstitialDelegate = interstitialAd.a;
                boolean loaded;
                try {
                    // loaded is false when the remote object is absent or the call throws
                    // RemoteException.
                    rl2 remoteAd = interstitialDelegate.e;
                    if (remoteAd != null) {
                        loaded = remoteAd.s();
                    } else {
                        loaded = false;
                    }
                } catch (RemoteException ex) {
                    c.f.b.c.c.a_2.V2("#007 Could not call remote method.", ex);
                    loaded = false;
                }
                if (loaded){
                    RadioService radioService = RadioServiceConnector.service;
                    if (radioService != null) {
                        // Records in RadioServiceConnector.bound whether playback was
                        // PlaybackStatus_PLAYING, and pauses only in that case.
                        RadioServiceConnector.bound = radioService.playbackStatus.equals("PlaybackStatus_PLAYING");
                        if (RadioServiceConnector.bound) {
                            RadioServiceConnector.service.pause();
                        }
                    }

                    interstitialAd.e();
                }
                PreferencesHelper.putInt("count", 0);
            } else if (counter == 0) {
                interstitialAd.a(getAdRequest());
                PreferencesHelper.putInt("count", ++counter);
            } else {
                // A stored count above 3 keeps rising and never returns to 0 or 3; a negative one
                // climbs back to 0 and resumes the cycle.
                PreferencesHelper.putInt("count", ++counter);
            }
        }
    }

    public static e_2 getAdRequest () {
        if (adRequest == null) {
            createAdRequest();
        }
        return adRequest;
    }

    /**
     * Returns the oldest queued ad, or null if none, and always requests another one, even when
     * the queue was empty.
     */
    public static c_2 pollNativeAd () {
        c_2 nativeAd = nativeAdQueue.poll();
        loadNativeAd();
        return nativeAd;
    }

    /**
     * With flag false this only reports firstTime; with flag true it consumes it. Example:
     * checkFirstTime(false) gives true, checkFirstTime(true) gives true, then
     * checkFirstTime(false) gives false.
     */
    public static boolean checkFirstTime(boolean flag) {
        if (!flag) {
            return firstTime;
        }
        if (firstTime) {
            firstTime = false;
            return true;
        }
        return false;
    }

    /**
     * Requires adLoader, so it works only after initialize has run with a native unit id.
     */
    public static void loadNativeAd () {
        adLoader.a(getAdRequest());
    }

    /**
     * adView must contain ad_headline, ad_body and ad_advertiser TextViews and an
     * ad_call_to_action Button; a missing or differently typed view makes this throw.
     */
    public static void populateNativeAdView (c_2 nativeAd, NativeAdView adView) {
        //Establecer el titulo como headline
        TextView headline_title = (TextView) adView.findViewById(R.id.ad_headline);
        headline_title.setText(nativeAd.d());
        adView.setHeadlineView(headline_title);
        //mostrar texto en el cuerpo del anuncio
        TextView body = (TextView) adView.findViewById(R.id.ad_body);
        body.setText(nativeAd.b());
        adView.setBodyView(body);
        //mostrar de quien es el anuncio
        TextView advertiser = (TextView) adView.findViewById(R.id.ad_advertiser);
        advertiser.setText(nativeAd.a());
        adView.setAdvertiserView(advertiser);
        //mostrar el call to action
        Button actionButton = (Button) adView.findViewById(R.id.ad_call_to_action);
        actionButton.setText(nativeAd.c());
        adView.setCallToActionView(actionButton);

        //HabilitarAdview con los elementos de arriba
        adView.setNativeAd(nativeAd);
    }
}
