/*
 * Describes a subscriber method together with its target class, thread mode, priority and sticky
 * flag. Equality compares a lazily built string key, while hashCode uses only the Method.
 */
package com.zaldator.m18mobile;

import java.lang.reflect.Method;

public class MethodKey {
    public final ThreadMode threadMode;
    public final Class<?> targetClass;
    public final int priority;
    public final boolean sticky;
    public String key;

    public MethodKey(Method method, Class<?> targetClass, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.targetClass = targetClass;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Synchronized and null-checked so the key is built only once. For example, method onEvent
     * declared in a.B with target c.D gives "a.B#onEvent(c.D", with no closing parenthesis and no
     * parameter types.
     */
    public final synchronized void buildKey() {
        if (key == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(targetClass.getName());
            key = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof MethodKey) {
            // Both keys are built before the comparison because either may still be null the first
            // time equals runs.
            buildKey();
            MethodKey oc = (MethodKey) other;
            oc.buildKey();
            return key.equals(oc.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return method.hashCode();
    }

    public final Method method;
}
