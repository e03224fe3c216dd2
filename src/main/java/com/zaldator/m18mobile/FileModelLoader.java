/*
 * Turns a File into data that can be decoded, either an InputStream or a read-only
 * ParcelFileDescriptor, chosen by the FileOpener passed in. buildLoadData pairs a cache key built
 * from the file with a FileFetcher. On that fetcher, enqueue opens the file and hands the result
 * to the callback, and execute closes it afterwards. Each factory builds a fresh loader around one
 * shared opener, so the factory subclasses differ only in how they open, close and name their data
 * type.
 */
package com.zaldator.m18mobile;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@link ModelLoader} for translating files into a data type that can be decoded.
 *
 */
public class FileModelLoader<Data> implements ModelLoader<File, Data> {
    /**
     * Shared by every FileFetcher this loader builds; the opener holds no per-file state, so one
     * instance serves all requests.
     */
    public final FileOpener<Data> opener;

    /**
     * An interface for opening and closing a resource type from a file.
     *
     */
    public interface FileOpener<Data> {
        /**
         * A FileNotFoundException thrown here is what the fetcher reports to its callback as a
         * failed load.
         */
        Data open(File file) throws FileNotFoundException;
        void close(Data data) throws IOException;
        Class<Data> getDataClass();
    }

    public FileModelLoader(FileOpener<Data> opener) {
        this.opener = opener;
    }

    /**
     * Width, height and options are not used; the key wraps the File itself, so equal File objects
     * give equal keys.
     */
    @Override
    public LoadData<Data> buildLoadData(
            @NonNull File file, int width, int height, @NonNull Options options) {
        return new LoadData<>(new ObjectKey(file), new FileFetcher<>(file, opener));
    }

    @Override
    public boolean handles(@NonNull File file) {
        // Accepts every file, including missing ones; a missing file only shows up when enqueue
        // tries to open it.
        return true;
    }

    /**
     * Fetches data for a file.
     */
    public static final class FileFetcher<Data> implements DataLoader<Data> {
        public final File file;
        public final FileOpener<Data> opener;
        /**
         * Null until enqueue opens the file successfully; it stays set after the callback so that
         * execute can close it.
         */
        public Data data;

        public FileFetcher(File file, FileOpener<Data> opener) {
            this.file = file;
            this.opener = opener;
        }

        @Override
        public void enqueue(
                @NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            try {
                // Only FileNotFoundException is caught here; any other exception from open or from
                // the callback propagates to the caller of enqueue.
                data = opener.open(file);
                callback.onDataReady(data);
            } catch (FileNotFoundException e) {
                if (Log.isLoggable("FileLoader", Log.DEBUG)) {
                    Log.d("FileLoader", "Failed to open file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void execute() {
            // The null check covers the case where enqueue was never called or the open failed.
            if (data != null) {
                try {
                    opener.close(data);
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }

        @Override
        public void cancel() {
            // Ignored.
        }

        @NonNull
        @Override
        public Class<Data> getResultType() {
            // Taken from the opener, so the stream factory reports InputStream and the descriptor
            // factory reports ParcelFileDescriptor.
            return opener.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getRequest() {
            return DataSource.LOCAL;
        }
    }

    public static class FileModelLoaderFactory<Data> implements ModelLoaderFactory<File, Data> {
        public final FileOpener<Data> opener;

        public FileModelLoaderFactory(FileOpener<Data> opener) {
            this.opener = opener;
        }

        @NonNull
        @Override
        public final ModelLoader<File, Data> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            // The multiFactory argument is not used; each call makes a new loader that shares this
            // factory's opener.
            return new FileModelLoader<>(opener);
        }

        @Override
        public final void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for loading {@link java.io.InputStream}s from {@link java.io.File}s.
     */
    public static class FileStreamLoaderFactory extends FileModelLoaderFactory<InputStream> {
        public FileStreamLoaderFactory() {
            super(
                    new FileOpener<InputStream>() {
                        @Override
                        public InputStream open(File file) throws FileNotFoundException {
                            return new FileInputStream(file);
                        }

                        @Override
                        public void close(InputStream inputStream) throws IOException {
                            inputStream.close();
                        }

                        @Override
                        public Class<InputStream> getDataClass() {
                            return InputStream.class;
                        }
                    });
        }
    }

    /**
     * Factory for loading {@link android.os.ParcelFileDescriptor}s from {@link java.io.File}s.
     */
    public static class FileDescriptorLoaderFactory
            extends FileModelLoaderFactory<ParcelFileDescriptor> {
        public FileDescriptorLoaderFactory() {
            super(
                    new FileOpener<ParcelFileDescriptor>() {
                        @Override
                        public ParcelFileDescriptor open(File file) throws FileNotFoundException {
                            // Opened read-only, so the descriptor cannot be used to change the
                            // file.
                            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                        }

                        @Override
                        public void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
                            parcelFileDescriptor.close();
                        }

                        @Override
                        public Class<ParcelFileDescriptor> getDataClass() {
                            return ParcelFileDescriptor.class;
                        }
                    });
        }
    }
}
