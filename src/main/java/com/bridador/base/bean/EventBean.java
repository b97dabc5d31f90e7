package com.bridador.base.bean;

/**
 * Payload posted as a sticky EventBus event to hand data to the next screen: object is the data
 * itself, tag and flag are plain strings the receiving screen reads (an id, a title, a source name).
 */
public class EventBean {
    private Object object;
    private String tag;
    private String flag;

    /**
     * Unset tag and flag stay null, so the receiving screen must check them before use.
     */
    public EventBean(Object object) {
        this.object = object;
    }

    public EventBean(Object object, String tag) {
        this.object = object;
        this.tag = tag;
    }

    public EventBean(Object object, String tag, String flag) {
        this.object = object;
        this.tag = tag;
        this.flag = flag;
    }

    public Object getObject() {
        return object;
    }

    public String getTag() {
        return tag;
    }

    public String getFlag() {
        return flag;
    }
}
