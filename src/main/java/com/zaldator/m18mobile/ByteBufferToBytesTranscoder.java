/*
 * Turns a resource holding a ByteBuffer into a byte-array resource by reading the buffer through
 * ByteBufferUtil.toBytes and wrapping the result in a BytesResource.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public class ByteBufferToBytesTranscoder implements ResourceTranscoder<ByteBufferHolder, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<ByteBufferHolder> toTranscode, @NonNull Options options) {
        ByteBuffer buffer = toTranscode.get().getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(buffer));
    }
}
