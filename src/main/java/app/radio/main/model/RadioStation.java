/*
 * A plain data holder for one station; the category back-link starts null and is filled only
 * through setCategory.
 */
package app.radio.main.model;

/**
 * One station as it stands in radio_stations.json. The category is linked by StationList.prepare.
 */
public class RadioStation {
    private int id;
    private String name;
    private String image_name;
    private String stream_url;
    /**
     * Transient, so Java serialization and Gson leave it out, which also keeps the category and
     * its station list from being written into each station.
     */
    private transient StationCategory category;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return image_name;
    }

    public String getStreamUrl() {
        return stream_url;
    }

    public StationCategory getCategory() {
        return category;
    }

    public void setCategory(StationCategory category) {
        this.category = category;
    }
}
