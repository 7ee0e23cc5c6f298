// Stand-in for FirebaseUI's Glide loader of Firebase Storage references: it reads the local file a reference maps to
// (see c.f.d.f0.d_2). Register with registry.append(i_2.class, InputStream.class, new FirebaseImageLoader.Factory()).
package com.firebase.ui.storage.images;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import c.f.d.f0.i_2;

public class FirebaseImageLoader implements ModelLoader<i_2, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(i_2 ref, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(ref.toString()), new Fetcher(ref));
    }

    @Override
    public boolean handles(i_2 ref) {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<i_2, InputStream> {
        @Override
        public ModelLoader<i_2, InputStream> build(MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    private static class Fetcher implements DataFetcher<InputStream> {
        private final i_2 ref;
        private InputStream stream;

        Fetcher(i_2 ref) {
            this.ref = ref;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            try {
                stream = new FileInputStream(ref.localFile());
                callback.onDataReady(stream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                if (stream != null) stream.close();
            } catch (IOException ignored) {
            }
        }

        /**
         * This stub does nothing on cancel, while FirebaseUI's fetcher cancels its pending
         * download stream.
         */
        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // This stub reports LOCAL, as it reads a file on disk, unlike FirebaseUI's loader,
            // which reports REMOTE.
            return DataSource.LOCAL;
        }
    }
}
