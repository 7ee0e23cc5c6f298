package app.ui;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;

import java.io.InputStream;

/**
 * The app's Glide module: lets Glide load storage references. Glide's processor makes GlideApp,
 * GlideRequests and GlideRequest from it.
 */
@GlideModule
public final class RadioGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append adds this loader alongside Glide's existing ones instead of replacing them, so
        // ordinary URL and file loads keep working.
        registry.append(c.f.d.f0.i_2.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
