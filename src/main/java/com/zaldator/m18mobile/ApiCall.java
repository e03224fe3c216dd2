package com.zaldator.m18mobile;

import java.io.IOException;

/**
 * A request to a webserver and its response. Use {@linkplain #clone} to make the same call again.
 *
 * <p>Calls may be executed synchronously with {@link #execute}, or asynchronously with {@link
 * #enqueue}.
 */
public interface ApiCall<T> extends Cloneable {

    /**
     * Returns the request of this call.
     */
    HttpRequest request();

    /**
     * Sends the request and returns its response.
     *
     * @throws IOException if a problem occurred talking to the server.
     */

    HttpResponse2<T> execute() throws IOException;

    /**
     * Asynchronously sends the request and notifies {@code callback} of the result.
     */

    void enqueue(ApiCallback<T> callback);

    /**
     * Returns a new, identical call to this one.
     */

    ApiCall<T> clone();

    /**
     * Cancels the request, if possible.
     */
    void cancel();

    /**
     * Returns true if {@link #cancel()} has been called.
     */
    boolean isCanceled();

}
