/*
 * Auth API module that only passes its ApiContext to BaseApiModule.
 */
package com.zaldator.m18mobile;

public class AuthApiModule extends BaseApiModule {
    public AuthApiModule(ApiContext apiContext) {
        super(apiContext);
    }
}
