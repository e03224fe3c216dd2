/*
 * Lets a loader pipeline treat an in-memory byte array as an image model. A factory builds a
 * ByteArrayLoader around a Converter. buildLoadData pairs a cache key for the array with a
 * ByteArrayFetcher. The fetcher converts the bytes and hands the result straight to the callback.
 * InputStreamFactory wraps the array in an InputStream and ByteBufferFactory wraps it in a
 * ByteBuffer.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {

    /**
     * Turns the raw array into the target data type and names that type's class. The fetcher
     * reports that class as its result type.
     */
    public interface Converter<Data> {
        Class<Data> getDataClass();

        Data convert(byte[] model);
    }

    public static class ByteArrayFetcher<Data> implements DataLoader<Data> {

        public final byte[] bytes;
        public final Converter<Data> converter;


        public ByteArrayFetcher(byte[] bytes, Converter<Data> converter) {
            this.bytes = bytes;
            this.converter = converter;
        }

        @Override
        public void enqueue(@NonNull Priority priority, @NonNull DataLoader.Callback<? super Data> callback) {
            callback.onSuccess(converter.convert(bytes));
        }

        @Override
        @NonNull
        public Class<Data> getResultType() {
            return converter.getDataClass();

        }

        @Override
        public void execute() {

        }

        @Override
        public void cancel() {

        }

        @NonNull
        @Override
        public DataSource getRequest() {
            return DataSource.LOCAL;
        }
    }


    public final Converter<Data> converter;


    public ByteArrayLoader(Converter<Data> converter) {
        this.converter = converter;
    }

    /**
     * Every byte array is accepted, whatever its size or contents.
     */
    @Override
    public boolean handles(@NonNull byte[] model) {
        return true;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height,
                                                    @NonNull Options options) {
        // The key is an ObjectKey of the array itself; width, height and options are not used.
        return new ModelLoader.LoadData<>(new ObjectKey(model),
                new ByteArrayFetcher<>(model, converter));
    }


    public static class InputStreamFactory implements ModelLoaderFactory<byte[], InputStream> {

        @Override
        @NonNull
        public ModelLoader<byte[], InputStream> build(@NonNull LoaderRegistry multiFactory) {
            return new ByteArrayLoader<>(new Converter<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream convert(byte[] model) {
                    // ByteArrayInputStream reads the given array directly without copying it.
                    return new ByteArrayInputStream(model);
                }
            });
        }

        @Override
        public void teardown() {

        }
    }

    public static class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @Override
        @NonNull
        public ModelLoader<byte[], ByteBuffer> build(@NonNull LoaderRegistry multiFactory) {
            return new ByteArrayLoader<>(new Converter<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer convert(byte[] model) {
                    // ByteBuffer.wrap shares the array, so later writes to the array show through
                    // the buffer.
                    return ByteBuffer.wrap(model);
                }
            });
        }

        @Override
        public void teardown() {

        }
    }
}
