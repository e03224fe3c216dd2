/*
 * Lets Uri models use a loader built for ImageSource models. handles admits only http and https
 * URIs, and buildLoadData wraps the Uri's string form in an ImageSource before delegating. The
 * nested Factory builds the wrapper from the registry's ImageSource-to-InputStream loader.
 */
package com.zaldator.m18mobile;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriLoaderWrapper<Data> implements ModelLoader<Uri, Data> {

    public final ModelLoader<ImageSource, Data> delegate;
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "http", "https"
    )));

    public UriLoaderWrapper(ModelLoader<ImageSource, Data> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        return delegate.buildLoadData(new ImageSource(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // Matching is exact and case-sensitive, and a Uri without a scheme gives null, which the
        // set never contains.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new UriLoaderWrapper<>(registry.loaderFor(ImageSource.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
