/*
 * Builds an ApiCall from a RequestSpec and parameters, with or without a token.
 */
package com.zaldator.m18mobile;

public interface RequestFactory {

    ApiCall create(RequestSpec request, String[] params, boolean includeToken) throws ApiException;

}
