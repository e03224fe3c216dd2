/*
 * Turns color text into Android ARGB ints and ints back into text. parseColor swaps one of nine
 * lower-case color names for a fixed hex string via normalizeColorName. It then picks a parser by
 * the marker the text contains: "#" goes to Color.parseColor, and rgba, rgb, hsla and hsl each go
 * to their own method. Null or empty input, a wrong component count and any exception on the
 * parseColor path all yield the colorPrimary resource. All methods are static and share no state.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.zaldator.m18base.R;

import java.text.DecimalFormat;

public class ColorParser {

  @ColorInt
  public static int parseColor(Context context, String color) {
    if (color == null || color.isEmpty()) {
      return ContextCompat.getColor(context, R.color.colorPrimary);
    }
    color = normalizeColorName(color);

    try {
      if (color.contains("#")) {
        return Color.parseColor(color);
      } else if (color.contains("rgba")) {
        return parseRgbaColor(context, color);
      } else if (color.contains("rgb")) {
        return parseRgbColor(context, color);
      } else if (color.contains("hsla")) {
        return parseHslaColor(context, color);
      } else if (color.contains("hsl")) {
        return parseHslColor(context, color);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return ContextCompat.getColor(context, R.color.colorPrimary);
    }
    // Text with no marker, such as "Red" (the names are case-sensitive), falls through to 0, which
    // is fully transparent black.
    return 0;
  }

  /**
   * A null color throws NullPointerException at the switch, before parseColor's null check. Other
   * unknown text is parsed and re-encoded by toHexRgb, so "rgb(255,0,0)" comes back as
   * "#ffff0000", with alpha.
   */
  public static String toHexColor(Context context, String color) {
    switch (color) {
      case "white":
        return "#FFFFFF";
      case "black":
        return "#000000";
      case "blue":
        return "#2196F3";
      case "green":
        return "#4CAF50";
      case "yellow":
        return "#FFEB3B";
      case "orange":
        return "#FF9800";
      case "red":
        return "#F44336";
      case "gray":
        return "#9E9E9E";
      case "purple":
        return "#9F67A3";
      default:
        color = toHexRgb(parseColor(context, color));
        break;
    }
    return color;
  }

  public static String normalizeColorName(String color) {
    switch (color) {
      case "white":
        return "#FFFFFF";
      case "black":
        return "#000000";
      case "blue":
        return "#2196F3";
      case "green":
        return "#4CAF50";
      case "yellow":
        return "#FFEB3B";
      case "orange":
        return "#FF9800";
      case "red":
        return "#F44336";
      case "gray":
        return "#9E9E9E";
      case "purple":
        return "#9F67A3";
      default:
        return color;
    }
  }

  public static String toHexString(@ColorInt int color) {
    // The mask drops alpha and %06X pads to six upper-case digits, e.g. 0x8000FF00 becomes
    // "#00FF00".
    return "#" + String.format("%06X", (0xFFFFFF & color));
  }

  public static String toRgbaString(@ColorInt int color) {
    // Alpha is scaled to 0..1 with two decimals, e.g. 128 gives "0.50"; DecimalFormat uses the
    // default locale's decimal separator.
    String alphaString = new DecimalFormat("0.00").format(Color.alpha(color) / 255f);
    return "rgba("
        + Color.red(color)
        + ","
        + Color.green(color)
        + ","
        + Color.blue(color)
        + ","
        + alphaString
        + ")";
  }

  public static String toHexRgb(int rgb) {
    // The masks together keep every bit, so this equals Integer.toHexString(rgb): lower-case,
    // alpha included, no padding, e.g. 0x000000FF gives "#ff".
    String h = Integer.toHexString(
        (rgb & 0xFF) | (~0xFFFFFF & rgb | 0xFF0000 & rgb | 0xFF00 & rgb));
    h = "#" + h;
    return h;
  }

  @ColorInt
  public static int parseRgbaColor(Context context, @NonNull String str) {
    // Expects the text to start with "rgba(" and end with ")"; the alpha fraction is truncated, so
    // 0.5 gives 127.
    String subString = str.substring(5, str.length() - 1);
    String[] result = subString.split(",");
    if (result.length == 4) {
      int r = Integer.parseInt(result[0]);
      int g = Integer.parseInt(result[1]);
      int b = Integer.parseInt(result[2]);
      int a = (int) (Float.parseFloat(result[3]) * 255);
      return Color.argb(a, r, g, b);
    }
    return ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @ColorInt
  public static int parseRgbColor(Context context, @NonNull String str) {
    String subString = str.substring(4, str.length() - 1);
    String[] result = subString.split(",");
    if (result.length == 3) {
      int r = Integer.parseInt(result[0]);
      int g = Integer.parseInt(result[1]);
      int b = Integer.parseInt(result[2]);
      return Color.rgb(r, g, b);
    }
    return ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @ColorInt
  public static int parseHslaColor(Context context, @NonNull String str) {
    // ColorUtils.HSLToColor takes hue in degrees and saturation and lightness as 0..1 fractions,
    // so "hsla(120,0.5,0.5,1)" works while "50%" fails Float.parseFloat; setAlphaComponent rejects
    // alpha outside 0..255.
    String subString = str.substring(5, str.length() - 1);
    String[] result = subString.split(",");
    if (result.length == 4) {
      float h = Float.parseFloat(result[0]);
      float s = Float.parseFloat(result[1]);
      float l = Float.parseFloat(result[2]);
      int a = (int) (Float.parseFloat(result[3]) * 255);
      int color = ColorUtils.HSLToColor(new float[] {h, s, l});
      return ColorUtils.setAlphaComponent(color, a);
    }
    return ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @ColorInt
  public static int parseHslColor(Context context, @NonNull String str) {
    String subString = str.substring(4, str.length() - 1);
    String[] result = subString.split(",");
    if (result.length == 3) {
      float h = Float.parseFloat(result[0]);
      float s = Float.parseFloat(result[1]);
      float l = Float.parseFloat(result[2]);
      return ColorUtils.HSLToColor(new float[] {h, s, l});
    }
    return ContextCompat.getColor(context, R.color.colorPrimary);
  }
}
