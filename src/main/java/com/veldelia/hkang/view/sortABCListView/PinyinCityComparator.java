/*
 * Orders city entries by their sort letter, putting "@" first and "#" last; every other pair of
 * letters is compared as plain strings.
 */
package com.veldelia.hkang.view.sortABCListView;

import java.util.Comparator;

public class PinyinCityComparator implements Comparator<SortCityModel> {

	@Override
	public int compare(SortCityModel o1, SortCityModel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			// Two ordinary letters use String order, so "A" sorts before "B".
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
