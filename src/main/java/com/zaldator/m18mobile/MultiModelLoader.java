/*
 * Combines several model loaders into one. buildLoadData collects a fetcher from every loader that
 * handles the model, and MultiFetcher then tries those fetchers one at a time in list order. Each
 * fetcher reports back through MultiFetcher's own onSuccess and onError, which either pass a
 * non-null result to the caller's callback or move on to the next fetcher. Errors collect in a
 * list taken from the pool in enqueue, so enqueue has to run before any error arrives. When the
 * last fetcher fails, all the collected errors go out in one FetchException.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    public final List<ModelLoader<Model, Data>> modelLoaders;
    public final Pools.Pool<List<Throwable>> listPool;

    public MultiModelLoader(@NonNull List<ModelLoader<Model, Data>> modelLoaders,
                     @NonNull Pools.Pool<List<Throwable>> listPool) {
        this.modelLoaders = modelLoaders;
        this.listPool = listPool;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        for (ModelLoader<Model, Data> loader : modelLoaders) {
            if (loader.handles(model)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height,
                                      @NonNull Options options) {
        // Each non-null result overwrites the key, so the last loader that produced data supplies
        // it; if loaders A and B both answer, B's key is used.
        CacheKey sourceKey = null;
        int size = modelLoaders.size();
        List<DataLoader<Data>> fetchers = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            ModelLoader<Model, Data> modelLoader = modelLoaders.get(i);
            if (modelLoader.handles(model)) {
                LoadData<Data> result = modelLoader.buildLoadData(model, width, height, options);
                if (result != null) {
                    sourceKey = result.sourceKey;
                    fetchers.add(result.fetcher);
                }
            }
        }

        // Returns null when no handling loader returned load data.
        return !fetchers.isEmpty() && sourceKey != null
                ? new LoadData<>(sourceKey, new MultiFetcher<>(fetchers, listPool)) : null;
    }

    @Override
    public String toString() {
        return "MultiModelLoader{"
                + "modelLoaders=" + Arrays.toString(modelLoaders.toArray())
                + '}';
    }

    public static class MultiFetcher<Data> implements DataLoader<Data>,
            DataLoader.Callback<Data> {
        public final List<DataLoader<Data>> dataFetchers;
        public final Pools.Pool<List<Throwable>> listPool;

        /**
         * currentIndex, priority and callback persist across retries, so fetchNextOrFail can
         * re-enqueue the next fetcher with the caller's original settings.
         */
        public int currentIndex;
        public Priority priority;
        public Callback<? super Data> callback;
        @Nullable
        public List<Throwable> exceptions;
        public boolean cancelled;

        public MultiFetcher(@NonNull List<DataLoader<Data>> dataFetchers,
                     @NonNull Pools.Pool<List<Throwable>> listPool) {
            this.listPool = listPool;
            Preconditions2.checkNotEmpty(dataFetchers);
            this.dataFetchers = dataFetchers;
            currentIndex = 0;
        }

        @Override
        @NonNull
        public Class<Data> getResultType() {
            // The type is taken from the first fetcher only.
            return dataFetchers.get(0).getResultType();
        }

        @Override
        public void execute() {
            // The error list goes back to the pool and is dropped before execute is called on
            // every fetcher.
            if (exceptions != null) {
                listPool.release(exceptions);
            }
            exceptions = null;
            for (DataLoader<Data> fetcher : dataFetchers) {
                fetcher.execute();
            }
        }

        @Override
        public void onSuccess(@Nullable Data result) {
            // A null result counts as a miss and moves on, just like an error.
            if (result != null) {
                callback.onSuccess(result);
            } else {
                fetchNextOrFail();
            }
        }

        @Override
        public void onError(@NonNull Exception e) {
            Preconditions2.checkNotNull(exceptions).add(e);
            fetchNextOrFail();
        }

        @Override
        public void cancel() {
            cancelled = true;
            for (DataLoader<Data> fetcher : dataFetchers) {
                fetcher.cancel();
            }
        }

        @Override
        @NonNull
        public DataSource getRequest() {
            return dataFetchers.get(0).getRequest();
        }

        @Override
        public void enqueue(@NonNull Priority priority,
                                          @NonNull Callback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            // A fresh pooled list is taken on every call, including each retry from
            // fetchNextOrFail. Passing this rather than the caller's callback routes results
            // through onSuccess and onError.
            exceptions = listPool.acquire();
            dataFetchers.get(currentIndex).enqueue(priority, this);
            // If cancel was already called, it is repeated so that the fetcher just enqueued is
            // cancelled too.
            if (cancelled) {
                cancel();
            }
        }

        public final void fetchNextOrFail() {
            if (cancelled) {
                return;
            }

            // With three fetchers, failures at index 0 and 1 advance the index to 2, and a failure
            // there reports the error. After a cancel, nothing further happens.
            if (currentIndex < dataFetchers.size() - 1) {
                currentIndex++;
                enqueue(priority, callback);
            } else {
                Preconditions2.checkNotNull(exceptions);
                callback.onError(new FetchException("Fetch failed",
                        new ArrayList<>(exceptions)));
            }
        }
    }
}
