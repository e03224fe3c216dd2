/*
 * Adds nothing to BaseApiModule beyond passing the ApiContext on.
 */
package com.zaldator.m18mobile;

public class DocumentEditHelper extends BaseApiModule {
    public DocumentEditHelper(ApiContext context) {
        super(context);
    }
}
