/*
 * Shows the internet_required message as a long toast on the given activity whenever the task
 * fails, and does not use the exception's details.
 */
package app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.jalsarel.radiosdeciudaddemexico.R;

public final class ToastOnFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    public final Activity activity;

    @Override
    public final void onFailure(Exception it) {
        e.f.b.a_2.e(it, "it");
        Activity activity = this.activity;
        String string = activity.getString(R.string.internet_required);
        Toast.makeText(activity, string, Toast.LENGTH_LONG).show();
    }

    public ToastOnFailureListener(Activity activity) {
        this.activity = activity;
    }
}
