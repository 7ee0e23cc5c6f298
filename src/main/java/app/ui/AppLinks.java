/*
 * Static helpers for outward-facing actions: putting a remote image onto any view, opening the
 * store listing or the developer page, and sharing the app. loadImage picks its source from the
 * name's scheme, loads a bitmap through Glide bound to the activity, and places it on the view in
 * a callback once the load finishes. The link helpers fire ACTION_VIEW or ACTION_SEND intents and
 * catch failures so that a missing handler does not crash the caller.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.progress.PreferencesHelper;

import com.jalsarel.radiosdeciudaddemexico.R;

/**
 * Contains functions used to represent external links and functions
 */
public final class AppLinks {

    /**
     * Created in the static block; every helper is static, so callers never need this instance to
     * use them.
     */
    public static final AppLinks instance;

    // mostrar imagenes desde firebase
    public static final void loadImage(String name, final View view, final Activity activity) {
        e.f.b.a_2.e(name, "name");
        e.f.b.a_2.e(view, "view");
        e.f.b.a_2.e(activity, "activity");
        com.bumptech.glide.RequestBuilder<Bitmap> request;
        com.bumptech.glide.request.target.CustomTarget<Bitmap> target;
        if (!name.startsWith("https://") && !name.startsWith("http://")) {
            c.f.d.f0.d_2 storage = c.f.d.f0.d_2.a();
            e.f.b.a_2.d(storage, "FirebaseStorage.getInstance()");
            String bucket = activity.getResources().getString(R.string.google_storage_bucket);
            e.f.b.a_2.d(bucket, "activity.resources.getSt\u2026ng.google_storage_bucket)");
            c.f.d.f0.i_2 storageRef = storage.c("gs://" + bucket + '/' + activity.getPackageName()).f(name);
            e.f.b.a_2.d(storageRef, "storage.getReferenceFromUrl(bucketUrl).child(name)");
            // Glide.with(activity) ties the request to the activity's lifecycle, so the load is
            // dropped when the activity is destroyed.
            request = (GlideRequest) ((GlideRequests) com.bumptech.glide.Glide.with(activity))
                    .asBitmap()
                    .load(storageRef);
            target = new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    e.f.b.a_2.e(bitmap, "bitmap");
                    View targetView = view;
                    // An ImageView gets the bitmap as its image; any other view gets it as a
                    // background, stretched to the view's bounds.
                    if (targetView instanceof ImageView) {
                        ((ImageView) view).setImageBitmap(bitmap);
                    } else {
                        Resources resources = activity.getResources();
                        targetView.setBackground(new BitmapDrawable(resources, bitmap));
                    }

                }
            };
        } else {
            request = (GlideRequest) ((GlideRequests) com.bumptech.glide.Glide.with(activity)).asBitmap().load(Uri.parse(name));
            // Same placement logic as the storage branch; a change to how the bitmap is applied
            // must be made in both targets.
            target = new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    e.f.b.a_2.e(bitmap, "bitmap");
                    View targetView = view;
                    if (targetView instanceof ImageView) {
                        ((ImageView) view).setImageBitmap(bitmap);
                    } else {
                        Resources resources = activity.getResources();
                        targetView.setBackground(new BitmapDrawable(resources, bitmap));
                    }

                }
            };
        }

        // Only starts the load; the view changes later, in onResourceReady, and not before this
        // method returns.
        request.into(target);
        e.f.b.a_2.d(target, "GlideApp.with(activity)\n\u2026{}\n                    })");
    }

    public static final void openStoreListing(Context context) {
        e.f.b.a_2.e(context, "context");
        Uri appStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.radiosdeciudaddemexico");
        Intent intent = new Intent("android.intent.action.VIEW", appStoreUri);

        // With no app to handle the store link, the user sees the app_not_found_store toast and
        // the caller carries on.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            String message = context.getString(R.string.app_not_found_store);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            exception.printStackTrace();
        }
    }

    public static final void openDeveloperSite(Context context) {
        e.f.b.a_2.e(context, "context");
        Uri devUri = Uri.parse("https://developer.example/apps");
        Intent intent = new Intent("android.intent.action.VIEW", devUri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            // Reuses the store-missing message for the developer page too, so both failures read
            // the same to the user.
            String message = context.getString(R.string.app_not_found_store);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            exception.printStackTrace();
        }
    }

    public static final void shareApp(final Context context) {
        e.f.b.a_2.e(context, "context");
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));

            String description = context.getString(R.string.share_app_description);
            e.f.b.a_2.d(description, "context.getString(R.string.share_app_description)");

            String link = "https://play.google.com/store/apps/details?id=com.example.radiosdeciudaddemexico";
            // The description is joined to the link with no separator, so any space or newline
            // before the link must already end the share_app_description string.
            String shareMessage = description + link;
            intent.putExtra("android.intent.extra.TEXT", shareMessage);
            context.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    static {
        instance = new AppLinks();
    }
}
