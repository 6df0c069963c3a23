/*
 * A callback type for review actions that declares no methods.
 */
package com.quavanor.maimaifang.adapter;

public interface ReviewActionCallBack {
}
