/*
 * Consumer<Throwable> for RxJava error callbacks. accept converts the throwable with handleError
 * and passes the result to the subclass's error method. Converted errors are RxApiException
 * instances whose messages come from AppConfig's error table keyed by code, or a
 * CompositeException made of converted parts.
 */
package com.zaldator.m18networks.networkSetting.model;

import com.zaldator.m18mobile.AppConfig;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

public abstract class RxOnError implements Consumer<Throwable> {

    public abstract void error(Throwable throwable);

    /**
     * Turns any throwable into an RxApiException whose message comes from AppConfig's error table.
     * A CompositeException is rebuilt from its converted inner throwables.
     */
    private Throwable handleError(Throwable t) {
        if (t instanceof RxApiException) {
            RxApiException exception = (RxApiException) t;
            exception.setMessage(exception.getMessage());
            // The code is kept and only the message changes: 401 and 414 take their own table
            // entries, and 400 keeps its message. Any other code, e.g. 500, keeps code 500 but
            // gets the table's 400 message.
            if (exception.getCode() == 401) {
                exception.setMessage(AppConfig.getInstance().getErrorMessages().get(401));
            } else if (exception.getCode() == 414) {
                exception.setMessage(AppConfig.getInstance().getErrorMessages().get(414));
            } else if (exception.getCode() != 400) {
                exception.setMessage(AppConfig.getInstance().getErrorMessages().get(400));
            }
            return exception;
        } else if (t instanceof SSLHandshakeException || t instanceof UnknownHostException ||
                t instanceof SocketTimeoutException || t instanceof SocketException) {
            // Network and TLS failures all become code 404, yet carry the table's 414 message.
            return new RxApiException(404, AppConfig.getInstance().getErrorMessages().get(414));
        } else if (t instanceof CompositeException) {
            List<Throwable> exceptionList = new ArrayList<>();
            // Each inner throwable goes through the same rules recursively, so nested composites
            // are converted at every level.
            for (Throwable throwable : ((CompositeException) t).getExceptions()) {
                Throwable handled = handleError(throwable);
                if (handled == null) {
                    return null;
                } else {
                    exceptionList.add(handled);
                }
            }
            return new CompositeException(exceptionList);
        } else {
            // Any other throwable becomes code 400 with the table's 400 message.
            return new RxApiException(400, AppConfig.getInstance().getErrorMessages().get(400));
        }
    }

    @Override
    public void accept(Throwable throwable) {
        Throwable result = handleError(throwable);
        if (result != null) {
            error(result);
        }
    }
}
