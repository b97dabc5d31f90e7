package com.veldelia.hkang.view.sortABCListView;

import com.veldelia.hkang.bean.CityBean;

/**
 * One city of the city picker: its name, the A-Z section letter ("#" for others) and the server's
 * city entry.
 */
public class SortCityModel {

    /**
     * Plain holder without checks; every field stays null until set.
     */
    private String name;
    private String sortLetters;
    private CityBean.ResultBean citys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public CityBean.ResultBean getCitys() {
        return citys;
    }

    public void setCitys(CityBean.ResultBean citys) {
        this.citys = citys;
    }
}
