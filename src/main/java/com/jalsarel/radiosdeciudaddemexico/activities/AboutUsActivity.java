package com.jalsarel.radiosdeciudaddemexico.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ads.AdManager;
import app.ui.AppLinks;
import app.ui.SharedData;

import com.google.ads.consent.ConsentForm;
import com.google.android.material.navigation.NavigationView;
import com.jalsarel.radiosdeciudaddemexico.R;

import java.util.HashMap;

/**
 * Screen with developer links, a privacy link and an ad consent option, reached from the side
 * menu; it stays on the back stack until a menu item finishes it.
 */
public final class AboutUsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int defaultCode = 0;
    public HashMap viewCache;
    public ConsentForm consentForm;

    /**
     * Each id is looked up with findViewById only once and then reused; a view missing from the
     * layout is stored as null, so it is looked up again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()) {
            case R.id.more_apps:
                AppLinks.openDeveloperSite(this);
                break;
            case R.id.nav_favorite:

                // Se crea el intent que abrira la actividad principal de la aplicacion.
                SharedData sharedData = SharedData.getInstance();
                // The flag is set before MainActivity starts, so it is already in shared state
                // when the new screen is created.
                sharedData.sFavoritePagerState = true;
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // Finishing keeps this screen from staying under MainActivity on the back stack.
                finish();
                break;
            case R.id.nav_recent:
                SharedData.getInstance().sRecentPagerState = true;
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.nav_home:
                // Se crea el intent que abrira la actividad principal de la aplicacion.
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.nav_share:
                // Se comparte la app.
                AppLinks.shareApp(this);
                break;
            case R.id.rate_app:
                // Se califica la app.
                AppLinks.openStoreListing(this);
                break;
        }

        ((DrawerLayout) this.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the navigation view.
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about_us);

        // ADS - Se muestra el anuncio intersticial por configuracion.
        Boolean showInterstitialAds = AdManager.showInterstitialAds;
        // Unboxing the Boolean throws NullPointerException if the field was never set.
        if (showInterstitialAds) {
            AdManager.showInterstitial();
        }

        // ADS - Se llama al metodo para mostrar el anuncio banner.
        AdManager.showBanner(this, (RelativeLayout) this.findCachedView(R.id.adView));

        // Hacemos uso de la toolbar personalizada para toda la app.
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle(this.getString(R.string.about_title));
        getDelegate().setSupportActionBar(toolbar);
        // Built after setSupportActionBar so the toggle is attached to the toolbar already in
        // place.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, (DrawerLayout) this.findCachedView(R.id.drawer_layout), toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        ((DrawerLayout) this.findCachedView(R.id.drawer_layout)).addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) this.findCachedView(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // Se marca en el menu lateral la opcion de esta pantalla.
        ((NavigationView) this.findCachedView(R.id.nav_view)).setCheckedItem(R.id.about_us);

        // Configuracion de los listeners onClick para links.
        ((TextView) this.findCachedView(R.id.website)).setOnClickListener(new AboutUsClickListener(0, this));
        ((TextView) this.findCachedView(R.id.tos_title)).setOnClickListener(new AboutUsClickListener(1, this));

        // Configuracion de la opcion de los consentimientos y la posibilidad de dejar de recibir anuncios.
        if (AdManager.interstitialReady) {
            ((TextView) this.findCachedView(R.id.consent_title)).setOnClickListener(new AboutUsClickListener(2, this));
        } else {
            // With no interstitial ready, the consent card is hidden, and its title never gets a
            // click listener.
            CardView consentCard = (CardView) this.findCachedView(R.id.cv_consent);
            consentCard.setVisibility(View.GONE);
        }
    }

}
