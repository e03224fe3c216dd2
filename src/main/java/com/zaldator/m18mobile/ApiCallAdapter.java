package com.zaldator.m18mobile;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

/**
 * Turns an ApiCall<R> into the T a service method returns. responseType() is the R that the body
 * converter must produce.
 */
public interface ApiCallAdapter<R, T> {
    Type responseType();

    T adapt(ApiCall<R> call);

    /**
     * Creates {@link ApiCallAdapter} instances for a web service
     * interface.
     */
    abstract class Factory {
        /**
         * Returns an adapter for methods that return {@code returnType}, or null if it
         * cannot be handled by this factory.
         */
        @Nullable
        public abstract ApiCallAdapter<?, ?> get(Type returnType, Annotation[] annotations,
                                     RetrofitClient retrofit);

        public static Type getParameterUpperBound(int index, ParameterizedType type) {
            return TypeUtils.getParameterType(index, type);
        }

        public static Class<?> getRawType(Type type) {
            return TypeUtils.getRawType(type);
        }
    }
}
