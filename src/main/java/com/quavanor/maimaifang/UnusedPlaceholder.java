/*
 * Declares an empty final class with no fields or methods.
 */
package com.quavanor.maimaifang;

public final class UnusedPlaceholder
{
}
