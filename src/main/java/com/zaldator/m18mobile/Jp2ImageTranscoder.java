/*
 * Decodes JPEG 2000 streams into raw RGB bytes and encodes bitmaps back to JPEG 2000, using the
 * JP2Android decoder and encoder. transcodeWithFormat copies the caller's parameters into a fresh
 * result and decodes the bitmap through decodeJp2Bitmap. That method writes width, height, decode
 * and colour-space entries onto the result, and then every pixel is streamed out as three bytes.
 * encode2 reads the input with BitmapFactory, encodes it to JP2 in memory and copies the bytes to
 * the output.
 */
package com.zaldator.m18mobile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import com.gemalto.jp2.JP2Decoder;
import com.gemalto.jp2.JP2Encoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Jp2ImageTranscoder extends StreamFilter {

    @Override
    public DecodedStream transcode(final InputStream input, final OutputStream output, final ApiContext parms, final int width) throws IOException {
        // Delegates with DecodeConfig.DEFAULT.
        return this.transcodeWithFormat(input, output, parms, width, DecodeConfig.DEFAULT);
    }

    @Override
    public DecodedStream transcodeWithFormat(final InputStream input, final OutputStream output, final ApiContext parms, final int width, final DecodeConfig format) throws IOException {
        // A new ApiContext is used, so decodeJp2Bitmap's setItem and setInt calls land in the
        // result's own context and not in the caller's.
        final DecodedStream result = new DecodedStream(new ApiContext());
        result.getParameters().addAll(parms);
        final Bitmap bitmap = this.decodeJp2Bitmap(input, format, result);
        final int n = bitmap.getWidth() * bitmap.getHeight();
        final int[] rgbData = new int[n];
        // Stride equals the width, so rows lie back to back in rgbData as ARGB ints.
        bitmap.getPixels(rgbData, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Pixels are written out as packed RGB triplets through a fixed-size buffer
        final byte[] rgb = new byte[3072];
        int rgbIndex = 0;
        for (int i = 0; i < n; ++i) {
            // Flushes once rgbIndex reaches 3069, before the next triplet is written. With a
            // 3072-byte buffer each chunk is 1023 pixels, and a triplet never runs past the buffer
            // end.
            if (rgbIndex + 3 >= 3072) {
                output.write(rgb, 0, rgbIndex);
                rgbIndex = 0;
            }
            final int p = rgbData[i];
            // Alpha is dropped, and each byte cast keeps the channel's low 8 bits.
            rgb[rgbIndex] = (byte)Color.red(p);
            rgb[rgbIndex + 1] = (byte)Color.green(p);
            rgb[rgbIndex + 2] = (byte)Color.blue(p);
            rgbIndex += 3;
        }
        // Writes the final partial chunk; for an empty bitmap this writes zero bytes.
        output.write(rgb, 0, rgbIndex);
        return result;
    }

    @Override
    public void encode2(final InputStream input, final OutputStream output, final ApiContext args) throws IOException {
        final Bitmap bitmap = BitmapFactory.decodeStream(input);
        final JP2Encoder encoder = new JP2Encoder(bitmap);
        // The whole JP2 output is held in memory before it is copied. The output is flushed but
        // not closed.
        final byte[] bitmapData = encoder.encode();
        final ByteArrayInputStream in = new ByteArrayInputStream(bitmapData);
        StreamHelper.copy(in, output);
        output.flush();
    }

    public final Bitmap decodeJp2Bitmap(final InputStream input, DecodeConfig format, final DecodedStream parms) throws IOException {
        try {
            // Probes for the decoder class, so a missing library surfaces as a StreamException
            // with a readable message instead of failing at the decoder call.
            Class.forName("com.gemalto.jp2.JP2Decoder");
        }
        catch (ClassNotFoundException e) {
            throw new StreamException("Cannot read JPX image: JP2Android is not installed.");
        }
        final JP2Decoder decoder = new JP2Decoder(input);
        final Bitmap bitmap = decoder.decode();
        final ApiContext parameters = parms.getParameters();
        // DECODE is cleared unless IMAGE_MASK is true; a missing IMAGE_MASK counts as false.
        if (!parameters.getBoolean(PdfName.IMAGE_MASK, false)) {
            parameters.setItem(PdfName.DECODE, null);
        }
        // Any width or height copied from the caller is overwritten with the decoded bitmap's
        // size.
        parameters.setInt(PdfName.WIDTH, bitmap.getWidth());
        parameters.setInt(PdfName.HEIGHT, bitmap.getHeight());
        // Bitmap.getColorSpace needs API 26, and this test also excludes 26 itself. An existing
        // COLOR_SPACE entry always wins.
        if (!parameters.containsKey(PdfName.COLOR_SPACE) && Build.VERSION.SDK_INT > 26) {
            final Jp2ColorSpace colorSpace = new Jp2ColorSpace(bitmap.getColorSpace());
            parms.setColorSpace(colorSpace);
        }
        return bitmap;
    }
}
