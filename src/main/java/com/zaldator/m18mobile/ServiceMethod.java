/*
 * Turns an annotated interface method into a callable. parseAnnotations builds the RequestSpec,
 * rejects unusable return types, and hands both to HttpMethodHandler.create. The result is later
 * run through invoke with the call's arguments.
 */
package com.zaldator.m18mobile;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public abstract class ServiceMethod<T> {
    public static <T> ServiceMethod<T> parseAnnotations(RetrofitInstance retrofit, Method method) {
        // Request parsing runs first, so its errors are reported before any return type check.
        RequestSpec requestFactory = RequestSpec.parse(retrofit, method);

        Type returnType = method.getGenericReturnType();
        if (ServiceUtils.hasUnresolvableType(returnType)) {
            throw ServiceUtils.methodError(
                    method,
                    "Method return type must not include a type variable or wildcard: %s",
                    returnType);
        }
        if (returnType == void.class) {
            throw ServiceUtils.methodError(method, "Service methods cannot return void.");
        }

        return HttpMethodHandler.create(retrofit, method, requestFactory);
    }

    @Nullable
    public abstract T invoke(Object[] args);
}
