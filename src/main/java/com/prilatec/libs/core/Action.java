/*
 * Callback that takes no arguments, used for completion and confirmation hooks.
 */
package com.prilatec.libs.core;

/** 无参回调 */
@FunctionalInterface
public interface Action {
    void invoke();
}
