package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an InputStream for a given URL by using an {@link ImageSource} as an intermediary.
 */

public class UrlModelLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<ImageSource, InputStream> loader;

    public UrlModelLoader(ModelLoader<ImageSource, InputStream> loader) {
        this.loader = loader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height,
                                               @NonNull Options options) {
        // Wraps the URL in an ImageSource and delegates, passing width, height and options
        // unchanged.
        return loader.buildLoadData(new ImageSource(model), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL url) {
        // Accepts every URL. Whether a load succeeds is left to the wrapped ImageSource loader.
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from {@link URL}s.
     */
    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        @NonNull
		public ModelLoader<URL, InputStream> build(LoaderRegistry loaderRegistry) {
            // The delegate is looked up from the registry each time build runs.
            return new com.zaldator.m18mobile.UrlModelLoader(
								loaderRegistry.getModelLoader(ImageSource.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
