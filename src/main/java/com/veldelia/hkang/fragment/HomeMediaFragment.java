/*
 * Lists the entries of one home category as a two-column grid or a single column, chosen by the
 * type argument. getInstance stores the category id and type as arguments; initData reads them and
 * requests the category detail, and response() builds the matching layout manager, spacing and
 * adapter from the reply. Tapping an entry posts a sticky value and opens one of two screens,
 * depending on the entry's is_confing flag.
 */
package com.veldelia.hkang.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseFragment;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.MainGridContentsAdapter;
import com.veldelia.hkang.adapter.MainListContentsAdapter;
import com.veldelia.hkang.bean.ResMainCate;
import com.veldelia.hkang.ui.home.AppMediaProductActivity;
import com.veldelia.hkang.ui.system.AppVipPrivilegeActivity;
import com.veldelia.hkang.view.ItemDecoration;

import java.util.List;

public class HomeMediaFragment extends BaseFragment implements RxJavaCallBack {

    /**
     * Both spacings are created once so the same instances can be removed before one is added
     * again on a later reply.
     */
    private ItemDecoration mGridDecoration = new ItemDecoration(30, 2);
    private ItemDecoration mListDecoration = new ItemDecoration(30, 1);
    private List<ResMainCate.ResultBean.DataBean> cates;
    @BindView(R.id.mMedias)
    RecyclerView mMedias;
    private MainListContentsAdapter mainListContentsAdapter;
    private String type;
    private MainGridContentsAdapter mainGridContentsAdapter;

    /**
     * The fragment must be created here, or be given these two arguments, because initData reads
     * both from getArguments().
     */
    public static HomeMediaFragment getInstance(String id, String type) {
        HomeMediaFragment fragment = new HomeMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kt_fragment_home_media_layout;
    }

    @Override
    protected void initView() {
    }

    /**
     * "0" posts the entry's thirdid and opens the VIP privilege screen; "1" posts type_id as a
     * string and opens the product screen; any other value does nothing.
     */
    private void click(int position) {
        switch (cates.get(position).getIs_confing()) {
            case "0":
                postSticky(null, cates.get(position).getThirdid());
                goTo(AppVipPrivilegeActivity.class);
                break;
            case "1":
                postSticky(null, String.valueOf(cates.get(position).getType_id()));
                goTo(AppMediaProductActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        String id = getArguments().getString("id");
        type = getArguments().getString("type");
        sHttpManager.getMainCateDetail(getActivity(), id, this);
    }

    @Override
    public void response(Object o, String key) {
        ResMainCate bean = gson(o, ResMainCate.class);
        // A non-"200" code leaves the list as it was and shows nothing to the user.
        if (bean.getCode().equals("200")) {
            cates = bean.getResult().getData();
            // Both spacings are removed first so a repeated reply does not stack a second gap on
            // the list.
            mMedias.removeItemDecoration(mGridDecoration);
            mMedias.removeItemDecoration(mListDecoration);
            // Only the exact string "2" gives the two-column grid; every other type gets the
            // single-column list.
            if (type.equals("2")) {
                mMedias.addItemDecoration(mGridDecoration);
            } else {
                mMedias.addItemDecoration(mListDecoration);
            }
            if (type.equals("2")) {
                mMedias.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                mainGridContentsAdapter = new MainGridContentsAdapter(getActivity(), cates, R.layout.ui_grid_main_content_item_layout);
                mainGridContentsAdapter.setOnItemClickListener(position -> click(position));
                mMedias.setAdapter(mainGridContentsAdapter);
            } else {
                mMedias.setLayoutManager(new LinearLayoutManager(getActivity()));
                mainListContentsAdapter = new MainListContentsAdapter(getActivity(), cates, R.layout.ui_list_main_content_item_layout);
                mainListContentsAdapter.setOnItemClickListener(position -> click(position));
                mMedias.setAdapter(mainListContentsAdapter);
            }
        }
    }

    @Override
    public void error(String e) {
        // Failures are only logged; the list stays empty or unchanged.
        showLog(e);
    }
}
