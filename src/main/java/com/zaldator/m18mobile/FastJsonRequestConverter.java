/*
 * Retrofit request-body converter that serializes any value to JSON bytes with fastjson and wraps
 * them in an OkHttp body marked as UTF-8 JSON. The optional serialize config and feature array are
 * set independently, and each combination picks the matching fastjson overload.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public class FastJsonRequestConverter<T> implements Converter<T, RequestBody> {
  public static final MediaType MEDIA_TYPE =
      MediaType.get("application/json; charset=UTF-8");
  public SerializeConfig serializeConfig;
  public SerializerFeature[] serializerFeatures;

  /**
   * Calling this with no features gives an empty array, not null, so the overloads that take
   * features are still used.
   */
  public FastJsonRequestConverter(SerializeConfig serializeConfig,
                                  SerializerFeature... serializerFeatures) {
    this.serializeConfig = serializeConfig;
    this.serializerFeatures = serializerFeatures;
  }

  @Override public RequestBody convert(T value) throws IOException {
    byte[] content = null;

    // Four branches so that a null config or a null feature array is left out of the call rather
    // than passed in.
    if (serializeConfig != null) {

      if (serializerFeatures != null) {
        content = JSON.toJSONBytes(value, serializeConfig, serializerFeatures);
      } else {
        content = JSON.toJSONBytes(value, serializeConfig);
      }
    } else {
      if (serializerFeatures != null) {
        content = JSON.toJSONBytes(value, serializerFeatures);
      } else {
        content = JSON.toJSONBytes(value);
      }
    }

    return RequestBody.create(MEDIA_TYPE, content);
  }
}
