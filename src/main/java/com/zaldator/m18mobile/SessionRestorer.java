/*
 * Image XObject built from a PDF stream. When a JPEG 2000 image lacks size or colour-space
 * entries, the constructor decodes it at once. The decoder's parameters then fill the dictionary,
 * and the decoded data is kept in payload.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class SessionRestorer extends PdfXObject {
    public int cachedLevel = Integer.MAX_VALUE;
    public StreamPayload payload;

    /**
     * Decodes the stream up front when its last filter is JPX_DECODE and the
     * dictionary lacks one of the required entries.
     */
    public SessionRestorer(final PdfStream model, final PdfResources retrieval) throws IOException {
        super(model, PdfName.IMAGE);

        final List<PdfName> filter = model.getFilters();
        // Only the last filter is checked; a null or empty filter list means nothing is decoded.
        if (filter == null || filter.isEmpty() || !(PdfName.JPX_DECODE.equals(filter.get(filter.size() - 1))))
            return;

        boolean dictMissingRequiredEntries = !Arrays.
                asList(PdfName.WIDTH, PdfName.HEIGHT, PdfName.COLORSPACE).
                stream().
                allMatch(model.getStreamDictionary()::containsKey);
        if (!dictMissingRequiredEntries)
            return;

        PdfInputStream steam = null;
        try {
            steam = model.createInputStream();
            DecodedStream decodedStream = steam.getDecodedStream();
            model.getStreamDictionary().addAll(decodedStream.getParameters());
            payload = decodedStream.getPayload();
        } finally {
            // The stream is closed even if decoding throws, and errors from closing it are
            // suppressed.
            IoUtils.closeQuietly(steam);
        }
    }
}
