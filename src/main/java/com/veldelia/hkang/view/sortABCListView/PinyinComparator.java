/*
 * Orders list entries by their sort letter, putting "@" first and "#" last; every other pair of
 * letters is compared as plain strings.
 */
package com.veldelia.hkang.view.sortABCListView;

import java.util.Comparator;

/**
 * 列表A-Z排序逻辑
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			// Example: o1 "A" and o2 "#" returns -1, so "#" sorts after every letter.
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
