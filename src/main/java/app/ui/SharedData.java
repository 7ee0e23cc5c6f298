package app.ui;

import app.radio.main.model.RadioStation;
import app.radio.main.model.StationList;

/**
 * State shared by every screen: the station list, the station on the mini player and the one-shot
 * pager flags.
 */
public class SharedData {
    /**
     * Created eagerly when the class loads. Fields start null or false and are shared by every
     * screen in the process.
     */
    public static final SharedData instance = new SharedData();

    public StationList radioStations;
    public RadioStation streamStation;
    public String sCategoryName;
    public boolean sIsSubPlayerVisible;
    public boolean sFavoritePagerState;
    public boolean sRecentPagerState;

    public static SharedData getInstance() {
        return instance;
    }
}
