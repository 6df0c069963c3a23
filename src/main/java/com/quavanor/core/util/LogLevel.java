/*
 * The two levels LogUtil checks; only DEBUG lets d and debug write.
 */
package com.quavanor.core.util;

public enum LogLevel {
    DEBUG, INFO
}
