package com.zaldator.m18mobile;

/**
 * Option keys for image properties.
 */
public abstract class ImageOptionKeys {

    /**
     * Image destination.
     */
    public static final OptionKey<String> destinationKey =
            OptionKey.of("image-destination");

    /**
     * Whether the image replacement text is a link.
     */
    public static final OptionKey<Boolean> linkTextKey =
            OptionKey.of("image-replacement-text-is-link");

    /**
     * Image size.
     */
    public static final OptionKey<Object> sizeKey =
            OptionKey.of("image-size");
}
