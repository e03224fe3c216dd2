/*
 * Thread factory that names each thread prefix-N using its own atomic counter and makes every
 * thread a daemon at the given priority, which is 5 unless set. The nonBlocking flag selects the
 * nested subclass a instead of plain Thread.
 */
package com.zaldator.m18mobile;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class sw4 extends AtomicLong implements ThreadFactory {

	private static final long serialVersionUID = -7789753024099756196L;
	public final String prefix;
	public final int priority;
	public final boolean nonBlocking;

	public sw4(String prefix) { this(prefix, 5); }

	public sw4(String prefix, int priority) { this(prefix, priority, false); }

	public sw4(String prefix, int priority, boolean nonBlocking) {
		this.prefix = prefix;
		this.priority = priority;
		this.nonBlocking = nonBlocking;
	}

	@Override
	public Thread newThread(Runnable runnable) {
		// incrementAndGet starts at 1 and gives each caller a distinct number even under
		// concurrent calls, so the prefix io yields io-1, then io-2.
		String name = prefix + '-' + incrementAndGet();

		Thread thread;
		if (nonBlocking) {
			thread = new a(runnable, name);
		} else {
			thread = new Thread(runnable, name);
		}
		thread.setPriority(priority);
		// Daemon threads do not keep the JVM running once the other threads have ended.
		thread.setDaemon(true);
		return thread;
	}

	@Override
	public String toString() {
		return "RxThreadFactory[" + prefix + "]";
	}

	// Thread subclass used for threads created with nonBlocking set.
	public static final class a extends Thread {
		public a(Runnable run, String name) { super(run, name); }
	}
}
