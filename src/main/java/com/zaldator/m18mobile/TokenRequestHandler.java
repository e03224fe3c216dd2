/*
 * Loads a token for one owner. The constructor passes the owner's id to the base and seeds the
 * inherited value from the owner config's store, and executeRequest hands the inherited key and
 * source plus the owner's current settings value to the request's fetchToken.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public class TokenRequestHandler extends BaseTokenHandler {
    public TokenOwner owner;

    public TokenRequestHandler(TokenOwner owner,
                               CryptoProvider storageManager,
                               ContentSource contentSource,
                               HandlerCallback callback) {
        super(owner.getId(), storageManager, contentSource, callback);
        this.owner = owner;

        OwnerConfig config = owner.getOwnerConfig();
        this.value = new ByteArrayValue(config.getStore().getValue());
    }

    @Override
    public LoaderResult executeRequest(LoaderRequest request) throws FetchException2, IOException {
        // The cast accepts only a TokenLoaderRequest, and any other LoaderRequest throws
        // ClassCastException.
        return ((TokenLoaderRequest)request).fetchToken(key, source, owner.getOwnerSettings().getValue());
    }
}
