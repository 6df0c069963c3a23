/*
 * Four names for one factory: each call returns a new, empty, mutable HashMap of string
 * parameters, and none pre-fills fields.
 */
package com.quavanor.core.util;

import java.util.HashMap;

public class ParamsUtils {

    public static HashMap<String, String> newParams() {
        return new HashMap<String, String>();
    }

    public static HashMap<String, String> createParams() {
        return newParams();
    }

    public static HashMap<String, String> getBaseParams() {
        return newParams();
    }

    public static HashMap<String, String> getCommonParams() {
        return newParams();
    }
}
