package com.jalsarel.radiosdeciudaddemexico.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.progress.PreferencesHelper;
import app.progress.ProgressHud;
import ads.AdManager;
import app.callbacks.StationListener;
import app.stations.list.StationAdapter;
import app.radio.main.model.RadioStation;
import app.radio.main.model.StationCategory;
import app.radio.main.model.StationList;
import app.playback.RadioServiceConnector;
import app.ui.AppLinks;
import app.ui.SharedData;

import com.google.android.material.navigation.NavigationView;
import com.jalsarel.radiosdeciudaddemexico.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists the stations of one category and shows a mini player for the current stream. It relies on
 * SharedData.radioStations being loaded before it starts.
 */
public final class StationsActivity extends AppCompatActivity implements StationListener, NavigationView.OnNavigationItemSelectedListener {
    public ArrayList<RadioStation> stationList;
    public RecyclerView recyclerView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public int categoryCount;
    public String categoryName;
    public RadioServiceConnector player;
    public ProgressHud loadingDialog;
    public RelativeLayout adContainer;

    // UI elements.
    public ImageView playTrigger;
    public ImageView stopTrigger;
    public View subPlayer;
    public TextView channelTitle;
    public TextView categoryLabel;
    public ImageView channelThumbnail;


    /**
     * Playback status arrives as plain strings. Each branch ends by setting the play icon, which
     * shows pause only for "PlaybackStatus_PLAYING", so every other status leaves the play icon.
     */
    @Subscribe
    public final void onEvent(String status) {
        switch (status) {
            case "PlaybackStatus_LOADING":
                loadingDialog.setLabel(this.getString(R.string.loading_text));
                // The check keeps repeated LOADING events from showing the dialog twice.
                if (!loadingDialog.isShowing()) {
                    // The flag is cleared on every re-show, so an earlier dismissal does not carry
                    // over.
                    loadingDialog.cancelled = false;
                    loadingDialog.dialog.show();
                }

                playTrigger.setImageResource("PlaybackStatus_PLAYING".equals(status) ? R.drawable.ic_action_pause : R.drawable.ic_action_play);
                break;
            case "PlaybackStatus_ERROR":
                Toast.makeText(this, R.string.no_stream, Toast.LENGTH_SHORT).show();
                loadingDialog.cancel();
                playTrigger.setImageResource("PlaybackStatus_PLAYING".equals(status) ? R.drawable.ic_action_pause : R.drawable.ic_action_play);
                break;
            case "PlaybackStatus_IDLE":
            case "PlaybackStatus_STOPPED":
                // Se oculta por completo el reproductor.
                subPlayer.setVisibility( View.GONE );
                SharedData sharedData = SharedData.getInstance();
                sharedData.sIsSubPlayerVisible = false;
                // No stream is being played.
                sharedData = SharedData.getInstance();
                // With no station, updateNowPlaying does nothing until a new station is chosen.
                sharedData.streamStation = null;
                playTrigger.setImageResource("PlaybackStatus_PLAYING".equals(status) ? R.drawable.ic_action_pause : R.drawable.ic_action_play);
                break;
            case "PlaybackStatus_PLAYING":
                loadingDialog.cancel();
                playTrigger.setImageResource("PlaybackStatus_PLAYING".equals(status) ? R.drawable.ic_action_pause : R.drawable.ic_action_play);
                break;
            default:
                playTrigger.setImageResource("PlaybackStatus_PLAYING".equals(status) ? R.drawable.ic_action_pause : R.drawable.ic_action_play);
                break;
        }
    }

    // Actualiza el player con cada cambio de estacion.
    @Override
    public void onStationChanged(RadioStation modelStation) {
        // The station is stored before playback starts so updateNowPlaying and the play button
        // read the new one.
        SharedData sharedData = SharedData.getInstance();
        sharedData.streamStation = modelStation;
        sharedData.sCategoryName = categoryName;
        player.setStation(modelStation.getStreamUrl());
        updateNowPlaying();
        // Al seleccionar la estacion se muestra el anuncio.
        Boolean showInterstitialAds = AdManager.showInterstitialAds;
        if (showInterstitialAds) {
            AdManager.showInterstitial();
        }
    }

    /**
     * Fills and shows the mini player only when a station is set; with none it leaves the panel as
     * it is. The subtitle comes from SharedData.sCategoryName, not from the station.
     */
    public final void updateNowPlaying() {
        SharedData sharedData = SharedData.getInstance();
        if (sharedData.streamStation != null) {
            // Se cargan y muestran los controles y las imagenes.
            channelTitle.setText(sharedData.streamStation.getName());
            sharedData = SharedData.getInstance();
            String name = sharedData.streamStation.getImageName();
            // Throws NullPointerException if the layout has no thumbnail view.
            Objects.requireNonNull(channelThumbnail);
            AppLinks.loadImage(name, channelThumbnail, this);
            sharedData = SharedData.getInstance();
            categoryLabel.setText(sharedData.sCategoryName);
            if (subPlayer.getVisibility() == View.GONE) {
                subPlayer.setVisibility( View.VISIBLE );
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()) {
            case R.id.about_us:
                // About is started without finishing, so back returns here.
                StationsActivity.this.startActivity(new Intent(StationsActivity.this, AboutUsActivity.class));
                break;
            case R.id.more_apps:
                AppLinks.openDeveloperSite(this);
                break;
            case R.id.nav_favorite:
                // Se crea el intent que abrira la actividad principal de la aplicacion.
                SharedData sharedData = SharedData.getInstance();
                sharedData.sFavoritePagerState = true;
                if (categoryCount > 1) {
                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.nav_home:
                if (categoryCount > 1) {
                    // Se crea el intent que abrira la actividad principal de la aplicacion.
                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.nav_share:
                // Se comparte la app.
                AppLinks.shareApp(this);
                break;
            case R.id.nav_recent:
                // Se crea el intent que abrira la actividad principal de la aplicacion.
                sharedData = SharedData.getInstance();
                sharedData.sRecentPagerState = true;
                if (categoryCount > 1) {
                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.rate_app:
                // Se califica la app.
                AppLinks.openStoreListing(this);
                break;
        }

        ((DrawerLayout) this.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_stations);
        this.adContainer = (RelativeLayout) this.findViewById(R.id.adView);
        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        this.navigationView = (NavigationView) this.findViewById(R.id.nav_view);
        // Se refiere a la UI del panel inferior del player.
        this.subPlayer = (View) this.findViewById(R.id.sub_player);
        this.playTrigger = (ImageView) this.findViewById(R.id.playTrigger);
        this.stopTrigger = (ImageView) this.findViewById(R.id.stopTrigger);
        this.channelTitle = (TextView) this.findViewById(R.id.channel_title);
        this.categoryLabel = (TextView) this.findViewById(R.id.category_name);
        this.channelThumbnail = (ImageView) this.findViewById(R.id.iv_channel_thumbnail);

        this.recyclerView = (RecyclerView) this.findViewById(R.id.list_recycler_view);
        // Se obtiene la cantidad de categorias desde el JSON
        SharedData sharedData = SharedData.getInstance();
        StationList radioStations = sharedData.radioStations;
        // The number of categories decides whether MainActivity is used at all; with one category
        // this screen replaces it.
        categoryCount = radioStations.getCategories().size();
        // Se decide si se muestra el ad interstitial en esta intancia
        if (AdManager.checkFirstTime(false)) {
            // Se cargan anuncios la primera vez.
            PreferencesHelper.putInt("count", 3);
            if (categoryCount > 1) {
                AdManager.showInterstitial();
                PreferencesHelper.putInt("count", 0);
            }
        }
        // ADS - Se muestra el anuncio intersticial por configuracion.
        Boolean showInterstitialAds = AdManager.showInterstitialAds;
        // This can show a second interstitial right after the first-run one when both conditions
        // hold.
        if (showInterstitialAds) {
            AdManager.showInterstitial();
        }
        // ADS - Se muestra el anuncio banner.
        AdManager.showBanner(this, adContainer);
        // BOF service.
        if (RadioServiceConnector.instance == null) {
            RadioServiceConnector.instance = new RadioServiceConnector(this);
        }

        this.player = RadioServiceConnector.instance;
        this.loadingDialog = new ProgressHud(this);
        // EOF service.
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setTitle(this.getString(R.string.radio_stations_title));
        this.getDelegate().setSupportActionBar(toolbar);
        // Configuracion y definicion de la barra de navegacion lateral izquierda.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null) {
            drawerLayout.addDrawerListener(toggle);
        }
        toggle.syncState();
        NavigationView navigationView = this.navigationView;
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
        }
        this.stationList = new ArrayList();
        // Se recibe la categoria seleccionada.
        Intent intent = this.getIntent();
        // -1 marks a missing extra. Any other value must be a valid category index, or get throws
        // IndexOutOfBoundsException.
        int index = intent.getIntExtra("category_id", -1);
        if (index != -1) {
            // Se recibe el listado de estaciones completo.
            StationCategory category = SharedData.getInstance().radioStations.getCategories().get(index);
            stationList = category.getStations();
            // Se obtiene el nombre de la categoria.
            categoryName = category.getName();
        } else {
            Toast.makeText(this, getString(R.string.no_station_found), Toast.LENGTH_LONG).show();
            // With no category there is nothing to list, so the screen closes after the toast.
            finish();
            return;
        }

        ImageView imageView = this.playTrigger;
        if (imageView != null) {
            imageView.setOnClickListener(new StationsClickListener(0, this));
        }

        imageView = this.stopTrigger;
        if (imageView != null) {
            imageView.setOnClickListener(new StationsClickListener(1, this));
        }

        // With one category there is no MainActivity, so the home item is checked here.
        if (categoryCount == 1) {
            NavigationView navigationView2 = this.navigationView;
            if (navigationView2 != null) {
                navigationView2.setCheckedItem(R.id.nav_home);
            }
        }

        // Se configura el listado con las estaciones de la categoria.
        String mTitle = this.categoryName;
        Objects.requireNonNull(mTitle);
        ArrayList<RadioStation> mList = this.stationList;
        Objects.requireNonNull(mList);
        StationAdapter adapter = new StationAdapter(mTitle, mList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter.listener = this;
        RecyclerView recyclerView = this.recyclerView;
        Objects.requireNonNull(recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = this.recyclerView;
        Objects.requireNonNull(recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView = this.recyclerView;
        Objects.requireNonNull(recyclerView);
        // DefaultItemAnimator extends SimpleItemAnimator, so the cast on the next line holds.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        recyclerView = this.recyclerView;
        Objects.requireNonNull(recyclerView);
        recyclerView.setAdapter(adapter);
    }



    /*
    * Se cierra el dialogo de carga al pausar la actividad.
    * */
    @Override
    public void onPause() {
        super.onPause();
        // Closing the dialog on pause keeps it from staying up over another screen.
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Si la estacion se encuentra en reproduccion, se muestra el reproductor en modo miniplayer.
        SharedData sharedData = SharedData.getInstance();
        // The service is started again before the mini player is refreshed, but only while
        // something is marked as playing.
        if (sharedData.sIsSubPlayerVisible) {
            // Se llama al servicio
            RadioServiceConnector service = this.player;
            Objects.requireNonNull(service);
            service.startService();
            // Se actualiza la informacion del mini reproductor.
            this.updateNowPlaying();
        }
    }
}
