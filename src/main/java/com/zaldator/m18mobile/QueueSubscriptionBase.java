/*
 * Abstract base for a subscription that is also a fusable queue. Extending AtomicInteger gives
 * subclasses an atomic int for shared state without a separate object. Both offer overloads are
 * final and throw, so values leave only through poll.
 */
package com.zaldator.m18mobile;

import io.reactivex.annotations.Nullable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class QueueSubscriptionBase<T> extends AtomicInteger
implements FuseableQueue, RequestSubscription {

	private static final long serialVersionUID = -6671519529404341862L;

	@Override
	public final boolean offer(Object e) {
		throw new UnsupportedOperationException("Should not be called!");
	}

	public final boolean offer(T v1, T v2) {
		throw new UnsupportedOperationException("Should not be called!");
	}

	@Override
	public abstract void cancel();

	@Override
	public abstract void clear();

	@Override
	public abstract boolean isEmpty();

	@Nullable
	@Override
	public abstract T poll() throws Exception;

	@Override
	public abstract int requestFusion(int mode);

	@Override
	public abstract void request(long n);
}
