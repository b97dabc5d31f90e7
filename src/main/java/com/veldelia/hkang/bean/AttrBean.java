package com.veldelia.hkang.bean;

/**
 * One request parameter (name and value) of the privilege-store URL; the list is sorted by name
 * before signing.
 */
public class AttrBean {

    /**
     * There are no setters, so a pair cannot change after it has been sorted into the signed list.
     */
    private String attr;
    private String value;

    public AttrBean(String attr, String value) {
        this.attr = attr;
        this.value = value;
    }

    public String getAttr() {
        return attr;
    }

    public String getValue() {
        return value;
    }
}
