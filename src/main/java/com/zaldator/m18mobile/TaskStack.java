/*
 * Keeps a process-wide stack of zi5 entries in a LinkedList, reached through a singleton created
 * on first use. push appends at the tail and peek reads the tail. pop calls e() on the tail entry
 * and then removes it.
 */
package com.zaldator.m18mobile;

import java.util.LinkedList;

/**
 * 栈管理
 */

public class TaskStack {

    public final LinkedList<zi5> tasks = new LinkedList<>();

    /**
     * volatile makes an instance built inside the lock visible to threads that read it outside the
     * lock.
     */
    public volatile static TaskStack instance;

    public static TaskStack getInstance() {
        if (instance == null) {
            synchronized (TaskStack.class) {
                if (instance == null) {
                    instance = new TaskStack();
                }
            }
        }
        return instance;
    }

    public void push(zi5 config) {
        tasks.add(config);
    }

    public void pop() {
        zi5 config = peek();
        if (config != null) {
            config.e();
            tasks.removeLastOccurrence(config);
        }
    }

    public zi5 peek() {
        // On an empty stack this returns a new zi5 rather than null.
        return tasks.size() > 0 ? tasks.getLast() : new zi5();
    }

}
