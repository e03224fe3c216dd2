/*
 * Defines interchangeable rules for how far to shrink a decoded image. Each strategy maps the
 * source and requested sizes to a scale factor and to a mode that favours memory or quality.
 * Shared single instances are built once in the static block. fitXy is the default, and cacheKey
 * wraps that default in a ConfigOption. CenterInside builds on Automatic. Automatic chooses
 * between exact ratios and power-of-two factors by the SDK level, which is read once into
 * isKitKatOrLater.
 */
package com.zaldator.m18mobile;

import android.os.Build;

public abstract class DownsampleStrategy {

   public static final DownsampleStrategy powerOfTwoQuality;
   public static final DownsampleStrategy memoryPowerOfTwo;
   public static final DownsampleStrategy automatic;
   public static final DownsampleStrategy centerInside;
   public static final DownsampleStrategy fitXy;
   public static final DownsampleStrategy noneStrategy;

   public static final DownsampleStrategy defaultStrategy;
   public static final ConfigOption<DownsampleStrategy> cacheKey;

   /**
    * True on API 19 and above; it is fixed when the class loads and read by Automatic for both its
    * mode and its factor.
    */
   public static final boolean isKitKatOrLater;


   public abstract DownsampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

   public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);


   static {
      powerOfTwoQuality = new PowerOfTwoQuality();
      memoryPowerOfTwo = new MemoryPowerOfTwo();
      automatic = new Automatic();
      centerInside = new CenterInside();
      fitXy = new FitXY();
      noneStrategy = new NoneStrategy();
      defaultStrategy = fitXy;
      cacheKey = ConfigOption.of("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", defaultStrategy);

      isKitKatOrLater = Build.VERSION.SDK_INT >= 19;
   }

   public static class NoneStrategy extends DownsampleStrategy {
      @Override
      public DownsampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         return DownsampleMode.QUALITY;
      }

      @Override
      public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         return 1.0F;
      }
   }

   public static class FitXY extends DownsampleStrategy {
      @Override
      public DownsampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         return DownsampleMode.QUALITY;
      }

      @Override
      public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         // Takes the larger ratio so both requested sides are covered: 1000x500 into 200x200 gives
         // max(0.2, 0.4) = 0.4, which scales the image to 400x200.
         return Math.max((float) requestedWidth / (float) sourceWidth, (float) requestedHeight / (float) sourceHeight);
      }
   }

   public static class CenterInside extends DownsampleStrategy {
      @Override
      public DownsampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         // A factor of exactly 1 means no shrinking, so QUALITY is chosen; any other factor takes
         // its mode from Automatic.
         return this.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) == 1.0F ? DownsampleMode.QUALITY : DownsampleStrategy.automatic.getSampleMode(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
      }

      @Override
      public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         float result = DownsampleStrategy.automatic.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
         // Capped at 1 so the image is never enlarged: on SDK 19+, 100x100 into 400x400 gives
         // min(1, 4.0) = 1.0.
         float scale = Math.min(1.0F, result);
         return scale;
      }
   }

   public static class MemoryPowerOfTwo extends DownsampleStrategy {
      @Override
      public DownsampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         return DownsampleMode.MEMORY;
      }

      @Override
      public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         float heightRatio = (float)sourceHeight / (float)requestedHeight;
         float widthRatio = (float)sourceWidth / (float)requestedWidth;
         // Example, 1000x800 into 300x300: the ratios are 3.33 and 2.67, the ceiling is 4,
         // highestOneBit(4) = 4, so there is no shift and the scale is 1/4. With a ceiling of 3,
         // highestOneBit gives 2, which the shift doubles to 4.
         int ceilInt = (int)Math.ceil(Math.max(heightRatio, widthRatio));
         // Math.max keeps the divisor at least 1 when the ratio ceiling is 0.
         int expectedWidth = Math.max(1, Integer.highestOneBit(ceilInt));
         // round up to the next power of two when the factor is not one already
         int shift = expectedWidth < ceilInt ? 1 : 0;
         int expectedWidth1 = expectedWidth << shift;
         float scale = 1.0F/expectedWidth1;
         return scale;
      }
   }

   public static class PowerOfTwoQuality extends DownsampleStrategy {
      @Override
      public DownsampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         return DownsampleMode.QUALITY;
      }

      @Override
      public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         // Integer division floors each ratio and the smaller one is kept, so the result never
         // falls below the request. For 1000x800 into 300x300, min(3, 2) = 2 gives a scale of 1/2
         // (500x400). A request larger than the source floors to 0 and returns 1.
         int maxIntegerFactor = Math.min(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
         return maxIntegerFactor == 0 ? 1.0F : 1.0F / (float)Integer.highestOneBit(maxIntegerFactor);
      }
   }

   public static class Automatic extends DownsampleStrategy {
      @Override
      public DownsampleMode getSampleMode(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         return DownsampleStrategy.isKitKatOrLater?DownsampleMode.QUALITY:DownsampleMode.MEMORY;
      }

      @Override
      public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
         // On SDK 19+ the exact ratio that fits the whole image is used: 1000x500 into 200x200
         // gives min(0.2, 0.4) = 0.2. Otherwise the larger floored ratio is rounded down to a
         // power of two: max(2, 5) = 5, highestOneBit gives 4, and the scale is 1/4.
         if (DownsampleStrategy.isKitKatOrLater) {
            float widthPercentage = (float)requestedWidth / (float)sourceWidth;
            float heightPercentage = (float)requestedHeight / (float)sourceHeight;
            return Math.min(widthPercentage, heightPercentage);
         } else {
            int maxIntegerFactor = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
            return maxIntegerFactor == 0 ? 1.0F : 1.0F / (float)Integer.highestOneBit(maxIntegerFactor);
         }
      }
   }

   /**
    * Returned alongside the factor by getSampleMode; which value a strategy returns is fixed per
    * class, except for Automatic and CenterInside.
    */
   public enum  DownsampleMode {
      MEMORY,
      QUALITY;
   }
}
