/*
 * Main screen of a radio app, with a tabbed pager of station lists, a navigation drawer that
 * mirrors the tabs, a mini player bar and ad calls. The number of categories decides the page
 * layout. A station picked in a child list arrives through onStationChanged. It is stored in
 * SharedData, sent to the shared RadioServiceConnector and shown by updateNowPlaying. Playback
 * status strings posted on the EventBus between onStart and onStop drive the loading dialog, the
 * play/pause icon and hiding the bar. One-shot flags in SharedData pick the page in onResume, and
 * destroying the activity ends the whole process.
 */
package com.jalsarel.radiosdeciudaddemexico.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.progress.PreferencesHelper
import app.progress.ProgressHud
import app.stations.list.TabsPagerAdapter
import ads.AdManager
import app.callbacks.StationListener
import fragments.CategoryFragment
import fragments.FavoriteFragment
import fragments.RecentFragment
import app.radio.main.model.RadioStation
import app.playback.RadioServiceConnector
import app.ui.AppLinks
import app.ui.SharedData
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.jalsarel.radiosdeciudaddemexico.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.system.exitProcess

/**
 * Passes itself to the RecentFragment and FavoriteFragment constructors and registers itself as
 * the drawer's item listener.
 */
class MainActivity : AppCompatActivity(), StationListener, NavigationView.OnNavigationItemSelectedListener {

    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    lateinit var tabsAdapter: TabsPagerAdapter
    lateinit var adView: RelativeLayout

    /**
     * Variables used for Left-right navigation using [NavigationDrawer]
     */
    lateinit var drawerLayout: DrawerLayout
    lateinit var navigationView: NavigationView

    /**
     * Points at the process-wide RadioServiceConnector.instance, set in onCreate; onStationChanged
     * and onResume dereference it with !!, so they rely on onCreate having run first.
     */
    var playbackController: RadioServiceConnector? = null

    /**
     * Created in onCreate; onPause and onEvent use it with !!.
     */
    var loadingDialog: ProgressHud? = null

    /**
     * Read once in onCreate. A value of 1 gives two pages (Recent 0, Favorite 1), no Categories
     * tab and an automatic jump into StationsActivity; any other value, 0 included, gives three
     * pages (Recent 0, Categories 1, Favorite 2).
     */
    var categoryCount = 0


    /**
     * Variables used for playback control
     */
    lateinit var subPlayer: View
    lateinit var playTrigger: ImageView
    lateinit var stopTrigger: ImageView
    lateinit var channelTitle: TextView
    lateinit var categoryName: TextView
    lateinit var thumbnail: ImageView

    /**
     * Shared click handler for the mini player buttons: action 0 plays and action 1 stops. The
     * host is cast to MainActivity, and any other action throws NullPointerException on click.
     */
    class PlayerButtonListener(val action: Int,
                               val host: Any
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    AdManager.showInterstitial()
                    // Replays the station kept in SharedData, but only when one exists and its
                    // stream URL is non-empty; otherwise the click only shows the interstitial.
                    val streamStation = SharedData.getInstance().streamStation
                    if (streamStation != null) if (!TextUtils.isEmpty(streamStation.streamUrl))
                        (host as MainActivity).playbackController?.setStation(streamStation.streamUrl)
                }
                1 -> {
                    if (AdManager.showInterstitialAds) AdManager.showInterstitial()
                    val station = SharedData.getInstance().streamStation
                    // A station without a stream URL leaves the player as it is
                    if (station != null && TextUtils.isEmpty(station.streamUrl)) return
                    // Stops through the static service's player, and only when this activity holds
                    // a connector; a null station still reaches this point and hides the bar.
                    if ((host as MainActivity).playbackController != null)
                        RadioServiceConnector.service.player.stop()

                    (host as MainActivity).subPlayer?.visibility = View.GONE
                    // Clearing the flag keeps onResume from bringing the bar back.
                    SharedData.getInstance().sIsSubPlayerVisible = false
                }
                else -> throw NullPointerException()
            }
        }
    }


    /**
     * SharedData is written before playback starts so that updateNowPlaying and later onResume
     * calls read the new station and category name.
     */
    override fun onStationChanged(modelStation: RadioStation) {
        SharedData.getInstance().streamStation = modelStation
        SharedData.getInstance().sCategoryName = modelStation.category.name
        playbackController!!.setStation(modelStation.streamUrl)
        updateNowPlaying()
        if (AdManager.showInterstitialAds) AdManager.showInterstitial()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        viewPager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)
        adView = findViewById(R.id.adView)
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.nav_view)
        subPlayer = findViewById(R.id.sub_player)
        playTrigger = findViewById(R.id.playTrigger)
        stopTrigger = findViewById(R.id.stopTrigger)
        channelTitle = findViewById(R.id.channel_title)
        categoryName = findViewById(R.id.category_name)
        thumbnail = findViewById(R.id.iv_channel_thumbnail)

        // Later changes to the category list are not seen, because this count is taken only here.
        categoryCount = SharedData.getInstance().radioStations.categories.size

        if (AdManager.showInterstitialAds) AdManager.showInterstitial()
        AdManager.showBanner(this, adView)

        // The connector is created once and kept in a static field, so recreated activities reuse
        // it instead of making a new one.
        if (RadioServiceConnector.instance == null)
            RadioServiceConnector.instance = RadioServiceConnector(this)
        playbackController = RadioServiceConnector.instance

        loadingDialog = ProgressHud(this)

        /** Setting up toolbar  */
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = resources.getString(R.string.app_name)
        setSupportActionBar(toolbar)

        /** Setting up left-right navigation icon  */
        val drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)

        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        navigationView.setNavigationItemSelectedListener(this)

        /** Setup view pager for tabs  */
        tabsAdapter = TabsPagerAdapter(supportFragmentManager)

        // Each tab's tag holds its title, because onTabUnselected blanks the text and
        // onTabSelected restores it from the tag.
        when (categoryCount) {
            1 -> {
                val recent = RecentFragment(this)
                var title = getString(R.string.recent_tab_title)
                tabsAdapter.addFragment(recent, title)

                val favorite = FavoriteFragment(this)
                title = getString(R.string.favourite_tab_title)
                tabsAdapter.addFragment(favorite, title)

                viewPager.adapter = tabsAdapter

                tabLayout.setupWithViewPager(viewPager)
                var tab = tabLayout.getTabAt(0)
                tab!!.setIcon(R.drawable.ic_action_recent)
                tab.setTag(getString(R.string.recent_tab_title))
                tab = tabLayout.getTabAt(1)
                tab!!.setIcon(R.drawable.ic_action_favorite)
                tab.setTag(getString(R.string.favourite_tab_title))
            }
            else -> {
                val recent = RecentFragment(this)
                var title = getString(R.string.recent_tab_title)
                tabsAdapter.addFragment(recent, title)

                val category = CategoryFragment()
                title = getString(R.string.categories_tab_title)
                tabsAdapter.addFragment(category, title)

                val favorite = FavoriteFragment(this)
                title = getString(R.string.favourite_tab_title)
                tabsAdapter.addFragment(favorite, title)

                viewPager.adapter = tabsAdapter

                tabLayout.setupWithViewPager(viewPager)
                var tab = tabLayout.getTabAt(0)
                tab!!.setIcon(R.drawable.ic_action_recent)
                tab.setTag(getString(R.string.recent_tab_title))
                tab = tabLayout.getTabAt(1)
                tab!!.setIcon(R.drawable.ic_action_category)
                tab.setTag(getString(R.string.categories_tab_title))
                tab = tabLayout.getTabAt(2)
                tab!!.setIcon(R.drawable.ic_action_favorite)
                tab.setTag(getString(R.string.favourite_tab_title))
            }
        }

        // The selected tab shows its label and the other tabs show only an icon, and each
        // selection also moves the pager and may show an interstitial.
        tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val unselectedColor = ContextCompat.getColor(this@MainActivity, R.color.tab_topbar_color)
                tab.icon!!.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN)
                tab.setText("")
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                if (AdManager.showInterstitialAds) AdManager.showInterstitial()
                val selectedColor = ContextCompat.getColor(this@MainActivity, R.color.tab_topbar_color)
                tab.icon!!.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
                tab.setText(tab.tag!!.toString())
                val selectedMenuItem: Int
                // Maps the restored label back to a drawer item. For example, with three
                // categories, selecting position 1 shows the categories title, so nav_home is
                // checked. An unknown label returns without touching the drawer.
                selectedMenuItem = when (tab.text) {
                    applicationContext.getString(R.string.recent_tab_title) -> R.id.nav_recent
                    applicationContext.getString(R.string.favourite_tab_title) -> R.id.nav_favorite
                    applicationContext.getString(R.string.categories_tab_title) -> R.id.nav_home
                    else -> return
                }
                navigationView.setCheckedItem(selectedMenuItem)
            }
        })

        val selectedColor = ContextCompat.getColor(this, R.color.tab_topbar_color)
        val unselectedColor = ContextCompat.getColor(this, R.color.tab_topbar_color)

        /** Initial tab icon tint  */
        tabLayout.getTabAt(0)!!.icon!!.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
        // Tab 0 starts selected with its text. The others are blanked here and get their text back
        // from the tag when first selected.
        for (i in 1 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)!!.icon!!.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN)
            tabLayout.getTabAt(i)!!.setText("")
        }

        val recentStationCount = PreferencesHelper.getList("recent_radio_stations").size

        // Starts on Categories (index 1) only when no recent stations are saved and that tab
        // exists; with categoryCount 1 and an empty recent list the pager stays on Recent.
        if (recentStationCount == 0 && categoryCount > 1) {
            viewPager.arrowScroll(View.FOCUS_RIGHT)
            viewPager.currentItem = 1
        } else viewPager.currentItem = 0
        playTrigger.setOnClickListener(PlayerButtonListener(0, this))
        stopTrigger.setOnClickListener(PlayerButtonListener(1, this))

        // With a single category the category list is skipped and its stations open on top at once
        // as category 0.
        if (categoryCount == 1) {   /** Open the default category's station list  */
            val intent = Intent(this, StationsActivity::class.java)
            intent.putExtra("category_id", 0)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        // The favorite and recent flags are consumed (reset to false) here. With several
        // categories the page defaults to Categories, and the recent check runs after the favorite
        // one, so if both flags are set the pager ends on Recent (0).
        if (categoryCount == 1) {
            if (SharedData.getInstance().sFavoritePagerState) {
                viewPager.currentItem = 1
                navigationView.setCheckedItem(R.id.nav_favorite)
                SharedData.getInstance().sFavoritePagerState = false
            } else if (SharedData.getInstance().sRecentPagerState) {
                viewPager.currentItem = 0
                navigationView.setCheckedItem(R.id.nav_recent)
                SharedData.getInstance().sRecentPagerState = false
            } else {
                viewPager.currentItem = 0
                navigationView.setCheckedItem(R.id.nav_recent)
            }
        } else {
            navigationView.setCheckedItem(R.id.nav_home)
            viewPager.currentItem = 1

            if (SharedData.getInstance().sFavoritePagerState) {
                viewPager.arrowScroll(View.FOCUS_RIGHT)
                viewPager.currentItem = 2
                navigationView.setCheckedItem(R.id.nav_favorite)
                SharedData.getInstance().sFavoritePagerState = false
            }

            if (SharedData.getInstance().sRecentPagerState) {
                viewPager.arrowScroll(View.FOCUS_RIGHT)
                viewPager.currentItem = 0
                navigationView.setCheckedItem(R.id.nav_recent)
                SharedData.getInstance().sRecentPagerState = false
            }
        }

        // The bar is restored only when SharedData marks it visible: the connector is asked to
        // start its service and the bar is refilled; otherwise it is hidden.
        if (SharedData.getInstance().sIsSubPlayerVisible) {
            playbackController!!.startService()
            updateNowPlaying()
        } else subPlayer.visibility = View.GONE
    }

    /**
     * Drawer entries reuse the pager indexes. ViewPager clamps an index past the last page, so
     * nav_favorite's 2 lands on Favorite (1) when only two pages exist.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> {
                if (categoryCount != 1) {
                    viewPager.arrowScroll(View.FOCUS_LEFT)
                    viewPager.currentItem = 1
                } else {
                    val intent = Intent(this, StationsActivity::class.java)
                    intent.putExtra("category_id", 0)
                    startActivity(intent)
                }
            }
            R.id.nav_favorite -> {
                viewPager.arrowScroll(View.FOCUS_RIGHT)
                viewPager.currentItem = 2
            }
            R.id.nav_recent -> {
                viewPager.arrowScroll(View.FOCUS_RIGHT)
                viewPager.currentItem = 0
            }
            R.id.nav_share -> AppLinks.shareApp(this)
            R.id.more_apps -> AppLinks.openDeveloperSite(this)
            R.id.rate_app -> AppLinks.openStoreListing(this)
            R.id.about_us -> {
                val intent = Intent(this, AboutUsActivity::class.java)
                startActivity(intent)
            }
        }

        (findViewById<View>(R.id.drawer_layout) as DrawerLayout).closeDrawer(Gravity.START)
        // Returning true marks the tapped item as selected.
        return true
    }

    override fun onBackPressed() {
        // Finishes instead of the default back handling, which with onDestroy below ends the
        // process.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Terminates the process with status 1 every time this activity is destroyed, which also
        // drops the static connector.
        exitProcess(1)
    }

    override fun onPause() {
        super.onPause()
        // Dismisses a pending loading dialog when the screen leaves the foreground.
        if (loadingDialog!!.isShowing) loadingDialog!!.cancel()
    }

    override fun onStart() {
        super.onStart()
        // Registration is limited to onStart–onStop, so status events posted while the activity is
        // stopped are not delivered to onEvent.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onEvent(status: String) {
        when (status) {
            "PlaybackStatus_LOADING" -> {
                loadingDialog!!.setLabel(getString(R.string.loading_text))
                if (!loadingDialog!!.isShowing) {
                    loadingDialog!!.cancelled = false
                    loadingDialog!!.dialog.show()
                }
            }
            "PlaybackStatus_ERROR" -> {
                Toast.makeText(this, R.string.no_stream, Toast.LENGTH_SHORT).show()
                loadingDialog!!.cancel()
            }
            "PlaybackStatus_PLAYING" -> loadingDialog!!.cancel()
            "PlaybackStatus_STOPPED", "PlaybackStatus_IDLE" -> {
                subPlayer.visibility = View.GONE
                SharedData.getInstance().sIsSubPlayerVisible = false
            }
        }
        // Runs for any string, unknown ones included: only PLAYING shows the pause icon, and
        // everything else shows play.
        playTrigger.setImageResource(if (status == "PlaybackStatus_PLAYING") R.drawable.ic_action_pause else R.drawable.ic_action_play)
    }


    /**
     * Does nothing without a station. Otherwise it fills the title, the thumbnail loaded from
     * imageName and the category name saved by onStationChanged, and shows the bar, but it leaves
     * sIsSubPlayerVisible unchanged.
     */
    fun updateNowPlaying() {
        val station = SharedData.getInstance().streamStation
        if (station != null) {
            channelTitle.text = station.name
            val url = station.imageName
            AppLinks.loadImage(url, thumbnail, this)
            categoryName.text = SharedData.getInstance().sCategoryName
            if (subPlayer.visibility == View.GONE) subPlayer.visibility = View.VISIBLE
        }
    }
}
