/*
 * Wraps a single map from string keys to lists of Company, and getMap returns the stored
 * reference.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.core.bean.BaseBean;

import java.util.List;
import java.util.Map;

public class CompanyMap extends BaseBean {

    private Map<String, List<Company>> map;

    public Map<String, List<Company>> getMap() {
        return map;
    }

    public void setMap(Map<String, List<Company>> map) {
        this.map = map;
    }

}
