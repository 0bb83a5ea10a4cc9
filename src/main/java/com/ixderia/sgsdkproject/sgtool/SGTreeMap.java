package com.ixderia.sgsdkproject.sgtool;

import java.util.TreeMap;

/**
 * Request parameters sorted by name, the order in which they are signed.
 */
public class SGTreeMap extends TreeMap<String, String> {

    /** Puts the value, with null as "". */
    public void putString(String key, String value) {
        put(key, value != null ? value : "");
    }
}
