package app.radio.main.model;

import java.util.ArrayList;

/**
 * The whole station list downloaded as radio_stations.json.
 */
public class StationList {
    private ArrayList<StationCategory> categories = new ArrayList<>();

    public ArrayList<StationCategory> getCategories() {
        return categories;
    }

    /**
     * Links each station to the category that holds it.
     */
    public void prepare() {
        // Must run after parsing and before any getCategory call. A station object held by two
        // categories ends up linked to the later one.
        for (StationCategory category : categories) {
            for (RadioStation station : category.getStations()) {
                station.setCategory(category);
            }
        }
    }

    public ArrayList<RadioStation> getStations() {
        // Built fresh on every call, so changes to the returned list never reach the categories.
        ArrayList<RadioStation> stations = new ArrayList<>();
        for (StationCategory category : categories) {
            stations.addAll(category.getStations());
        }
        return stations;
    }

    /**
     * Returns null when no station has the id.
     */
    public RadioStation getStationById(int id) {
        // A linear scan in category order. For a duplicated id, the first match wins.
        for (RadioStation station : getStations()) {
            if (station.getId() == id) {
                return station;
            }
        }
        return null;
    }
}
