/*
 * Asks a list of image header parsers, in order, for an image's orientation or type, reading from
 * a file descriptor source, an input stream or a byte buffer. Each public entry point wraps its
 * source in an f callback (orientation) or a g callback (type), so every parser reads from the
 * same starting point. It then hands the callback to c or g, which stop at the first parser that
 * gives an answer. Stream sources are marked once and reset after each parser, and descriptor
 * sources get rewind() before and after each parser. A null source, or a list where no parser
 * answers, gives -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zaldator.m18mobile.FileDescriptorSource;
import com.zaldator.m18mobile.ByteArrayPool;
import com.zaldator.m18mobile.PooledBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a {

  /**
   * Runs one parser over a source and returns its orientation, or -1 when that parser has none; c
   * reads -1 as "try the next parser".
   */
  public interface f {
    int a(ImageHeaderParser imageHeaderParser) throws IOException;
  }

  /**
   * Same contract as f for image types, with UNKNOWN playing the role that -1 plays in c.
   */
  public interface g {
    ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
  }


  /**
   * Each parser gets its own newly opened, buffered stream over the descriptor, so one parser's
   * reads never decide where the next one starts.
   */
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  public static int a(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final FileDescriptorSource fileDescriptorSource,
      @NonNull final ByteArrayPool byteArrayPool)
      throws IOException {
    return c(
        parsers,
        new f() {
          @Override
          public int a(ImageHeaderParser imageHeaderParser) throws IOException {
            PooledBufferedInputStream is = null;
            // rewind() runs before the descriptor is taken and again in finally, so each parser
            // starts from the same source state however the previous one ended, including by
            // throwing.
            try {
              is = new PooledBufferedInputStream(
                  new FileInputStream(fileDescriptorSource.rewind().getFileDescriptor()),
                  byteArrayPool);

              return imageHeaderParser.getOrientation(is, byteArrayPool);
            }
            finally {
              if (is != null) {
                try
                {
                  // A failed close is swallowed so it cannot replace the parser's result or the
                  // exception already in flight.
                  is.close();
                }
                catch (IOException ignore) {
                // do nothing
                }
              }
              fileDescriptorSource.rewind();
            }
          }
        });

  }


  public static int b(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable InputStream is,
      @NonNull final ByteArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives -1 without calling any parser, the same answer as every parser finding
    // nothing.
    if (is == null) {
      return -1;
    }

    // Replaying the stream for each parser needs mark/reset, so a stream that cannot mark is
    // wrapped in a pooled buffered stream that can.
    if (!is.markSupported()) {
      is = new PooledBufferedInputStream(is, byteArrayPool);
    }

    // Each parser reads up to this limit and then resets the stream for the next one.
    is.mark(5242880);

    final InputStream finalIs = is;
    return c(
        parsers,
        new f() {
          @Override
          public int a(ImageHeaderParser imageHeaderParser) throws IOException {
            try {
              return imageHeaderParser.getOrientation(finalIs, byteArrayPool);
            } finally {
              // Runs whether the parser returns or throws, putting the stream back at the mark for
              // the next parser or, after the last one, for the caller.
              finalIs.reset();
            }
          }
        });
  }

  public static int c(
      @NonNull List<ImageHeaderParser> parsers,  f callback)
      throws IOException {
    final int size = parsers.size();
    // Example: with parsers [p1, p2, p3], where p1 gives -1 and p2 gives 6, the loop returns 6 and
    // never calls p3. An empty list or all -1 results gives -1, and an IOException from any parser
    // ends the loop and propagates.
    for (int i = 0; i < size; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      final int result = callback.a(parser);
      if (result != -1) {
        return result;
      }
    }
    return -1;
  }



  @NonNull
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  public static ImageHeaderParser.ImageType d(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final FileDescriptorSource fileDescriptorSource,
      @NonNull final ByteArrayPool byteArrayPool)
      throws IOException {
    // Same open, read, close and rewind cycle per parser as the orientation variant above, calling
    // getType instead.
    return g(parsers, new g() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser)
          throws IOException {
        PooledBufferedInputStream is = null;
        try {
          is = new PooledBufferedInputStream(
              new FileInputStream(fileDescriptorSource.rewind().getFileDescriptor()),
              byteArrayPool);
          return imageHeaderParser.getType(is);
        } finally {
          if (is != null) {
            try {
              is.close();
            }
            catch (IOException ignore) {}
          }
          fileDescriptorSource.rewind();
        }

      }
    });
  }




  @NonNull
  public static ImageHeaderParser.ImageType e(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable InputStream is,
      @NonNull final ByteArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives UNKNOWN without consulting any parser.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new PooledBufferedInputStream(is, byteArrayPool);
    }

    // Each parser reads up to this limit and then resets the stream for the next one.
    is.mark(5242880);

    final InputStream finalIs = is;
    return g(
        parsers,
        new g() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser)
              throws IOException {
            try {
              return imageHeaderParser.getType(finalIs);
            } finally {
              finalIs.reset();
            }
          }
        });
  }



  @NonNull
  public static ImageHeaderParser.ImageType f(
      @NonNull List<ImageHeaderParser> parsers, @Nullable ByteBuffer buffer)
      throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    // The same buffer object goes to every parser, and nothing here restores its position between
    // parsers.
    return g(
            parsers,
            new g() {
              @Override
              public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                return imageHeaderParser.getType(buffer);
              }
            });
  }


  @NonNull
  public static ImageHeaderParser.ImageType g(
      @NonNull List<ImageHeaderParser> parsers, g callback) throws IOException {
    final int size = parsers.size();
    // The first result other than UNKNOWN wins and later parsers are skipped; an empty list gives
    // UNKNOWN.
    for (int i = 0; i < size; i++) {
      final ImageHeaderParser parser = parsers.get(i);
      final ImageHeaderParser.ImageType type = callback.a(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return  ImageHeaderParser.ImageType.UNKNOWN;
  }

}
