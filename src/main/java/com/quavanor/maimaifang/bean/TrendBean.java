package com.quavanor.maimaifang.bean;

import java.io.Serializable;

/**
 * One activity (动态) of a property, nested in PropertyBean and parsed by Gson, so the field
 * names are the JSON keys.
 */
public class TrendBean implements Serializable {
    /**
     * The fixed version id keeps serialized copies readable after fields change; PropertyBean
     * carries these along when it is serialized.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;

    /**
     * There are no setters because Gson fills the fields by reflection.
     */
    public TrendBean() {
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
