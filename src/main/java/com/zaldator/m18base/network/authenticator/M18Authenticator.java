/*
 * Answers HTTP authentication challenges by building a retry request that carries a fresh
 * "authorization" header. authenticate runs under authLock. It reuses the session's access token
 * when that token differs from the one the failed request sent. Otherwise it asks TokenRefresher
 * for a new token, whose callbacks fill the request or error fields that authenticate reads once
 * the refresh call returns. A LockEvent parks an io thread in awaitLogin while holding authLock,
 * so authenticate calls block until an UnlockEvent arrives while the user is logged in.
 */
package com.zaldator.m18base.network.authenticator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zaldator.m18base.network.model.RxApiException;
import com.zaldator.m18mobile.RxSchedulers;
import com.zaldator.m18mobile.TokenRefresher;
import com.zaldator.m18mobile.AppEventBus;
import com.zaldator.m18mobile.HttpSession;
import com.zaldator.m18mobile.LockEvent;
import com.zaldator.m18mobile.UnlockEvent;
import com.zaldator.m18mobile.RxObservable;
import com.zaldator.m18mobile.SubscriberThreadMode;
import com.zaldator.m18mobile.AppContextHolder;
import com.zaldator.m18mobile.HttpAuthenticator;
import com.zaldator.m18mobile.HttpRequest;
import com.zaldator.m18mobile.LocalBroadcaster;
import com.zaldator.m18mobile.HttpResponse;
import com.zaldator.m18mobile.LoginState;
import com.zaldator.m18mobile.HttpRoute;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;

public class M18Authenticator implements HttpAuthenticator {
    /**
     * Filled lazily by getInstance.
     */
    public static M18Authenticator instance;

    /**
     * Failure reported by the refresh callback; cleared at the start of each authenticate and read
     * after the refresh call.
     */
    public Throwable error;
    // The lock guarding all access to request
    public ReentrantLock authLock = new ReentrantLock(true);

    // The condition used to force requests to wait until the login state is valid again
    public ReentrantLock condLock = new ReentrantLock();
    public Condition loggedInCondition = condLock.newCondition();

    /**
     * Retry request produced by the latest authenticate, written either by applyToken or by the
     * reuse branch, always under authLock.
     */
    public HttpRequest request;

    public static synchronized M18Authenticator getInstance() {
        if (instance == null) {
            instance = new M18Authenticator();
        }
        return instance;
    }

    public M18Authenticator() {
        // Each instance registers itself so the lock and unlock subscribers receive bus events.
        AppEventBus.getDefault().register(this);
    }

    /**
     * Stores and broadcasts the new token, then copies the failed response's request with its
     * authorization header replaced by that token.
     */
    private void applyToken(HttpSession session, HttpResponse response, String newData) throws Exception {
        session.setAccessToken(newData);
        this.broadcastToken(newData);
        // new call just with new authorization
        HttpRequest.Builder builder = response.request().newBuilder();

        builder.header("authorization", newData);
        request = builder.build();
    }

    private void setError(Throwable error) throws Exception {
        this.error = error;
    }

    /**
     * Takes authLock before condLock. await releases only condLock, so authLock stays held and
     * every authenticate caller blocks until unlock signals. The argument is ignored and the
     * result is true even after an interrupt, which restores the thread's interrupt flag.
     */
    private Boolean awaitLogin(Boolean bool) throws Exception {
        this.authLock.lock();
        // wait for proper relogin
        this.condLock.lock();
        try {
            boolean isValid = LoginState.isLoggedIn();
            if (!isValid) {
                loggedInCondition.await();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            e.printStackTrace();
        } finally {
            this.condLock.unlock();
            this.authLock.unlock();
        }
        return true;
    }

    @SuppressLint("checkResult")
    @Override
    public HttpRequest authenticate(@NonNull HttpRoute route, @NonNull HttpResponse response) {
        // Header the earlier attempt sent; null when there is no prior response or it has no
        // request.
        String requestHeader = response.priorResponse() != null && response.priorResponse().request() != null ? response.priorResponse().request().header("authorization") : null;
        this.authLock.lock();
        try {
            // Reset so a previous call's request or error cannot leak into this result.
            request = null;
            error = null;
            HttpSession session = HttpSession.getInstance();

            // Without a refresh token no retry request is built and null is returned.
            if (TextUtils.isEmpty(session.getRefreshToken())) {
                return null;
            }

            // we check that didn't we already had a new refreshed accesstoken (return request;)
            // or if the one that login succeded got broadcasted (accessToken)
            String accessToken;
            String getLastAccessToken = session.getAccessToken();
            // Example: if the session holds "A" and the prior request sent "A", that token was
            // rejected, so a refresh is started. If the session already holds "B", another call
            // refreshed it and "B" is reused.
            if (TextUtils.isEmpty(getLastAccessToken) || getLastAccessToken.equals(requestHeader)) {
                TokenRefresher.getInstance().refreshAccessToken(token -> applyToken(session, response, token), e -> setError(e));
            } else {
                accessToken = getLastAccessToken;
                HttpRequest.Builder builder = response.request().newBuilder();
                builder.header("authorization", accessToken);
                request = builder.build();
            }
            // Only an RxApiException is rethrown. Any other error leaves request as it stands,
            // null unless a callback set it.
            Throwable error = this.error;
            if (error instanceof RxApiException) {
                throw (RxApiException) error;
            }
            return request;
        } finally {
            this.authLock.unlock();
        }
    }

    public final void broadcastToken(String accessToken) {
        Intent intent = new Intent();
        intent.setAction("m18.inner.action.token.change");
        intent.putExtra("accessToken", accessToken);
        LocalBroadcaster.send(AppContextHolder.getContext(), intent);
    }

    @Subscribe(threadMode = SubscriberThreadMode.MAIN)
    @SuppressLint("checkResult")
    public void lock(LockEvent event) {
        // Runs awaitLogin on an io scheduler so the main-thread subscriber returns at once while
        // the lock is held elsewhere.
        RxObservable.just(true).map(this::awaitLogin).subscribeOn(RxSchedulers.io()).subscribe();
    }

    @Subscribe(threadMode = SubscriberThreadMode.MAIN)
    @SuppressLint("checkResult")
    public void unlock(UnlockEvent event) {
        // Waiters are woken only if the user is logged in again; otherwise they stay blocked until
        // a later unlock.
        this.condLock.lock();
        try {
            boolean isValid = LoginState.isLoggedIn();
            if (isValid) {
                loggedInCondition.signalAll();
            }
        } finally {
            this.condLock.unlock();
        }
    }
}
