/*
 * Single-method callback that hands a listener the RadioStation passed on each change.
 */
package app.callbacks;

import app.radio.main.model.RadioStation;

public interface StationListener {

    void onStationChanged(RadioStation station);
}
