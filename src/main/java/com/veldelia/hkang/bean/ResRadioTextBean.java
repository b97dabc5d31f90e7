package com.veldelia.hkang.bean;

import java.util.List;

/**
 * Tab labels of the main screen; the status is an int.
 */
public class ResRadioTextBean {

    /**
     * The status is an int, so compare it as a number, not as text.
     */
    private int code;
    private List<String> result;

    public int getCode() {
        return code;
    }

    public List<String> getResult() {
        return result;
    }
}
