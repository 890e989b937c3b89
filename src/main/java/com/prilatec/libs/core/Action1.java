/*
 * Callback that takes one value of the given type, used to pass results and errors.
 */
package com.prilatec.libs.core;

/** 单参回调 */
@FunctionalInterface
public interface Action1<T> {
    void invoke(T t);
}
