/*
 * Runs the app in a Robolectric test as its own host. Each service declared in the manifest gets
 * one ServiceController, registered up front as the answer to bindService, so the launcher
 * activity and later taps all reach the same service instance. open makes an activity the current
 * screen. follow is called after every launch and tap: it creates and starts the services the app
 * asked for, runs the main looper, and opens the next activity if the current one started one. The
 * fields screen, services and created are the state these steps share for the whole run.
 */
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric and does the host's part only: launches the launcher activity,
 * follows the activities and services the app starts, hands the bound service to the connection
 * and gives every stream a playable media entry. The taps a user gives (the system property
 * "taps": texts of buttons or rows, comma-separated) are made in turn. Then it prints what the
 * screen shows and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    Application app;
    /**
     * The activity now shown; each open replaces it, and tap, print and the screenshot all read
     * it.
     */
    Activity screen;
    /**
     * Keyed by the service's fully qualified class name, the same string a started intent's
     * component carries.
     */
    Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Class names of services whose onCreate has already run, so a service started twice is
     * created only once.
     */
    Set<String> created = new HashSet<>();

    @Test
    public void start() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // Gives every data source a duration of 600000 ms and no preparation delay, so any stream
        // URL prepares as soon as the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SERVICES).services) {
            ServiceController<? extends Service> service =
                    Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class));
            services.put(info.name, service);
            // onBind runs on the instance before it is created; the binder it returns is what the
            // app's connection receives when it binds to that component.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, info.name), service.get().onBind(null));
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        // With no property, the empty default splits into one empty entry, which the check below
        // skips; "A, B" gives the taps "A" then "B".
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                tap(tap.trim());
            }
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = screen.getWindow().getDecorView();
        // Needs a laid-out decor view, because createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }

    void open(Intent intent) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible before
        // follow looks at what it started.
        screen = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        follow();
    }

    void follow() throws Exception {
        Intent started;
        // Drains the queued service starts in the order they were made.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            ServiceController<? extends Service> service = services.get(started.getComponent().getClassName());
            if (created.add(started.getComponent().getClassName())) {
                service.create();
            }
            service.withIntent(started).startCommand(0, 1);
        }
        // Runs posted work, such as the media player's prepared callback, before checking for a
        // new activity.
        shadowOf(app.getMainLooper()).idle();
        // Only starts recorded on the current activity are followed; open calls follow again, so a
        // chain of activities opens one after another.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            open(next);
        }
    }

    void tap(String text) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A showing dialog is searched first, so a label found on both the dialog and the screen
        // behind it resolves to the dialog.
        View target = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (target == null) {
            target = find(screen.getWindow().getDecorView(), text);
        }
        if (target == null) {
            throw new IllegalArgumentException("Nothing on the screen says \"" + text + "\"");
        }
        // Text usually sits in a TextView inside a clickable row, so the loop climbs to the
        // nearest clickable ancestor; if there is none, it stops at the root view.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        System.out.println("Tap: " + text);
        target.performClick();
        follow();
    }

    View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly and case-sensitively; the first match in depth-first
        // child order wins, and hidden subtrees were skipped above.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void print(View view, String indent) {
        // Views with zero width have not been laid out or take no space, so they and their
        // children are left out.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed down unchanged, so every text prints at the same depth.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
