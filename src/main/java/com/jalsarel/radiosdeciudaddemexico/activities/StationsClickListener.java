/*
 * Handles the mini player's play and stop buttons in StationsActivity: type 0 is play, type 1 is
 * stop, and host is cast to StationsActivity on each click. Both actions read the current station
 * from the SharedData singleton. Play passes that station's stream URL to the activity's player
 * again. Stop halts playback, hides the panel and clears sIsSubPlayerVisible, which
 * StationsActivity.onResume reads before showing the mini player again.
 */
package com.jalsarel.radiosdeciudaddemexico.activities;

import android.text.TextUtils;
import android.view.View;

import app.radio.main.model.RadioStation;
import app.playback.RadioServiceConnector;
import app.ui.SharedData;

public final class StationsClickListener implements View.OnClickListener {
    public final int type;
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                SharedData sharedData = SharedData.getInstance();
                if (sharedData.streamStation != null) {
                    sharedData = SharedData.getInstance();
                    RadioStation currentStation = sharedData.streamStation;
                    // A missing station, an empty or null stream URL, or a null player makes play
                    // do nothing.
                    if (!TextUtils.isEmpty(currentStation.getStreamUrl())) {
                        RadioServiceConnector player = ((StationsActivity) this.host).player;
                        if (player != null) {
                            sharedData = SharedData.getInstance();
                            RadioStation currentStation2 = sharedData.streamStation;
                            player.setStation(currentStation2.getStreamUrl());
                        }
                    }
                }
                break;
            case 1:
                sharedData = SharedData.getInstance();
                // With no station set, stop still runs, because only the empty-URL case returns
                // early.
                if (sharedData.streamStation != null) {
                    sharedData = SharedData.getInstance();
                    RadioStation currentStation = sharedData.streamStation;
                    // Sin url de stream no hay nada que detener.
                    if (TextUtils.isEmpty(currentStation.getStreamUrl())) {
                        return;
                    }
                }

                if (((StationsActivity) this.host).player != null) {
                    // Stops through the static service reference rather than the activity's
                    // connector, which is used here only as a null check.
                    RadioServiceConnector.service.player.stop();
                }

                View subPlayer = ((StationsActivity) this.host).subPlayer;
                if (subPlayer != null) {
                    subPlayer.setVisibility(View.GONE);
                }

                sharedData = SharedData.getInstance();
                sharedData.sIsSubPlayerVisible = false;
                break;
            default:
                throw null;
        }
    }

    public StationsClickListener(int type, Object host) {
        this.type = type;
        this.host = host;
    }
}
