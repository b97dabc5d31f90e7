package com.veldelia.hkang.bean;

/**
 * Name and icon of one home category cell.
 */
public class HomeGridInfo {

    private String name;
    private String pic;

    /**
     * Built in code, not parsed. There are no setters, so a cell cannot change after it is
     * created.
     */
    public HomeGridInfo(String name, String pic) {
        this.name = name;
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
