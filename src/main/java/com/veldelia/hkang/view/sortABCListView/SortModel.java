package com.veldelia.hkang.view.sortABCListView;

/**
 * A named entry of an A-Z list, sorted by PinyinComparator on its section letter.
 */
public class SortModel {

    private String name;
    /**
     * The section letter the list groups and sorts by; it is set apart from name, and nothing in
     * this class derives it.
     */
    private String sortLetters;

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
}
