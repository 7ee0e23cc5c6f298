/*
 * Starts and binds RadioService and sends stream URLs to it. The connected service sits in a
 * static field that every connector instance shares. Once binding completes, it plays SharedData's
 * current stream station, if one is set.
 */
package app.playback;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import app.radio.main.model.RadioStation;
import app.ui.SharedData;

import com.jalsarel.radiosdeciudaddemexico.player.RadioService;

import org.greenrobot.eventbus.EventBus;

public class RadioServiceConnector {
    public static RadioServiceConnector instance = null;
    public static RadioService service;
    public static boolean bound = false;
    public Context context;

    // Region Playback Service management
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            RadioService.LocalBinder localBinder = (RadioService.LocalBinder) binder;
            // Stored in the static field, so later setStation calls on any connector play
            // directly; the empty disconnect handler leaves this reference in place.
            service = localBinder.service;
            RadioStation currentStation = SharedData.instance.streamStation;
            if (currentStation != null) {
                service.play(currentStation.getStreamUrl());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };

    public RadioServiceConnector(final Context c) {
        this.context = c;
    }

    public void startService() {
        Intent intent = new Intent(context, RadioService.class);
        // The service is started only while no connection exists; on Android 8.0 and later,
        // startForegroundService expects the service to call startForeground soon afterwards.
        if (service == null) {
            Context context2 = context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context2.startForegroundService(intent);
            } else {
                context2.startService(intent);
            }
        }
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (service != null) {
            // An already connected service has its current playbackStatus posted on the default
            // EventBus, so subscribers can refresh.
            EventBus.getDefault().post(service.playbackStatus);
        }
    }

    // Region playback Methods
    public void setStation(String url) {
        // When no service is connected the url argument is not used: after binding, playback
        // starts from SharedData.instance.streamStation, so that field must already hold the
        // wanted station.
        if (service != null)
            service.play(url);
        else
            startService();
    }
}
