package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.hkang.R;
import com.veldelia.hkang.view.sortABCListView.SortCityModel;

import java.util.List;

/**
 * City picker rows, already sorted by section letter; the first city of each letter shows the
 * letter above it.
 */
public class SortCityAdapter extends BaseListAdapter<SortCityModel> {

    private final List<SortCityModel> list;

    public SortCityAdapter(Context context, List<SortCityModel> list) {
        super(context, list, R.layout.app_city_item_layout);
        this.list = list;
    }

    @Override
    public void convert(BaseHolder holder, SortCityModel model, int pos) {
        TextView mLetter = holder.getView(R.id.mLetter);
        TextView mCityName = holder.getView(R.id.mCityName);
        // The header letter shows only on the first row of its section. For letters A, A, B, rows
        // 0 and 2 show it.
        if (pos == getPositionForSection(getSectionForPosition(pos))) {
            mLetter.setVisibility(View.VISIBLE);
            mLetter.setText(model.getSortLetters());
        } else {
            mLetter.setVisibility(View.GONE);
        }
        mCityName.setText(model.getName());
    }

    /** The section letter (as a char value) of the row at position. */
    public int getSectionForPosition(int position) {
        // Returns the char code of the first letter, for example 65 for "A". An empty sort letter
        // throws here.
        return list.get(position).getSortLetters().charAt(0);
    }

    /** First row whose section letter is section, or -1 when no city has that letter. */
    public int getPositionForSection(int section) {
        // A linear scan, run once per bound row. The list must already be grouped by letter so
        // that the first match is the section's start.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        // No row matched. The caller compares this with a real position, so the header stays
        // hidden.
        return -1;
    }
}
