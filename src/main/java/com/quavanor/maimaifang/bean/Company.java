/*
 * Holds one firm's id, name, letter and a map from string keys to lists of Store. It is built
 * either empty and filled through setters, or fully through the four-argument constructor.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.core.bean.BaseBean;

import java.util.List;
import java.util.Map;

public class Company extends BaseBean {

    private static final long serialVersionUID = -4746932435932454167L;
    private long firmId;

    private String letter;

    private String firmName;

    private Map<String, List<Store>> stores;

    public Company() {
    }

    /**
     * Arguments run firmId, firmName, letter, stores, unlike the field order; firmName and letter
     * are both Strings, so swapping them compiles silently.
     */
    public Company(long firmId, String firmName, String letter,
                   Map<String, List<Store>> stores) {
        super();
        this.firmId = firmId;
        this.firmName = firmName;
        this.letter = letter;
        this.stores = stores;
    }


    public long getFirmId() {
        return firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getLetter() {
        return letter;
    }

    public Map<String, List<Store>> getStores() {
        return stores;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map show through getStores.
     */
    public void setStores(Map<String, List<Store>> stores) {
        this.stores = stores;
    }

    @Override
    public String toString() {
        return "Company [firmId=" + firmId + ", letter=" + letter
                + ", firmName=" + firmName + ", stores=" + stores + "]";
    }

}
