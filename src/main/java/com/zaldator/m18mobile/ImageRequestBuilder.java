/*
 * Empty final subclass that binds the self type parameter of BaseTranscodeOptions to
 * ImageRequestBuilder.
 */
package com.zaldator.m18mobile;

public final class ImageRequestBuilder<TranscodeType> extends BaseTranscodeOptions<ImageRequestBuilder<TranscodeType>, TranscodeType> {}
