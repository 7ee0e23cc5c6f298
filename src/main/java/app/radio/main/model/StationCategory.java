package app.radio.main.model;

import java.util.ArrayList;

/**
 * A category of stations: its name, whether its card shows the first letter, and an optional
 * background image.
 */
public class StationCategory {
    private String name;
    /**
     * Boxed, so a key missing from the JSON leaves null here. Unboxing that into a boolean throws.
     */
    private Boolean letter;
    private Boolean bg;
    private String bg_name;
    /**
     * Gson uses the no-argument constructor, so a category without stations keeps this empty list.
     */
    private ArrayList<RadioStation> stations = new ArrayList<>();

    public String getName() {
        return name;
    }

    public Boolean hasLetter() {
        return letter;
    }

    public Boolean hasBackground() {
        return bg;
    }

    public String getBgName() {
        return bg_name;
    }

    public ArrayList<RadioStation> getStations() {
        return stations;
    }
}
