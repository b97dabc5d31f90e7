/*
 * Renders map search results (AMap POIs) as rows showing a title and an address. The address joins
 * city, district and snippet with no separators, so A, B and C read ABC.
 */
package com.veldelia.hkang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bridador.base.base.BaseHolder;
import com.bridador.base.base.BaseListAdapter;
import com.veldelia.hkang.R;

import java.util.List;

public class SearchAddressAdapter extends BaseListAdapter<PoiItem> {

    public SearchAddressAdapter(Context context, List<PoiItem> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    public void convert(BaseHolder helper, PoiItem poiItem, int position) {
        TextView txtTitle = helper.getView(R.id.sTitle);
        TextView txtAddressSnippet = helper.getView(R.id.sAddress);
        ImageView mImg = helper.getView(R.id.sImg);
        txtTitle.setText(poiItem.getTitle());
        String address = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();// 获取POI的地址
        txtAddressSnippet.setText(address);
        // The address line is hidden only for a first row whose POI id is the literal regeo; every
        // other row shows it, and setting VISIBLE restores reused views.
        txtAddressSnippet.setVisibility(position == 0 && poiItem.getPoiId().equals("regeo") ? View.GONE : View.VISIBLE);
    }
}
