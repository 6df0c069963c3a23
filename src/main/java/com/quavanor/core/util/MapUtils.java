/*
 * Factories for empty HashMaps; newMap differs only in returning the Map interface type.
 */
package com.quavanor.core.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<K, V>();
    }
}
