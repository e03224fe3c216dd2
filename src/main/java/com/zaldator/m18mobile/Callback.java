/*
 * A one-method callback that receives a single value of type T.
 */
package com.zaldator.m18mobile;

public interface Callback<T> {

    void accept(T t);

}
