package com.zaldator.m18mobile;

import java.util.Queue;

public abstract class ObjectPool<T extends CompletionListener> {
	private static final int MAX_POOL_SIZE = 20;
	/**
	 * Holds at most 20 idle objects.
	 */
	public final Queue<T> pool = CopyUtils.createQueue(MAX_POOL_SIZE);

	/**Returns an object from the pool if one is available. Otherwise a new instance is created.*/
	public T acquire()
	{
		// Empty pool falls through to create, so acquire never returns null unless create does.
		T recycled = pool.poll();

		if(recycled == null)
		{
			recycled = create();
		}

		return recycled;
	}

	/**Puts the given object back into the pool.
	 * @param obj the object to put into the pool
	 */
	public void release(T obj)
	{
		// When the pool is full, the released object is simply dropped.
		if(pool.size() < MAX_POOL_SIZE)
		{
			pool.offer(obj);
		}
	}

	/**Creates a new instance of the object of this pool.
	 * @return a new instance
	 */
	public abstract T create();
}
