/*
 * Joins StreamObserver and SubscriptionHandle into one type and adds no members.
 */
package com.zaldator.m18mobile;

public interface ResultObserver<T> extends StreamObserver<T>, SubscriptionHandle {
}
