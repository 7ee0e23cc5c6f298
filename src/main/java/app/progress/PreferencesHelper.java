package app.progress;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalsarel.radiosdeciudaddemexico.application.ApplicationManager;

import java.util.ArrayList;

/**
 * Static helpers over the app's default SharedPreferences. A list of strings is stored as JSON.
 */
@SuppressWarnings("deprecation")
public final class PreferencesHelper {

    private static SharedPreferences preferences() {
        // Looked up on each call. ApplicationManager.appContext must already be set, which happens
        // in Application.onCreate.
        return PreferenceManager.getDefaultSharedPreferences(ApplicationManager.appContext);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk later, but reads in this process see the new value at once.
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * Returns a new, modifiable list; empty when nothing is stored under the key.
     */
    public static ArrayList<String> getList(String key) {
        String json = preferences().getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // For example, ["3","12"] reads back as a list of "3" and "12". A stored value that is not
        // valid JSON makes Gson throw.
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() { }.getType());
    }

    public static void putList(String key, ArrayList<String> list) {
        preferences().edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * Saves the recent stations list.
     */
    public static void persist(ArrayList<String> recentStations) {
        putList("recent_radio_stations", recentStations);
    }
}
